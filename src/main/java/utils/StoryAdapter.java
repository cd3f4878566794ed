/*
 * Binds one mixed list of articles and ad slots to a RecyclerView. getItemViewType picks the row
 * kind from each item's class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the item back and fills the views, so every non-Story item must be a
 * NativeAdHolder. The list is the caller's own object, kept by reference: items the caller adds or
 * removes show only after it calls the adapter's notify methods. Row taps go to the ClickListener
 * from setClickListener with the row's adapter position.
 */
package utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.story.craftystudio.shortstory.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

import utils.admobnativeads.AdmobNativeTemplate;
import utils.admobnativeads.NativeAdHolder;
import utils.quotesbookmark.BookmarkManager;

/**
 * Holds articles and ad slots in one Object list: a Story is an article row, anything else a
 * NativeAdHolder slot.
 */
public class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two values only need to differ; they are compared within this class alone.
     */
    private static final int STORY_VIEW_TYPE = 1;
    private static final int AD_VIEW_TYPE = 2;

    public class StoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView, categoryTextView, dateTextView, avgTimeTextView, labelTextView, likeTextView;
        ImageView imageView, labelTrailingImageView, likeImageView;

        /**
         * A layout without some of these ids leaves those fields null, which onBindViewHolder
         * checks for the date and reading-time views.
         */
        public StoryViewHolder(View view) {
            super(view);
            titleTextView = view.findViewById(R.id.storyAdapter_title_textView);
            categoryTextView = view.findViewById(R.id.storyAdapter_category_textView);
            dateTextView = view.findViewById(R.id.storyAdapter_date_textView);
            avgTimeTextView = view.findViewById(R.id.storyAdapter_avgTime_textView);
            labelTextView = view.findViewById(R.id.storyAdapter_label_textView);
            likeTextView = view.findViewById(R.id.storyAdapter_like_textView);
            imageView = view.findViewById(R.id.storyAdapter_image_imageView);
            labelTrailingImageView = view.findViewById(R.id.storyAdapter_label_trailing_imageView);
            likeImageView = view.findViewById(R.id.storyAdapter_like_imageView);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickListener is read at tap time, so a listener set after rows were created
                    // still gets taps; without one, taps do nothing.
                    if (clickListener != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                        // being removed or laid out, and is passed on unchanged.
                        clickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        CardView cardView;
        TextView recommendedTextView;

        public NativeExpressAdViewHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.nativeExpress_container_linearLayout);
            cardView = itemView.findViewById(R.id.nativeExpress_background_cardView);
            recommendedTextView = itemView.findViewById(R.id.nativeExpress_recommended_textView);
        }
    }

    Context context;
    private ArrayList<Object> storyArrayList;
    /**
     * Read only in onCreateViewHolder, so set it before the list first lays out; holders already
     * made keep the layout they were inflated with.
     */
    private int articleViewType = ConstantValue.storyAdapterPlacementDefault;
    private boolean showDate = false;
    ClickListener clickListener;

    public StoryAdapter(ArrayList<Object> storyArrayList, Context context) {
        this.storyArrayList = storyArrayList;
        this.context = context;
        BookmarkManager.fetchFireStoreArticleBookmarkList(context);
    }

    /**
     * ConstantValue.storyAdapterPlacementSuggested gives the compact row; any other type the
     * full one.
     */
    public void setArticleViewType(int articleViewType) {
        this.articleViewType = articleViewType;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == AD_VIEW_TYPE) {
            // Ad slots use one container layout whatever articleViewType is.
            return new NativeExpressAdViewHolder(inflater.inflate(R.layout.native_express_ad_container, parent, false));
        }
        int layout = articleViewType == ConstantValue.storyAdapterPlacementSuggested
                ? R.layout.suggestedstory_adapter_row_layout : R.layout.storyadapter_row_layout;
        return new StoryViewHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == AD_VIEW_TYPE) {
            NativeExpressAdViewHolder adViewHolder = (NativeExpressAdViewHolder) holder;
            // The cast holds because getItemViewType returns AD_VIEW_TYPE for every non-Story
            // item.
            NativeAd nativeAd = ((NativeAdHolder) storyArrayList.get(position)).getAdMobNativeAd();
            // An empty slot takes no room until its ad arrives.
            int visibility = nativeAd == null ? View.GONE : View.VISIBLE;
            adViewHolder.cardView.setVisibility(visibility);
            adViewHolder.recommendedTextView.setVisibility(visibility);
            adViewHolder.linearLayout.setVisibility(visibility);
            // A recycled holder may still contain the previous slot's ad view; clearing first
            // keeps ads from piling up in one container.
            adViewHolder.linearLayout.removeAllViews();
            if (nativeAd != null) {
                // A new template view is built on every bind, including rebinds of the same slot.
                adViewHolder.linearLayout.addView(new AdmobNativeTemplate(nativeAd, context).getNativeAdViewMedium());
            }
            return;
        }

        StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
        Story story = (Story) storyArrayList.get(position);
        storyViewHolder.titleTextView.setText(story.getStoryTitle());
        // May fill the genre from the category index on its first read.
        storyViewHolder.categoryTextView.setText(story.getStoryGenre());

        boolean hasLabel = story.getLabelName() != null && !story.getLabelName().isEmpty();
        storyViewHolder.labelTextView.setVisibility(hasLabel ? View.VISIBLE : View.GONE);
        // Text is cleared when hidden as well, so a recycled row keeps no earlier story's label; a
        // label "Poem" shows as " • Poem".
        storyViewHolder.labelTextView.setText(hasLabel ? " \u2022 " + story.getLabelName() : "");
        // The trailing icon follows videoAvailable alone, whether or not a label is shown.
        storyViewHolder.labelTrailingImageView.setVisibility(story.isVideoAvailable() ? View.VISIBLE : View.GONE);

        // A negative count (bookmarks carry -20) hides the likes.
        int likeVisibility = story.getStoryLikes() < 0 ? View.GONE : View.VISIBLE;
        storyViewHolder.likeImageView.setVisibility(likeVisibility);
        storyViewHolder.likeTextView.setVisibility(likeVisibility);
        // Written even when hidden, so a count of zero shows as "0" beside the icon.
        storyViewHolder.likeTextView.setText(String.valueOf(story.getStoryLikes()));

        // Null when the inflated layout has no date view.
        if (storyViewHolder.dateTextView != null) {
            storyViewHolder.dateTextView.setVisibility(showDate ? View.VISIBLE : View.GONE);
            storyViewHolder.dateTextView.setText(story.getStoryDate());
        }
        if (storyViewHolder.avgTimeTextView != null) {
            // 3 shows as "3 min read"; 0 or a negative value shows nothing.
            storyViewHolder.avgTimeTextView.setText(story.getArticleReadingTime() > 0
                    ? story.getArticleReadingTime() + " min read" : "");
        }

        // Glide.with throws for a destroyed activity context; the catch keeps a late bind from
        // crashing and leaves the image view as it was.
        try {
            Glide.with(context)
                    .load(story.getStoryImageAddress())
                    .placeholder(R.drawable.story_loading_placeholder)
                    .crossFade(100)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(storyViewHolder.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts ad slots too, so positions from the click listener index this mixed list, not
        // articles alone.
        return storyArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything not a Story, null included, is treated as an ad slot.
        return storyArrayList.get(position) instanceof Story ? STORY_VIEW_TYPE : AD_VIEW_TYPE;
    }

    public interface ClickListener {
        void onItemClick(View view, int position);
    }
}
