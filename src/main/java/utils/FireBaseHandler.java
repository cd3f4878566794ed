/*
 * Reads and writes the app's Firestore data and reports each outcome once to a caller's listener.
 * Public methods only choose a collection and a cursor, and private helpers build the query.
 * userCollection resolves UserData/{uid}/{name} for the current sign-in and yields null when there
 * is none. setUserDocument, deleteUserDocument, storyPage and feedPage turn that null into a
 * failed Task. downloadStoryList and downloadQuotesList then map each QuerySnapshot to model
 * objects. The class keeps no state, so every call sees the sign-in of that moment.
 */
package utils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import utils.datamodel.AudioPod;
import utils.datamodel.ChannelDetails;

/**
 * The app's Firestore data: quotes, tips, notifications, pods and channels for everyone, and under
 * UserData/{uid} the signed-in user's bookmarks, history and likes. Lists come newest first, and
 * a cursor carries a page on from the last item shown. Every listener is called once, with whether
 * the call succeeded; without a signed-in user, the user's own data fails.
 */
public class FireBaseHandler {

    /**
     * Top-level collections are read by everyone; the names from USER_DATA down are resolved per
     * user through userCollection.
     */
    private static final String QUOTES = "quotes";
    private static final String TIPS = "tips";
    private static final String NOTIFICATIONS = "notifications";
    private static final String FEED_NOTIFICATIONS = "feedNotifications";
    private static final String PODS = "pods";
    private static final String CHANNELS = "channels";
    /**
     * Holds one document per uid, which carries the mailId field and the per-user subcollections.
     */
    private static final String USER_DATA = "UserData";
    private static final String ARTICLE_BOOKMARKS = "bookmarks";
    private static final String FEED_BOOKMARKS = "feedBookmarks";
    private static final String ARTICLE_READS = "readArticles";
    private static final String ARTICLE_LIKES = "likedArticles";
    private static final String FEED_LIKES = "likedFeeds";

    // Stories are ordered by this time, feeds by timeInMillis.
    private static final String STORY_TIME = "pushNotificationTime";
    /**
     * Also orders pods, feed notifications and the quotes picked by time.
     */
    private static final String FEED_TIME = "timeInMillis";

    /**
     * There is nothing to set up: each call fetches the FirebaseAuth and FirebaseFirestore
     * instances afresh.
     */
    public FireBaseHandler() {
    }

    // ARTICLES OF THE USER

    public void downloadArticleReadListFireStore(int limit, OnStorylistener onStorylistener) {
        // First page: a null cursor makes storyPage skip startAfter, so the newest items come
        // first.
        downloadStoryList(storyPage(userCollection(ARTICLE_READS), limit, null), onStorylistener);
    }

    public void downloadArticleReadListFireStore(int limit, long cursorTime, OnStorylistener onStorylistener) {
        // The long cursor is boxed to Long, and storyPage uses startAfter, so an item stamped
        // exactly cursorTime is not shown again. With the last item shown at 5000, the page starts
        // with the first item below 5000.
        downloadStoryList(storyPage(userCollection(ARTICLE_READS), limit, cursorTime), onStorylistener);
    }

    public void downloadArticleLikeListFireStore(int limit, OnStorylistener onStorylistener) {
        downloadStoryList(storyPage(userCollection(ARTICLE_LIKES), limit, null), onStorylistener);
    }

    public void downloadArticleLikeListFireStore(int limit, long cursorTime, OnStorylistener onStorylistener) {
        downloadStoryList(storyPage(userCollection(ARTICLE_LIKES), limit, cursorTime), onStorylistener);
    }

    public void downloadBookmarkListFireStore(int limit, OnStorylistener onStorylistener) {
        downloadStoryList(storyPage(userCollection(ARTICLE_BOOKMARKS), limit, null), onStorylistener);
    }

    public void downloadBookmarkListFireStore(int limit, long cursorTime, OnStorylistener onStorylistener) {
        downloadStoryList(storyPage(userCollection(ARTICLE_BOOKMARKS), limit, cursorTime), onStorylistener);
    }

