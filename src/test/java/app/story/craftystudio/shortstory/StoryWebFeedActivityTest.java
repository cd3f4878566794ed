package app.story.craftystudio.shortstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import utils.ConstantValue;
import utils.FireBaseHandler;
import utils.LooperWait;
import utils.SettingManager;
import utils.Story;
import utils.WordPressStandIn;
import utils.admobnativeads.NativeAdHolder;
import utils.quotesbookmark.BookmarkManager;

@RunWith(RobolectricTestRunner.class)
public class StoryWebFeedActivityTest {

    @Rule
    public final WordPressStandIn wordPress = new WordPressStandIn();

    @After
    public void clearSharedState() {
        // Set back to null so that a list placed by one test is not seen by the next.
        ConstantValue.globalStoryArrayList = null;
        // A user signed in by one test would otherwise carry into the skipped-login and signed-out
        // paths of later tests.
        FirebaseAuth.getInstance().signOut();
        SettingManager.resetEnableUserHistory();
        BookmarkManager.bookmarkedArticleMap.clear();
    }

    private static Story story(String title, String text) {
        Story story = new Story();
        story.setStoryTitle(title);
        story.setStoryFull(text);
        story.setStoryUrl("https://www.storysite.example/" + title);
        return story;
    }

    private static StoryWebFeedActivity open(Intent intent) {
        // setClass aims the intent at the activity, so callers only add extras. setup() then runs
        // the activity through create, start and resume.
        intent.setClass(RuntimeEnvironment.getApplication(), StoryWebFeedActivity.class);
        return Robolectric.buildActivity(StoryWebFeedActivity.class, intent).setup().get();
    }

    private static String title(StoryWebFeedActivity activity) {
        return ((TextView) activity.findViewById(R.id.storyFeedActivity_title_textView)).getText().toString();
    }

