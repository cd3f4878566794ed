/*
 * Shows the user's bookmarked items in one RecyclerView, and the bottom navigation bar switches it
 * between a story list and a feed-post list. Each list is filled from FireBaseHandler in pages of
 * ARTICLE_REQUEST_LIMIT. The first page replaces the list, and later pages are appended after the
 * last item's timestamp once the view is scrolled to the bottom. The scroll listener reads the
 * shared state in contentType, isLoading and the two end-of-list flags to decide whether to page
 * and which list to page. When ads are enabled, native ad holders are spliced into the feed list,
 * and their ads are released when that list reloads or the activity is destroyed. If nobody is
 * signed in, a snackbar offers a Google sign-in dialog, and its result comes back through
 * onActivityResult.
 */
package app.story.craftystudio.shortstory;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Collections;

import utils.ConstantValue;
import utils.DataBaseHelper;
import utils.FireBaseHandler;
import utils.Quotes;
import utils.QuotesAdapter;
import utils.SettingManager;
import utils.SignInDialog;
import utils.Story;
import utils.StoryAdapter;
import utils.Utility;
import utils.admobnativeads.NativeAdHolder;

public class BookmarkActivity extends AppCompatActivity {
    AdView mAdView;
    FireBaseHandler fireBaseHandler;
    int contentType;
    /**
     * Page size sent with each request. A page counts as the last when fewer than
     * ARTICLE_REQUEST_LIMIT-2 items arrive, so if 20 are requested, 17 received ends paging and 18
     * keeps it open.
     */
    private final int ARTICLE_REQUEST_LIMIT=20;
    /**
     * Set when a story page comes back short, and the scroll listener then stops paging stories.
     * downloadBookmarkList resets it, and reachedFeedListEnd below works the same way for feed
     * posts.
     */
    private boolean reachedArticleListEnd = false;
    private boolean reachedFeedListEnd = false;
    /**
     * Feed list shared with QuotesAdapter. Quotes and NativeAdHolder entries are mixed in it, so
     * any code reading an element must check or rely on its type.
     */
    ArrayList<Object> quotesBookmarked = new ArrayList<>();
    /**
     * Story list shared with StoryAdapter. It is typed as Object, but only Story instances are
     * added to it, and the casts in the callbacks and in onItemClicked depend on that.
     */
    ArrayList<Object> bookmarkStoryArrayList = new ArrayList<Object>();
    /**
     * True while a request is in flight. The scroll listener checks it, so reaching the bottom
     * repeatedly does not start overlapping page requests.
     */
    private boolean isLoading = false;
    StoryAdapter storyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout uses its attributes.
        setTheme(ConstantValue.getCurrentSelectedTheme(this));
        setContentView(R.layout.activity_bookmark);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Assigned before any download starts, because setIsLoading drives this view's refresh
        // indicator.
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        // Callers pick the starting tab with the "contentType" extra. Without it, the story list
        // is shown.
        contentType = getIntent().getIntExtra("contentType",ConstantValue.storyContentTypeInt);

        // Loading starts before the RecyclerView exists. The callback checks storyAdapter for null
        // and refreshes it once it is attached. The feeds (7) start below, from their tab.
        if (contentType != ConstantValue.webFeedsContentTypeInt) {
            downloadBookmarkList();
        }

        initializeRecyclerView();

