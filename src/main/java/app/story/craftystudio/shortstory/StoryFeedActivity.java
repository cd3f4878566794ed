/*
 * Shows one story passed in the intent as a serialized Story: title, author, date, genre, the HTML
 * body rendered as styled text, and an image loaded through Glide. The only state it keeps is
 * whether it was opened from a notification, which changes what back does.
 */
package app.story.craftystudio.shortstory;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.story.craftystudio.shortstory.databinding.ContentStoryFeedBinding;
import utils.ConstantValue;
import utils.Story;

/**
 * Reads a notified story that has no web id, from the "story" extra. Opened from a notification
 * ("pushNotification"), back goes to MainActivity.
 */
public class StoryFeedActivity extends AppCompatActivity {

    /**
     * Set from the "pushNotification" extra; it defaults to false when the extra is absent.
     */
    private boolean pushNotification = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the layout is inflated so the views use it.
        setTheme(ConstantValue.getCurrentSelectedTheme(this));
        setContentView(R.layout.activity_story_feed);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The binding covers the included content layout, found by its id inside
        // activity_story_feed.
        ContentStoryFeedBinding binding = ContentStoryFeedBinding.bind(findViewById(R.id.content_story_feed));

        Story story = (Story) getIntent().getSerializableExtra("story");
        pushNotification = getIntent().getBooleanExtra("pushNotification", false);

        binding.storyFeedActivityTitleTextView.setText(story.getStoryTitle());
        binding.storyFeedActivityAuthorNameTextView.setText(story.getStoryAuthorNAme());
        binding.storyFeedActivityStoryDateTextView.setText(story.getStoryDate());
        binding.storyFeedActivityGenreTextView.setText(story.getStoryGenre());
        // A null body becomes an empty string; legacy mode turns the HTML into styled text and
        // separates block elements with blank lines.
        binding.storyFeedActivityDescriptionTextView.setText(HtmlCompat.fromHtml(story.getStoryFull() == null ? "" : story.getStoryFull(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        // The placeholder shows until the image arrives; centerCrop fills the view and cuts off
        // any overflow.
        Glide.with(this)
                .load(story.getStoryImageAddress())
                .placeholder(R.drawable.story_loading_placeholder)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(binding.storyFeedActivityImageImageview);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow goes through onBackPressed so it follows the same notification rule.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification, back goes to MainActivity, as TipsActivity does.
        if (pushNotification) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP brings an existing MainActivity in the task to the front and clears the
            // screens above it; finish then removes this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
