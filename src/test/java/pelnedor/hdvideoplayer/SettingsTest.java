/*
 * Checks that a settings change takes effect at once, both in BaseActivity's statics and in a
 * newly created player's window. The test then clears those statics and runs SetupService, which
 * must read the stored choices back and stop itself. Drawer item 3 is the entry that opens
 * SettingsActivity.
 */
package pelnedor.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pelnedor.hdvideoplayer.app.SettingsActivity;
import pelnedor.hdvideoplayer.player_video.VideoPlayerActivity;
import pelnedor.hdvideoplayer.service.SetupService;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void choicesApplyAtOnceAndSetupServiceRestoresThem() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Robolectric records a started activity instead of launching it, so SettingsActivity is
        // built separately below.
        home.onNavigationDrawerItemSelected(3);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((ListPreference) settings.findPreference("layout")).setValue("2");
        ((CheckBoxPreference) settings.findPreference("built_in_player")).setChecked(true);
        ((CheckBoxPreference) settings.findPreference("keep_screen_on")).setChecked(true);
        // The value "2" reaches sLayout as soon as it is set, with no restart.
        assertEquals(2, BaseActivity.sLayout);
        assertTrue(BaseActivity.isBuiltInVideoViewer);
        // An empty EXTRA_VIDEOS list is enough to create the player and inspect its window flags.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                new android.content.Intent().putParcelableArrayListExtra("EXTRA_VIDEOS", new ArrayList<>()))
                .setup().get();
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // The statics are cleared first so the asserts after the service show values the service
        // itself wrote.
        BaseActivity.sLayout = 0;
        BaseActivity.isBuiltInVideoViewer = false;
        BaseActivity.isSleepMode = HomeActivity.isSleepMode = false;
        SetupService service = Robolectric.buildService(SetupService.class).create().startCommand(0, 1).get();
        assertEquals(2, BaseActivity.sLayout);
        // Sleep mode comes back true, and next-video switching and portrait mode come back false,
        // though this test never set them.
        assertTrue(BaseActivity.isBuiltInVideoViewer && BaseActivity.isSleepMode && HomeActivity.isSleepMode);
        assertFalse(BaseActivity.isSwitchNextVideo || BaseActivity.isPortraitMode);
        // The service stops itself after handling one command.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
