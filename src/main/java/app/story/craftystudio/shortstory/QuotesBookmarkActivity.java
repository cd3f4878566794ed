/*
 * Shows the user's bookmarked articles and bookmarked quotes in one RecyclerView, and a bottom
 * navigation bar switches between them. Each switch sets contentType, rebuilds the adapter over
 * one of two long-lived lists, and then refills that list. Articles come synchronously from
 * DataBaseHelper, while quotes come from a DAO read on an AsyncTask. After a quotes load, native
 * ad holders are spliced into the same list, and each holder redraws the adapter when its ad
 * arrives. A sign-in prompt can be raised by a snackbar or by the quotes adapter; it starts Google
 * sign-in for a result, and that result is handed back to the same dialog.
 */
package app.story.craftystudio.shortstory;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.Collections;

import utils.ConstantValue;
import utils.DataBaseHelper;
import utils.FireBaseHandler;
import utils.Quotes;
import utils.QuotesAdapter;
import utils.SignInDialog;
import utils.Story;
import utils.StoryAdapter;
import utils.Utility;
import utils.admobnativeads.NativeAdHolder;
import utils.quotesbookmark.QuotesDatabaseClient;

public class QuotesBookmarkActivity extends AppCompatActivity {

    AdView mAdView;
    FireBaseHandler fireBaseHandler;
    SignInDialog signInDialog;
    /**
     * Chooses which adapter switchContentTypeRecyclerView builds; it starts at the int default
     * until the intent extra or the navigation listener sets it.
     */
    int contentType;
    /**
     * Typed as Object because NativeAdHolder entries are inserted among the quotes; the list
     * instance is never replaced, so adapters built over it see every clear, add and insert.
     */
    ArrayList<Object> quotesBookmarked = new ArrayList<>();
    /**
     * Backing list for storyAdapter, refilled in place for the same reason as quotesBookmarked.
     */
    ArrayList<Object> articlesBookmarked = new ArrayList<>();
    StoryAdapter storyAdapter;

    private RecyclerView recyclerView;
    private QuotesAdapter quotesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        setTheme(ConstantValue.getCurrentSelectedTheme(this));
        setContentView(R.layout.activity_quotes_bookmark);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Gives the RecyclerView an adapter, chosen from the field default of contentType, before
        // the navigation listener runs.
        initializeRecyclerView();

        // Read after the first adapter build, and overwritten when the article item is selected
        // below.
        contentType = getIntent().getIntExtra("contentType", ConstantValue.quotesContentTypeInt);

