/*
 * Shows the settings screen from R.xml.settings and listens to its preferences while it exists;
 * any change, whatever the key, reloads every flag through SetupService.loadSettings.
 */
package pelnedor.hdvideoplayer.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import pelnedor.hdvideoplayer.R;
import pelnedor.hdvideoplayer.service.SetupService;

/**
 * Layout, player, next-video, keep-screen-on and portrait settings; each change is saved and put
 * into the flags at once.
 */
public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        // Paired with the registration in onCreate so the destroyed activity is no longer called
        // back.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // key is ignored: all values are reread, not just the one that changed.
        SetupService.loadSettings(this);
    }
}
