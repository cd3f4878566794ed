// Stand-in for Facebook Audience Network's load error; the stand-in ads never fail, so none is made.
package com.facebook.ads;

public abstract class AdError {
}
