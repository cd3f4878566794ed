// Stand-in for Facebook Audience Network's native ad (no ad server here). An ad never loads, and
// loadAd calls no listener back: a failure callback would send QuotesFragment's holder to AdMob's
// loader and back here without end.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public void destroy() {
    }

    public static class NativeLoadAdConfig {

        private NativeLoadAdConfig() {
        }
    }

    public static class NativeAdLoadConfigBuilder {

        private NativeAdLoadConfigBuilder() {
        }

        /**
         * Drops the listener, which the Audience Network builder keeps for load callbacks.
         */
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig();
        }
    }
}
