/*
 * Shows one channel's header and a paged list of its web stories, built from the ChannelDetails
 * passed in the launching intent under "channel". onCreate wires the views, starts the first page
 * download and then fills the header through initializeToolBar, which also binds the follow card
 * and text views that updateFollowStatusUI writes to. Stories arrive through RestAPIHandler
 * callbacks into the shared mStoryList. The first page rebuilds the RecyclerView, and later pages,
 * requested by its scroll listener, are appended. isLoading, set through setLoading, gates paging,
 * while currentPageNumber holds the next page to ask for; the follow card, floating button and
 * menu item all go through onChannelFollow.
 */
package app.story.craftystudio.shortstory;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import utils.ConstantValue;
import utils.RestAPIHandler;
import utils.SettingManager;
import utils.Story;
import utils.StoryAdapter;
import utils.channelsystem.ChannelManager;
import utils.datamodel.ChannelDetails;

public class ChannelDetailActivity extends AppCompatActivity {

    /**
     * Floating button that toggles following; its icon is swapped by updateFollowStatusUI and its
     * tint is set to the channel's primary colour in initializeToolBar.
     */
    FloatingActionButton followActionButton;

    /**
     * Read from the intent in onCreate and dereferenced by almost every method here, so the
     * activity relies on the "channel" extra being present.
     */
    ChannelDetails channelDetails;

    /**
     * Assigned in initializeToolBar rather than directly in onCreate; updateFollowStatusUI writes
     * to it, so that method can only run after the assignment.
     */
    CardView followCardView;

    TextView followTextView;
    /**
     * Given its layout manager and adapter only once the first page succeeds, in
     * initializeRecyclerView.
     */
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private StoryAdapter storyAdapter;
    /**
     * Typed as Object for the adapter, but only Story instances are added here, which is why
     * onItemClicked can cast each entry to Story.
     */
    ArrayList<Object> mStoryList = new ArrayList<Object>();
    /**
     * Next page to request: the first request carries no page parameter and a success moves this
     * to 2, so the first scroll to the bottom asks for page=2, the next for page=3, and so on.
     */
    private int currentPageNumber = 1;
    /**
     * True while a request runs, and also left true after a later page fails, which keeps the
     * scroll listener from asking for more pages.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ConstantValue.getCurrentSelectedTheme(this));
        setContentView(R.layout.activity_channel_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        followActionButton = findViewById(R.id.fab);
        followActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChannelFollow();
            }
        });


        Intent intent = getIntent();
        // The cast throws ClassCastException if the extra holds some other Serializable type.
        channelDetails = (ChannelDetails) intent.getSerializableExtra("channel");

        recyclerView = findViewById(R.id.channelDetailActivity_recyclerView);
        swipeRefreshLayout = findViewById(R.id.channelDetailActivity_swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only stops the spinner; it does not reload the list.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        downloadWebCategorylist();
        initializeToolBar();
        try {
            // The action bar setup and analytics logging sit inside the try, so an exception from
            // either is printed instead of ending onCreate.
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
            }
            Bundle bundle = new Bundle();
            bundle.putString("Activity", "ChannelDetails");
            bundle.putString("ChannelName", channelDetails.getName());
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            mFirebaseAnalytics.logEvent("Activity_Opened", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_channel_detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The title is set from the state onChannelFollow returns, so the menu shows the result of
        // this tap.
        if (item.getItemId() == R.id.action_follow) {
            if (onChannelFollow()) {
                item.setTitle("Following");
            } else {
                item.setTitle("Follow");
            }
        }


        // The follow item is handled above, but the value returned is still the superclass's.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Treats the boolean from addChannelToFollowList as the new follow state. The ChannelManager
     * calls then run in a fixed order before the UI is repainted with that state, and the same
     * value is returned to the caller.
     */
    private boolean onChannelFollow() {

        boolean isFollowed = ChannelManager.addChannelToFollowList(channelDetails);
        new ChannelManager().updateFollowedChannel(this);
        ChannelManager.fetchFollowedChannelListString();
        updateFollowStatusUI(isFollowed);
        ChannelManager.updateFollowingStatus();

        return isFollowed;
    }

