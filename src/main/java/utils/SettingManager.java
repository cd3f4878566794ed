/*
 * Reads and writes app settings as keyed values in the default shared preferences, through static
 * methods that take a Context. Only the history switch is also kept in memory.
 * getUserHistoryTracking reads it once into a static field, and setUserHistoryTracking writes both
 * the preference and the field. resetEnableUserHistory clears the copy after the settings screen
 * has stored a new value.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in the default shared preferences, where the settings screen's
 * preferences ("user_history", "push_notification") store their own values.
 */
public class SettingManager {

    private static final String THEME_MODE = "theme_mode";
    private static final String USER_HISTORY = "user_history";
    private static final String SKIP_LOGIN = "skip_login";
    private static final String LAST_FEED_CHECKED_TIME = "last_feed_checked_time";
    private static final String ARTICLE_BOOKMARK_MIGRATION = "article_bookmark_migration";
    private static final String FEED_BOOKMARK_MIGRATION = "feed_bookmark_migration";

    /**
     * The history switch as last read; null until read again after a change.
     */
    private static Boolean userHistoryTracking;

    private static SharedPreferences preferences(Context context) {
        // Every call looks up the same default file for the app's package, so any Context of the
        // app reads the same values.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 0 auto, 1 dark, 2 light.
     */
    public static int getThemeMode(Context context) {
        // Falls back to the auto mode when nothing has been stored.
        return preferences(context).getInt(THEME_MODE, ConstantValue.THEME_MODE_AUTO);
    }

    public static boolean getUserHistoryTracking(Context context) {
        if (userHistoryTracking == null) {
            // Defaults to true, so history is tracked until it is switched off.
            userHistoryTracking = preferences(context).getBoolean(USER_HISTORY, true);
        }
        return userHistoryTracking;
    }

    public static void setUserHistoryTracking(Context context, boolean enabled) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next read already sees the new value.
        preferences(context).edit().putBoolean(USER_HISTORY, enabled).apply();
        userHistoryTracking = enabled;
    }

    /**
     * Drops the value read last, so that the next read takes the one the settings screen stored.
     */
    public static void resetEnableUserHistory() {
        userHistoryTracking = null;
    }

    public static boolean getSkipLoginStatus(Context context) {
        return preferences(context).getBoolean(SKIP_LOGIN, false);
    }

    public static void setSkipLoginStatus(Context context, boolean skipped) {
        preferences(context).edit().putBoolean(SKIP_LOGIN, skipped).apply();
    }

    public static long getLastFeedCheckedTime(Context context) {
        // Zero until first set, which is earlier than any real time in milliseconds.
        return preferences(context).getLong(LAST_FEED_CHECKED_TIME, 0);
    }

    public static void setLastFeedCheckedTime(Context context, long timeInMillis) {
        preferences(context).edit().putLong(LAST_FEED_CHECKED_TIME, timeInMillis).apply();
    }

    public static boolean getArticleBookmarkMigrationStatus(Context context) {
        // False until set, meaning article bookmarks are not yet marked as migrated.
        return preferences(context).getBoolean(ARTICLE_BOOKMARK_MIGRATION, false);
    }

    public static void setArticleBookmarkMigrationStatus(Context context, boolean migrated) {
        preferences(context).edit().putBoolean(ARTICLE_BOOKMARK_MIGRATION, migrated).apply();
    }

    public static boolean getFeedBookmarkMigrationStatus(Context context) {
        // Kept apart from the article flag, so each migration is marked done on its own.
        return preferences(context).getBoolean(FEED_BOOKMARK_MIGRATION, false);
    }

    public static void setFeedBookmarkMigrationStatus(Context context, boolean migrated) {
        preferences(context).edit().putBoolean(FEED_BOOKMARK_MIGRATION, migrated).apply();
    }
}