        BottomNavigationView bottomNavigationView = findViewById(R.id.quotesBookmarkActivity_bottom_navigation);

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each tab builds a new adapter over its shared list and reloads the first page.
                // Returning true lets the bar mark the tapped item as selected.
                if (item.getItemId()==R.id.action_article){

                    contentType = ConstantValue.storyContentTypeInt;
                    switchContentTypeRecyclerView();
                    downloadBookmarkList();
                }else if (item.getItemId()==R.id.action_tips){

                    //Firestore Feeds
                    contentType = ConstantValue.webFeedsContentTypeInt;
                    switchContentTypeRecyclerView();
                    getFireStoreFeedBookmark();

                }
                return true;
            }
        });

        // setSelectedItemId fires the listener above. That swaps in the feed adapter and starts
        // the feed download.
        if (contentType == ConstantValue.webFeedsContentTypeInt){
            bottomNavigationView.setSelectedItemId(R.id.action_tips);
        }

        checkSignInStatus();

        // Analytics logging and the up button are wrapped so that an exception here cannot abort
        // activity creation.
        try {
            //Log Firebase for Activity open
            Bundle params = new Bundle();
            params.putString("Activity","Article Bookmark Activity");
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            mFirebaseAnalytics.logEvent("Activity_open", params);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves the same as the back button.
        onBackPressed();
        return true;
    }

    /**
     * Loads the first page of bookmarked stories and replaces the list with it. It resets the end
     * flag so paging can resume after a reload.
     */
    private void downloadBookmarkList() {
        setIsLoading(true);
        reachedArticleListEnd = false;

        FireBaseHandler fireBaseHandler = new FireBaseHandler();
        fireBaseHandler.downloadBookmarkListFireStore(ARTICLE_REQUEST_LIMIT, new FireBaseHandler.OnStorylistener() {
            @Override
            public void onStoryListDownLoad(ArrayList<Story> storyArrayList, boolean isSuccessful) {
                if (isSuccessful){
                    // The list is cleared only on success, so a failed request keeps the stories
                    // already shown.
                    bookmarkStoryArrayList.clear();
                    if (storyArrayList!=null)
                        bookmarkStoryArrayList.addAll(storyArrayList);

                    // Every story in the list, not just the new ones, has its like count set to
                    // -20 before the adapter is refreshed.
                    for (Object storyObject : bookmarkStoryArrayList){
                        ((Story) storyObject).setStoryLikes(-20);
                    }

                    if (storyAdapter!=null)
                        storyAdapter.notifyDataSetChanged();

                    // Measured on the whole list, which after the clear above equals this page.
                    // Fewer than 18 stories means no further page is requested.
                    if (bookmarkStoryArrayList.size() < ARTICLE_REQUEST_LIMIT-2)
                        reachedArticleListEnd = true;

                    if (bookmarkStoryArrayList.size()<1){
                        showNoBookmarkToast("You haven't bookmarked any Article.");
                    }
                }

                setIsLoading(false);
            }

            @Override
            public void onStoryDownLoad(Story story, boolean isSuccessful) {

            }

            @Override
            public void onStoryUpload(boolean isSuccessful) {

            }
        });

    }

    /**
     * Appends the next page of stories, using the last story's push notification time as the
     * cursor. With one story or none it does nothing, so paging needs at least two loaded items.
     */
    private void downloadMoreBookmarkList() {
        if (bookmarkStoryArrayList.size()>1){
            long lastTimeStamp = ((Story)bookmarkStoryArrayList.get(bookmarkStoryArrayList.size()-1)).getPushNotificationTime();
            setIsLoading(true);

            FireBaseHandler fireBaseHandler = new FireBaseHandler();
            fireBaseHandler.downloadBookmarkListFireStore(ARTICLE_REQUEST_LIMIT, lastTimeStamp,new FireBaseHandler.OnStorylistener() {
                @Override
                public void onStoryListDownLoad(ArrayList<Story> storyArrayList, boolean isSuccessful) {
                    if (isSuccessful){

                        bookmarkStoryArrayList.addAll(storyArrayList);
                        for (Object storyObject : bookmarkStoryArrayList){
                            ((Story) storyObject).setStoryLikes(-20);
                        }
                        if (storyAdapter!=null)
                            storyAdapter.notifyDataSetChanged();

                        // Unlike the first page, this end test uses the size of the new page
                        // alone, not the whole list.
                        if (storyArrayList.size() < ARTICLE_REQUEST_LIMIT-2)
                            reachedArticleListEnd = true;

                    }

                    setIsLoading(false);
                }

                @Override
                public void onStoryDownLoad(Story story, boolean isSuccessful) {

                }

                @Override
                public void onStoryUpload(boolean isSuccessful) {

                }
            });

        }
    }

    /**
     * Loads the first page of bookmarked feed posts and replaces the feed list. On failure, only
     * the loading state is cleared.
     */
    private void getFireStoreFeedBookmark(){
        setIsLoading(true);
        reachedFeedListEnd = false;

        FireBaseHandler fireBaseHandler = new FireBaseHandler();

        fireBaseHandler.downloadFeedBookmarkListFireStore(ARTICLE_REQUEST_LIMIT, new FireBaseHandler.OnQuoteslistener() {
            @Override
            public void onQuotesListDownLoad(ArrayList<Quotes> quotesListInput, boolean isSuccessful) {
                if (isSuccessful) {
                    destroyNativeAds();
                    quotesBookmarked.clear();
                    // Each post is flagged as bookmarked and its like count is set to -1 before it
                    // reaches the adapter.
                    for (Quotes quotes : quotesListInput){
                        quotes.setQuotesLikes(-1);
                        quotes.setBookmarked(true);
                    }
                    quotesBookmarked.addAll(quotesListInput);

                    // Ads are spliced in after the posts are added, so ad positions are computed
                    // against the full list.
                    addNativeAdsQuotesList();

                    if (quotesAdapter != null)
                        quotesAdapter.notifyDataSetChanged();

                    setIsLoading(false);

                    if (quotesBookmarked.size()<1){
                        showNoBookmarkToast("You haven't bookmarked any Post");
                    }

                    // This size includes any inserted ad holders. For example, with ads enabled a
                    // page of 16 posts gets holders at indices 2, 8 and 14, giving 19 entries, so
                    // paging stays open.
                    if (quotesBookmarked.size() < ARTICLE_REQUEST_LIMIT-2)
                        reachedFeedListEnd = true;
                } else {
                    setIsLoading(false);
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

    /**
     * Appends the next page of posts, using a cursor one millisecond before the last entry's time.
     * The cast holds because a holder is only ever inserted in front of a post, so the list always
     * ends with a Quotes.
     */
    private void getMoreFireStoreFeedBookmark(){
        if (quotesBookmarked.size()>1){

            long timeInMillis = ((Quotes)quotesBookmarked.get(quotesBookmarked.size()-1)).getTimeInMillis() - 1;
            setIsLoading(true);

            FireBaseHandler fireBaseHandler = new FireBaseHandler();
            fireBaseHandler.downloadFeedBookmarkListFireStore(ARTICLE_REQUEST_LIMIT, timeInMillis, new FireBaseHandler.OnQuoteslistener() {
                @Override
                public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayListList, boolean isSuccessful) {
                    if (isSuccessful) {

                        for (Quotes quotes : quotesArrayListList){
                            quotes.setQuotesLikes(-1);
                            quotes.setBookmarked(true);
                        }
                        quotesBookmarked.addAll(quotesArrayListList);

                        addNativeAdsQuotesList();

                        if (quotesAdapter != null)
                            quotesAdapter.notifyDataSetChanged();

                        // As with stories, the end test counts only this page's posts and ignores
                        // ad holders.
                        if (quotesArrayListList.size() < ARTICLE_REQUEST_LIMIT-2)
                            reachedFeedListEnd = true;
                    }
                    setIsLoading(false);
                }

                @Override
                public void onQuotesDownLoad(Quotes quotes, boolean isSuccessful) {

                }

                @Override
                public void onQuotesUpload(boolean isSuccessful) {

                }
            });

        }
    }

    /**
     * Walks the feed list from index 2 in steps of 6 and inserts a holder wherever a post sits.
     * With 10 posts, holders land at 2 and 8, leaving five posts between ads. After later pages
     * are appended the walk restarts from 2, and the instanceof check skips holders already in
     * place, so earlier slots never get a second ad.
     */
    private void addNativeAdsQuotesList(){
        if (Utility.showAdsEnabled()) {
            // The size is re-read on each pass, so holders inserted in this loop extend the walk.
            for (int i = 2; i < quotesBookmarked.size(); i = i + 6) {
                if (quotesBookmarked.get(i) instanceof Quotes) {
                    final NativeAdHolder nativeAdHolder = new NativeAdHolder();
                    quotesBookmarked.add(i, nativeAdHolder);
                    addAdMobNativeAdsQuotesList(nativeAdHolder);
                }
            }
        }
    }

    /**
     * Requests one native ad for a holder that is already in the list, then refreshes the adapter
     * once the ad has been stored in that holder.
     */
    public void addAdMobNativeAdsQuotesList(final NativeAdHolder nativeAdHolder){

        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");

        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    // OnLoadedListener implementation.
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        nativeAdHolder.setAdMobNativeAd(nativeAd);
                        if (quotesAdapter != null)
                            quotesAdapter.notifyDataSetChanged();
                    }
                });


        // A failed load leaves the holder without an ad and only logs an analytics event carrying
        // the error message.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                try {
                    //Log Firebase Event for ad failed to load
                    Bundle params = new Bundle();
                    params.putString("Placement","Web Article Feed native Top");
                    // Appending "" turns a null message into the text "null" rather than putting
                    // null into the bundle.
                    params.putString("error",loadAdError.getMessage()+"");
                    params.putString("Platform","Admob");
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(BookmarkActivity.this);
                    mFirebaseAnalytics.logEvent("Ad_Failed", params);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        };

        // Video ads start muted, and media is requested in landscape aspect ratio.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(adListener).build();

        adLoader.loadAd(new AdRequest.Builder().build());


    }

    /**
     * Releases the ads loaded into the feed list's holders, before the list drops them.
     */
    private void destroyNativeAds(){
        for (Object item : quotesBookmarked){
            if (item instanceof NativeAdHolder)
                ((NativeAdHolder) item).destroyNativeAds();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases ads still held in the feed list when the screen is destroyed.
        destroyNativeAds();
    }

    /**
     * Sets up the list view and its bottom-of-list paging, then attaches the adapter for the
     * current contentType.
     */
    private void initializeRecyclerView(){
        recyclerView = findViewById(R.id.bookmarkActivity_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false when the list cannot move further down, meaning
                // the last row is visible.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!isLoading) {
                        // Any contentType other than stories pages the feed list.
                        if (contentType == ConstantValue.storyContentTypeInt){
                            if (!reachedArticleListEnd){
                                downloadMoreBookmarkList();
                            }
                        }else{
                            //FireStore Feeds
                            if (!reachedFeedListEnd){
                                getMoreFireStoreFeedBookmark();
                            }
                        }
                    }
                }
            }
        });

        switchContentTypeRecyclerView();
    }

    private QuotesAdapter quotesAdapter;
    /**
     * Builds a new adapter over the shared list for the current contentType on each call. The
     * lists are kept, so switching tabs shows the old items until the reload replaces them.
     */
    private void switchContentTypeRecyclerView(){
        if (contentType == ConstantValue.storyContentTypeInt){
            storyAdapter = new StoryAdapter(bookmarkStoryArrayList, this);
            storyAdapter.setClickListener(new StoryAdapter.ClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    onItemClicked(position);
                }
            });

            recyclerView.setAdapter(storyAdapter);
        }else{
            quotesAdapter = new QuotesAdapter(quotesBookmarked,this);
            recyclerView.setAdapter(quotesAdapter);
        }
    }

    /**
     * Opens the tapped story. If the story has no full text, it gets an empty body and the
     * needToFetch extra is set to true. The body change is written into the list item itself, not
     * into a copy.
     */
    private void onItemClicked(int position){
        Intent storyActivityIntent = new Intent(this, StoryWebFeedActivity.class);

        Story storySelected = (Story) bookmarkStoryArrayList.get(position);
        if (storySelected.getStoryFull()==null){
            storySelected.setStoryFull("");
            storyActivityIntent.putExtra("needToFetch",true);
        }
        // Converts <br/> tags to newlines before the story is passed on. replaceAll takes a
        // regular expression, but this pattern contains no special characters.
        String storyFull = storySelected.getStoryFull().replaceAll("<br/>","\n");
        storySelected.setStoryFull(storyFull);
        storyActivityIntent.putExtra("story", storySelected);

        startActivity(storyActivityIntent);
    }

    /**
     * Reads the stories stored in the local database, reverses the order the database returns them
     * in, and tags each one with the bookmark content type.
     */
    private ArrayList<Story> getAllbookmarkStories(){
        DataBaseHelper dataBaseHelper = new DataBaseHelper(this);
        ArrayList<Story> bookmarkList = dataBaseHelper.getAllStories();
        Collections.reverse(bookmarkList);

        for (Story story : bookmarkList){
            story.setContentType(ConstantValue.storyBookmarkContentType);
        }

        return bookmarkList;
    }

    SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    /**
     * Keeps the refresh indicator and isLoading in step. The flag is set after the indicator, so
     * if setRefreshing throws, isLoading keeps its old value.
     */
    public void setIsLoading(boolean loading){
        try {
            swipeRefreshLayout.setRefreshing(loading);
            isLoading = loading;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Shows the message in a long snackbar on the coordinator layout. The Ok action has an empty
     * handler, so tapping it only dismisses the bar.
     */
    public void showNoBookmarkToast(String message){
        try {
            CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinatorLayout);
            if (coordinatorLayout != null){

                Snackbar.make(coordinatorLayout, message, BaseTransientBottomBar.LENGTH_LONG)
                        .setAction("Ok", new View.OnClickListener() {
                            @Override
                            public void onClick(View view2) {

                            }
                        })
                        .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                        .show();

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * When no Firebase user is signed in, shows an indefinite snackbar whose Yes action opens the
     * sign-in dialog, and clears the loading state.
     */
    private void checkSignInStatus(){
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        if (firebaseAuth!=null && firebaseAuth.getCurrentUser()==null){
            CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinatorLayout);
            if (coordinatorLayout != null){
                Snackbar.make(coordinatorLayout, "Please sign in to start bookmarking articles and quotes.", BaseTransientBottomBar.LENGTH_INDEFINITE)
                        .setAction("Yes", new View.OnClickListener() {
                            @Override
                            public void onClick(View view2) {
                                //Show login dialog box
                                showSignInDialog();
                            }
                        })
                        .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                        .show();
            }
            setIsLoading(false);
        }
    }


    SignInDialog signInDialog;
    /**
     * Signs out of Firebase before showing the dialog, so sign-in starts with no current user. The
     * dialog hands back a Google sign-in intent, which is started for a result before the dialog
     * is dismissed. The field keeps the dialog so onActivityResult can finish authentication with
     * it.
     */
    public void showSignInDialog(){
        signInDialog = new SignInDialog(this);
        signInDialog.setSignInDialogListener(new SignInDialog.SignInDialogListener() {
            @Override
            public void onLoginSuccess(boolean isSignInSuccess) {
                if (isSignInSuccess){
                    //Sign In was Sucessfull

                    Toast.makeText(BookmarkActivity.this, "Successfully Signed In", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLogOutSuccess(boolean isLogOutSuccess) {

            }

            @Override
            public void launchActivityIntent(Intent intentActivity) {
                initiateGoogleSignIn(intentActivity);
                signInDialog.dismissDialog();
            }

        });

        FirebaseAuth.getInstance().signOut();
        signInDialog.show();
    }

    private void initiateGoogleSignIn(Intent intentSignIn){
        // RC_SIGN_IN must match the check in onActivityResult.
        startActivityForResult(intentSignIn,ConstantValue.RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A failed Google sign-in surfaces as ApiException and is only printed. Otherwise the
        // account's ID token goes to the dialog for Firebase authentication.
        if (requestCode == ConstantValue.RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (signInDialog != null)
                    signInDialog.firebaseAuthWithGoogle(account.getIdToken());
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the saved theme mode to an activity style. Any other mode value leaves the current
     * theme unchanged.
     */
    private void applyThemeToActivity() {
        int themeMode = SettingManager.getThemeMode(this);
        switch (themeMode) {
            case ConstantValue.THEME_MODE_AUTO:
                setTheme(R.style.ActivityTheme_Primary_Base_Auto);
                break;
            case ConstantValue.THEME_MODE_DARK:
                setTheme(R.style.ActivityTheme_Primary_Base_Dark);
                break;
            case ConstantValue.THEME_MODE_LIGHT:
                setTheme(R.style.ActivityTheme_Primary_Base_Light);
                break;
        }
    }

}