    private void updateFollowStatusUI(boolean followStatus) {

        // Following: a black card in dark theme, otherwise the channel's colour, with white text.
        // Not following: a white card with text in the channel's colour, the inverse look.
        if (followStatus) {

            if (SettingManager.getThemeMode(this) == ConstantValue.THEME_MODE_DARK) {
                followCardView.setCardBackgroundColor(getResources().getColor(R.color.colorBlackPrimary));
            } else {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so the channel colour must be a valid colour string such as "#RRGGBB".
                followCardView.setCardBackgroundColor(Color.parseColor(channelDetails.getBackgroundPrimaryColor()));
            }

            followTextView.setText("Following");
            followTextView.setTextColor(getResources().getColor(R.color.white));
            followActionButton.setImageResource(R.drawable.ic_action_like);
        } else {

            followCardView.setCardBackgroundColor(getResources().getColor(R.color.white));
            followTextView.setText("Follow");
            followTextView.setTextColor(Color.parseColor(channelDetails.getBackgroundPrimaryColor()));

            followActionButton.setImageResource(R.drawable.ic_action_unfollow);
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void initializeToolBar() {


        ImageView channelDetailActivity_main_imageView = findViewById(R.id.channelDetailActivity_main_imageView);
        // Glide fetches the channel icon from its link with a 100 ms cross-fade, fits it inside
        // the view and keeps the source data in its disk cache.
        Glide.with(this)
                .load(channelDetails.getIconLink())
                .crossFade(100)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(channelDetailActivity_main_imageView);


        TextView channelDetailActivity_title_textView = findViewById(R.id.channelDetailActivity_title_textView);
        TextView channelDetailActivity_subheading_textView = findViewById(R.id.channelDetailActivity_subheading_textView);
        channelDetailActivity_title_textView.setText(channelDetails.getName());
        channelDetailActivity_subheading_textView.setText(channelDetails.getSubHeading());

        CardView channelDetailActivity_follow_cardView = findViewById(R.id.channelDetailActivity_top_cardView);

        // The top card takes the channel's colour, except in dark theme, where it uses the black
        // primary colour.
        if (SettingManager.getThemeMode(this) != ConstantValue.THEME_MODE_DARK) {
            channelDetailActivity_follow_cardView.setCardBackgroundColor(Color.parseColor(channelDetails.getBackgroundPrimaryColor()));
        } else {
            channelDetailActivity_follow_cardView.setCardBackgroundColor(getResources().getColor(R.color.colorBlackPrimary));
        }

        followCardView = findViewById(R.id.channelDetailActivity_follow_cardView);

        followTextView = findViewById(R.id.channelDetailActivity_follow_textView);

        // Has to follow the two findViewById calls above, because updateFollowStatusUI writes to
        // both fields.
        updateFollowStatusUI(channelDetails.isFollowingStatus());

        // Tinted with the channel's primary colour in every theme, unlike the cards above.
        followActionButton.setSupportBackgroundTintList(ColorStateList.valueOf(
                Color.parseColor(channelDetails.getBackgroundPrimaryColor())));


        followCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onChannelFollow();
            }
        });

