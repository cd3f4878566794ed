/*
 * Shows a scrolling feed of quote and tip cards in a RecyclerView, with a bottom navigation bar
 * that switches between a quotes tab, a tips tab and a suggested tab. onCreate reads the intent
 * extras and may start loading one requested item or a notification list. It then selects a tab,
 * and the tab's listener clears the feed and starts that tab's first REST request; reaching the
 * bottom of the list asks for the next page or batch. Every loader writes into one shared list of
 * Quotes and NativeAdHolder entries that the adapter also reads, filters repeats through a web-id
 * map, then inserts native ads and refreshes the adapter. Each REST list callback checks
 * contentType when its response arrives, and the paged ones also check the page counter, so
 * results for a tab the user has left are dropped.
 */
package app.story.craftystudio.shortstory;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.TimeZone;

import utils.ConstantValue;
import utils.FireBaseHandler;
import utils.Quotes;
import utils.QuotesAdapter;
import utils.RestAPIHandler;
import utils.SettingManager;
import utils.SignInDialog;
import utils.Utility;
import utils.admobnativeads.NativeAdHolder;
import utils.channelsystem.ChannelManager;
import utils.quotesbookmark.BookmarkManager;

public class QuotesActivity extends AppCompatActivity  {
    /**
     * Used by the Firebase loaders, and onCreate assigns it before any of them runs;
     * downloadNotificationNodeFirestore builds its own instance instead.
     */
    FireBaseHandler fireBaseHandler;
    FrameLayout frameLayout;
    /**
     * Kept after the dialog is dismissed so that onActivityResult can pass the Google token back
     * to the same dialog.
     */
    SignInDialog signInDialog;


    /**
     * Mode of the screen: it starts from the intent extra, the tab listener replaces it, and the
     * scroll listener, the title and every load callback read it to decide whether a response
     * still applies.
     */
    int contentType;
    /**
     * Handed to QuotesAdapter in its constructor, and each change here is followed by
     * notifyDataSetChanged. Entries are Quotes or NativeAdHolder, so any code that casts an entry
     * must test for ad slots or tolerate them.
     */
    ArrayList<Object> quotesArrayList=new ArrayList<>();
    private RecyclerView recyclerView;
    private QuotesAdapter quotesAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True while a request is in flight; the scroll listener starts no further page while it is
     * set.
     */
    private boolean isLoading=false;
    private boolean pushNotification=false;
    /**
     * Non-null while a single requested item is still loading. Until a load callback sets it back
     * to null, addNativeAdsQuotesList places no ads and the notification repeat check is skipped.
     */
    String quotesId="";
    String webId="";
    /**
     * Spare tips that downloadSuggestedTipsList collects outside the visible list and that
     * addTipsInSuggestedList later splices into it.
     */
    ArrayList<Quotes> extraTipsListSuggested=new ArrayList<>();
    /**
     * Maps each web id already shown to its quotes id. It is cleared together with the list
     * whenever a tab is selected, so each tab starts with no remembered ids.
     */
    HashMap<String,Object> duplicateMapChecker=new HashMap<>();

