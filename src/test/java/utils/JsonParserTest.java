/*
 * Feeds hand-built WordPress post JSON to JsonParser and checks how each field lands in a Story or
 * a Quotes. That covers the decoded title, link, web id, category and genre, likes, image,
 * Firebase id, video and audio, and the reformatted date. For feeds, the category list sets the
 * content type, channel and tag index, and a "|" in the content can supply the channel name.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    private static JSONObject post(int id, String categories, String tags, String acf) throws Exception {
        // Uses a plain paragraph as the body when a test does not need special content.
        return post(id, categories, tags, acf, "<p>Body</p>");
    }

    private static JSONObject post(int id, String categories, String tags, String acf, String content) throws Exception {
        // The JSON is built as text, so content is inserted raw and must contain no quote or
        // backslash. The title "Tom &amp; Jerry" checks that HTML entities are decoded.
        return new JSONObject("{\"id\":" + id + ",\"date\":\"2024-03-05T10:20:30\","
                + "\"link\":\"https://www.articles-site.example/p" + id + "\","
                + "\"title\":{\"rendered\":\"Tom &amp; Jerry\"},"
                + "\"content\":{\"rendered\":\"" + content + "\"},"
                + "\"categories\":" + categories + ",\"tags\":" + tags + ",\"acf\":" + acf + "}");
    }

    @Test
    public void articleJsonBecomesAStory() throws Exception {
        JSONArray posts = new JSONArray()
                .put(post(11, "[3,221,8]", "[378]", "{\"like\":\"7\",\"Featured_Image\":\"img.png\","
                        + "\"firebase_post_id\":\"fb11\",\"youtube_link\":\"https://yt/v\","
                        + "\"audio_link\":\"https://a/b.mp3\",\"audio_length\":\"125\"}"))
                .put(post(12, "[3]", "[376]", "{\"like\":\"2\",\"Featured_Image\":\"i\",\"firebase_post_id\":\"x\"}"));

        ArrayList<Story> stories = new JsonParser().parseStoryList(posts);

        Story story = stories.get(0);
        assertEquals("Tom & Jerry", story.getStoryTitle());
        assertEquals("https://www.articles-site.example/p11", story.getStoryUrl());
        assertEquals("11", story.getWebId());
        // Of the categories 3, 221 and 8, the index comes out as 8, not the fallback 3.
        assertEquals(8, story.getCategoryIndex());
        assertEquals("Motivational", story.getStoryGenre());
        assertEquals(7, story.getStoryLikes());
        assertEquals("img.png", story.getStoryImageAddress());
        assertEquals("fb11", story.getStoryID());
        // The youtube_link field marks the story as having video, and the label becomes Video.
        assertTrue(story.isVideoAvailable());
        assertEquals("Video", story.getLabelName());
        assertEquals("https://a/b.mp3", story.getAudioLink());
        // audio_length arrives as the string "125" and is parsed to the int 125.
        assertEquals(125, story.getArticleReadingTime());
        // The ISO date 2024-03-05T10:20:30 becomes day, short month and year, with no time.
        assertEquals("5 Mar 2024", story.getStoryDate());
        // Only 3 and 221: the fallback category 3, and the tag's label stays.
        assertEquals(3, stories.get(1).getCategoryIndex());
        assertEquals("Trending", stories.get(1).getLabelName());
    }

    @Test
    public void feedJsonBecomesAQuotesWithItsChannel() throws Exception {
        String acf = "{\"like\":\"4\",\"Featured_Image\":\"q.png\",\"firebase_post_id\":\"q1\"}";
        JSONArray feeds = new JSONArray()
                .put(post(21, "[250,12]", "[]", acf))
                .put(post(22, "[252]", "[]", acf))
                .put(post(23, "[250,358]", "[377]", acf, "Calm Mind|rest"));

        ArrayList<Quotes> quotes = new JsonParser().parseQuotesList(feeds);

        // Category 250 with 12 gives content type 5, the Quotes channel and tag index 12.
        assertEquals(5, quotes.get(0).getContentType());
        assertEquals("Quotes", quotes.get(0).getChannelName());
        assertEquals(12, quotes.get(0).getQuotesTagIndex());
        assertEquals("Tom & Jerry", quotes.get(0).getQuotesFull());
        assertEquals(4, quotes.get(0).getQuotesLikes());
        assertEquals("q1", quotes.get(0).getQuotesID());
        assertEquals("5 Mar 2024", quotes.get(0).getQuotesDate());
        // Category 252 gives content type 6 and the Life Hacks channel.
        assertEquals(6, quotes.get(1).getContentType());
        assertEquals("Life Hacks", quotes.get(1).getChannelName());
        // With the body "Calm Mind|rest", the channel name is the text before the "|" and the
        // content type is 7. The tag index is 250 here, and tag 377 gives the label "Today's
        // Quotes".
        assertEquals(7, quotes.get(2).getContentType());
        assertEquals("Calm Mind", quotes.get(2).getChannelName());
        assertEquals(250, quotes.get(2).getQuotesTagIndex());
        assertEquals("Today's Quotes", quotes.get(2).getLabelName());
    }
}