        BottomNavigationView bottomNavigation = findViewById(R.id.quotesBookmarkActivity_bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                // Each branch sets contentType before initializeRecyclerView because the adapter
                // type is chosen from it; the article branch then fills articlesBookmarked through
                // the fresh storyAdapter, which getAllBookmarkArticle needs to be non-null.
                if (item.getItemId() == R.id.action_article){
                    contentType = ConstantValue.storyContentTypeInt;
                    initializeRecyclerView();
                    getAllBookmarkArticle();
                    setSubHeading("Article Bookmarks");

                }else if (item.getItemId() == R.id.action_tips){
                    contentType = ConstantValue.tipsContentTypeInt;
                    initializeRecyclerView();
                    // The quotes list and its ads appear only when the background read finishes,
                    // while the subtitle changes at once.
                    getQuotesBookmark(ConstantValue.quotesContentType, ConstantValue.webQuotesContentType);
                    setSubHeading("Feeds Bookmarks");
                }
                return true;
            }
        });
        // Selecting the item from code goes through the listener above, so the article tab is
        // loaded at start whatever contentType the intent carried.
        bottomNavigation.setSelectedItemId(R.id.action_article);

        // Failures in the sign-in check, action bar setup or analytics are printed and ignored so
        // the screen still opens.
        try {

            checkSignInStatus();

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            Bundle bundle = new Bundle();
            bundle.putString("Activity", "Quotes Bookmark Activity");
            FirebaseAnalytics.getInstance(this).logEvent("Activity_open", bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Called on every tab switch and after each quotes load; each call installs a new layout
     * manager and adapter, so the list starts again at the top.
     */
    private void initializeRecyclerView(){

        recyclerView = findViewById(R.id.quotesBookMarkActivity_recyclerView);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        switchContentTypeRecyclerView();
    }

    private void switchContentTypeRecyclerView(){


        // Any contentType other than the story value, the tips value included, gets a
        // QuotesAdapter.
        if (contentType == ConstantValue.storyContentTypeInt){
            storyAdapter = new StoryAdapter(articlesBookmarked,QuotesBookmarkActivity.this);
            storyAdapter.setClickListener(new StoryAdapter.ClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    onItemClicked(position);

                }
            });
            recyclerView.setAdapter(storyAdapter);
        }else {
            quotesAdapter = new QuotesAdapter(quotesBookmarked, QuotesBookmarkActivity.this);
            quotesAdapter.setQuotesAdapterSignInListener(new QuotesAdapter.QuotesAdapterSignInListener() {
                @Override
                public void signInRequest(boolean signInRequest) {
                    // The adapter's flag is ignored; sign-in requested from a quote always offers
                    // a skip option, unlike the snackbar path.
                    showSignInDialog(true);
                }
            });
            recyclerView.setAdapter(quotesAdapter);
        }
    }

    private void onItemClicked(int position) {
        // The cast relies on articlesBookmarked holding only Story objects, which is all that is
        // ever added to it.
        Story story = (Story) articlesBookmarked.get(position);
        String storyText = story.getStoryFull();
        // Converts the exact text <br/> to newlines on the Story held in the list itself, so later
        // clicks on the same item find nothing left to replace.
        storyText = storyText.replaceAll("<br/>", "\n");
        story.setStoryFull(storyText);

        Intent intent = new Intent(this, StoryWebFeedActivity.class);
        intent.putExtra("story", story);
        startActivity(intent);
    }

    private void getFireStoreFeedBookmark(){

        FireBaseHandler fireBaseHandler = new FireBaseHandler();
        // Appends to quotesBookmarked without clearing it, then marks every entry, old and new, as
        // bookmarked with likes set to -1; a failed download changes nothing.
        fireBaseHandler.downloadFeedBookmarkListFireStore(20, new FireBaseHandler.OnQuoteslistener() {
            @Override
            public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayListList, boolean isSuccessful) {
                if (isSuccessful){
                    quotesBookmarked.addAll(quotesArrayListList);

                    for (Quotes quotes : (ArrayList<Quotes>) (ArrayList) quotesBookmarked){
                        quotes.setQuotesLikes(-1);
                        quotes.setBookmarked(true);
                    }

                    quotesAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onQuotesDownLoad(Quotes quotes, boolean isSuccessful) {

            }

            @Override
            public void onQuotesUpload(boolean isSuccessful) {

            }
        });
    }

    private void downloadBookmarkList() {

        FireBaseHandler fireBaseHandler = new FireBaseHandler();
        // Appends the downloaded stories to articlesBookmarked and refreshes storyAdapter, which
        // must already exist.
        fireBaseHandler.downloadBookmarkListFireStore(10, new FireBaseHandler.OnStorylistener() {
            @Override
            public void onStoryListDownLoad(ArrayList<Story> storyList, boolean isSuccessful) {

                articlesBookmarked.addAll(storyList);
                storyAdapter.notifyDataSetChanged();

            }

            @Override
            public void onStoryDownLoad(Story story, boolean isSuccessful) {

            }

            @Override
            public void onStoryUpload(boolean isSuccessful) {

            }
        });
    }

    private void checkSignInStatus() {
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

        // The prompt appears only when Firebase has no current user; its Yes action opens the
        // sign-in dialog without a skip option.
        if (currentUser == null) {
            CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinatorLayout);
            Snackbar.make(coordinatorLayout, "Please sign in to improve app experience.", Snackbar.LENGTH_LONG)
                    .setAction("Yes", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showSignInDialog(false);
                        }
                    })
                    .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                    .show();
        }
    }

    public void showSignInDialog(final boolean canSkip) {
        // A new dialog replaces the field on each call; onActivityResult sends the Google token to
        // whichever dialog is stored here, so the field must stay set until the result arrives.
        signInDialog = new SignInDialog(QuotesBookmarkActivity.this);
        signInDialog.setSignInDialogListener(new SignInDialog.SignInDialogListener() {
            @Override
            public void launchActivityIntent(Intent intent) {
                // The sign-in activity is launched before dismissing, and the dismissed dialog
                // stays referenced by signInDialog to finish the Firebase step.
                initiateGoogleSignIn(intent);
                signInDialog.dismissDialog();
            }

            @Override
            public void onLoginSuccess(boolean isSuccess) {
                if (isSuccess) {
                    Toast.makeText(QuotesBookmarkActivity.this, "Successfully Signed In", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLogOutSuccess(boolean isSuccess) {

            }
        });
        signInDialog.setShowSkipOption(canSkip);
        signInDialog.show();
    }

    private void initiateGoogleSignIn(Intent signInIntent) {
        startActivityForResult(signInIntent, ConstantValue.RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are left to the superclass call.
        if (requestCode == ConstantValue.RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in fails or is cancelled, and then no
                // Firebase sign-in happens; if signInDialog is null, the account is received but
                // not used.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (signInDialog != null) {
                    signInDialog.firebaseAuthWithGoogle(account.getIdToken());
                }
            } catch (ApiException e) {
                // Google Sign In failed
                e.printStackTrace();
            }
        }
    }

    private void getQuotesBookmark(final String contentType, final String webContentType){

        class ReadQuotes extends AsyncTask<Void, Void, ArrayList<Quotes>> {

            @Override
            protected ArrayList<Quotes> doInBackground(Void... voids) {

                // Runs on the AsyncTask background thread, keeping the database read off the main
                // thread. The bound adapter's list is refilled on the main thread, below.
                return new ArrayList<>(QuotesDatabaseClient.getInstance(getApplicationContext()).getAppDatabase().quotesDao().getAll());
            }

            @Override
            protected void onPostExecute(ArrayList<Quotes> rows) {
                super.onPostExecute(rows);

                // Cleared and refilled in place so the adapters keep pointing at the same list
                // object.
                quotesBookmarked.clear();
                for (Quotes quote : rows){
                    quotesBookmarked.add(quote);
                }

                // Reverses the DAO's row order, so rows A, B, C are shown as C, B, A.
                Collections.reverse(quotesBookmarked);

                // Must run before addNativeAdsQuotesList: the raw cast treats every element as
                // Quotes, which holds only while no NativeAdHolder has been inserted.
                for (Quotes quotes : (ArrayList<Quotes>) (ArrayList) quotesBookmarked){
                    quotes.setQuotesLikes(-1);
                    quotes.setBookmarked(true);
                }
                // The new adapter is built before the ads are inserted; it wraps the same list,
                // and each ad load later calls notifyDataSetChanged on it.
                initializeRecyclerView();
                addNativeAdsQuotesList();
            }
        }

        new ReadQuotes().execute();
    }

    private void getFeedsBookmark(final String contentType, final String webContentType, final String webFeedContent){

        class ReadQuotes extends AsyncTask<Void, Void, ArrayList<Quotes>> {

            @Override
            protected ArrayList<Quotes> doInBackground(Void... voids) {

                // Unlike getQuotesBookmark, the DAO is queried with the three content-type
                // strings, and no ad slots are added after the refill.
                return new ArrayList<>(QuotesDatabaseClient.getInstance(getApplicationContext()).getAppDatabase().quotesDao().getAllFeeds(contentType, webContentType, webFeedContent));
            }

            @Override
            protected void onPostExecute(ArrayList<Quotes> rows) {
                super.onPostExecute(rows);

                quotesBookmarked.clear();
                for (Quotes quote : rows){
                    quotesBookmarked.add(quote);
                }

                Collections.reverse(quotesBookmarked);

                for (Quotes quotes : (ArrayList<Quotes>) (ArrayList) quotesBookmarked){
                    quotes.setQuotesLikes(-1);
                    quotes.setBookmarked(true);
                }
                initializeRecyclerView();
            }
        }

        new ReadQuotes().execute();
    }

    private ArrayList<Story> getAllBookmarkArticle() {
        // The DataBaseHelper read runs on the calling thread, which is the main thread when called
        // from the navigation listener.
        ArrayList<Story> stories = new ArrayList<>();
        DataBaseHelper db = new DataBaseHelper(this);
        stories.clear();
        stories.addAll(db.getAllStories());
        // Reverses the helper's order, so the last story returned is shown first.
        Collections.reverse(stories);

        for (Story story : stories){
            // Every story is tagged with the bookmark content type before it reaches the adapter.
            story.setContentType(ConstantValue.storyBookmarkContentType);
        }

        articlesBookmarked.clear();
        articlesBookmarked.addAll(stories);
        // storyAdapter must already exist; the article branch of the listener builds it just
        // before calling here.
        storyAdapter.notifyDataSetChanged();
        return stories;
    }

    private void addNativeAdsQuotesList(){
        if (Utility.showAdsEnabled()) {
            // Insert a native ad slot every six items, starting at position 2
            for (int i = 2; i < quotesBookmarked.size(); i = i + 6) {

                // The size is re-read on each pass, so the loop reaches items pushed down by
                // insertions. After an insert at i, the quote that was there moves to i+1 and the
                // next slot is i+6, which leaves five quotes between ads. For example, with 10
                // quotes, ads land at 2 and 8 and the list grows to 12. The instanceof check skips
                // a position already holding an ad.
                if (quotesBookmarked.get(i) instanceof Quotes) {
                    // Each slot gets its own holder and its own ad request, so the ads fill in one
                    // at a time.
                    NativeAdHolder nativeAdHolder = new NativeAdHolder();
                    quotesBookmarked.add(i, nativeAdHolder);
                    addAdMobNativeAdsQuotesList(nativeAdHolder);
                }
            }
        }
    }

    public void addAdMobNativeAdsQuotesList(final NativeAdHolder nativeAdHolder) {

        // Each call builds a fresh AdLoader for one holder, and the holder keeps the ad once it
        // loads. A failed load leaves the holder without an ad and only logs an Ad_Failed
        // analytics event.
        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        nativeAdHolder.setAdMobNativeAd(ad);

                        // If quotesAdapter is null, the ad is stored but nothing is redrawn.
                        if (quotesAdapter != null) quotesAdapter.notifyDataSetChanged();
                    }
                });

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("Placement", "Web Article Feed native Top");
                    // Appending an empty string keeps the value non-null even when the message is
                    // null.
                    bundle.putString("error", adError.getMessage() + "");
                    bundle.putString("Platform", "Admob");
                    FirebaseAnalytics.getInstance(QuotesBookmarkActivity.this).logEvent("Ad_Failed", bundle);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Start ad videos muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        // Build the native ad options.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }
    public void setSubHeading(String subHeading){
        // The subtitle names the active tab; failures are printed and ignored.
        try {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setSubtitle(subHeading);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
