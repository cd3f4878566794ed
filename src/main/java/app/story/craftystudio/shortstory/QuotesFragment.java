/*
 * Shows a scrolling feed of web quote, tip and suggested items loaded from WordPress REST
 * endpoints, with native ads mixed in. onCreate picks the first request from the content type and
 * any notification details. Each request's callback drops items already seen (by web id),
 * refreshes bookmark flags, inserts ad slots and notifies the adapter. The page number, the
 * isLoading flag and the active category string are shared by every fetch, and the scroll listener
 * uses them to request the next batch when the list bottom is reached. The bottom sheet switches
 * category through categorySelectionListener, which empties the list and restarts from page 1.
 */
package app.story.craftystudio.shortstory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONArray;

import utils.ConstantValue;
import utils.FireBaseHandler;
import utils.Interface.FragmentsCategorySelectionListener;
import utils.JsonParser;
import utils.Quotes;
import utils.QuotesAdapter;
import utils.RandomSplashQuotes;
import utils.RestAPIHandler;
import utils.SettingManager;
import utils.SignInDialog;
import utils.Utility;
import utils.VolleyManager;
import utils.admobnativeads.NativeAdHolder;
import utils.datamodel.NotificationDetails;
import utils.quotesbookmark.BookmarkManager;

public class QuotesFragment extends Fragment {
    private static final String CONTENT_TYPE = "contentType";
    private static final String NOTIFICATION_DETAILS = "notificationDetails";

    FireBaseHandler fireBaseHandler;
    QuotesAdapter.QuotesAdapterSignInListener quotesAdapterSignInListener;
    QuotesAdapter.QuotesAdapterFilePermissionListener quotesAdapterFilePermissionListener;
    QuotesFragmentMessageListener quotesFragmentMessageListener;
    SignInDialog signInDialog;
    /**
     * Holds both Quotes and NativeAdHolder entries, so any code reading it must check the type
     * before casting. The adapter is built over this list in initializeRecyclerView.
     */
    ArrayList<Object> quotesArrayList = new ArrayList<>();
    Context context;
    FragmentsCategorySelectionListener categorySelectionListener;
    private RecyclerView recyclerView;
    private QuotesAdapter quotesAdapter;
    private boolean isLoading = false;
    private boolean pushNotification = false;
    /**
     * Set from the notification's story id in onCreate, and null otherwise. While it is non-null,
     * ads are not inserted and the repeated-quote check is skipped.
     */
    String quotesId = "";
    String webId = "";
    NotificationDetails notificationDetails = null;
    int contentType = ConstantValue.webQuotesContentTypeInt;
    /**
     * Maps each loaded item's web id to its quotes id. checkForDuplicate uses its keys to reject
     * items that arrive again from a later page or another source.
     */
    HashMap<String, Object> duplicateMapChecker = new HashMap<>();
    /**
     * The next page to request from the paged endpoints. It is advanced only when a response
     * succeeds, so a failed page is asked for again on the next scroll.
     */
    private int currentPageNumber = 1;
    SwipeRefreshLayout swipeRefreshLayout;
    FloatingActionButton floatingActionButton;
    ProgressBar splashProgressIndicator;
    TextView splashQuoteTextView;
    /**
     * Once set by a category or suggested fetch, the scroll listener loads further batches for
     * this category instead of following contentType.
     */
    private String currentCategoryIndexString;
    /**
     * Chooses between the random suggested endpoint (true) and the date-ordered category endpoint
     * (false) when the scroll listener loads more for currentCategoryIndexString.
     */
    boolean sortingCategoryBySuggested = false;
    boolean isShowingFilteredResult = false;

    private OnFragmentInteractionListener mListener;

    public QuotesFragment() {
        // Required empty public constructor
    }

