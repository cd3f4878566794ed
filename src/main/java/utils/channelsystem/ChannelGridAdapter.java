/*
 * Shows channels as checkable text rows in an AdapterView and writes each tap back to that
 * channel's selected flag. The list passed in is held by reference, not copied, so taps change the
 * caller's ChannelDetails objects directly. setChannelDetailsArrayList swaps the list without
 * calling notifyDataSetChanged. With onlySingleChecked on, a tap clears every flag first, so at
 * most the tapped row stays selected.
 */
package utils.channelsystem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import app.story.craftystudio.shortstory.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import utils.ConstantValue;
import utils.SettingManager;
import utils.datamodel.ChannelDetails;

public class ChannelGridAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ChannelDetails> channelDetailsArrayList;
    /**
     * Optional. When non-null it is told of every tap, with the row position, before the tapped
     * channel's selected flag is written back.
     */
    ChannelListAdapter.ClickListener clickListener;
    /**
     * Defaults to multi-select. When true, a tap deselects every channel before the tapped one is
     * toggled.
     */
    boolean onlySingleChecked = false;
    public ChannelGridAdapter(Context c, ArrayList<ChannelDetails> channelDetailsArrayList) {
        mContext = c;
        this.channelDetailsArrayList = channelDetailsArrayList;
    }

    public ArrayList<ChannelDetails> getChannelDetailsArrayList() {
        return channelDetailsArrayList;
    }

    public void setChannelDetailsArrayList(ArrayList<ChannelDetails> channelDetailsArrayList) {
        this.channelDetailsArrayList = channelDetailsArrayList;
    }

    public boolean isOnlySingleChecked() {
        return onlySingleChecked;
    }

    public void setOnlySingleChecked(boolean onlySingleChecked) {
        this.onlySingleChecked = onlySingleChecked;
    }

    public int getCount() {
        return channelDetailsArrayList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // one checkable row per channel; in single-check mode a click clears all other selections
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row is reused when given, and the layout is inflated only for a fresh row.
        // The text, the checked state and the click listener are all reset below, so nothing from
        // the row's previous channel carries over.
        if(convertView==null){
            final LayoutInflater inflator = LayoutInflater.from(mContext);
            convertView = inflator.inflate(R.layout.channel_grid_adapter_row_layout, null);
        }

        final ChannelDetails channelDetails = channelDetailsArrayList.get(position);
        final CheckedTextView statusCheckedTextView = convertView.findViewById(R.id.channelAdapter_status_checkboxTextView);
        statusCheckedTextView.setText(channelDetails.getName());
        statusCheckedTextView.setChecked(channelDetails.isSelected());

        // A new listener is attached on every bind and replaces the one left by the row's previous
        // position. This keeps the captured position and CheckedTextView matched to the current
        // channel.
        statusCheckedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: rows A (selected), B and C in single mode, tap C. All three flags are
                // cleared and a redraw is requested, then C's view toggles to checked and C's flag
                // is set true, so only C is left selected.
                if (isOnlySingleChecked()) {
                    for (ChannelDetails channelItem : channelDetailsArrayList) {
                        channelItem.setSelected(false);
                    }
                    notifyDataSetChanged();

                }
                statusCheckedTextView.toggle();

                if (clickListener != null) {
                    clickListener.onItemClick(view, position);
                }

                // The model follows the view's new checked state, not the other way round. In
                // single mode, tapping a row that was already checked leaves nothing selected.
                channelDetailsArrayList.get(position).setSelected(statusCheckedTextView.isChecked());
            }
        });


        return convertView;
    }


    /**
     * Loads the channel icon through Glide with a placeholder and a 100 ms cross-fade. It then
     * tints the icon whitish in the dark theme and blackish otherwise; any exception is printed
     * and otherwise ignored.
     */
    private void loadImageFromLink(ChannelDetails channelDetails, ImageView mainImageView) {
        try {
            Glide.with(mContext)
                    .load(channelDetails.getIconLink())
                    .placeholder(R.drawable.quotes_loading_placeholder)
                    .crossFade(100)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mainImageView);

            mainImageView.setVisibility(View.VISIBLE);
            if(SettingManager.getThemeMode(mContext)== ConstantValue.THEME_MODE_DARK){
                mainImageView.setColorFilter(mContext.getResources().getColor(R.color.colorWhitish));
            }
            else {
                mainImageView.setColorFilter(mContext.getResources().getColor(R.color.colorBlackish));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
