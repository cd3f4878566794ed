/*
 * Shows a paged feed of web articles in a RecyclerView, with bottom-sheet filters for categories,
 * tags or random picks, and back navigation that returns to the main feed. The main feed first
 * draws a cached page from the Volley cache and then replaces or extends it with live pages
 * fetched through RestAPIHandler. Later pages load when the list is scrolled to its end. Every
 * path writes into the one shared list mStoryList, which the adapter and
 * ConstantValue.globalStoryArrayList also hold. The isLoading flag, set through setLoading, keeps
 * scroll events from starting a second request while one is running, and currentPageNumber says
 * which page to ask for next.
 */
package app.story.craftystudio.shortstory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Cache;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import utils.ConstantValue;
import utils.Interface.FragmentsCategorySelectionListener;
import utils.Interface.OnBackPressListener;
import utils.JsonParser;
import utils.RestAPIHandler;
import utils.Story;
import utils.StoryAdapter;
import utils.Utility;
import utils.VolleyManager;
import utils.admobnativeads.NativeAdHolder;
import utils.channelsystem.ChannelListAdapter;
import utils.channelsystem.ChannelManager;

public class ShortStoryFragment extends Fragment {


    /**
     * Set in onAttach and used for toasts, the adapter, the layout manager, the ad loader and
     * activity intents, so it is null until the fragment is attached.
     */
    Context context;

    /**
     * Filled only when the host activity implements OnFragmentInteractionListener, and cleared
     * again in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    private RecyclerView recyclerView;

    /**
     * Built in initializeRecyclerView, so it is null before onCreateView has run.
     */
    private StoryAdapter storyAdapter;
    ChannelListAdapter channelListAdapter;
    /**
     * Holds Story items and NativeAdHolder items in display order. It is cleared and refilled in
     * place and never reassigned, so the adapter and the global reference set in onCreate keep
     * seeing the same list.
     */
    ArrayList<Object> mStoryList = new ArrayList<>();
    /**
     * Copy of the main feed's items, taken when the first filter is applied and put back by the
     * back handler.
     */
    ArrayList<Object> allArticleMainArrayListBackUp = new ArrayList<>();

    /**
     * The page number the main feed had when it was backed up, so paging resumes after the
     * restored items.
     */
    private int lastCurrentPageBackUp = 1;

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Guard read by the scroll listener and the refresh listener. It changes only through
     * setLoading, which also drives the refresh spinner.
     */
    private boolean isLoading = false;

    private int currentCategoryIndex = 0;
    /**
     * Id of the active category or tag filter. Null or empty means the main feed is shown, and
     * several paths branch on exactly that test.
     */
    private String currentCategoryIndexString;

    CoordinatorLayout coordinatorLayout;

    FloatingActionButton floatingActionButton;

    /**
     * Receives the toolbar subheading text from setToolBarSubHeading, which does nothing while
     * this is null.
     */
    QuotesFragment.QuotesFragmentMessageListener quotesFragmentMessageListener;

    OnBackPressListener onBackPressListener;

    /**
     * Created in onCreate, but the bottom sheet calls whatever instance is set here, so a listener
     * passed to the setter replaces the built-in filter handling.
     */
    FragmentsCategorySelectionListener categorySelectionListener;
    /**
     * True while the random-article filter is active; the scroll listener checks it before the tag
     * and category checks.
     */
    boolean sortingCategoryBySuggested = false;


    private final int downloadStoryCount = 10;
    /**
     * Next page to request, starting at 1. Each successful page raises it by one, and so do some
     * offline fallbacks, so it can move ahead of what is on screen.
     */
    private int currentPageNumber = 1;


    public ShortStoryFragment() {
    }

    /**
     * Returns a fragment with no arguments; all state is set up in onCreate and onCreateView.
     */
    public static ShortStoryFragment newInstance() {
        ShortStoryFragment fragment = new ShortStoryFragment();
        return fragment;

    }

