/*
 * Shows a search box above a list. Before any search, the list offers fixed topic suggestions;
 * after a search, it lists the story titles that RestAPIHandler returns. Tapping a suggestion puts
 * its mapped search term into the SearchView and submits it, which reaches getSearchResult through
 * the query listener. The search icon and the keyboard submit reach the same method.
 * getSearchResult swaps in a new adapter whose clicks open StoryWebFeedActivity, shows a progress
 * dialog, and fills the list when the asynchronous result arrives. storyStringArrayList is shared
 * by both adapters, so its contents decide what either mode shows.
 */
package app.story.craftystudio.shortstory;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import utils.ConstantValue;
import utils.Interface.ListClickListener;
import utils.RestAPIHandler;
import utils.Story;
import utils.adapter.SimpleTextAdapter;

public class SearchActivity extends AppCompatActivity {
    SearchView searchView;
    RecyclerView recyclerView;
    SimpleTextAdapter simpleTextAdapter;
    /**
     * Holds the labels shown by whichever adapter is current: suggestion keys before any search,
     * story titles after. In search mode, index i matches index i of storyArrayList.
     */
    ArrayList<String> storyStringArrayList = new ArrayList<>();
    /**
     * Holds the full results of the latest search, replaced rather than merged by each result
     * callback, so a click opens the story at the tapped position.
     */
    ArrayList<Story> storyArrayList = new ArrayList<>();
    ProgressDialog progressDialog;
    /**
     * Maps each suggestion label to the term actually searched, e.g. "Feeling depressed?" searches
     * "Anxiety".
     */
    HashMap<String,String> prefilledSearchQueryMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses the selected theme.
        setTheme(ConstantValue.getCurrentSelectedTheme(this));
        setContentView(R.layout.activity_search);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ImageView search_imageView = findViewById(R.id.searchActivity_search_imageView);
        search_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With focus, the icon acts as a submit button for the typed text. Without focus,
                // a tap only expands the search field and gives it focus.
                if (searchView.hasFocus()){
                    getSearchResult(searchView.getQuery().toString().trim());
                }else {
                    searchView.setIconifiedByDefault(true);
                    searchView.setFocusable(true);
                    searchView.setIconified(false);
                    searchView.requestFocusFromTouch();
                }
            }
        });

        searchView = findViewById(R.id.searchActivity_searchView);
        // Opens the field expanded and focused so the user can start typing without a tap.
        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        recyclerView = findViewById(R.id.searchActivity_recyclerView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                getSearchResult(query.trim());
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        // The suggestion labels are added before the suggestion adapter is built over the same
        // list.
        preFillSearchSuggestion();
        initializeListViewForSuggestion();
        // Analytics failures are caught so they cannot stop the screen from opening.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("Activity", "Search Activity");
            FirebaseAnalytics.getInstance(this).logEvent("Activity_open", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initializeListViewForSuggestion() {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        simpleTextAdapter = new SimpleTextAdapter(storyStringArrayList, this);
        simpleTextAdapter.setListClickListener(new ListClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Submitting with true fires onQueryTextSubmit, so a suggestion tap runs the same
                // search as typing its term, e.g. "Set Your Goal" searches "Goal".
                searchView.setQuery(prefilledSearchQueryMap.get(storyStringArrayList.get(position)),true);
            }
        });
        recyclerView.setAdapter(simpleTextAdapter);
    }

    private void preFillSearchSuggestion() {
        prefilledSearchQueryMap.clear();
        prefilledSearchQueryMap.put("Motivate Me","Motivation");
        prefilledSearchQueryMap.put("Become a Leader","Leader");
        prefilledSearchQueryMap.put("Help me Learn","Learn");
        prefilledSearchQueryMap.put("Set Your Goal","Goal");
        prefilledSearchQueryMap.put("Time Management","Time");
        prefilledSearchQueryMap.put("Feeling depressed?","Anxiety");
        prefilledSearchQueryMap.put("Chase your Dreams","Dream");
        prefilledSearchQueryMap.put("Become a Morning Person","Morning");
        prefilledSearchQueryMap.put("Positivity","positive");
        prefilledSearchQueryMap.put("Our videos","youtube");

        // HashMap iteration order, not insertion order, decides the order of the suggestions on
        // screen.
        for (Map.Entry<String, String> entry : prefilledSearchQueryMap.entrySet()) {
            storyStringArrayList.add(entry.getKey());
        }
    }

    private void initializeListViewForSearch() {
        // Clearing first removes the suggestion labels so none show while the search is pending;
        // after this the suggestion adapter is not restored.
        storyStringArrayList.clear();
        simpleTextAdapter = new SimpleTextAdapter(storyStringArrayList, this);
        recyclerView.setAdapter(simpleTextAdapter);
        simpleTextAdapter.setListClickListener(new ListClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(SearchActivity.this, StoryWebFeedActivity.class);
                // position indexes storyArrayList because the titles are added in the same order
                // as the stories.
                intent.putExtra("story", storyArrayList.get(position));
                intent.putExtra("needToFetch", true);
                startActivity(intent);
            }
        });
    }

    private void getSearchResult(final String query){
        initializeListViewForSearch();
        showDialog();
        // The search is asynchronous: the listener fills the lists later, while the analytics
        // event below is logged right away.
        new RestAPIHandler().addSearchListener(new RestAPIHandler.RestApiSearchListener() {
            @Override
            public void onRestSearchResult(ArrayList<Story> storyArrayListIn) {
                storyArrayList = storyArrayListIn;
                // Titles are rebuilt from scratch, so an empty result leaves an empty list.
                storyStringArrayList.clear();
                for (int i = 0; i < storyArrayListIn.size(); i++) {
                        storyStringArrayList.add(storyArrayListIn.get(i).getStoryTitle());
                }
                hideDialog();
                simpleTextAdapter.notifyDataSetChanged();
            }
        }).fetchSearchResult(query);

        try {
            Bundle bundle = new Bundle();
            bundle.putString("Activity", "Search_Activity");
            bundle.putString("SearchTerm", query);
            FirebaseAnalytics.getInstance(this).logEvent("SearchTerm", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showDialog(){
        try{
            // A new dialog is created for each search, and only the latest one is kept in the
            // field for hideDialog.
            progressDialog = new ProgressDialog(SearchActivity.this);

            progressDialog.setMessage("Searching...");
            // Cancelable, so back dismisses the spinner; the search callback still runs and fills
            // the list.
            progressDialog.setCancelable(true);
            progressDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void hideDialog(){
        try{
            progressDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
