package utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The legacy local store of article bookmarks, kept for signed-out users and for the move to
 * Firestore. Each row's author name holds a link whose webArticleID parameter is the web id.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "storyBookmarks";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_BOOKMARKS = "bookmarks";

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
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
        try (Cursor cursor = db.query(TABLE_BOOKMARKS, null, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                Story story = new Story();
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

    public void deleteAllBookmarks() {
        getWritableDatabase().delete(TABLE_BOOKMARKS, null, null);
    }
}
