/*
 * Streams one AudioPod at a time through a single shared MediaPlayer and reports progress,
 * preparation and play, pause, stop and cancel events to at most one listener of each kind.
 * getInstance builds the player, a Handler and a broadcast receiver. playAudio resets the player,
 * loads the pod's URL and prepares it asynchronously; when preparation finishes, resumeAudio
 * starts playback and a progress loop that ticks every 100 ms. When enabled, an ongoing
 * media-style notification with play/pause and cancel buttons is rebuilt on every state change. An
 * "AUDIO_CONTROL" broadcast toggles playback or releases everything, and releaseMediaPlayer clears
 * the singleton so the next getInstance starts fresh.
 */
package utils.musicplayer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.story.craftystudio.shortstory.AudioPodsActivity;
import app.story.craftystudio.shortstory.R;

import utils.datamodel.AudioPod;

public class AudioStreamingManager {
    /**
     * Set to null by releaseMediaPlayer; volatile so other threads see that reset and the newly
     * built instance.
     */
    private static volatile AudioStreamingManager instance;

    MediaPlayer mediaPlayer;
    AudioStreamingSeekBarListener audioStreamingSeekBarListener;
    AudioStreamingPreparedListener audioStreamingPreparedListener;
    AudioPlaybackListener audioPlaybackListener;
    private Handler timeUpdateHandler;
    private Context context;

    /**
     * These double as intent actions on the notification buttons and as case labels in the
     * receiver's switch. They are literal-initialized final Strings, which makes them compile-time
     * constants and therefore valid switch labels.
     */
    private final String ACTION_PLAY = "playaudio";
    private final String ACTION_CANCEL = "cancelAudio";

    /**
     * A single id is shared by notify and cancel, so each rebuild replaces the one existing
     * notification instead of adding another.
     */
    private final int NOTIFICATION_ID = 90345;
    NotificationCompat.Builder notificationBuilder;
    BroadcastReceiver broadcastReceiver;
    /**
     * Lets playAudio register the receiver only on its first run.
     */
    boolean broadcastReceiverRegistered;
    MediaSessionCompat mediaSessionCompat;
    AudioPod audioPod;
    /**
     * Saved by playAudio. resumeAudio, pauseAudio and the receiver rebuild the notification only
     * while it is true.
     */
    boolean showPlaybackNotification;

    public AudioStreamingManager() {
    }

    /**
     * Reports the position in milliseconds and reschedules itself only while the player is playing
     * and a seek-bar listener is set. After a pause, a stop or a listener reset to null, the next
     * tick ends the loop, and resumeAudio starts a new one.
     */
    private Runnable UpdateSongTime = new Runnable() {
                public void run() {
                    if (mediaPlayer != null && audioStreamingSeekBarListener != null && mediaPlayer.isPlaying()) {
                        audioStreamingSeekBarListener.onSeekBarUpdate(mediaPlayer.getCurrentPosition());
                        timeUpdateHandler.postDelayed(this, 100);
                    }
                }
            };

