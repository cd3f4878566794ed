/*
 * Sets up the Room-backed SQLite store for one Quotes table and hands out its data access object.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and validates the
 * schema at version 3, then builds the platform open helper from the supplied configuration.
 * createInvalidationTracker registers the Quotes table so observers learn of writes.
 * clearAllTables empties that table off the main thread, and quotesDao lazily builds one shared
 * QuotesDao_Impl.
 */
package utils.quotesbookmark;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class QuotesDatabase_Impl extends QuotesDatabase {

    /**
     * Volatile so that the unlocked null check in quotesDao sees a fully published instance
     * written by another thread.
     */
    private volatile QuotesDao _quotesDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 3 is the schema version given to the delegate, and the two hash strings at the
        // end go to RoomOpenHelper along with it.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // quotesID is the primary key and is NOT NULL, so a second row with the same
                // quotesID conflicts; contentType is the only other required column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Quotes` (`quotesFull` TEXT, `quotesAuthorName` TEXT, `quotesTag` TEXT, `quotesDate` TEXT, `quotesImageAddress` TEXT, `contentType` INTEGER NOT NULL, `quotesID` TEXT NOT NULL, PRIMARY KEY(`quotesID`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row in room_master_table, overwriting any
                // earlier identity hash instead of adding another.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '143d563412dd7932bb46f952d60fcfa5')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Quotes`");
                // Callbacks hear of the destructive migration only after the table is gone; a null
                // list just skips the notification.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and invalidation tracking is started before user
                // callbacks run, so those callbacks see a database with its tracker ready.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before migrating; the Quotes table itself is not FTS,
                // so this matters only if such triggers exist.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // The expected layout mirrors createAllTables: the boolean is notNull and the int
                // is the primary-key position, so quotesID (true, 1) is the sole key column and
                // contentType (true, 0) is a required non-key column.
                final HashMap<String, TableInfo.Column> _columnsQuotes = new HashMap<String, TableInfo.Column>(7);
                _columnsQuotes.put("quotesFull", new TableInfo.Column("quotesFull", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuotes.put("quotesAuthorName", new TableInfo.Column("quotesAuthorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuotes.put("quotesTag", new TableInfo.Column("quotesTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuotes.put("quotesDate", new TableInfo.Column("quotesDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuotes.put("quotesImageAddress", new TableInfo.Column("quotesImageAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuotes.put("contentType", new TableInfo.Column("contentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuotes.put("quotesID", new TableInfo.Column("quotesID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuotes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuotes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuotes = new TableInfo("Quotes", _columnsQuotes, _foreignKeysQuotes, _indicesQuotes);
                final TableInfo _existingQuotes = TableInfo.read(_db, "Quotes");
                // Any difference in columns, types, nullability, key, foreign keys or indices
                // fails validation, and the message shows both layouts.
                if (! _infoQuotes.equals(_existingQuotes)) {
                    return new RoomOpenHelper.ValidationResult(false, "Quotes(utils.Quotes).\n"
                            + " Expected:\n" + _infoQuotes + "\n"
                            + " Found:\n" + _existingQuotes);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "143d563412dd7932bb46f952d60fcfa5", "c3e4cfddef1eab8d53fe706ece805977");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration builds the helper, so the callback above runs
        // whenever that helper opens, creates or upgrades the named file.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or views, so only writes to Quotes are tracked.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Quotes");
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread because the delete, checkpoint and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Quotes`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when the delete throws, so the transaction is always closed; if
            // setTransactionSuccessful was not reached, the delete is rolled back.
            super.endTransaction();
            // Checkpoints the write-ahead log so the deleted pages reach the main file before
            // VACUUM compacts it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public QuotesDao quotesDao() {
        // Once the DAO exists, this fast path skips the lock; the second check inside the lock
        // stops two racing threads from each building one.
        if (_quotesDao != null) {
            return _quotesDao;
        } else {
            synchronized(this) {
                if(_quotesDao == null) {
                    _quotesDao = new QuotesDao_Impl(this);
                }
                return _quotesDao;
            }
        }
    }
}
