/*
 * Covers TipsActivity. Its tips list pages in more items when it is flung to the end, and a like
 * on a row is written to the Firestore "tips" document. Its bottom navigation shows one of three
 * fragments found by the tags article, quotes and tips and hides the others, including after the
 * activity is recreated. shownList selects a tab, checks which fragments are hidden and returns
 * the shown list once it has items.
 */
package app.story.craftystudio.shortstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import utils.ConstantValue;
import utils.LooperWait;
import utils.Quotes;
import utils.WordPressStandIn;

@RunWith(RobolectricTestRunner.class)
public class TipsActivityTest {

    @Rule
    public final WordPressStandIn wordPress = new WordPressStandIn();

    @Test
    public void listsTipsPagesAndWritesALike() throws Exception {
        TipsActivity activity = Robolectric.buildActivity(TipsActivity.class).setup().get();
        RecyclerView tips = activity.findViewById(R.id.tipsActivity_recyclerView);
        // The first page holds 10 tips.
        LooperWait.until(() -> tips.getAdapter().getItemCount() == 10);
        // Idling first lets the list lay out so that the fling can scroll. The 5 s idle afterwards
        // lets the scroll finish and start the next page load.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tips.fling(0, 20000);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The second page adds 5 more tips, making 15 in all.
        LooperWait.until(() -> tips.getAdapter().getItemCount() == 15);

        Quotes tip = (Quotes) activity.quotesArrayList.get(0);
        // The like count is taken before the click, so the stored value can be checked to be
        // exactly one higher.
        int likes = tip.getQuotesLikes();
        QuotesActivityTest.row(tips, 0).findViewById(R.id.like_shine_button).performClick();
        ShadowLooper.idleMainLooper();
        // The tip is read back from the "tips" collection by its id. getResult is called directly,
        // so the idle before it must have completed the task.
        Quotes stored = FirebaseFirestore.getInstance().collection("tips").document(tip.getQuotesID()).get().getResult().toObject(Quotes.class);
        assertEquals(likes + 1, stored.getQuotesLikes());
    }

    /**
     * For the selected tag, isHidden must be false. Every other tag's fragment must be hidden or
     * not added yet (null). The returned list is found inside the tag's fragment view by id.
     */
    private static RecyclerView shownList(TipsActivity activity, int tab, String tag, int id) throws InterruptedException {
        ((BottomNavigationView) activity.findViewById(R.id.quotesActivity_bottom_navigation)).setSelectedItemId(tab);
        ShadowLooper.idleMainLooper();
        for (String other : new String[]{"article", "quotes", "tips"}) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(other);
            assertTrue(fragment == null || fragment.isHidden() != other.equals(tag));
        }
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
        LooperWait.until(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void tabsHostArticlesQuotesAndSuggestedFeeds() throws Exception {
        TipsActivity activity = Robolectric.buildActivity(TipsActivity.class).setup().get();
        // The suggested-quotes tab shows the fragment tagged "article", which holds the story
        // list.
        shownList(activity, R.id.action_suggested_quotes, "article", R.id.storyFragment_recyclerView);
        shownList(activity, R.id.action_quote, "quotes", R.id.quotesActivity_recyclerView);
        shownList(activity, R.id.action_tips, "tips", R.id.quotesActivity_recyclerView);
        // The quotes fragment is created with content type 5. The tips fragment is created with
        // suggestedQuotesContent.
        assertEquals(5, activity.quotesFragment.getArguments().getInt("contentType"));
        assertEquals(ConstantValue.suggestedQuotesContent, activity.tipsFragment.getArguments().getInt("contentType"));
        // The last switch went to tips, so the story fragment is no longer visible.
        assertFalse(activity.storyFragment.isVisible());
    }

    @Test
    public void afterARecreationTheTabsSwitchTheRestoredFragments() throws Exception {
        ActivityController<TipsActivity> controller = Robolectric.buildActivity(TipsActivity.class).setup();
        shownList(controller.get(), R.id.action_tips, "tips", R.id.quotesActivity_recyclerView);
        // recreate tears the activity down and rebuilds it. The tabs must then switch the
        // fragments restored by tag instead of adding new ones.
        controller.recreate();
        shownList(controller.get(), R.id.action_suggested_quotes, "article", R.id.storyFragment_recyclerView);
        shownList(controller.get(), R.id.action_quote, "quotes", R.id.quotesActivity_recyclerView);
    }
}
