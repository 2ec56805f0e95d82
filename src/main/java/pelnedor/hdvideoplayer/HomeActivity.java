/*
 * Main screen. It hosts a navigation drawer whose choices either swap fragments into
 * R.id.container or open settings, and it records the chosen page in preferences. It also manages
 * two interstitial ads. A static AdMob ad is created and loaded on create, reloaded after each
 * close, and shown by any caller through showAdmobInterstitial. A Facebook ad is rebuilt on each
 * resume and shown 4000 ms later only if StartActivity or VideoPlayerActivity has set its show
 * flag; dismissing the ad clears both flags.
 */
package pelnedor.hdvideoplayer;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import pelnedor.hdvideoplayer.app.SettingsActivity;
import pelnedor.hdvideoplayer.fragment.MainCategories;
import pelnedor.hdvideoplayer.fragment.MainSearch;
import pelnedor.hdvideoplayer.fragment.MainVideos;
import pelnedor.hdvideoplayer.fragment.NavigationDrawerFragment;
import pelnedor.hdvideoplayer.inter.NavigationDrawerCallbacks;
import pelnedor.hdvideoplayer.model.Constant;
import pelnedor.hdvideoplayer.player_video.VideoPlayerActivity;
import pelnedor.hdvideoplayer.service.SetupService;
import pelnedor.hdvideoplayer.utils.MyUtils;

public class HomeActivity extends AppCompatActivity implements NavigationDrawerCallbacks
{
    public static boolean fb_home_show = false;
    private Toolbar mToolbar;
    private NavigationDrawerFragment mNavigationDrawerFragment;
    Fragment frag = null;
    /**
     * The page index saved as the last opened page: 0 is videos, 1 folders, 2 search and 3
     * settings.
     */
    private int mCurrentPageId;
    private boolean isExitFirst = true;
    int ad_sr;
    private com.facebook.ads.InterstitialAd interstitialAdFB;
    private Handler mHandler = new Handler();

    /**
     * Read only in onCreate. These are separate from BaseActivity's flags of the same names,
     * because this class does not extend it.
     */
    public static volatile boolean isSleepMode;
    public static volatile boolean isPortraitMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must come before loadAdmobAd, which dereferences the static ad that createAdmobFullAd
        // assigns.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();

        // Starts SetupService each time this activity is created.
        startService(new Intent(HomeActivity.this, SetupService.class));

        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The first page is always All Video, whatever page was saved last.
        mCurrentPageId = 0;
        frag = new MainVideos();
        mToolbar.setTitle("All Video");
        changePage(frag);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (isSleepMode){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        //hide actionbar
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }


        // The drawer fragment comes from the framework fragment manager, not the support manager
        // used for pages.
        mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(
                R.id.fragment_drawer);
        mNavigationDrawerFragment.setup(R.id.fragment_drawer,
                findViewById(R.id.drawer), mToolbar);
        mNavigationDrawerFragment.closeDrawer();
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {

        if (position == 0) {

            mCurrentPageId = position;
            ad_sr = 0;
            frag = new MainVideos();
            mToolbar.setTitle("All Video");
        } else if (position == 1) {

            ad_sr = 1;

            mCurrentPageId = position;
            frag = new MainCategories();
            mToolbar.setTitle("Folder");
        } else if (position == 2) {

            ad_sr = 4;

            mCurrentPageId = position;
            frag = new MainSearch();
            mToolbar.setTitle("Search");
        } else if (position == 3) {

            ad_sr = 5;

            mCurrentPageId = position;
            // frag keeps the previous page, so changePage below commits that same instance again.
            Intent setting = new Intent(this, SettingsActivity.class);
            startActivity(setting);
        }

        //save current opened page to preferences
        MyUtils.putGlobalPrefInt(this, Constant.PREF_LAST_OPENED_PAGE, mCurrentPageId);

        Log.i("onClick ", "menu");

        changePage(frag);
    }

    protected void changePage(Fragment frag) {
        if (frag != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, frag).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is closed does the activity
        // handle Back normally.
        if (mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Static, so showAdmobInterstitial can be called without an instance; each create replaces the
     * ad.
     */
    public static InterstitialAd mInterstitialAdMob;
    /**
     * The handler and the runnable belong to this instance. onPause and the dismiss callback
     * remove the pending check.
     */
    Handler handler = new Handler();

    private InterstitialAd createAdmobFullAd() {
        mInterstitialAdMob = new InterstitialAd(this);
        mInterstitialAdMob.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // Loads the next ad once one is closed, so a later show call finds one ready.
                loadAdmobAd();
            }
        });
        return mInterstitialAdMob;
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Shows the ad only when another screen has requested it through its static flag.
            if (StartActivity.fb_start_show || VideoPlayerActivity.fb_video_show) {
                showFBInterstitial();
            }
        }
    };

    private void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequest);
    }

    public static void showAdmobInterstitial() {
        // Does nothing when no ad exists or none has finished loading.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    private void loadFBInterstitialAd() {
        // Destroys the previous ad before replacing it.
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        interstitialAdFB = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Clears both request flags so that the next resume does not show the ad again,
                // then loads a fresh ad.
                VideoPlayerActivity.fb_video_show = false;
                StartActivity.fb_start_show = false;
                interstitialAdFB.loadAd();
                handler.removeCallbacks(runnable);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAdFB.loadAd();
    }

    private void showFBInterstitial() {
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume destroys the previous Facebook ad, creates and loads a new one, then checks
        // 4000 ms later. If the ad is not loaded by then, nothing is shown.
        loadFBInterstitialAd();
        handler.postDelayed(runnable, 4000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the pending check; the next resume posts it again.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook ad; the AdMob ad stays in its static field.
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        super.onDestroy();
    }
}