    /**
     * Each story is kept under its web id, else its own id, as BookmarkManager keys them.
     */
    public void migrateArticleBookmark(ArrayList<Story> storyArrayList, final OnStorylistener onStorylistener) {
        // All writes start at once and are gathered by Tasks.whenAll, which succeeds only if every
        // write does. An empty list gives an already finished whenAll and so true. When nobody is
        // signed in the writes fail and the listener gets false, unless the list is empty.
        List<Task<Void>> uploads = new ArrayList<>();
        for (Story story : storyArrayList) {
            uploads.add(setUserDocument(ARTICLE_BOOKMARKS, documentId(story.getWebId(), story.getStoryID()), story));
        }
        Tasks.whenAll(uploads).addOnCompleteListener(task -> onStorylistener.onStoryUpload(task.isSuccessful()));
    }

    /**
     * Each story is kept under its web id, else its own id: the id that
     * deleteArticleBookmarkFireStore is given.
     */
    public void uploadArticleBookmarkFireStore(Story story, final OnStorylistener onStorylistener) {
        // set replaces the whole document, so bookmarking the same story twice leaves one entry
        // holding the latest fields.
        setUserDocument(ARTICLE_BOOKMARKS, documentId(story.getWebId(), story.getStoryID()), story)
                .addOnCompleteListener(task -> onStorylistener.onStoryUpload(task.isSuccessful()));
    }

    public void deleteArticleBookmarkFireStore(String bookmarkId, final OnStorylistener onStorylistener) {
        // Firestore reports success for deleting a document that does not exist, so an unknown id
        // still yields true.
        deleteUserDocument(ARTICLE_BOOKMARKS, bookmarkId)
                .addOnCompleteListener(task -> onStorylistener.onStoryUpload(task.isSuccessful()));
    }

    /**
     * The reader adds each article read, and each one liked, to the signed-in user's history,
     * ordered by pushNotificationTime: the time it happened.
     */
    public void uploadArticleReadFireStore(Story story) {
        uploadArticleHistory(ARTICLE_READS, story);
    }

    public void uploadArticleLikeFireStore(Story story) {
        uploadArticleHistory(ARTICLE_LIKES, story);
    }

    private static void uploadArticleHistory(String collection, Story story) {
        // The time is set on the caller's own Story, so the caller sees the new value too. Because
        // the key stays the same, reading an article again overwrites its entry and moves it to
        // the top of the newest-first list.
        story.setPushNotificationTime(System.currentTimeMillis());
        // No listener is attached and the Task is dropped, so a failed write, including the
        // signed-out case, goes unreported.
        setUserDocument(collection, documentId(story.getWebId(), story.getStoryID()), story);
    }

    // NOTIFICATIONS

    public void downloadNotificationList(int limit, OnStorylistener onStorylistener) {
        // Hands the call to downloadNotificationListFirestore and gives the same result.
        downloadNotificationListFirestore(limit, onStorylistener);
    }

    public void downloadNotificationListFirestore(int limit, OnStorylistener onStorylistener) {
        // This is a top-level collection, so it works without anyone signed in.
        downloadStoryList(storyPage(FirebaseFirestore.getInstance().collection(NOTIFICATIONS), limit, null), onStorylistener);
    }

    public void downloadNotificationListFirestore(int limit, long pushNotificationTime, OnStorylistener onStorylistener) {
        downloadStoryList(storyPage(FirebaseFirestore.getInstance().collection(NOTIFICATIONS), limit, pushNotificationTime), onStorylistener);
    }

    public void downloadFeedNotificationListFirestore(int limit, OnQuoteslistener onQuoteslistener) {
        // Feed notifications are ordered by timeInMillis and come back as Quotes; only a first
        // page is offered.
        downloadQuotesList(feedPage(FirebaseFirestore.getInstance().collection(FEED_NOTIFICATIONS), limit, null), onQuoteslistener);
    }

    // FEEDS OF THE USER

    public void downloadFeedLikeListFireStore(int limit, OnQuoteslistener onQuoteslistener) {
        // Ordered by the timeInMillis each liked Quotes already carried when
        // uploadFeedLikeFireStore stored it; unlike article history, nothing stamps the time here.
        downloadQuotesList(feedPage(userCollection(FEED_LIKES), limit, null), onQuoteslistener);
    }

    /**
     * The cursor is taken as the newest time to include.
     */
    public void downloadFeedLikeListFireStore(int limit, long cursorTime, OnQuoteslistener onQuoteslistener) {
        downloadQuotesList(feedPage(userCollection(FEED_LIKES), limit, cursorTime), onQuoteslistener);
    }

