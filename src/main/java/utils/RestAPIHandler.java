/*
 * Sends WordPress REST requests through the shared Volley queue and turns each JSON response into
 * Story or Quotes objects with JsonParser. A caller first adds the listeners it needs with the
 * chaining add methods, then starts a fetch. Each response or error calls that listener once. Like
 * pings go out as uncached POSTs and return the server's new count.
 */
package utils;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

/**
 * Requests to the WordPress REST API through VolleyManager's queue, so each response is cached
 * under its URL. Listeners hear (result, true) on success and (empty list, false) on failure.
 */
public class RestAPIHandler {

    private static final String FEED_URL = "https://www.feedsite.example/wp-json/wp/v2/feeds/";
    private static final String ARTICLE_URL = "https://www.articles-site.example/wp-json/wp/v2/posts/";
    private static final String SEARCH_URL = "https://www.articles-site.example/wp-json/wp/v2/search?search=";
    private static final String LIKE_URL = "https://www.feedsite.example/wp-json/api/like?id=";

    /**
     * These are set by the add methods and read only when a response arrives. The matching
     * listener must be added before its fetch, since the callbacks call it without a null check.
     */
    private RestApiStoryListener restApiStoryListener;
    private RestApiQuotesListener restApiQuotesListener;
    private RestApiSearchListener restApiSearchListener;

    public RestAPIHandler addStoryListener(RestApiStoryListener restApiStoryListener) {
        this.restApiStoryListener = restApiStoryListener;
        return this;
    }

    public RestAPIHandler addQuotesListener(RestApiQuotesListener restApiQuotesListener) {
        this.restApiQuotesListener = restApiQuotesListener;
        return this;
    }

    public RestAPIHandler addSearchListener(RestApiSearchListener restApiSearchListener) {
        this.restApiSearchListener = restApiSearchListener;
        return this;
    }

    /**
     * The url is used as given, so the caller chooses the page and any filters.
     */
    public void fetchArticleList(String url) {
        addToRequestQueue(new JsonArrayRequest(url,
                response -> restApiStoryListener.onRestStoryList(new JsonParser().parseStoryList(response), true),
                error -> restApiStoryListener.onRestStoryList(new ArrayList<Story>(), false)));
    }

    public void fetchQuotesList(String url) {
        addToRequestQueue(new JsonArrayRequest(url,
                response -> restApiQuotesListener.onRestQuotesList(new JsonParser().parseQuotesList(response), true),
                error -> restApiQuotesListener.onRestQuotesList(new ArrayList<Quotes>(), false)));
    }

    public void fetchFeedById(String webId) {
        // A null body makes JsonObjectRequest send a GET.
        addToRequestQueue(new JsonObjectRequest(FEED_URL + webId, null,
                response -> restApiQuotesListener.onRestQuotesById(new JsonParser().parseQuotesFeed(response), true),
                error -> restApiQuotesListener.onRestQuotesById(null, false)));
    }

    /**
     * One article by its web id, for a story that carries only its title, id and link.
     */
    public void fetchStoryFeedById(String webId) {
        addToRequestQueue(new JsonObjectRequest(ARTICLE_URL + webId, null,
                response -> restApiStoryListener.onRestStoryFeedById(new JsonParser().parseStoryFeed(response), true),
                error -> restApiStoryListener.onRestStoryFeedById(null, false)));
    }

    /**
     * WordPress's search: each result carries only its title, id and url.
     */
    public void fetchSearchResult(String query) {
        // Uri.encode escapes the query for the URL, so "two words" goes out as two%20words. The
        // error path hands over an empty list with no flag, the same as a search with no hits.
        addToRequestQueue(new JsonArrayRequest(SEARCH_URL + Uri.encode(query),
                response -> restApiSearchListener.onRestSearchResult(new JsonParser().parseStorySearchResult(response)),
                error -> restApiSearchListener.onRestSearchResult(new ArrayList<Story>())));
    }

    public void pingQuotesLikeIncrement(Quotes quotes, LikeIncrementListner likeIncrementListner) {
        // A like adds 1; a super like adds 10.
        pingLikeIncrement(quotes, 1, likeIncrementListner);
    }

    public void pingQuotesSuperLikeIncrement(Quotes quotes, LikeIncrementListner likeIncrementListner) {
        pingLikeIncrement(quotes, 10, likeIncrementListner);
    }

    /**
     * Adds the increment to the feed's like count on the web side, which answers with the new
     * count.
     */
    private void pingLikeIncrement(Quotes quotes, int increment, LikeIncrementListner likeIncrementListner) {
        // The id and the increment travel in the query string and the body is null. A super like
        // for web id 42 posts to LIKE_URL followed by 42&increment=10. optInt gives 0 when the
        // answer has no like field.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                LIKE_URL + quotes.getWebId() + "&increment=" + increment, null,
                response -> likeIncrementListner.onLikeUpdate(true, response.optInt("like")),
                error -> likeIncrementListner.onLikeUpdate(false, 0));
        // Caching is off, so each POST reaches the server and no stored answer stands in for a
        // fresh count.
        request.setShouldCache(false);
        addToRequestQueue(request);
    }

    private void addToRequestQueue(Request<?> request) {
        // All handlers share VolleyManager's single queue.
        VolleyManager.getInstance().getRequestQueue().add(request);
    }

    public interface RestApiStoryListener {
        void onRestStoryList(ArrayList<Story> storyArrayList, boolean isSuccessful);

        void onRestStoryFeedById(Story story, boolean isSuccessful);
    }

    public interface RestApiQuotesListener {
        void onRestQuotesList(ArrayList<Quotes> quotesArrayList, boolean isSuccessful);

        void onRestQuotesById(Quotes quotes, boolean isSuccessful);
    }

    public interface RestApiSearchListener {
        void onRestSearchResult(ArrayList<Story> storyArrayList);
    }

    public interface LikeIncrementListner {
        void onLikeUpdate(boolean isSuccessful, int likes);
    }
}
