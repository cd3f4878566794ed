// Stand-in for AdMob's load error; the stand-in loader never fails, so none is made.
package com.google.android.gms.ads;

public abstract class LoadAdError {

    public abstract String getMessage();
}
