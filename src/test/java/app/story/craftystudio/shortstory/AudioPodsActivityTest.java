/*
 * Robolectric tests that drive AudioPodsActivity on the paused main looper against the content
 * served by the WordPressStandIn rule. open waits for the first page and lets rows bind;
 * playFirstPod registers a stream length with ShadowMediaPlayer and taps a row. The tests then
 * read the player views, the notification's actions and the list pages. The player is shared by
 * every activity in the process, so a reopened screen sees the same playback, and @After releases
 * it between tests.
 */
package app.story.craftystudio.shortstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import utils.LooperWait;
import utils.WordPressStandIn;
import utils.datamodel.AudioPod;
import utils.musicplayer.AudioStreamingManager;

@RunWith(RobolectricTestRunner.class)
public class AudioPodsActivityTest {

    /**
     * Must equal the id the player posts its notification under; getNotification looks it up by
     * this id and returns null once it is cancelled.
     */
    private static final int NOTIFICATION_ID = 90345;
    @Rule
    public final WordPressStandIn wordPress = new WordPressStandIn();

    @After
    public void releasePlayer() {
        // The player is process-wide: the next test starts without it.
        AudioStreamingManager.getInstance(RuntimeEnvironment.getApplication()).releaseMediaPlayer();
    }

    private static AudioPodsActivity open() throws InterruptedException {
        AudioPodsActivity activity = Robolectric.buildActivity(AudioPodsActivity.class).setup().get();
        // The first page arrives asynchronously; the extra 100 ms lets the list lay out so
        // findViewHolderForAdapterPosition finds row 0.
        LooperWait.until(() -> !activity.audioPodArrayList.isEmpty());
        idle(100);
        return activity;
    }

    private static void idle(long millis) {
        // Advances the paused looper's clock and runs everything due in that span, which is how
        // timed progress updates fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(AudioPodsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the first pod, whose stream the host knows as 2:05 long, and lets it play a second. */
    private static AudioPod playFirstPod(AudioPodsActivity activity) {
        AudioPod pod = (AudioPod) activity.audioPodArrayList.get(0);
        // ShadowMediaPlayer can only prepare a data source with registered media info: here 125000
        // ms long, with a 50 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(pod.getPodStreamUrl()), new ShadowMediaPlayer.MediaInfo(125000, 50));
        RecyclerView list = activity.findViewById(R.id.audioPodsActivity_recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // 50 ms to prepare plus just over one second of play, which the current-time view shows as
        // 00:01.
        idle(1100);
        return pod;
    }

    @Test
    public void audioPostsListAndTheNextPageFollowsAtTheBottom() throws Exception {
        AudioPodsActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.audioPodsActivity_recyclerView);
        AudioPod newest = (AudioPod) activity.audioPodArrayList.get(0);
        assertEquals("A Reading List for Quiet Evenings", newest.getTitle());
        TextView duration = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.storyAdapter_label_textView);
        // The duration rides in the article row's label view, with the same bullet prefix
        // StoryAdapter gives labels.
        assertEquals(" \u2022 9:52 mins", duration.getText().toString());
        int firstPage = activity.audioPodArrayList.size();

        // Reaching the last row asks for the next page; the 2000 ms idle lets the smooth scroll
        // finish first.
        list.smoothScrollToPosition(firstPage - 1);
        idle(2000);
        LooperWait.until(() -> activity.audioPodArrayList.size() > firstPage);
        Object last = activity.audioPodArrayList.get(activity.audioPodArrayList.size() - 1);
        assertEquals("Two-Minute Starts for Habits That Stick", ((AudioPod) last).getTitle());
    }

    @Test
    public void everyPodTaggedForAudioComesOnceAcrossThePages() throws Exception {
        AudioPodsActivity activity = open();
        int firstPage = activity.audioPodArrayList.size();
        ((RecyclerView) activity.findViewById(R.id.audioPodsActivity_recyclerView)).smoothScrollToPosition(firstPage - 1);
        idle(2000);
        LooperWait.until(() -> activity.audioPodArrayList.size() > firstPage);
        Set<String> ids = new HashSet<>();
        for (Object item : activity.audioPodArrayList) {
            if (item instanceof AudioPod) {
                // Set.add returns false for an id already seen, so a pod repeated on both pages
                // fails here.
                assertTrue(ids.add(((AudioPod) item).getPodId()));
            }
        }
        // The site has 11 posts tagged 197 or 524.
        assertEquals(11, ids.size());
    }

