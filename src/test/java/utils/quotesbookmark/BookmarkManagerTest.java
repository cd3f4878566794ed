package utils.quotesbookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import utils.FireBaseHandler;
import utils.LooperWait;
import utils.Quotes;
import utils.SettingManager;

@RunWith(RobolectricTestRunner.class)
public class BookmarkManagerTest {

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void localFeedBookmarksMoveToTheSignedInUserNewestFirst() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        QuotesDao quotesDao = QuotesDatabaseClient.getInstance(context).getAppDatabase().quotesDao();
        Thread writer = new Thread(() -> {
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
        assertEquals("q2", uploaded.get(0).getQuotesID());
        assertEquals("Text of q1", uploaded.get(1).getQuotesFull());
        assertTrue(uploaded.get(0).getTimeInMillis() > uploaded.get(1).getTimeInMillis());
    }
}
