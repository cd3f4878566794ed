/*
 * Implements QuotesDao on a RoomDatabase. The constructor builds the insert, delete and update
 * adapters and the delete-all statement once, and every write method reuses them inside a
 * transaction it begins, marks successful and ends in finally. Read methods acquire a
 * RoomSQLiteQuery, bind each argument (SQL NULL for a null string), run it through DBUtil.query,
 * and turn each row into a Quotes with the shared cursor converter. The cursor and statement are
 * released in finally. Writes and reads cover the same seven columns (quotesFull,
 * quotesAuthorName, quotesTag, quotesDate, quotesImageAddress, contentType, quotesID); Quotes
 * fields outside them are neither stored nor loaded here.
 */
package utils.quotesbookmark;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import utils.Quotes;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuotesDao_Impl implements QuotesDao {

    // Every method runs against this database; the adapters below are built on the same instance.
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<Quotes> __updateAdapterOfQuotes;

    private final EntityInsertionAdapter<Quotes> __insertionAdapterOfQuotes;

    private final EntityDeletionOrUpdateAdapter<Quotes> __deletionAdapterOfQuotes;

    // Compiled once and shared; each use must acquire it and release it afterwards.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllQuoteBookmark;

    public QuotesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuotes = new androidx.room.EntityInsertionAdapter<Quotes>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1–7 follow the column list, and bind must fill them in exactly this
                // order.
                return "INSERT OR IGNORE INTO `Quotes` (`quotesFull`,`quotesAuthorName`,`quotesTag`,`quotesDate`,`quotesImageAddress`,`contentType`,`quotesID`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement __stmt,Quotes value) {
                // Each nullable string goes through bindNull, because the Android SQLite
                // bindString rejects null arguments.
                if (value.getQuotesFull() == null) {
                    __stmt.bindNull(1);
                } else {
                    __stmt.bindString(1, value.getQuotesFull());
                }
                if (value.getQuotesAuthorName() == null) {
                    __stmt.bindNull(2);
                } else {
                    __stmt.bindString(2,  value.getQuotesAuthorName());
                }
                if (value.getQuotesTag() == null) {
                    __stmt.bindNull(3);
                } else {
                    __stmt.bindString(3,  value.getQuotesTag());
                }
                if (value.getQuotesDate() == null) {
                    __stmt.bindNull(4);
                } else {
                    __stmt.bindString(4,  value.getQuotesDate());
                }
                if (value.getQuotesImageAddress() == null) {
                    __stmt.bindNull(5);
                } else {
                    __stmt.bindString(5, value.getQuotesImageAddress());
                }

                // contentType is read back with getInt in the converter, so it is a primitive with
                // no null branch and is widened to long for binding.
                __stmt.bindLong(6, value.getContentType());
                if(value.getQuotesID() == null){
                    __stmt.bindNull(7);
                }else {
                    __stmt.bindString(7, value.getQuotesID());
                }
            }
        };
        // Deletes by quotesID alone. A null id binds NULL, and `quotesID = NULL` matches no row,
        // so nothing is deleted.
        this.__deletionAdapterOfQuotes
                = new androidx.room.EntityDeletionOrUpdateAdapter<Quotes>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Quotes` WHERE `quotesID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Quotes value) {
                if(value.getQuotesID()==null){
                    statement.bindNull(1);
                }else{
                    statement.bindString(1, value.getQuotesID());
                }

            }
        };
        // Binds eight placeholders: 1–7 set the columns, and 8 selects the row. Both id slots take
        // the same value, so the id itself never changes. OR ABORT stops the statement on a
        // constraint violation.
        this.__updateAdapterOfQuotes
                = new androidx.room.EntityDeletionOrUpdateAdapter<Quotes>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Quotes` SET `quotesFull` = ?,`quotesAuthorName` = ?,`quotesTag` = ?,`quotesDate` = ?,`quotesImageAddress` = ?,`contentType` = ?,`quotesID` = ? WHERE `quotesID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, final Quotes value) {
                if (value.getQuotesFull() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getQuotesFull());
                }
                if (value.getQuotesAuthorName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2,  value.getQuotesAuthorName());
                }
                if (value.getQuotesTag() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3,  value.getQuotesTag());
                }
                if (value.getQuotesDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4,  value.getQuotesDate());
                }
                if (value.getQuotesImageAddress() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getQuotesImageAddress());
                }

                statement.bindLong(6, value.getContentType());
                if(value.getQuotesID() == null){
                    statement.bindNull(7);
                }else {
                    statement.bindString(7, value.getQuotesID());
                }

                // WHERE placeholder: a null id matches no row, so the update changes nothing.
                if(value.getQuotesID() == null){
                    statement.bindNull(8);
                }else {
                    statement.bindString(8, value.getQuotesID());
                }
            }
        };

        // Removes every row with no arguments, so a single compiled statement can be reused.
        this.__preparedStmtOfDeleteAllQuoteBookmark = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete FROM Quotes";
                return _query;
            }
        };
    }

    @Override
    public long insert(final Quotes quotes) {
        // Room throws here if the call comes from inside a suspending transaction, before any work
        // is done.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result
                    = __insertionAdapterOfQuotes.insertAndReturnId(quotes);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Without setTransactionSuccessful, for example after an exception, ending the
            // transaction rolls the insert back.
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final Quotes quotes) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the affected row count, which is dropped; deleting a row that does
            // not exist is not an error.
            __deletionAdapterOfQuotes.handle(quotes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final Quotes quotes) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfQuotes.handle(quotes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAllQuoteBookmark() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released after it ends, so the shared statement goes
        // back even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllQuoteBookmark.acquire();
        __db.beginTransaction();
        try {
            // Number of rows removed; 0 for an already empty table.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllQuoteBookmark.release(_stmt);
        }
    }

    @Override
    public List<Quotes> getAll() {
        final String _sql = "SELECT * FROM Quotes";
        // 0 is the argument count: this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();

        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Sized from the row count so the list does not grow while rows are added.
            final List<Quotes> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Quotes _item = __entityCursorConverter_utilsQuotes(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Quotes> getAllQuotes(final String content, final String contentType2) {
        final String _sql = "SELECT * FROM Quotes where contentType= ? OR contentType= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null content type binds NULL, and `contentType = NULL` is never true in SQL, so that
        // branch of the OR matches nothing.
        if (content == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, content);
        }
        _argIndex = 2;
        if (contentType2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contentType2);
        }

        __db.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Quotes> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Quotes _item = __entityCursorConverter_utilsQuotes(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Quotes> getAllFeeds(final String content, final String contentType2, final String contentType3) {
        // Same binding scheme as getAllQuotes with a third slot; each null argument simply drops
        // out of the OR.
        final String _sql = "SELECT * FROM Quotes where contentType= ? OR contentType= ? OR contentType= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (content == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, content);
        }
        _argIndex = 2;
        if (contentType2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contentType2);
        }

        _argIndex = 3;
        if (contentType3 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contentType3);
        }

        __db.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Quotes> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Quotes _item = __entityCursorConverter_utilsQuotes(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Quotes getQuoteById(final String quotesId) {
        final String _sql = "Select * from Quotes where quotesID= ? limit 1";
        // One placeholder, bound below to the requested id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (quotesId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, quotesId);
        }

        __db.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {

            Quotes _item = null;
            // moveToFirst is false on an empty result, so the method returns null instead of an
            // empty Quotes.
            if(_cursor.moveToFirst()) {

                _item = __entityCursorConverter_utilsQuotes(_cursor);
            }
            return _item;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks columns up by name instead of position, so it works for every SELECT * query above.
    // getColumnIndex returns -1 for a missing column, and that field then keeps the default from
    // new Quotes(). contentType is read with getInt to match how insert binds it.
    private Quotes __entityCursorConverter_utilsQuotes(Cursor cursor) {
        int _columnIndexOfQuotesFull = cursor.getColumnIndex("quotesFull");
        int _columnIndexOfQuotesAuthorName = cursor.getColumnIndex("quotesAuthorName");
        int _columnIndexOfQuotesTag = cursor.getColumnIndex("quotesTag");
        int _columnIndexOfQuotesDate = cursor.getColumnIndex("quotesDate");
        int _columnIndexOfQuotesImageAddress = cursor.getColumnIndex("quotesImageAddress");
        int _columnIndexOfContentType = cursor.getColumnIndex("contentType");
        int _columnIndexOfQuotesID = cursor.getColumnIndex("quotesID");

        Quotes _item;
        _item = new Quotes();
        if (_columnIndexOfQuotesFull != -1) {
            _item.setQuotesFull(cursor.getString(_columnIndexOfQuotesFull));
        }

        if (_columnIndexOfQuotesAuthorName != -1) {
            _item.setQuotesAuthorName(cursor.getString(_columnIndexOfQuotesAuthorName));
        }

        if (_columnIndexOfQuotesTag != -1) {
            _item.setQuotesTag(cursor.getString(_columnIndexOfQuotesTag));
        }

        if (_columnIndexOfQuotesDate != -1) {
            _item.setQuotesDate(cursor.getString(_columnIndexOfQuotesDate));
        }

        if (_columnIndexOfQuotesImageAddress != -1) {
            _item.setQuotesImageAddress(cursor.getString(_columnIndexOfQuotesImageAddress));
        }

        if (_columnIndexOfContentType != -1) {
            _item.setContentType(cursor.getInt(_columnIndexOfContentType));
        }

        if (_columnIndexOfQuotesID != -1) {
            _item.setQuotesID(cursor.getString(_columnIndexOfQuotesID));
        }

        return _item;

    }

}
