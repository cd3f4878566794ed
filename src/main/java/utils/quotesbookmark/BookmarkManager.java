/*
 * Moves locally stored bookmarks to Firestore and keeps in-process lookup maps that tell whether a
 * story or quote is bookmarked. Each migration reads its local store inside an AsyncTask. Its
 * onPostExecute then calls the matching start method on the main thread, which stamps descending
 * times on the list and hands it to FireBaseHandler. The SettingManager status flag is set only
 * when the list is empty or the upload reports success. The static fetch methods fill
 * bookmarkedArticleMap and bookmarkedFeedMap from Firestore when a FirebaseAuth user is signed in,
 * and from the local stores otherwise. Firestore entries and the add helpers key by the web id
 * when it is non-empty and by the story or quote id otherwise; local reads key by the id alone.
 */
package utils.quotesbookmark;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.ConstantValue;
import utils.DataBaseHelper;
import utils.FireBaseHandler;
import utils.Quotes;
import utils.SettingManager;
import utils.Story;

/**
 * Instance members hold per-run migration lists, while the two static maps are shared by every
 * caller in the process.
 */
public class BookmarkManager {

    Context context;
     /**
      * Filled by ReadQuotes off the main thread and uploaded by startFeedMigration; it is appended
      * to and never cleared, so it belongs to one migration run of this instance.
      */
     ArrayList<Quotes> quotesArrayList=new ArrayList<>();
     ArrayList<Story> storyArrayList=new ArrayList<>();
    /**
     * Key is a story's web id or story id, and the value is always the story id; entries persist
     * until removed, and fetches add to the map without clearing it.
     */
    public static Map<String, String> bookmarkedArticleMap = new HashMap<>();
    // Synchronized: fetchSqlFeedBookmarkList fills it on a background thread.
    public static Map<String, String> bookmarkedFeedMap = Collections.synchronizedMap(new HashMap<String, String>());

    public BookmarkManager(Context context) {
        this.context = context;
    }

    /**
     * Returns at once; the local read and the upload finish later, and the outcome is visible only
     * through SettingManager's article migration status.
     */
    public void initiateArticleBookmarkMigration(){
        getAllBookmarkArticle();
    }

    private void getAllBookmarkArticle() {
        class ReadArticleBookmark extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... voids) {
                // Runs off the main thread, so the DataBaseHelper read does not block the UI.
                ArrayList<Story> storyArrayListTemp=new ArrayList<>();
                DataBaseHelper Db=new DataBaseHelper(context);
                storyArrayListTemp=Db.getAllStories();

                // A null result leaves storyArrayList empty, so startArticleMigration then marks
                // the migration done without uploading.
                if(storyArrayListTemp != null) {
                    // Reversal before stamping decides which story gets the latest time: rows read
                    // as [A, B, C] become [C, B, A], and C is then stamped highest.
                    Collections.reverse(storyArrayListTemp);
                    for(Story mStory:storyArrayListTemp){
                        mStory.setContentType(ConstantValue.storyBookmarkContentType);
                        // Fills the web id from the author-name field before upload, so the
                        // uploaded story carries it.
                        checkWebId(mStory);
                    }
                    // Written here in the background and read in onPostExecute; AsyncTask runs
                    // onPostExecute after doInBackground returns, so the list is complete by then.
                    storyArrayList.addAll(storyArrayListTemp);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the main thread, so the upload starts from there.
                startArticleMigration();
            }
        }

