/*
 * Calls FireBaseHandler's Firestore reads and writes and checks paging and order: article
 * bookmarks paged by push-notification time, feed bookmarks kept under a web id, and quotes paged
 * after the last id shown. Both listener builders write into one shared result array. awaitList
 * polls until a callback sets the flag, so each call must go through a freshly built listener
 * before it is awaited. The user is signed out after each test.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FireBaseHandlerTest {

    /**
     * Slot 0 holds the last list delivered and slot 1 the success flag. A null flag means no
     * callback has fired yet.
     */
    private final Object[] result = new Object[2];

    private FireBaseHandler.OnStorylistener storyListener() {
        // Clearing the flag here makes the next wait block until this listener's call reports, not
        // an earlier one.
        result[1] = null;
        return new FireBaseHandler.OnStorylistener() {
            @Override
            public void onStoryListDownLoad(ArrayList<Story> storyArrayList, boolean isSuccessful) {
                result[0] = storyArrayList;
                result[1] = isSuccessful;
            }

            @Override
            public void onStoryDownLoad(Story story, boolean isSuccessful) {
            }

            @Override
            public void onStoryUpload(boolean isSuccessful) {
                // Upload callbacks set only the flag and leave slot 0 holding an earlier list.
                result[1] = isSuccessful;
            }
        };
    }

    private FireBaseHandler.OnQuoteslistener quotesListener() {
        result[1] = null;
        return new FireBaseHandler.OnQuoteslistener() {
            @Override
            public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayList, boolean isSuccessful) {
                result[0] = quotesArrayList;
                result[1] = isSuccessful;
            }

            @Override
            public void onQuotesDownLoad(Quotes quotes, boolean isSuccessful) {
            }

            @Override
            public void onQuotesUpload(boolean isSuccessful) {
                result[1] = isSuccessful;
            }
        };
    }

    @SuppressWarnings("unchecked")
    private <T> ArrayList<T> awaitList() throws InterruptedException {
        // The wait ends on any callback, including a failed one, so callers check the flag when
        // failure matters.
        LooperWait.until(() -> result[1] != null);
        return (ArrayList<T>) result[0];
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void bookmarksComeBackInPagesAfterTheCursor() throws Exception {
        FirebaseAuth.getInstance().signInAnonymously();
        ArrayList<Story> stories = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            Story story = new Story();
            story.setStoryID("s" + i);
            // Even i gets a web id of 100 + i and odd i gets none. For example, i = 24 gives
            // "124", so migration is checked with both kinds.
            story.setWebId(i % 2 == 0 ? "" + (100 + i) : null);
            // Times run from 1000 to 1024, so s24 is the newest.
            story.setPushNotificationTime(1000 + i);
            stories.add(story);
        }
        new FireBaseHandler().migrateArticleBookmark(stories, storyListener());
        LooperWait.until(() -> result[1] != null);
        assertEquals(true, result[1]);

        new FireBaseHandler().downloadBookmarkListFireStore(20, storyListener());
        ArrayList<Story> first = awaitList();
        assertEquals(20, first.size());
        // Pages come newest first: s24 at time 1024, with its web id kept.
        assertEquals("s24", first.get(0).getStoryID());
        assertEquals("124", first.get(0).getWebId());

        // The first page holds s24 down to s5, so its 20th item is s5 at 1005. The next page after
        // that cursor is the five older ones, s4 to s0.
        new FireBaseHandler().downloadBookmarkListFireStore(20, first.get(19).getPushNotificationTime(), storyListener());
        ArrayList<Story> second = awaitList();
        assertEquals(5, second.size());
        assertEquals("s4", second.get(0).getStoryID());
        assertEquals("s0", second.get(4).getStoryID());
    }

    @Test
    public void aFeedBookmarkIsKeptUnderItsWebIdUntilDeleted() throws Exception {
        new FireBaseHandler().downloadFeedBookmarkListFireStore(20, quotesListener());
        assertNotNull(awaitList());
        // Signed out, the download still hands over a non-null list but reports failure.
        assertEquals(false, result[1]);

        FirebaseAuth.getInstance().signInAnonymously();
        Quotes quotes = new Quotes();
        quotes.setQuotesID("feed-2004");
        quotes.setWebId("2004");
        quotes.setTimeInMillis(5000);
        new FireBaseHandler().uploadFeedBookmarkFireStore(quotes, quotesListener());
        LooperWait.until(() -> result[1] != null);

        // Callers hand the last time shown less 1 ms, so a feed at the cursor's time comes back.
        new FireBaseHandler().downloadFeedBookmarkListFireStore(20, 5000, quotesListener());
        ArrayList<Quotes> bookmarks = awaitList();
        assertEquals(1, bookmarks.size());
        assertEquals("feed-2004", bookmarks.get(0).getQuotesID());

        // Deletion is keyed by the web id "2004", not by the quotes id "feed-2004".
        new FireBaseHandler().deleteFeedBookmarkFireStore("2004", quotesListener());
        LooperWait.until(() -> result[1] != null);
        new FireBaseHandler().downloadFeedBookmarkListFireStore(20, quotesListener());
        assertTrue(awaitList().isEmpty());
    }

    @Test
    public void quotesPageOnAfterTheLastIdShown() throws Exception {
        // Page size 5, with no cursor.
        new FireBaseHandler().downloadQuotesist(5, quotesListener());
        ArrayList<Quotes> first = awaitList();
        // The cursor for the next page is the id of the fifth quote shown.
        new FireBaseHandler().downloadQuotesist(5, first.get(4).getQuotesID(), quotesListener());
        ArrayList<Quotes> second = awaitList();

        // Ids descend, so the first page runs from q014 to q010 and the second page starts at
        // q009.
        assertEquals("q014", first.get(0).getQuotesID());
        assertEquals("q010", first.get(4).getQuotesID());
        assertEquals("q009", second.get(0).getQuotesID());
        assertFalse(second.get(0).getQuotesFull().isEmpty());
    }
}
