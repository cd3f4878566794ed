/*
 * Exercises SearchActivity's result list: the suggestions it opens with, searches started from a
 * tapped suggestion or a typed query, and handing a chosen result to StoryWebFeedActivity. The
 * WordPressStandIn rule answers the searches, and the tests wait with LooperWait until the adapter
 * has items before reading rows. row idles the main looper before reading a view holder, and rowOf
 * scans every adapter position for a text, failing the test when it is absent.
 */
package app.story.craftystudio.shortstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.LooperWait;
import utils.Story;
import utils.WordPressStandIn;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public final WordPressStandIn wordPress = new WordPressStandIn();
    private SearchActivity activity;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        list = activity.findViewById(R.id.searchActivity_recyclerView);
    }

    private String row(int position) {
        // Idling lets pending layout bind view holders; without it
        // findViewHolderForAdapterPosition can return null and the cast would throw.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.simple_text_adapter_main_textview)).getText().toString();
    }

    private int rowOf(String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (row(i).equals(text)) {
                return i;
            }
        }
        // Failing with the missing text makes rowOf usable as an assertion on its own.
        throw new AssertionError(text + " is not listed");
    }

    @Test
    public void suggestionSearchesAndAResultOpensTheReader() throws Exception {
        // Ten suggestion rows are listed before any search is made.
        assertEquals(10, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(rowOf("Set Your Goal")).itemView.performClick();

        LooperWait.until(() -> list.getAdapter().getItemCount() > 0);
        // Only checks that the result is listed; the returned position is not used.
        rowOf("Turning a Wish into a Weekly Plan");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryWebFeedActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("needToFetch", false));
        // The story passed on must be the one whose title row 0 shows.
        assertEquals(row(0), ((Story) intent.getSerializableExtra("story")).getStoryTitle());
    }

    @Test
    public void typedQuerySearchesFromTheSearchIcon() throws Exception {
        SearchView searchView = activity.findViewById(R.id.searchActivity_searchView);
        // Passing false sets the text without submitting it, so only the search icon's click
        // starts the search.
        searchView.setQuery("notebook", false);
        activity.findViewById(R.id.searchActivity_search_imageView).performClick();

        LooperWait.until(() -> list.getAdapter().getItemCount() > 0);
        rowOf("Ten Quiet Minutes with a Notebook");
    }
}