    private static String text(StoryWebFeedActivity activity) {
        WebView webView = activity.findViewById(R.id.storyFeedActivity_bottom_webview);
        // The body is handed to the WebView as a data string, so the shadow returns the raw HTML
        // from the last loadDataWithBaseURL call.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void feedArticleOpensWithItsTitleAndTextAndSharesItsLink() {
        StoryWebFeedActivity activity = open(new Intent().putExtra("story", story("Morning", "<p>Start small.</p>")));

        assertEquals("Morning", title(activity));
        assertEquals("<p>Start small.</p>", text(activity));
        activity.findViewById(R.id.storyFeedActivity_bottom_share_imageView).performClick();
        // The share button starts a chooser. The ACTION_SEND intent that was actually built sits
        // inside it under EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://www.storysite.example/Morning", share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.storyFeedActivity_whatsapp_share_imageView).performClick();
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        // The WhatsApp button sends a direct intent with its package set, not a chooser.
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("https://www.storysite.example/Morning", whatsapp.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Builds on story and adds a web id and a story id derived from it. For example, "101" gives
     * "post-101", and the body is the title wrapped in p tags.
     */
    private static Story webStory(String title, String webId) {
        Story story = story(title, "<p>" + title + "</p>");
        story.setWebId(webId);
        story.setStoryID("post-" + webId);
        return story;
    }

    @Test
    public void aSignedInBookmarkListsInBookmarksAndASecondTapRemovesIt() throws Exception {
        // Signing in before the activity opens sends the bookmark down the signed-in path.
        FirebaseAuth.getInstance().signInAnonymously();
        StoryWebFeedActivity activity = open(new Intent().putExtra("story", webStory("Kept", "101")));
        // The bookmark menu item toggles. This first click adds the bookmark, and the toast text
        // shows when the write has finished.
        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        LooperWait.until(() -> "Bookmarked".equals(ShadowToast.getTextOfLatestToast()));

        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        // A fresh BookmarkActivity reads the stored bookmarks back. The list loads asynchronously,
        // so the test waits for exactly one entry.
        LooperWait.until(() -> bookmarks.bookmarkStoryArrayList.size() == 1);
        assertEquals("Kept", ((Story) bookmarks.bookmarkStoryArrayList.get(0)).getStoryTitle());

        // A second click on the same item removes the bookmark again.
        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        LooperWait.until(() -> "Bookmark Removed".equals(ShadowToast.getTextOfLatestToast()));
        BookmarkActivity none = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        // After removal, a new BookmarkActivity shows the empty-list snackbar, which is read
        // through BookmarkAndHistoryTest's helper.
        LooperWait.until(() -> "You haven't bookmarked any Article.".equals(BookmarkAndHistoryTest.snackbarText(none)));
    }

    @Test
    public void aBookmarkAfterSkippedSignInListsInLocalBookmarks() {
        // With login skipped and no user signed in, the bookmark is kept locally. It shows up in
        // QuotesBookmarkActivity without any wait.
        SettingManager.setSkipLoginStatus(RuntimeEnvironment.getApplication(), true);
        StoryWebFeedActivity activity = open(new Intent().putExtra("story", webStory("Local", "102")));
        shadowOf(activity).clickMenuItem(R.id.action_bookmark);

        QuotesBookmarkActivity bookmarks = Robolectric.buildActivity(QuotesBookmarkActivity.class).setup().get();
        assertEquals(1, bookmarks.articlesBookmarked.size());
        assertEquals("Local", ((Story) bookmarks.articlesBookmarked.get(0)).getStoryTitle());
    }

    @Test
    public void suggestionsListTheCategorysArticlesAndARowOpensOne() throws Exception {
        Story shown = webStory("Shown", "103");
        // The category index drives which articles are listed as suggestions.
        shown.setCategoryIndex(ConstantValue.webCategoryGoalSetting);
        StoryWebFeedActivity activity = open(new Intent().putExtra("story", shown));
        RecyclerView suggestions = activity.findViewById(R.id.storyWebFeedActivity_suggestion_recyclerView);
        // Goal Setting holds four articles: the shown one is left out.
        LooperWait.until(() -> suggestions.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.storyWebFeedActivity_suggestion_cardView).getVisibility());

        // Lets pending main-looper work such as layout run. Until then
        // findViewHolderForAdapterPosition can return null.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        suggestions.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The story passed to the next screen keeps the category of the list it came from.
        Story opened = (Story) shadowOf(activity).getNextStartedActivity().getSerializableExtra("story");
        assertEquals(ConstantValue.webCategoryGoalSetting, opened.getCategoryIndex());
    }

    @Test
    public void searchResultLoadsItsTextByWebId() throws Exception {
        Story result = new Story();
        result.setStoryTitle("Turning a Wish into a Weekly Plan");
        result.setWebId("103");
        result.setStoryBookLink("https://www.storysite.example/turning-a-wish-into-a-weekly-plan/");
        StoryWebFeedActivity activity = open(new Intent().putExtra("story", result).putExtra("needToFetch", true));

        // The fetched HTML arrives asynchronously. The test waits until the WebView data contains
        // a phrase from that post.
        LooperWait.until(() -> text(activity).contains("A goal becomes real"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.storyFeedActivity_playIcon_imageview).getVisibility());
    }

    @Test
    public void previousAndNextStepThroughTheSharedListPastAds() {
        // Index 0 is First, index 1 is an ad holder and index 2 is Second. The activity steps
        // through this shared list by position.
        ConstantValue.globalStoryArrayList = new ArrayList<Object>();
        ConstantValue.globalStoryArrayList.add(story("First", "one"));
        ConstantValue.globalStoryArrayList.add(new NativeAdHolder());
        ConstantValue.globalStoryArrayList.add(story("Second", "two"));
        StoryWebFeedActivity activity = open(new Intent()
                .putExtra("story", (Story) ConstantValue.globalStoryArrayList.get(0))
                .putExtra("articleListPosition", 0));

        // At position 0 there is nothing earlier, so previous leaves First shown.
        activity.findViewById(R.id.storyWebFeedActivity_previousArticle_textView).performClick();
        assertEquals("First", title(activity));
        // Next skips the NativeAdHolder at index 1 and lands on Second at index 2, loading its
        // text "two".
        activity.findViewById(R.id.storyWebFeedActivity_nextArticle_textView).performClick();
        assertEquals("Second", title(activity));
        assertEquals("two", text(activity));
        // Previous from index 2 skips the ad again and goes back to First.
        activity.findViewById(R.id.storyWebFeedActivity_previousArticle_textView).performClick();
        assertEquals("First", title(activity));
    }

    /**
     * Calls the like-list download when liked is true and the read-list download otherwise, with a
     * page size of 20. It blocks until the listener fires and returns the first list it delivered.
     */
    private static ArrayList<Story> history(boolean liked) throws InterruptedException {
        // A list is used as the holder because the anonymous listener and the lambda can only
        // capture effectively final locals.
        ArrayList<ArrayList<Story>> result = new ArrayList<>();
        FireBaseHandler.OnStorylistener listener = new FireBaseHandler.OnStorylistener() {
            @Override
            public void onStoryListDownLoad(ArrayList<Story> storyArrayList, boolean isSuccessful) {
                result.add(storyArrayList);
            }

            @Override
            public void onStoryDownLoad(Story story, boolean isSuccessful) {
            }

            @Override
            public void onStoryUpload(boolean isSuccessful) {
            }
        };
        if (liked) {
            new FireBaseHandler().downloadArticleLikeListFireStore(20, listener);
        } else {
            new FireBaseHandler().downloadArticleReadListFireStore(20, listener);
        }
        LooperWait.until(() -> !result.isEmpty());
        return result.get(0);
    }

    @Test
    public void aSignedInReaderWithHistoryOnKeepsReadAndLikedArticles() throws Exception {
        FirebaseAuth.getInstance().signInAnonymously();
        Story read = story("Read", "<p>Kept.</p>");
        read.setWebId("101");
        // Opening the story while signed in records it as read. The like button then records it as
        // liked.
        StoryWebFeedActivity activity = open(new Intent().putExtra("story", read));
        activity.findViewById(R.id.like_shine_button).performClick();
        assertEquals("Read", history(false).get(0).getStoryTitle());
        assertEquals("Read", history(true).get(0).getStoryTitle());

        // Turns history tracking off. clearSharedState turns it back on through
        // resetEnableUserHistory.
        SettingManager.setUserHistoryTracking(activity, false);
        Story unkept = story("Unkept", "<p>Not kept.</p>");
        unkept.setWebId("102");
        open(new Intent().putExtra("story", unkept));
        // The read list still holds only "Read", so the story opened with tracking off was not
        // recorded.
        assertEquals(1, history(false).size());
    }
}