    public void downloadFeedBookmarkListFireStore(int limit, OnQuoteslistener onQuoteslistener) {
        downloadQuotesList(feedPage(userCollection(FEED_BOOKMARKS), limit, null), onQuoteslistener);
    }

    /**
     * The cursor is taken as the newest time to include.
     */
    public void downloadFeedBookmarkListFireStore(int limit, long cursorTime, OnQuoteslistener onQuoteslistener) {
        downloadQuotesList(feedPage(userCollection(FEED_BOOKMARKS), limit, cursorTime), onQuoteslistener);
    }

    /**
     * Each feed is kept under its web id, else its own id: the id that deleteFeedBookmarkFireStore
     * is given.
     */
    public void uploadFeedBookmarkFireStore(Quotes quotes, final OnQuoteslistener onQuoteslistener) {
        // set on the same key overwrites, so each feed has one entry.
        setUserDocument(FEED_BOOKMARKS, documentId(quotes.getWebId(), quotes.getQuotesID()), quotes)
                .addOnCompleteListener(task -> onQuoteslistener.onQuotesUpload(task.isSuccessful()));
    }

    public void deleteFeedBookmarkFireStore(String bookmarkId, final OnQuoteslistener onQuoteslistener) {
        deleteUserDocument(FEED_BOOKMARKS, bookmarkId)
                .addOnCompleteListener(task -> onQuoteslistener.onQuotesUpload(task.isSuccessful()));
    }

    public void migrateFeedBookmark(ArrayList<Quotes> quotesArrayList, final OnQuoteslistener onQuoteslistener) {
        // Same pattern as migrateArticleBookmark: the listener gets true only if every write
        // succeeds, and true for an empty list.
        List<Task<Void>> uploads = new ArrayList<>();
        for (Quotes quotes : quotesArrayList) {
            uploads.add(setUserDocument(FEED_BOOKMARKS, documentId(quotes.getWebId(), quotes.getQuotesID()), quotes));
        }
        Tasks.whenAll(uploads).addOnCompleteListener(task -> onQuoteslistener.onQuotesUpload(task.isSuccessful()));
    }

    public void uploadFeedLikeFireStore(Quotes quotes, final OnUploadListener onUploadListener) {
        // The stored timeInMillis is whatever the Quotes holds, and feedPage orders the likes by
        // it.
        setUserDocument(FEED_LIKES, documentId(quotes.getWebId(), quotes.getQuotesID()), quotes)
                .addOnCompleteListener(task -> onUploadListener.onUploadCompleted(task.isSuccessful()));
    }

