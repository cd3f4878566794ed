// Stand-in for AppLovin's privacy settings; with no AppLovin SDK here there is nothing to tell.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {

    /**
     * Stores nothing, unlike AppLovin's.
     */
    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
    }
}
