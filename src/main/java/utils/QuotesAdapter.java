/*
 * Shows a feed of quote and tip cards mixed with native ads in a RecyclerView, and handles the
 * likes, bookmarks and shares started from each card. getItemViewType sorts elements into quote
 * rows and ad rows, onCreateViewHolder inflates the matching layout and onBindViewHolder fills it,
 * loading images with Glide from a web address or from Firebase Storage. A like raises the item's
 * count on screen first, then goes either to a REST endpoint or to Firebase, and the REST
 * callbacks add an entry to the user's like history. Image sharing saves a PNG once, through
 * MediaStore on Android 10 and later or as a plain file before that, and then opens a targeted or
 * chooser share; the loadingInBackground flag and one shared progress dialog cover the whole flow.
 * Bookmarks go to Firestore for signed-in users or to a local database otherwise, and the host
 * receives sign-in and storage-permission requests through two listener interfaces.
 */
package utils;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.story.craftystudio.shortstory.R;
import utils.admobnativeads.AdmobNativeTemplate;
import utils.admobnativeads.NativeAdHolder;
import utils.quotesbookmark.BookmarkManager;
import utils.quotesbookmark.QuotesDao;
import utils.quotesbookmark.QuotesDatabaseClient;

public class QuotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * getItemViewType returns 1 for any Quotes element and 2 for everything else. These values
     * pick the layout in onCreateViewHolder and the branch in onBindViewHolder, so both methods
     * must keep agreeing on them.
     */
    private static final int QUOTES_VIEW_TYPE = 1;
    private static final int AD_VIEW_TYPE = 2;
    /**
     * Object names inside each item's Firebase Storage folder: quote images are stored as main
     * with no extension and tip images as main.jpg. For quote id abc the two paths are
     * quotesImage/abc/main and tipsImage/abc/main.jpg.
     */
    String quotesFirebaseImageNameConstant="main";
    String tipsFirebaseImageNameConstant="main.jpg";
    /**
     * Holds Quotes rows and NativeAdHolder ads interleaved. The constructor stores the caller's
     * list as given, so the owner's later changes show once it notifies the adapter. Any element
     * that is not a Quotes is cast to NativeAdHolder when it is bound.
     */
    private List<Object> quotesArrayList;
    /**
     * Both flags gate applyChannelName. When both are on and the item has a non-empty label, the
     * label wins, because it is written after the channel name.
     */
    private boolean showLabel=false;
    private boolean showChannelName=false;
    /**
     * Only switches the icon between VISIBLE and INVISIBLE, so the bookmark slot keeps its space
     * in the row even when hidden.
     */
    private boolean showBookmarkIcon=true;
    /**
     * Read once in the constructor, like nightMode. An adapter that already exists does not see
     * later changes to the ad setting or the theme.
     */
    private boolean showAds =true;
    private int nightMode;
    /**
     * Busy flag for onImageShareClick: while it is true, another image-share tap only shows a
     * toast, so a second download and save cannot start from a tap. The return paths and the Glide
     * callbacks of that flow set it back to false.
     */
    private boolean loadingInBackground =false;
    private boolean superLiked;
    /**
     * Used for drawables, toasts, dialogs and starting share intents. The ProgressDialog and
     * AlertDialog shown from here need a context that can host windows, such as an Activity.
     */
    Context context;
    /**
     * Created by the first showLoadingDialog call and reused for every later one, so at most one
     * loading dialog belongs to this adapter.
     */
    ProgressDialog progressDialog;
    /**
     * Both listeners are optional. When they are unset, the sign-in request and the permission
     * request are dropped, and the tap has no further effect.
     */
    QuotesAdapterSignInListener quotesAdapterSignInListener;
    QuotesAdapterFilePermissionListener quotesAdapterFilePermissionListener;

    /**
     * Takes effect the next time a row is bound. Rows already on screen keep their channel text
     * until the owner notifies the adapter.
     */
    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    /**
     * Reads the theme mode and the ad setting once. It also asks BookmarkManager to fetch the feed
     * bookmark list from Firestore; bookmarkFeedFireStore later looks up bookmark ids through the
     * same manager when it removes one.
     */
    public QuotesAdapter(List<Object> quotesArrayList, Context context) {
        this.quotesArrayList = quotesArrayList;
        this.context = context;
        nightMode=SettingManager.getThemeMode(context);
        BookmarkManager.fetchFireStoreFeedBookmarkList(context);
        showAds =Utility.showAdsEnabled();
    }

    public void setShowChannelName(boolean showChannelName) {
        this.showChannelName = showChannelName;
    }

    public void setShowBookmarkIcon(boolean showBookmarkIcon) {
        this.showBookmarkIcon = showBookmarkIcon;
    }
    // Creating a new view for a list item
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any view type other than 2 falls through to the quote row layout, so only ad elements
        // get the ad container.
        switch (viewType) {
            case AD_VIEW_TYPE:
                View adView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.native_express_ad_container, viewGroup, false);
                return new NativeExpressAdViewHolder(adView);
            case QUOTES_VIEW_TYPE:
            default:
                // Creating a new view for a list item
                View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.quotes_adapter_row_layout, viewGroup, false);
                return new QuotesViewHolder(itemLayoutView);
        }
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The view type is worked out again from the element at this position, so the casts below
        // match the holder that onCreateViewHolder built for the same element.
        if(getItemViewType(position)!=AD_VIEW_TYPE) {
            final QuotesViewHolder quotesViewHolder=(QuotesViewHolder)holder;
            final Quotes quotes = (Quotes) quotesArrayList.get(position);

            // Rows are recycled, so each visibility and icon set here is set in both branches of
            // its condition. Otherwise a previous item's state would carry over into this row.
            quotesViewHolder.containerView.setVisibility(View.VISIBLE);
            quotesViewHolder.title.setText(quotes.getQuotesFull());
            quotesViewHolder.likeCountTextView.setText(quotes.getQuotesLikes() + " likes");
            // A non-null address that URLUtil accepts as a valid URL goes to Glide directly. A
            // null or malformed address falls back to the Storage object keyed by the quote id.
            if(quotes.getQuotesImageAddress()!=null && URLUtil.isValidUrl(quotes.getQuotesImageAddress())){
                loadImageFromLink(quotes, quotesViewHolder.imageView);
            }else{
                loadImageFromFirebaseStorage(quotes, quotesViewHolder.imageView);
            }


            // A negative like count hides both the count and the like button, while zero and above
            // show them. For example, -1 hides both, and 0 shows "0 likes" with the button.
            if (quotes.getQuotesLikes() < 0) {
                quotesViewHolder.likeCountTextView.setVisibility(View.GONE);
                quotesViewHolder.shineButton.setVisibility(View.GONE);
            } else {
                quotesViewHolder.likeCountTextView.setVisibility(View.VISIBLE);
                quotesViewHolder.shineButton.setVisibility(View.VISIBLE);
            }
            quotesViewHolder.dateTextView.setText(quotes.getQuotesDate());
            // Like status is kept per item: 0 gives a normal like (+1), 1 gives a super like (+10)
            // and moves the item to 2, and 2 makes a further check do nothing. Only a change to
            // checked reacts; unchecking is ignored.
            quotesViewHolder.shineButton.setOnCheckStateChangeListener(new ShineButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(View view, boolean checked) {
                    if(checked) {
                        if (quotes.getLikeStatus() == 0) {
                            uploadLike(quotesViewHolder, quotes);
                        } else if (quotes.getLikeStatus() == 1) {
                            uploadSuperLike(quotesViewHolder, quotes);
                            quotes.setLikeStatus(2);
                        }
                    }
                }
            });


          try {
              // Reset on every bind because the button belongs to a recycled row. The listener was
              // attached just above, and with checked false it takes no branch, so the reset
              // uploads nothing.
              quotesViewHolder.shineButton.setChecked(false);

              // A double tap on the image checks the button with animation, but only when it is
              // still unchecked. A second double tap therefore does not run the like again.
              quotesViewHolder.imageView.setOnTouchListener(new OnDoubleTapListener(context) {
                  @Override
                  public void onDoubleTapClicked() {
                      if (!quotesViewHolder.shineButton.isChecked()) {
                          quotesViewHolder.shineButton.setChecked(true, true);
                      }
                  }
              });


              // A long press moves a not-yet-liked item from status 0 to status 1 before checking
              // the button. When the check listener above fires, it then takes the super-like
              // branch. Returning true consumes the press.
              quotesViewHolder.shineButton.setOnLongClickListener(new View.OnLongClickListener() {
                  @Override
                  public boolean onLongClick(View v) {
                      if (quotes.getLikeStatus() == 0) {
                          quotes.setLikeStatus(1);
                      }
                      quotesViewHolder.shineButton.setChecked(true, true);
                      return true;
                  }
              });


          }catch (Exception e){
              e.printStackTrace();
          }

            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // between screens that show or hide bookmarks.
            if(showBookmarkIcon){
                quotesViewHolder.bookMarkImageView.setVisibility(View.VISIBLE);
            }else {
                quotesViewHolder.bookMarkImageView.setVisibility(View.INVISIBLE);
            }
            // The icon follows the item's own isBookmarked flag. bookmarkQuote and
            // bookmarkFeedFireStore update that flag after a toggle, so a rebind shows the new
            // state.
            if (quotes.isBookmarked()) {
                quotesViewHolder.bookMarkImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_bookmark_finished));
            } else {
                quotesViewHolder.bookMarkImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_bookmark));
            }
            // Collapsed to three lines on each bind. A tap treats any maximum below 4 as
            // collapsed, so 3 goes to 20 and 20 goes back to 3.
            quotesViewHolder.title.setMaxLines(3);
            quotesViewHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(quotesViewHolder.title.getMaxLines()<4){
                        quotesViewHolder.title.setMaxLines(20);
                    }else {
                        quotesViewHolder.title.setMaxLines(3);

                    }
                }
            });

            // applyChannelName is skipped when both flags are off.
            if(showLabel || showChannelName){
                applyChannelName(quotes, quotesViewHolder.channelTextView);
            }

        }else{

            final NativeExpressAdViewHolder adViewHolder=(NativeExpressAdViewHolder)holder;
            // An ad renders only when ads are enabled, the context is present and the holder names
            // an ad type. Disabled ads or a missing type hide the card and its label through
            // hideAdViewWidgets.
            if(showAds){
                if (context != null) {
                    NativeAdHolder nativeAdHolder = (NativeAdHolder) quotesArrayList.get(position);
                    if(nativeAdHolder.getAdTypeToShow()!=null){

                        if(nativeAdHolder.getAdTypeToShow()== NativeAdHolder.NativeAdType.Facebook){

                            final NativeAd facebookNativeAd = nativeAdHolder.getFacebookNativeAd();
                            // A Facebook ad is shown only when it has finished loading and has not
                            // been invalidated. Otherwise the card and its label are hidden, and
                            // the container is left as it was.
                            if (facebookNativeAd != null && facebookNativeAd.isAdLoaded() && !facebookNativeAd.isAdInvalidated()) {

                                // Add the Ad view into the ad container.
                                View facebookNativeAdView;
                                // Dark mode uses a grey background with white title, description
                                // and button text. Light mode sets only the background and button
                                // colours, leaving the title and description colours unset.
                                if (nightMode == ConstantValue.THEME_MODE_DARK) {
                                    NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                                            .setBackgroundColor(Color.parseColor("#555555"))
                                            .setTitleTextColor(Color.WHITE)
                                            .setButtonTextColor(Color.WHITE)
                                            .setDescriptionTextColor(Color.WHITE)
                                            .setButtonBorderColor(context.getResources().getColor(R.color.colorPrimary))
                                            .setButtonColor(context.getResources().getColor(R.color.colorPrimary));

                                    facebookNativeAdView = NativeAdView.render(context, facebookNativeAd, attributes);
                                } else {
                                    NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                                            .setBackgroundColor(Color.parseColor("#d1d1d1"))
                                            .setButtonTextColor(Color.WHITE)
                                            .setButtonBorderColor(context.getResources().getColor(R.color.colorPrimary))
                                            .setButtonColor(context.getResources().getColor(R.color.colorPrimary));

                                    facebookNativeAdView = NativeAdView.render(context, facebookNativeAd, attributes);
                                }
                                adViewHolder.linearLayout.setVisibility(View.VISIBLE);
                                // The container gets a fixed height of 400dp, converted to pixels
                                // for the screen density; at density 2.0 that is 800 pixels.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, context.getResources().getDisplayMetrics()));
                                adViewHolder.linearLayout.setLayoutParams(params);
                                adViewHolder.cardView.setVisibility(View.VISIBLE);
                                adViewHolder.recommendedTextView.setVisibility(View.VISIBLE);
                                // The holder's template view is hidden, and the rendered Facebook
                                // ad goes into the linear container instead.
                                adViewHolder.template.setVisibility(View.GONE);
                                // Clearing the container first stops a recycled row from stacking
                                // the new ad view beside one added on an earlier bind.
                                adViewHolder.linearLayout.removeAllViews();
                                adViewHolder.linearLayout.addView(facebookNativeAdView);


                            } else {
                                adViewHolder.cardView.setVisibility(View.GONE);
                                adViewHolder.recommendedTextView.setVisibility(View.GONE);
                            }
                        }else {
                            com.google.android.gms.ads.nativead.NativeAd nativeAd = nativeAdHolder.getAdMobNativeAd();
                            if (nativeAd != null){
                                LinearLayout linearLayout = adViewHolder.linearLayout;
                                linearLayout.setVisibility(View.VISIBLE);
                                adViewHolder.cardView.setVisibility(View.VISIBLE);
                                adViewHolder.recommendedTextView.setVisibility(View.VISIBLE);
                                // An AdMob ad wraps its content, which replaces any fixed 400dp
                                // height a Facebook ad left on this recycled container.
                                adViewHolder.linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                linearLayout.removeAllViews();
                                // A new AdmobNativeTemplate is built for the ad on every bind, and
                                // its medium-sized view is added to the cleared container.
                                AdmobNativeTemplate template=new AdmobNativeTemplate(nativeAd,context);
                                linearLayout.addView(template.getNativeAdViewMedium());

                            }else {
                                // With no AdMob ad present, the container and the template are
                                // hidden as well as the card and the label.
                                adViewHolder.cardView.setVisibility(View.GONE);
                                adViewHolder.recommendedTextView.setVisibility(View.GONE);
                                adViewHolder.linearLayout.setVisibility(View.GONE);
                                adViewHolder.template.setVisibility(View.GONE);
                            }

                        }


                    }else {
                        hideAdViewWidgets(adViewHolder);
                    }


                }
            }else {
                hideAdViewWidgets(adViewHolder);
            }

            }

    }

    /**
     * Hides the card and the recommended label. The container and the template keep whatever
     * visibility they last had.
     */
    private void hideAdViewWidgets(NativeExpressAdViewHolder adView) {
        adView.cardView.setVisibility(View.GONE);
        adView.recommendedTextView.setVisibility(View.GONE);
    }

    /**
     * The text starts hidden and becomes visible only when an enabled field has text, with a
     * trailing bullet added. With both flags on, channel "A" and label "B" show "B •", because the
     * label is written last.
     */
    private void applyChannelName(Quotes quotes, TextView channelTextView) {
        channelTextView.setVisibility(View.GONE);
        if(showChannelName){
            if(quotes.getChannelName()!=null &&!quotes.getChannelName().isEmpty()){
                channelTextView.setVisibility(View.VISIBLE);
                channelTextView.setText(quotes.getChannelName() +" \u2022");
            }
        }
        if(showLabel){
            if(quotes.getLabelName()!=null &&!quotes.getLabelName().isEmpty()){
                channelTextView.setVisibility(View.VISIBLE);
                channelTextView.setText(quotes.getLabelName() +" \u2022");
            }
        }
    }

    /**
     * Tips, meaning items whose content type equals tipsContentTypeInt, read
     * tipsImage/<id>/main.jpg; every other item reads quotesImage/<id>/main. Glide loads through
     * FirebaseImageLoader and caches both the source and the result on disk. Only an exception
     * thrown while building the request hides the view; the load itself runs asynchronously and
     * its failures stay inside Glide.
     */
    private void loadImageFromFirebaseStorage(Quotes quotes, ImageView mainImageView) {
        try{
            final StorageReference storageReference;
            if(quotes.getContentType()== ConstantValue.tipsContentTypeInt){
                storageReference= FirebaseStorage.getInstance().getReference().child("tipsImage/" +quotes.getQuotesID()+"/"+tipsFirebaseImageNameConstant);
            }else {
                storageReference= FirebaseStorage.getInstance().getReference().child("quotesImage/" +quotes.getQuotesID()+"/"+quotesFirebaseImageNameConstant);

            }
            Glide.with(context).using(new FirebaseImageLoader()).load(storageReference).placeholder(R.drawable.quotes_loading_placeholder).crossFade(100).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(mainImageView);
            mainImageView.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
            mainImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the web address with only the source image cached on disk. If building the request
     * throws, the Storage object for the same item is tried instead.
     */
    private void loadImageFromLink(Quotes quotes, ImageView mainImageView) {
        try
        {
            Glide.with(context).load(quotes.getQuotesImageAddress()).placeholder(R.drawable.quotes_loading_placeholder).crossFade(100).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mainImageView);
            mainImageView.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
            loadImageFromFirebaseStorage(quotes,mainImageView);
        }
    }

    // Return the size arrayList
    @Override
    public int getItemCount() {
        // Counts quote rows and ad rows alike, since both kinds of element occupy a position.
        return quotesArrayList.size();
    }

    /**
     * Holds the ad container, the template view, the card and the recommended label for one ad
     * row. Binding decides which of them are visible.
     */
    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
      TemplateView template;
        CardView cardView;
        TextView recommendedTextView;

        public NativeExpressAdViewHolder(View view) {
            super(view);
            linearLayout= view.findViewById(R.id.nativeExpress_container_linearLayout);
            cardView=view.findViewById(R.id.nativeExpress_background_cardView);
            recommendedTextView=view.findViewById(R.id.nativeExpress_recommended_textView);
            template=view.findViewById(R.id.nativeExpress_container_template);


        }
    }
    /**
     * Click listeners are attached once per holder here, not on each bind. They therefore look up
     * the item by the holder's adapter position at the moment of the click, which follows the
     * row's current content.
     */
    public class QuotesViewHolder extends RecyclerView.ViewHolder {
        public TextView title,dateTextView, likeCountTextView, channelTextView;
        ImageView imageView,shareImageView,whatsappShareImageView,instagramShareImageView,twitterShareImageView,fbShareImageView,bookMarkImageView,downloadImageview;
        ShineButton shineButton;
        View containerView;


        public QuotesViewHolder(final View view)
        {
            super(view);
            containerView=view.findViewById(R.id.quotesAdapter_container);
            title = view.findViewById(R.id.quotesAdapter_title_textView);
            imageView = view.findViewById(R.id.quotesAdapter_image_imageView);
            dateTextView = view.findViewById(R.id.quotesAdapter_date_textView);
            likeCountTextView = view.findViewById(R.id.quotesAdapter_factLikes_Textview);
            shineButton=view.findViewById(R.id.like_shine_button);

            shareImageView=view.findViewById(R.id.quotesFeedActivity_share_imageView);
            whatsappShareImageView=view.findViewById(R.id.quotesFeedActivity_whatsapp_share_imageView);
            instagramShareImageView=view.findViewById(R.id.quotesFeedActivity_instagram_share_imageView);
            twitterShareImageView=view.findViewById(R.id.quotesFeedActivity_twitter_share_imageView);
            fbShareImageView=view.findViewById(R.id.quotesFeedActivity_fb_share_imageView);
            bookMarkImageView=view.findViewById(R.id.quotesFeedActivity_bookmark_imageView);

            // Shared by the five share icons. openImageShareDialog later reads the clicked view's
            // id to choose between a chooser and a specific app.
            View.OnClickListener onClickListener=new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onImageShareClick(view,(Quotes) quotesArrayList.get(getAdapterPosition()));
                }
            };

            shareImageView.setOnClickListener(onClickListener);
            whatsappShareImageView.setOnClickListener(onClickListener);
            instagramShareImageView.setOnClickListener(onClickListener);
            twitterShareImageView.setOnClickListener(onClickListener);
            fbShareImageView.setOnClickListener(onClickListener);
            // A long press on the text shares a dynamic link instead of an image. Returning false
            // leaves the long press unconsumed.
            title.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onShareClick(0,(Quotes) quotesArrayList.get(getAdapterPosition()));
                    return false;
                }
            });
            // A bookmark tap goes through the sign-in check in bookmarkFeedFireStore: signed-in
            // users toggle in Firestore, and others may toggle in the local database.
            bookMarkImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bookmarkFeedFireStore((Quotes)quotesArrayList.get(getAdapterPosition()),bookMarkImageView);
                }
            });
            channelTextView=view.findViewById(R.id.quotesAdapter_channel_textView);
        }
    }

    /**
     * Raises the shown count by one before any remote write, so the label does not wait on the
     * network. Items with a non-empty web id ping the REST API; otherwise only tip and quote items
     * with a non-empty quotes id write the new total to Firebase. For 41 likes, the label shows
     * "42 likes" and 42 is uploaded.
     */
    public void uploadLike(QuotesAdapter.QuotesViewHolder quotesViewHolder, final Quotes quotes) {

            quotes.setQuotesLikes(quotes.getQuotesLikes()+1);
            quotesViewHolder.likeCountTextView.setText(quotes.getQuotesLikes() + " likes");
            quotesViewHolder.shineButton.setActivated(false);
            if(quotes.getWebId()!=null && !quotes.getWebId().isEmpty()){
                    incrementWebLike(quotes);
            }else if((quotes.getContentType() == ConstantValue.tipsContentTypeInt || quotes.getContentType() == ConstantValue.quotesContentTypeInt)
                    && quotes.getQuotesID() != null && !quotes.getQuotesID().isEmpty()){
                uploadLike(quotes, quotes.getQuotesLikes());
            }


    }
    /**
     * Works like the overload above but looks the item up by list index. The index must point at a
     * Quotes element, or the cast throws.
     */
    public void uploadLike(QuotesAdapter.QuotesViewHolder quotesViewHolder, int index) {

            Quotes quotes = (Quotes) quotesArrayList.get(index);
            quotes.setQuotesLikes(quotes.getQuotesLikes()+1);
            quotesViewHolder.likeCountTextView.setText(quotes.getQuotesLikes() + " likes");
            quotesViewHolder.shineButton.setActivated(false);
            if(quotes.getWebId()!=null && !quotes.getWebId().isEmpty()){
                incrementWebLike(quotes);
            }else if((quotes.getContentType() == ConstantValue.tipsContentTypeInt || quotes.getContentType() == ConstantValue.quotesContentTypeInt)
                    && quotes.getQuotesID() != null && !quotes.getQuotesID().isEmpty()){
                uploadLike(quotes, quotes.getQuotesLikes());
            }

    }

    /**
     * The callback records the like in the feed like history whatever isSuccessful reports, and
     * the returned like count is not read.
     */
    private void incrementWebLike(final Quotes quotes) {
        new RestAPIHandler().pingQuotesLikeIncrement(quotes, new RestAPIHandler.LikeIncrementListner() {
            @Override
            public void onLikeUpdate(boolean isSuccessful, int likes) {
                Log.d("LikeIncrement", "onLikeUpdate: Article liked");
                addToFeedLikeList(quotes);
            }
        });
    }

    /**
     * A super like adds ten, so 41 becomes 51, which is shown at once and shown by a toast. Web
     * items use the separate super-like endpoint, while Firebase items upload 51 as the new total
     * through the same path as a normal like.
     */
    public void uploadSuperLike(QuotesAdapter.QuotesViewHolder quotesViewHolder, final Quotes quotes) {

            quotes.setQuotesLikes(quotes.getQuotesLikes()+10);
            quotesViewHolder.likeCountTextView.setText(quotes.getQuotesLikes() + " likes");
            quotesViewHolder.shineButton.setActivated(false);
            Toast.makeText(context,"Super Liked",Toast.LENGTH_SHORT).show();
            if(quotes.getWebId()!=null && !quotes.getWebId().isEmpty()){
                  incrementWebSuperLike(quotes);
            }else if((quotes.getContentType() == ConstantValue.tipsContentTypeInt || quotes.getContentType() == ConstantValue.quotesContentTypeInt)
                    && quotes.getQuotesID() != null && !quotes.getQuotesID().isEmpty()){
                uploadLike(quotes, quotes.getQuotesLikes());
            }


    }

    private void incrementWebSuperLike(final Quotes quotes) {
        new RestAPIHandler().pingQuotesSuperLikeIncrement(quotes, new RestAPIHandler.LikeIncrementListner() {
            @Override
            public void onLikeUpdate(boolean isSuccessful, int likes) {
                Log.d("LikeIncrement", "onLikeUpdate: Article liked");
                addToFeedLikeList(quotes);
            }
        });
    }

    /**
     * Sends the locally computed count as the new total, not as an increment. The callbacks are
     * empty, so the user is not told whether the upload succeeded. Content types other than tips
     * and quotes send nothing.
     */
    private void uploadLike(Quotes quotes, int updatedLikeCount) {
        FireBaseHandler fireBaseHandler = new FireBaseHandler();
        if (quotes.getContentType() == ConstantValue.tipsContentTypeInt) {
            fireBaseHandler.uploadTipsLikes(quotes.getQuotesID(), updatedLikeCount, new FireBaseHandler.OnLikeListener() {
                @Override
                public void onLikeUpload(boolean success) { }
            });
        } else if (quotes.getContentType() == ConstantValue.quotesContentTypeInt) {
            fireBaseHandler.uploadQuotesLikes(quotes.getQuotesID(), updatedLikeCount, new FireBaseHandler.OnLikeListener() {
                @Override
                public void onLikeUpload(boolean success) { }
            });
        }
    }

    /**
     * Does nothing unless user history tracking is on. Otherwise it copies only the fields a
     * like-history entry uses into a fresh Quotes, stamps it with the current time and uploads
     * that copy to Firestore.
     */
    public void addToFeedLikeList(final Quotes quotes) {
        if(!SettingManager.getUserHistoryTracking(context))
            return;
        Quotes lightQuotes = new Quotes();
        lightQuotes.setQuotesID(quotes.getQuotesID());
        lightQuotes.setWebId(quotes.getWebId());
        lightQuotes.setQuotesFull(quotes.getQuotesFull());
        lightQuotes.setTimeInMillis(System.currentTimeMillis());
        lightQuotes.setQuotesImageAddress(quotes.getQuotesImageAddress());
        lightQuotes.setQuotesTagIndex(quotes.getQuotesTagIndex());
        lightQuotes.setQuotesUrl(quotes.getQuotesUrl());
        lightQuotes.setChannelName(quotes.getChannelName());
        FireBaseHandler fireBaseHandler = new FireBaseHandler();
        fireBaseHandler.uploadFeedLikeFireStore(lightQuotes, new FireBaseHandler.OnUploadListener() {
            @Override
            public void onUploadCompleted(boolean success) {

            }
        });
    }

    /**
     * Android 10 and later save through MediaStore and skip the storage permission, Android 6 to 9
     * need WRITE_EXTERNAL_STORAGE granted at runtime, and older versions grant it at install time.
     * When it is missing, an explanation dialog opens and false is returned, so the share stops.
     * The Ok button only notifies the permission listener, and the adapter itself never requests
     * the permission.
     */
    private boolean checkPermission() {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if(currentAPIVersion>=Build.VERSION_CODES.Q){
            return true;
        }else  if(currentAPIVersion>=Build.VERSION_CODES.M){
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED)
            {
                return true;
            }
            else
            {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                alertBuilder.setMessage("For downloading image, external storage permission is required. Press allow in the next pop-up to grant the permission")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                               if(quotesAdapterFilePermissionListener!=null){
                                   quotesAdapterFilePermissionListener.filePermissionRequest(true);
                               }
                            }
                        });
                AlertDialog alert = alertBuilder.create();
                alert.show();
                return false;
            }
        }else {
            return true;
        }
    }
    /**
     * Content type 4 goes under LifeHacks and everything else under Quotes. Returns null when the
     * folder cannot be created. The name is the one imageNameForSavingImage gives, from the web id
     * or else the quotes id; for example, id "abc" gives quotesabc.png.
     */
    private File getOutputMediaFile(Quotes quotes) {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.
        File mediaStorageDir ;
        if(quotes.getContentType()== ConstantValue.tipsContentTypeInt){
            mediaStorageDir = new File(
                    Environment.getExternalStorageDirectory()
                            +"/MakeMeBetter/LifeHacks");

        }else {
             mediaStorageDir = new File(
                     Environment.getExternalStorageDirectory()
                            +"/MakeMeBetter/Quotes");

        }
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // mkdirs also creates a missing parent folder. When it fails, the null result makes
            // onImageShareClick stop before Android 10.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // Create a media file name
        String mImageName = imageNameForSavingImage(quotes);
        return new File(mediaStorageDir.getPath() + File.separator + mImageName);
    }

    /**
     * Builds a short dynamic link and then opens the text share. The loading dialog is dismissed
     * when the link comes and when it fails; the dialog is cancelable.
     */
    private void onShareClick(final  int type, final Quotes quotes){
        showLoadingDialog();
        String contentType;
        if(ConstantValue.isTipsContentType(quotes.getContentType())){
            contentType= ConstantValue.webTipsContentType;
        }else {
            contentType= ConstantValue.webQuotesContentType;
        }
        // A missing or empty URL is replaced on the item itself, so later shares of the same item
        // reuse the default.
        if(quotes.getQuotesUrl()==null){
            quotes.setQuotesUrl("https://www.appsite.example");
        }else if(quotes.getQuotesUrl().isEmpty()){
            quotes.setQuotesUrl("https://www.appsite.example");
        }
        // The deep link carries the quotes id, the web id and the web content type as query
        // parameters; a null id is appended as the text null. The social preview uses the quote
        // text, its tag and its image, and a null image address gives an empty URI.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(quotes.getQuotesUrl()+"?storyID=" + quotes.getQuotesID()+"&webArticleID="+ quotes.getWebId()+"&contentType="+contentType))
                .setDomainUriPrefix("https://sharelinks.example")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("app.story.craftystudio.shortstory")
                        .build())
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle(quotes.getQuotesFull())
                                .setDescription(quotes.getQuotesTag())
                                .setImageUrl(quotes.getQuotesImageAddress() == null ? Uri.EMPTY : Uri.parse(quotes.getQuotesImageAddress()))
                                .build())
                // Set parameters
                .setGoogleAnalyticsParameters(
                        new DynamicLink.GoogleAnalyticsParameters.Builder()
                                .setSource("share")
                                .setMedium("social")
                                .setCampaign("example-promo")
                                .build())

                .buildShortDynamicLink()
                .addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // A failed task reaches the failure listener below, so only success is
                        // handled here, where the short link goes into the text share.
                        if (task.isSuccessful()) {
                            hideDialog();
                            Uri shortLink = task.getResult().getShortLink();
                            openShareDialog(shortLink, quotes);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                hideDialog();
                Toast.makeText(context, "Something went wrong!! Try again later", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The shared text is an opening quote mark, the quote, a tagline and the short link. The
     * tagline is chosen by content type first, then by a non-empty channel name, then a generic
     * line. Any exception is only logged, so a failed chooser launch shows nothing to the user.
     */
    private void openShareDialog(Uri shortLink, Quotes quotes) {

        try {
            String contentText;
            if (ConstantValue.isQuotesContentType(quotes.getContentType())) {
                contentText = "\"\n\nDaily Motivational Quotes by Make Me Better - \n";
            } else if (ConstantValue.isTipsContentType(quotes.getContentType())) {
                contentText = "\"\n\nDaily Life Hacks by Make Me Better - \n";
            }else if(quotes.getChannelName()!=null && !quotes.getChannelName().isEmpty()){
                contentText = "\"\n\n"+quotes.getChannelName()+" by Make Me Better - \n";

            }else {
                contentText = "\"\n\n Checkout more posts like this on Make Me Better App - \n";
            }
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "\""+quotes.getQuotesFull() + contentText + shortLink);
            context.startActivity(Intent.createChooser(sendIntent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Reuses an image already saved for this item when it can. Otherwise it downloads the image,
     * saves it as a PNG and then shares it, with the busy flag set before any disk or network
     * work.
     */
    private void onImageShareClick(final View view, final Quotes quotes){

        boolean tempFileExist =false;
        if(isLoadingInBackground()){
            Toast.makeText(context,"Getting images ready to share.",Toast.LENGTH_SHORT).show();
        }else if(checkPermission()){
            setLoadingInBackground(true,view);
             final File pictureFile = getOutputMediaFile(quotes);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final String displayName = imageNameForSavingImage(quotes);
                Uri targetPath = Uri.parse(Environment.DIRECTORY_PICTURES + File.separator + "MakeMeBetter"+ File.separator + "Quotes" + File.separator + displayName);
                String[] PROJECTION = new String[] {
                        MediaStore.Images.ImageColumns._ID,
                        MediaStore.Images.ImageColumns.SIZE,
                        MediaStore.Images.ImageColumns.RELATIVE_PATH,
                        MediaStore.Images.ImageColumns.DISPLAY_NAME
                };
                String[] SELECTION_ARGS = new String[] {
                        displayName
                };
                ContentResolver resolver = context.getApplicationContext().getContentResolver();

                // Looks up MediaStore images whose display name matches the name this item would
                // be saved under. Only the first row is read, and its id and size decide whether
                // to reuse it.
                Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION,
                        MediaStore.Images.ImageColumns.DISPLAY_NAME.toLowerCase() + " LIKE ?",
                        SELECTION_ARGS,
                        null);
                if(cursor!=null){
                    String id ="";
                    try {
                        if (cursor.moveToFirst()) {
                            id = cursor.getString(0);
                            final int size = cursor.getInt(1);
                            // More than 4 bytes counts as a real saved image, which is shared at
                            // once without another download. For example, a 120000-byte row is
                            // reused, while a 0-byte row is deleted below.
                            if(size > 4){
                                Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                                openImageShareDialog(view,uri,quotes);
                                setLoadingInBackground(false,view);
                                return;
                            } else {
                                // An almost empty file is left over; remove it and save under a new name
                                resolver.delete(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), null, null);
                                tempFileExist = true;
                            }
                        }
                    } catch (Exception e){
                        setLoadingInBackground(false,view);
                        e.printStackTrace();
                    }finally {
                        cursor.close();
                    }
                }
            }else {
                if (pictureFile == null) {
                    setLoadingInBackground(false,view);
                    return;
                }
                if(pictureFile.exists()){
                    openImageShareDialog(view,pictureFile,quotes);
                    setLoadingInBackground(false,view);
                    return;
                }
            }
            // Copied into a final local so that the Glide callback can read whether a leftover row
            // was removed.
            final boolean finalTempFileExist = tempFileExist;

            showLoadingDialog();
            view.setEnabled(true);
            // The bitmap is fetched with both the memory cache and the disk cache bypassed, so it
            // comes from the image address each time a save is needed.
            Glide.with(context)
                    .load(quotes.getQuotesImageAddress())
                    .asBitmap()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                            Uri resultUri = null;
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    final String displayName;
                                    if (finalTempFileExist){
                                        // After a near-empty leftover row was removed, a
                                        // timestamped name is used instead of the usual one.
                                        displayName = "quotes" + System.currentTimeMillis() + ".png";
                                    } else {
                                        displayName = imageNameForSavingImage(quotes);
                                    }
                                    final ContentValues contentValues = new ContentValues();
                                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "MakeMeBetter" + File.separator + "Quotes");

                                    final ContentResolver resolver = context.getContentResolver();
                                    OutputStream stream = null;
                                    try {
                                        // Each failing step throws IOException, so the one catch
                                        // below removes any half-created MediaStore row, clears
                                        // the busy flag, hides the dialog and reports the error
                                        // before returning.
                                        resultUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                        if (resultUri == null){
                                            throw new IOException("Failed to create new MediaStore record.");
                                        }

                                        stream = resolver.openOutputStream(resultUri);
                                        if (stream == null){
                                            throw new IOException("Failed to get output stream.");
                                        }

                                        // PNG is lossless, so compress ignores the quality value
                                        // 90.
                                        if (!resource.compress(Bitmap.CompressFormat.PNG, 90, stream)){
                                            throw new IOException("Failed to save bitmap.");
                                        }
                                    }catch (IOException e) {
                                        setLoadingInBackground(false,view);
                                        if (resultUri != null) {
                                            resolver.delete(resultUri, null, null);
                                        }
                                        // Nothing was saved, so there is nothing to share.
                                        hideDialog();
                                        Toast.makeText(context, "Something went wrong!! Try again later", Toast.LENGTH_SHORT).show();
                                        return;
                                    }finally {
                                        if (stream != null) {
                                            stream.close();
                                        }
                                    }
                                }else {
                                    // Before Android 10 the bitmap is written to the file from
                                    // getOutputMediaFile; a null file has already made the flow
                                    // return before the download.
                                    OutputStream os = new FileOutputStream(pictureFile);
                                    resource.compress(Bitmap.CompressFormat.PNG, 90, os);
                                    os.close();
                                }

                            } catch (FileNotFoundException e) {
                                Log.d("", "File not found: " + e.getMessage());
                            } catch (IOException e) {
                                Log.d("", "Error accessing file: " + e.getMessage());
                            }
                            // Runs after success and after a failure that the two catches just
                            // above log. The loading flag is always cleared before the share
                            // intent opens.
                            hideDialog();
                            setLoadingInBackground(false,view);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                openImageShareDialog(view,resultUri,quotes);
                            } else {
                                openImageShareDialog(view,pictureFile,quotes);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            hideDialog();
                            setLoadingInBackground(false,view);
                            Toast.makeText(context, "Downloading failed!", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);

                        }
                    });
        }

    }

    /**
     * A web id takes precedence over the quotes id. Web id w7 gives quotesw7.png; with a null or
     * empty web id and quotes id 12, the name is quotes12.png.
     */
    private String imageNameForSavingImage(Quotes quotes) {
        final String displayName;
        if (quotes.getWebId() == null || quotes.getWebId().isEmpty()){
            displayName = "quotes" + quotes.getQuotesID() +".png";
        } else {
            displayName = "quotes" + quotes.getWebId() +".png";
        }
        return displayName;
    }

    /**
     * Wraps the saved file in a content URI from FileProvider under the authority app.mmb. That
     * authority has to match a provider the app declares, or getUriForFile throws and the generic
     * error toast shows.
     */
    private void openImageShareDialog(View view, File pictureFile, Quotes quotes) {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            Uri uri = FileProvider.getUriForFile(context, "app.mmb", pictureFile);
            Intent share = new Intent(Intent.ACTION_SEND);
            if (ConstantValue.isQuotesContentType(quotes.getContentType())) {
                share.putExtra(Intent.EXTRA_TEXT, "Daily Motivational quotes by Make Me Better - https://sharelinks.example/dCdrwzsGFJ4xu8df8");
            } else if (ConstantValue.isTipsContentType(quotes.getContentType())) {
                share.putExtra(Intent.EXTRA_TEXT, "Daily Life Hacks by Make Me Better - https://sharelinks.example/pKFF");
            } else if(quotes.getChannelName()!=null && !quotes.getChannelName().isEmpty()){
                share.putExtra(Intent.EXTRA_TEXT, "Checkout more "+quotes.getChannelName()+" like this on Make Me Better App - https://sharelinks.example/dCdrwzsGFJ4xu8df8");

            }else{
                share.putExtra(Intent.EXTRA_TEXT, "Checkout more posts like this on Make Me Better App - https://sharelinks.example/dCdrwzsGFJ4xu8df8");
            }

            share.setType("image/*");
            // The read grant lets the receiving app open the content URI for the image.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // The tapped icon chooses the target. The general share icon and any other id open a
            // chooser, and the remaining icons address one app by package; if that app is absent,
            // the "App not installed" toast shows.
            switch (view.getId()) {
                case R.id.quotesFeedActivity_share_imageView:
                    share = Intent.createChooser(share, "Share Image");
                    context.startActivity(share);
                    break;
                case R.id.quotesFeedActivity_whatsapp_share_imageView:
                    share.setPackage("com.whatsapp");
                    context.startActivity(share);
                    break;
                case R.id.quotesFeedActivity_instagram_share_imageView:
                    // This branch replaces the content URI with a plain file URI before addressing
                    // the app.
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pictureFile));
                    share.setPackage("com.instagram.android");
                    context.startActivity(share);
                    break;
                case R.id.quotesFeedActivity_twitter_share_imageView:
                    share.setPackage("com.twitter.android");
                    context.startActivity(share);
                    break;
                case R.id.quotesFeedActivity_fb_share_imageView:
                    share.setPackage("com.facebook.katana");
                    context.startActivity(share);
                    break;

                default:
                    share = Intent.createChooser(share, "Share Image");
                    context.startActivity(share);
            }
        }
        catch (ActivityNotFoundException e){
            Toast.makeText(context, "App not installed", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e) {
            Toast.makeText(context, "Something went wrong!! Try again later", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Android 10 and later: the uri already comes from MediaStore, so neither FileProvider nor the
     * policy change is needed. The text, the flags and the choice of target match the File version
     * above.
     */
    private void openImageShareDialog(View view, Uri uri, Quotes quotes) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            if (ConstantValue.isQuotesContentType(quotes.getContentType())) {
                share.putExtra(Intent.EXTRA_TEXT, "Daily Motivational quotes by Make Me Better - https://sharelinks.example/dCdrwzsGFJ4xu8df8");
            } else if (ConstantValue.isTipsContentType(quotes.getContentType())) {
                share.putExtra(Intent.EXTRA_TEXT, "Daily Life Hacks by Make Me Better - https://sharelinks.example/pKFF");
            } else if(quotes.getChannelName()!=null && !quotes.getChannelName().isEmpty()){
                share.putExtra(Intent.EXTRA_TEXT, "Checkout more "+quotes.getChannelName()+" like this on Make Me Better App - https://sharelinks.example/dCdrwzsGFJ4xu8df8");

            }else{
                share.putExtra(Intent.EXTRA_TEXT, "Checkout more posts like this on Make Me Better App - https://sharelinks.example/dCdrwzsGFJ4xu8df8");
            }

            share.setType("image/*");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            switch (view.getId()) {
                case R.id.quotesFeedActivity_share_imageView:
                    share = Intent.createChooser(share, "Share Image");
                    context.startActivity(share);
                    break;
                case R.id.quotesFeedActivity_whatsapp_share_imageView:
                    share.setPackage("com.whatsapp");
                    context.startActivity(share);
                    break;
                case R.id.quotesFeedActivity_instagram_share_imageView:
                    // Puts the same uri again, so this branch differs from the others only by
                    // package name.
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.setPackage("com.instagram.android");
                    context.startActivity(share);
                    break;
                case R.id.quotesFeedActivity_twitter_share_imageView:
                    share.setPackage("com.twitter.android");
                    context.startActivity(share);
                    break;
                case R.id.quotesFeedActivity_fb_share_imageView:
                    share.setPackage("com.facebook.katana");
                    context.startActivity(share);
                    break;

                default:
                    share = Intent.createChooser(share, "Share Image");
                    context.startActivity(share);
            }
        }
        catch (ActivityNotFoundException e){
            Toast.makeText(context, "App not installed", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e) {
            Toast.makeText(context, "Something went wrong!! Try again later", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggles the item in the local database off the main thread: it inserts when no row has the
     * item's quotes id and deletes otherwise. The bookmarked flag is set in doInBackground and
     * read in onPostExecute on the main thread. onPostExecute then updates the icon, the
     * BookmarkManager keys and the toast.
     */
    private void bookmarkQuote(final Quotes quotes, final ImageView bookmarkImage) {
        class ReadQuotes extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {

                //adding to database
                QuotesDao quotesDao=QuotesDatabaseClient.getInstance(context.getApplicationContext()).getAppDatabase().quotesDao();
                Quotes savedQuotes=quotesDao.getQuoteById(quotes.getQuotesID());
                if(savedQuotes==null){
                    quotesDao.insert(quotes);
                    quotes.setBookmarked(true);
                }else {
                    // Deletes using the passed item. The row found above only decides which way
                    // the toggle goes.
                    quotesDao.delete(quotes);
                    quotes.setBookmarked(false);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                try {
                    String bookmarkMessage;
                    if(quotes.isBookmarked()){
                        bookmarkMessage="Bookmarked";
                        bookmarkImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_bookmark_finished));
                        BookmarkManager.addFeedBookmarkKey(quotes);
                    }else {
                        bookmarkMessage="Bookmark Removed";
                        bookmarkImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_bookmark));
                        BookmarkManager.removeFeedBookmarkKey(quotes);
                    }
                    Toast.makeText(context, bookmarkMessage, Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        new ReadQuotes().execute();
    }

    /**
     * Signed-out users either get the local toggle, when login was skipped, or a sign-in request
     * through the listener, in which case nothing changes. Signed-in users toggle in Firestore,
     * and the flag, the icon and the key change only after a successful response.
     */
    private void bookmarkFeedFireStore(final Quotes quotes, final ImageView bookmarkImage) {

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        if(firebaseAuth!=null) {
            FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
            if (firebaseUser == null) {
                //user is not signed in
                if (SettingManager.getSkipLoginStatus(context)) {
                    bookmarkQuote(quotes,bookmarkImage);
                } else {
                    if(quotesAdapterSignInListener!=null){
                        quotesAdapterSignInListener.signInRequest(true);
                    }
                }
                return;
            }
        }

           // The direction comes from the item's current flag, the same flag that binding uses to
           // pick the icon.
           if(quotes.isBookmarked()){
                // The Firestore document id is looked up in BookmarkManager, the same manager that
                // addFeedBookmarkKey updates after a successful upload.
                String bookmarkId=BookmarkManager.getFeedBookmarkId(quotes);
                FireBaseHandler fireBaseHandler=new FireBaseHandler();
                        fireBaseHandler.deleteFeedBookmarkFireStore(bookmarkId, new FireBaseHandler.OnQuoteslistener() {
                            @Override
                            public void onQuotesUpload(boolean success) {
                                if(success){
                                    Toast.makeText(context, "Bookmarked Removed", Toast.LENGTH_SHORT).show();
                                    quotes.setBookmarked(false);
                                    bookmarkImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_bookmark));
                                   BookmarkManager.removeFeedBookmarkKey(quotes);
                                }
                            }

                            @Override
                            public void onQuotesDownLoad(Quotes quotes, boolean success) {

                            }

                            @Override
                            public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayList, boolean success) {

                            }
                        });
           }else{
               // A fresh timestamp is set on the item before it is uploaded as a new bookmark.
               quotes.setTimeInMillis(System.currentTimeMillis());
               FireBaseHandler fireBaseHandler=new FireBaseHandler();
               fireBaseHandler.uploadFeedBookmarkFireStore(quotes, new FireBaseHandler.OnQuoteslistener() {
                   @Override
                   public void onQuotesUpload(boolean success) {
                       if(success){
                           Toast.makeText(context, "Bookmarked", Toast.LENGTH_SHORT).show();
                           quotes.setBookmarked(true);
                           bookmarkImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_bookmark_finished));
                          BookmarkManager.addFeedBookmarkKey(quotes);
                       }
                   }

                   @Override
                   public void onQuotesDownLoad(Quotes quotes, boolean success) {

                   }

                   @Override
                   public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayList, boolean success) {

                   }
               });
           }

    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is not a Quotes is treated as an ad row and later cast to
        // NativeAdHolder.
        return (quotesArrayList.get(position) instanceof Quotes) ? QUOTES_VIEW_TYPE : AD_VIEW_TYPE;
    }

    /**
     * One dialog is reused, and its message and cancelable flag are set again before each show.
     * Because it is cancelable, the back key can dismiss it.
     */
    public void showLoadingDialog() {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
            }
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(true);
            progressDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Called on the completion paths of the share flows. If no dialog was ever created, dismiss
     * throws, and the exception is caught and logged.
     */
    public void hideDialog() {
        try {
            progressDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean isLoadingInBackground() {
        return loadingInBackground;
    }

    public void setLoadingInBackground(boolean loadingInBackground) {
        this.loadingInBackground = loadingInBackground;
    }

    /**
     * Has the same effect as the one-argument setter.
     */
    public void setLoadingInBackground(boolean loadingInBackground, View view) {
        this.loadingInBackground = loadingInBackground;
    }

    /**
     * Implemented by the host. signInRequest(true) is sent when a signed-out user who has not
     * skipped login taps the bookmark icon.
     */
    public interface QuotesAdapterSignInListener{
        void signInRequest(boolean requestPending);
    }
    /**
     * filePermissionRequest(true) is sent when the user presses Ok on the storage explanation
     * dialog. Requesting the permission is left to the host.
     */
    public interface QuotesAdapterFilePermissionListener{
        void filePermissionRequest(boolean requestPending);
    }
    public QuotesAdapterSignInListener getQuotesAdapterSignInListener() {
        return quotesAdapterSignInListener;
    }

    public void setQuotesAdapterSignInListener(QuotesAdapterSignInListener quotesAdapterSignInListener) {
        this.quotesAdapterSignInListener = quotesAdapterSignInListener;
    }

    public QuotesAdapterFilePermissionListener getQuotesAdapterFilePermissionListener() {
        return quotesAdapterFilePermissionListener;
    }

    public void setQuotesAdapterFilePermissionListener(QuotesAdapterFilePermissionListener quotesAdapterFilePermissionListener) {
        this.quotesAdapterFilePermissionListener = quotesAdapterFilePermissionListener;
    }
}
