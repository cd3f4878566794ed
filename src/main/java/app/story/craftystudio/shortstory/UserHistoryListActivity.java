/*
 * Shows one of three lists for the user in a single RecyclerView: stories they read, stories they
 * liked, or feed items they liked. The list is first picked from the "contentType" intent extra
 * and later from the bottom navigation. For each list, a first-page loader clears and refills the
 * backing list, and a "more" loader, started by the scroll listener at the bottom, passes the last
 * item's time as a cursor and appends the next page. Both story lists share historyStoryArrayList
 * and reachedArticleListEnd, while feed items use likedFeedArrayList and reachedFeedListEnd.
 * setIsLoading drives both the refresh spinner and the isLoading guard, which stops the scroll
 * listener from starting a page while another is in flight.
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

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;

import utils.ConstantValue;
import utils.FireBaseHandler;
import utils.Quotes;
import utils.QuotesAdapter;
import utils.SettingManager;
import utils.Story;
import utils.StoryAdapter;

public class UserHistoryListActivity extends AppCompatActivity {

    AdView mAdView;
    SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Size requested for every page. The end-of-list checks compare against 18, so a full page of
     * 20 keeps paging on, while a page of, say, 12 marks the end.
     */
    private final int ARTICLE_REQUEST_LIMIT = 20;

    StoryAdapter storyAdapter;
    private QuotesAdapter quotesAdapter;
    /**
     * Holds one of the ConstantValue.userStats values and decides three things: which list
     * downloads, which adapter switchContentTypeRecyclerView binds, and which "more" loader the
     * scroll listener calls. It must be set before the adapter is rebound.
     */
    int contentType;

    /**
     * Shared by the read and liked story lists. Each first-page load resets it to false, so
     * switching tabs re-enables paging.
     */
    private boolean reachedArticleListEnd = false;
    private boolean reachedFeedListEnd = false;

    /**
     * These lists are never reassigned. Callbacks clear and append to them in place and then call
     * notifyDataSetChanged. They are typed as Object, so the loaders cast them to Story or Quotes.
     */
    ArrayList<Object> likedFeedArrayList = new ArrayList<>();
    ArrayList<Object> historyStoryArrayList = new ArrayList<>();


    FireBaseHandler fireBaseHandler;
    /**
     * Read by the scroll listener to skip a page request while a download is running. It changes
     * only through setIsLoading.
     */
    private boolean isLoading = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views pick it up.
        setTheme(ConstantValue.getCurrentSelectedTheme(this));


        setContentView(R.layout.activity_user_history_list);

        Toolbar myChildToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myChildToolbar);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // With no extra, the activity falls back to the read-history list.
        contentType = getIntent().getIntExtra("contentType", ConstantValue.userStatsArticleReadList);


        // This first load fetches the list that contentType names. If its result arrives before
        // initializeRecyclerView sets the adapter, the null check in the callback skips the
        // refresh, and the data shows once the adapter is bound.
        if (contentType == ConstantValue.userStatsArticleLikeList) {
            downloadArticleLikeList();
        } else if (contentType == ConstantValue.userStatsFeedList) {
            downloadFeedLikeList();
        } else {
            downloadArticleReadList();
        }

        // Besides wiring the scroll listener, this binds the adapter for the current contentType
        // through switchContentTypeRecyclerView.
        initializeRecyclerView();

        BottomNavigationView bottomNavigationMenuView =
                findViewById(R.id.quotesBookmarkActivity_bottom_navigation);

        // Each branch does three steps in this order: set contentType, rebind the adapter, start a
        // fresh first page. switchContentTypeRecyclerView reads contentType, so the order matters.
        // Item ids outside these three only return true and change nothing.
        bottomNavigationMenuView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // Handle bottomNavigationMenu view item clicks here.
                        if (item.getItemId() == R.id.action_article_read) {
                            contentType = ConstantValue.userStatsArticleReadList;
                            switchContentTypeRecyclerView();
                            downloadArticleReadList();

                        } else if (item.getItemId() == R.id.action_article_like) {
                            contentType = ConstantValue.userStatsArticleLikeList;
                            switchContentTypeRecyclerView();
                            downloadArticleLikeList();

                        } else if (item.getItemId() == R.id.action_feed_like) {
                            contentType = ConstantValue.userStatsFeedList;
                            switchContentTypeRecyclerView();
                            downloadFeedLikeList();

                        }
                        return true;
                    }
                });


        if (contentType == ConstantValue.webFeedsContentTypeInt) {
            bottomNavigationMenuView.setSelectedItemId(R.id.action_tips);
        }

        // Signed-in users who have history saving turned off get a prompt to enable it.
        checkSignInStatus();


        // Pulling to refresh only hides the spinner again and starts no download. It does not
        // touch isLoading, so a load in flight still blocks paging.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);


            }
        });


        // getSupportActionBar() can return null. The catch keeps a failure here, or in analytics,
        // from ending onCreate.
        try {
            Bundle params = new Bundle();
            params.putString("Activity", "Article Bookmark Activity");
            FirebaseAnalytics.getInstance(this).logEvent("Activity_open", params);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }


    private void initializeRecyclerView() {

        recyclerView = findViewById(R.id.bookmarkActivity_recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // canScrollVertically(1) is false once the list cannot move further down, which means the
        // last item is reached. The check runs on scroll-state changes, not on every scrolled
        // pixel.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (!recyclerView.canScrollVertically(1)) {

                    if (!isLoading) {
                        // Last item is completely visible and isn't loading more data

                        if (contentType == ConstantValue.userStatsArticleReadList) {
                            if (!reachedArticleListEnd) {
                                downloadMoreArticleReadList();
                            }

                        } else if (contentType == ConstantValue.userStatsArticleLikeList) {


                            if (!reachedArticleListEnd) {
                                downloadMoreArticleLikeList();
                            }

                        } else {
                            if (!reachedFeedListEnd) {
                                downloadMoreFeedLikeList();
                            }
                        }

                    }
                }

            }
        });


        // The initial adapter is bound last, after the layout manager and listener are in place.
        switchContentTypeRecyclerView();
    }

    /**
     * Both article types show historyStoryArrayList, so switching between them only rebinds a new
     * adapter over the same items. The old items stay visible until the next first page succeeds
     * and clears the list.
     */
    private void switchContentTypeRecyclerView() {
        if (contentType == ConstantValue.userStatsArticleReadList) {

            storyAdapter = new StoryAdapter(historyStoryArrayList, this);
            storyAdapter.setClickListener(new StoryAdapter.ClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    onItemClicked(position);
                }
            });
            storyAdapter.setArticleViewType(3);
            storyAdapter.setShowDate(true);

            recyclerView.setAdapter(storyAdapter);


        } else if (contentType == ConstantValue.userStatsArticleLikeList) {


            storyAdapter = new StoryAdapter(historyStoryArrayList, this);
            storyAdapter.setClickListener(new StoryAdapter.ClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    onItemClicked(position);
                }
            });
            storyAdapter.setArticleViewType(3);
            storyAdapter.setShowDate(true);

            recyclerView.setAdapter(storyAdapter);


        } else if (contentType == ConstantValue.userStatsFeedList) {

            // The feed adapter is built over likedFeedArrayList with its bookmark icon hidden. If
            // contentType matches none of the three branches, the previous adapter stays bound.
            quotesAdapter = new QuotesAdapter(likedFeedArrayList, this);

            quotesAdapter.setShowBookmarkIcon(false);
            recyclerView.setAdapter(quotesAdapter);
        }
    }

    /**
     * position indexes historyStoryArrayList directly, so it only works while that list holds
     * Story objects alone.
     */
    private void onItemClicked(int position) {
        Intent intent = new Intent(this, StoryWebFeedActivity.class);
        Story story = (Story) historyStoryArrayList.get(position);
        intent.putExtra("needToFetch", true);
        intent.putExtra("story", story);
        startActivity(intent);
    }


    private void downloadArticleReadList() {

        // isLoading is raised first so the scroll listener cannot start a "more" request while
        // this first page is pending.
        setIsLoading(true);
        reachedArticleListEnd = false;
        // A local handler is created for this request. The fireBaseHandler field is not used here.
        FireBaseHandler fireBaseHandler = new FireBaseHandler();
        fireBaseHandler.downloadArticleReadListFireStore(ARTICLE_REQUEST_LIMIT,
                new FireBaseHandler.OnStorylistener() {
                    @Override
                    public void onStoryListDownLoad(ArrayList<Story> lastStoryList, boolean isSuccessful) {

                        if (isSuccessful) {
                            // The list is cleared only on success. After a failure the old items
                            // stay shown, and only the loading state is reset below.
                            historyStoryArrayList.clear();
                            // A null result leaves the list empty. That makes its size 0, which is
                            // under 18, so paging is marked finished.
                            if (lastStoryList != null) {

                                historyStoryArrayList.addAll(lastStoryList);
                            }
                            // The raw cast lets the loop treat the Object list as Story items. Any
                            // non-Story element would throw ClassCastException here.
                            for (Story story : (ArrayList<Story>) (ArrayList) historyStoryArrayList) {
                                story.setStoryLikes(-20);
                                story.updateStoryDateWithMillis(story.getPushNotificationTime());
                                story.resolveCategory();
                            }

                            if (storyAdapter != null) {
                                storyAdapter.notifyDataSetChanged();
                            }
                            // A short page means there is nothing more to load
                            if (historyStoryArrayList.size() < 18) {
                                reachedArticleListEnd = true;
                            }
                        }
                        // Runs on success and failure alike, so a failed request never leaves the
                        // scroll listener blocked.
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

    private void downloadMoreArticleReadList() {

        // Scans from the end for the last Story, which becomes the paging cursor. An empty list
        // yields null and the method returns without loading.
        Story lastStory = null;

        for (int i = historyStoryArrayList.size() - 1; i >= 0; i--) {
            if (historyStoryArrayList.get(i) instanceof Story) {
                lastStory = (Story) historyStoryArrayList.get(i);
                break;
            }
        }
        if (lastStory == null) {
            return;
        }
        // At least two items are needed. With exactly one item no request is made, and isLoading
        // stays as it was.
        if (historyStoryArrayList.size() > 1) {
            // The last story's pushNotificationTime is passed as is as the cursor for the next
            // page.
            long lastStoryTime = lastStory.getPushNotificationTime();
            setIsLoading(true);

            FireBaseHandler fireBaseHandler = new FireBaseHandler();
            fireBaseHandler.downloadArticleReadListFireStore(ARTICLE_REQUEST_LIMIT, lastStoryTime,
                    new FireBaseHandler.OnStorylistener() {
                        @Override
                        public void onStoryListDownLoad(ArrayList<Story> lastStoryList, boolean isSuccessful) {
                            if (isSuccessful) {
                                // The page is appended, not swapped in, so earlier pages stay in
                                // place above it.
                                historyStoryArrayList.addAll(lastStoryList);
                                // The loop covers the whole list, so stories from earlier pages
                                // get their likes, date and category set again as well.
                                for (Story story : (ArrayList<Story>) (ArrayList) historyStoryArrayList) {
                                    story.setStoryLikes(-20);
                                    story.updateStoryDateWithMillis(story.getPushNotificationTime());
                                    story.resolveCategory();
                                }

                                if (storyAdapter != null) {
                                    storyAdapter.notifyDataSetChanged();
                                }
                                // The end test uses the size of this page, not the whole list. For
                                // example, a list of 20 plus a page of 10 gives 10 < 18, so paging
                                // ends. A page of 20 keeps it open.
                                if (lastStoryList.size() < 18) {
                                    reachedArticleListEnd = true;
                                }
                            }
                            // Cleared whether or not the request succeeded.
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


    private void downloadFeedLikeList() {

        // Same start as the story loaders: block paging and reopen the feed list's end flag.
        setIsLoading(true);
        reachedFeedListEnd = false;

        FireBaseHandler fireBaseHandler = new FireBaseHandler();
        fireBaseHandler.downloadFeedLikeListFireStore(ARTICLE_REQUEST_LIMIT,
                new FireBaseHandler.OnQuoteslistener() {
                    @Override
                    public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayListList, boolean isSuccessful) {

                        if (isSuccessful) {
                            // On success the list is cleared. Each returned quote gets its likes
                            // value set and its date rebuilt from getTimeInMillis before being
                            // added.
                            likedFeedArrayList.clear();
                            for (Quotes quotes : quotesArrayListList) {
                                quotes.setQuotesLikes(-1);
                                quotes.updateFeedDateWithMillis(quotes.getTimeInMillis());
                            }
                            likedFeedArrayList.addAll(quotesArrayListList);
                            if (quotesAdapter != null) {
                                quotesAdapter.notifyDataSetChanged();
                            }
                            // The loading state is cleared in both branches, so a failure does not
                            // block later scroll paging.
                            setIsLoading(false);
                            // The list was just cleared, so its size equals this page's size. For
                            // example, 15 quotes gives 15 < 18 and ends paging.
                            if (likedFeedArrayList.size() < 18) {
                                reachedFeedListEnd = true;
                            }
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
     * This needs more than one quote already shown. It casts the last element, so likedFeedArrayList
     * must hold only Quotes.
     */
    private void downloadMoreFeedLikeList() {

        Quotes lastQuote;
        if (likedFeedArrayList.size() > 1) {
            lastQuote = (Quotes) likedFeedArrayList.get(likedFeedArrayList.size() - 1);
            // The cursor is one millisecond before the last quote's time. For example, a last
            // quote at 1000 sends 999.
            long lastQuotesTime = lastQuote.getTimeInMillis();
            lastQuotesTime -= 1;
            setIsLoading(true);

            FireBaseHandler fireBaseHandler = new FireBaseHandler();
            fireBaseHandler.downloadFeedLikeListFireStore(ARTICLE_REQUEST_LIMIT, lastQuotesTime,
                    new FireBaseHandler.OnQuoteslistener() {
                        @Override
                        public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayListList, boolean isSuccessful) {

                            if (isSuccessful) {
                                // Only the newly returned quotes are processed here. Each gets the
                                // same likes value and is marked bookmarked before being appended.
                                for (Quotes quotes : quotesArrayListList) {
                                    quotes.setQuotesLikes(-1);
                                    quotes.setBookmarked(true);
                                }
                                likedFeedArrayList.addAll(quotesArrayListList);
                                if (quotesAdapter != null) {
                                    quotesAdapter.notifyDataSetChanged();
                                }
                                // This page's size decides the end. A page of 20 keeps paging
                                // open, while 17 or fewer closes it.
                                if (quotesArrayListList.size() < 18) {
                                    reachedFeedListEnd = true;
                                }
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


    private void downloadArticleLikeList() {

        // Mirrors the read-history first-page loader but queries liked stories. Both fill
        // historyStoryArrayList, so if two first pages overlap, whichever callback finishes last
        // decides what is shown.
        setIsLoading(true);
        reachedArticleListEnd = false;
        FireBaseHandler fireBaseHandler = new FireBaseHandler();
        fireBaseHandler.downloadArticleLikeListFireStore(ARTICLE_REQUEST_LIMIT,
                new FireBaseHandler.OnStorylistener() {
                    @Override
                    public void onStoryListDownLoad(ArrayList<Story> lastStoryList, boolean isSuccessful) {

                        if (isSuccessful) {
                            historyStoryArrayList.clear();
                            // A null result leaves the list empty, and the size check below then
                            // marks the end.
                            if (lastStoryList != null) {

                                historyStoryArrayList.addAll(lastStoryList);
                            }
                            for (Story story : (ArrayList<Story>) (ArrayList) historyStoryArrayList) {
                                story.setStoryLikes(-20);
                                story.updateStoryDateWithMillis(story.getPushNotificationTime());
                                story.resolveCategory();
                            }

                            if (storyAdapter != null) {
                                storyAdapter.notifyDataSetChanged();
                            }
                            // Right after the clear, the list size equals the page size, so fewer
                            // than 18 liked stories means there is nothing more to fetch.
                            if (historyStoryArrayList.size() < 18) {
                                reachedArticleListEnd = true;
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
     * The cursor comes from the last Story in the list. As in the read-list pager, appended
     * stories also get their date and category recomputed.
     */
    private void downloadMoreArticleLikeList() {

        Story lastStory = null;

        for (int i = historyStoryArrayList.size() - 1; i >= 0; i--) {
            if (historyStoryArrayList.get(i) instanceof Story) {
                lastStory = (Story) historyStoryArrayList.get(i);
                break;
            }
        }
        if (lastStory == null) {
            return;
        }
        // As in the read-list pager, a single shown story is not enough to request more, and no
        // loading state is set.
        if (historyStoryArrayList.size() > 1) {

            long lastStoryTime = lastStory.getPushNotificationTime();

            setIsLoading(true);

            FireBaseHandler fireBaseHandler = new FireBaseHandler();
            fireBaseHandler.downloadArticleLikeListFireStore(ARTICLE_REQUEST_LIMIT, lastStoryTime,
                    new FireBaseHandler.OnStorylistener() {
                        @Override
                        public void onStoryListDownLoad(ArrayList<Story> lastStoryList, boolean isSuccessful) {
                            if (isSuccessful) {
                                historyStoryArrayList.addAll(lastStoryList);
                                for (Story story : (ArrayList<Story>) (ArrayList) historyStoryArrayList) {
                                    story.setStoryLikes(-20);
                                    story.updateStoryDateWithMillis(story.getPushNotificationTime());
                                    story.resolveCategory();
                                }

                                if (storyAdapter != null) {
                                    storyAdapter.notifyDataSetChanged();
                                }
                                // The end flag follows the returned page's size. Because it is
                                // shared, a short page here also stops paging for the read list
                                // until its next first-page load resets it.
                                if (lastStoryList.size() < 18) {
                                    reachedArticleListEnd = true;
                                }
                            }
                            // Cleared after success or failure so the scroll listener can try
                            // again.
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
     * Keeps the spinner and the guard flag together. The flag is assigned after setRefreshing, so
     * if that call throws (for example with a null swipeRefreshLayout), isLoading keeps its old
     * value.
     */
    public void setIsLoading(boolean isLoading) {
        try {
            swipeRefreshLayout.setRefreshing(isLoading);
            this.isLoading = isLoading;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void checkSignInStatus() {

        FirebaseAuth mFirebaseAuth = FirebaseAuth.getInstance();

        // The prompt appears only for a signed-in user whose history tracking setting is off.
        // Signed-out users get no prompt, and the list download above still runs.
        if (mFirebaseAuth != null) {
            FirebaseUser user = mFirebaseAuth.getCurrentUser();

            if (user != null) {
                if (!SettingManager.getUserHistoryTracking(this)) {

                    CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinatorLayout);
                    if (coordinatorLayout != null) {
                        // The snackbar stays until dismissed. Tapping "Yes" turns tracking on
                        // through SettingManager and confirms with a toast. The snackbar is shown
                        // only if the layout has a coordinatorLayout.
                        Snackbar.make(coordinatorLayout,
                                "History saving is not enabled. Do you want to enable it?",
                                Snackbar.LENGTH_INDEFINITE).setAction("Yes", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SettingManager.setUserHistoryTracking(UserHistoryListActivity.this, true);
                                Toast.makeText(UserHistoryListActivity.this,
                                        "History saving is enabled. You can turn if off in setting.",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }).setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).show();
                    }
                }
            }


        }

    }

}
