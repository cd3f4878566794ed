/*
 * Shows a paged list of audio stories fetched from a REST post feed, mixed with native ad slots,
 * and drives a shared streaming player from it. onCreate wires the views and requests the first
 * page; its callback fills audioPodArrayList, inserts ad holders and builds the RecyclerView,
 * whose scroll listener requests further pages at the bottom. Tapping an item passes the pod to
 * the AudioStreamingManager instance and registers listeners that keep the seek bar, time labels
 * and play/pause icon in step. isLoading stops a new page being requested while one is pending,
 * and isSeekBarTouched separates user drags from playback ticks.
 */
package app.story.craftystudio.shortstory;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import utils.AudioPodsAdapter;
import utils.ConstantValue;
import utils.FireBaseHandler;
import utils.RestAPIHandler;
import utils.SettingManager;
import utils.Story;
import utils.Utility;
import utils.admobnativeads.NativeAdHolder;
import utils.datamodel.AudioPod;
import utils.musicplayer.AudioPlaybackListener;
import utils.musicplayer.AudioStreamingManager;

public class AudioPodsActivity extends AppCompatActivity {

    /**
     * Created only in initializeRecyclerView; downloadMoreWebStoryList calls notifyDataSetChanged
     * on it, so extra pages rely on the first page having built it.
     */
    private AudioPodsAdapter audioPodsAdapter;
    AudioStreamingManager audioStreamingManager;
    TextView currentTimeTextView;
    TextView maxTimeTextView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The next page to request. The first load sets it to 2 because the unpaged request returns
     * page one, and each successful extra page increments it.
     */
    private int currentPageNumber;
    /**
     * Holds both AudioPod and NativeAdHolder entries, hence Object. The adapter is built over this
     * same list, so adding to it and notifying the adapter is how the view updates.
     */
    ArrayList<Object> audioPodArrayList = new ArrayList<>();
    /**
     * While true, the scroll listener requests no further page.
     */
    private boolean isLoading = false;
    /**
     * Checked by the scroll listener together with isLoading; when true, no more pages are
     * requested.
     */
    private boolean listEnded = false;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. During that span progress changes
     * are sent to seekTo, and playback ticks leave the bar alone.
     */
    private boolean isSeekBarTouched;

    SeekBar progressSeekbar;
    ImageView playImageButton;
    TextView mediaTitleTextView;
    ProgressBar loadingProgressBar;
    ImageView playerMainImageView;
    private LinearLayout musicPlayerCardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the inflated views pick up the theme's attributes.
        setTheme(ConstantValue.getCurrentSelectedTheme(this));
        setContentView(R.layout.activity_audio_pods);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        recyclerView = findViewById(R.id.audioPodsActivity_recyclerView);
        swipeRefreshLayout = findViewById(R.id.mainActivity_swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only hides the spinner; no data is requested again.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // The list itself is built later, inside this request's callback, through
        // initializeRecyclerView.
        downloadWebStoryList( );

        // The instance obtained here may already be playing from an earlier visit, which the
        // isPlaying check further down relies on.
        audioStreamingManager = AudioStreamingManager.getInstance(this);

        currentTimeTextView = findViewById(R.id.mediaplayer_currentTime_textView);
        maxTimeTextView = findViewById(R.id.mediaplayer_maxTime_textView);
        progressSeekbar = findViewById(R.id.mediaplayer_progress_seekbar);
        playImageButton = findViewById(R.id.mediaplayer_play_button);
        mediaTitleTextView = findViewById(R.id.mediaplayer_title_textView);
        loadingProgressBar = findViewById(R.id.mediaplayer_loading);
        playerMainImageView = findViewById(R.id.mediaplayer_player_imageView);

        musicPlayerCardView = findViewById(R.id.musicplayer_cardview);

        playImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The field is set to null by onCancelAudioPlayer, so it can be absent here even
                // after playback has started once.
                if (audioStreamingManager != null) {

                    // With no pod loaded there is nothing to pause or resume, so the user gets a
                    // toast instead.
                    if (audioStreamingManager.getAudioPod() != null) {

                        if (audioStreamingManager.isPlaying()) {
                            audioStreamingManager.pauseAudio();
                        } else {
                            audioStreamingManager.resumeAudio();
                        }

                    } else {
                        Toast.makeText(AudioPodsActivity.this, "Select an audio to play", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        progressSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress also changes when playback ticks call setProgress. Only changes made
                // while the thumb is held are passed to seekTo, so playback does not seek itself.
                // The value is in milliseconds because the bar's max is the duration in
                // milliseconds.
                if (isSeekBarTouched) {

                    if (audioStreamingManager != null) {
                        if (audioStreamingManager.getAudioPod() != null) {
                                audioStreamingManager.seekTo(progress);
                        }
                    }

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekBarTouched = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekBarTouched = false;
            }
        });


        // When the screen opens during playback, the player UI is filled from the current pod and
        // the listeners are registered, since no item click will do it.
        if (audioStreamingManager.isPlaying()) {
            initializePlayerUi();
            initializeAudioStreamingManager();
        }

        try {
            // getSupportActionBar can return null; the try also covers analytics errors.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            Bundle bundle = new Bundle();
            bundle.putString("Activity", "Audio Pods");
            FirebaseAnalytics.getInstance(AudioPodsActivity.this).logEvent("Activity_Opened", bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Runs after each successful first-page load and builds a new adapter over the shared list,
     * wiring item taps to onListItemClicked.
     */
    private void initializeRecyclerView() {


        LinearLayoutManager layoutManager = new LinearLayoutManager(AudioPodsActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);

        audioPodsAdapter = new AudioPodsAdapter(audioPodArrayList, AudioPodsActivity.this);
        audioPodsAdapter.setClickListener(new AudioPodsAdapter.ClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                onListItemClicked(position);
            }
        });

        recyclerView.setAdapter(audioPodsAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false when nothing lies below. Combined with the
                // flags, this requests the next page when the scroll state changes at the bottom.
                if (!recyclerView.canScrollVertically(1) && !isLoading && !listEnded) {
                    //RecyclerView is scrooled to bottom
                    downloadMoreWebStoryList();


                }

            }

        });

    }

