/*
 * Robolectric tests for ChannelDetailActivity covering paging, a failed first load, and following
 * that lasts across an app restart. Each test opens the activity through open(), which passes a
 * channel from ChannelManager.getCategoryChannelList(false) as the "channel" extra. The test then
 * waits on the main looper until the list or a toast shows the result. The WordPressStandIn rule
 * owns the server; a test stops that server to make requests fail. The follow list is a static
 * field shared by every test, so it is emptied after each one.
 */
package app.story.craftystudio.shortstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import utils.LooperWait;
import utils.WordPressStandIn;
import utils.channelsystem.ChannelManager;
import utils.datamodel.ChannelDetails;

@RunWith(RobolectricTestRunner.class)
public class ChannelDetailActivityTest {

    @Rule
    public final WordPressStandIn wordPress = new WordPressStandIn();

    @After
    public void forgetFollowedChannels() {
        // followedChannelArrayList is static and outlives the activity, so without this reset a
        // channel followed in one test would already be followed in the next and flip the meaning
        // of the follow click.
        ChannelManager.followedChannelArrayList = new ArrayList<>();
    }

    private static ChannelDetailActivity open(ChannelDetails channel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class);
        // setup() drives the activity through create, start and resume before returning, so its
        // views exist and its first page request has been sent when the test gets it.
        return Robolectric.buildActivity(ChannelDetailActivity.class, intent.putExtra("channel", channel)).setup().get();
    }

    /**
     * As at a new start of the app: the follow list is only what was saved.
     */
    private static void restart() {
        // Emptying the in-memory list before rerunning the application's onCreate means any
        // channel that is followed afterwards can only have come back from what onCreate reloads.
        ChannelManager.followedChannelArrayList = new ArrayList<>();
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void listsTheChannelsArticlesAndPagesAtTheBottom() throws Exception {
        ChannelDetailActivity activity = open(ChannelManager.getCategoryChannelList(false).get(0));
        RecyclerView list = activity.findViewById(R.id.channelDetailActivity_recyclerView);
        // The adapter can still be null right after setup, so it is checked before reading the
        // count; the first page of this channel gives 10 rows.
        LooperWait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("All Articles", ((TextView) activity.findViewById(R.id.channelDetailActivity_title_textView)).getText());

        // Scrolling to the last row and idling lays it out, so the fling that follows reaches the
        // end of the list and asks for page 2; more than 10 rows means it arrived.
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        list.fling(0, 8000);
        LooperWait.until(() -> list.getAdapter().getItemCount() > 10);
    }

    @Test
    public void aFailedFirstPageStopsTheSpinner() throws Exception {
        // With the server stopped before the activity opens, the very first page request fails;
        // the spinner must not keep turning after the error toast.
        wordPress.server.stop();
        ChannelDetailActivity activity = open(ChannelManager.getCategoryChannelList(false).get(0));
        LooperWait.until(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.channelDetailActivity_swipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void followAndUnfollowOutlastARestart() {
        ChannelDetails channel = ChannelManager.getCategoryChannelList(false).get(1);
        ChannelDetailActivity activity = open(channel);
        // The menu click toggles the follow state of this channel; the follow label reads
        // "Following" once it is on.
        shadowOf(activity).clickMenuItem(R.id.action_follow);
        assertEquals("Following", ((TextView) activity.findViewById(R.id.channelDetailActivity_follow_textView)).getText());

        restart();
        // After the restart the channel must still be followed, so the same menu click now
        // unfollows it and the label goes back to "Follow".
        activity = open(channel);
        shadowOf(activity).clickMenuItem(R.id.action_follow);
        assertEquals("Follow", ((TextView) activity.findViewById(R.id.channelDetailActivity_follow_textView)).getText());

        restart();
        // The list is empty after restart() and only this channel was ever followed, so a size of
        // 0 proves the unfollow was saved as well as the follow.
        assertEquals(0, ChannelManager.followedChannelArrayList.size());
    }
}
