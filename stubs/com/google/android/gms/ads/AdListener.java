// Stand-in for AdMob's ad listener; the stand-in loader never calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