    /**
     * onCreate runs after onAttach, so context is already set. The view is not yet inflated, so
     * setLoading here only changes the flag and the spinner is shown later in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cache key is a fixed first page of category 3, while the live request below builds
        // its URL from the followed channel list. Overwrite is on and the urgent flag keeps
        // loading on, because the live call follows at once.
        String url = "https://www.articles-site.example/wp-json/wp/v2/posts?categories=3&page=1";
        fetchCachedWebStoryList(url, true, true);
        downloadWebStoryList();


        // Returns true, consuming the back press, only while a filter is active. It clears the
        // filter id first so that later scroll loads go back to the main feed.
        onBackPressListener = new OnBackPressListener() {
            @Override
            public boolean onBackPressed()
            {
                if (currentCategoryIndexString != null && !currentCategoryIndexString.isEmpty()) {
                    currentCategoryIndexString = "";

                    // When the backup has nothing useful to restore, the feed is rebuilt from page
                    // 1 instead.
                    if (!restoreAllArticleMainListData()) {

                        currentPageNumber = 1;
                        downloadWebStoryList();
                    }
                    else
                        setToolBarSubHeading("");

                    return true;
                }

                return false;
            }
        };

        // Each branch backs up the main feed, resets paging to page 1 and empties the list before
        // the new filter's first request, so filtered items never mix with feed items.
        categorySelectionListener = new FragmentsCategorySelectionListener() {
            @Override
            public void onCategorySelected(int type, int index) {

                // Skipped before onCreateView, because the adapter that gets notified below does
                // not exist yet.
                if (recyclerView != null) {

                    if (type == FragmentsCategorySelectionListener.CategoryWiseDateWise) {
                        backUpAllArticleMainListData();
                        sortingCategoryBySuggested = false;
                        currentPageNumber = 1;
                        clearArrayListItem();
                        storyAdapter.notifyDataSetChanged();

                        downloadWebCategoryList(String.valueOf(index));
                    } else if (type == FragmentsCategorySelectionListener.TagDateWise) {
                        backUpAllArticleMainListData();
                        sortingCategoryBySuggested = false;
                        currentPageNumber = 1;
                        clearArrayListItem();
                        storyAdapter.notifyDataSetChanged();

                        downloadWebTagList(String.valueOf(index));
                    } else if (type == FragmentsCategorySelectionListener.AllCategoryRandomly) {
                        backUpAllArticleMainListData();
                        // Setting this flag makes scroll-to-end load more random articles instead
                        // of the next category page, until a category or tag is chosen.
                        sortingCategoryBySuggested = true;
                        currentPageNumber = 1;
                        clearArrayListItem();
                        storyAdapter.notifyDataSetChanged();

                        downloadRandomWebArticle(String.valueOf(index));
                    }
                }
            }
        };


        // Hands out the same list instance, not a copy, so later changes to mStoryList are seen
        // through the global as well.
        try {
            ConstantValue.globalStoryArrayList = mStoryList;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Wires pull-to-refresh, the list and the floating button that opens the bottom sheet. The
     * coordinator layout is looked up last, so a retry snackbar asked for earlier is not shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_short_story, container, false);

        recyclerView = view.findViewById(R.id.storyFragment_recyclerView);

        swipeRefreshLayout = view.findViewById(R.id.storyFragment_swipeRefreshLayout);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                // Pull-to-refresh reloads only when the list is empty and nothing is loading.
                // Otherwise it just hides the spinner, so a full feed is never refetched this way.
                if (mStoryList.size() < 1) {
                    if (!isLoading) {
                        swipeRefreshLayout.setRefreshing(false);
                        downloadWebStoryList();
                    }
                } else
                    swipeRefreshLayout.setRefreshing(false);


            }

        });

        // While the first page is still being fetched from onCreate, the spinner that could not be
        // shown then is turned on now. Once the page has arrived, currentPageNumber is 2 and this
        // is skipped.
        if (currentPageNumber == 1)
            setLoading(true);

        initializeRecyclerView();


        floatingActionButton = view.findViewById(R.id.mainActivity_fab);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog();
            }
        });

        coordinatorLayout = view.findViewById(R.id.storyFragment_coordinatorLayout);


        return view;
    }

    /**
     * Example: the feed shows 20 items at page 3, then Habit Building is picked and Introspection
     * after it. Only the first pick saves the 20 items and page 3, because the filter id is still
     * empty at that point.
     */
    private void backUpAllArticleMainListData() {
        // The main feed's items and page are saved before a filter replaces them, so back can
        // restore the feed and continue paging where it stopped. A filter chosen over another
        // keeps the feed's backup.
        if (currentCategoryIndexString == null || currentCategoryIndexString.isEmpty()) {
            allArticleMainArrayListBackUp.clear();
            allArticleMainArrayListBackUp.addAll(mStoryList);
            lastCurrentPageBackUp = currentPageNumber;
        }
    }

