/*
 * Shows one WordPress article in a WebView with its header fields, and offers share, WhatsApp
 * share, like and bookmark actions, random suggestions from the same category, and stepping to the
 * articles around it. The story field is the one current article. showStory renders it, and every
 * path that replaces it (fetch by id, stepping) calls showStory and then fetchSuggestedStories, so
 * the page, bookmark icon and suggestions follow. Bookmarks go to Firestore for signed-in users or
 * to DataBaseHelper for users who skipped sign-in, and the BookmarkManager keys that drive the
 * menu icon change only after the store accepts. Reads and likes go to Firestore only when
 * isHistoryKept is true.
 */
package app.story.craftystudio.shortstory;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.auth.FirebaseAuth;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.util.ArrayList;
import java.util.Objects;

import app.story.craftystudio.shortstory.databinding.ContentStoryWebFeedBinding;
import utils.ConstantValue;
import utils.DataBaseHelper;
import utils.FireBaseHandler;
import utils.RestAPIHandler;
import utils.SettingManager;
import utils.SignInDialog;
import utils.Story;
import utils.StoryAdapter;
import utils.quotesbookmark.BookmarkManager;

/**
 * Reads one WordPress article: "story" is the article, "needToFetch" has it loaded by its web id
 * first (a search result carries only its title, id and link), and "articleListPosition" is its
 * row in ConstantValue.globalStoryArrayList, which previous and next step through.
 */
public class StoryWebFeedActivity extends AppCompatActivity {

    private ContentStoryWebFeedBinding binding;
    /**
     * Replaced by fetchStory and stepArticle; every click handler reads this field when it runs,
     * so it acts on the article shown at that moment.
     */
    private Story story;
    /**
     * -1 when the extra is absent, which hides previous and next.
     */
    private int articleListPosition;
    /**
     * Typed as Object to suit StoryAdapter, but only Story values are ever added, which the cast
     * in the row click relies on.
     */
    private final ArrayList<Object> suggestedStories = new ArrayList<>();
    private StoryAdapter suggestionAdapter;
    /**
     * Kept so onActivityResult can pass the Google token to the dialog that started sign-in.
     */
    private SignInDialog signInDialog;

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