    /**
     * Only the first call's context is kept; later calls ignore their argument. The no-argument
     * Handler binds to the calling thread's Looper, so progress ticks run on that thread. The
     * receiver is created here but is not registered until playAudio.
     */
    public static AudioStreamingManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioStreamingManager.class) {
                instance = new AudioStreamingManager();
                instance.context = context;
                instance.mediaPlayer = new MediaPlayer();
                instance.timeUpdateHandler = new Handler();
                instance.registerActionListener();
            }
        }
        return instance;
    }

    /**
     * Replaces any earlier listener, because only one of each kind is held. Passing null stops
     * those callbacks.
     */
    public void addSeekBarListener(AudioStreamingSeekBarListener audioStreamingSeekBarListener) {
        this.audioStreamingSeekBarListener = audioStreamingSeekBarListener;
    }

    public void addPreparedListener(AudioStreamingPreparedListener audioStreamingPreparedListener) {
        this.audioStreamingPreparedListener = audioStreamingPreparedListener;
    }

    public void addAudioPlaybackListener(AudioPlaybackListener audioPlaybackListener) {
        this.audioPlaybackListener = audioPlaybackListener;
    }

    /**
     * Shows the playback notification by default.
     */
    public void playAudio(AudioPod audioPod) {
        playAudio(audioPod, true);
    }

    /**
     * The player is stopped and reset first so that setDataSource runs on an idle player. Any
     * exception, such as a bad URL or an illegal player state, is printed and swallowed, so the
     * caller gets no failure signal. The stop also fires onStopAudioPlayer, even though a new pod
     * is about to start.
     */
    public void playAudio(AudioPod audioPod, boolean showPlaybackNotification) {
        try {
            stopMediaPlayer();
            this.audioPod = audioPod;
            this.showPlaybackNotification = showPlaybackNotification;

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(audioPod.getPodStreamUrl());
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // On preparation the prepared listener fires first, and then playback starts
                    // through resumeAudio.
                    if (audioStreamingPreparedListener != null)
                        audioStreamingPreparedListener.onAudioPrepared();

                    resumeAudio();

                }
            });

            // The player is not playing yet at this point, so this first notification shows the
            // play icon; resumeAudio rebuilds it once playback begins.
            if (this.showPlaybackNotification)
                initializeNotification();

            // Registered once, on the application context so it is not tied to an activity;
            // removeBroadCastListener undoes this.
            if (!broadcastReceiverRegistered) {
                context.getApplicationContext().registerReceiver(broadcastReceiver, new IntentFilter("AUDIO_CONTROL"));
                broadcastReceiverRegistered = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void resumeAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            // The first progress tick comes one second after start, then every 100 ms. A tick still
            // queued from before a pause is dropped, so only one loop runs.
            timeUpdateHandler.removeCallbacks(UpdateSongTime);
            timeUpdateHandler.postDelayed(UpdateSongTime, 1000);

            // The notification is rebuilt so its button switches to the pause icon.
            if (showPlaybackNotification)
                initializeNotification();

            if (audioPlaybackListener != null)
                audioPlaybackListener.onAudioPlay();
        }
    }

    /**
     * The progress loop is not cancelled here; it ends on its next tick because isPlaying then
     * returns false.
     */
    public void pauseAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            if (showPlaybackNotification) initializeNotification();
            if (audioPlaybackListener != null) audioPlaybackListener.onAudioPause();
        }
    }

    /**
     * This only acts while audio is playing. Seconds are turned into milliseconds, so at 30000 ms
     * rewindAudio(10) seeks to 20000 ms.
     */
    public void rewindAudio(int seconds) {
        if (isPlaying())
            instance.seekTo(mediaPlayer.getCurrentPosition() - (seconds * 1000));
    }

    /**
     * forwardAudio(15) at 30000 ms seeks to 45000 ms. Like rewind, it does nothing while paused.
     */
    public void forwardAudio(int seconds) {
        if (isPlaying())
            instance.seekTo(mediaPlayer.getCurrentPosition() + (seconds * 1000));
    }

    /**
     * Returns the duration in milliseconds, or 0 once the player has been released.
     */
    public int mediaMaxDuration() {
        if (mediaPlayer != null)
            return mediaPlayer.getDuration();

        return 0;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null)
            return mediaPlayer.isPlaying();

        return false;
    }

    /**
     * A seek is ignored unless audio is playing, so a paused track cannot be repositioned.
     */
    public void seekTo(int timeInMillis) {
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            this.mediaPlayer.seekTo(timeInMillis);
    }

    /**
     * stop followed by reset returns the player to the idle state, which lets playAudio load a new
     * source. The player itself is kept for reuse.
     */
    public void stopMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();

            if (audioPlaybackListener != null)
                audioPlaybackListener.onStopAudioPlayer();
        }
    }

    /**
     * This is the full teardown. Once the player is nulled, the null checks turn later calls on
     * this object into no-ops, and clearing instance makes getInstance build a new manager. Code
     * still holding the old reference keeps a dead manager.
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;

            removeNotification();
            removeBroadCastListener();
            if (mediaSessionCompat != null)
                mediaSessionCompat.release();

            instance = null;
        }
    }

    public AudioPod getAudioPod() {
        return audioPod;
    }

    /**
     * The whole notification is rebuilt on each call from the current pod and play state. Creating
     * a channel whose id already exists does not change that channel's importance.
     */
    public void initializeNotification() {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Podcast", "Podcast", NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            mNotificationManager.createNotificationChannel(channel);
        }

        // Tapping the notification opens AudioPodsActivity; SINGLE_TOP reuses that activity if it
        // is already on top instead of stacking a copy.
        Intent intent = new Intent(context, AudioPodsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent;

        // FLAG_IMMUTABLE exists only from API 23, so older versions get the update flag alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(context, 12358, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 12358, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        notificationBuilder = new NotificationCompat.Builder(context, "Podcast")
                .setContentTitle(audioPod.getTitle())
                .setSmallIcon(R.drawable.icon_bgless)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentText("Currently Playing")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);

        NotificationCompat.Action actionPlay;

        // Only the icon differs between the two branches: pause while playing, play otherwise.
        // Both send the same ACTION_PLAY intent with request code 10 and the label "Play", and the
        // receiver decides at click time whether to pause or resume.
        if (instance.isPlaying()) {
            Intent intentPlay = new Intent(context, AudioNotificationActionReceiver.class).setAction(ACTION_PLAY);

            PendingIntent pendingIntentPlay = PendingIntent.getBroadcast(context, 10, intentPlay, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            actionPlay = new NotificationCompat.Action.Builder(R.drawable.ic_action_media_pause, "Play", pendingIntentPlay).build();
        } else {
            Intent intentPlay = new Intent(context, AudioNotificationActionReceiver.class).setAction(ACTION_PLAY);

            PendingIntent pendingIntentPlay = PendingIntent.getBroadcast(context, 10, intentPlay, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            actionPlay = new NotificationCompat.Action.Builder(R.drawable.ic_action_media_play, "Play", pendingIntentPlay).build();
        }

        Intent intentCancel = new Intent(context, AudioNotificationActionReceiver.class).setAction(ACTION_CANCEL);

        // ONE_SHOT lets the cancel intent fire only once.
        PendingIntent pendingIntentCancel = PendingIntent.getBroadcast(context, 11, intentCancel, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Action actionCancel = new NotificationCompat.Action.Builder(R.drawable.ic_action_media_cancel, "Cancel", pendingIntentCancel).build();

        // The cancel intent is reused with request code 0 as the session's media-button intent.
        PendingIntent mediaButtonIntent = PendingIntent.getBroadcast(context, 0, intentCancel, PendingIntent.FLAG_IMMUTABLE);

        // One session serves every rebuild; releaseMediaPlayer releases it.
        if (mediaSessionCompat == null)
            mediaSessionCompat = new MediaSessionCompat(context, "PlayerService", null, mediaButtonIntent);

        mediaSessionCompat.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, audioPod.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, audioPod.getCategory())
                .build());

        // Indices 0 and 1 point to the actions in the order they are added below: play/pause
        // first, then cancel.
        androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle()
                .setShowActionsInCompactView(0, 1)
                .setMediaSession(mediaSessionCompat.getSessionToken());

        notificationBuilder.setStyle(mediaStyle);

        notificationBuilder.addAction(actionPlay);
        notificationBuilder.addAction(actionCancel);
        // OnlyAlertOnce keeps repeated rebuilds from alerting again, and ongoing stops the user
        // from swiping the notification away.
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setOngoing(true);

        showNotification();
    }

    /**
     * Senders must put the action string under the "action" extra; the switch compares it with the
     * two action constants, and any other value is ignored.
     */
    private void registerActionListener() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getExtras().getString("action");

                switch (action) {
                    case ACTION_PLAY:
                        if (instance.isPlaying()) {
                            instance.pauseAudio();

                            if (audioPlaybackListener != null) {
                                audioPlaybackListener.onAudioPause();
                            }
                        } else {
                            instance.resumeAudio();

                            if (audioPlaybackListener != null) {
                                audioPlaybackListener.onAudioPlay();
                            }
                        }

                        if (showPlaybackNotification)
                            instance.initializeNotification();
                        break;
                    // The listener hears about the cancel before the teardown, while the manager
                    // is still usable.
                    case ACTION_CANCEL:
                        if (audioPlaybackListener != null) {
                            audioPlaybackListener.onCancelAudioPlayer();
                        }

                        instance.releaseMediaPlayer();
                        break;
                }

            }
        };
    }

    /**
     * Unregisters from the application context, matching the one playAudio used. An exception,
     * such as the receiver never having been registered, is printed and ignored.
     */
    private void removeBroadCastListener() {
        try {
            instance.context.getApplicationContext().unregisterReceiver(instance.broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires initializeNotification to have set notificationBuilder first; posting under the
     * same id replaces the previous notification.
     */
    public void showNotification() {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    public void removeNotification() {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * A last-resort cleanup that runs only if the garbage collector finalizes this object.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        releaseMediaPlayer();

        Log.d("AudioStreaming", "finalize: Clearing everything");
    }

    /**
     * Receives the playback position in milliseconds roughly every 100 ms while playing.
     */
    public interface AudioStreamingSeekBarListener {
        void onSeekBarUpdate(int currentPosition);
    }

    /**
     * Fires once per playAudio call, when asynchronous preparation finishes and before playback
     * starts.
     */
    public interface AudioStreamingPreparedListener {
        void onAudioPrepared();
    }

}
