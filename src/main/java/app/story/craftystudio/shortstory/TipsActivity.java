/*
 * Shows a screen of tips loaded through FireBaseHandler in pages, with a bottom navigation that
 * swaps a story fragment and two quote-list fragments in one container. On creation it reattaches
 * fragments kept under their tags and starts a first page of 10. If the intent carries an ID, it
 * also fetches that one tip and puts it at the top; reaching the list's end asks for 5 more after
 * the last item. Each arrival is tagged with the tips content type, then a background pass marks
 * each item bookmarked or not from the local database. setIsLoading keeps the refresh spinner and
 * the isLoading flag together, and that flag keeps page requests from overlapping.
 */
package app.story.craftystudio.shortstory;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import utils.ConstantValue;
import utils.FireBaseHandler;
import utils.Quotes;
import utils.QuotesAdapter;
import utils.quotesbookmark.QuotesDao;
import utils.quotesbookmark.QuotesDatabaseClient;

public class TipsActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private QuotesAdapter quotesAdapter;
    /**
     * The list the adapter draws from; it is typed as Object, so every read goes through
     * getQuotesAtPosition's cast, and all three download callbacks write into it.
     */
    ArrayList<Object> quotesArrayList = new ArrayList<>();
    /**
     * True while a page request is in flight; the scroll listener checks it so hitting the bottom
     * twice does not start a second page request.
     */
    private boolean isLoading = false;
    FireBaseHandler fireBaseHandler;
    /**
     * Read from the intent; when true, back opens MainActivity instead of returning to whatever
     * launched this screen.
     */
    private boolean pushNotification = false;
    SwipeRefreshLayout swipeRefreshLayout;
    ShortStoryFragment storyFragment;
    QuotesFragment quotesFragment, tipsFragment, suggestedTipsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the inflated layout and toolbar take the chosen theme.
        setTheme(ConstantValue.getCurrentSelectedTheme(this));
        setContentView(R.layout.activity_tips);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // After a recreation the fragment manager has restored the tabs' fragments under their
        // tags; the tabs show and hide those, not new instances.
        storyFragment = (ShortStoryFragment) getSupportFragmentManager().findFragmentByTag("article");
        quotesFragment = (QuotesFragment) getSupportFragmentManager().findFragmentByTag("quotes");
        tipsFragment = (QuotesFragment) getSupportFragmentManager().findFragmentByTag("tips");

        fireBaseHandler = new FireBaseHandler();
        initializeRecyclerView();

        swipeRefreshLayout = findViewById(R.id.tipsActivity_swipeRefreshLayout);
        // Both downloads start here and may finish in either order; the single tip is inserted at
        // index 0 whenever it arrives, and the duplicate check runs in both callbacks to cover
        // both orders.
        String tipsID = getIntent().getStringExtra("quotesId");
        pushNotification = getIntent().getBooleanExtra("pushNotification", false);
        if (tipsID != null) {
            downloadTipsById(tipsID);
        }
        downloadTipsList();

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pulling to refresh only stops the spinner; no data is reloaded.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
        BottomNavigationView bottomNavigationView = findViewById(R.id.quotesActivity_bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each branch creates its fragment if needed before changeShownFragment, which
                // adds and shows that field and so needs it non-null.
                if (item.getItemId() == R.id.action_quote) {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    if (quotesFragment == null) {
                        quotesFragment = QuotesFragment.newInstance(ConstantValue.webQuotesContentTypeInt, null);
                    }

                    changeShownFragment(item.getItemId());

                    // The listeners are set again on every selection of this tab, replacing the
                    // earlier ones on the same fragment.
                    quotesFragment.setQuotesAdapterSignInListener(new QuotesAdapter.QuotesAdapterSignInListener() {
                        @Override
                        public void signInRequest(boolean isSignInRequest) {
                            Toast.makeText(TipsActivity.this, "Sign in Dialog", Toast.LENGTH_SHORT).show();
                        }
                    });
                    quotesFragment.setQuotesAdapterFilePermissionListener(new QuotesAdapter.QuotesAdapterFilePermissionListener() {
                        @Override
                        public void filePermissionRequest(boolean isRequest) {
                            Toast.makeText(TipsActivity.this, "Permission Dialog", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (item.getItemId() == R.id.action_tips) {

                    if (tipsFragment == null) {
                        tipsFragment = QuotesFragment.newInstance(ConstantValue.suggestedQuotesContent, null);
                    }

                    changeShownFragment(item.getItemId());

                    tipsFragment.setQuotesAdapterSignInListener(new QuotesAdapter.QuotesAdapterSignInListener() {
                        @Override
                        public void signInRequest(boolean isSignInRequest) {
                            Toast.makeText(TipsActivity.this, "Sign in Dialog", Toast.LENGTH_SHORT).show();
                        }
                    });
                    tipsFragment.setQuotesAdapterFilePermissionListener(new QuotesAdapter.QuotesAdapterFilePermissionListener() {
                        @Override
                        public void filePermissionRequest(boolean isRequest) {
                            Toast.makeText(TipsActivity.this, "Permission Dialog", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                else if (item.getItemId() == R.id.action_suggested_quotes) {

                    if (storyFragment == null) {
                        storyFragment = ShortStoryFragment.newInstance();
                    }

                    changeShownFragment(item.getItemId());
                }
                return true;
            }
        });
        // Selecting the item in code runs the listener above, so the story tab is shown and added
        // on first launch; the listener must already be registered for this to work.
        bottomNavigationView.setSelectedItemId(R.id.action_suggested_quotes);

        try {
            // getSupportActionBar can return null if no action bar is set; the catch keeps that
            // from ending onCreate.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For the chosen tab, adds its fragment to the container under its tag if the manager has
     * none, shows it, then hides whichever of the other two fields exist. Each step is its own
     * commit, and since fragments are hidden rather than removed, their state survives switching
     * tabs.
     */
    public void changeShownFragment(int tabSelected) {
        if (tabSelected == R.id.action_quote) {
            // The tag lookup keeps a fragment restored after recreation, or added on an earlier
            // visit, from being added a second time.
            if (getSupportFragmentManager().findFragmentByTag("quotes") == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.tipsActivity_fragmentLayout, quotesFragment, "quotes").commit();
            }
            getSupportFragmentManager().beginTransaction().show(quotesFragment).commit();
            if (tipsFragment != null) {
                getSupportFragmentManager().beginTransaction().hide(tipsFragment).commit();
            }
            if (storyFragment != null) {
                getSupportFragmentManager().beginTransaction().hide(storyFragment).commit();
            }

        } else if (tabSelected == R.id.action_tips) {
            if (getSupportFragmentManager().findFragmentByTag("tips") == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.tipsActivity_fragmentLayout, tipsFragment, "tips").commit();
            }
            getSupportFragmentManager().beginTransaction().show(tipsFragment).commit();
            if (quotesFragment != null) {
                getSupportFragmentManager().beginTransaction().hide(quotesFragment).commit();
            }
            if (storyFragment != null) {
                getSupportFragmentManager().beginTransaction().hide(storyFragment).commit();
            }

        } else if (tabSelected == R.id.action_suggested_quotes) {
            if (getSupportFragmentManager().findFragmentByTag("article") == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.tipsActivity_fragmentLayout, storyFragment, "article").commit();
            }
            getSupportFragmentManager().beginTransaction().show(storyFragment).commit();
            if (tipsFragment != null) {
                getSupportFragmentManager().beginTransaction().hide(tipsFragment).commit();
            }
            if (quotesFragment != null) {
                getSupportFragmentManager().beginTransaction().hide(quotesFragment).commit();
            }

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification, this activity may be the only one in the task, so
        // MainActivity is started with CLEAR_TOP and this one finished. If that throws, the
        // default back handling still runs.
        if (pushNotification) {
            try {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_quotes_menu, menu);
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

    private void onInstagramFollowClick() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_account/")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBookmarkClick() {
        Intent intent = new Intent(this, QuotesBookmarkActivity.class);
        // Passes the tips content type so the bookmark screen can pick which saved items to list.
        intent.putExtra("contentType", ConstantValue.tipsContentTypeInt);
        startActivity(intent);
    }

    private void initializeRecyclerView() {
        recyclerView = findViewById(R.id.tipsActivity_recyclerView);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        quotesAdapter = new QuotesAdapter(quotesArrayList, this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the last row is fully in view, so a page is
                // requested each time scrolling settles at the bottom while no load is running.
                if (!recyclerView.canScrollVertically(1)) {  //Reached bottom of list
                    if (!isLoading) {
                        downloadMoreTipsList();
                    }
                }
            }
        });
        recyclerView.setAdapter(quotesAdapter);
    }

    /**
     * Requests the first 10 tips and sets isLoading until the callback clears it on success or
     * failure.
     */
    public void downloadTipsList() {
        setIsLoading(true);
        fireBaseHandler.downloadTipsList(10, new FireBaseHandler.OnQuoteslistener() {
            @Override
            public void onQuotesDownLoad(Quotes quotes, boolean response) {

            }

            @Override
            public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayList, boolean response) {
                if (response) {
                    for (int i = 0; i < quotesArrayList.size(); i++) {
                        // Tagging each item with the tips content type lets the adapter and
                        // bookmark code tell it apart from other quote kinds.
                        quotesArrayList.get(i).setContentType(ConstantValue.tipsContentTypeInt);
                        TipsActivity.this.quotesArrayList.add(quotesArrayList.get(i));
                    }
                    // The tip from the intent may have come first, when the list was too short
                    // for its own check, so a later copy of it is removed now.
                    checkForRepetitiveQuote();
                    // Runs after the new items are in the list, because the bookmark pass copies
                    // the list as it stands when called.
                    fetchBookmarkStatus();
                    quotesAdapter.notifyDataSetChanged();
                    setIsLoading(false);
                } else {
                    setIsLoading(false);
                    // On failure the list is left as it was and only the spinner is stopped.
                    Toast.makeText(TipsActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onQuotesUpload(boolean response) {

            }
        });
    }

    public void downloadMoreTipsList() {
        // Check quotesArrayList size
        if (quotesArrayList.size() < 1) {
            return;
        }

        setIsLoading(true);
        // Sends the ID of the current last item together with a count of 5. If the tip from the
        // intent is still alone at index 0, its ID is what gets sent.
        fireBaseHandler.downloadTipsList(5, getQuotesAtPosition(quotesArrayList, quotesArrayList.size() - 1).getQuotesID(), new FireBaseHandler.OnQuoteslistener() {
            @Override
            public void onQuotesDownLoad(Quotes quotes, boolean response) {

            }

            @Override
            public void onQuotesListDownLoad(ArrayList<Quotes> quotesList, boolean response) {
                // New items are appended after the existing ones; unlike the first page, no
                // duplicate check runs here.
                if (response) {
                    for (int i = 0; i < quotesList.size(); i++) {
                        quotesList.get(i).setContentType(ConstantValue.tipsContentTypeInt);
                        quotesArrayList.add(quotesList.get(i));
                    }
                    fetchBookmarkStatus();
                    quotesAdapter.notifyDataSetChanged();
                    setIsLoading(false);
                } else {
                    setIsLoading(false);
                    Toast.makeText(TipsActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onQuotesUpload(boolean response) {

            }

        });
    }

    /**
     * The single tip is not tied to isLoading, so a page request can run at the same time.
     */
    private void downloadTipsById(String quotesID) {
        fireBaseHandler.downloadTips(quotesID, new FireBaseHandler.OnQuoteslistener() {
            @Override
            public void onQuotesDownLoad(Quotes quotes, boolean response) {
                // A null tip is ignored even when the response is true, so nothing is inserted at
                // index 0.
                if (response && quotes != null) {
                    quotes.setContentType(ConstantValue.tipsContentTypeInt);
                    // Index 0 puts the tip from the intent first, which is where
                    // checkForRepetitiveQuote looks for the item to match.
                    quotesArrayList.add(0, quotes);
                    checkForRepetitiveQuote();
                    quotesAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayList, boolean response) {

            }

            @Override
            public void onQuotesUpload(boolean response) {

            }
        });
    }

    /**
     * Removes the first later copy of the item at index 0, compared by ID ignoring case. Example:
     * IDs [A, B, C, A, D] give size 5, the match at index 3 is removed, and [A, B, C, D] is left.
     * A list of 4 or fewer is not checked at all.
     */
    private void checkForRepetitiveQuote() {
        try {
            if (quotesArrayList.size() >= 5) {
                Quotes firstQuote = getQuotesAtPosition(quotesArrayList, 0);
                for (int i = 1; i < quotesArrayList.size(); i++) {
                    Quotes quotes = getQuotesAtPosition(quotesArrayList, i);
                    if (quotes.getQuotesID().equalsIgnoreCase(firstQuote.getQuotesID())) {
                        // The loop stops after one removal, so only the first later copy is
                        // dropped.
                        quotesArrayList.remove(i);
                        quotesAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every item in the list by ID in the local database and sets its bookmarked flag. It
     * runs in an AsyncTask so the database queries do not block the main thread.
     */
    public void fetchBookmarkStatus() {

        class ReadQuotes extends AsyncTask<Void, Void, Void> {

            // A copy taken on the main thread, so pages added meanwhile do not change what the
            // background pass iterates.
            final ArrayList<Quotes> quotesList = new ArrayList<>((ArrayList) quotesArrayList);

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // The DAO is got inside the try, so a database failure only ends the pass and
                    // leaves the remaining flags untouched.
                    QuotesDao quotesDao = QuotesDatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                            .quotesDao();
                    for (Quotes quotes : quotesList) {
                        Quotes bookmarkQuotes = quotesDao.getQuoteById(quotes.getQuotesID());
                        // No stored row for the ID means not bookmarked; a row with that ID means
                        // bookmarked.
                        if (bookmarkQuotes == null) {
                            quotes.setBookmarked(false);
                        } else {
                            quotes.setBookmarked(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }

        new ReadQuotes().execute();
    }

    Quotes getQuotesAtPosition(ArrayList<Object> quotesArrayList, int position) {
        // The cast throws ClassCastException if anything other than a Quotes is ever put in the
        // list.
        return (Quotes) quotesArrayList.get(position);
    }

    /**
     * Keeps the spinner and the isLoading flag in step; every download path goes through here
     * rather than setting the field directly.
     */
    public void setIsLoading(boolean isLoading) {
        try {
            swipeRefreshLayout.setRefreshing(isLoading);
            this.isLoading = isLoading;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
