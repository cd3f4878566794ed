// Stand-in for Facebook Audience Network's template renderer. A stand-in ad has no assets, so the
// rendered view is a plain view in the attributes' background colour.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    /**
     * Ignores nativeAd, unlike the SDK's renderer.
     */
    public static View render(Context context, NativeAd nativeAd, NativeAdViewAttributes attributes) {
        View view = new View(context);
        view.setBackgroundColor(attributes.backgroundColor);
        return view;
    }
}