    /**
     * Returns true after putting the backup back. It returns false with an empty list when the
     * backup holds one item or none, and the back handler then downloads page 1 again.
     */
    private boolean restoreAllArticleMainListData() {
        clearArrayListItem();
        if (allArticleMainArrayListBackUp.size() > 1) {
            mStoryList.addAll(allArticleMainArrayListBackUp);

            // The page counter returns to the value the main feed had and loading is off, so the
            // next scroll-triggered load asks for the page after the restored items.
            currentPageNumber = lastCurrentPageBackUp;
            setLoading(false);
            recyclerView.scrollToPosition(0);
            storyAdapter.notifyDataSetChanged();
            return true;

        } else {
            // The adapter is told the list was emptied, even when nothing is restored.
            storyAdapter.notifyDataSetChanged();
            return false;
        }

    }

    /**
     * Scales density-independent pixels by the screen density and truncates. For example, 16 at
     * density 2.625 gives 42.0, which becomes 42.
     */
    private int dpToPixelConvert(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Maps web ids already shown to their story ids. Only the random-article path checks it, so
     * duplicates are filtered only across random loads.
     */
    HashMap<String, Object> duplicateMapChecker = new HashMap<>();

    /**
     * Empties the list and the duplicate map together, so a fresh list never rejects a story as
     * already seen.
     */
    private void clearArrayListItem() {

        mStoryList.clear();
        duplicateMapChecker.clear();


    }


    /**
     * Requests the next followed-channel page. On success it replaces what is shown with only that
     * page's titled stories, and unlike downloadWebStoryList it adds no ads and computes no
     * reading time.
     */
    public void downloadMoreWebStoryList() {

        setLoading(true);

        String fetchingUrl = "https://www.articles-site.example/wp-json/wp/v2/posts?categories="
                + ChannelManager.fetchFollowedChannelListString() + "&page=" + currentPageNumber;

        RestAPIHandler restAPIHandler = new RestAPIHandler();
        restAPIHandler.addStoryListener(new RestAPIHandler.RestApiStoryListener() {
            @Override
            public void onRestStoryList(ArrayList<Story> storyArrayList, boolean isSuccessful) {


                setLoading(false);

                if (isSuccessful) {


                    // The list is cleared before the new page is added, so only the newest page is
                    // kept.
                    clearArrayListItem();

                    currentPageNumber += 1;

                    for (int i = 0; i < storyArrayList.size(); i++) {
                        Story story = storyArrayList.get(i);
                        if (story.getStoryTitle() != null) {
                            story.setContentType(ConstantValue.webStoryContentTypeInt);
                            mStoryList.add(story);
                        }



                    }

                    storyAdapter.notifyDataSetChanged();

                } else {

                    Toast.makeText(context, "Internet connection issue! Switched to offline mode.", Toast.LENGTH_SHORT).show();
                    // On a first-page failure the counter just moves to 2. Later pages fall back
                    // to the cached response for the same URL, which appends and advances the page
                    // itself.
                    if (currentPageNumber == 1) {
                        currentPageNumber += 1;

                    } else {
                        fetchCachedWebStoryList(fetchingUrl, false, false);
                    }

                }


            }

            @Override
            public void onRestStoryFeedById(Story story, boolean isSuccessful) {

            }
        }).fetchArticleList(fetchingUrl);


    }


    /**
     * Main-feed pager, used by onCreate, the scroll listener, refresh, retry and back navigation.
     * Each call asks for currentPageNumber of the followed channels and appends the titled
     * stories.
     */
    public void downloadWebStoryList() {

        setLoading(true);

        String fetchingUrl = "https://www.articles-site.example/wp-json/wp/v2/posts?categories="
                + ChannelManager.fetchFollowedChannelListString() + "&page=" + currentPageNumber;

        RestAPIHandler restAPIHandler = new RestAPIHandler();
        restAPIHandler.addStoryListener(new RestAPIHandler.RestApiStoryListener() {
            @Override
            public void onRestStoryList(ArrayList<Story> storyArrayList, boolean isSuccessful) {


                setLoading(false);

                if (isSuccessful) {

                    // Items shown from the cache are dropped only when the live first page arrives
                    // and more than five items are on screen; with five or fewer the live items
                    // are appended after them.
                    if (currentPageNumber == 1 && mStoryList.size() > 5) {

                        // Replace cached items with the live data.
                        clearArrayListItem();
                        storyAdapter.notifyDataSetChanged();
                    }

                    // Example: with no cached items, lastListCount is 0, and 10 titled stories
                    // give an insert of 10 items at position 0.
                    int lastListCount = mStoryList.size();

                    // Raised before the loop, so a scroll during this callback would ask for the
                    // following page.
                    currentPageNumber += 1;

                    // Stories without a title are skipped, so a page can add fewer items than the
                    // server returned.
                    for (int i = 0; i < storyArrayList.size(); i++) {
                        Story story = storyArrayList.get(i);
                        if (story.getStoryTitle() != null) {
                            story.setContentType(ConstantValue.webStoryContentTypeInt);
                            story.calculateAvgReadingTime();
                            mStoryList.add(story);
                        }


                    }

                    storyAdapter.notifyItemRangeInserted(lastListCount, mStoryList.size() - lastListCount);


                    // Runs after the insert notification, because it shifts stories to make room
                    // for ad slots and notifies those inserts itself.
                    addNativeAdsStoryList();

                    setToolBarSubHeading("");


                } else {

                    // When the first live page fails, the page number still moves to 2. The cached
                    // page 1 stays on screen, and the next scroll asks for page 2. The retry
                    // snackbar appears only when nothing is shown at all; Retry starts at page 1.
                    if (currentPageNumber == 1) {
                        currentPageNumber += 1;
                        setToolBarSubHeading("Offline Mode");
                        if (mStoryList.size() < 1) {
                            showRetrySnackBar();
                        }
                    } else {
                        // Falls back to the cached copy of this page. It appends without clearing
                        // and moves the page counter forward, and it turns loading off itself only
                        // when an entry exists.
                        fetchCachedWebStoryList(fetchingUrl, false, false);
                    }

                }


            }

            @Override
            public void onRestStoryFeedById(Story story, boolean isSuccessful) {

            }
        }).fetchArticleList(fetchingUrl);


    }

    /**
     * Puts an ad holder at every eighth position starting at 4 when ads are enabled. Slots that
     * already hold an ad are skipped, so running it after each page does not double them.
     */
    private void addNativeAdsStoryList() {

        if (Utility.showAdsEnabled()) {

            // Example: with 20 stories, an ad goes in at 4 and the size becomes 21. Then one goes
            // in at 12, where story 11 now sits, and one at 20, giving 23; the loop stops at 28.
            for (int i = 4; i < mStoryList.size(); i += 8) {

                if (mStoryList.get(i) instanceof Story) {
                    NativeAdHolder nativeAdHolder = new NativeAdHolder();
                    // Inserting shifts the rest of the list by one, which is why the next slot is
                    // counted in the already-shifted list.
                    mStoryList.add(i, nativeAdHolder);
                    storyAdapter.notifyItemInserted(i);

                    addAdMobNativeAdsStoryList(nativeAdHolder);


                }
            }

        }


    }


    /**
     * Starts an asynchronous native ad load for one holder. When it succeeds, the ad is stored in
     * that holder and every ad slot is refreshed.
     */
    public void addAdMobNativeAdsStoryList(NativeAdHolder adHolder) {

        AdLoader.Builder builder = new AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID");
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {

                        // The holder is already in the list, so filling it in place is enough for
                        // the adapter to draw the ad on the next bind.
                        adHolder.setAdMobNativeAd(nativeAd);
                        notifyAdsInAdapter();


                    }

                }).withAdListener(new AdListener() {
            // A failed load leaves the holder empty and only logs an "Ad_Failed" analytics event
            // with the placement, message and platform; any exception while logging is swallowed.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                super.onAdFailedToLoad(loadAdError);
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("Placement", "Web Article Feed native Top");
                    bundle.putString("error", "" + loadAdError.getMessage());
                    bundle.putString("Platform", "Admob");

                    FirebaseAnalytics.getInstance(context).logEvent("Ad_Failed", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        });


        // Video ads start muted and use a landscape media ratio.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE).setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.build();

        AdRequest adRequest = new AdRequest.Builder().build();

        adLoader.loadAd(adRequest);


    }

