/*
 * Wraps one native ad from either Facebook Audience Network or Google Mobile Ads and records which
 * of the two should be shown. The constructors and setters set the type to match the ad they
 * store, so the last ad assigned decides adTypeToShow. Storing one kind does not clear the other.
 * For a Facebook ad, addFacebookNativeAdListener starts the load and reports success or failure,
 * with this holder, to an OnNativeAdHolderListener. destroyNativeAds releases whichever ads are
 * held.
 */
package utils.admobnativeads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

public class NativeAdHolder {

    com.facebook.ads.NativeAd facebookNativeAd;
    com.google.android.gms.ads.nativead.NativeAd adMobNativeAd;

    public enum NativeAdType {AdMob, Facebook}

    NativeAdType adTypeToShow;

    /**
     * Leaves both ads and the type null until a setter runs.
     */
    public NativeAdHolder() {

    }

    public NativeAdHolder(com.facebook.ads.NativeAd facebookNativeAd) {
        this.facebookNativeAd = facebookNativeAd;
        setAdTypeToShow(NativeAdType.Facebook);
    }

    public NativeAdHolder(com.google.android.gms.ads.nativead.NativeAd adMobNativeAd) {
        this.adMobNativeAd = adMobNativeAd;
        setAdTypeToShow(NativeAdType.AdMob);
    }

    public com.facebook.ads.NativeAd getFacebookNativeAd() {
        return facebookNativeAd;
    }

    public void setFacebookNativeAd(com.facebook.ads.NativeAd facebookNativeAd) {
        this.facebookNativeAd = facebookNativeAd;
        setAdTypeToShow(NativeAdType.Facebook);
    }

    public com.google.android.gms.ads.nativead.NativeAd getAdMobNativeAd() {
        return adMobNativeAd;
    }

    public void setAdMobNativeAd(com.google.android.gms.ads.nativead.NativeAd adMobNativeAd) {
        this.adMobNativeAd = adMobNativeAd;
        setAdTypeToShow(NativeAdType.AdMob);
    }

    public NativeAdType getAdTypeToShow() {
        return adTypeToShow;
    }

    public void setAdTypeToShow(NativeAdType adTypeToShow) {
        this.adTypeToShow = adTypeToShow;
    }

    OnNativeAdHolderListener nativeAdHolderListener;

    public interface OnNativeAdHolderListener {
        void onAdLoaded(NativeAdType adType, NativeAdHolder nativeAdHolder);

        void onError(NativeAdType adType, NativeAdHolder adHolder);
    }

    /**
     * When no Facebook ad is held, this only saves the listener. Otherwise the listener is
     * attached through the load config and loading starts at once.
     */
    public void addFacebookNativeAdListener(OnNativeAdHolderListener nativeAdHolderListener) {
        this.nativeAdHolderListener = nativeAdHolderListener;

        if (facebookNativeAd != null) {
            NativeAdListener listener = new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Guards against a null listener being passed in; the error is also written
                    // under the AdLog tag.
                    if (nativeAdHolderListener != null) {
                        nativeAdHolderListener.onError(NativeAdType.Facebook, NativeAdHolder.this);
                    }
                    Log.d("AdLog", "onError: " + adError);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (nativeAdHolderListener != null) {
                        nativeAdHolderListener.onAdLoaded(NativeAdType.Facebook, NativeAdHolder.this);
                    }
                }

                // Clicks, impressions and media downloads are not passed on to the holder's
                // listener.
                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            };

            NativeAdBase.NativeLoadAdConfig config = facebookNativeAd.buildLoadAdConfig()
                    .withAdListener(listener)
                    .build();

            facebookNativeAd.loadAd(config);

        }
    }

    public void destroyNativeAds() {

        // Any Exception thrown while destroying is caught and printed, so none reaches the caller.
        try {
            if (facebookNativeAd != null)
                facebookNativeAd.destroy();

            if (adMobNativeAd != null)
                adMobNativeAd.destroy();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
