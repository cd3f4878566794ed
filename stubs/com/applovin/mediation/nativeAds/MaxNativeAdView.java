// Stand-in for AppLovin MAX's native ad view: a frame holding the binder's layout, with no ad in it.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        // Inflates only; MAX's view also looks up asset views.
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }
}
