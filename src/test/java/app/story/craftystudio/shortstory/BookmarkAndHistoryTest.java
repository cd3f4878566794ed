/*
 * Robolectric tests of the bookmark, quotes-bookmark and history screens against Firebase Auth and
 * Firestore and two local stores: the SQLite bookmarks table behind DataBaseHelper and the Room
 * quotes table. Helpers seed each store, page a list to its end, tap a row and capture the started
 * intent, and read the newest snackbar. Firestore seeding goes under the signed-in user's id, so
 * each such test signs in before seeding. @After signs out and empties the Room table for the next
 * test.
 */
package app.story.craftystudio.shortstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;

import utils.ConstantValue;
import utils.DataBaseHelper;
import utils.LooperWait;
import utils.Quotes;
import utils.QuotesAdapter;
import utils.SettingManager;
import utils.Story;
import utils.quotesbookmark.QuotesDao;
import utils.quotesbookmark.QuotesDatabaseClient;

@RunWith(RobolectricTestRunner.class)
public class BookmarkAndHistoryTest {

    @After
    public void signOutAndClearLocalFeeds() throws Exception {
        FirebaseAuth.getInstance().signOut();
        // With no ids this only deletes, leaving the Room table empty.
        roomBookmarks();
    }

    /**
     * Local article bookmarks, as DataBaseHelper keeps them: the web id rides in the author link.
     */
    private static void sqlBookmarks(String... ids) {
        // try-with-resources closes the helper and its database after the inserts.
        try (DataBaseHelper dataBaseHelper = new DataBaseHelper(RuntimeEnvironment.getApplication())) {
            for (String id : ids) {
                ContentValues values = new ContentValues();
                values.put("storyID", id);
                // The <br/> is stored raw; signedOutLocalBookmarksShowFromBothStores expects it
                // back as a newline in the opened story.
                values.put("storyFull", "Text of<br/>" + id);
                // The id after webArticleID= is what signing in uploads under: a1 becomes the
                // Firestore document web-a1.
                values.put("storyAuthorName", "https://www.storysite.example/?webArticleID=web-" + id);
                dataBaseHelper.getWritableDatabase().insert("bookmarks", null, values);
            }
        }
    }

    /**
     * Replaces the local feed bookmarks (Room, off the main thread).
     */
    private static void roomBookmarks(String... ids) throws InterruptedException {
        QuotesDao quotesDao = QuotesDatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase().quotesDao();
        // Room queries may not run on the main thread; joining the writer makes the rows present
        // before the caller builds an activity.
        Thread writer = new Thread(() -> {
            quotesDao.deleteAllQuoteBookmark();
            for (String id : ids) {
                Quotes quotes = new Quotes();
                quotes.setQuotesID(id);
                quotes.setQuotesFull("Feed " + id);
                quotes.setContentType(2);
                quotesDao.insert(quotes);
            }
        });
        writer.start();
        writer.join();
    }