    /**
     * Refreshes every holder slot, not only the one whose ad arrived, because the callback does
     * not know its position. It walks the same 4, 12, 20 positions that addNativeAdsStoryList
     * fills.
     */
    public void notifyAdsInAdapter() {

        if (Utility.showAdsEnabled()) {

            // This walks the same 4, 12, 20 slots used by addNativeAdsStoryList.
            for (int i = 4; i < mStoryList.size(); i += 8) {

                if (mStoryList.get(i) instanceof NativeAdHolder) {
                    storyAdapter.notifyItemChanged(i);
                }
            }

        }


    }

    /**
     * Does nothing until onCreateView has found the coordinator layout. Retry restarts the main
     * feed from page 1.
     */
    private void showRetrySnackBar() {

        if (coordinatorLayout != null) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "Internet Connection Issue", Snackbar.LENGTH_LONG)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            reloadDataFromWeb();
                        }
                    });

            snackbar.show();
        }

    }

    /**
     * Resets paging to 1, redraws the cached first page over the current list, and then fetches
     * the live first page.
     */
    public void reloadDataFromWeb() {
        currentPageNumber = 1;
        String url = "https://www.articles-site.example/wp-json/wp/v2/posts?categories=3&page=1";
        fetchCachedWebStoryList(url, true, true);
        downloadWebStoryList();
    }

    /**
     * The second argument, 1, is passed along with the text unchanged; an empty string clears the
     * subheading.
     */
    public void setToolBarSubHeading(String text) {

        if (quotesFragmentMessageListener != null)
            quotesFragmentMessageListener.messageForToolBarSubHeading(text, 1);

    }

    /**
     * Draws a response stored in the Volley cache under this exact URL and does nothing when there
     * is no entry. Overwrite mode replaces the list; otherwise the items are appended and the page
     * counter moves forward as if the page had been fetched. A failure to decode or parse is
     * caught and only printed.
     */
    public void fetchCachedWebStoryList(String url, boolean isOverWritingItems, boolean didUrgentDataNeedsToBeFetched) {

        Cache cache = VolleyManager.getInstance().getRequestQueue().getCache();
        Cache.Entry entry = cache.get(url);

        if (entry != null) {
            try {
                // The cached bytes are read as UTF-8 and must form a JSON array, because a JSON
                // object would throw and be caught below.
                String data = new String(entry.data, "UTF-8");

                final JSONArray jsonArray = new JSONArray(data);

                ArrayList<Story> storyArrayList = new JsonParser().parseStoryList(jsonArray);

                // Append mode stands in for a live page, so it moves the page counter just as a
                // successful download would.
                if (isOverWritingItems)
                    clearArrayListItem();
                else
                    currentPageNumber += 1;

                for (int i = 0; i < storyArrayList.size(); i++) {
                    Story story = storyArrayList.get(i);
                    if (story.getStoryTitle() != null) {
                        story.setContentType(ConstantValue.webStoryContentTypeInt);
                        mStoryList.add(story);
                    }
                }


                storyAdapter.notifyDataSetChanged();
                // When a live request is about to follow, loading stays on so scrolling cannot
                // start another request meanwhile.
                if (!didUrgentDataNeedsToBeFetched)
                    setLoading(false);


            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Loads one page of a category filter. The id is stored first, so the scroll listener keeps
     * paging this category with the same method.
     */
    private void downloadWebCategoryList(String categoryIndexString) {

        setLoading(true);

        // The filter id is stored before the request, so the back handler sees an active filter
        // even while this first page is still loading.
        this.currentCategoryIndexString = categoryIndexString;

        String url = "https://www.articles-site.example/wp-json/wp/v2/posts?categories=" + currentCategoryIndexString
                + "&page=" + currentPageNumber;

        RestAPIHandler restAPIHandler = new RestAPIHandler();
        restAPIHandler.addStoryListener(new RestAPIHandler.RestApiStoryListener() {
            @Override
            public void onRestStoryList(ArrayList<Story> storyArrayList, boolean isSuccessful) {


                // Loading is turned off in both branches. A failure leaves the page counter alone,
                // so the next scroll asks for the same page again.
                if (isSuccessful) {

                    int lastListPosition = mStoryList.size();

                    if (currentPageNumber == 1 && mStoryList.size() > 5) {
                        clearArrayListItem();
                    }

                    currentPageNumber += 1;

                    for (int i = 0; i < storyArrayList.size(); i++) {
                        Story story = storyArrayList.get(i);
                        if (story.getStoryTitle() != null) {
                            story.setContentType(ConstantValue.webStoryContentTypeInt);
                            story.calculateAvgReadingTime();
                            mStoryList.add(story);
                        }

                    }
                    storyAdapter.notifyItemRangeInserted(lastListPosition, mStoryList.size() - lastListPosition);

                    setLoading(false);

                } else {
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                    setLoading(false);
                }


            }

            @Override
            public void onRestStoryFeedById(Story story, boolean isSuccessful) {

            }
        }).fetchArticleList(url);


    }

    /**
     * Same flow as downloadWebCategoryList, but the id goes in the tags query parameter; the
     * scroll listener sends an id here when ConstantValue.isTagCategoryType says it is a tag.
     */
    private void downloadWebTagList(String categoryIndexString) {

        setLoading(true);

        this.currentCategoryIndexString = categoryIndexString;

        String url = "https://www.articles-site.example/wp-json/wp/v2/posts?tags=" + currentCategoryIndexString
                + "&page=" + currentPageNumber;

        RestAPIHandler restAPIHandler = new RestAPIHandler();
        restAPIHandler.addStoryListener(new RestAPIHandler.RestApiStoryListener() {
            @Override
            public void onRestStoryList(ArrayList<Story> storyArrayList, boolean isSuccessful) {


                if (isSuccessful) {

                    int lastListPosition = mStoryList.size();

                    if (currentPageNumber == 1 && mStoryList.size() > 5) {
                        clearArrayListItem();
                    }

                    currentPageNumber += 1;

                    for (int i = 0; i < storyArrayList.size(); i++) {
                        Story story = storyArrayList.get(i);
                        if (story.getStoryTitle() != null) {
                            story.setContentType(ConstantValue.webStoryContentTypeInt);
                            story.calculateAvgReadingTime();
                            mStoryList.add(story);
                        }

                    }
                    storyAdapter.notifyItemRangeInserted(lastListPosition, mStoryList.size() - lastListPosition);

                    setLoading(false);

                } else {
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                    setLoading(false);
                }


            }

            @Override
            public void onRestStoryFeedById(Story story, boolean isSuccessful) {

            }
        }).fetchArticleList(url);


    }

    /**
     * Asks for a batch of random posts from the category, with no page number, so each scroll to
     * the end appends a new batch. Stories whose web id has already been shown are skipped, so a
     * batch can add nothing.
     */
    private void downloadRandomWebArticle(String categoryIndexString) {

        setLoading(true);
        this.currentCategoryIndexString = categoryIndexString;

        // The request asks for 10 posts per call.
        String url = "https://articles-site.example/wp-json/api/random?per_page=10&post_type=post&categories="
                + currentCategoryIndexString;

        RestAPIHandler restAPIHandler = new RestAPIHandler();
        restAPIHandler.addStoryListener(new RestAPIHandler.RestApiStoryListener() {
            @Override
            public void onRestStoryList(ArrayList<Story> storyArrayList, boolean isSuccessful) {
                if (isSuccessful) {


                    setLoading(false);

                    int lastListPosition = mStoryList.size();

                    for (int i = 0; i < storyArrayList.size(); i++) {
                        Story story = storyArrayList.get(i);
                        if (story.getStoryTitle() != null) {
                            story.setContentType(ConstantValue.webStoryContentTypeInt);
                            story.calculateAvgReadingTime();

                            // checkForDuplicate also records each new id, so a repeat within the
                            // same batch is caught too.
                            if (!checkForDuplicate(story))
                                mStoryList.add(story);
                        }

                    }
                    storyAdapter.notifyItemRangeInserted(lastListPosition, mStoryList.size() - lastListPosition);


                } else {
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                    setLoading(false);
                }
            }

            @Override
            public void onRestStoryFeedById(Story story, boolean isSuccessful) {

            }
        }).fetchArticleList(url);


    }

    /**
     * Returns false and records the id the first time a web id is seen, and true after that. An
     * exception while checking is printed and counts as not a duplicate.
     */
    private boolean checkForDuplicate(Story story) {

        try {
            if (duplicateMapChecker.containsKey(story.getWebId()))
                return true;
            else
                duplicateMapChecker.put(story.getWebId(), story.getStoryID());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Builds the adapter on the shared list and adds a scroll listener that starts the next load
     * when the list can no longer scroll down.
     */
    private void initializeRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // The adapter gets the same list instance that every load writes into, which is why the
        // loads only need to notify it.
        storyAdapter = new StoryAdapter(mStoryList, context);
        storyAdapter.setClickListener(new StoryAdapter.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (position > -1) {
                    onItemClicked(position);
                }
            }
        });


        recyclerView.setAdapter(storyAdapter);

        // Checked only when the scroll state changes and only while nothing is loading, so a
        // single fling to the bottom starts at most one request.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // at last item
                if (!recyclerView.canScrollVertically(1) && !isLoading) {

                    // Random mode is checked before the tag test, so a random filter keeps loading
                    // random batches whatever kind of id it holds.
                    if (currentCategoryIndexString != null && !currentCategoryIndexString.isEmpty()) {
                        if (sortingCategoryBySuggested) {
                            downloadRandomWebArticle(currentCategoryIndexString);
                        } else if (ConstantValue.isTagCategoryType(currentCategoryIndexString)) {
                            downloadWebTagList(currentCategoryIndexString);
                        } else {
                            downloadWebCategoryList(currentCategoryIndexString);
                        }

                    } else {

                        downloadWebStoryList();

                    }
                }

            }
        });


    }

    /**
     * Opens the article activity with the story and its list position; items whose object type is
     * 1 open nothing.
     */
    private void onItemClicked(int position) {
        Story story = (Story) mStoryList.get(position);

        // The tapped row is cast to Story before this test, so the test applies only to Story
        // objects.
        if (story.getObjectType() == 1)
            return;

        Intent intent = new Intent(context, StoryWebFeedActivity.class);
        intent.putExtra("story", story);
        intent.putExtra("articleListPosition", position);
        startActivity(intent);


    }



    /**
     * Builds a new bottom sheet on each call; each tap on a wired button runs its action and then
     * closes the sheet.
     */
    public void showBottomDialog() {
        final View dialogView = getLayoutInflater().inflate(R.layout.main_activity_bottom_sheet_dialog, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(context);

        // Handles the four navigation buttons, each of which starts another activity.
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (v.getId() == R.id.mainActivity_bottomsheet_quotes_button) {
                    onQuotesClicked();
                } else if (v.getId() == R.id.mainActivity_bottomsheet_search_button) {

                    onSearchClick();

                } else if (v.getId() == R.id.mainActivity_bottomsheet_audioPods_button) {

                    onPodcastClick();

                } else if (v.getId() == R.id.mainActivity_bottomsheet_bookmark_button) {

                    onBookmarkClick();

                }

                dialog.cancel();

            }
        };


        // Category buttons go through categorySelectionListener, which must not be null. The
        // subheading is set after the selection call, whose first page is fetched asynchronously.
        View.OnClickListener categoryItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (v.getId() == R.id.category_randomStory) {
                    // Random stories use the blog category id and keep the current subheading. The
                    // other buttons pick a category and set their own subheading.
                    categorySelectionListener.onCategorySelected(FragmentsCategorySelectionListener.AllCategoryRandomly, ConstantValue.webCategoryBlog);
                } else if (v.getId() == R.id.category_LifestyleChoices) {
                    categorySelectionListener.onCategorySelected(FragmentsCategorySelectionListener.CategoryWiseDateWise, ConstantValue.webCategoryLifeStyleChoice);
                    setToolBarSubHeading("Lifestyle Choices");

                } else if (v.getId() == R.id.category_habitBuilding) {
                    categorySelectionListener.onCategorySelected(FragmentsCategorySelectionListener.CategoryWiseDateWise, ConstantValue.webCategoryHabitBuilding);
                    setToolBarSubHeading("Habit Building");

                } else if (v.getId() == R.id.category_communicationSkills) {
                    categorySelectionListener.onCategorySelected(FragmentsCategorySelectionListener.CategoryWiseDateWise, ConstantValue.webCategoryCommunicationSkill);
                    setToolBarSubHeading("Communication Skills");

                } else if (v.getId() == R.id.category_introspection) {
                    categorySelectionListener.onCategorySelected(FragmentsCategorySelectionListener.CategoryWiseDateWise, ConstantValue.webCategoryIntrospection);
                    setToolBarSubHeading("Introspection");

                }


                dialog.cancel();

            }
        };


        MaterialButton quotesListButton = dialogView.findViewById(R.id.mainActivity_bottomsheet_quotes_button);
        quotesListButton.setOnClickListener(itemClickListener);

        MaterialButton searchButton = dialogView.findViewById(R.id.mainActivity_bottomsheet_search_button);
        searchButton.setOnClickListener(itemClickListener);

        MaterialButton audioPodsButton = dialogView.findViewById(R.id.mainActivity_bottomsheet_audioPods_button);
        audioPodsButton.setOnClickListener(itemClickListener);

        MaterialButton bookmarkButton = dialogView.findViewById(R.id.mainActivity_bottomsheet_bookmark_button);
        bookmarkButton.setOnClickListener(itemClickListener);


        MaterialButton randomStoryButton = dialogView.findViewById(R.id.category_randomStory);
        randomStoryButton.setOnClickListener(categoryItemClickListener);

        MaterialButton lifeStyleChoiceButton = dialogView.findViewById(R.id.category_LifestyleChoices);
        lifeStyleChoiceButton.setOnClickListener(categoryItemClickListener);

        MaterialButton habitBuildingButton = dialogView.findViewById(R.id.category_habitBuilding);
        habitBuildingButton.setOnClickListener(categoryItemClickListener);

        MaterialButton introspectionButton = dialogView.findViewById(R.id.category_introspection);
        introspectionButton.setOnClickListener(categoryItemClickListener);

        // Both article sections are made visible because this sheet is opened from the article
        // feed.
        View articleSection1 = dialogView.findViewById(R.id.mainActivity_bottomsheet_article_section1);
        articleSection1.setVisibility(View.VISIBLE);

        View articleSection2 = dialogView.findViewById(R.id.mainActivity_bottomsheet_article_section2);
        articleSection2.setVisibility(View.VISIBLE);


        dialog.setContentView(dialogView);
        dialog.show();


    }

    /**
     * Starts the podcast activity with no extras.
     */
    private void onPodcastClick() {
        Intent intent = new Intent(context, AudioPodsActivity.class);
        startActivity(intent);
    }

    /**
     * Tells the quotes activity to show quote content through the contentType extra.
     */
    private void onQuotesClicked() {

        Intent intent = new Intent(context, QuotesActivity.class);
        intent.putExtra("contentType", ConstantValue.quotesContentTypeInt);
        startActivity(intent);

    }

    private void onSearchClick() {

        Intent intent = new Intent(context, SearchActivity.class);
        startActivity(intent);

    }

    /**
     * Signed-in users go to BookmarkActivity. Without a signed-in user, the intent is swapped for
     * QuotesBookmarkActivity, which gets the same story content type extra.
     */
    private void onBookmarkClick() {
        Intent intent = new Intent(context, BookmarkActivity.class);
        intent.putExtra("contentType", ConstantValue.storyContentTypeInt);


        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

        if (firebaseAuth != null) {
            if (firebaseAuth.getCurrentUser() == null) {
                intent = new Intent(context, QuotesBookmarkActivity.class);
                intent.putExtra("contentType", ConstantValue.storyContentTypeInt);
            }
        }


        startActivity(intent);

    }

    /**
     * Sets the flag even when the view is not created yet, so loads started in onCreate still
     * block scroll-triggered loads.
     */
    public void setLoading(boolean loading) {

        try {

            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(loading);
            isLoading = loading;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The context is stored whatever the host is; the interaction listener is kept only when the
     * host implements it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Host activities implement this to receive URIs from the fragment; it is stored on attach,
     * and nothing shown here calls it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The host routes back presses here so an active filter can be undone before the activity
     * handles the press.
     */
    public OnBackPressListener getOnBackPressListener() {
        return onBackPressListener;
    }

    public void setOnBackPressListener(OnBackPressListener onBackPressListener) {
        this.onBackPressListener = onBackPressListener;
    }

    /**
     * Must be set for category subheadings and the offline notice to reach the toolbar.
     */
    public void setQuotesFragmentMessageListener(QuotesFragment.QuotesFragmentMessageListener quotesFragmentMessageListener) {
        this.quotesFragmentMessageListener = quotesFragmentMessageListener;
    }

    /**
     * The host can send category or tag selections to this fragment through the returned listener.
     */
    public FragmentsCategorySelectionListener getCategorySelectionListener() {
        return categorySelectionListener;
    }

    /**
     * Replacing this also changes what the bottom sheet's category buttons do.
     */
    public void setCategorySelectionListener(FragmentsCategorySelectionListener categorySelectionListener) {
        this.categorySelectionListener = categorySelectionListener;
    }
}
