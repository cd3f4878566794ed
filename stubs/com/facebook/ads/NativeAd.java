// Stand-in for Facebook Audience Network's native ad of one placement; see NativeAdBase.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {

    /**
     * Ignores both arguments.
     */
    public NativeAd(Context context, String placementId) {
    }
}
