package utils.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AudioNotificationActionReceiver extends BroadcastReceiver {

    /**
     * Notification Action Broadcast Receiver for Notification Player,
     * Passing all Received Action to Registered Listener by using Broadcast
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Re-broadcasts under "AUDIO_CONTROL" with the notification's action in the "action"
        // extra; the manager's receiver switches on that extra.
        context.sendBroadcast(new Intent("AUDIO_CONTROL").putExtra("action", intent.getAction()));
    }
}