    /**
     * One-based page index for the REST quotes and tips endpoints; it is reset to 1 on tab
     * selection and advanced only after a successful page.
     */
    private int currentPageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so that the inflated layout and toolbar take the selected
        // theme's attributes.
        setTheme(ConstantValue.getCurrentSelectedTheme(this));
        setContentView(R.layout.activity_quotes);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);



        fireBaseHandler=new FireBaseHandler();


        // Must run before any loader callback can fire, since all of them notify quotesAdapter,
        // which is created here.
        initializeRecyclerView();



        // getStringExtra returns null for a missing extra, and that null is how the branches below
        // tell which kind of item, if any, was requested.
        quotesId=getIntent().getStringExtra("quotesId");
        pushNotification=getIntent().getBooleanExtra("pushNotification",false);
        contentType= getIntent().getIntExtra("contentType", ConstantValue.quotesContentTypeInt);
        webId=getIntent().getStringExtra("webId");
        // A push launch whose notification was sent less than an hour ago loads the notification
        // list instead of a single item. A missing send time defaults to 0, which is always more
        // than an hour ago.
        if(notificationDownloadSourceIdentifier(getIntent().getLongExtra("notificationSentTime",0))) {
            downloadNotificationNodeFirestore(3);
        }
        else {
            // A web id takes precedence over a quotes id when both are present.
            if(webId!=null) {
                fetchFeedById(webId);
            }
            else if (quotesId!=null){
                // The content type picks the Firebase node: tips types go to downloadTipsById and
                // every other type goes to downloadQuotesById.
                if(ConstantValue.isTipsContentType(contentType))
                    downloadTipsById(quotesId);
                else
                    downloadQuotesById(quotesId);
            }
        }





            // setIsLoading writes to this view. Calls made before this assignment, such as the
            // ones fetchFeedById and downloadNotificationNodeFirestore make above, fail inside its
            // try block and leave isLoading unchanged.
            swipeRefreshLayout = findViewById(R.id.tipsActivity_swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only hides the spinner; it does not reload the feed.
                swipeRefreshLayout.setRefreshing(false);

            }
        });













        frameLayout=findViewById(R.id.tipsActivity_fragmentLayout);

        BottomNavigationView navigation = findViewById(R.id.quotesActivity_bottom_navigation);
        // Registered before setSelectedItemId below, which acts like a tap, so the initial
        // selection runs this listener and starts the first load.
        navigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {



                        if(item.getItemId() == R.id.action_quote) {
                            // The list and the duplicate map are cleared together, because a map
                            // that kept old ids would silently drop those items when the new tab
                            // loads them. Calling notifyDataSetChanged right away keeps the
                            // adapter from binding positions that no longer exist.
                            quotesArrayList.clear();
                            duplicateMapChecker.clear();
                            quotesAdapter.notifyDataSetChanged();
                            currentPageNumber = 1;
                            // The response is accepted only if contentType is
                            // webQuotesContentTypeInt when the callback runs, so that assignment
                            // must stay in this branch.
                            fetchQuotesList();
                            contentType=ConstantValue.webQuotesContentTypeInt;
                            quotesAdapter.setShowChannelName(false);
                            quotesAdapter.setShowLabel(true);


                        }
                        else if(item.getItemId() == R.id.action_tips) {
                            quotesArrayList.clear();
                            duplicateMapChecker.clear();
                            quotesAdapter.notifyDataSetChanged();
                                currentPageNumber = 1;
                            fetchTipsList();
                            contentType=ConstantValue.webTipsContentTypeInt;
                            quotesAdapter.setShowChannelName(true);
                            quotesAdapter.setShowLabel(false);
                        }

                        else if(item.getItemId() == R.id.action_suggested_quotes) {
                            // The suggested tab is not paged, so currentPageNumber is left as it
                            // is.
                            quotesArrayList.clear();
                            duplicateMapChecker.clear();
                            quotesAdapter.notifyDataSetChanged();
                            contentType=ConstantValue.suggestedQuotesContent;
                            // Read before setLastFeedCheckedTime stores the current time below.
                            // Swapping the two would always give a gap of about zero, and recent
                            // items would never be fetched.
                            String lastCheckedTime=checkLastCheckedTime();
                            if(lastCheckedTime!=null)
                                fetchRecentFeedsList(lastCheckedTime);
                            else
                                fetchSuggestedFeedsList();


                            // Same adapter flags as the tips tab: channel names are shown and
                            // labels are hidden.
                            quotesAdapter.setShowChannelName(true);
                            quotesAdapter.setShowLabel(false);
                            SettingManager.setLastFeedCheckedTime(QuotesActivity.this,System.currentTimeMillis());
                        }
                        // The title and the analytics event follow the new contentType.
                        updateSubtitle();
                        return true;
                    }
                });

        // Only tipsContentTypeInt and suggestedQuotesContent open their own tabs; any other intent
        // value, including the default, opens the quotes tab.
        if(contentType==ConstantValue.tipsContentTypeInt){
            navigation.setSelectedItemId(R.id.action_tips);
        }
        else if(contentType==ConstantValue.suggestedQuotesContent){
            navigation.setSelectedItemId(R.id.action_suggested_quotes);
        }
        else {
            navigation.setSelectedItemId(R.id.action_quote);
        }

        try{
            // getSupportActionBar can return null, and the catch keeps that, or any analytics
            // failure, from stopping onCreate.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Bundle bundle=new Bundle();
            bundle.putString("Activity","Quotes");
            FirebaseAnalytics.getInstance(this).logEvent("Activity_Opened",bundle);
        }catch (Exception e){e.printStackTrace();}

        // Runs after the tab listener has already called updateSubtitle for the initial selection.
        updateSubtitle();

        //Analytics for push notification attribution
        try{
            // Logs which item the notification opened, preferring the web id, which is the same
            // precedence the load choice above uses.
            if(pushNotification){
                Bundle bundle=new Bundle();
                bundle.putString("Content_Type","Quotes");
                if(webId!=null)
                    bundle.putString("Quote_WebId",webId);
                else if(quotesId!=null)
                    bundle.putString("Quote_Id",quotesId);
                FirebaseAnalytics.getInstance(this).logEvent("Push_Notification_Open",bundle);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    /**
     * Called after every tab selection. It sets the action bar title and logs one Activity_open
     * event that names the tips or quotes screen, each step in its own try so that a missing
     * action bar does not block the event.
     */
    private void updateSubtitle(){

        try{
            // Tips types (4, and 6 from the tips tab) get the "Life Hacks" title. Every other type
            // shows "Motivational Quotes".
            if(ConstantValue.isTipsContentType(contentType))
                getSupportActionBar().setTitle("Life Hacks");
            else
                getSupportActionBar().setTitle("Motivational Quotes");
        }catch (Exception e){e.printStackTrace();}

        try{
            if(ConstantValue.isTipsContentType(contentType)) {
                Bundle bundle = new Bundle();
                bundle.putString("Activity", "Tips Activity");
                FirebaseAnalytics.getInstance(this).logEvent("Activity_open", bundle);
            }
            else {
                Bundle bundle = new Bundle();
                bundle.putString("Activity", "Quotes Activity");
                FirebaseAnalytics.getInstance(this).logEvent("Activity_open", bundle);

            }

        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //Destroy ADS
        try{
            // Ads are inserted at positions 2, 8, 14 and so on, but an item put at the top later
            // (the one opened by web id) moves them off that stride, so every entry is visited.
            for(int i=0;i<quotesArrayList.size();i++){
                // Each holder releases its own native ads. An exception ends the loop early but is
                // caught, so onDestroy still returns.
                if(quotesArrayList.get(i) instanceof NativeAdHolder)
                    ((NativeAdHolder)quotesArrayList.get(i)).destroyNativeAds();
            }
        }catch (Exception e){e.printStackTrace();}

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow takes the same path as the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // When this screen is the task's only activity, back starts MainActivity instead of
        // leaving the app. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
        // MainActivity in the task.
        if(isTaskRoot()){
            Intent intent=new Intent(QuotesActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        else
            super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_quotes_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The bookmark menu item opens one of two bookmark screens; every other item gets the
        // default handling.
        if (item.getItemId() == R.id.action_bookmark) {
            onBookmarkClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a public profile page through whatever app handles ACTION_VIEW for the URL.
     */
    private void onFacebookFollowClick() {
        try {

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/quotesapp/")));
        } catch (Exception e) {
            //to handle ActivityNotFoundException
            e.printStackTrace();
        }

    }

    /**
     * Same pattern as onFacebookFollowClick, for a second profile page.
     */
    private void onInstagramFollowClick(){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/quotesapp_app/")));
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Signed-out users get QuotesBookmarkActivity and signed-in users get BookmarkActivity; both
     * screens receive storyContentTypeInt as the contentType extra.
     */
    private void onBookmarkClick(){
        Intent intent;
        if(FirebaseAuth.getInstance().getCurrentUser()==null)
            intent=new Intent(QuotesActivity.this, QuotesBookmarkActivity.class);
        else
            intent=new Intent(QuotesActivity.this, BookmarkActivity.class);
        intent.putExtra("contentType",ConstantValue.storyContentTypeInt);
        startActivity(intent);
    }

    /**
     * Builds the list around quotesArrayList, adds the infinite-scroll listener and routes the
     * adapter's sign-in requests to showSignInDialog.
     */
    private void initializeRecyclerView(){
        recyclerView=findViewById(R.id.quotesActivity_recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(QuotesActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        quotesAdapter=new QuotesAdapter(quotesArrayList,QuotesActivity.this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView,newState);
                // canScrollVertically(1) is false once the list cannot move further down. Combined
                // with isLoading, this starts a new request only when none is marked in flight.
                // The types tipsContentTypeInt and quotesContentTypeInt load nothing more here.
                if(!recyclerView.canScrollVertically(1)&&!QuotesActivity.this.isLoading&&contentType!=ConstantValue.tipsContentTypeInt){
                    // The suggested tab asks for another random batch, and the two web tabs ask
                    // for their next page.
                    if(contentType==ConstantValue.suggestedQuotesContent)
                        fetchSuggestedFeedsList();
                    else if(contentType!=ConstantValue.quotesContentTypeInt){
                        if(contentType==ConstantValue.webTipsContentTypeInt)
                            fetchTipsList();
                        else if(contentType==ConstantValue.webQuotesContentTypeInt)
                            fetchQuotesList();
                    }
                }

            }
        });
        // The value the adapter passes is ignored; every request opens a fresh dialog.
        quotesAdapter.setQuotesAdapterSignInListener(new QuotesAdapter.QuotesAdapterSignInListener() {
            @Override
            public void signInRequest(boolean value) {
                showSignInDialog();
            }
        });

        recyclerView.setAdapter(quotesAdapter);

    }

    /**
     * True only for a push launch whose send time is under 3,600,000 ms (one hour) old. For
     * example, a notification sent 30 minutes ago gives a gap of 1,800,000, so it returns true.
     */
    private boolean notificationDownloadSourceIdentifier(long notificationReceivedTimeInMillis){
        if(pushNotification&&(System.currentTimeMillis()-notificationReceivedTimeInMillis)<3600000)
            return true;
        else
            return false;
    }

    /**
     * Builds a new dialog on each call and signs out of FirebaseAuth first, so the dialog always
     * starts signed out. When the dialog hands back the Google sign-in intent, that intent is
     * started for RC_SIGN_IN and the dialog is closed; onActivityResult then finishes the login
     * through the kept dialog.
     */
    public void showSignInDialog(){
        signInDialog=new SignInDialog(QuotesActivity.this);
        signInDialog.setSignInDialogListener(new SignInDialog.SignInDialogListener() {
            @Override
            public void launchActivityIntent(Intent intent) {
                initiateGoogleSignIn(intent);
                signInDialog.dismissDialog();
            }

            @Override
            public void onLoginSuccess(boolean isSuccess) {
                if(isSuccess)
                    Toast.makeText(QuotesActivity.this,"Successfully Signed In",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLogOutSuccess(boolean isSuccess) {

            }
        });
        FirebaseAuth.getInstance().signOut();
        signInDialog.show();
    }

    private void initiateGoogleSignIn(Intent signInIntent) {
        startActivityForResult(signInIntent, ConstantValue.RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RC_SIGN_IN results are handled. getResult throws ApiException when sign-in fails;
        // otherwise the account's ID token goes to the dialog for the Firebase login. If the
        // dialog field is null, the token is dropped.
        if (requestCode == ConstantValue.RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if(signInDialog!=null)
                    signInDialog.firebaseAuthWithGoogle(account.getIdToken());
            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads one page of the quotes category from the WordPress REST API. Each item is tagged
     * webQuotesContentTypeInt and appended if not a duplicate, then bookmarks are refreshed, the
     * repeat check runs for notification launches and ads are inserted.
     */
    public void fetchQuotesList(){

        setIsLoading(true);

        // Captured so the callback can tell whether the page counter moved while the request was
        // out. For example, page 3 is in flight when the user taps the tab again; the counter
        // resets to 1 and page 1 is requested, so when page 3 arrives, 3 != 1 and it is dropped.
        final int requestedPage = currentPageNumber;
        String url = "https://www.quotesapp.example/wp-json/wp/v2/feeds?categories=12&page="+ currentPageNumber;
        RestAPIHandler restAPIHandler = new RestAPIHandler();
        restAPIHandler.addQuotesListener(new RestAPIHandler.RestApiQuotesListener() {
            @Override
            public void onRestQuotesList(ArrayList<Quotes> quotesAList, boolean isSuccessful) {
                // A response that a tab change overtook (another tab, or a page from before the
                // counter was reset) is dropped: the request that replaced it owns the loading
                // flag and the page counter.
                if (contentType != ConstantValue.webQuotesContentTypeInt || requestedPage != currentPageNumber)
                    return;
                setIsLoading(false);
                if(isSuccessful)
                {
                    // Advanced only on success, so a failed page is requested again on the next
                    // scroll to the bottom. Once page 1 is accepted the counter reads 2, so a
                    // second in-flight request for page 1 is dropped by the guard.
                    currentPageNumber++;
                    if (contentType == ConstantValue.webQuotesContentTypeInt) {

                        for (int i = 0; i < quotesAList.size(); i++) {

                            Quotes quotes = quotesAList.get(i);


                            // Every item is retagged, whatever type the server sent.
                            quotes.setContentType(ConstantValue.webQuotesContentTypeInt);

                            // Besides testing, checkForDuplicate records the web id, so a later
                            // copy in this batch or a later one is skipped.
                            if (checkForDuplicate(quotes)) {

                            } else {
                                quotesArrayList.add(quotes);
                            }
                        }
                        // Refreshes the bookmark flag on every entry in the list, not only on the
                        // new ones.
                        updateFirebaseBookmarkStatus();
                        try {
                            // Runs only for a notification launch whose requested single item is
                            // no longer pending.
                            if (pushNotification && quotesId == null)
                                checkForRepetitiveQuote();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Ads are placed after the new items are appended, so their positions
                        // count the new entries too.
                        addNativeAdsQuotesList();
                        quotesAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onRestQuotesById(Quotes quotes, boolean isSuccessful) {

            }
        }).fetchQuotesList(url);
    }

    /**
     * Same paging scheme as fetchQuotesList, but for the tips category. The request excludes the
     * quotes category, so an item in both categories appears only on the quotes tab. Items keep
     * the type the server sent, and only those typed webTipsContentTypeInt lose their channel
     * name.
     */
    public void fetchTipsList(){
        setIsLoading(true);
        ChannelManager.fetchFollowedChannelListString();
        final int requestedPage = currentPageNumber;
        String url = "https://www.quotesapp.example/wp-json/wp/v2/feeds?categories=250&categories_exclude=12&page="+ currentPageNumber;
        RestAPIHandler restAPIHandler = new RestAPIHandler();
        restAPIHandler.addQuotesListener(new RestAPIHandler.RestApiQuotesListener() {
            @Override
            public void onRestQuotesList(ArrayList<Quotes> quotesAList, boolean isSuccessful) {
                // Dropped when a tab change overtook it, as in fetchQuotesList.
                if (contentType != ConstantValue.webTipsContentTypeInt || requestedPage != currentPageNumber)
                    return;
                setIsLoading(false);
                if(isSuccessful)
                {
                    currentPageNumber++;
                    if (contentType == ConstantValue.webTipsContentTypeInt) {

                        for (int i = 0; i < quotesAList.size(); i++) {

                            Quotes quotes = quotesAList.get(i);

                            // Items of any other type keep their channel name.
                            if(quotes.getContentType()==ConstantValue.webTipsContentTypeInt)
                                quotes.setChannelName("");

                            if (checkForDuplicate(quotes)) {
                                //Do not handle duplicates in tips list
                            } else {
                                quotesArrayList.add(quotes);
                            }
                        }
                        updateFirebaseBookmarkStatus();
                        try {
                            if (pushNotification && quotesId == null)
                                checkForRepetitiveQuote();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        addNativeAdsQuotesList();
                        quotesAdapter.notifyDataSetChanged();
                        setIsLoading(false);
                    }
                }
            }
            @Override
            public void onRestQuotesById(Quotes quotes, boolean isSuccessful) {

            }
        }).fetchQuotesList(url);
    }

    private void fetchRecentFeedsList(String dateTimeAfter){
        setIsLoading(true);
        // The WordPress after filter keeps only tips-category feeds published after the given GMT
        // time. There is no page parameter, so only the API's default first page comes back.
        String url = "https://www.quotesapp.example/wp-json/wp/v2/feeds?categories=250&after="+dateTimeAfter;
        RestAPIHandler restAPIHandler = new RestAPIHandler();
        restAPIHandler.addQuotesListener(new RestAPIHandler.RestApiQuotesListener() {
            @Override
            public void onRestQuotesList(ArrayList<Quotes> quotesAList, boolean isSuccessful) {
                // Dropped when the user has meanwhile left the suggested tab, as in
                // fetchQuotesList.
                if (contentType != ConstantValue.suggestedQuotesContent)
                    return;
                setIsLoading(false);

                if(isSuccessful) {
                    for (Quotes quotes:quotesAList) {
                        // No retagging happens here; items keep the server's type.
                        if (checkForDuplicate(quotes)) {

                        } else {
                            quotesArrayList.add(quotes);
                        }
                    }
                    updateFirebaseBookmarkStatus();
                    addNativeAdsQuotesList();
                    quotesAdapter.notifyDataSetChanged();
                    setIsLoading(false);
                    // On success the random batch is loaded next, so recent items sit above the
                    // random ones. After a failure, nothing more is requested from here.
                    fetchSuggestedFeedsList();
                }
            }
            @Override
            public void onRestQuotesById(Quotes quotes, boolean isSuccessful) {

            }
        }).fetchQuotesList(url);
    }

    private void fetchSuggestedFeedsList(){
        setIsLoading(true);
        // Asks the random endpoint for ten feeds per call. Results pass through checkForDuplicate,
        // so only unseen web ids are added.
        String url="https://quotesapp.example/wp-json/api/random?per_page=10&post_type=feeds";
        RestAPIHandler restAPIHandler = new RestAPIHandler();
        restAPIHandler.addQuotesListener(new RestAPIHandler.RestApiQuotesListener() {
            @Override
            public void onRestQuotesList(ArrayList<Quotes> quotesAList, boolean isSuccessful) {
                // Dropped when the user has meanwhile left the suggested tab.
                if (contentType != ConstantValue.suggestedQuotesContent)
                    return;
                setIsLoading(false);
                if(isSuccessful) {
                    for (Quotes quotes:quotesAList) {
                        if (checkForDuplicate(quotes)) {

                        } else {
                            quotesArrayList.add(quotes);
                        }
                    }
                    updateFirebaseBookmarkStatus();
                    addNativeAdsQuotesList();
                    quotesAdapter.notifyDataSetChanged();
                    setIsLoading(false);
                }
            }
            @Override
            public void onRestQuotesById(Quotes quotes, boolean isSuccessful) {

            }
        }).fetchQuotesList(url);
    }

    /**
     * Loads one feed by web id and puts it at the top of the list.
     */
    private void fetchFeedById(String webId){

        setIsLoading(true);

        RestAPIHandler restAPIHandler = new RestAPIHandler();
        restAPIHandler.addQuotesListener(new RestAPIHandler.RestApiQuotesListener() {
            @Override
            public void onRestQuotesList(ArrayList<Quotes> quotesAList, boolean isSuccessful) {

            }

            @Override
            public void onRestQuotesById(Quotes quotes, boolean isSuccessful) {
                // On failure or a null item nothing is added, but quotesId is still cleared below.
                if(isSuccessful && quotes!=null)
                {

                    if (quotes.getContentType() == ConstantValue.webQuotesContentTypeInt)
                        quotes.setChannelName("");
                    // If this item arrives before the tab's batch, checkForDuplicate records its
                    // web id and the batch skips its copy. Either order leaves a single entry, at
                    // position 0.
                    if (checkForDuplicate(quotes)) {
                        // The tab's own fetch came first: its copy gives way to this one.
                        quotesArrayList.removeIf(o -> o instanceof Quotes && quotes.getWebId().equals(((Quotes) o).getWebId()));
                    }
                    quotesArrayList.add(0,quotes);
                    quotesAdapter.notifyDataSetChanged();
                }
                // As in downloadQuotesById: later loads get ads and the repeat check.
                QuotesActivity.this.quotesId = null;
            }
        }).fetchFeedById(webId);
    }

    private void downloadNotificationNodeFirestore(int quotesToLoad) {
        setIsLoading(true);
        FireBaseHandler fireBaseHandler=new FireBaseHandler();
        // Asks FireBaseHandler for three items of its feed notification list, tags each one as a
        // web quote and appends the unseen ones.
        fireBaseHandler.downloadFeedNotificationListFirestore(3, new FireBaseHandler.OnQuoteslistener() {
            @Override
            public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayListList, boolean isSuccessful) {
                setIsLoading(false);
                if(isSuccessful) {
                    for (int i=0;i<quotesArrayListList.size();i++) {
                        {
                            Quotes quotes = quotesArrayListList.get(i);
                            // Unlike fetchQuotesList, this callback does not check contentType, so
                            // its items are appended whichever tab is showing.
                            quotes.setContentType(ConstantValue.webQuotesContentTypeInt);
                            if(checkForDuplicate(quotes))
                            {

                            }
                            else
                            {
                                quotesArrayList.add(quotes);
                            }
                        }
                    }
                    updateFirebaseBookmarkStatus();

                    try{
                        if(pushNotification&&quotesId==null)
                            checkForRepetitiveQuote();
                    }catch (Exception e){e.printStackTrace();}
                    addNativeAdsQuotesList();
                    quotesAdapter.notifyDataSetChanged();
                }
                // As in downloadQuotesById: later loads get ads and the repeat check.
                QuotesActivity.this.quotesId = null;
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
     * Returns true for a web id seen before; otherwise it records the id, mapped to the item's
     * quotes id, and returns false, so calling it is also what marks an item as shown. HashMap
     * accepts a null key, so after one item without a web id, every later one counts as a
     * duplicate. Any exception, such as from a null item, is caught and counts as not a duplicate.
     */
    private boolean checkForDuplicate(Quotes quotes){
        try{
            if(duplicateMapChecker.containsKey(quotes.getWebId()))
                return true;
            else
                duplicateMapChecker.put(quotes.getWebId(),quotes.getQuotesID());
        }catch (Exception e){e.printStackTrace();}

        return false;
    }
    private void checkForRepetitiveQuote(){
        try{
            // Only runs once at least five items are loaded. It removes the first later entry
            // whose quote id matches, ignoring case, the entry at position 0, and stops after one
            // removal. NativeAdHolder slots are passed over.
            if(quotesArrayList.size()>=5){
               // If position 0 holds an ad holder the cast throws; the exception is caught and
               // nothing is removed.
               Quotes recentQuotes= (Quotes) quotesArrayList.get(0);
               for (int i=1;i<quotesArrayList.size();i++){
                   if(quotesArrayList.get(i) instanceof Quotes && ((Quotes) quotesArrayList.get(i)).getQuotesID().equalsIgnoreCase(recentQuotes.getQuotesID())) {
                       quotesArrayList.remove(i);
                       quotesAdapter.notifyDataSetChanged();
                       return;
                   }
               }
            }

        }catch (Exception e){e.printStackTrace();}


    }


    /**
     * Sets each entry's bookmark flag from BookmarkManager, then refreshes the adapter. The exact
     * class test skips NativeAdHolder entries and any Quotes subclass.
     */
    public void updateFirebaseBookmarkStatus(){

        try{
            for(Object o:quotesArrayList) {
                if(o.getClass()== Quotes.class) {
                    Quotes quotes=(Quotes)o;
                    quotes.setBookmarked(BookmarkManager.getFeedBookmarkStatus(quotes));
                }
            }
        }catch (Exception e){e.printStackTrace();}

        quotesAdapter.notifyDataSetChanged();

    }

    /**
     * Inserts a NativeAdHolder before every sixth entry starting at index 2 and starts an AdMob
     * load for each one. The loop bound reads the list size as it grows.
     */
    private void addNativeAdsQuotesList(){

        if(Utility.showAdsEnabled()) {
            int POSITION = 2;
            // A non-null quotesId means the screen is showing a single requested item, so no ads
            // are placed. Whichever load onCreate started for it (by quotes id, tips id, web id
            // or the notification list) clears quotesId once its result arrives, so later loads
            // do get ads.
            if (quotesId != null)
                return;
            // Example with 12 items and no ads: an ad goes in at 2 (size 13), then at 8 (size 14),
            // and 14 is not below 14, so the loop ends. After a later page brings the list to 24,
            // slots 2 and 8 already hold ads and fail the instanceof test, so only 14 and 20 get
            // new ones. Each ad goes before an existing entry, so none is ever appended at the
            // end.
            for (int i = POSITION; i < quotesArrayList.size(); i = i + 6) {
                if (quotesArrayList.get(i) instanceof Quotes) {
                        NativeAdHolder nativeAdHolder=new NativeAdHolder();
                        quotesArrayList.add(i,nativeAdHolder);
                        addAdMobNativeAdsQuotesList(nativeAdHolder);
                }
            }
        }
    }

    public void addFacebookNativeAdsQuotesList(NativeAdHolder nativeAdHolder){

        // Gives the holder a Facebook native ad for the fixed placement id and refreshes the
        // adapter once it loads; load errors are ignored.
        nativeAdHolder.setFacebookNativeAd(new NativeAd(this,"YOUR_FACEBOOK_PLACEMENT_ID"));
        nativeAdHolder.addFacebookNativeAdListener(new NativeAdHolder.OnNativeAdHolderListener() {
            @Override
            public void onAdLoaded(NativeAdHolder.NativeAdType nativeAdType, NativeAdHolder nativeAdHolder) {
                quotesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(NativeAdHolder.NativeAdType nativeAdType, NativeAdHolder nativeAdHolder) {

            }

        });
    }

    public void addAdMobNativeAdsQuotesList(NativeAdHolder nativeAdHolder){

        // Requests one AdMob native ad for the holder. On success the ad is stored in the holder
        // and the list is redrawn.
        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        nativeAdHolder.setAdMobNativeAd(nativeAd);
                        quotesAdapter.notifyDataSetChanged();
                    }
                });

        // On failure the holder falls back to addFacebookNativeAdsQuotesList and an Ad_Failed
        // event is logged. The loader asks for landscape media and for video to start muted.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);

                // Fall back to a Facebook native ad and log the failure
                try{
                    addFacebookNativeAdsQuotesList(nativeAdHolder);
                    Bundle bundle=new Bundle();
                    bundle.putString("Placement","Web Article Feed native Top");
                    // Concatenating with "" turns a null message into the text "null" rather than
                    // a null extra.
                    bundle.putString("error",""+adError.getMessage());
                    bundle.putString("Platform","Admob");
                    FirebaseAnalytics.getInstance(QuotesActivity.this).logEvent("Ad_Failed",bundle);
                }catch (Exception e){e.printStackTrace();}
            }
        })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                        .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                        .build())
                .build();
        // Builds a default AdRequest; each holder triggers its own request.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Returns the WordPress time filter for the suggested tab, or null when the last check is no
     * more than four hours old. For example, with the last check at 10:00 GMT and now at 16:00,
     * the 6-hour gap exceeds 4, so it returns the timestamp for 06:00 of that day, four hours
     * before the last check.
     */
    private String checkLastCheckedTime(){
        long lastFeedCheckedTime=SettingManager.getLastFeedCheckedTime(QuotesActivity.this);
        if((System.currentTimeMillis()-lastFeedCheckedTime)>(4*60*60000L)) {
            return dateFromMillisForWp(lastFeedCheckedTime - (4 * 60 * 60000L));
        }
        else
            return null;
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd'T'HH:mm:ss in GMT with no zone suffix; 0 gives
     * 1970-01-01T00:00:00.
     */
    private String dateFromMillisForWp(long millis){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(millis);
    }


    //set refreshing state and loading flag

    public void setIsLoading(boolean value){

        try {
            // isLoading is written after the view, so if setRefreshing throws, as it does with an
            // unassigned layout, the flag keeps its old value.
            swipeRefreshLayout.setRefreshing(value);
            isLoading=value;
        }catch (Exception e){e.printStackTrace();}

    }


    Quotes getQuotesAtPosition(ArrayList<Object> quotesArrayList, int pos){

        // Unchecked cast: it throws ClassCastException when pos holds a NativeAdHolder, and
        // IndexOutOfBoundsException for a bad pos.
        return (Quotes) quotesArrayList.get(pos);
    }





    //Firebase DATA

    public void downloadQuotesList(){


        // Loads the first Firebase batch of five quotes. Only items with non-empty full text are
        // kept, tagged quotesContentTypeInt, dated and appended, with no duplicate filter, and
        // only while contentType is quotesContentTypeInt.
        setIsLoading(true);
        fireBaseHandler.downloadQuotesist(5, new FireBaseHandler.OnQuoteslistener() {
            @Override
            public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayListList, boolean isSuccessful) {
                if(isSuccessful) {
                    if (contentType == ConstantValue.quotesContentTypeInt) {

                        for (int i = 0; i < quotesArrayListList.size(); i++) {

                            Quotes quotes = quotesArrayListList.get(i);

                            if (quotes.getQuotesFull() != null && !quotes.getQuotesFull().isEmpty()) {
                                quotes.setContentType(ConstantValue.quotesContentTypeInt);
                                quotes.resolveDate();
                                quotesArrayList.add(quotes);
                            } else{

                            }
                        }
                        try{
                            if(pushNotification&&quotesId==null)
                                checkForRepetitiveQuote();
                        }catch (Exception e){e.printStackTrace();}

                        addNativeAdsQuotesList();
                        quotesAdapter.notifyDataSetChanged();
                        setIsLoading(false);
                    }
                }
                else{
                    Toast.makeText(QuotesActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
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

    public void downloadMoreQuotesList(){
        // The next batch is keyed on the last entry's quotes id, so an empty list has no cursor
        // and nothing is requested.
        if(quotesArrayList.size()<1)
            return;
        setIsLoading(true);
        // The cast assumes the last entry is a Quotes; addNativeAdsQuotesList never puts an ad at
        // the end.
        fireBaseHandler.downloadQuotesist(5, ((Quotes) quotesArrayList.get(quotesArrayList.size()-1)).getQuotesID(),new FireBaseHandler.OnQuoteslistener() {
            @Override
            public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayListList, boolean isSuccessful) {
                if(isSuccessful) {
                    if (contentType == ConstantValue.quotesContentTypeInt) {

                        for (int i = 0; i < quotesArrayListList.size(); i++) {
                            Quotes quotes = quotesArrayListList.get(i);

                            if (quotes.getQuotesFull() != null && !quotes.getQuotesFull().isEmpty()) {
                                quotes.setContentType(ConstantValue.quotesContentTypeInt);
                                quotes.resolveDate();
                                quotesArrayList.add(quotes);
                            } else {

                            }
                        }
                        addNativeAdsQuotesList();
                        quotesAdapter.notifyDataSetChanged();
                        setIsLoading(false);
                    }
                }
                else{
                    Toast.makeText(QuotesActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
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
     * Loads one quote from Firebase and puts it at the top. The repeat check then removes a later
     * copy of it once at least five items are loaded. The response is accepted for any quotes
     * content type, checked when it arrives.
     */
    private void downloadQuotesById(String quotesId){

        fireBaseHandler.downloadQuotes(quotesId, new FireBaseHandler.OnQuoteslistener() {
            @Override
            public void onQuotesDownLoad(Quotes quotes, boolean isSuccessful) {
                if(isSuccessful) {
                    if (ConstantValue.isQuotesContentType(contentType)) {
                        if (quotes != null) {
                            quotes.setContentType(ConstantValue.quotesContentTypeInt);
                            quotes.resolveDate();
                            quotesArrayList.add(0,quotes);
                            checkForRepetitiveQuote();
                            quotesAdapter.notifyDataSetChanged();
                        }
                    }

                }
                // Cleared on every outcome, so later batches get ads and the repeat check even
                // when this load failed.
                QuotesActivity.this.quotesId = null;
            }

            @Override
            public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayListList, boolean isSuccessful) {

            }

            @Override
            public void onQuotesUpload(boolean isSuccessful) {

            }
        });
    }

    /**
     * Same as downloadQuotesList, but for the tips node. Non-empty items are tagged
     * tipsContentTypeInt and appended without date resolution or duplicate filtering, and only
     * while contentType is tipsContentTypeInt.
     */
    public void downloadTipsList(){
        setIsLoading(true);
        fireBaseHandler.downloadTipsList(5, new FireBaseHandler.OnQuoteslistener() {
            @Override
            public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayListList, boolean isSuccessful) {
                if(isSuccessful) {
                    if (contentType == ConstantValue.tipsContentTypeInt) {
                        for (int i = 0; i < quotesArrayListList.size(); i++) {
                            Quotes quotes = quotesArrayListList.get(i);
                            if (quotes.getQuotesFull() != null && !quotes.getQuotesFull().isEmpty()) {
                                quotes.setContentType(ConstantValue.tipsContentTypeInt);
                                quotesArrayList.add(quotes);
                            }
                        }
                        try {
                            if (pushNotification && quotesId == null)
                                checkForRepetitiveQuote();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        addNativeAdsQuotesList();
                        quotesAdapter.notifyDataSetChanged();
                        setIsLoading(false);
                    }
                }
                else{
                    Toast.makeText(QuotesActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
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

    public void downloadMoreTipsList(){
        if(quotesArrayList.size()<1)
            return;
        setIsLoading(true);
        // The paging cursor comes from getQuotesAtPosition on the last entry, with the same cast
        // assumption as downloadMoreQuotesList.
        fireBaseHandler.downloadTipsList(5, getQuotesAtPosition(quotesArrayList,quotesArrayList.size()-1).getQuotesID(), new FireBaseHandler.OnQuoteslistener() {
            @Override
            public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayListList, boolean isSuccessful) {
                if(isSuccessful) {
                    if (contentType == ConstantValue.tipsContentTypeInt) {

                        for (int i = 0; i < quotesArrayListList.size(); i++) {

                            Quotes quotes = quotesArrayListList.get(i);
                            if (quotes.getQuotesFull() != null && !quotes.getQuotesFull().isEmpty()) {
                                quotes.setContentType(ConstantValue.tipsContentTypeInt);
                                quotesArrayList.add(quotes);
                            }
                            else{

                            }

                        }

                        addNativeAdsQuotesList();
                        quotesAdapter.notifyDataSetChanged();
                        setIsLoading(false);
                    }
                }else{
                    Toast.makeText(QuotesActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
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
     * Tips counterpart of downloadQuotesById: the item is accepted for any tips content type and
     * inserted at position 0 without date resolution.
     */
    private void downloadTipsById(String quotesId){

        fireBaseHandler.downloadTips(quotesId, new FireBaseHandler.OnQuoteslistener() {
            @Override
            public void onQuotesDownLoad(Quotes quotes, boolean isSuccessful) {
                if(isSuccessful) {
                    if (ConstantValue.isTipsContentType(contentType)) {
                        if (quotes != null) {
                            quotes.setContentType(ConstantValue.tipsContentTypeInt);
                            quotesArrayList.add(0,quotes);
                            checkForRepetitiveQuote();
                            quotesAdapter.notifyDataSetChanged();
                        }
                    }

                }
                // As in downloadQuotesById: later loads get ads and the repeat check.
                QuotesActivity.this.quotesId = null;
            }

            @Override
            public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayListList, boolean isSuccessful) {

            }

            @Override
            public void onQuotesUpload(boolean isSuccessful) {

            }
        });
    }

    private void downloadSuggestedQuotesList(){
        setIsLoading(true);
        // Loads a Firebase batch of five random quotes, passing a value from randomLikeCount.
        // Unseen items with full text are tagged quotesContentTypeInt, dated and appended, and
        // only while the suggested tab is showing.
        fireBaseHandler.downloadRandomQuotesList(5, randomLikeCount(), new FireBaseHandler.OnQuoteslistener() {
            @Override
            public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayListList, boolean isSuccessful) {
                if(isSuccessful) {
                    if (contentType == ConstantValue.suggestedQuotesContent) {


                        for (int i = 0; i < quotesArrayListList.size(); i++) {

                            Quotes quotes = quotesArrayListList.get(i);
                            if (quotes.getQuotesFull() != null && !quotes.getQuotesFull().isEmpty()) {

                                quotes.setContentType(ConstantValue.quotesContentTypeInt);
                                // resolveDate runs only on items that are actually added, after
                                // the duplicate test.
                                if(checkForDuplicate(quotes))
                                {

                                }
                                else
                                {
                                    quotes.resolveDate();
                                    quotesArrayList.add(quotes);
                                }

                            }
                            else{

                            }
                        }
                        addNativeAdsQuotesList();
                        quotesAdapter.notifyDataSetChanged();
                        setIsLoading(false);
                    }
                }else{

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

    private void downloadSuggestedTipsList(){
        setIsLoading(true);
        // Stores five random tips, tagged tipsContentTypeInt, in extraTipsListSuggested instead of
        // the visible list. The ad pass and refresh that follow act on the visible list as it
        // already was.
        fireBaseHandler.downloadRandomTipsList(5, randomLikeCountForTips(), new FireBaseHandler.OnQuoteslistener() {
            @Override
            public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayListList, boolean isSuccessful) {
                if(isSuccessful) {
                    if (contentType == ConstantValue.suggestedQuotesContent) {


                        for (int i = 0; i < quotesArrayListList.size(); i++) {
                            Quotes quotes = quotesArrayListList.get(i);
                            quotes.setContentType(ConstantValue.tipsContentTypeInt);
                            // No full-text or duplicate filter is applied to these spare tips.
                            extraTipsListSuggested.add(quotesArrayListList.get(i));
                        }

                        addNativeAdsQuotesList();
                        quotesAdapter.notifyDataSetChanged();
                        setIsLoading(false);
                    }
                }else{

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
     * Splices spare tips into the visible list at a stride of six starting at index 4, taking them
     * from the front of extraTipsListSuggested. It runs only with at least two spares and more
     * than four entries, and it stops when the spares run out.
     */
    private void addTipsInSuggestedList(){
        if(extraTipsListSuggested.size()>1&&quotesArrayList.size()>4) {
            // Example with ten quotes and three spares: a tip goes in at 4 (size 11, two spares
            // left), then at 10 (size 12, one left), and 16 is past the end. An entry whose type
            // is not quotesContentTypeInt gets no tip.
            for (int i =4; i<quotesArrayList.size()&&extraTipsListSuggested.size()>0; i = i+6) {
                if(quotesArrayList.get(i) instanceof Quotes){
                    if(((Quotes)quotesArrayList.get(i)).getContentType()==ConstantValue.quotesContentTypeInt) {
                        quotesArrayList.add(i, extraTipsListSuggested.get(0));
                        extraTipsListSuggested.remove(0);
                    }
                }
                else{
                    // When index i holds an ad holder, the next entry is tried instead, and the
                    // extra increment shifts every later stride position by one. The cast on that
                    // next entry assumes it is a Quotes.
                    if(i<(quotesArrayList.size()-1)) {
                        i++;
                        if(((Quotes)quotesArrayList.get(i)).getContentType()==ConstantValue.quotesContentTypeInt) {
                            quotesArrayList.add(i, extraTipsListSuggested.get(0));
                            extraTipsListSuggested.remove(0);
                        }
                    }
                }
            }
        }
    }


    private int randomLikeCount(){
        Random random=new Random();
        // Uniform in 200..3999, since nextInt(3800) gives 0..3799.
        return 200+random.nextInt(3800);
    }

    private int randomLikeCountForTips(){
        Random random=new Random();
        // One draw in five, the 20 multiples of 5 among 0..99, picks a seed of 2500; the rest pick
        // 1200. The result is 200 plus nextInt(seed - 200), so it falls in 200..2499 or 200..1199.
        int randomLikeCountSeed=random.nextInt(100)%5==0?2500:1200;
        return 200+random.nextInt(randomLikeCountSeed-200);
    }

}
