/*
 * Checks that BookmarkManager moves bookmarks kept on the device to the signed-in user's Firestore
 * data and records each migration's completion in SettingManager. The feed test seeds the quotes
 * database, signs in, migrates and reads the bookmarks back through FireBaseHandler. The article
 * test first migrates while signed out and then again after signing in.
 */
package utils.quotesbookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import utils.DataBaseHelper;
import utils.FireBaseHandler;
import utils.LooperWait;
import utils.Quotes;
import utils.SettingManager;
import utils.Story;

@RunWith(RobolectricTestRunner.class)
public class BookmarkManagerTest {

    @After
    public void signOut() {
        // Each test starts signed out; the article test's first migration depends on it.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void localFeedBookmarksMoveToTheSignedInUserNewestFirst() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        QuotesDao quotesDao = QuotesDatabaseClient.getInstance(context).getAppDatabase().quotesDao();
        // The DAO calls run on their own thread, joined before the migration starts, so both rows
        // exist by then.
        Thread writer = new Thread(() -> {
            // Emptying the table first leaves exactly the two rows below to migrate.
            quotesDao.deleteAllQuoteBookmark();
            for (String id : new String[]{"q1", "q2"}) {
                Quotes quotes = new Quotes();
                quotes.setQuotesID(id);
                quotes.setQuotesFull("Text of " + id);
                quotes.setContentType(2);
                quotesDao.insert(quotes);
            }
        });
        writer.start();
        writer.join();
        FirebaseAuth.getInstance().signInAnonymously();

        new BookmarkManager(context).initiateFeedBookmarkMigration();
        LooperWait.until(() -> SettingManager.getFeedBookmarkMigrationStatus(context));

        ArrayList<Quotes> uploaded = new ArrayList<>();
        new FireBaseHandler().downloadFeedBookmarkListFireStore(20, new FireBaseHandler.OnQuoteslistener() {
            @Override
            public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayList, boolean isSuccessful) {
                uploaded.addAll(quotesArrayList);
            }

            @Override
            public void onQuotesDownLoad(Quotes quotes, boolean isSuccessful) {
            }

            @Override
            public void onQuotesUpload(boolean isSuccessful) {
            }
        });
        LooperWait.until(() -> !uploaded.isEmpty());
        assertEquals(2, uploaded.size());
        // q2 was inserted after q1 yet comes first, as the downloaded list must be newest first by
        // time.
        assertEquals("q2", uploaded.get(0).getQuotesID());
        assertEquals("Text of q1", uploaded.get(1).getQuotesFull());
        assertTrue(uploaded.get(0).getTimeInMillis() > uploaded.get(1).getTimeInMillis());
    }

    @Test
    public void localArticleBookmarksWaitForAnUploadThatSucceeds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Story story = new Story();
        story.setStoryID("post-101");
        story.setWebId("101");
        story.setStoryTitle("Kept");
        new DataBaseHelper(context).addStory(story);

        // Signed out, the upload fails.
        BookmarkManager manager = new BookmarkManager(context);
        // Filling storyArrayList directly and calling startArticleMigration runs the upload alone
        // while signed out.
        manager.storyArrayList.add(story);
        manager.startArticleMigration();
        // One idle runs the posted callbacks; the failed upload must leave the flag unset.
        ShadowLooper.idleMainLooper();
        assertFalse(SettingManager.getArticleBookmarkMigrationStatus(context));

        FirebaseAuth.getInstance().signInAnonymously();
        // A new manager is used, so the story must reach the upload from the local database row
        // added above.
        new BookmarkManager(context).initiateArticleBookmarkMigration();
        LooperWait.until(() -> SettingManager.getArticleBookmarkMigrationStatus(context));
        // The bookmark document is named by the web id 101, not the story id.
        assertTrue(FirebaseFirestore.getInstance().collection("UserData").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .collection("bookmarks").document("101").get().getResult().exists());
    }
}
