/*
 * Checks how the two channel adapters show and change a channel's check state, inflating rows
 * directly rather than through a list on screen. Both tests use the category channel list from
 * ChannelManager and change its items, which the adapters read.
 */
package utils.channelsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.story.craftystudio.shortstory.R;
import utils.datamodel.ChannelDetails;

@RunWith(RobolectricTestRunner.class)
public class ChannelAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ArrayList<ChannelDetails> channels = ChannelManager.getCategoryChannelList(false);

    /**
     * Both adapters' rows hold the checkbox under the same id.
     */
    private static CheckedTextView check(View row) {
        return row.findViewById(R.id.channelAdapter_status_checkboxTextView);
    }

    @Test
    public void gridInSingleCheckModeKeepsOnlyTheClickedChannelSelected() {
        ChannelGridAdapter adapter = new ChannelGridAdapter(context, channels);
        adapter.setOnlySingleChecked(true);
        channels.get(0).setSelected(true);
        // A null convertView makes the adapter inflate a new row for position 2.
        View row = adapter.getView(2, null, new FrameLayout(context));
        assertEquals(channels.get(2).getName(), check(row).getText().toString());

        // Clicking channel 2 while channel 0 is selected must move the single selection to channel
        // 2.
        check(row).performClick();
        assertTrue(check(row).isChecked());
        assertTrue(channels.get(2).isSelected());
        assertFalse(channels.get(0).isSelected());
    }

    @Test
    public void listRowShowsTheFollowingStatus() {
        channels.get(1).setFollowingStatus(true);
        ChannelListAdapter adapter = new ChannelListAdapter(channels, context);
        FrameLayout parent = new FrameLayout(context);
        // createViewHolder and bindViewHolder call the adapter's onCreateViewHolder and
        // onBindViewHolder, as a RecyclerView would.
        RecyclerView.ViewHolder followed = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(followed, 1);
        RecyclerView.ViewHolder last = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(last, channels.size() - 1);

        assertTrue(check(followed.itemView).isChecked());
        assertFalse(check(last.itemView).isChecked());
        // The last row hides its divider.
        assertEquals(View.GONE, last.itemView.findViewById(R.id.channelAdapter_divider_view).getVisibility());
    }
}
