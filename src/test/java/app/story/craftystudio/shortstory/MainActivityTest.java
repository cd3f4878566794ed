/*
 * Robolectric tests for MainActivity: the home article feed with its ad slot and paging, category
 * filters and Back, the offline cache, retry after a failed start, the feeds tab, and the screens
 * that the sheet and the drawer open. Most tests build the activity and wait through articles()
 * until the feed has rows. They then click views and read ConstantValue.globalStoryArrayList, the
 * list the feed shows. A test goes offline by stopping the server held by the WordPressStandIn
 * rule. It comes back online by starting a new WordPressServer and setting WORDPRESS_URL_PROPERTY
 * to that server's base URL. FirebaseAuth is signed out after each test so a sign-in never carries
 * into the next one.
 */
package app.story.craftystudio.shortstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import utils.ConstantValue;
import utils.LooperWait;
import utils.Quotes;
import utils.Story;
import utils.VolleyManager;
import utils.WordPressStandIn;
import wordpress.WordPressServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final WordPressStandIn wordPress = new WordPressStandIn();

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private static RecyclerView articles(MainActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.storyFragment_recyclerView);
        // Blocks until the story list holds at least one row; most tests then wait again for the
        // exact count they expect.
        LooperWait.until(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static Object item(RecyclerView list, int position) {
        // Items are read from the global story list, whose positions include the ad slot, so
        // position 4 in an 11-row feed is the slot and not a Story.
        return ((java.util.List<?>) ConstantValue.globalStoryArrayList).get(position);
    }

    private static void scrollToEnd(RecyclerView list) {
        // A fling of 20000 px/s reaches the end of any page used here; idling the looper for 5
        // seconds of virtual time lets the scroll settle and the end-of-list load start.
        list.fling(0, 20000);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    @Test
    public void homeFeedPagesAtTheEndAndFallsBackToTheCachedPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = articles(activity);
        // The first page fills 11 rows: 10 stories plus one ad slot at position 4, which item()
        // shows by position 3 being a Story and position 4 not.
        LooperWait.until(() -> list.getAdapter().getItemCount() == 11);
        // Ten stories with an ad slot at 4.
        assertTrue(item(list, 3) instanceof Story);
        assertFalse(item(list, 4) instanceof Story);
        String firstTitle = ((Story) item(list, 0)).getStoryTitle();

        scrollToEnd(list);
        // Reaching the end requests page 2, which raises the count from 11 to 23.
        LooperWait.until(() -> list.getAdapter().getItemCount() == 23);

        // A fresh activity built after the server stops cannot load page 1. It shows the cached
        // first page under the "Offline Mode" subtitle, and its first title matches the one read
        // online.
        wordPress.server.stop();
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cached = articles(offline);
        LooperWait.until(() -> "Offline Mode".equals(String.valueOf(((Toolbar) offline.findViewById(R.id.toolbar)).getSubtitle())));
        assertEquals(firstTitle, ((Story) item(cached, 0)).getStoryTitle());
    }

    @Test
    public void categoryCardAndSheetFilterTheFeedAndBackRestoresIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = articles(activity);
        LooperWait.until(() -> list.getAdapter().getItemCount() == 11);
        String firstTitle = ((Story) item(list, 0)).getStoryTitle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        // The category card replaces the feed with that category's stories; every position is cast
        // to Story, so the filtered list holds no ad slot.
        activity.findViewById(R.id.category_goalSetting).performClick();
        LooperWait.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("Goal Setting", toolbar.getSubtitle());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertEquals(ConstantValue.webCategoryGoalSetting, ((Story) item(list, i)).getCategoryIndex());
        }

        // The floating button opens a sheet dialog that has its own category cards; the latest
        // dialog is that sheet.
        activity.findViewById(R.id.mainActivity_fab).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.category_habitBuilding).performClick();
        LooperWait.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("Habit Building", toolbar.getSubtitle());
        assertEquals(ConstantValue.webCategoryHabitBuilding, ((Story) item(list, 0)).getCategoryIndex());

        activity.findViewById(R.id.mainActivity_fab).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.category_introspection).performClick();
        // Introspection has 4 stories, so the wait pins the exact count rather than any non-empty
        // list.
        LooperWait.until(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("Introspection", toolbar.getSubtitle());
        assertEquals(ConstantValue.webCategoryIntrospection, ((Story) item(list, 0)).getCategoryIndex());

        // Back with a filter on does not finish the activity. It puts the home feed back at once,
        // without waiting for a request: the same first title, an empty subtitle and all 11 rows.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(firstTitle, ((Story) item(list, 0)).getStoryTitle());
        assertEquals("", toolbar.getSubtitle());
        assertEquals(11, list.getAdapter().getItemCount());

        // A second filter and Back bring the same feed back, once.
        activity.findViewById(R.id.category_goalSetting).performClick();
        // Filtering again and pressing Back must give 11 rows, not 22, so the saved home feed is
        // restored and never appended a second time.
        LooperWait.until(() -> list.getAdapter().getItemCount() == 4);
        activity.onBackPressed();
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void aCategoryChosenAfterRandomPagesThatCategory() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = articles(activity);
        // The random card loads 10 articles; picking a category afterwards must switch paging over
        // to that category.
        activity.findViewById(R.id.category_randomStory).performClick();
        LooperWait.until(() -> list.getAdapter().getItemCount() == 10);
        activity.findViewById(R.id.category_goalSetting).performClick();
        LooperWait.until(() -> list.getAdapter().getItemCount() == 4);

        // The category's page 2 is asked for, and the site has none; no random articles follow.
        scrollToEnd(list);
        LooperWait.until(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void backAfterACategoryScrolledPastItsEndPagesTheFeedAgain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = articles(activity);
        LooperWait.until(() -> list.getAdapter().getItemCount() == 11);
        activity.findViewById(R.id.category_goalSetting).performClick();
        LooperWait.until(() -> list.getAdapter().getItemCount() == 4);
        // The category's page 2 has just failed. Back must still leave the home feed able to page:
        // scrolling to its end loads page 2 and takes it from 11 to 23 rows.
        scrollToEnd(list);
        LooperWait.until(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));

        activity.onBackPressed();
        scrollToEnd(list);
        LooperWait.until(() -> list.getAdapter().getItemCount() == 23);
    }

    @Test
    public void pageTwoAfterAnOfflineStartMovesTheShownRowsPastItsAdSlot() throws Exception {
        // The first activity loads page 1 online, and that is the page the offline activity later
        // shows from cache.
        articles(Robolectric.buildActivity(MainActivity.class).setup().get());
        wordPress.server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = articles(activity);
        LooperWait.until(() -> "Offline Mode".equals(String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getSubtitle())));

        // A new server is started and the URL property set from its base URL, so the next page
        // request from the offline activity can reach it.
        wordPress.server = WordPressServer.start(0, "stubs/wordpress-data.json");
        System.setProperty(VolleyManager.WORDPRESS_URL_PROPERTY, wordPress.server.getBaseUrl());
        scrollToEnd(list);
        LooperWait.until(() -> list.getAdapter().getItemCount() == 23);
        // One more second of idling lets the rows on screen rebind after page 2 is inserted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Each row on screen shows the item at its position.
        for (int c = 0; c < list.getChildCount(); c++) {
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(c));
            Object shown = item(list, row.getAdapterPosition());
            TextView title = row.itemView.findViewById(R.id.storyAdapter_title_textView);
            assertEquals(shown instanceof Story ? ((Story) shown).getStoryTitle() : null, title == null ? null : title.getText().toString());
        }
    }

    @Test
    public void aFailedRandomTagOrCategoryPageStopsTheSpinner() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        articles(activity);
        SwipeRefreshLayout spinner = activity.findViewById(R.id.storyFragment_swipeRefreshLayout);
        // Waiting for the first load's spinner to stop makes each later isRefreshing check belong
        // to the card just clicked.
        LooperWait.until(() -> !spinner.isRefreshing());
        wordPress.server.stop();
        // With the server down, each of the random, video and category cards must start the
        // spinner at once and stop it when its request fails.
        for (int card : new int[]{R.id.category_randomStory, R.id.category_video, R.id.category_goalSetting}) {
            activity.findViewById(card).performClick();
            assertTrue(spinner.isRefreshing());
            LooperWait.until(() -> !spinner.isRefreshing());
        }
    }

    @Test
    public void retryAfterAFailedStartLoadsThePageOne() throws Exception {
        wordPress.server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A failed start shows a snackbar with an action; the test waits until that action view
        // exists before using it.
        LooperWait.until(() -> activity.findViewById(com.google.android.material.R.id.snackbar_action) != null);

        wordPress.server = WordPressServer.start(0, "stubs/wordpress-data.json");
        System.setProperty(VolleyManager.WORDPRESS_URL_PROPERTY, wordPress.server.getBaseUrl());
        // The snackbar action retries page 1 against the restarted server; the newest post must
        // head the list.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        RecyclerView list = articles(activity);
        // Post 146 is the newest.
        assertEquals("146", ((Story) item(list, 0)).getWebId());
    }

    @Test
    public void feedsTabOfflineShowsTheQuotesPageReadBefore() throws Exception {
        // Opening the quotes category while online loads a page that is then available offline;
        // the server is stopped only after items have arrived.
        MainActivity online = feedsTab();
        online.findViewById(R.id.category_quotes).performClick();
        RecyclerView quotes = online.findViewById(R.id.quotesActivity_recyclerView);
        LooperWait.until(() -> quotes.getAdapter().getItemCount() > 0);
        wordPress.server.stop();

        MainActivity activity = feedsTab();
        RecyclerView feeds = activity.findViewById(R.id.quotesActivity_recyclerView);
        // The second activity starts offline, yet its feeds list fills and the toolbar says
        // "Offline Mode", so the items come from the page read before.
        LooperWait.until(() -> feeds.getAdapter().getItemCount() > 0);
        assertEquals("Offline Mode", String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getSubtitle()));
    }

    private static MainActivity feedsTab() {
        // Selecting the feeds tab starts a fragment change; idling the main looper lets it finish,
        // so the feeds views exist when this returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.mainActivity_bottom_navigation)).setSelectedItemId(R.id.action_feeds);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void feedsTabListsFeeds() throws Exception {
        MainActivity activity = feedsTab();
        RecyclerView feeds = activity.findViewById(R.id.quotesActivity_recyclerView);
        // More than 10 feeds must arrive, and the toolbar shows its feeds row in place of the
        // articles row.
        LooperWait.until(() -> feeds.getAdapter().getItemCount() > 10);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_category_feeds_linear_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar_category_articles_linear_layout).getVisibility());
        TextView firstFeed = feeds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.quotesAdapter_title_textView);
        assertFalse(firstFeed.getText().toString().isEmpty());
    }

    @Test
    public void tappingAnArticleOpensItInTheReader() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = articles(activity);
        // A frame lays the rows out.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Clicking row 0 must start StoryWebFeedActivity with that story in the "story" extra and
        // 0 in "articleListPosition"; the -1 default makes a missing extra fail.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryWebFeedActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(((Story) item(list, 0)).getStoryTitle(), ((Story) intent.getSerializableExtra("story")).getStoryTitle());
        assertEquals(0, intent.getIntExtra("articleListPosition", -1));
    }

    @Test
    public void sheetAndDrawerOpenTheOtherScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.mainActivity_bottomsheet_quotes_button, R.id.mainActivity_bottomsheet_search_button,
                R.id.mainActivity_bottomsheet_audioPods_button, R.id.mainActivity_bottomsheet_bookmark_button};
        Class<?>[] screens = {QuotesActivity.class, SearchActivity.class, AudioPodsActivity.class, QuotesBookmarkActivity.class};
        // getNextStartedActivity removes the intent it returns, so each pass checks only the
        // screen that its own sheet button started.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(R.id.mainActivity_fab).performClick();
            ShadowDialog.getLatestDialog().findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Signed in, bookmarks are the user's own.
        FirebaseAuth.getInstance().signInAnonymously();
        activity.findViewById(R.id.mainActivity_fab).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mainActivity_bottomsheet_bookmark_button).performClick();
        // With a user signed in, the same bookmark button opens BookmarkActivity rather than
        // QuotesBookmarkActivity.
        assertEquals(BookmarkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        NavigationView drawer = activity.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_settings, R.id.nav_notifications, R.id.nav_history};
        Class<?>[] drawerScreens = {SettingsActivity.class, NotificationListActivity.class, UserHistoryListActivity.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction runs the drawer's item handling just as a tap on that item
            // would, and each item must start its own screen.
            drawer.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(drawerScreens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void feedsViewMadeAgainAfterAFailedLoadPagesOnScroll() throws Exception {
        wordPress.server.stop();
        MainActivity activity = feedsTab();
        // The feeds fragment is found by its "feeds" tag. It is first loaded with the server down,
        // and the wait lasts until the failure has stopped its spinner.
        Fragment feeds = activity.getSupportFragmentManager().findFragmentByTag("feeds");
        SwipeRefreshLayout firstView = feeds.getView().findViewById(R.id.tipsActivity_swipeRefreshLayout);
        LooperWait.until(() -> !firstView.isRefreshing());
        // Detaching and attaching the same fragment destroys and rebuilds its view while keeping
        // the fragment, so the rebuilt view must still page after the failed load.
        activity.getSupportFragmentManager().beginTransaction().detach(feeds).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(feeds).commitNow();

        wordPress.server = WordPressServer.start(0, "stubs/wordpress-data.json");
        System.setProperty(VolleyManager.WORDPRESS_URL_PROPERTY, wordPress.server.getBaseUrl());
        // getView() now returns the rebuilt view; scrolling its list with the server back must
        // load items.
        RecyclerView list = feeds.getView().findViewById(R.id.quotesActivity_recyclerView);
        scrollToEnd(list);
        LooperWait.until(() -> list.getAdapter().getItemCount() > 0);
    }
}
