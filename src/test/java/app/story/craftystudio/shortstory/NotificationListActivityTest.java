/*
 * Robolectric tests for NotificationListActivity: the list of pushed items, its paging, which
 * screen each kind of item opens, and pull-to-refresh. JUnit creates a new instance of the class
 * for each test, so the field initializers build a fresh activity and find its list every time.
 * open() lays out one position, clicks it and returns the intent that the click started.
 */
package app.story.craftystudio.shortstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import utils.LooperWait;
import utils.Story;

@RunWith(RobolectricTestRunner.class)
public class NotificationListActivityTest {

    /**
     * Built in a field initializer, so each test method gets its own activity that is already set
     * up.
     */
    private final NotificationListActivity activity = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
    private final RecyclerView list = activity.findViewById(R.id.notificationActivity_recyclerView);

    private Intent open(int position) {
        // The first idle lets pending work finish, and the second lays out the row after
        // scrolling; findViewHolderForAdapterPosition returns null for a row not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsByPushTimePagesAndOpensEachKind() throws Exception {
        // The first page has 5 items; the adapter can still be null right after setup.
        LooperWait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        Intent web = open(0);
        assertEquals(StoryWebFeedActivity.class.getName(), web.getComponent().getClassName());
        // The default of true means the check fails unless the extra was actually set to false.
        assertFalse(web.getBooleanExtra("needToFetch", true));
        assertEquals("Repairing a Small Misunderstanding", ((Story) web.getSerializableExtra("story")).getStoryTitle());

        // Scrolling to the last of 5 rows and flinging reaches the end of the list, which loads
        // one more item.
        list.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        list.fling(0, 8000);
        LooperWait.until(() -> list.getAdapter().getItemCount() == 6);
        // The sixth item is of the other kind and opens StoryFeedActivity marked as coming from a
        // push notification.
        Intent nativeStory = open(5);
        assertEquals(StoryFeedActivity.class.getName(), nativeStory.getComponent().getClassName());
        assertTrue(nativeStory.getBooleanExtra("pushNotification", false));
    }

    @Test
    public void refreshReloadsTheList() throws Exception {
        LooperWait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // SwipeRefreshLayout has no public getter for its refresh listener, so the private field
        // "mListener" is read by reflection and called as a swipe would call it.
        SwipeRefreshLayout swipeRefreshLayout = activity.findViewById(R.id.mainActivity_swipeRefreshLayout);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipeRefreshLayout, "mListener").onRefresh();
        // After refreshing, the list is reloaded and holds 6 items.
        LooperWait.until(() -> list.getAdapter().getItemCount() == 6);
    }
}
