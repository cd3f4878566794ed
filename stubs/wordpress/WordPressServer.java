// Stand-in for the app's WordPress sites (no WordPress here): the JDK's HttpServer on 127.0.0.1,
// answering the REST calls that the app makes from the posts and feeds of a JSON data file
// ({"posts": [...], "feeds": [...]}, each item in the WordPress shape). Start it with
// WordPressServer.start(port, dataFile), port 0 for any free one, and point the app's hosts at
// getBaseUrl() with the system property "wordpress.url".
package wordpress;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordPressServer {

    private final HttpServer server;
    private final List<JsonObject> posts;
    private final List<JsonObject> feeds;

    private WordPressServer(int port, String dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        posts = newestFirst(data.getAsJsonArray("posts"));
        feeds = newestFirst(data.getAsJsonArray("feeds"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/wp-json/", this::handle);
        server.start();
    }

    public static WordPressServer start(int port, String dataFile) throws IOException {
        return new WordPressServer(port, dataFile);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Arguments: the port and the data file.
     */
    public static void main(String[] args) throws IOException {
        System.out.println(start(Integer.parseInt(args[0]), args[1]).getBaseUrl());
    }

    private static List<JsonObject> newestFirst(JsonArray items) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement item : items) {
            list.add(item.getAsJsonObject());
        }
        list.sort(Comparator.comparing((JsonObject item) -> item.get("date").getAsString()).reversed());
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonElement body;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String[] parts = path.split("/");
            // Any id text is accepted here, but WordPress's routes take only digits, so a
            // non-numeric id gets rest_no_route there and rest_post_invalid_id here.
            if (path.matches("/wp-json/wp/v2/(posts|feeds)(/[^/]+)?")) {
                List<JsonObject> items = parts[4].equals("posts") ? posts : feeds;
                body = parts.length > 5 ? findById(items, parts[5]) : page(filter(items, query), query);
            } else if (path.equals("/wp-json/wp/v2/search")) {
                body = page(search(query.getOrDefault("search", "")), query);
            } else if (path.equals("/wp-json/api/random")) {
                List<JsonObject> items = filter("feeds".equals(query.get("post_type")) ? feeds : posts, query);
                Collections.shuffle(items);
                body = toArray(items.subList(0, Math.min(perPage(query), items.size())));
            } else if (path.equals("/wp-json/api/like") && exchange.getRequestMethod().equals("POST")) {
                body = like(query.get("id"), Integer.parseInt(query.getOrDefault("increment", "1")));
            } else {
                body = error("rest_no_route", "No route was found matching the URL and request method.", 404);
            }
        } catch (NumberFormatException e) {
            body = error("rest_invalid_param", "Invalid parameter: " + e.getMessage(), 400);
        }
        int status = isError(body) ? body.getAsJsonObject().getAsJsonObject("data").get("status").getAsInt() : 200;
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        // Lists are sent without the X-WP-Total and X-WP-TotalPages headers that WordPress adds.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    /**
     * categories and tags keep the items in any of the ids listed, categories_exclude drops them,
     * after keeps those published later.
     */
    private static List<JsonObject> filter(List<JsonObject> items, Map<String, String> query) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : items) {
            if ((!query.containsKey("categories") || inAny(item.getAsJsonArray("categories"), query.get("categories")))
                    && (!query.containsKey("categories_exclude") || !inAny(item.getAsJsonArray("categories"), query.get("categories_exclude")))
                    && (!query.containsKey("tags") || inAny(item.getAsJsonArray("tags"), query.get("tags")))
                    && (!query.containsKey("after") || item.get("date").getAsString().compareTo(query.get("after")) > 0)) {
                kept.add(item);
            }
        }
        return kept;
    }

    private static boolean inAny(JsonArray ids, String idList) {
        for (String id : idList.split(",")) {
            int wanted = Integer.parseInt(id.trim());
            for (JsonElement itemId : ids) {
                if (itemId.getAsInt() == wanted) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int perPage(Map<String, String> query) {
        // Values above 100 are capped here, whereas WordPress answers them with a 400
        // rest_invalid_param error.
        return Math.min(100, Integer.parseInt(query.getOrDefault("per_page", "10")));
    }

    /**
     * WordPress's paging: 10 a page unless per_page says otherwise, and an error past the last
     * page.
     */
    private static JsonElement page(List<JsonObject> items, Map<String, String> query) {
        int perPage = perPage(query);
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        if (perPage < 1 || page < 1) {
            return error("rest_invalid_param", "Invalid parameter: page and per_page start at 1.", 400);
        }
        if (!items.isEmpty() && (page - 1) * perPage >= items.size()) {
            return error("rest_post_invalid_page_number", "The page number requested is larger than the number of pages available.", 400);
        }
        return toArray(items.subList(Math.min((page - 1) * perPage, items.size()), Math.min(page * perPage, items.size())));
    }

    private static JsonElement findById(List<JsonObject> items, String id) {
        for (JsonObject item : items) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        return error("rest_post_invalid_id", "Invalid post ID.", 404);
    }

    /**
     * Posts whose title or content holds the text, in WordPress's search shape.
     */
    private List<JsonObject> search(String text) {
        // Only posts are searched, only titles and content are matched, and results carry no
        // _links, whereas WordPress also matches excerpts and by default searches pages too.
        List<JsonObject> results = new ArrayList<>();
        String wanted = text.toLowerCase();
        for (JsonObject post : posts) {
            String title = post.getAsJsonObject("title").get("rendered").getAsString();
            if (title.toLowerCase().contains(wanted)
                    || post.getAsJsonObject("content").get("rendered").getAsString().toLowerCase().contains(wanted)) {
                JsonObject result = new JsonObject();
                result.add("id", post.get("id"));
                result.addProperty("title", title);
                result.add("url", post.get("link"));
                result.addProperty("type", "post");
                result.addProperty("subtype", "post");
                results.add(result);
            }
        }
        return results;
    }

    /**
     * Adds the increment to the like count of the post or feed with that id.
     */
    private JsonElement like(String id, int increment) {
        for (List<JsonObject> items : List.of(posts, feeds)) {
            JsonElement found = findById(items, id);
            if (!isError(found)) {
                JsonObject acf = found.getAsJsonObject().getAsJsonObject("acf");
                acf.addProperty("like", String.valueOf(Integer.parseInt(acf.get("like").getAsString()) + increment));
                JsonObject result = new JsonObject();
                result.add("id", found.getAsJsonObject().get("id"));
                result.add("like", acf.get("like"));
                return result;
            }
        }
        return error("rest_post_invalid_id", "Invalid post ID.", 404);
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    /**
     * WordPress's error shape, with the HTTP status under data.
     */
    private static JsonObject error(String code, String message, int status) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        error.add("data", data);
        return error;
    }

    private static boolean isError(JsonElement body) {
        return body.isJsonObject() && body.getAsJsonObject().has("code");
    }
}