        new ReadArticleBookmark().execute();
    }

    /**
     * Public, so it can also be called directly; it uploads whatever storyArrayList holds at that
     * moment.
     */
    public void startArticleMigration(){
        if(storyArrayList==null){
            return;
        }

        // Nothing to upload counts as a finished migration.
        if(storyArrayList.size()<=0){
            SettingManager.setArticleBookmarkMigrationStatus(context,true);
            return;
        }

        // Give every story a distinct, descending time so the list order is kept
        long time=System.currentTimeMillis();
        for(int i=0;i<storyArrayList.size();i++){
            // For example, with time 1000 and three stories the times are 1000, 999 and 998.
            storyArrayList.get(i).setPushNotificationTime(time-i);
        }

        // Only onStoryUpload matters for migration; the download callbacks are left empty.
        new FireBaseHandler().migrateArticleBookmark(storyArrayList, new FireBaseHandler.OnStorylistener() {
            @Override
            public void onStoryUpload(boolean isSuccessful) {
                // As on the feed path, the status is set only on success, so a failed upload is
                // tried again at the next sign-in.
                if(isSuccessful){
                    SettingManager.setArticleBookmarkMigrationStatus(context,true);
                }
            }

            @Override
            public void onStoryDownLoad(Story mStory, boolean isSuccessful) {

            }

            @Override
            public void onStoryListDownLoad(ArrayList<Story> story, boolean isSuccessful) {

            }
        });
    }

    /**
     * Clears every row DataBaseHelper keeps for bookmarks on a new thread; the caller gets no
     * signal when it finishes.
     */
    private void deleteAllBookmarkArticle() {
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                DataBaseHelper Db = new DataBaseHelper(context);
                Db.deleteAllBookmarks();
            }
        });
        thread.start();
    }

    /**
     * Reads the author-name string as a URI and copies its webArticleID query parameter into the
     * web id. Uri.getQueryParameter returns null when the parameter is absent, so the web id
     * becomes null. A null or empty author field leaves the web id untouched.
     */
    private void checkWebId(Story mStory) {
        if(mStory.getStoryAuthorNAme()!=null && !mStory.getStoryAuthorNAme().isEmpty()) {
            Uri uri = Uri.parse(mStory.getStoryAuthorNAme());
            mStory.setWebId(uri.getQueryParameter("webArticleID"));
        }
    }

    
    /////////////////////////////////////////////////////////////////////////////
    /********************** Feed Bookmark Migration code Start***************/
    /////////////////////////////////////////////////////////////////////////////


    public void initiateFeedBookmarkMigration(){
        // Starts the feed read; the upload runs from ReadQuotes.onPostExecute once the read
        // completes.
        getQuotesBookmark(ConstantValue.quotesContentType,ConstantValue.webQuotesContentType);
    }

    private void getQuotesBookmark(final String contentType, final String contentType2) {
        class ReadQuotes extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... voids) {
                // Reads every row of the Room Quotes table through QuotesDatabaseClient, off the
                // main thread.
                List<Quotes> quotesListTemp =
                        QuotesDatabaseClient.getInstance(context.getApplicationContext()).getAppDatabase()
                                .quotesDao()
                                .getAll();

                // Appends rather than replaces, so a second run on the same instance adds the rows
                // again.
                quotesArrayList.addAll(new ArrayList<Quotes>(quotesListTemp));
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // Unlike the article path, the reversal happens here on the main thread after the
                // read, not in doInBackground.
                Collections.reverse(quotesArrayList);
                startFeedMigration();
            }
        }

        new ReadQuotes().execute();
    }

    /**
     * Empties the Room Quotes table on a new thread without waiting for it to finish.
     */
    private void deleteAllQuotesBookmark() {
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                QuotesDatabaseClient.getInstance(context.getApplicationContext()).getAppDatabase()
                        .quotesDao()
                        .deleteAllQuoteBookmark();
            }
        });
        thread.start();
    }

    /**
     * Reads only quotesArrayList, so calling it before ReadQuotes has finished sees an empty list
     * and marks the migration done.
     */
    public void startFeedMigration(){
        long time=System.currentTimeMillis();

        if(quotesArrayList.size()<=0){
            SettingManager.setFeedBookmarkMigrationStatus(context,true);
            return;
        }

        // Give every quote a distinct, descending time so the list order is kept
        for(int i=0;i<quotesArrayList.size();i++){
            // For example, with time 5000 and two quotes the times are 5000 and 4999.
            quotesArrayList.get(i).setTimeInMillis(time-i);
        }

        new FireBaseHandler().migrateFeedBookmark(quotesArrayList, new FireBaseHandler.OnQuoteslistener() {
            @Override
            public void onQuotesDownLoad(Quotes mQuotes, boolean isSuccessful) {

            }

            @Override
            public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayListTemp, boolean isSuccessful) {

            }

            @Override
            public void onQuotesUpload(boolean isSuccessful) {
                // A failed upload leaves the feed status unset.
                if(isSuccessful){
                    SettingManager.setFeedBookmarkMigrationStatus(context,true);
                }
            }
        });
    }


    /*************************Fetch From Fire Store Start****************************/

    public static void fetchFireStoreArticleBookmarkList(Context mContext){
        if(FirebaseAuth.getInstance().getCurrentUser() == null){
            fetchSqlArticleBookmarkList(mContext);
            return;
        }
        // The map is filled later from the callback, so lookups made before it fires see only
        // earlier entries.
        new FireBaseHandler().downloadBookmarkListFireStore(1000, new FireBaseHandler.OnStorylistener() {
            @Override
            public void onStoryUpload(boolean isSuccessful) {

            }

            @Override
            public void onStoryDownLoad(Story mStory, boolean isSuccessful) {

            }

            @Override
            public void onStoryListDownLoad(ArrayList<Story> story, boolean isSuccessful) {

                if(story!=null){
                    for(Story mStory:story){
                        // Example: a story with web id "w1" and story id "s1" stores w1 → s1; with
                        // an empty web id it stores s1 → s1.
                        if(mStory.getWebId()!=null && !mStory.getWebId().isEmpty()){
                            bookmarkedArticleMap.put(mStory.getWebId(),mStory.getStoryID());
                        }else {
                            bookmarkedArticleMap.put(mStory.getStoryID(),mStory.getStoryID());
                        }
                    }
                }

            }
        });
    }

    /**
     * Reads DataBaseHelper on the calling thread and keys each story by its story id only, so web
     * ids are never keys here.
     */
    public static void fetchSqlArticleBookmarkList(Context mContext){
        ArrayList<Story> storyArrayListTemp=new ArrayList<>();
        DataBaseHelper Db=new DataBaseHelper(mContext);
        storyArrayListTemp=Db.getAllStories();
        Collections.reverse(storyArrayListTemp);
        for(Story mStory:storyArrayListTemp){
            mStory.setContentType(ConstantValue.storyBookmarkContentType);
            bookmarkedArticleMap.put(mStory.getStoryID(),mStory.getStoryID());
        }
    }

    /**
     * Checks the web id first, then the story id. A story stored as w1 → s1 but looked up with a
     * null web id and id s1 reports false, because s1 is not a key. Any exception, such as a null
     * story, is printed and yields false.
     */
    public static boolean getArticleBookmarkStatus(Story mStory){
        try{
            if(bookmarkedArticleMap.containsKey(mStory.getWebId())){
                return true;
            }else {
                return bookmarkedArticleMap.containsKey(mStory.getStoryID());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removes at most one key, preferring the web id; a story held under both keys keeps its id
     * entry.
     */
    public static void removeArticleBookmarkKey(Story mStory){
        try{
            if(bookmarkedArticleMap.containsKey(mStory.getWebId())){
                bookmarkedArticleMap.remove(mStory.getWebId());
            }else if(bookmarkedArticleMap.containsKey(mStory.getStoryID())){
                bookmarkedArticleMap.remove(mStory.getStoryID());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses the same key rule as the Firestore downloads, so a later status check with the same web
     * id finds it.
     */
    public static void addArticleBookmarkKey(Story mStory){
        try{
            if(mStory.getWebId()!=null && !mStory.getWebId().isEmpty()) {
                bookmarkedArticleMap.put(mStory.getWebId(),mStory.getStoryID());
            }else {
                bookmarkedArticleMap.put(mStory.getStoryID(),mStory.getStoryID());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns a key, not the stored value. With map w1 → s1 and a story (id s1, web w1), s1 is not
     * a key, so the result is "w1". If the chosen key is null, it falls back to the story id, then
     * the web id, and finally returns null.
     */
    public static String getArticleBookmarkId(Story mStory){
        try{
            String bookmarkKey = null;
            if(bookmarkedArticleMap.containsKey(mStory.getStoryID())){
                bookmarkKey = mStory.getStoryID();
            }else {
                bookmarkKey = mStory.getWebId();
            }

            if(bookmarkKey!=null){
                return bookmarkKey;
            }else if(mStory.getStoryID()!=null){
                return  mStory.getStoryID();
            }else if(mStory.getWebId()!=null){
                return mStory.getWebId();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same flow as the article fetch, but the signed-out path reads Room asynchronously.
     */
    public static void fetchFireStoreFeedBookmarkList(Context mContext) {
        if(FirebaseAuth.getInstance().getCurrentUser() == null){
            fetchSqlFeedBookmarkList(mContext);
            return;
        }

        // Results arrive in onQuotesListDownLoad; the other callbacks are empty here.
        new FireBaseHandler().downloadFeedBookmarkListFireStore(1000, new FireBaseHandler.OnQuoteslistener() {
            @Override
            public void onQuotesDownLoad(Quotes mQuotes, boolean isSuccessful) {

            }

            @Override
            public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayListList, boolean isSuccessful) {
                if(quotesArrayListList!=null){
                    for(Quotes mQuotes:quotesArrayListList){
                        // Example: a quote with web id "q9" and id "7" stores q9 → 7; an empty web
                        // id stores 7 → 7.
                        if(mQuotes.getWebId()!=null && !mQuotes.getWebId().isEmpty()){
                            bookmarkedFeedMap.put(mQuotes.getWebId(),mQuotes.getQuotesID());
                        }else {
                            bookmarkedFeedMap.put(mQuotes.getQuotesID(),mQuotes.getQuotesID());
                        }
                    }
                }
            }

            @Override
            public void onQuotesUpload(boolean isSuccessful) {

            }
        });
    }

    /**
     * Keys by quote id only. The map is written from the AsyncTask's background thread, which is
     * why it is wrapped as a synchronized map.
     */
    public static void fetchSqlFeedBookmarkList(final Context context){
        class ReadQuotes extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... voids) {
                List<Quotes> quotesListTemp =
                        QuotesDatabaseClient.getInstance(context).getAppDatabase()
                                .quotesDao()
                                .getAll();
                ArrayList<Quotes> quotesArrayListTemp=new ArrayList<>(quotesListTemp);
                Collections.reverse(quotesArrayListTemp);
                for(Quotes mQuotes:quotesArrayListTemp){
                    // These changes apply to the freshly read objects only; nothing writes them
                    // back to the table.
                    mQuotes.setQuotesLikes(-1);
                    mQuotes.setBookmarked(true);
                    bookmarkedFeedMap.put(mQuotes.getQuotesID(),mQuotes.getQuotesID());
                }

                return null;
            }

            /**
             * Gives callers no completion signal, so getFeedBookmarkStatus may report false until
             * doInBackground has filled the map.
             */
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }

        new ReadQuotes().execute();
    }

    /**
     * Mirrors getArticleBookmarkStatus: web id first, then quote id, and false on any exception.
     */
    public static boolean getFeedBookmarkStatus(Quotes mQuotes) {
        try{
            if(bookmarkedFeedMap.containsKey(mQuotes.getWebId())){
                return true;
            }else {
                return bookmarkedFeedMap.containsKey(mQuotes.getQuotesID());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removes at most one key, preferring the web id.
     */
    public static void removeFeedBookmarkKey(Quotes mQuotes) {
        try{
            if(bookmarkedFeedMap.containsKey(mQuotes.getWebId())){
                bookmarkedFeedMap.remove(mQuotes.getWebId());
            }else if(bookmarkedFeedMap.containsKey(mQuotes.getQuotesID())){
                bookmarkedFeedMap.remove(mQuotes.getQuotesID());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same key rule as fetchFireStoreFeedBookmarkList.
     */
    public static void addFeedBookmarkKey(Quotes mQuotes) {
        try{
            if(mQuotes.getWebId()!=null && !mQuotes.getWebId().isEmpty()) {
                bookmarkedFeedMap.put(mQuotes.getWebId(),mQuotes.getQuotesID());
            }else {
                bookmarkedFeedMap.put(mQuotes.getQuotesID(),mQuotes.getQuotesID());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Mirrors getArticleBookmarkId: a quote id that is a key is returned first, otherwise the web
     * id, then the fallbacks, and null if every one is null.
     */
    public static String getFeedBookmarkId(Quotes mQuotes) {
        try{
            String bookmarkKey = null;
            if(bookmarkedFeedMap.containsKey(mQuotes.getQuotesID())){
                bookmarkKey = mQuotes.getQuotesID();
            }else {
                bookmarkKey = mQuotes.getWebId();
            }

            if(bookmarkKey!=null){
                return bookmarkKey;
            }else if(mQuotes.getQuotesID()!=null){
                return  mQuotes.getQuotesID();
            }else if(mQuotes.getWebId()!=null){
                return mQuotes.getWebId();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }
}
