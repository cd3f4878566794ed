/*
 * Follows and unfollows one channel through ChannelManager's static list and checks that each
 * change survives a save and a reload by a new manager.
 */
package utils.channelsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import utils.datamodel.ChannelDetails;

@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {

    @Test
    public void followingAndUnfollowingOutlastTheManager() {
        Context context = RuntimeEnvironment.getApplication();
        ChannelDetails channel = new ChannelDetails();
        channel.setId("501");
        channel.setName("Mindful Mornings");

        assertTrue(ChannelManager.addChannelToFollowList(channel));
        new ChannelManager().updateFollowedChannel(context);
        // Emptying the static list makes the reload the only source of the channel.
        ChannelManager.followedChannelArrayList = new ArrayList<>();
        new ChannelManager().getFollowedChannel(context);
        assertEquals("Mindful Mornings", ChannelManager.followedChannelArrayList.get(0).getName());

        // Adding a channel already followed returns false and removes it, so the saved list is
        // empty.
        assertFalse(ChannelManager.addChannelToFollowList(channel));
        new ChannelManager().updateFollowedChannel(context);
        new ChannelManager().getFollowedChannel(context);
        assertTrue(ChannelManager.followedChannelArrayList.isEmpty());
    }
}