    /**
     * The content type and notification details are put in the arguments bundle and read back in
     * onCreate, so they survive the fragment being recreated. NotificationDetails must be
     * Serializable for putSerializable to accept it.
     */
    public static QuotesFragment newInstance(int contentType, NotificationDetails notificationDetails) {
        QuotesFragment fragment = new QuotesFragment();
        Bundle args = new Bundle();
        args.putInt(CONTENT_TYPE, contentType);
        args.putSerializable(NOTIFICATION_DETAILS, notificationDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_quotes, container, false);

        recyclerView = view.findViewById(R.id.quotesActivity_recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.tipsActivity_swipeRefreshLayout);
        // Loading started in onCreate ran before the views existed, so the new views are given
        // the current state: the indicator while a request is in flight, none once it is done.
        setIsLoading(isLoading);

        // Must run after recyclerView is bound above, because it attaches the layout manager, the
        // scroll listener and the adapter to that view.
        initializeRecyclerView();

        floatingActionButton = view.findViewById(R.id.mainActivity_fab);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showBottomDialog();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });


        // Fills the splash quote and keeps a reference to the splash progress bar. setIsLoading
        // hides both when a load finishes, and its try block covers the case where these fields
        // are still null.
        try {
            RandomSplashQuotes randomSplashQuotes = new RandomSplashQuotes();
            splashQuoteTextView = view.findViewById(R.id.splash_quote_textView);
            splashQuoteTextView.setText(randomSplashQuotes.randomQuote());
            splashProgressIndicator = view.findViewById(R.id.progressBar2);


        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    /**
     * Multiplies by the screen density and truncates toward zero. For example, 15 dp at density
     * 1.5 gives 22.5, which becomes 22 px.
     */
    private int dpToPixelConvert(int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the field default (web quotes) is kept and no notification handling
        // happens.
        if (getArguments() != null) {
            contentType = getArguments().getInt(CONTENT_TYPE);
            notificationDetails = (NotificationDetails) getArguments().getSerializable(NOTIFICATION_DETAILS);
        }

        // Reset to null first, so that an instance without a notification has no story id, which
        // allows ads and skips the repeated-quote check.
        quotesId = null;
        if (notificationDetails != null) {
            quotesId = notificationDetails.getStoryId();
            webId = notificationDetails.getWebId();
            pushNotification = true;
            // A notification sent less than an hour ago is loaded as the three newest items from
            // Firestore. An older one is fetched singly by its web id, which fetchFeedById puts at
            // the top of the list.
            if (notificationDownloadSourceIdentifier(notificationDetails.getNotificationSentTime())) {
                downloadNotificationNodeFirestore(3);
            } else if (webId != null) {

                fetchFeedById(webId);
            }

        }

        // Empties the list and the duplicate map and restarts paging, so the content-type fetch
        // below requests page 1.
        clearArrayListItem();
        currentPageNumber = 1;

        // Exactly one first request is made per content type. The suggested type first loads posts
        // newer than the computed time, and that request chains into the random suggested list
        // when it succeeds.
        if (contentType == ConstantValue.webQuotesContentTypeInt) {
            fetchQuotesList();
        } else if (contentType == ConstantValue.webTipsContentTypeInt) {
            fetchTipsList();
        } else if (contentType == ConstantValue.suggestedQuotesContent) {
            sortingCategoryBySuggested = true;
            // checkLastCheckedTime returns a GMT timestamp string used as the "after" filter of
            // fetchRecentFeedsList.
            String time = checkLastCheckedTime();
            if (time != null) {
                fetchRecentFeedsList(time);
            } else {
                fetchSuggestedFeedsList(ConstantValue.webFeedsCategoryString);
            }

        }

        //category
        categorySelectionListener = new FragmentsCategorySelectionListener() {
            @Override
            public void onCategorySelected(int dataType, int categoryIndex) {
                // Category changes are ignored until onCreateView has bound the list view, because
                // the adapter notified below only exists from then on.
                if (recyclerView != null) {
                    if (dataType == FragmentsCategorySelectionListener.FeedCategoryDateWise) {

                        // Both branches reset the page, empty the list and the duplicate map, and
                        // redraw before fetching. Setting sortingCategoryBySuggested here also
                        // fixes how the scroll listener loads the following batches.
                        currentPageNumber = 1;
                        clearArrayListItem();
                        quotesAdapter.notifyDataSetChanged();
                        sortingCategoryBySuggested = false;
                        fetchFeedsCategory(String.valueOf(categoryIndex));
                        isShowingFilteredResult = true;
                    } else if (dataType == FragmentsCategorySelectionListener.AllFeedCategoryRandomly) {
                        currentPageNumber = 1;
                        clearArrayListItem();
                        quotesAdapter.notifyDataSetChanged();
                        sortingCategoryBySuggested = true;
                        fetchSuggestedFeedsList(String.valueOf(categoryIndex));
                        isShowingFilteredResult = true;
                    }

                }
            }
        };
    }

    /**
     * Builds the bottom sheet on each call. Navigation buttons share clickListener, category
     * buttons share categoryClickListener, and each listener closes the dialog after acting.
     */
    public void showBottomDialog() {

        final View dialogView = getLayoutInflater().inflate(R.layout.main_activity_bottom_sheet_dialog, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(context);


        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (view.getId() == R.id.mainActivity_bottomsheet_quotes_button) {
                    onQuotesClicked();
                } else if (view.getId() == R.id.mainActivity_bottomsheet_search_button) {
                    onSearchClick();
                } else if (view.getId() == R.id.mainActivity_bottomsheet_audioPods_button) {
                    onPodcastClick();
                } else if (view.getId() == R.id.mainActivity_bottomsheet_bookmark_button) {
                    onBookmarkClick();
                }

                // Reached for every button wired to this listener, so the sheet closes even after
                // an id that matches no branch.
                dialog.cancel();

            }
        };

        View.OnClickListener categoryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (view.getId() == R.id.category_feed_suggested) {
                    // In onCategorySelected, AllFeedCategoryRandomly selects the random suggested
                    // listing and FeedCategoryDateWise a paged category listing, independent of the
                    // fragment's own contentType.
                    categorySelectionListener.onCategorySelected(FragmentsCategorySelectionListener.AllFeedCategoryRandomly, ConstantValue.webFeedsCategory);

                } else if (view.getId() == R.id.category_quotes) {
                    categorySelectionListener.onCategorySelected(FragmentsCategorySelectionListener.FeedCategoryDateWise, ConstantValue.webFeedsCategoryQuotes);
                    setToolBarSubHeading(ConstantValue.webFeedsCategory12Title);

                } else if (view.getId() == R.id.category_life_hacks) {
                    categorySelectionListener.onCategorySelected(FragmentsCategorySelectionListener.FeedCategoryDateWise, ConstantValue.webFeedsCategoryLifeHacks);
                    setToolBarSubHeading(ConstantValue.webFeedsCategory252Title);

                } else if (view.getId() == R.id.category_affirmations) {
                    categorySelectionListener.onCategorySelected(FragmentsCategorySelectionListener.FeedCategoryDateWise, ConstantValue.webFeedsCategoryAffirmations);
                    setToolBarSubHeading(ConstantValue.webFeedsCategory496Title);

                }
                dialog.cancel();

            }
        };

        MaterialButton qoutesButton = dialogView.findViewById(R.id.mainActivity_bottomsheet_quotes_button);
        qoutesButton.setOnClickListener(clickListener);

        MaterialButton searchButton = dialogView.findViewById(R.id.mainActivity_bottomsheet_search_button);
        searchButton.setOnClickListener(clickListener);

        MaterialButton podCasts = dialogView.findViewById(R.id.mainActivity_bottomsheet_audioPods_button);
        podCasts.setOnClickListener(clickListener);

        MaterialButton bookmarkButton = dialogView.findViewById(R.id.mainActivity_bottomsheet_bookmark_button);
        bookmarkButton.setOnClickListener(clickListener);

        MaterialButton feedSuggested = dialogView.findViewById(R.id.category_feed_suggested);
        feedSuggested.setOnClickListener(categoryClickListener);
        MaterialButton quotes = dialogView.findViewById(R.id.category_quotes);
        quotes.setOnClickListener(categoryClickListener);
        MaterialButton lifeHacks = dialogView.findViewById(R.id.category_life_hacks);
        lifeHacks.setOnClickListener(categoryClickListener);
        MaterialButton affirmations = dialogView.findViewById(R.id.category_affirmations);
        affirmations.setOnClickListener(categoryClickListener);

        // Both feed category sections are made visible, so the category buttons wired above can be
        // seen in this fragment's sheet.
        dialogView.findViewById(R.id.mainActivity_bottomsheet_feeds_section1).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.mainActivity_bottomsheet_feeds_section2).setVisibility(View.VISIBLE);

        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * The list and the duplicate map are cleared together. Clearing only the list would make
     * checkForDuplicate reject items that are no longer shown.
     */
    private void clearArrayListItem() {
        quotesArrayList.clear();
        duplicateMapChecker.clear();
    }

    /**
     * Requests the current page of the fixed web quotes category, ten per page, and appends the
     * result in the listener. The page number is read when the URL is built, so a change before
     * the response arrives does not alter which page was requested.
     */
    public void fetchQuotesList() {
        setIsLoading(true);
        String apiUrl = "https://www.feedsite.example/wp-json/wp/v2/feeds?categories=12&per_page=10&page=";
        apiUrl = apiUrl + currentPageNumber;
        RestAPIHandler restAPIHandler = new RestAPIHandler();
        restAPIHandler.addQuotesListener(new RestAPIHandler.RestApiQuotesListener() {
            @Override
            public void onRestQuotesList(ArrayList<Quotes> quotesList, boolean isSuccessful) {
                setIsLoading(false);
                if (isSuccessful) {
                    int oldSize = quotesArrayList.size();

                    // On page 1 with more than 5 items already present, for example from the
                    // notification download, the old entries are discarded so page 1 starts the
                    // list. oldSize is set to 0 so the insert notification covers the whole new
                    // list.
                    if (currentPageNumber == 1 && quotesArrayList.size() > 5) {

                        clearArrayListItem();
                        oldSize = 0;
                    }

                    // Advanced before the content-type check, so the page counter moves even when
                    // this fragment's type leaves the batch unused.
                    currentPageNumber++;


                    // The batch is added only when this fragment shows web quotes. Each item is
                    // stamped with that content type before the duplicate check.
                    if (contentType == ConstantValue.webQuotesContentTypeInt) {
                        for (int i = 0; i < quotesList.size(); i++) {

                            Quotes quotes = quotesList.get(i);
                            quotes.setContentType(ConstantValue.webQuotesContentTypeInt);
                            if (!checkForDuplicate(quotes)) {
                                quotesArrayList.add(quotes);
                            }
                        }

                        updateFirebaseBookmarkStatus();


                        try {
                            // Only for notification launches without a story id. The call may
                            // remove the second copy of the top item when the same quote also came
                            // back from this page.
                            if (pushNotification && quotesId == null) {
                                checkForRepetitiveQuote();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Ad slots are inserted before notifying, so the inserted range counts
                        // them too. For example, 0 items plus 10 quotes and 2 ads gives
                        // notifyItemRangeInserted(0, 12).
                        addNativeAdsQuotesList();
                        if (quotesAdapter != null) {

                            quotesAdapter.notifyItemRangeInserted(oldSize, quotesArrayList.size() - oldSize);
                        }

                    }

                    setToolBarSubHeading("");

                } else {
                    setToolBarSubHeading("Offline Mode");
                }
            }

            @Override
            public void onRestQuotesById(Quotes quotes, boolean isSuccessful) {

            }
        });

        restAPIHandler.fetchQuotesList(apiUrl);
    }

    /**
     * Forwards the text to the host with index 1. Nothing happens until
     * setQuotesFragmentMessageListener has been called, and an empty string is passed after a
     * successful quotes load.
     */
    public void setToolBarSubHeading(String text) {

        if (quotesFragmentMessageListener != null) {
            quotesFragmentMessageListener.messageForToolBarSubHeading(text, 1);
        }
    }

    /**
     * Stores the category string so the scroll listener keeps paging it. Unlike fetchQuotesList,
     * the batch is appended whatever the content type is, and it never clears the list on page 1.
     */
    public void fetchFeedsCategory(String categoryIndex) {
        setIsLoading(true);
        currentCategoryIndexString = categoryIndex;
        String apiUrl = "https://www.feedsite.example/wp-json/wp/v2/feeds?per_page=10&categories=" + currentCategoryIndexString + "&page=";

        apiUrl = apiUrl + currentPageNumber;
        RestAPIHandler restAPIHandler = new RestAPIHandler();
        restAPIHandler.addQuotesListener(new RestAPIHandler.RestApiQuotesListener() {
            @Override
            public void onRestQuotesList(ArrayList<Quotes> quotesList, boolean isSuccessful) {
                setIsLoading(false);
                if (isSuccessful) {
                    int oldSize = quotesArrayList.size();


                    currentPageNumber++;
                    for (int i = 0; i < quotesList.size(); i++) {
                        Quotes quotes = quotesList.get(i);
                        if (!checkForDuplicate(quotes)) {

                            quotesArrayList.add(quotes);
                        }
                    }
                    updateFirebaseBookmarkStatus();


                    try {

                        if (pushNotification && quotesId == null) {
                            checkForRepetitiveQuote();
                            //removing duplicate notification quote if it's already fetched from wp
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addNativeAdsQuotesList();
                    if (quotesAdapter != null) {

                        quotesAdapter.notifyItemRangeInserted(oldSize, quotesArrayList.size() - oldSize);
                    }
                }
            }

            @Override
            public void onRestQuotesById(Quotes quotes, boolean isSuccessful) {

            }
        });

        restAPIHandler.fetchQuotesList(apiUrl);
    }

    /**
     * Requests the current page of the tips category, excluding the quotes category, and appends
     * items only when this fragment shows tips.
     */
    public void fetchTipsList() {
        setIsLoading(true);
        String apiUrl = "https://www.feedsite.example/wp-json/wp/v2/feeds?categories=250&categories_exclude=12&page=";
        apiUrl = apiUrl + currentPageNumber;
        RestAPIHandler restAPIHandler = new RestAPIHandler();
        restAPIHandler.addQuotesListener(new RestAPIHandler.RestApiQuotesListener() {
            @Override
            public void onRestQuotesList(ArrayList<Quotes> quotesList, boolean isSuccessful) {
                setIsLoading(false);
                if (isSuccessful) {
                    int oldSize = quotesArrayList.size();


                    currentPageNumber++;

                    if (contentType == ConstantValue.webTipsContentTypeInt) {
                        for (int i = 0; i < quotesList.size(); i++) {
                            Quotes quotes = quotesList.get(i);
                            // Tip items have their channel name emptied before they are added.
                            if (quotes.getContentType() == ConstantValue.webTipsContentTypeInt) {
                                quotes.setChannelName("");
                            }

                            if (!checkForDuplicate(quotes)) {

                                quotesArrayList.add(quotes);
                            }
                        }

                        updateFirebaseBookmarkStatus();


                        try {

                            if (pushNotification && quotesId == null) {
                                checkForRepetitiveQuote();
                                //removing duplicate notification quote if it's already fetched from wp
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        addNativeAdsQuotesList();
                        if (quotesAdapter != null) {

                            quotesAdapter.notifyItemRangeInserted(oldSize, quotesArrayList.size() - oldSize);
                        }

                    }
                }
            }

            @Override
            public void onRestQuotesById(Quotes quotes, boolean isSuccessful) {

            }
        });

        restAPIHandler.fetchQuotesList(apiUrl);
    }

    /**
     * Fetches tips posted after the given GMT time, without a page parameter. On success the
     * result is appended, the random suggested list is requested next and the check time is
     * stored. On failure a cached quotes page is shown instead.
     */
    private void fetchRecentFeedsList(String time) {
        setIsLoading(true);
        String apiUrl = "https://www.feedsite.example/wp-json/wp/v2/feeds?categories=250&after=";

        apiUrl = apiUrl + time;
        RestAPIHandler restAPIHandler = new RestAPIHandler();
        restAPIHandler.addQuotesListener(new RestAPIHandler.RestApiQuotesListener() {
            @Override
            public void onRestQuotesList(ArrayList<Quotes> quotesList, boolean isSuccessful) {
                setIsLoading(false);
                if (isSuccessful) {
                    int oldSize = quotesArrayList.size();
                    for (Quotes quotes : quotesList) {
                        if (!checkForDuplicate(quotes)) {

                            quotesArrayList.add(quotes);
                        }
                    }

                    updateFirebaseBookmarkStatus();

                    addNativeAdsQuotesList();
                    if (quotesAdapter != null) {

                        quotesAdapter.notifyItemRangeInserted(oldSize, quotesArrayList.size() - oldSize);
                    }


                    // Started before the check time is saved, so suggested items are appended
                    // after the recent ones, and the page number is not touched.
                    fetchSuggestedFeedsList(ConstantValue.webFeedsCategoryString);
                    try {
                        setToolBarSubHeading("");
                        // Saving the current time makes the next launch's checkLastCheckedTime
                        // measure from this successful check.
                        SettingManager.setLastFeedCheckedTime(context, System.currentTimeMillis());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    setToolBarSubHeading("Offline Mode");
                    // The cache is looked up by this exact URL string, so only a stored response
                    // for that same request is found. Clearing is requested, so the cached page
                    // replaces whatever the list held.
                    String fetchUrl = "https://www.feedsite.example/wp-json/wp/v2/feeds?per_page=10&categories=12&page=1";
                    fetchCachedWebStoryList(fetchUrl, true, true);
                }
            }

            @Override
            public void onRestQuotesById(Quotes quotes, boolean isSuccessful) {

            }
        });


        restAPIHandler.fetchQuotesList(apiUrl);
    }

    /**
     * The random endpoint takes no page number, so each scroll-triggered call asks for another
     * random batch. Items repeated across batches are dropped by checkForDuplicate, so a batch may
     * add fewer than ten.
     */
    private void fetchSuggestedFeedsList(String index) {
        setIsLoading(true);
        currentCategoryIndexString = index;

        String apiUrl = "https://feedsite.example/wp-json/api/random?per_page=10&post_type=feeds&categories=" ;
        apiUrl = apiUrl + currentCategoryIndexString;

        RestAPIHandler restAPIHandler = new RestAPIHandler();
        restAPIHandler.addQuotesListener(new RestAPIHandler.RestApiQuotesListener() {
            @Override
            public void onRestQuotesList(ArrayList<Quotes> quotesList, boolean isSuccessful) {
                setIsLoading(false);
                if (isSuccessful) {

                    int oldSize = quotesArrayList.size();


                    for (Quotes quotes : quotesList) {
                        if (!checkForDuplicate(quotes)) {

                            quotesArrayList.add(quotes);
                        }
                    }

                    updateFirebaseBookmarkStatus();

                    addNativeAdsQuotesList();
                    if (quotesAdapter != null) {

                        quotesAdapter.notifyItemRangeInserted(oldSize, quotesArrayList.size() - oldSize);
                    }

                }

            }

            @Override
            public void onRestQuotesById(Quotes quotes, boolean isSuccessful) {

            }
        });


        restAPIHandler.fetchQuotesList(apiUrl);
    }

    /**
     * Loads one item by web id and puts it at the top of the list when it is new. No loading flag
     * is set, so a scroll-triggered page request can run at the same time.
     */
    private void fetchFeedById(String articleId) {

        RestAPIHandler restAPIHandler = new RestAPIHandler();
        restAPIHandler.addQuotesListener(new RestAPIHandler.RestApiQuotesListener() {
            @Override
            public void onRestQuotesById(Quotes quotes, boolean isSuccessful) {
                if (isSuccessful && quotes != null) {

                    if (quotes.getContentType() == ConstantValue.webQuotesContentTypeInt) {
                        quotes.setChannelName("");
                    }

                    if (!checkForDuplicate(quotes)) {

                        // Inserted at index 0 and followed by a full redraw, because a single-item
                        // insert notification would not cover the items shifted down.
                        quotesArrayList.add(0, quotes);
                    }
                    quotesAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRestQuotesList(ArrayList<Quotes> quotesList, boolean isSuccessful) {

            }
        });

        restAPIHandler.fetchFeedById(articleId);
    }

    /**
     * Rebuilds the list from Volley's cached bytes for fetchUrl, decoding them as UTF-8 and
     * parsing them as a JSON array. With no cache entry nothing changes, and parse failures are
     * only printed.
     */
    public void fetchCachedWebStoryList(String fetchUrl, boolean shouldClearArray, boolean dataLoadingNeeded) {

        Cache cache = VolleyManager.getInstance().getRequestQueue().getCache();
        Cache.Entry entry = cache.get(fetchUrl);
        if (entry != null) {
            //has cached data
            try {
                String dataString = new String(entry.data, "UTF-8");
                JSONArray response = new JSONArray(dataString);

                // This local list shadows the field, which is why the loop below adds through
                // this.quotesArrayList.
                ArrayList<Quotes> quotesArrayList = new JsonParser().parseQuotesList(response);
                // When not clearing, the page counter is advanced as if the cached page had been
                // fetched, so the next scroll asks for the page after it.
                if (shouldClearArray) {
                    clearArrayListItem();
                } else {
                    currentPageNumber++;
                }

                for (int i = 0; i < quotesArrayList.size(); i++) {
                    Quotes quotes = quotesArrayList.get(i);
                    // Only entries with full quote text are kept, each stamped as web quotes. They
                    // bypass checkForDuplicate and are not recorded in the duplicate map.
                    if (quotes.getQuotesFull() != null) {

                        quotes.setContentType(ConstantValue.webQuotesContentTypeInt);
                        this.quotesArrayList.add(quotes);

                    }
                }

                updateFirebaseBookmarkStatus();
                quotesAdapter.notifyDataSetChanged();


                // Callers passing true leave the loading state as it is.
                if (!dataLoadingNeeded) {

                    setIsLoading(false);
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads the newest numberOfStories notification items from Firestore, marks them as web
     * quotes, drops ones already loaded and redraws the whole list.
     */
    private void downloadNotificationNodeFirestore(int numberOfStories) {

        setIsLoading(true);

        new FireBaseHandler().downloadFeedNotificationListFirestore(
                numberOfStories, new FireBaseHandler.OnQuoteslistener() {
                    @Override
                    public void onQuotesListDownLoad(ArrayList<Quotes> quotesList, boolean isSuccessful) {
                        setIsLoading(false);
                        if (isSuccessful) {
                            for (int i = 0; i < quotesList.size(); i++) {
                                Quotes quotes = quotesList.get(i);

                                quotes.setContentType(ConstantValue.webQuotesContentTypeInt);
                                if (!checkForDuplicate(quotes)) {
                                    quotesArrayList.add(quotes);
                                }
                            }

                            updateFirebaseBookmarkStatus();

                            try {

                                if (pushNotification && quotesId == null) {
                                    checkForRepetitiveQuote();
                                    //removing duplicate notification quote if it's already fetched from wp
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            addNativeAdsQuotesList();
                            quotesAdapter.notifyDataSetChanged();
                        }


                    }

                    @Override
                    public void onQuotesUpload(boolean isSuccessful) {

                    }

                    @Override
                    public void onQuotesDownLoad(Quotes quotes, boolean isSuccessful) {

                    }
                });
    }

    /**
     * Returns true only when the web id was recorded before. A new id is recorded on the spot, so
     * calling this twice for the same item marks it as a duplicate the second time. Items whose
     * web id is null share the one null key, so only the first of them is accepted.
     */
    private boolean checkForDuplicate(Quotes quotes) {

        try {
            if (duplicateMapChecker.containsKey(quotes.getWebId())) {
                return true;
            }

            // The id is stored before the caller adds the item, so an item rejected for any other
            // reason would still block later copies.
            duplicateMapChecker.put(quotes.getWebId(), quotes.getQuotesID());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Sets each item's bookmark flag from BookmarkManager and redraws. This runs on the whole list
     * after every batch, so flags on older items are refreshed as well.
     */
    public void updateFirebaseBookmarkStatus() {
        try {

            for (Object o : quotesArrayList
            ) {

                // An exact class comparison, so NativeAdHolder entries and any Quotes subclass are
                // skipped.
                if (o.getClass() == Quotes.class) {
                    Quotes quotes = (Quotes) o;
                    quotes.setBookmarked(BookmarkManager.getFeedBookmarkStatus(quotes));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        quotesAdapter.notifyDataSetChanged();

    }

    /**
     * Used after loads for notification launches without a story id. A notification item placed
     * first can then also arrive in a later batch under another web id, which checkForDuplicate
     * does not catch.
     */
    private void checkForRepetitiveQuote() {

        try {
            if (quotesArrayList.size() >= 5) {
                // Ad slots are passed over. Only the first later entry whose id matches item 0,
                // ignoring case, is removed, and only when the list has at least 5 items.
                Quotes quotes = (Quotes) quotesArrayList.get(0);
                for (int i = 1; i < quotesArrayList.size(); i++) {
                    if (!(quotesArrayList.get(i) instanceof Quotes)) {
                        continue;
                    }
                    Quotes comparingQuote = (Quotes) quotesArrayList.get(i);
                    if (comparingQuote.getQuotesID().equalsIgnoreCase(quotes.getQuotesID())) {
                        // Returning right after the removal means the shifted indices are never
                        // visited.
                        quotesArrayList.remove(i);
                        quotesAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the "after" time for fetchRecentFeedsList. If the last check was more than three days
     * ago, the window starts three days before that check, otherwise three days before now. For
     * example, a check 5 days ago gives 8 days ago, and a check 1 day ago gives 3 days ago.
     */
    private String checkLastCheckedTime() {

        long lastCheckedTime = SettingManager.getLastFeedCheckedTime(context);

        //getting time difference from last checked time to now
        long timeDifference = System.currentTimeMillis() - lastCheckedTime;

        // 72 hours in milliseconds, 259,200,000, which fits in an int before widening to long.
        long threeDay = (1000 * 60 * 60 * 72);
        //checking if time difference is greater than three days
        if (timeDifference > threeDay) {
            return dateFromMillisForWp(lastCheckedTime - threeDay);
        } else {
            return dateFromMillisForWp(System.currentTimeMillis() - threeDay);
        }
    }

    private void updateLastCheckedTime() {
        SettingManager.setLastFeedCheckedTime(context, System.currentTimeMillis());
    }

    /**
     * Formats in GMT with no zone suffix. For example, 0 ms gives 1970-01-01T00:00:00.
     */
    private String dateFromMillisForWp(long millis) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateFormat.format(millis);
    }

    /**
     * Wires the layout, the scroll listener that loads more, and the adapter with its listeners
     * and display flags. The adapter listeners are read here, so they must be set before
     * onCreateView runs.
     */
    private void initializeRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        quotesAdapter = new QuotesAdapter(quotesArrayList, context);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(1) is false once no more content lies below. Checking
                // isLoading keeps repeated scroll-state changes from starting a second request.
                if (!recyclerView.canScrollVertically(1) && !isLoading) {
                    // Bottom of list!

                    if (currentCategoryIndexString != null && !currentCategoryIndexString.isEmpty()) {

                        // A stored category string takes priority over contentType, so after a
                        // category pick or any suggested fetch, more pages come from that
                        // category.
                        if (sortingCategoryBySuggested) {
                            fetchSuggestedFeedsList(currentCategoryIndexString);
                        } else {
                            fetchFeedsCategory(currentCategoryIndexString);
                        }
                    } else {
                        // Without a category, the route follows contentType, matching the first
                        // request made in onCreate.
                        if (contentType == ConstantValue.suggestedQuotesContent) {
                            fetchSuggestedFeedsList(ConstantValue.webFeedsCategoryString);


                        } else if (contentType == ConstantValue.webTipsContentTypeInt) {
                            fetchTipsList();


                        } else if (contentType == ConstantValue.webQuotesContentTypeInt) {

                            fetchQuotesList();
                        }
                    }
                }
            }
        });

        // Null listeners are passed as they are when the setters were not called before the view
        // was created.
        quotesAdapter.setQuotesAdapterSignInListener(quotesAdapterSignInListener);
        quotesAdapter.setQuotesAdapterFilePermissionListener(quotesAdapterFilePermissionListener);

        quotesAdapter.setShowBookmarkIcon(true);
        //set text section heading to show
        if (contentType == ConstantValue.webQuotesContentTypeInt) {
            // Web quotes show a label without a channel name. Tips and suggested items show the
            // channel name without a label.
            quotesAdapter.setShowChannelName(false);
            quotesAdapter.setShowLabel(true);
        } else if (contentType == ConstantValue.webTipsContentTypeInt) {
            quotesAdapter.setShowChannelName(true);
            quotesAdapter.setShowLabel(false);
        } else if (contentType == ConstantValue.suggestedQuotesContent) {
            quotesAdapter.setShowChannelName(true);
            quotesAdapter.setShowLabel(false);
        }

        recyclerView.setAdapter(quotesAdapter);

    }


    /**
     * Inserts ad placeholders into the list and starts an AdMob load for each. This does nothing
     * when ads are disabled or when the fragment opened a specific notification story.
     */
    private void addNativeAdsQuotesList() {

        if (!Utility.showAdsEnabled()) {
            return;

        }


        // A non-null quotesId means a specific notification story was opened, so no ads are added.
        if (quotesId != null) {
            //hide ads
            return;

        }

        // insert an ad slot every 6 positions, starting at position 2
        for (int i = 2; i < quotesArrayList.size(); i += 6) {
            // The size is re-read on each pass, and a position already holding an ad is skipped.
            // With 10 quotes, ads go in at 2 and at 8, giving 12 entries. After 10 more quotes (22
            // entries), 2 and 8 are skipped and ads go in at 14 and 20.
            if (quotesArrayList.get(i) instanceof Quotes) {
                NativeAdHolder adHolder = new NativeAdHolder();
                quotesArrayList.add(i, adHolder);
                addAdMobNativeAdsQuotesList(adHolder);


            }
        }
    }

    /**
     * Loads a com.facebook.ads native ad into the holder. A successful load redraws the list, and
     * an error hands the same holder back to AdMob.
     */
    public void addFacebookNativeAdsQuotesList(NativeAdHolder adHolder) {

        adHolder.setFacebookNativeAd(new com.facebook.ads.NativeAd(context, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID"));

        adHolder.addFacebookNativeAdListener(new NativeAdHolder.OnNativeAdHolderListener() {
            @Override
            public void onAdLoaded(NativeAdHolder.NativeAdType type, NativeAdHolder holder) {
                quotesAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(NativeAdHolder.NativeAdType type, NativeAdHolder holder) {


                // Each network's failure hands the same holder to the other network.
                addAdMobNativeAdsQuotesList(holder);


            }
        });


    }

    /**
     * Requests one AdMob native ad for the holder, with muted video and landscape media. A loaded
     * ad is stored in the holder and the list is redrawn.
     */
    public void addAdMobNativeAdsQuotesList(NativeAdHolder adHolder) {


        AdLoader.Builder builder = new AdLoader.Builder(context, "YOUR_ADMOB_NATIVE_AD_UNIT_ID");

        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                adHolder.setAdMobNativeAd(nativeAd);
                // A full redraw is used because the holder's position may have shifted since the
                // ad was requested.
                quotesAdapter.notifyDataSetChanged();

            }
        });


        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                try {

                    // The failure switches this holder to the other network, and the error is then
                    // logged to Firebase Analytics with its placement and platform.
                    addFacebookNativeAdsQuotesList(adHolder);

                    Bundle bundle = new Bundle();
                    bundle.putString("Placement", "Web Article Feed native Top");
                    bundle.putString("error", "" + adError.getMessage());
                    bundle.putString("Platform", "Admob");
                    FirebaseAnalytics.getInstance(context)
                            .logEvent("Ad_Failed", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        builder.withAdListener(adListener);


        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());


    }

    private void onPodcastClick() {

        Intent intent = new Intent(context, AudioPodsActivity.class);
        startActivity(intent);
    }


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
     * Signed-in users open BookmarkActivity. Without a current user, QuotesBookmarkActivity opens
     * instead, with the same content type extra.
     */
    private void onBookmarkClick() {

        Intent intent = new Intent(context, BookmarkActivity.class);
        intent.putExtra("contentType", ConstantValue.storyContentTypeInt);

        FirebaseAuth auth = FirebaseAuth.getInstance();

        if (auth != null) {
            if (auth.getCurrentUser() == null) {
                intent = new Intent(context, QuotesBookmarkActivity.class);
                intent.putExtra("contentType", ConstantValue.storyContentTypeInt);

            }
        }
        startActivity(intent);
    }

    /**
     * True only for a push-notification launch whose send time is less than one hour before now.
     * For example, 20 minutes ago gives true, and 2 hours ago gives false.
     */
    private boolean notificationDownloadSourceIdentifier(long notificationTime) {

        if (pushNotification) {

            long currentTime = System.currentTimeMillis();
            // One hour in milliseconds, 3,600,000.
            long timeDifference = 1000 * 60 * 60;
            if (currentTime - notificationTime < timeDifference) {
                return true;

            }

        }

        return false;
    }


    public void setIsLoading(boolean isLoading) {
        try {

            // isLoading gates the scroll listener, so only one page request is issued at a time.
            // It is set first, so that calls from onCreate, which run before onCreateView has
            // bound these views, still record it; the try covers those calls.
            this.isLoading = isLoading;

            swipeRefreshLayout.setRefreshing(isLoading);




            // The splash quote and its progress bar are hidden when the first load finishes.
            // Nothing in this fragment shows them again.
            if (!isLoading) {


                splashProgressIndicator.setVisibility(View.GONE);
                splashQuoteTextView.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The context is stored here, and the dialog, adapter, ad loaders and settings calls all rely
     * on it. A host implementing OnFragmentInteractionListener is also kept until onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }

        this.context = context;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Read by initializeRecyclerView, so it must be called before onCreateView for the adapter to
     * receive it.
     */
    public void setQuotesAdapterSignInListener(QuotesAdapter.QuotesAdapterSignInListener quotesAdapterSignInListener) {
        this.quotesAdapterSignInListener = quotesAdapterSignInListener;
    }

    public QuotesAdapter.QuotesAdapterFilePermissionListener getQuotesAdapterFilePermissionListener() {
        return quotesAdapterFilePermissionListener;
    }

    public void setQuotesAdapterFilePermissionListener(QuotesAdapter.QuotesAdapterFilePermissionListener quotesAdapterFilePermissionListener) {
        this.quotesAdapterFilePermissionListener = quotesAdapterFilePermissionListener;
    }

    /**
     * Receives toolbar subheading text from setToolBarSubHeading. Without it, those messages are
     * dropped.
     */
    public void setQuotesFragmentMessageListener(QuotesFragmentMessageListener quotesFragmentMessageListener) {
        this.quotesFragmentMessageListener = quotesFragmentMessageListener;
    }

    public FragmentsCategorySelectionListener getCategorySelectionListener() {
        return categorySelectionListener;
    }

    public void setCategorySelectionListener(FragmentsCategorySelectionListener categorySelectionListener) {
        this.categorySelectionListener = categorySelectionListener;
    }

    /**
     * Implemented by the host to show subheading text, such as "Offline Mode" after a failed
     * quotes load. This fragment always passes 1 as the index.
     */
    public interface QuotesFragmentMessageListener {
        void messageForToolBarSubHeading(String subHeading, int index);
    }
}