    /**
     * Keeps the signed-in user's mail id on their UserData document.
     */
    public void uploadUserMailId() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            // set replaces this document's fields with mailId alone; the subcollections below it
            // are separate documents and stay. A user without an email stores null.
            FirebaseFirestore.getInstance().collection(USER_DATA).document(user.getUid())
                    .set(Collections.singletonMap("mailId", user.getEmail()));
        }
    }

    // QUOTES AND TIPS

    /**
     * Ordered by id, newest first; a page with a cursor starts after that id.
     */
    public void downloadQuotesist(int limit, OnQuoteslistener onQuoteslistener) {
        downloadQuotesList(idPage(QUOTES, limit, null), onQuoteslistener);
    }

    public void downloadQuotesist(int limit, String lastQuotesID, OnQuoteslistener onQuoteslistener) {
        // idPage applies startAfter, so the item whose id is lastQuotesID is not returned again.
        downloadQuotesList(idPage(QUOTES, limit, lastQuotesID), onQuoteslistener);
    }

    public void downloadTipsList(int limit, OnQuoteslistener onQuoteslistener) {
        downloadQuotesList(idPage(TIPS, limit, null), onQuoteslistener);
    }

    public void downloadTipsList(int limit, String lastId, OnQuoteslistener onQuoteslistener) {
        downloadQuotesList(idPage(TIPS, limit, lastId), onQuoteslistener);
    }

    /**
     * The newest quotes from the given time back.
     */
    public void downloadRandomQuotesList(int limit, long randomTimeMillis, OnQuoteslistener onQuoteslistener) {
        // startAt includes quotes stamped exactly randomTimeMillis and skips every newer one.
        // Given 1000, quotes at 1200, 1000 and 800 come back as 1000, then 800.
        downloadQuotesList(FirebaseFirestore.getInstance().collection(QUOTES)
                .orderBy(FEED_TIME, Query.Direction.DESCENDING).startAt(randomTimeMillis).limit(limit).get(), onQuoteslistener);
    }

    /**
     * The most liked quotes from the given like count down.
     */
    public void downloadRandomQuotesList(int limit, int randomLikeCount, OnQuoteslistener onQuoteslistener) {
        // likePage starts at the given count: with 50, a quote with 60 likes is skipped and one
        // with 50 comes first.
        downloadQuotesList(likePage(QUOTES, limit, randomLikeCount), onQuoteslistener);
    }

    public void downloadRandomTipsList(int limit, int randomLikeCount, OnQuoteslistener onQuoteslistener) {
        downloadQuotesList(likePage(TIPS, limit, randomLikeCount), onQuoteslistener);
    }

    public void downloadQuotes(String id, OnQuoteslistener onQuoteslistener) {
        downloadQuotes(QUOTES, id, onQuoteslistener);
    }

    public void downloadTips(String id, OnQuoteslistener onQuoteslistener) {
        downloadQuotes(TIPS, id, onQuoteslistener);
    }

    /**
     * Writes the new like total.
     */
    public void uploadQuotesLikes(String id, int likes, OnLikeListener onLikeListener) {
        // update only changes an existing document, so for an id with no document the Task fails
        // and the listener gets false. The value is written as given, not added to the stored one.
        FirebaseFirestore.getInstance().collection(QUOTES).document(id).update("quotesLikes", likes)
                .addOnCompleteListener(task -> onLikeListener.onLikeUpload(task.isSuccessful()));
    }

    public void uploadTipsLikes(String id, int likes, OnLikeListener onLikeListener) {
        // Tips keep their count in the same quotesLikes field that likePage orders by.
        FirebaseFirestore.getInstance().collection(TIPS).document(id).update("quotesLikes", likes)
                .addOnCompleteListener(task -> onLikeListener.onLikeUpload(task.isSuccessful()));
    }

    // PODS AND CHANNELS

    public void downloadPodsListFirestore(int limit, OnPodsListener onPodsListener) {
        // Newest first with no cursor, so a call returns the newest limit pods.
        FirebaseFirestore.getInstance().collection(PODS).orderBy(FEED_TIME, Query.Direction.DESCENDING).limit(limit).get()
                .addOnCompleteListener(task -> onPodsListener.onPodListDownload(task.isSuccessful()
                        ? new ArrayList<>(task.getResult().toObjects(AudioPod.class)) : new ArrayList<AudioPod>(), task.isSuccessful()));
    }

    public void downloadChannelList(OnChannelListListener onChannelListListener) {
        // No order or limit: the whole channels collection, in Firestore's default order by
        // document id.
        FirebaseFirestore.getInstance().collection(CHANNELS).get()
                .addOnCompleteListener(task -> onChannelListListener.onChannelListDownload(task.isSuccessful()
                        ? new ArrayList<>(task.getResult().toObjects(ChannelDetails.class)) : new ArrayList<ChannelDetails>(), task.isSuccessful()));
    }

    // HELPERS

    /**
     * Null when nobody is signed in.
     */
    private static CollectionReference userCollection(String name) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            // Callers check for this null and return signedOut() instead of building a query.
            return null;
        }
        return FirebaseFirestore.getInstance().collection(USER_DATA).document(user.getUid()).collection(name);
    }

    private static <T> Task<T> signedOut() {
        // A failed Task keeps the callers' path the same: their completion listener still runs
        // once and reports false.
        return Tasks.forException(new IllegalStateException("Nobody is signed in"));
    }

    private static String documentId(String webId, String ownId) {
        // A null or empty web id falls back to the item's own id: webId "" with ownId "q7" gives
        // "q7".
        return webId != null && !webId.isEmpty() ? webId : ownId;
    }

    private static Task<Void> setUserDocument(String collection, String documentId, Object data) {
        CollectionReference userCollection = userCollection(collection);
        // When nobody is signed in this returns a failed Task instead of writing.
        return userCollection == null ? signedOut() : userCollection.document(documentId).set(data);
    }

    private static Task<Void> deleteUserDocument(String collection, String documentId) {
        CollectionReference userCollection = userCollection(collection);
        return userCollection == null ? signedOut() : userCollection.document(documentId).delete();
    }

    private static Task<QuerySnapshot> storyPage(CollectionReference collection, int limit, Long cursorTime) {
        if (collection == null) {
            return signedOut();
        }
        // Firestore applies the order and the cursor before the limit, whatever order the builder
        // calls take, so the page holds the limit items after the cursor.
        Query query = collection.orderBy(STORY_TIME, Query.Direction.DESCENDING).limit(limit);
        // startAfter leaves out the item at cursorTime, whereas feedPage's startAt keeps it.
        return (cursorTime == null ? query : query.startAfter(cursorTime)).get();
    }

    /**
     * Feed callers hand the last time shown less 1 ms, so their cursor is included.
     */
    private static Task<QuerySnapshot> feedPage(CollectionReference collection, int limit, Long cursorTime) {
        if (collection == null) {
            return signedOut();
        }
        // Here the cursor is compared with timeInMillis, not pushNotificationTime.
        Query query = collection.orderBy(FEED_TIME, Query.Direction.DESCENDING).limit(limit);
        return (cursorTime == null ? query : query.startAt(cursorTime)).get();
    }

    private static Task<QuerySnapshot> idPage(String collection, int limit, String lastId) {
        Query query = FirebaseFirestore.getInstance().collection(collection)
                .orderBy("quotesID", Query.Direction.DESCENDING).limit(limit);
        return (lastId == null ? query : query.startAfter(lastId)).get();
    }

    private static Task<QuerySnapshot> likePage(String collection, int limit, int likeCount) {
        // There is no null case: a like count is always given, and startAt keeps items with
        // exactly that many likes.
        return FirebaseFirestore.getInstance().collection(collection)
                .orderBy("quotesLikes", Query.Direction.DESCENDING).startAt(likeCount).limit(limit).get();
    }

    private static void downloadStoryList(Task<QuerySnapshot> query, final OnStorylistener onStorylistener) {
        // On success the list may hold fewer than limit items, or none, which marks the end of the
        // collection. On failure the list is empty and the flag is false, so callers tell the two
        // apart by the flag.
        query.addOnCompleteListener(task -> onStorylistener.onStoryListDownLoad(task.isSuccessful()
                ? new ArrayList<>(task.getResult().toObjects(Story.class)) : new ArrayList<Story>(), task.isSuccessful()));
    }

    private static void downloadQuotesList(Task<QuerySnapshot> query, final OnQuoteslistener onQuoteslistener) {
        query.addOnCompleteListener(task -> onQuoteslistener.onQuotesListDownLoad(task.isSuccessful()
                ? new ArrayList<>(task.getResult().toObjects(Quotes.class)) : new ArrayList<Quotes>(), task.isSuccessful()));
    }

    private static void downloadQuotes(String collection, String id, final OnQuoteslistener onQuoteslistener) {
        FirebaseFirestore.getInstance().collection(collection).document(id).get()
                .addOnCompleteListener(task -> {
                    // toObject gives null for a document that does not exist, so a missing id
                    // reports (null, false), like a failed read.
                    Quotes quotes = task.isSuccessful() ? task.getResult().toObject(Quotes.class) : null;
                    onQuoteslistener.onQuotesDownLoad(quotes, quotes != null);
                });
    }

    // LISTENERS

    public interface OnQuoteslistener {
        /**
         * One listener type serves list, single-item and upload calls, and each method here
         * invokes just one of its methods.
         */
        void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayList, boolean isSuccessful);

        void onQuotesDownLoad(Quotes quotes, boolean isSuccessful);

        void onQuotesUpload(boolean isSuccessful);
    }

    public interface OnStorylistener {
        void onStoryListDownLoad(ArrayList<Story> storyArrayList, boolean isSuccessful);

        void onStoryDownLoad(Story story, boolean isSuccessful);

        void onStoryUpload(boolean isSuccessful);
    }

    public interface OnLikeListener {
        void onLikeUpload(boolean isSuccessful);
    }

    public interface OnUploadListener {
        void onUploadCompleted(boolean isSuccessful);
    }

    public interface OnPodsListener {
        void onPodListDownload(ArrayList<AudioPod> audioPodArrayList, boolean isSuccessful);
    }

    public interface OnChannelListListener {
        /**
         * isAvailable carries task.isSuccessful(), as isSuccessful does in the other listeners.
         */
        void onChannelListDownload(ArrayList<ChannelDetails> channelDetailsArrayList, boolean isAvailable);
    }
}
