/*
 * Builds an AppLovin MAX native ad view by binding ids in one layout to the title, body,
 * advertiser, icon, media, options and call-to-action slots. The stored MaxAd is not read here.
 * The returned view holds no ad content until the caller renders an ad into it.
 */
package utils.admobnativeads;

import android.app.Activity;

import app.story.craftystudio.shortstory.R;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

public class InMobiNativeTemplate {

    private MaxAd nativeAd;
    Activity context;

    public InMobiNativeTemplate(MaxAd nativeAd, Activity context) {
        this.nativeAd = nativeAd;
        this.context = context;
    }


    public MaxNativeAdView getNativeAdViewLarge() {
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_inmobi_small_template)
                .setTitleTextViewId(R.id.native_ad_headline_textView)
                .setBodyTextViewId(R.id.native_ad_body_textView)
                .setAdvertiserTextViewId(R.id.native_ad_subHeadline_textView)
                .setIconImageViewId(R.id.native_ad_app_icon_imageView)
                .setMediaContentViewGroupId(R.id.native_ad_main_imageView)
                .setOptionsContentViewGroupId(R.id.native_ad_option_linerLayou)
                .setCallToActionButtonId(R.id.native_ad_cta_button)
                .build();
        // Each call makes a new view with the stored activity as its context.
        return new MaxNativeAdView(binder, context);
    }
}