        // The icon and the label share one listener, so either starts the chooser.
        View.OnClickListener shareClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClicked();
            }
        };
        binding.storyFeedActivityBottomShareImageView.setOnClickListener(shareClickListener);
        binding.storyFeedActivityBottomShareTextView.setOnClickListener(shareClickListener);
        View.OnClickListener whatsappShareClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWhatsappShareClicked();
            }
        };
        binding.storyFeedActivityWhatsappShareImageView.setOnClickListener(whatsappShareClickListener);
        binding.storyFeedActivityWhatsappShareTextViewView.setOnClickListener(whatsappShareClickListener);

        // Random articles of the shown article's category; a row opens in a reader of its own.
        suggestionAdapter = new StoryAdapter(suggestedStories, this);
        // Marks the adapter's rows as the suggested-article placement.
        suggestionAdapter.setArticleViewType(ConstantValue.storyAdapterPlacementSuggested);
        suggestionAdapter.setClickListener(new StoryAdapter.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Negative positions are ignored, so no row is looked up for them.
                if (position > -1) {
                    // The new reader gets only the story extra, so it has no list position
                    // (previous/next hidden) and does not fetch by id.
                    Intent intent = new Intent(StoryWebFeedActivity.this, StoryWebFeedActivity.class);
                    intent.putExtra("story", (Story) suggestedStories.get(position));
                    startActivity(intent);
                }
            }
        });
        binding.storyWebFeedActivitySuggestionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.storyWebFeedActivitySuggestionRecyclerView.setNestedScrollingEnabled(false);
        binding.storyWebFeedActivitySuggestionRecyclerView.setAdapter(suggestionAdapter);
        // Each tap of the chip fetches a new random batch for the current article's category.
        binding.storyWebFeedActivityRandomChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchSuggestedStories();
            }
        });

        // Visibility is decided only here. Hiding both links when there is no position or no
        // shared list keeps stepArticle, which reads the list directly, from being reached in
        // those cases.
        if (articleListPosition < 0 || ConstantValue.globalStoryArrayList == null) {
            binding.storyWebFeedActivityPreviousArticleTextView.setVisibility(View.GONE);
            binding.storyWebFeedActivityNextArticleTextView.setVisibility(View.GONE);
        }
        binding.storyWebFeedActivityPreviousArticleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 steps toward the start of the list and 1 toward its end.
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
        // Only checking uploads a like; unchecking sends nothing. showStory unchecks the button
        // for every article it shows, so the button always starts unchecked.
        binding.likeShineButton.setOnCheckStateChangeListener(new ShineButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean checked) {
                if (checked) {
                    new FireBaseHandler().uploadArticleLikeFireStore(story);
                }
            }
        });

        // Runs before any fetch, so an article that still needs fetching shows its title and link
        // at once.
        showStory();
        // An article still to be fetched has no category to suggest from yet.
        if (getIntent().getBooleanExtra("needToFetch", false)) {
            // fetchStory replaces the article and only then fetches suggestions, once the category
            // is known.
            fetchStory();
        } else {
            fetchSuggestedStories();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_story_web_feed_menu, menu);
        // The icon comes from BookmarkManager's state for the current story; the
        // invalidateOptionsMenu calls in showStory and onBookmarkChanged run this again.
        menu.findItem(R.id.action_bookmark).setIcon(BookmarkManager.getArticleBookmarkStatus(story)
                ? R.drawable.ic_action_bookmark_finished : R.drawable.ic_action_bookmark);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_bookmark) {
            onBookmarkClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void fetchStory() {
        // Only the by-id callback is used. On failure the partial article stays on screen and no
        // suggestions are fetched.
        new RestAPIHandler().addStoryListener(new RestAPIHandler.RestApiStoryListener() {
            @Override
            public void onRestStoryList(ArrayList<Story> storyArrayList, boolean isSuccessful) {

            }

            @Override
            public void onRestStoryFeedById(Story fetchedStory, boolean isSuccessful) {
                if (isSuccessful) {
                    story = fetchedStory;
                    showStory();
                    fetchSuggestedStories();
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
        // A story counts as a video when it has a non-empty YouTube link; this only decides
        // whether the play icon shows.
        boolean isVideo = story.getYoutubeLink() != null && !story.getYoutubeLink().isEmpty();
        binding.storyFeedActivityPlayIconImageview.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        Glide.with(this)
                .load(story.getStoryImageAddress())
                .placeholder(R.drawable.story_loading_placeholder)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(binding.storyFeedActivityImageImageview);
        // A null body becomes an empty string.
        String storyFull = story.getStoryFull() == null ? "" : story.getStoryFull();
        // The article URL is the base, so relative links and images in the body resolve against
        // the article's page.
        binding.storyFeedActivityBottomWebview.loadDataWithBaseURL(story.getStoryUrl(), storyFull, "text/html", "utf-8", null);
        // The like button is reset for each article shown.
        binding.likeShineButton.setChecked(false);
        // An article counts as read once its text is shown.
        if (!storyFull.isEmpty() && isHistoryKept()) {
            new FireBaseHandler().uploadArticleReadFireStore(story);
        }
        // The next article starts at its top.
        binding.getRoot().getChildAt(0).scrollTo(0, 0);
        // Rebuilds the menu so the bookmark icon matches the article now shown.
        invalidateOptionsMenu();
    }

    /**
     * Fetched as the home feed's Random card fetches them; the card shows once some have come.
     */
    private void fetchSuggestedStories() {
        // Asks for ten random posts in the current story's category index; the URL is built on
        // each call, so after stepping it follows the new article.
        String url = "https://articles-site.example/wp-json/api/random?per_page=10&post_type=post&categories="
                + story.getCategoryIndex();
        new RestAPIHandler().addStoryListener(new RestAPIHandler.RestApiStoryListener() {
            @Override
            public void onRestStoryList(ArrayList<Story> storyArrayList, boolean isSuccessful) {
                if (isSuccessful) {
                    // The list is cleared only on success; a failed fetch leaves the earlier
                    // suggestions and card state as they were.
                    suggestedStories.clear();
                    for (Story suggestedStory : storyArrayList) {
                        // Rows without a title are dropped, and so is the article being read.
                        // Objects.equals treats two null web ids as equal, so with a null current
                        // id, rows without an id are dropped too.
                        if (suggestedStory.getStoryTitle() != null && !Objects.equals(suggestedStory.getWebId(), story.getWebId())) {
                            suggestedStories.add(suggestedStory);
                        }
                    }
                    suggestionAdapter.notifyDataSetChanged();
                    // The card hides when nothing is left, for example when all ten results were
                    // filtered out.
                    binding.storyWebFeedActivitySuggestionCardView.setVisibility(suggestedStories.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onRestStoryFeedById(Story story, boolean isSuccessful) {

            }
        }).fetchArticleList(url);
    }

    /**
     * Signed in, the article is added to or removed from the user's bookmarks in Firestore; signed
     * out after skipping sign-in, the local store; otherwise the sign-in sheet opens. The saved
     * state changes once the store has taken the change.
     */
    private void onBookmarkClick() {
        // Read once before any change, so both stores flip the same starting state.
        final boolean bookmarked = BookmarkManager.getArticleBookmarkStatus(story);
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            if (SettingManager.getSkipLoginStatus(this)) {
                DataBaseHelper dataBaseHelper = new DataBaseHelper(this);
                if (bookmarked) {
                    dataBaseHelper.deleteStory(story);
                } else {
                    dataBaseHelper.addStory(story);
                }
                // The local write is synchronous, so the state flips at once.
                onBookmarkChanged(!bookmarked);
            } else {
                // No bookmark is made here; the user taps again after signing in.
                showSignInDialog();
            }
            // Stops signed-out users from reaching the Firestore path below.
            return;
        }

        FireBaseHandler.OnStorylistener onStorylistener = new FireBaseHandler.OnStorylistener() {
            @Override
            public void onStoryUpload(boolean isSuccessful) {
                // A failed upload or delete leaves the keys, icon and message unchanged.
                if (isSuccessful) {
                    onBookmarkChanged(!bookmarked);
                }
            }

            @Override
            public void onStoryDownLoad(Story story, boolean isSuccessful) {

            }

            @Override
            public void onStoryListDownLoad(ArrayList<Story> storyArrayList, boolean isSuccessful) {

            }
        };
        if (bookmarked) {
            // The Firestore document is removed by the bookmark id that BookmarkManager holds for
            // this story.
            new FireBaseHandler().deleteArticleBookmarkFireStore(BookmarkManager.getArticleBookmarkId(story), onStorylistener);
        } else {
            // The bookmarks are listed newest first by this time.
            story.setPushNotificationTime(System.currentTimeMillis());
            // The story is uploaded with the timestamp just set on it.
            new FireBaseHandler().uploadArticleBookmarkFireStore(story, onStorylistener);
        }
    }

    private void onBookmarkChanged(boolean bookmarked) {
        // The keys are updated before the menu is rebuilt, so onCreateOptionsMenu reads the new
        // state.
        if (bookmarked) {
            BookmarkManager.addArticleBookmarkKey(story);
        } else {
            BookmarkManager.removeArticleBookmarkKey(story);
        }
        Toast.makeText(this, bookmarked ? "Bookmarked" : "Bookmark Removed", Toast.LENGTH_SHORT).show();
        invalidateOptionsMenu();
    }

    public void showSignInDialog() {
        // Works as in MainActivity. onLoginSuccess does nothing here, so the bookmark icon is not
        // refreshed by signing in.
        signInDialog = new SignInDialog(this);
        signInDialog.setSignInDialogListener(new SignInDialog.SignInDialogListener() {
            @Override
            public void launchActivityIntent(Intent intent) {
                // RC_SIGN_IN is the code onActivityResult checks.
                startActivityForResult(intent, ConstantValue.RC_SIGN_IN);
                signInDialog.dismissDialog();
            }

            @Override
            public void onLoginSuccess(boolean isSuccessful) {
            }

            @Override
            public void onLogOutSuccess(boolean isSuccessful) {
            }
        });
        signInDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes are left to super only.
        if (requestCode == ConstantValue.RC_SIGN_IN) {
            try {
                // A failed or cancelled Google sign-in throws ApiException, which is caught and
                // printed.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                if (signInDialog != null) {
                    signInDialog.firebaseAuthWithGoogle(account.getIdToken());
                }
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the nearest article before (-1) or after (1) articleListPosition in the shared list,
     * passing over ad rows; at either end nothing changes.
     */
    private void stepArticle(int direction) {
        ArrayList<Object> storyList = ConstantValue.globalStoryArrayList;
        // The loop runs only while i stays inside the list. Example: from 4 going forward, with an
        // ad at 5 and a Story at 6, it skips 5, shows 6 and sets articleListPosition to 6. From 0
        // going back, it starts at -1, the loop never runs, and nothing changes.
        for (int i = articleListPosition + direction; i >= 0 && i < storyList.size(); i += direction) {
            if (storyList.get(i) instanceof Story) {
                articleListPosition = i;
                story = (Story) storyList.get(i);
                showStory();
                // Suggestions are fetched again for the new article's category.
                fetchSuggestedStories();
                return;
            }
        }
    }

    private boolean isHistoryKept() {
        // History is kept only for a signed-in user who has history tracking turned on.
        return FirebaseAuth.getInstance().getCurrentUser() != null && SettingManager.getUserHistoryTracking(this);
    }

    private Intent shareIntent() {
        // Plain-text share: the title as the subject and the article URL as the body.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, story.getStoryTitle());
        shareIntent.putExtra(Intent.EXTRA_TEXT, story.getStoryUrl());
        return shareIntent;
    }

    private void onShareClicked() {
        startActivity(Intent.createChooser(shareIntent(), "Share via"));
    }

    private void onWhatsappShareClicked() {
        try {
            // Setting the package sends the intent straight to WhatsApp with no chooser; if it is
            // not installed, startActivity throws, and the user gets a toast instead.
            startActivity(shareIntent().setPackage("com.whatsapp"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "App not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
