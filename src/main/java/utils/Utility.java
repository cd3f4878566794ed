/*
 * Tells callers whether ad rows are shown; it returns true unconditionally.
 */
package utils;

public class Utility {

    /**
     * The global ad switch: false would leave ad rows out of every list. No purchase turns ads off
     * in this build, so they stay on.
     */
    public static boolean showAdsEnabled() {
        return true;
    }
}
