/*
 * Builds the home screen: a toolbar with a drawer toggle, a bottom navigation that switches
 * between two fragments kept alive across switches, and two strips of category cards whose clicks
 * go to the fragment that owns the category. Both fragments report the state of their list back
 * through messageForToolBarSubHeading, which sets the toolbar subtitle and hides the splash views.
 * The feeds fragment also calls back to open the sign-in dialog or to request storage permission.
 * Sign-in is a round trip: the dialog hands over an intent, its result comes back through
 * onActivityResult under RC_SIGN_IN, and the saved signInDialog field finishes the Firebase step.
 * The drawer header is rebuilt on every resume and after a successful login.
 */
package app.story.craftystudio.shortstory;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import utils.AppRater;
import utils.ConstantValue;
import utils.Interface.FragmentsCategorySelectionListener;
import utils.RandomSplashQuotes;
import utils.SignInDialog;
import utils.admobnativeads.PersonalisedAdsConsent;

/**
 * The start and home: the articles tab (ShortStoryFragment) and the feeds tab (QuotesFragment),
 * each with its strip of category cards in the app bar, and a drawer to the other screens.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created once in onCreate and kept for the activity's life; tab switching, the category cards
     * and back handling all call into these same two instances.
     */
    ShortStoryFragment storyFragment;
    QuotesFragment feedsFragment;
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    /**
     * Exactly one strip is visible at a time, chosen by changeShownFragment;
     * initializeCategoryCards treats both as ViewGroups and wires each of their direct children.
     */
    View articlesCategoryStrip, feedsCategoryStrip;
    /**
     * These cover the screen until the first report from either fragment hides them.
     */
    View splashProgressBar, splashQuoteTextView;
    /**
     * Kept so onActivityResult can pass the Google token to the same dialog that started sign-in;
     * null until showSignInDialog first runs.
     */
    SignInDialog signInDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, so the views inflated from the layout take the
        // chosen theme.
        setTheme(ConstantValue.getCurrentSelectedTheme(this));
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        splashProgressBar = findViewById(R.id.progressBar2);
        splashQuoteTextView = findViewById(R.id.splash_quote_textView);
        ((TextView) splashQuoteTextView).setText(new RandomSplashQuotes().randomQuote());

        articlesCategoryStrip = findViewById(R.id.toolbar_category_articles_linear_layout);
        feedsCategoryStrip = findViewById(R.id.toolbar_category_feeds_linear_layout);
        // Must run after both strip fields are assigned, because it loops over their children.
        initializeCategoryCards();

        // Both fragments are created before the bottom navigation selects its first tab, because
        // that selection calls changeShownFragment, which adds them.
        storyFragment = ShortStoryFragment.newInstance();
        storyFragment.setQuotesFragmentMessageListener(this::messageForToolBarSubHeading);
        feedsFragment = QuotesFragment.newInstance(ConstantValue.suggestedQuotesContent, null);
        feedsFragment.setQuotesFragmentMessageListener(this::messageForToolBarSubHeading);
        // requestPending is ignored; every request opens a fresh dialog through showSignInDialog.
        feedsFragment.setQuotesAdapterSignInListener(requestPending -> showSignInDialog());
        // Asks for write access to external storage under request code 1.
        feedsFragment.setQuotesAdapterFilePermissionListener(requestPending -> ActivityCompat.requestPermissions(
                this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1));

        BottomNavigationView bottomNavigationView = findViewById(R.id.mainActivity_bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            changeShownFragment(item.getItemId());
            return true;
        });
        // With no reselection listener set, selecting the articles tab runs the listener above, so
        // the story fragment is added and shown at start-up.
        bottomNavigationView.setSelectedItemId(R.id.action_articles);

        // When AppRater reports the rating prompt as due, it records that and shows the dialog,
        // passing an editor for the "apprater" preferences.
        if (AppRater.callForRatingDialog(this)) {
            AppRater.shownRatingDialog(this);
            AppRater.showRatedialog(this, getSharedPreferences("apprater", 0).edit());
        }
        // The ad consent form is set up again on every create of this activity.
        new PersonalisedAdsConsent(this, this).initializeConsentForm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header follows sign-in and sign-out done on other screens.
        updateNavigationHeader();
    }

    /**
     * Header view 0 shows "Not signed in" when there is no user, the display name when it is
     * present, and otherwise "Guest User". The email line stays blank unless the user has an
     * email.
     */
    private void updateNavigationHeader() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        View header = navigationView.getHeaderView(0);
        ((TextView) header.findViewById(R.id.navigation_header_main_textView)).setText(
                user == null ? "Not signed in" : user.getDisplayName() != null ? user.getDisplayName() : "Guest User");
        ((TextView) header.findViewById(R.id.navigation_header_email_textView)).setText(
                user == null || user.getEmail() == null ? "" : user.getEmail());
    }

    /**
     * Each fragment is added once and afterwards only shown or hidden, as in TipsActivity.
     */
    public void changeShownFragment(int tabSelected) {
        // Any id other than action_articles counts as the feeds tab.
        boolean articles = tabSelected == R.id.action_articles;
        Fragment shown = articles ? storyFragment : feedsFragment;
        Fragment hidden = articles ? feedsFragment : storyFragment;
        // The tag is how the fragment manager finds a fragment that was already added, so each
        // fragment's add runs only on the first visit to its tab.
        String tag = articles ? "article" : "feeds";
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            // The add is its own transaction, committed before the show/hide transaction below is
            // built.
            getSupportFragmentManager().beginTransaction().add(R.id.mainActivity_fragmentLayout, shown, tag).commit();
        }
        // Showing one fragment and hiding the other in one transaction keeps both from being
        // visible at once.
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commit();
        // Each strip follows its tab, so cards of the hidden tab cannot be tapped.
        articlesCategoryStrip.setVisibility(articles ? View.VISIBLE : View.GONE);
        feedsCategoryStrip.setVisibility(articles ? View.GONE : View.VISIBLE);
        // Every tab switch clears the subtitle; it comes back when a card is picked or a fragment
        // reports.
        toolbar.setSubtitle("");
    }

    private void initializeCategoryCards() {
        // One listener serves every card and branches on the clicked view's id. Both podcast cards
        // open AudioPodsActivity whichever tab is shown, article cards go to the story fragment,
        // and feed cards go to the feeds fragment. A child whose id matches no branch does nothing
        // when clicked.
        View.OnClickListener cardClickListener = view -> {
            int id = view.getId();
            if (id == R.id.category_podcast || id == R.id.category_feed_podcast) {
                startActivity(new Intent(this, AudioPodsActivity.class));
            } else if (id == R.id.category_randomStory) {
                // The Random card loads every category in random order and uses the blog category
                // with a fixed "Random" subtitle.
                selectArticles(FragmentsCategorySelectionListener.AllCategoryRandomly, ConstantValue.webCategoryBlog, "Random");
            } else if (id == R.id.category_video) {
                selectArticles(FragmentsCategorySelectionListener.TagDateWise, ConstantValue.webTagVideos, "Videos");
            } else if (id == R.id.category_LifestyleChoices) {
                selectArticleCategory(ConstantValue.webCategoryLifeStyleChoice);
            } else if (id == R.id.category_habitBuilding) {
                selectArticleCategory(ConstantValue.webCategoryHabitBuilding);
            } else if (id == R.id.category_goalSetting) {
                selectArticleCategory(ConstantValue.webCategoryGoalSetting);
            } else if (id == R.id.category_introspection) {
                selectArticleCategory(ConstantValue.webCategoryIntrospection);
            } else if (id == R.id.category_SelfMotivation) {
                selectArticleCategory(ConstantValue.webCategorySelfMotivation);
            } else if (id == R.id.category_communicationSkills) {
                selectArticleCategory(ConstantValue.webCategoryCommunicationSkill);
            } else if (id == R.id.category_career) {
                selectArticleCategory(ConstantValue.webCategoryCareer);
            } else if (id == R.id.category_relationships) {
                selectArticleCategory(ConstantValue.webCategoryRelationships);
            } else if (id == R.id.category_feed_suggested) {
                // The Suggested card works the same way for feeds; the other feed cards load one
                // category by date, with titles taken from ConstantValue.
                selectFeeds(FragmentsCategorySelectionListener.AllFeedCategoryRandomly, ConstantValue.webFeedsCategory, "Suggested");
            } else if (id == R.id.category_quotes) {
                selectFeeds(FragmentsCategorySelectionListener.FeedCategoryDateWise, ConstantValue.webFeedsCategoryQuotes, ConstantValue.webFeedsCategory12Title);
            } else if (id == R.id.category_life_hacks) {
                selectFeeds(FragmentsCategorySelectionListener.FeedCategoryDateWise, ConstantValue.webFeedsCategoryLifeHacks, ConstantValue.webFeedsCategory252Title);
            } else if (id == R.id.category_affirmations) {
                selectFeeds(FragmentsCategorySelectionListener.FeedCategoryDateWise, ConstantValue.webFeedsCategoryAffirmations, ConstantValue.webFeedsCategory496Title);
            } else if (id == R.id.category_health_tips) {
                selectFeeds(FragmentsCategorySelectionListener.FeedCategoryDateWise, ConstantValue.webFeedsCategoryHealthTips, ConstantValue.webFeedsCategory358Title);
            } else if (id == R.id.category_finance_tips) {
                selectFeeds(FragmentsCategorySelectionListener.FeedCategoryDateWise, ConstantValue.webFeedsCategoryFinanceTips, ConstantValue.webFeedsCategory359Title);
            }
        };
        // Only direct children of each strip get the listener, so a card nested inside another
        // group inside a strip would not respond.
        for (View strip : new View[]{articlesCategoryStrip, feedsCategoryStrip}) {
            for (int i = 0; i < ((ViewGroup) strip).getChildCount(); i++) {
                ((ViewGroup) strip).getChildAt(i).setOnClickListener(cardClickListener);
            }
        }
    }

    /**
     * The eight topic cards share this path: one category ordered by date, with the subtitle
     * looked up from the category index.
     */
    private void selectArticleCategory(int categoryIndex) {
        selectArticles(FragmentsCategorySelectionListener.CategoryWiseDateWise, categoryIndex, ConstantValue.resolveArticleCategoryTitle(categoryIndex));
    }

    /**
     * The fragments' listeners take the data type first, then the category.
     */
    private void selectArticles(int dataType, int categoryIndex, String title) {
        // The click is passed straight to the fragment's listener; because the hidden tab's strip
        // is GONE, cards in practice reach only the fragment being shown.
        storyFragment.getCategorySelectionListener().onCategorySelected(dataType, categoryIndex);
        // The subtitle is set at once; a later report from the fragment may overwrite it.
        toolbar.setSubtitle(title);
    }

    private void selectFeeds(int dataType, int categoryIndex, String title) {
        feedsFragment.getCategorySelectionListener().onCategorySelected(dataType, categoryIndex);
        toolbar.setSubtitle(title);
    }

    /**
     * The fragments report the state of their list here; the first report also ends the splash.
     */
    public void messageForToolBarSubHeading(String subHeading, int index) {
        // index is not used here; only the text reaches the toolbar.
        toolbar.setSubtitle(subHeading);
        // After the first report, hiding the splash views again changes nothing.
        splashProgressBar.setVisibility(View.GONE);
        splashQuoteTextView.setVisibility(View.GONE);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Any other drawer item opens nothing, but the drawer still closes below.
        if (item.getItemId() == R.id.nav_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (item.getItemId() == R.id.nav_notifications) {
            startActivity(new Intent(this, NotificationListActivity.class));
        } else if (item.getItemId() == R.id.nav_history) {
            startActivity(new Intent(this, UserHistoryListActivity.class));
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is handled in this order: an open drawer closes first. Next, if the story fragment
        // is shown, its back listener may consume the press by returning true. Only when that
        // fragment is hidden or does not consume the press does the default back run.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (storyFragment.isHidden() || !storyFragment.getOnBackPressListener().onBackPressed()) {
            super.onBackPressed();
        }
    }

    public void showSignInDialog() {
        // Each call makes a new dialog and replaces the field, so onActivityResult talks to the
        // latest one.
        signInDialog = new SignInDialog(this);
        signInDialog.setSignInDialogListener(new SignInDialog.SignInDialogListener() {
            @Override
            public void launchActivityIntent(Intent intent) {
                // RC_SIGN_IN is the code onActivityResult checks.
                startActivityForResult(intent, ConstantValue.RC_SIGN_IN);
                // The dialog is dismissed right after the sign-in intent is launched, leaving the
                // launched screen in front.
                signInDialog.dismissDialog();
            }

            @Override
            public void onLoginSuccess(boolean isSuccessful) {
                // Refreshes the header now instead of waiting for the next onResume.
                updateNavigationHeader();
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
                // getResult throws ApiException when Google sign-in failed or was cancelled; it is
                // caught and printed, and the user stays signed out.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                // If no dialog is held, the token is not used.
                if (signInDialog != null) {
                    signInDialog.firebaseAuthWithGoogle(account.getIdToken());
                }
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }
}
