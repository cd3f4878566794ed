/*
 * Application subclass that installs multidex support, calls VolleyManager.init and loads the
 * followed channels when the process starts.
 */
package utils;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import utils.channelsystem.ChannelManager;

public class ApplicationManager extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context attaches, before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        VolleyManager.init(this);
        // The channels followed before this start.
        new ChannelManager().getFollowedChannel(this);
    }
}