    @Test
    public void aTappedPodPlaysPausesAndSeeks() throws Exception {
        AudioPodsActivity activity = open();
        AudioPod pod = playFirstPod(activity);
        assertTrue(activity.audioStreamingManager.isPlaying());
        assertEquals(pod.getTitle(), text(activity, R.id.mediaplayer_title_textView));
        // 125000 ms formats as minutes and seconds, 02:05.
        assertEquals("02:05", text(activity, R.id.mediaplayer_maxTime_textView));
        assertEquals("00:01", text(activity, R.id.mediaplayer_currentTime_textView));

        SeekBar seekBar = activity.findViewById(R.id.mediaplayer_progress_seekbar);
        SeekBar.OnSeekBarChangeListener seekListener = shadowOf(seekBar).getOnSeekBarChangeListener();
        seekListener.onStartTrackingTouch(seekBar);
        // Progress is in milliseconds: 60000 becomes 01:00 once onStopTrackingTouch has run the
        // seek.
        seekBar.setProgress(60000);
        seekListener.onStopTrackingTouch(seekBar);
        idle(200);
        assertEquals("01:00", text(activity, R.id.mediaplayer_currentTime_textView));

        // The screen opened again while the pod plays shows it, and its button pauses it.
        AudioPodsActivity reopened = Robolectric.buildActivity(AudioPodsActivity.class).setup().get();
        assertEquals(pod.getTitle(), text(reopened, R.id.mediaplayer_title_textView));
        reopened.findViewById(R.id.mediaplayer_play_button).performClick();
        assertFalse(reopened.audioStreamingManager.isPlaying());
    }

    @Test
    public void theNotificationsPlayPauseAndCancelActOnThePlayer() throws Exception {
        AudioPodsActivity activity = open();
        playFirstPod(activity);
        ShadowNotificationManager notifications = shadowOf(activity.getSystemService(NotificationManager.class));

        // The first action toggles playback, so sending it twice pauses and then resumes.
        notifications.getNotification(NOTIFICATION_ID).actions[0].actionIntent.send();
        idle(0);
        assertFalse(activity.audioStreamingManager.isPlaying());
        notifications.getNotification(NOTIFICATION_ID).actions[0].actionIntent.send();
        idle(0);
        assertTrue(activity.audioStreamingManager.isPlaying());

        // The second action stops playback: the activity drops its manager, the max time falls
        // back to --:-- and the notification is cancelled.
        notifications.getNotification(NOTIFICATION_ID).actions[1].actionIntent.send();
        idle(0);
        assertNull(activity.audioStreamingManager);
        assertEquals("--:--", text(activity, R.id.mediaplayer_maxTime_textView));
        assertNull(notifications.getNotification(NOTIFICATION_ID));
    }

    @Test
    public void aPodChosenAfterAnotherPausesFromTheNotificationUnderOneSession() throws Exception {
        AudioPodsActivity activity = open();
        playFirstPod(activity);
        AudioPod second = (AudioPod) activity.audioPodArrayList.get(1);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(second.getPodStreamUrl()), new ShadowMediaPlayer.MediaInfo(60000, 50));
        RecyclerView list = activity.findViewById(R.id.audioPodsActivity_recyclerView);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(1100);
        assertTrue(activity.audioStreamingManager.isPlaying());

        ShadowNotificationManager notifications = shadowOf(activity.getSystemService(NotificationManager.class));
        // The session is read while the second pod plays and compared after the pause, so
        // switching pods must keep one media session.
        Object session = notifications.getNotification(NOTIFICATION_ID).extras.get(Notification.EXTRA_MEDIA_SESSION);
        notifications.getNotification(NOTIFICATION_ID).actions[0].actionIntent.send();
        idle(0);
        assertFalse(activity.audioStreamingManager.isPlaying());
        assertEquals(session, notifications.getNotification(NOTIFICATION_ID).extras.get(Notification.EXTRA_MEDIA_SESSION));
    }
}
