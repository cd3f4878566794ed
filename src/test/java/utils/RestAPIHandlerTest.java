package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Cache;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RestAPIHandlerTest {

    /**
     * A page number is appended, so ARTICLES + 1 asks for the first page of category 3.
     */
    private static final String ARTICLES = "https://www.articles-site.example/wp-json/wp/v2/posts?categories=3&page=";
    @Rule
    public final WordPressStandIn wordPress = new WordPressStandIn();
    /**
     * Slot 1 stays null until a callback comes, which is what await waits on; slot 0 may be null
     * even then.
     */
    private final Object[] result = new Object[2];

    /**
     * Clears both slots first, so a result left by the previous fetch cannot satisfy the next
     * await.
     */
    private RestAPIHandler handler() {
        result[0] = null;
        result[1] = null;
        return new RestAPIHandler()
                .addStoryListener(new RestAPIHandler.RestApiStoryListener() {
                    @Override
                    public void onRestStoryList(ArrayList<Story> storyArrayList, boolean isSuccessful) {
                        result[0] = storyArrayList;
                        result[1] = isSuccessful;
                    }

                    @Override
                    public void onRestStoryFeedById(Story story, boolean isSuccessful) {
                    }
                })
                .addQuotesListener(new RestAPIHandler.RestApiQuotesListener() {
                    @Override
                    public void onRestQuotesList(ArrayList<Quotes> quotesArrayList, boolean isSuccessful) {
                        result[0] = quotesArrayList;
                        result[1] = isSuccessful;
                    }

                    @Override
                    public void onRestQuotesById(Quotes quotes, boolean isSuccessful) {
                        result[0] = quotes;
                        result[1] = isSuccessful;
                    }
                })
                .addSearchListener(storyArrayList -> {
                    result[0] = storyArrayList;
                    result[1] = true;
                });
    }

    @SuppressWarnings("unchecked")
    private <T> T await() throws InterruptedException {
        // Waits on the flag rather than the payload because a failed lookup delivers a null
        // payload.
        LooperWait.until(() -> result[1] != null);
        return (T) result[0];
    }

    @Test
    public void categoryPagesComeNewestFirstUntilTheLastPage() throws Exception {
        handler().fetchArticleList(ARTICLES + 1);
        ArrayList<Story> first = await();
        handler().fetchArticleList(ARTICLES + 2);
        ArrayList<Story> second = await();

        assertEquals(10, first.size());
        assertEquals(10, second.size());
        // Newest first within page 1 and across pages: page 1's oldest post is still newer than
        // page 2's newest.
        assertTrue(first.get(0).getStoryTimeInMillis() > first.get(9).getStoryTimeInMillis());
        assertTrue(first.get(9).getStoryTimeInMillis() > second.get(0).getStoryTimeInMillis());
        // 46 posts make 5 pages; WordPress refuses the 6th.
        handler().fetchArticleList(ARTICLES + 6);
        // A page past the last comes back as an empty list with the failure flag.
        assertTrue(this.<ArrayList<Story>>await().isEmpty());
        assertEquals(false, result[1]);
    }

    @Test
    public void aFailedPageLeavesItsEarlierResponseInTheCache() throws Exception {
        handler().fetchArticleList(ARTICLES + 1);
        ArrayList<Story> online = await();
        wordPress.server.stop();

        handler().fetchArticleList(ARTICLES + 1);
        await();
        assertEquals(false, result[1]);

        // The cache is keyed by the request URL; the entry kept from the successful fetch is
        // parsed the same way as a live response and must match it in size and first title.
        Cache.Entry entry = VolleyManager.getInstance().getRequestQueue().getCache().get(ARTICLES + 1);
        ArrayList<Story> offline = new JsonParser().parseStoryList(new JSONArray(new String(entry.data, "UTF-8")));
        assertEquals(online.get(0).getStoryTitle(), offline.get(0).getStoryTitle());
        assertEquals(online.size(), offline.size());
    }

    @Test
    public void feedsLeaveOutExcludedCategoriesAndOlderPosts() throws Exception {
        handler().fetchQuotesList("https://www.feedsite.example/wp-json/wp/v2/feeds?categories=250&categories_exclude=12&page=1");
        ArrayList<Quotes> tips = await();
        // With category 12 excluded, a full page of ten still comes back and no item has content
        // type 5.
        assertEquals(10, tips.size());
        for (Quotes quotes : tips) {
            assertTrue(quotes.getContentType() != 5);
        }

        handler().fetchQuotesList("https://www.feedsite.example/wp-json/wp/v2/feeds?categories=250&after=2024-10-20T00:00:00");
        ArrayList<Quotes> recent = await();
        // Only five feeds are newer than the after date.
        assertEquals(5, recent.size());
        // The threshold is parsed through updateWordPressDate, so it is compared in the same time
        // base as the feeds' own dates.
        Quotes after = new Quotes();
        after.updateWordPressDate("2024-10-20T00:00:00");
        for (Quotes quotes : recent) {
            assertTrue(quotes.getTimeInMillis() > after.getTimeInMillis());
        }
    }

    @Test
    public void aFeedIsFetchedByItsWebId() throws Exception {
        handler().fetchFeedById("2002");
        Quotes quotes = await();
        assertEquals("2002", quotes.getWebId());
        assertEquals("Keep a spare charger in your bag, not in a drawer.", quotes.getQuotesFull());
        assertEquals(6, quotes.getContentType());

        // An unknown web id delivers a null payload with the failure flag.
        handler().fetchFeedById("999");
        assertNull(await());
        assertEquals(false, result[1]);
    }

    @Test
    public void searchFindsPostsByTheirText() throws Exception {
        handler().fetchSearchResult("emergency fund");
        ArrayList<Story> found = await();
        assertEquals(1, found.size());
        assertEquals("Building a Small Emergency Fund", found.get(0).getStoryTitle());
        assertTrue(found.get(0).getStoryBookLink().endsWith("/building-a-small-emergency-fund/"));
    }

    @Test
    public void likePingsAddOneAndTenToTheFeedsCount() throws Exception {
        Quotes quotes = new Quotes();
        quotes.setWebId("2003");
        int[] likes = new int[2];
        boolean[] done = new boolean[2];
        // Like pings take their callback directly, so a plain handler without listeners is enough;
        // each wait ends only when the ping reports success.
        new RestAPIHandler().pingQuotesLikeIncrement(quotes, (isSuccessful, count) -> {
            likes[0] = count;
            done[0] = isSuccessful;
        });
        LooperWait.until(() -> done[0]);
        new RestAPIHandler().pingQuotesSuperLikeIncrement(quotes, (isSuccessful, count) -> {
            likes[1] = count;
            done[1] = isSuccessful;
        });
        LooperWait.until(() -> done[1]);
        // The second count comes after the super like, so it must be ten above the first.
        assertEquals(likes[0] + 10, likes[1]);

        handler().fetchFeedById("2003");
        assertEquals(likes[1], this.<Quotes>await().getQuotesLikes());
    }
}
