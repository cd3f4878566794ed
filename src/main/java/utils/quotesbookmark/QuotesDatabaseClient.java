/*
 * Hands every caller the same Room database, built on first use from the application context so
 * the static field never holds an Activity. The context passed on later calls is ignored, and the
 * synchronized getter keeps two threads from building two databases.
 */
package utils.quotesbookmark;

import android.content.Context;

import androidx.room.Room;

/**
 * The app's one Room database of bookmarked quotes and tips. Its queries must run off the main
 * thread.
 */
public class QuotesDatabaseClient {

    private static QuotesDatabaseClient instance;
    private final QuotesDatabase appDatabase;

    private QuotesDatabaseClient(Context context) {
        appDatabase = Room.databaseBuilder(context, QuotesDatabase.class, "QuotesDatabase").build();
    }

    public static synchronized QuotesDatabaseClient getInstance(Context context) {
        if (instance == null) {
            instance = new QuotesDatabaseClient(context.getApplicationContext());
        }
        return instance;
    }

    public QuotesDatabase getAppDatabase() {
        return appDatabase;
    }
}
