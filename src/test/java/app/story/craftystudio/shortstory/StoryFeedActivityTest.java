/*
 * Opens StoryFeedActivity with a Story passed in the intent. It checks that the title, author and
 * HTML body reach their text views, that pressing back after a notification-style launch starts
 * MainActivity, and that a story with no body text leaves the description empty instead of
 * failing.
 */
package app.story.craftystudio.shortstory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.Story;

@RunWith(RobolectricTestRunner.class)
public class StoryFeedActivityTest {

    @Test
    public void notifiedStoryWithoutAWebIdOpensAndBackGoesHome() {
        Story story = new Story();
        story.setStoryTitle("Welcome to the Reading Club");
        story.setStoryAuthorNAme("The editors");
        story.setStoryFull("<p>Each week we pick one short article.</p>");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryFeedActivity.class)
                .putExtra("story", story).putExtra("pushNotification", true);
        StoryFeedActivity activity = Robolectric.buildActivity(StoryFeedActivity.class, intent).setup().get();

        assertEquals("Welcome to the Reading Club", ((TextView) activity.findViewById(R.id.storyFeedActivity_title_textView)).getText());
        assertEquals("The editors", ((TextView) activity.findViewById(R.id.storyFeedActivity_authorName_textView)).getText());
        // The body goes in as HTML and comes out as plain text without the p tags. Trim drops the
        // whitespace that the HTML conversion can leave around a paragraph.
        assertEquals("Each week we pick one short article.", ((TextView) activity.findViewById(R.id.storyFeedActivity_description_textView)).getText().toString().trim());
        activity.onBackPressed();
        // getNextStartedActivity returns the intent that the back press started, so its component
        // names the activity that opens next.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notifiedStoryWithoutTextOpensEmpty() {
        Story story = new Story();
        story.setStoryTitle("Title only");
        // No storyFull is set and there is no pushNotification extra. The activity must cope with
        // a null body and show an empty description.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryFeedActivity.class).putExtra("story", story);
        StoryFeedActivity activity = Robolectric.buildActivity(StoryFeedActivity.class, intent).setup().get();

        assertEquals("", ((TextView) activity.findViewById(R.id.storyFeedActivity_description_textView)).getText().toString());
    }
}