        // For a category, the follow card, the floating button, the subheading and the icon are
        // hidden, so only the title and the list remain.
        if (channelDetails.isTypeCategory()) {
            followCardView.setVisibility(View.GONE);
            followActionButton.setVisibility(View.GONE);
            channelDetailActivity_subheading_textView.setVisibility(View.GONE);
            channelDetailActivity_main_imageView.setVisibility(View.GONE);
        }


    }

    /**
     * Scales the bitmap to a 24 dp square (48 × 48 px at density 2.0), wraps it as a drawable and
     * sets it as the action bar icon after showing a toast.
     */
    private void applyActionbarIcon(Bitmap actionBarIconBitmap) {
        ActionBar actionBar = getSupportActionBar();

        int dpSize = dpToPx(24);

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(actionBarIconBitmap, dpSize, dpSize, true);

        BitmapDrawable d = new BitmapDrawable(getResources(), scaledBitmap);

        Toast.makeText(this, "Applying toolbar icon", Toast.LENGTH_SHORT).show();
        actionBar.setIcon(d);
    }


    // This method converts dp unit to equivalent pixels, depending on device density.
    public int dpToPx(int dp) {
        // Uses the system-wide display density, and the int cast truncates: 24 dp at density 1.5
        // gives 36 px, and 10 dp at 1.75 gives 17 px (17.5 cut down).
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Restarts paging at page 1 and loads the first page of posts whose category equals the
     * channel's id.
     */
    private void downloadWebCategorylist() {
        setLoading(true);
        currentPageNumber = 1;
        String url = "https://www.storysite.example/wp-json/wp/v2/posts?categories=" + channelDetails.getId();

        RestAPIHandler restAPIHandler = new RestAPIHandler();
        restAPIHandler.addStoryListener(new RestAPIHandler.RestApiStoryListener() {
            @Override
            public void onRestStoryList(ArrayList<Story> storyArrayList, boolean isSuccess) {
                // On success the list is cleared, only stories with a non-null title are kept and
                // marked as web content, and a fresh adapter is built. On failure a toast is
                // shown, loading is cleared and the list is left as it was.
                if (isSuccess) {
                    // Moves from 1 to 2, so the next request from the scroll listener asks for
                    // page=2.
                    currentPageNumber++;
                    mStoryList.clear();
                    for (int i = 0; i < storyArrayList.size(); i++) {
                        Story story = storyArrayList.get(i);
                        if (story.getStoryTitle() != null) {
                            story.setContentType(ConstantValue.webStoryContentTypeInt);
                            mStoryList.add(story);
                        }
                    }
                    initializeRecyclerView();
                    setLoading(false);
                } else {
                    Toast.makeText(ChannelDetailActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    setLoading(false);
                }
            }

            @Override
            public void onRestStoryFeedById(Story fetchedStory, boolean isSuccess) {

            }
        }).fetchArticleList(url);

    }

    /**
     * Requests page currentPageNumber and appends to the list instead of clearing it. It is
     * reached only from the scroll listener that initializeRecyclerView attaches, so storyAdapter
     * already exists when notifyDataSetChanged runs.
     */
    private void downloadMoreWebCategorylist() {
        setLoading(true);
        String url = "https://www.storysite.example/wp-json/wp/v2/posts?categories=" + channelDetails.getId() + "&page=" + currentPageNumber;

        RestAPIHandler restAPIHandler = new RestAPIHandler();
        restAPIHandler.addStoryListener(new RestAPIHandler.RestApiStoryListener() {
            @Override
            public void onRestStoryList(ArrayList<Story> storyArrayList, boolean isSuccess) {
                if (isSuccess) {
                    currentPageNumber++;
                    for (int i = 0; i < storyArrayList.size(); i++) {
                        Story story = storyArrayList.get(i);
                        if (story.getStoryTitle() != null) {
                            story.setContentType(ConstantValue.webStoryContentTypeInt);
                            mStoryList.add(story);
                        }
                    }
                    storyAdapter.notifyDataSetChanged();
                    setLoading(false);
                } else {
                    // Any failure on a later page is shown to the user as the end of the list.
                    Toast.makeText(ChannelDetailActivity.this, "That's all for now.", Toast.LENGTH_SHORT).show();
                    setLoading(false);
                    // no more pages: keep paging blocked
                    isLoading = true;
                }
            }

            @Override
            public void onRestStoryFeedById(Story fetchedStory, boolean isSuccess) {

            }
        }).fetchArticleList(url);

    }

    /**
     * Builds a new layout manager and adapter over the shared mStoryList, then attaches the click
     * and scroll listeners.
     */
    private void initializeRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        storyAdapter = new StoryAdapter(mStoryList, this);
        //RecyclecrView Listeners
        storyAdapter.setClickListener(new StoryAdapter.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Negative positions, such as RecyclerView.NO_POSITION (-1), are ignored.
                if (position > -1) {
                    onItemClicked(position);
                }


            }

        });
        recyclerView.setAdapter(storyAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot move further down, so a
                // page is requested whenever the scroll state changes while at the bottom and
                // nothing is loading.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!isLoading) {
                        downloadMoreWebCategorylist(); //load next page
                    }
                }
            }
        });

    }

    private void onItemClicked(int position) {

        Story story = (Story) mStoryList.get(position);
        // Items whose object type is 1 open nothing.
        if (story.getObjectType() == 1) {
            return;
        }

        Intent intent = new Intent(this, StoryWebFeedActivity.class);
        intent.putExtra("story", story);

        startActivity(intent);

    }


    /**
     * Stores the flag that gates paging before updating the spinner, so the flag still changes if
     * setRefreshing throws and is caught below.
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
