package app.story.craftystudio.shortstory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.auth.FirebaseAuth;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.util.ArrayList;

import app.story.craftystudio.shortstory.databinding.ContentStoryWebFeedBinding;
import utils.ConstantValue;
import utils.FireBaseHandler;
import utils.RestAPIHandler;
import utils.SettingManager;
import utils.Story;

/**
 * Reads one WordPress article: "story" is the article, "needToFetch" has it loaded by its web id
 * first (a search result carries only its title, id and link), and "articleListPosition" is its
 * row in ConstantValue.globalStoryArrayList, which previous and next step through.
 */
public class StoryWebFeedActivity extends AppCompatActivity {

    private ContentStoryWebFeedBinding binding;
    private Story story;
    private int articleListPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ConstantValue.getCurrentSelectedTheme(this));
        setContentView(R.layout.activity_story_web_feed);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding = ContentStoryWebFeedBinding.bind(findViewById(R.id.content_story_web_feed));

        story = (Story) getIntent().getSerializableExtra("story");
        articleListPosition = getIntent().getIntExtra("articleListPosition", -1);

        View.OnClickListener shareClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClicked();
            }
        };
        binding.storyFeedActivityBottomShareImageView.setOnClickListener(shareClickListener);
        binding.storyFeedActivityBottomShareTextView.setOnClickListener(shareClickListener);

        if (articleListPosition < 0 || ConstantValue.globalStoryArrayList == null) {
            binding.storyWebFeedActivityPreviousArticleTextView.setVisibility(View.GONE);
            binding.storyWebFeedActivityNextArticleTextView.setVisibility(View.GONE);
        }
        binding.storyWebFeedActivityPreviousArticleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepArticle(-1);
            }
        });
        binding.storyWebFeedActivityNextArticleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepArticle(1);
            }
        });

        // With history on, a signed-in user's likes join their history, as a feed's do.
        binding.likeShineButton.setVisibility(isHistoryKept() ? View.VISIBLE : View.GONE);
        binding.likeShineButton.setOnCheckStateChangeListener(new ShineButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean checked) {
                if (checked) {
                    new FireBaseHandler().uploadArticleLikeFireStore(story);
                }
            }
        });

        showStory();
        if (getIntent().getBooleanExtra("needToFetch", false)) {
            fetchStory();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void fetchStory() {
        new RestAPIHandler().addStoryListener(new RestAPIHandler.RestApiStoryListener() {
            @Override
            public void onRestStoryList(ArrayList<Story> storyArrayList, boolean isSuccessful) {

            }

            @Override
            public void onRestStoryFeedById(Story fetchedStory, boolean isSuccessful) {
                if (isSuccessful) {
                    story = fetchedStory;
                    showStory();
                } else {
                    Toast.makeText(StoryWebFeedActivity.this, "Could not load the article", Toast.LENGTH_SHORT).show();
                }
            }
        }).fetchStoryFeedById(story.getWebId());
    }

    private void showStory() {
        binding.storyFeedActivityTitleTextView.setText(story.getStoryTitle());
        binding.storyFeedActivityStoryDateTextView.setText(story.getStoryDate());
        binding.storyFeedActivityGenreTextView.setText(story.getStoryGenre());
        boolean isVideo = story.getYoutubeLink() != null && !story.getYoutubeLink().isEmpty();
        binding.storyFeedActivityPlayIconImageview.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        Glide.with(this)
                .load(story.getStoryImageAddress())
                .placeholder(R.drawable.story_loading_placeholder)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(binding.storyFeedActivityImageImageview);
        String storyFull = story.getStoryFull() == null ? "" : story.getStoryFull();
        binding.storyFeedActivityBottomWebview.loadDataWithBaseURL(story.getStoryUrl(), storyFull, "text/html", "utf-8", null);
        binding.likeShineButton.setChecked(false);
        // An article counts as read once its text is shown.
        if (!storyFull.isEmpty() && isHistoryKept()) {
            new FireBaseHandler().uploadArticleReadFireStore(story);
        }
        // The next article starts at its top.
        binding.getRoot().getChildAt(0).scrollTo(0, 0);
    }

    /**
     * Shows the nearest article before (-1) or after (1) articleListPosition in the shared list,
     * passing over ad rows; at either end nothing changes.
     */
    private void stepArticle(int direction) {
        ArrayList<Object> storyList = ConstantValue.globalStoryArrayList;
        for (int i = articleListPosition + direction; i >= 0 && i < storyList.size(); i += direction) {
            if (storyList.get(i) instanceof Story) {
                articleListPosition = i;
                story = (Story) storyList.get(i);
                showStory();
                return;
            }
        }
    }

    private boolean isHistoryKept() {
        return FirebaseAuth.getInstance().getCurrentUser() != null && SettingManager.getUserHistoryTracking(this);
    }

    private void onShareClicked() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, story.getStoryTitle());
        shareIntent.putExtra(Intent.EXTRA_TEXT, story.getStoryUrl());
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
