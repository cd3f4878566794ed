package app.story.craftystudio.shortstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import utils.ConstantValue;
import utils.FireBaseHandler;
import utils.LooperWait;
import utils.SettingManager;
import utils.Story;
import utils.WordPressStandIn;
import utils.admobnativeads.NativeAdHolder;

@RunWith(RobolectricTestRunner.class)
public class StoryWebFeedActivityTest {

    @Rule
    public final WordPressStandIn wordPress = new WordPressStandIn();

    @After
    public void clearSharedState() {
        ConstantValue.globalStoryArrayList = null;
        FirebaseAuth.getInstance().signOut();
        SettingManager.resetEnableUserHistory();
    }

    private static Story story(String title, String text) {
        Story story = new Story();
        story.setStoryTitle(title);
        story.setStoryFull(text);
        story.setStoryUrl("https://www.storysite.example/" + title);
        return story;
    }

    private static StoryWebFeedActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), StoryWebFeedActivity.class);
        return Robolectric.buildActivity(StoryWebFeedActivity.class, intent).setup().get();
    }

    private static String title(StoryWebFeedActivity activity) {
        return ((TextView) activity.findViewById(R.id.storyFeedActivity_title_textView)).getText().toString();
    }

    private static String text(StoryWebFeedActivity activity) {
        WebView webView = activity.findViewById(R.id.storyFeedActivity_bottom_webview);
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void feedArticleOpensWithItsTitleAndTextAndSharesItsLink() {
        StoryWebFeedActivity activity = open(new Intent().putExtra("story", story("Morning", "<p>Start small.</p>")));

        assertEquals("Morning", title(activity));
        assertEquals("<p>Start small.</p>", text(activity));
        activity.findViewById(R.id.storyFeedActivity_bottom_share_imageView).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://www.storysite.example/Morning", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void searchResultLoadsItsTextByWebId() throws Exception {
        Story result = new Story();
        result.setStoryTitle("Turning a Wish into a Weekly Plan");
        result.setWebId("103");
        result.setStoryBookLink("https://www.storysite.example/turning-a-wish-into-a-weekly-plan/");
        StoryWebFeedActivity activity = open(new Intent().putExtra("story", result).putExtra("needToFetch", true));

        LooperWait.until(() -> text(activity).contains("A goal becomes real"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.storyFeedActivity_playIcon_imageview).getVisibility());
    }

    @Test
    public void previousAndNextStepThroughTheSharedListPastAds() {
        ConstantValue.globalStoryArrayList = new ArrayList<Object>();
        ConstantValue.globalStoryArrayList.add(story("First", "one"));
        ConstantValue.globalStoryArrayList.add(new NativeAdHolder());
        ConstantValue.globalStoryArrayList.add(story("Second", "two"));
        StoryWebFeedActivity activity = open(new Intent()
                .putExtra("story", (Story) ConstantValue.globalStoryArrayList.get(0))
                .putExtra("articleListPosition", 0));

        activity.findViewById(R.id.storyWebFeedActivity_previousArticle_textView).performClick();
        assertEquals("First", title(activity));
        activity.findViewById(R.id.storyWebFeedActivity_nextArticle_textView).performClick();
        assertEquals("Second", title(activity));
        assertEquals("two", text(activity));
        activity.findViewById(R.id.storyWebFeedActivity_previousArticle_textView).performClick();
        assertEquals("First", title(activity));
    }

    private static ArrayList<Story> history(boolean liked) throws InterruptedException {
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
        StoryWebFeedActivity activity = open(new Intent().putExtra("story", read));
        activity.findViewById(R.id.like_shine_button).performClick();
        assertEquals("Read", history(false).get(0).getStoryTitle());
        assertEquals("Read", history(true).get(0).getStoryTitle());

        SettingManager.setUserHistoryTracking(activity, false);
        Story unkept = story("Unkept", "<p>Not kept.</p>");
        unkept.setWebId("102");
        open(new Intent().putExtra("story", unkept));
        assertEquals(1, history(false).size());
    }
}
