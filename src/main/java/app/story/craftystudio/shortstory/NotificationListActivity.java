/*
 * Lists notification stories, loading the first five from Firestore when opened and further pages
 * of five as the user scrolls to the bottom. Each later Firestore page is keyed by the push
 * notification time of the last Story in mStoryList, so appended pages continue from the end of
 * the list. Pull-to-refresh instead calls downloadStoryList, which replaces the list with ten
 * items from FireBaseHandler's other notification download. isLoading, set through setLoading,
 * stops the scroll listener from starting a page while one is running. A tapped item opens either
 * the web or the native story screen.
 */
package app.story.craftystudio.shortstory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import utils.ConstantValue;
import utils.FireBaseHandler;
import utils.Story;
import utils.StoryAdapter;

public class NotificationListActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private StoryAdapter storyAdapter;
    /**
     * True while any download runs; the scroll listener requests nothing while it is set.
     */
    private boolean isLoading = false;

    /**
     * Typed as Object for the adapter; downloadMoreNotificationListFirestore checks entries with
     * instanceof, while onItemClicked casts them straight to Story.
     */
    ArrayList<Object> mStoryList = new ArrayList<Object>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ConstantValue.getCurrentSelectedTheme(this));
        setContentView(R.layout.activity_notification_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        recyclerView = findViewById(R.id.notificationActivity_recyclerView);
        swipeRefreshLayout = findViewById(R.id.mainActivity_swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh uses downloadNotificationList with a size of 10, not the Firestore
                // download of 5 used on open.
                downloadStoryList();

            }
        });


        // The first load asks Firestore for 5 notifications and builds the adapter when they
        // arrive.
        downloadNotificationListFirestore();
        try {
            Bundle bundle = new Bundle();
            bundle.putString("Activity", "Notification List Activity");
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            mFirebaseAnalytics.logEvent("Activity_open", bundle);
            ActionBar ab = getSupportActionBar();
            ab.setDisplayHomeAsUpEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void initializeRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        storyAdapter = new StoryAdapter(mStoryList, this);

        //RecyclecrView Listeners

        storyAdapter.setClickListener(new StoryAdapter.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onItemClicked(position);

            }
        });

        recyclerView.setAdapter(storyAdapter);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reached on any scroll state change while the list cannot move further down; the
                // next page is requested only if nothing is loading.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!isLoading) {
                        downloadMoreNotificationListFirestore(); //load next page
                    }
                }
            }
        });

    }

    /**
     * On success, replaces the whole list with the downloaded stories and rebuilds the adapter.
     * Loading is cleared whether or not the download succeeded.
     */
    public void downloadStoryList() {
        setLoading(true);
        new FireBaseHandler().downloadNotificationList(10, new FireBaseHandler.OnStorylistener() {
            @Override
            public void onStoryListDownLoad(ArrayList<Story> storyArrayList, boolean isSuccess) {
                if (isSuccess) {

                    mStoryList.clear();
                    mStoryList.addAll(storyArrayList);
                    initializeRecyclerView();
                }
                setLoading(false);


            }

            @Override
            public void onStoryUpload(boolean isSuccess) {

            }

            @Override
            public void onStoryDownLoad(Story story, boolean isSuccess) {

            }


        });
    }

    /**
     * Same replace-and-rebuild handling as downloadStoryList, but reads the first 5 items from
     * Firestore.
     */
    public void downloadNotificationListFirestore() {

        setLoading(true);
        new FireBaseHandler().downloadNotificationListFirestore(5, new FireBaseHandler.OnStorylistener() {
            @Override
            public void onStoryListDownLoad(ArrayList<Story> storyArrayList, boolean isSuccess) {
                if (isSuccess) {

                    mStoryList.clear();
                    mStoryList.addAll(storyArrayList);
                    initializeRecyclerView();
                }
                setLoading(false);


            }

            @Override
            public void onStoryUpload(boolean isSuccess) {

            }

            @Override
            public void onStoryDownLoad(Story story, boolean isSuccess) {

            }


        });

    }

    public void downloadMoreNotificationListFirestore() {

        // With an empty list there is no cursor to page from, so the method returns before loading
        // is set.
        if (mStoryList.size() < 1) {
            return;
        }

        setLoading(true);

        Story story = null;
        // Walks back from the end to find the last Story, since the list is typed as Object.
        for (int i = mStoryList.size() - 1; i >= 0; i--) {
            if (mStoryList.get(i) instanceof Story) {
                story = (Story) mStoryList.get(i);
                break;
            }
        }

        if (story == null) {
            return;
        }

        // The last story's push notification time is the cursor for the next 5 items; whether that
        // story itself is repeated depends on how FireBaseHandler applies it.
        new FireBaseHandler().downloadNotificationListFirestore(5, story.getPushNotificationTime(), new FireBaseHandler.OnStorylistener() {
            @Override
            public void onStoryListDownLoad(ArrayList<Story> storyArrayList, boolean isSuccess) {
                if (isSuccess) {

                    // Appends to the existing adapter's data. On failure nothing changes, loading
                    // is cleared, and the next scroll to the bottom tries again.
                    mStoryList.addAll(storyArrayList);

                    storyAdapter.notifyDataSetChanged();
                }
                setLoading(false);


            }

            @Override
            public void onStoryUpload(boolean isSuccess) {

            }

            @Override
            public void onStoryDownLoad(Story story, boolean isSuccess) {

            }


        });

    }

    private void onItemClicked(int position) {

        Story story = (Story) mStoryList.get(position);
        // Recomputes the story's date from its stored millisecond time before it is passed on.
        story.updateStoryDateWithMillis(story.getStoryTimeInMillis());
        Intent intent;
        // A non-empty web id opens the web feed with needToFetch false; otherwise the native story
        // screen opens with pushNotification true.
        if (story.getWebId() != null && !story.getWebId().isEmpty()) {
            intent = new Intent(this, StoryWebFeedActivity.class);
            intent.putExtra("needToFetch", false);
        } else {
            intent = new Intent(this, StoryFeedActivity.class);
            intent.putExtra("pushNotification", true);
        }
        // If the target activity is already in the task, the activities above it are finished and
        // it is brought to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("story", story);
        startActivity(intent);


    }

    /**
     * Records the flag that gates paging, then mirrors it on the refresh spinner; an exception
     * from the spinner is printed, not rethrown.
     */
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;

        try {
            swipeRefreshLayout.setRefreshing(isLoading);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
