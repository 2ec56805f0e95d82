/*
 * Started as a service, it copies the saved preferences into static flags on BaseActivity and
 * HomeActivity and then stops itself; loadSettings does the same work when called directly.
 */
package pelnedor.hdvideoplayer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import pelnedor.hdvideoplayer.BaseActivity;
import pelnedor.hdvideoplayer.HomeActivity;

/**
 * Puts the saved settings into the process-wide flags, then stops.
 */
public class SetupService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        loadSettings(this);
        stopSelf();
        // Not sticky: if the process dies the service is not restarted, as it has no further work.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Reads the settings that SettingsActivity saves; SettingsActivity calls it on every change.
     */
    public static void loadSettings(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The layout is kept as a string preference and parsed here; a non-numeric value throws
        // NumberFormatException.
        BaseActivity.sLayout = Integer.parseInt(prefs.getString("layout", "0"));
        BaseActivity.isBuiltInVideoViewer = prefs.getBoolean("built_in_player", false);
        BaseActivity.isSwitchNextVideo = prefs.getBoolean("next_video", false);
        // Chained assignment gives both classes the same value.
        BaseActivity.isSleepMode = HomeActivity.isSleepMode = prefs.getBoolean("keep_screen_on", false);
        BaseActivity.isPortraitMode = HomeActivity.isPortraitMode = prefs.getBoolean("portrait", false);
    }
}