    private static CollectionReference userStore(String collection) {
        // getCurrentUser is null when nobody is signed in, so this throws unless a sign-in came
        // first.
        return FirebaseFirestore.getInstance().collection("UserData")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid()).collection(collection);
    }

    /**
     * Stories s0.. (or feeds f0..) in the signed-in user's collection, the last one newest.
     */
    private static void seed(String collection, int count, boolean feeds) {
        // Times of 1000 + i make the last index the newest; the tests expect the newest at row 0,
        // as s24 of 25 shows.
        for (int i = 0; i < count; i++) {
            if (feeds) {
                Quotes quotes = new Quotes();
                quotes.setQuotesID("f" + i);
                quotes.setQuotesFull("Feed " + i);
                quotes.setContentType(2);
                quotes.setTimeInMillis(1000 + i);
                userStore(collection).document("f" + i).set(quotes);
            } else {
                Story story = new Story();
                story.setStoryID("s" + i);
                story.setStoryTitle("Story " + i);
                story.setPushNotificationTime(1000 + i);
                userStore(collection).document("s" + i).set(story);
            }
        }
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Waits for the first page, scrolls to the end and waits for the rest.
     */
    private static void assertPages(RecyclerView list, int firstPage, int all) throws Exception {
        // The first load must stop at exactly firstPage items before scrolling, so a list that
        // loads everything at once fails here.
        LooperWait.until(() -> list.getAdapter().getItemCount() == firstPage);
        list.scrollToPosition(firstPage - 1);
        // Idling lets the scroll's layout pass finish before the fling.
        shadowOf(Looper.getMainLooper()).idle();
        // A downward fling of 8000 pixels per second past the last row is what asks for the next
        // page.
        list.fling(0, 8000);
        LooperWait.until(() -> list.getAdapter().getItemCount() == all);
    }

    private static Intent open(Activity activity, RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric records activities started from this one; the row tap must have started one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryWebFeedActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The snackbar shown last on the activity's coordinatorLayout.
     */
    private static View snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup coordinatorLayout = activity.findViewById(R.id.coordinatorLayout);
        // Snackbar adds its view to the CoordinatorLayout as a new child, so the last child is the
        // newest snackbar.
        return coordinatorLayout.getChildAt(coordinatorLayout.getChildCount() - 1);
    }

    static String snackbarText(Activity activity) {
        return ((TextView) snackbar(activity).findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    private static void tapSnackbarAction(Activity activity) {
        snackbar(activity).findViewById(com.google.android.material.R.id.snackbar_action).performClick();
    }

    /**
     * Selecting the item in code runs the same listener a tap would.
     */
    private static void tab(Activity activity, int id) {
        ((BottomNavigationView) activity.findViewById(R.id.quotesBookmarkActivity_bottom_navigation)).setSelectedItemId(id);
    }

    @Test
    public void articleBookmarksPageAndOpenToBeFetchedAndNoFeedsSaySo() throws Exception {
        FirebaseAuth.getInstance().signInAnonymously();
        seed("bookmarks", 25, false);
        BookmarkActivity activity = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        RecyclerView list = list(activity, R.id.bookmarkActivity_recyclerView);
        // 25 seeded stories: a first page of 20, then the other 5 after the fling.
        assertPages(list, 20, 25);

        Intent intent = open(activity, list, 0);
        // The seeded stories carry no text, and the intent asks the next screen to fetch it.
        assertTrue(intent.getBooleanExtra("needToFetch", false));
        assertEquals("s24", ((Story) intent.getSerializableExtra("story")).getStoryID());

        tab(activity, R.id.action_tips);
        // Only articles were seeded, so the tips tab has no feed bookmarks.
        LooperWait.until(() -> "You haven't bookmarked any Post".equals(snackbarText(activity)));
    }

    @Test
    public void feedBookmarksPageBetweenAdRowsAndNoArticlesSaySo() throws Exception {
        FirebaseAuth.getInstance().signInAnonymously();
        seed("feedBookmarks", 25, true);
        BookmarkActivity activity = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        // Only feeds were seeded, so the default article tab reports none first.
        LooperWait.until(() -> "You haven't bookmarked any Article.".equals(snackbarText(activity)));

        tab(activity, R.id.action_tips);
        // An ad row stands before every sixth row from the third on: 20 feeds take 24 rows, 25 take 30.
        assertPages(list(activity, R.id.bookmarkActivity_recyclerView), 24, 30);
    }

    @Test
    public void signedOutLocalBookmarksShowFromBothStores() throws Exception {
        sqlBookmarks("a1", "a2");
        roomBookmarks("q1", "q2");
        QuotesBookmarkActivity activity = Robolectric.buildActivity(QuotesBookmarkActivity.class).setup().get();
        RecyclerView list = list(activity, R.id.quotesBookMarkActivity_recyclerView);
        // Only the two SQLite article bookmarks show on the first tab; the Room ones wait for the
        // tips tab.
        assertEquals(2, list.getAdapter().getItemCount());
        Story story = (Story) open(activity, list, 0).getSerializableExtra("story");
        // a2, the row inserted last, comes first.
        assertEquals("a2", story.getStoryID());
        assertEquals("Text of\na2", story.getStoryFull());

        tab(activity, R.id.action_tips);
        // Switching tabs swaps in a QuotesAdapter holding the two Room bookmarks.
        LooperWait.until(() -> list.getAdapter() instanceof QuotesAdapter && list.getAdapter().getItemCount() == 2);
    }

    /**
     * Signs in with Google from the sheet, as Android hands the account back.
     */
    private static void signInWithGoogle(BookmarkActivity activity) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((CheckBox) sheet.findViewById(R.id.signin_dialog_tnp_checkBox)).setChecked(true);
        // The sheet's checkbox is ticked first; clicking the Google card then starts an activity
        // for result.
        sheet.findViewById(R.id.signin_dialog_google_signin_cardView).performClick();
        // The intent that card started is the one the result must answer.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // A token of three dot-separated parts whose middle part is unpadded URL-safe Base64 of a
        // JSON object with sub 77.
        String idToken = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString("{\"sub\":\"77\"}".getBytes()) + ".sig";
        GoogleSignInAccount account = GoogleSignInAccount.zaa("77", idToken, null, null, null, null, null, 0L, "77", new HashSet<>());
        // Delivers the account to the activity's result handling as if Android's sign-in screen
        // had returned it.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signingInFromTheSnackbarMovesLocalBookmarksUpOnce() throws Exception {
        sqlBookmarks("a1");
        roomBookmarks("q1");
        BookmarkActivity activity = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        assertEquals("Please sign in to start bookmarking articles and quotes.", snackbarText(activity));
        tapSnackbarAction(activity);
        signInWithGoogle(activity);
        // Both migrations run in the background; the test waits until both flags are set.
        LooperWait.until(() -> SettingManager.getArticleBookmarkMigrationStatus(activity)
                && SettingManager.getFeedBookmarkMigrationStatus(activity));
        assertEquals("google-77", FirebaseAuth.getInstance().getCurrentUser().getUid());
        // The SQLite row a1 was uploaded under its web id, and the Room row q1 under its own id.
        assertTrue(userStore("bookmarks").document("web-a1").get().getResult().exists());
        assertTrue(userStore("feedBookmarks").document("q1").get().getResult().exists());

        // A bookmark added after both migrations ran; signing in again with both flags set must
        // leave it local.
        sqlBookmarks("a2");
        activity.showSignInDialog();
        signInWithGoogle(activity);
        // A short real wait plus an idle give any upload a chance to happen before its absence is
        // asserted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(userStore("bookmarks").document("web-a2").get().getResult().exists());
    }

    @Test
    public void historyListsPageAndHistoryCanBeTurnedOn() throws Exception {
        FirebaseAuth.getInstance().signInAnonymously();
        seed("readArticles", 25, false);
        seed("likedArticles", 21, false);
        seed("likedFeeds", 22, true);
        // With tracking off, the history screen first offers to turn it on.
        SettingManager.setUserHistoryTracking(RuntimeEnvironment.getApplication(), false);
        UserHistoryListActivity activity = Robolectric.buildActivity(UserHistoryListActivity.class).setup().get();
        RecyclerView list = list(activity, R.id.bookmarkActivity_recyclerView);

        assertEquals("History saving is not enabled. Do you want to enable it?", snackbarText(activity));
        tapSnackbarAction(activity);
        // The snackbar action sets the stored preference.
        assertTrue(SettingManager.getUserHistoryTracking(activity));

        assertPages(list, 20, 25);
        // Opened history rows, like bookmarks, carry no text and ask for a fetch.
        assertTrue(open(activity, list, 3).getBooleanExtra("needToFetch", false));
        tab(activity, R.id.action_article_like);
        // 21 liked articles: 20, then 1 more after the fling.
        assertPages(list, 20, 21);
        tab(activity, R.id.action_feed_like);
        // 22 liked feeds and a count of exactly 22, so this list has no ad rows: 20, then 22.
        assertPages(list, 20, 22);
    }

    @Test
    public void historyOpensOnTheListItsContentTypeNames() throws Exception {
        FirebaseAuth.getInstance().signInAnonymously();
        seed("readArticles", 3, false);
        seed("likedArticles", 2, false);
        seed("likedFeeds", 1, true);
        // Each pair is a contentType extra and the item count of the list it must open on: 2 liked
        // articles, then 1 liked feed.
        int[][] expected = {{ConstantValue.userStatsArticleLikeList, 2}, {ConstantValue.userStatsFeedList, 1}};
        for (int[] typeAndCount : expected) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHistoryListActivity.class)
                    .putExtra("contentType", typeAndCount[0]);
            RecyclerView list = list(Robolectric.buildActivity(UserHistoryListActivity.class, intent).setup().get(),
                    R.id.bookmarkActivity_recyclerView);
            // typeAndCount is a fresh variable on each pass, so the lambda sees this pass's pair.
            LooperWait.until(() -> list.getAdapter().getItemCount() == typeAndCount[1]);
        }
    }

    @Test
    public void feedBookmarksReadInTheBackgroundReachTheListOnTheMainThread() throws Exception {
        roomBookmarks("q1", "q2");
        QuotesBookmarkActivity activity = Robolectric.buildActivity(QuotesBookmarkActivity.class).setup().get();
        RecyclerView list = list(activity, R.id.quotesBookMarkActivity_recyclerView);
        List<Runnable> reads = new ArrayList<>();
        // AsyncTask work is collected here instead of running, so the test chooses when and on
        // which thread it runs.
        ShadowPausedAsyncTask.overrideExecutor(reads::add);
        tab(activity, R.id.action_tips);
        // The read runs while the empty feeds list is on screen.
        Thread reader = new Thread(() -> reads.forEach(Runnable::run));
        // Running the collected reads on another thread mirrors AsyncTask's background work.
        reader.start();
        reader.join();
        // The read is done, but its result is posted to the main looper, which has not run yet, so
        // the list is still empty.
        assertEquals(0, list.getAdapter().getItemCount());
        // Once the main looper runs, the two rows reach the list.
        LooperWait.until(() -> list.getAdapter().getItemCount() == 2);
    }
}