    /**
     * Fills the list with up to five pods from Firestore, replacing the current contents; when
     * status is false, nothing changes.
     */
    private void downloadAudioPodsList() {
        setLoading(true);
        new FireBaseHandler().downloadPodsListFirestore(5, new FireBaseHandler.OnPodsListener() {
            @Override
            public void onPodListDownload(ArrayList<AudioPod> audioPodArrayList, boolean status) {

                if (status) {

                    AudioPodsActivity.this.audioPodArrayList.clear();

                    AudioPodsActivity.this.audioPodArrayList.addAll(audioPodArrayList);
                    initializeRecyclerView();
                    setLoading(false);
                }

            }
        });
    }


    /**
     * Ad holders also take positions, so position indexes the mixed list, and only AudioPod
     * entries start playback. Taps on ad rows are ignored here.
     */
    private void onListItemClicked(int position) {
        if (audioPodArrayList.get(position) instanceof AudioPod) {

            AudioPod currentAudioPod = (AudioPod) audioPodArrayList.get(position);

            // Fetched again because the field may have been set to null after a cancel.
            audioStreamingManager = AudioStreamingManager.getInstance(this);
            audioStreamingManager.playAudio(currentAudioPod);
            initializeAudioStreamingManager();
            // Shows the spinner in place of the seek bar until onAudioPlay hides it.
            mediaPlayerLoading(true);


            try {
                Bundle bundle = new Bundle();
                bundle.putString("Audio_title", currentAudioPod.getTitle());
                bundle.putString("Audio_id", currentAudioPod.getPodId());
                FirebaseAnalytics.getInstance(AudioPodsActivity.this).logEvent("Audio_Played", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Registers three listeners on the manager: seek-bar ticks, the prepared event and playback
     * state changes.
     */
    private void initializeAudioStreamingManager() {

        audioStreamingManager.addSeekBarListener(new AudioStreamingManager.AudioStreamingSeekBarListener() {
            @Override
            public void onSeekBarUpdate(int currentMediaTimeInMilli) {

                // The tick is in milliseconds. For example, 125000 ms becomes 125 s and is shown
                // as "02:05".
                currentTimeTextView.setText(DateUtils.formatElapsedTime(currentMediaTimeInMilli / 1000));

                // While the user drags the thumb, the tick leaves the bar where the finger is.
                if (!isSeekBarTouched) {
                    // The bar's max is the duration in milliseconds, so the raw tick value maps
                    // onto it directly.
                    progressSeekbar.setProgress(currentMediaTimeInMilli);
                }

            }
        });

        audioStreamingManager.addPreparedListener(new AudioStreamingManager.AudioStreamingPreparedListener() {
            @Override
            public void onAudioPrepared() {
                // The duration is known once the audio is prepared, so the seek bar max and the
                // total time label are set at this point.
                initializePlayerUi();
            }
        });

        audioStreamingManager.addAudioPlaybackListener(new AudioPlaybackListener() {
            @Override
            public void onAudioPlay() {

                playImageButton.setImageResource(R.drawable.ic_action_media_pause);
                // Playback starting ends the buffering state, so the seek bar takes the spinner's
                // place again.
                mediaPlayerLoading(false);

            }

            @Override
            public void onAudioPause() {

                playImageButton.setImageResource(R.drawable.ic_action_media_play);

            }

            @Override
            public void onStopAudioPlayer() {
            }

            @Override
            public void onCancelAudioPlayer() {

                // Clearing the field makes the play button and seek bar treat the player as
                // absent; the lines after it reset the UI to its empty state.
                audioStreamingManager = null;
                playImageButton.setImageResource(R.drawable.ic_action_media_play);
                progressSeekbar.setProgress(0);
                maxTimeTextView.setText("--:--");
                currentTimeTextView.setText("00:00");
                Log.d("Audio Player", "onCancelAudioPlayer: ");

            }

            @Override
            public void onNextAudio() {

            }

            @Override
            public void onPreviousAudio() {

            }
        });

    }

    /**
     * Requires the manager to hold a current pod; a null pod would throw at getTitle.
     */
    private void initializePlayerUi() {

        AudioPod audioPod = audioStreamingManager.getAudioPod();

        mediaTitleTextView.setText(audioPod.getTitle());
        progressSeekbar.setMax(audioStreamingManager.mediaMaxDuration());
        // For example, a duration of 754000 ms gives 754 s, shown as "12:34".
        maxTimeTextView.setText(DateUtils.formatElapsedTime(audioStreamingManager.mediaMaxDuration() / 1000));

        // Shows the pause icon, because this is reached during playback or once the audio is
        // prepared.
        playImageButton.setImageResource(R.drawable.ic_action_media_pause);
        try {
            Glide.with(AudioPodsActivity.this)
                    .load(audioPod.getPodImageAddress())
                    .placeholder(R.drawable.story_loading_placeholder)
                    .crossFade(100)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(playerMainImageView);
            // The image view is made visible once the load has been requested.
            playerMainImageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeMediaPlayer() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only an idle player is stopped and released; audio that is still playing keeps running
        // after the screen closes.
        if (audioStreamingManager != null && !audioStreamingManager.isPlaying()) {
            audioStreamingManager.stopMediaPlayer();
            audioStreamingManager.releaseMediaPlayer();
        }

        Log.d("AudioPlayer", "onDestroy: Clearing audio player");

    }

    public void downloadWebStoryList() {

        setLoading(true);
        // The first request carries no page parameter, so the next page to fetch is 2.
        this.currentPageNumber = 2;

        // Unpaged request, answered with the feed's first page.
        String webUrl = "https://www.storysite.example/wp-json/wp/v2/posts?tags=197,524";

        RestAPIHandler restAPIHandler = new RestAPIHandler();
        restAPIHandler.addStoryListener(new RestAPIHandler.RestApiStoryListener() {
            @Override
            public void onRestStoryList(ArrayList<Story> storyArrayList, boolean status) {
                // Loading is cleared whether or not the request succeeded.
                setLoading(false);
                if (status) {
                    // A fresh first page replaces whatever the list held.
                    AudioPodsActivity.this.audioPodArrayList.clear();

                    for (int i = 0; i < storyArrayList.size(); i++) {

                        AudioPod audioPod = AudioPod.getAudioPodFromStory(storyArrayList.get(i));
                        // The duration text is computed once from seconds so the adapter only
                        // displays it.
                        audioPod.setDurationTimeString(ConstantValue.getMinutesStringFromSeconds(audioPod.getDurationInSeconds()));
                        AudioPodsActivity.this.audioPodArrayList.add(audioPod);
                    }

                    // Ad slots are inserted before the adapter is built, so the first render
                    // already includes them.
                    addNativeAdsPodsList();
                    initializeRecyclerView();
                }

                setLoading(false);
            }

            @Override
            public void onRestStoryFeedById(Story fetchedStory, boolean status) {

            }
        }).fetchArticleList(webUrl);

    }

    public void downloadMoreWebStoryList() {

        setLoading(true);

        // The same feed with a page parameter taken from currentPageNumber.
        String webUrl = "https://www.storysite.example/wp-json/wp/v2/posts?tags=197,524&page=" + this.currentPageNumber;

        RestAPIHandler restAPIHandler = new RestAPIHandler();
        restAPIHandler.addStoryListener(new RestAPIHandler.RestApiStoryListener() {
            @Override
            public void onRestStoryList(ArrayList<Story> storyArrayList, boolean status) {
                setLoading(false);
                if (status) {
                    for (int i = 0; i < storyArrayList.size(); i++) {
                        AudioPod audioPod = AudioPod.getAudioPodFromStory(storyArrayList.get(i));
                        audioPod.setDurationTimeString(ConstantValue.getMinutesStringFromSeconds(audioPod.getDurationInSeconds()));
                        AudioPodsActivity.this.audioPodArrayList.add(audioPod);
                    }

                    // Reruns the insertion over the whole list; positions that already hold an ad
                    // are skipped, so earlier slots are not duplicated.
                    addNativeAdsPodsList();
                    audioPodsAdapter.notifyDataSetChanged();
                    // Advanced only on success, so a failed page is requested again on the next
                    // scroll to the bottom.
                    currentPageNumber++;
                }

                setLoading(false);
            }

            @Override
            public void onRestStoryFeedById(Story fetchedStory, boolean status) {

            }
        }).fetchArticleList(webUrl);

    }


    /**
     * Walks the list from index 3 in steps of 6. Each insertion shifts later items by one, so five
     * pods lie between ads. With 10 pods, holders go in at 3 and 9, giving a size of 12. After 10
     * more pods are added (size 22), 3 and 9 are skipped and holders go in at 15 and 21.
     */
    private void addNativeAdsPodsList() {

        if (Utility.showAdsEnabled()) {

            for (int i = 3; i < audioPodArrayList.size(); i+=6) {

                if (audioPodArrayList.get(i) instanceof AudioPod) {

                    NativeAdHolder nativeAdHolder = new NativeAdHolder();
                    // The holder is inserted empty and receives its ad when the load completes.
                    audioPodArrayList.add(i, nativeAdHolder);

                    addAdMobNativeAdsPodsList(nativeAdHolder);

                }

            }

        }
    }

    /**
     * Makes one AdLoader request per holder, asking for landscape media with video starting muted.
     */
    public void addAdMobNativeAdsPodsList(final NativeAdHolder adHolder) {

        AdLoader.Builder nativeBuilder = new AdLoader.Builder(AudioPodsActivity.this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Attach the loaded ad to its placeholder in the list and refresh.

                        adHolder.setAdMobNativeAd(nativeAd);
                        // The whole list is refreshed because the holder's position is not
                        // tracked.
                        audioPodsAdapter.notifyDataSetChanged();
                    }
                });

        AdListener adListener = new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failure is only logged; the holder stays in the list without an ad.
                super.onAdFailedToLoad(loadAdError);
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("Placement", "Web Article Feed native Top");
                    bundle.putString("error", "" + loadAdError.getMessage());
                    bundle.putString("Platform", "Admob");
                    FirebaseAnalytics.getInstance(AudioPodsActivity.this).logEvent("Ad_Failed", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };


        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                .setVideoOptions(videoOptions)
                .build();

        AdLoader adLoader = nativeBuilder.withAdListener(adListener)
                .withNativeAdOptions(adOptions)
                .build();

        // Sends the request now; the loaded and failed callbacks arrive later.
        adLoader.loadAd(new AdRequest.Builder().build());

    }


    /**
     * Keeps the paging flag and the refresh spinner in step; errors from the view are logged and
     * ignored.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        try {
            swipeRefreshLayout.setRefreshing(loading);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The seek bar and the loading spinner share one slot, so exactly one of them is visible.
     */
    public void mediaPlayerLoading(boolean loading) {
        if (loading) {
            progressSeekbar.setVisibility(View.GONE);
            loadingProgressBar.setVisibility(View.VISIBLE);
        } else {
            progressSeekbar.setVisibility(View.VISIBLE);
            loadingProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the stored theme mode to an activity style; any other value leaves the theme unchanged.
     */
    private void applyThemeToActivity() {

        int appTheme = SettingManager.getThemeMode(AudioPodsActivity.this);
        switch (appTheme) {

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
