/*
 * Binds a mixed list of audio pod entries and native ad holders to a RecyclerView, picking a row
 * layout from each element's runtime type. getItemViewType inspects the list element,
 * onCreateViewHolder inflates the audio row or the ad container for that type, and
 * onBindViewHolder casts the same element back to fill the holder. The adapter keeps the list
 * reference it was given rather than a copy, so changes made to that list need the usual notify
 * calls. Clicks on an audio card are passed, with the adapter position, to whatever ClickListener
 * is set, and setPlacementType only affects rows bound after it is called.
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
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;

import utils.admobnativeads.AdmobNativeTemplate;
import utils.admobnativeads.NativeAdHolder;
import utils.datamodel.AudioPod;

public class AudioPodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; they must
     * stay distinct so audio rows and ad rows never share a recycled holder.
     */
    private static final int AUDIO_VIEW_TYPE = 1;
    private static final int AD_VIEW_TYPE = 2;
    private int TYPE_NATIVE_AD = 1;
    /**
     * When set to ConstantValue.storyAdapterPlacementSuggested, onBindViewHolder gives each audio
     * card elevation and vertical margins.
     */
    private int placementType = ConstantValue.storyAdapterPlacementDefault;

    public class AudioPodViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;
        public TextView likeCountTextView;
        public TextView categoryTextView,readingTimeTextView;
        ImageView imageView;
        CardView backgroundCardView;

        public AudioPodViewHolder(final View view) {
            super(view);
            imageView = view.findViewById(R.id.audiopods_adapter_image_imageView);
            titleTextView = view.findViewById(R.id.audiopods_adapter_title_textView);
            categoryTextView = view.findViewById(R.id.audiopods_adapter_category_textView);
            readingTimeTextView = view.findViewById(R.id.storyAdapter_label_textView);
            backgroundCardView = view.findViewById(R.id.audiopods_adapter_backgroundCardview);
            // The listener is attached once per holder, and getAdapterPosition is read at click
            // time, so the reported position follows later inserts or removals rather than the
            // position at creation.
            backgroundCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's listener field is read when the click happens, so
                    // setClickListener also works for holders that already exist; with no listener
                    // the click is ignored.
                    if (clickListener != null) {
                        clickListener.onItemClick(v,getAdapterPosition());
                    }
                }
            });
        }
    }

    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout ;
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
    private ArrayList<Object> audioPodArrayList;

    public void setPlacementType(int placementType) {
        this.placementType = placementType;
    }

    /**
     * The list may hold AudioPod and NativeAdHolder objects; any other type is classed as an ad by
     * getItemViewType and then fails the NativeAdHolder cast when bound.
     */
    public AudioPodsAdapter(ArrayList<Object> audioPodList, Context context) {
        this.audioPodArrayList = audioPodList;
        this.context = context;
        this.nightMode =  SettingManager.getThemeMode(context);
    }

    private int nightMode;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than AD_VIEW_TYPE, not only AUDIO_VIEW_TYPE, falls into the audio
        // row branch.
        switch (viewType) {
            case AUDIO_VIEW_TYPE:
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audiopods_adapter_row_layout, parent, false);
                return new AudioPodViewHolder(view);
            }
            case AD_VIEW_TYPE: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_express_ad_container, parent, false);
                return new NativeExpressAdViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the list element, so the casts below match the holder
        // onCreateViewHolder made for that same type.
        int viewType = getItemViewType(position);

        if(viewType == AD_VIEW_TYPE ){
            NativeExpressAdViewHolder nativeExpressAdViewHolder = ( NativeExpressAdViewHolder)holder;


            if(context == null){
                return;
            }

            NativeAdHolder nativeAdHolder = (NativeAdHolder) audioPodArrayList.get(position);
            // Three outcomes: an ad type plus a loaded AdMob ad shows card, label and ad; an ad
            // type with no loaded ad hides card, label and container; no ad type hides card and
            // label but leaves the container's visibility as it was.
            if (nativeAdHolder.getAdTypeToShow() != null) {
                NativeAd nativeAd = nativeAdHolder.getAdMobNativeAd();
                if (nativeAd != null) {

                    LinearLayout container = nativeExpressAdViewHolder.linearLayout;
                    container.setVisibility(View.VISIBLE);
                    nativeExpressAdViewHolder.cardView.setVisibility(View.VISIBLE);
                    nativeExpressAdViewHolder.recommendedTextView.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    nativeExpressAdViewHolder.linearLayout.setLayoutParams(layoutParams);

                    // A recycled holder may still contain an earlier ad view, so the container is
                    // emptied first; without this, ads would stack inside one row.
                    container.removeAllViews();
                    AdmobNativeTemplate admobNativeTemplate = new AdmobNativeTemplate(nativeAd, context);
                    container.addView(admobNativeTemplate.getNativeAdViewMedium());

                } else {
                    nativeExpressAdViewHolder.cardView.setVisibility(View.GONE);
                    nativeExpressAdViewHolder.recommendedTextView.setVisibility(View.GONE);
                    nativeExpressAdViewHolder.linearLayout.setVisibility(View.GONE);
                }

            } else {
                nativeExpressAdViewHolder.cardView.setVisibility(View.GONE);
                nativeExpressAdViewHolder.recommendedTextView.setVisibility(View.GONE);
            }
        } else {
            AudioPodViewHolder audioPodViewHolder = (AudioPodViewHolder) holder;
            final AudioPod audioPod = (AudioPod) audioPodArrayList.get(position);
            loadImageFromLink(audioPod, audioPodViewHolder.imageView);
            audioPodViewHolder.titleTextView.setText(audioPod.getTitle());
            audioPodViewHolder.categoryTextView.setText(audioPod.getCategory());

            // The duration label is optional: a string such as "3:05 mins" is shown as " • 3:05
            // mins", and null removes the label from layout so a recycled row shows no stale
            // duration.
            if(audioPod.getDurationTimeString() != null){
                audioPodViewHolder.readingTimeTextView.setVisibility(View.VISIBLE);
                audioPodViewHolder.readingTimeTextView.setText(" \u2022 "+audioPod.getDurationTimeString());
            } else {
                audioPodViewHolder.readingTimeTextView.setVisibility(View.GONE);
            }

            // setMargins takes pixels, so the 8 here is 8 px on the card's existing layout params,
            // not 8 dp.
            if(placementType == ConstantValue.storyAdapterPlacementSuggested){
                audioPodViewHolder.backgroundCardView.setCardElevation(2.0f);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)audioPodViewHolder.backgroundCardView.getLayoutParams();
                marginLayoutParams.setMargins(0,8,0,8);

            }

        }

    }


    /**
     * Loads a story's main image from the Firebase Storage path shortStoryImage/<storyID>/main
     * through FirebaseImageLoader, caching all variants on disk; an exception while setting up the
     * request hides the image view.
     */
    private void loadImageFromFirebaseStorage(Story story, ImageView mainImageView ){
        try{
            FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
            String url = "shortStoryImage/"+story.getStoryID()+"/main";
            StorageReference storageReference = firebaseStorage.getReference().child(url);
            Glide.with(context)
                    .using(new FirebaseImageLoader())
                    .load(storageReference)
                    .placeholder(R.drawable.story_loading_placeholder)
                    .crossFade(100)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mainImageView);
            mainImageView.setVisibility(View.VISIBLE);
        } catch ( Exception e){
            e.printStackTrace();
            mainImageView.setVisibility(View.GONE);
        }
    }



    /**
     * Loads the pod's image address with Glide, showing a placeholder and caching only source data
     * on disk; an exception while setting up the request is printed and leaves the view's
     * visibility unchanged.
     */
    private void loadImageFromLink(AudioPod audioPod, ImageView mainImageView ){
        try{
            Glide.with(context)
                    .load(audioPod.getPodImageAddress())
                    .placeholder(R.drawable.audio_pods_placeholder)
                    .crossFade(100)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mainImageView);
            mainImageView.setVisibility(View.VISIBLE);
        } catch ( Exception e){
            e.printStackTrace();
        }
    }

    ClickListener clickListener;

    public void setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * The count includes ad entries, since each ad takes its own position in the list.
     */
    @Override
    public int getItemCount() {
        return audioPodArrayList.size();
    }

    /**
     * Only AudioPod instances get the audio type; every other element, null included, is treated
     * as an ad slot.
     */
    @Override
    public int getItemViewType(int position) {
        int itemViewType = AD_VIEW_TYPE;
        Object item = audioPodArrayList.get(position);
        if (item instanceof AudioPod) {
            itemViewType = AUDIO_VIEW_TYPE;
        }
        return itemViewType;
    }

    /**
     * Only audio cards register this callback, so pos indexes an AudioPod in the list given to the
     * constructor.
     */
    public interface ClickListener{
        void onItemClick(View v, int pos);
    }
}
