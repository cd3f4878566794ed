/*
 * Robolectric tests for QuotesActivity: the items on each bottom tab, opening on one item, likes,
 * bookmarks with and without sign-in, sharing text and images, the share dialog, row rebinds, and
 * responses that arrive after the tab has changed. Every test opens the activity through open(),
 * which waits for quotesArrayList to fill, and reads items back from that list. row() lays out a
 * position so its views can be clicked. inUserData, savedOffline and webLikes check the three
 * places a like or bookmark can land: the user's Firestore documents, the local Room database, and
 * the web count. sharedIntent unwraps the chooser that the activity starts when it shares.
 */
package app.story.craftystudio.shortstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import utils.LooperWait;
import utils.Quotes;
import utils.QuotesShareDialog;
import utils.RestAPIHandler;
import utils.SettingManager;
import utils.WordPressStandIn;
import utils.quotesbookmark.BookmarkManager;
import utils.quotesbookmark.QuotesDatabaseClient;

@RunWith(RobolectricTestRunner.class)
public class QuotesActivityTest {

    @Rule
    public final WordPressStandIn wordPress = new WordPressStandIn();

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private static QuotesActivity open(Intent intent) throws InterruptedException {
        QuotesActivity activity = Robolectric.buildActivity(QuotesActivity.class, intent).setup().get();
        // Returns only once the first items are in quotesArrayList, so callers can read position 0
        // at once.
        LooperWait.until(() -> activity.quotesArrayList.size() > 0);
        return activity;
    }

    private static Quotes item(QuotesActivity activity, int position) {
        // The cast fails on an ad slot (position 2 in this list), so callers only pass positions
        // that hold a Quotes item.
        return (Quotes) activity.quotesArrayList.get(position);
    }

    /**
     * The laid-out row of a list position.
     */
    static View row(RecyclerView list, int position) {
        // Scrolling and then idling one second of virtual time binds the row;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(QuotesActivity activity, int position) {
        return row((RecyclerView) activity.findViewById(R.id.quotesActivity_recyclerView), position);
    }

