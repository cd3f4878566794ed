/*
 * A SQLite helper with one table holding one row per bookmarked article, keyed by storyID.
 * addStory inserts or replaces, deleteStory removes by storyID, deleteAllBookmarks empties the
 * table, and getAllStories reads the rows back in row order. The web id has no column of its own,
 * so addStory folds it into the author-name column as a query parameter on the article URL.
 */
package utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;

/**
 * The local store of article bookmarks of users who skipped sign-in, moved to Firestore once they
 * sign in. Each row's author name holds a link whose webArticleID parameter is the web id.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "storyBookmarks";
    /**
     * onCreate runs only when the database file does not exist yet; this version number is what
     * the helper compares against the stored one.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_BOOKMARKS = "bookmarks";

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // storyID is the primary key, so each id has at most one row; addStory relies on this to
        // replace instead of duplicate.
        db.execSQL("CREATE TABLE " + TABLE_BOOKMARKS + " (storyID TEXT PRIMARY KEY, storyTitle TEXT,"
                + " storyFull TEXT, storyGenre TEXT, storyDate TEXT, storyImageAddress TEXT,"
                + " storyAuthorName TEXT, storyUrl TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every bookmark, oldest first.
     */
    public ArrayList<Story> getAllStories() {
        ArrayList<Story> stories = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Sorted by SQLite's rowid; a REPLACE deletes the old row and inserts a new one, so a
        // re-added story moves to the end. The try-with-resources block closes the cursor.
        try (Cursor cursor = db.query(TABLE_BOOKMARKS, null, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                // Only the eight columns are restored; the web id is not set and stays inside the
                // author-name link.
                Story story = new Story();
                // getColumnIndexOrThrow fails at once if a column is missing, instead of returning
                // -1.
                story.setStoryID(cursor.getString(cursor.getColumnIndexOrThrow("storyID")));
                story.setStoryTitle(cursor.getString(cursor.getColumnIndexOrThrow("storyTitle")));
                story.setStoryFull(cursor.getString(cursor.getColumnIndexOrThrow("storyFull")));
                story.setStoryGenre(cursor.getString(cursor.getColumnIndexOrThrow("storyGenre")));
                story.setStoryDate(cursor.getString(cursor.getColumnIndexOrThrow("storyDate")));
                story.setStoryImageAddress(cursor.getString(cursor.getColumnIndexOrThrow("storyImageAddress")));
                story.setStoryAuthorNAme(cursor.getString(cursor.getColumnIndexOrThrow("storyAuthorName")));
                story.setStoryUrl(cursor.getString(cursor.getColumnIndexOrThrow("storyUrl")));
                stories.add(story);
            }
        }
        return stories;
    }

    /**
     * Keeps an article, or replaces the row of the same id. A story without a web id keeps the
     * author link it came with.
     */
    public void addStory(Story story) {
        ContentValues values = new ContentValues();
        values.put("storyID", story.getStoryID());
        values.put("storyTitle", story.getStoryTitle());
        values.put("storyFull", story.getStoryFull());
        values.put("storyGenre", story.getStoryGenre());
        values.put("storyDate", story.getStoryDate());
        values.put("storyImageAddress", story.getStoryImageAddress());
        // With a web id, the URL gets a webArticleID parameter: a URL u with id 42 is stored as
        // u?webArticleID=42. Without one, the author name is stored as it came.
        values.put("storyAuthorName", story.getWebId() == null ? story.getStoryAuthorNAme()
                : Uri.parse(String.valueOf(story.getStoryUrl())).buildUpon()
                .appendQueryParameter("webArticleID", story.getWebId()).toString());
        values.put("storyUrl", story.getStoryUrl());
        // A row with the same storyID is replaced, so bookmarking twice keeps one row.
        getWritableDatabase().insertWithOnConflict(TABLE_BOOKMARKS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteStory(Story story) {
        // Rows are matched only by storyID.
        getWritableDatabase().delete(TABLE_BOOKMARKS, "storyID = ?", new String[]{story.getStoryID()});
    }

    public void deleteAllBookmarks() {
        // With no where clause, every row is deleted and the table itself stays.
        getWritableDatabase().delete(TABLE_BOOKMARKS, null, null);
    }
}
