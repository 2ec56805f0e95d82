/*
 * Robolectric tests of the app's entry flow. The package's launch intent resolves to
 * StartActivity. Its start button opens HomeActivity, and back opens BackActivity. Home opens on
 * the All Video page with MainVideos and a hidden drawer. The toolbar's navigation button shows
 * the drawer, and picking a page swaps the fragment and title. Back first closes an open drawer
 * and only then finishes. A last test checks that Home loads its AdMob interstitial and shows the
 * one StartActivity requested.
 */
package pelnedor.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import pelnedor.hdvideoplayer.fragment.MainCategories;
import pelnedor.hdvideoplayer.fragment.MainVideos;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startOpensHomeAndBackOpensTheExitScreen() {
        // The launcher intent comes from the manifest, so this also checks which activity is the
        // entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("pelnedor.hdvideoplayer");
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        start.findViewById(R.id.start).performClick();
        // The start click sets fb_start_show, the request Home reads when it opens.
        assertTrue(StartActivity.fb_start_show);
        Intent home = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        start.onBackPressed();
        // Back on the start screen opens BackActivity rather than leaving the app.
        assertEquals(BackActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeOpensOnAllVideoAndTheDrawerSwitchesPages() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar_actionbar);
        View drawer = home.findViewById(R.id.fragment_drawer);
        assertEquals("All Video", toolbar.getTitle());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainVideos);
        // A closed drawer is GONE, and an open one is VISIBLE.
        assertEquals(View.GONE, drawer.getVisibility());

        ((View) ReflectionHelpers.getField(toolbar, "mNavButtonView")).performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        ListView pages = (ListView) home.getFragmentManager().findFragmentById(R.id.fragment_drawer).getView();
        // Drawer position 1 is the Folder page.
        pages.performItemClick(pages, 1, 1);
        // Runs the posted work, such as the fragment swap and title change, before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Folder", toolbar.getTitle());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainCategories);
        assertEquals(View.GONE, drawer.getVisibility());

        ((View) ReflectionHelpers.getField(toolbar, "mNavButtonView")).performClick();
        // With the drawer open, the first back only closes it, and the second one finishes Home.
        home.onBackPressed();
        assertEquals(View.GONE, drawer.getVisibility());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeLoadsItsAdsAndShowsTheRequestedOne() {
        // Sets the request a start click would leave, so Home shows an ad on opening.
        StartActivity.fb_start_show = true;
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(HomeActivity.mInterstitialAdMob.isLoaded());
        // Runs main-looper work due within 4 s. Afterwards the flag is false, showing the
        // requested ad was handled within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(StartActivity.fb_start_show);
    }
}
