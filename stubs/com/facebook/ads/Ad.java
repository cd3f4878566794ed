// Stand-in for Facebook Audience Network's ad type.
package com.facebook.ads;

public interface Ad {
}
