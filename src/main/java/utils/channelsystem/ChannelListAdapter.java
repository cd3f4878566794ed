/*
 * Binds channels to RecyclerView rows, each showing a name, an optional tinted icon and a checkbox
 * for whether the channel is followed. Taps and long presses on the checkbox or the icon go to a
 * ClickListener set through setClickListener, along with the holder's adapter position. A tap
 * toggles only the checkbox view and leaves the channel's followingStatus unchanged. The next bind
 * therefore redraws the box from the model, unless the listener updates the model.
 */
package utils.channelsystem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.story.craftystudio.shortstory.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import utils.ConstantValue;
import utils.SettingManager;
import utils.datamodel.ChannelDetails;

public class ChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ChannelDetails> channelDetailsArrayList;
    /**
     * Null until setClickListener is called. Both row handlers check for null, so rows still
     * respond to taps without a listener.
     */
    ClickListener clickListener;
    Context context;

    public ChannelListAdapter(ArrayList<ChannelDetails> channelDetailsList, Context context) {
        channelDetailsArrayList = channelDetailsList;
        this.context = context;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.channeldetail_adapter_row_layout,
                parent, false);
        return new ChannelDetailViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelDetailViewHolder vh = (ChannelDetailViewHolder) holder;

        final ChannelDetails channelDetails = channelDetailsArrayList.get(position);
        vh.titleTextView.setText(channelDetails.getName());
        vh.statusCheckedTextView.setText(channelDetails.getName());
        // The divider is hidden only under the last row. Both branches set visibility because a
        // recycled holder may still carry the other state.
        if (position == getItemCount() - 1) {
            vh.dividerView.setVisibility(View.GONE);
        } else {
            vh.dividerView.setVisibility(View.VISIBLE);
        }


        // A null or empty link hides the icon. loadImageFromLink sets it back to VISIBLE, which
        // matters when a holder that hid its icon for one channel is reused for another.
        if (channelDetails.getIconLink() != null && !channelDetails.getIconLink().isEmpty()) {
            loadImageFromLink(channelDetails, vh.iconImageView);
        } else {
            vh.iconImageView.setVisibility(View.GONE);
        }

        // The checked state comes from followingStatus, which ChannelManager.updateFollowingStatus
        // derives from the followed list.
        vh.statusCheckedTextView.setChecked(channelDetails.isFollowingStatus());
    }


    /**
     * Loads the icon through Glide with a placeholder, a 100 ms cross-fade and fit-centre scaling,
     * caching the source image on disk. It then tints the icon whitish in the dark theme and
     * blackish otherwise; exceptions are printed and swallowed.
     */
    private void loadImageFromLink(ChannelDetails channelDetails, ImageView mainImageView) {
        try {
            Glide.with(context)
                    .load(channelDetails.getIconLink())
                    .placeholder(R.drawable.quotes_loading_placeholder)
                    .crossFade(100)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mainImageView);

            mainImageView.setVisibility(View.VISIBLE);

            if(SettingManager.getThemeMode(context)== ConstantValue.THEME_MODE_DARK){
                mainImageView.setColorFilter(context.getResources().getColor(R.color.colorWhitish));
            }
            else {
                mainImageView.setColorFilter(context.getResources().getColor(R.color.colorBlackish));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return channelDetailsArrayList.size();
    }

    /**
     * Receives row gestures from the checkbox and the icon, with the holder's adapter position at
     * the time of the gesture.
     */
    public interface ClickListener {
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }

    public class ChannelDetailViewHolder extends RecyclerView.ViewHolder {
        View dividerView;
        ImageView iconImageView;
        TextView titleTextView;
        CheckedTextView statusCheckedTextView;

        public ChannelDetailViewHolder(final View itemView) {
            super(itemView);
            iconImageView = itemView.findViewById(R.id.channelAdapter_icon_imageView);
            titleTextView = itemView.findViewById(R.id.channelAdapter_title_textView);
            statusCheckedTextView = itemView.findViewById(R.id.channelAdapter_status_checkboxTextView);
            dividerView = itemView.findViewById(R.id.channelAdapter_divider_view);

            // The checkbox and the icon share this one listener, so tapping either toggles the
            // checkbox. getAdapterPosition can be RecyclerView.NO_POSITION while the row is being
            // removed or before layout settles.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    statusCheckedTextView.toggle();
                    if (clickListener != null) {
                        clickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            };

            statusCheckedTextView.setOnClickListener(onClickListener);
            iconImageView.setOnClickListener(onClickListener);

            // Forwards long presses from either view to the listener, using the same adapter
            // position rule as taps.
            View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemLongClick(view, getAdapterPosition());
                    }
                    // Returning false leaves the long press unconsumed, so the framework may still
                    // deliver an ordinary click when the finger lifts.
                    return false;
                }
            };
            statusCheckedTextView.setOnLongClickListener(onLongClickListener);
            iconImageView.setOnLongClickListener(onLongClickListener);

        }
    }

}