    private static String title(QuotesActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    private static boolean inUserData(String collection, String id) {
        // Reads the document at UserData/{uid}/{collection}/{id}, so a user must be signed in;
        // getResult is read at once, without waiting on the task.
        return FirebaseFirestore.getInstance().collection("UserData").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .collection(collection).document(id).get().getResult().exists();
    }

    private static Quotes savedOffline(String id) throws InterruptedException {
        // A one-element array carries the result out of the lambda. The query runs on its own
        // thread because Room refuses queries on the main thread by default, and join waits for it
        // to finish.
        Quotes[] saved = new Quotes[1];
        Thread reader = new Thread(() -> saved[0] = QuotesDatabaseClient.getInstance(RuntimeEnvironment.getApplication())
                .getAppDatabase().quotesDao().getQuoteById(id));
        reader.start();
        reader.join();
        return saved[0];
    }

    private static int webLikes(String webId) throws InterruptedException {
        Quotes[] feed = new Quotes[1];
        // Fetches the item again by web id and returns the like count the server now holds, rather
        // than the count on the local object that the row changed.
        new RestAPIHandler().addQuotesListener(new RestAPIHandler.RestApiQuotesListener() {
            @Override
            public void onRestQuotesList(ArrayList<Quotes> quotesList, boolean isSuccessful) {
            }

            @Override
            public void onRestQuotesById(Quotes quotes, boolean isSuccessful) {
                feed[0] = quotes;
            }
        }).fetchFeedById(webId);
        LooperWait.until(() -> feed[0] != null);
        return feed[0].getQuotesLikes();
    }

    private static Intent sharedIntent(QuotesActivity activity) throws InterruptedException {
        // Waits until the activity has queued a start, then unwraps the chooser's EXTRA_INTENT and
        // checks that it is a send.
        LooperWait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void eachTabListsItsFeeds() throws Exception {
        QuotesActivity activity = open(new Intent());
        BottomNavigationView tabs = activity.findViewById(R.id.quotesActivity_bottom_navigation);
        // Newest first: the quotes category, then the other feeds.
        assertEquals("2040", item(activity, 0).getWebId());
        assertEquals("Motivational Quotes", title(activity));

        // The tips tab replaces the list, and its newest item and title differ from the quotes
        // tab.
        tabs.setSelectedItemId(R.id.action_tips);
        LooperWait.until(() -> activity.quotesArrayList.size() > 0);
        assertEquals("2034", item(activity, 0).getWebId());
        assertEquals("Life Hacks", title(activity));

        tabs.setSelectedItemId(R.id.action_suggested_quotes);
        // The suggested tab lists more than 10 items and keeps the quotes title.
        LooperWait.until(() -> activity.quotesArrayList.size() > 10);
        assertEquals("Motivational Quotes", title(activity));
    }

    @Test
    public void openedForOneItemListsItFirst() throws Exception {
        // As from a notification: the feed is also on the tab's first page, whichever comes first.
        QuotesActivity byWebId = open(new Intent().putExtra("webId", "2038"));
        LooperWait.until(() -> byWebId.quotesArrayList.size() > 10 && "2038".equals(item(byWebId, 0).getWebId()));
        // Exactly one copy of 2038 is allowed, so the item fetched by id and the same item
        // arriving with the tab's first page do not both stay in the list.
        assertEquals(1, byWebId.quotesArrayList.stream().filter(o -> o instanceof Quotes && "2038".equals(((Quotes) o).getWebId())).count());

        // As from the widget.
        QuotesActivity byId = open(new Intent().putExtra("quotesId", "q005"));
        // An item opened by quotesId rather than webId also ends up first.
        LooperWait.until(() -> "q005".equals(item(byId, 0).getQuotesID()));
    }

    @Test
    public void bookmarkMenuOpensTheRightBookmarksAndBackOpensHome() throws Exception {
        QuotesActivity activity = open(new Intent());
        // Signed out, the bookmark menu opens QuotesBookmarkActivity; signed in, it opens
        // BookmarkActivity.
        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        assertEquals(QuotesBookmarkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        FirebaseAuth.getInstance().signInAnonymously();
        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        assertEquals(BookmarkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back does not return to a previous screen. It starts MainActivity and finishes this one.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void likesAddToTheWebCountAndTheUsersLikes() throws Exception {
        // Signing in first lets each like be recorded under the user's likedFeeds as well as in
        // the web count.
        FirebaseAuth.getInstance().signInAnonymously();
        QuotesActivity activity = open(new Intent());
        Quotes liked = item(activity, 0);
        int likes = liked.getQuotesLikes();
        View row = row(activity, 0);
        row.findViewById(R.id.like_shine_button).performClick();
        // A click adds 1 to the shown count at once; for example, 5 likes become "6 likes" before
        // any request returns.
        assertEquals((likes + 1) + " likes", ((TextView) row.findViewById(R.id.quotesAdapter_factLikes_Textview)).getText().toString());
        LooperWait.until(() -> inUserData("likedFeeds", liked.getWebId()));
        assertEquals(likes + 1, webLikes(liked.getWebId()));

        Quotes superLiked = item(activity, 1);
        likes = superLiked.getQuotesLikes();
        // A long press adds 10 to the web count rather than 1.
        row(activity, 1).findViewById(R.id.like_shine_button).performLongClick();
        LooperWait.until(() -> inUserData("likedFeeds", superLiked.getWebId()));
        assertEquals(likes + 10, webLikes(superLiked.getWebId()));

        // A double tap on the image likes too (position 2 is an ad slot).
        Quotes tapped = item(activity, 3);
        likes = tapped.getQuotesLikes();
        View image = row(activity, 3).findViewById(R.id.quotesAdapter_image_imageView);
        long time = SystemClock.uptimeMillis();
        // Two down/up pairs 100 ms apart, each held 50 ms, on the same point form a double tap on
        // the image; the like is checked on the local item.
        for (int tap = 0; tap < 2; tap++) {
            image.dispatchTouchEvent(MotionEvent.obtain(time, time + tap * 100, MotionEvent.ACTION_DOWN, 10, 10, 0));
            image.dispatchTouchEvent(MotionEvent.obtain(time, time + tap * 100 + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        assertEquals(likes + 1, tapped.getQuotesLikes());
    }

    @Test
    public void bookmarkAsksToSignInOrKeepsItForTheUserOrOnTheDevice() throws Exception {
        QuotesActivity activity = open(new Intent());
        Quotes quotes = item(activity, 0);
        View bookmark = row(activity, 0).findViewById(R.id.quotesFeedActivity_bookmark_imageView);
        bookmark.performClick();
        // Signed out with login not skipped, a bookmark click only opens the sign-in dialog.
        assertNotNull(activity.signInDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        FirebaseAuth.getInstance().signInAnonymously();
        bookmark.performClick();
        // Idling lets the write finish before the Firestore document and the item's flag are both
        // checked; the second click must clear both.
        ShadowLooper.idleMainLooper();
        assertTrue(quotes.isBookmarked() && inUserData("feedBookmarks", quotes.getWebId()));
        bookmark.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(quotes.isBookmarked() || inUserData("feedBookmarks", quotes.getWebId()));

        FirebaseAuth.getInstance().signOut();
        // Skipping login keeps bookmarks on the device: the first click stores the item in Room
        // and shows "Bookmarked", and the second deletes it and shows "Bookmark Removed".
        SettingManager.setSkipLoginStatus(activity, true);
        bookmark.performClick();
        LooperWait.until(() -> "Bookmarked".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(savedOffline(quotes.getQuotesID()));
        assertTrue(BookmarkManager.getFeedBookmarkStatus(quotes));
        bookmark.performClick();
        LooperWait.until(() -> "Bookmark Removed".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(savedOffline(quotes.getQuotesID()));
        assertFalse(quotes.isBookmarked() || BookmarkManager.getFeedBookmarkStatus(quotes));
    }

    @Test
    public void rowTextExpandsAndSharesAndItsImageIsSharedAsPng() throws Exception {
        QuotesActivity activity = open(new Intent());
        Quotes quotes = item(activity, 1);
        TextView text = row(activity, 1).findViewById(R.id.quotesAdapter_title_textView);
        text.performClick();
        // A tap expands the text to 20 lines.
        assertEquals(20, text.getMaxLines());
        text.performLongClick();
        String shared = sharedIntent(activity).getStringExtra(Intent.EXTRA_TEXT);
        // A long press shares the full quote in double quotes followed by a link that carries the
        // web id; %3D is the percent-encoded "=".
        assertTrue(shared.startsWith("\"" + quotes.getQuotesFull() + "\""));
        assertTrue(shared.contains("https://sharelinks.example?link=") && shared.contains("webArticleID%3D" + quotes.getWebId()));

        // The image is fetched again by its address, here the placeholder PNG as a file.
        File image = File.createTempFile("quote", ".png");
        Files.copy(Paths.get("src/main/res/drawable/quotes_loading_placeholder.png"), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        quotes.setQuotesImageAddress(Uri.fromFile(image).toString());
        // Bytes written to this content Uri are captured in png, and the share intent must point
        // at the same Uri.
        Uri saved = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(saved, png);
        row(activity, 1).findViewById(R.id.quotesFeedActivity_share_imageView).performClick();
        Intent send = sharedIntent(activity);
        assertEquals("image/*", send.getType());
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // A PNG file starts with one signature byte followed by the letters "PNG", so bytes 1 to 3
        // show the image was written as PNG.
        assertEquals("PNG", new String(png.toByteArray(), 1, 3));
    }

    @Test
    public void shareDialogShowsTheQuoteBookmarksAndSharesIt() throws Exception {
        QuotesActivity activity = open(new Intent());
        Quotes quotes = item(activity, 0);
        // The share dialog shows the full quote; with a user signed in, its bookmark button saves
        // to Firestore and closes the dialog.
        new QuotesShareDialog(activity, quotes).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(quotes.getQuotesFull(), ((TextView) dialog.findViewById(R.id.quotesShare_dialog_quotes_textView)).getText().toString());
        FirebaseAuth.getInstance().signInAnonymously();
        dialog.findViewById(R.id.quotesShare_dialog_bookmark_TextView).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(quotes.isBookmarked() && inUserData("feedBookmarks", quotes.getWebId()));
        assertFalse(dialog.isShowing());

        new QuotesShareDialog(activity, quotes).show();
        // Each button press closes its dialog, so a new dialog is shown for each check.
        ShadowDialog.getLatestDialog().findViewById(R.id.quotesShare_dialog_quotesShare_TextView).performClick();
        assertTrue(sharedIntent(activity).getStringExtra(Intent.EXTRA_TEXT).contains("https://links.app.example?link="));

        new QuotesShareDialog(activity, quotes).show();
        // "More quotes" opens QuotesActivity again for this item's webId.
        ShadowDialog.getLatestDialog().findViewById(R.id.quotesShare_dialog_moreQuotes_TextView).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuotesActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(quotes.getWebId(), more.getStringExtra("webId"));
    }

    @Test
    public void anItemWithoutAnImageSharesFromItsRowAndItsSheet() throws Exception {
        QuotesActivity activity = open(new Intent());
        Quotes quotes = item(activity, 1);
        // With no image address, both the row's long press and the sheet's share button still
        // share text with a link.
        quotes.setQuotesImageAddress(null);
        row(activity, 1).findViewById(R.id.quotesAdapter_title_textView).performLongClick();
        assertTrue(sharedIntent(activity).getStringExtra(Intent.EXTRA_TEXT).contains("webArticleID%3D" + quotes.getWebId()));

        new QuotesShareDialog(activity, quotes).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.quotesShare_dialog_quotesShare_TextView).performClick();
        assertTrue(sharedIntent(activity).getStringExtra(Intent.EXTRA_TEXT).contains("https://links.app.example?link="));
    }

    @Test
    public void aRowThatHidItsLikesShowsThemForTheNextItem() throws Exception {
        QuotesActivity activity = open(new Intent());
        RecyclerView list = activity.findViewById(R.id.quotesActivity_recyclerView);
        View row = row(list, 0);
        Quotes quotes = item(activity, 0);
        int likes = quotes.getQuotesLikes();
        // A like count of -1 hides the like button; the "likes" payload rebinds only part of the
        // row.
        quotes.setQuotesLikes(-1);
        list.getAdapter().notifyItemChanged(0, "likes");
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, row.findViewById(R.id.like_shine_button).getVisibility());

        quotes.setQuotesLikes(likes);
        list.getAdapter().notifyItemChanged(0, "likes");
        ShadowLooper.idleMainLooper();
        // The same view stays bound to position 0, so the partial rebind must turn the like button
        // and count back to VISIBLE after hiding them.
        assertEquals(row, list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.like_shine_button).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.quotesAdapter_factLikes_Textview).getVisibility());
    }

    @Test
    public void aPageComingAfterTheTabChangedMovesNotTheNewTabsPage() throws Exception {
        QuotesActivity activity = open(new Intent());
        // The quotes tab's page 2 is still on its way when the tips tab is picked.
        activity.fetchQuotesList();
        ((BottomNavigationView) activity.findViewById(R.id.quotesActivity_bottom_navigation)).setSelectedItemId(R.id.action_tips);
        LooperWait.until(() -> activity.quotesArrayList.size() > 0);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        int firstPage = activity.quotesArrayList.size();
        // Page 2 of tips must land after tips' own first page; finding 2019 shows that the late
        // quotes response did not move the tips paging.
        activity.fetchTipsList();
        LooperWait.until(() -> activity.quotesArrayList.size() > firstPage);
        // The tips' page 2 starts with feed 2019.
        assertTrue(activity.quotesArrayList.stream().anyMatch(o -> o instanceof Quotes && "2019".equals(((Quotes) o).getWebId())));
    }

    @Test
    public void suggestedFeedsComingAfterTheTabChangedStayOutOfTheQuotesTab() throws Exception {
        QuotesActivity activity = open(new Intent());
        BottomNavigationView tabs = activity.findViewById(R.id.quotesActivity_bottom_navigation);
        // Switching away from suggested and back to quotes at once leaves the suggested response
        // late; after it is delivered, only items with tag index 12 may be listed.
        tabs.setSelectedItemId(R.id.action_suggested_quotes);
        tabs.setSelectedItemId(R.id.action_quote);
        LooperWait.until(() -> activity.quotesArrayList.size() > 0);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // Only the quotes category (12) is listed.
        assertTrue(activity.quotesArrayList.stream().allMatch(o -> !(o instanceof Quotes) || ((Quotes) o).getQuotesTagIndex() == 12));
    }
}
