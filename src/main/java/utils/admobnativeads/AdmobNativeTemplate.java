/*
 * Turns one loaded Google Mobile Ads native ad into an inflated NativeAdView in a medium or a
 * small layout. Each asset is written into its view, and that view is registered with the ad view
 * so the SDK treats it as that asset. Optional assets (body, rating and, in the medium layout,
 * icon) are hidden when missing. Whether store or advertiser text is used comes from
 * adHasOnlyStore. Each getter inflates a fresh view and binds the ad with setNativeAd only after
 * all asset views are registered. destroyNativeAd releases the held ad.
 */
package utils.admobnativeads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.story.craftystudio.shortstory.R;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.chip.Chip;

public class AdmobNativeTemplate {

    com.google.android.gms.ads.nativead.NativeAd nativeAd;

    Context context;

    public AdmobNativeTemplate(com.google.android.gms.ads.nativead.NativeAd nativeAd, Context context) {
        this.nativeAd = nativeAd;
        this.context = context;
    }

    public NativeAdView getNativeAdViewMedium() {

        // Inflated with a null root, so the returned view has no parent and the caller has to add
        // it to a container.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams")
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.native_quote_medium_ads, null);

        // tv is only shown and filled in the advertiser branch below; otherwise it keeps the
        // layout's setting.
        TextView tv = adView.findViewById(R.id.native_ad_advertiser_headline_textView);

        TextView headline = adView.findViewById(R.id.native_ad_headline_textView);
        TextView storeHeadlineTextView = adView.findViewById(R.id.native_ad_subHeadline_textView);

        TextView bodyTextView = adView.findViewById(R.id.native_ad_body_textView);

        RatingBar ratingBar = adView.findViewById(R.id.native_ad_advertiser_rating_bar);

        // Example: a store with an empty advertiser takes the first branch, with the headline on
        // top and the store beneath it. A non-empty advertiser, or an empty store, takes the else
        // branch, where the big text shows the advertiser, the sub-line a fixed "Advertisement"
        // label, and tv the headline.
        if (adHasOnlyStore(nativeAd)) {
            headline.setText(nativeAd.getHeadline());
            adView.setHeadlineView(headline);
            storeHeadlineTextView.setText(nativeAd.getStore());
            adView.setStoreView(storeHeadlineTextView);
        } else {
            headline.setText(nativeAd.getAdvertiser());
            adView.setAdvertiserView(headline);
            storeHeadlineTextView.setText("Advertisement");
            tv.setVisibility(View.VISIBLE);
            tv.setText(nativeAd.getHeadline());
            adView.setHeadlineView(tv);
        }

        // A null or empty body hides the view and leaves it unregistered, so no body asset is
        // reported to the SDK.
        if (nativeAd.getBody() == null || nativeAd.getBody().isEmpty()) {
            bodyTextView.setVisibility(View.GONE);
        } else {
            bodyTextView.setText(nativeAd.getBody());
            adView.setBodyView(bodyTextView);
        }
        MediaView mainMediaView = adView.findViewById(R.id.native_ad_largeMedia_mediaView);
        // FIT_CENTER scales the media image to fit inside the view without cropping.
        mainMediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
        adView.setMediaView(mainMediaView);

        if (nativeAd.getIcon() != null) {
            ImageView iconImageView = adView.findViewById(R.id.native_ad_app_icon_imageView);
            iconImageView.setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.setIconView(iconImageView);
        } else {
            ImageView iconImageView = adView.findViewById(R.id.native_ad_app_icon_imageView);
            iconImageView.setVisibility(View.GONE);
        }

        // The rating is boxed and may be null. The negated test hides the bar for null, zero,
        // negative or NaN values. For example, 4.5 shows four and a half stars, while 0.0 hides
        // the bar.
        Double rating = nativeAd.getStarRating();
        if (rating == null || !(rating > 0)) {
            ratingBar.setVisibility(View.GONE);
        } else {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(rating.floatValue());
            adView.setStarRatingView(ratingBar);
        }

        Button button = adView.findViewById(R.id.native_ad_cta_button);
        button.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(button);

        // Associate nativeAd object with adView. This should always be done at the last.

        adView.setNativeAd(nativeAd);
        return adView;
    }


    /**
     * Smaller layout: the headline is always on top, a single sub-line holds store or advertiser
     * text, and a Chip is the call to action. Unlike the medium view, a missing icon is not hidden
     * here.
     */
    public NativeAdView getNativeAdViewSmall() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams")
        NativeAdView nativeAdView = (NativeAdView) inflater.inflate(R.layout.native_small_template_view, null);

        TextView primaryTextView = nativeAdView.findViewById(R.id.native_ad_headline_textView);
        primaryTextView.setText(nativeAd.getHeadline());
        nativeAdView.setHeadlineView(primaryTextView);

        TextView subPrimary = nativeAdView.findViewById(R.id.native_ad_subHeadline_textView);

        // subPrimary is registered as the advertiser view up front, even when the branches below
        // put store text or nothing in it.
        nativeAdView.setAdvertiserView(subPrimary);
        // Stays empty when the ad is neither store-only nor has an advertiser, leaving the
        // sub-line blank.
        String text = "";


        if (adHasOnlyStore(nativeAd)) {
            nativeAdView.setStoreView(subPrimary);
            text = nativeAd.getStore();
        } else if (!TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            nativeAdView.setAdvertiserView(subPrimary);
            text = nativeAd.getAdvertiser();
        }
        subPrimary.setText(text);

        TextView bodyTextView = nativeAdView.findViewById(R.id.native_ad_body_textView);
        if (nativeAd.getBody() == null || nativeAd.getBody().isEmpty()) {
            bodyTextView.setVisibility(View.GONE);
        } else {
            bodyTextView.setText(nativeAd.getBody());
            nativeAdView.setBodyView(bodyTextView);
        }

        if (nativeAd.getIcon() != null) {
            ImageView iconImageView = nativeAdView.findViewById(R.id.native_ad_app_icon_imageView);
            iconImageView.setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.setIconView(iconImageView);
        }

        Double rating = nativeAd.getStarRating();
        RatingBar ratingBar = nativeAdView.findViewById(R.id.native_ad_advertiser_rating_bar);

        if (rating == null || !(rating > 0)) {
            ratingBar.setVisibility(View.GONE);
        } else {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(rating.floatValue());
            nativeAdView.setStarRatingView(ratingBar);
        }

        Chip chip = nativeAdView.findViewById(R.id.native_ad_cta_chip);
        chip.setText(nativeAd.getCallToAction());
        nativeAdView.setCallToActionView(chip);

        // Binding comes last here too, after every asset view is registered.
        nativeAdView.setNativeAd(nativeAd);
        return nativeAdView;
    }

    /**
     * Returns the ad's price, or the fixed word "Sponsored" when the price is null or empty.
     */
    public String getTextForSubHeading() {
        if (nativeAd.getPrice() == null || nativeAd.getPrice().isEmpty()) {
            return "Sponsored";
        } else {
            return nativeAd.getPrice();
        }

    }

    /**
     * True only when a store name exists and the advertiser is missing; TextUtils.isEmpty treats
     * null the same as an empty string.
     */
    private boolean adHasOnlyStore(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    /**
     * The null check means a template built without an ad can still call this.
     */
    public void destroyNativeAd() {
        if (nativeAd != null)
            nativeAd.destroy();
    }
}
