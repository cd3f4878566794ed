/*
 * Declares the Room database whose only exposed data access is a QuotesDao.
 */
package utils.quotesbookmark;

import androidx.room.RoomDatabase;

public abstract class QuotesDatabase extends RoomDatabase {
    public abstract QuotesDao quotesDao();
}
