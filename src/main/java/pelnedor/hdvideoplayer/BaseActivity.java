/*
 * Applies process-wide display settings from static flags when each activity is created, and swaps
 * fragments into a container. The flags are static and volatile, so a value set anywhere applies
 * to each activity created afterwards. An activity that is already running is not affected.
 */
package pelnedor.hdvideoplayer;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

public class BaseActivity extends FragmentActivity {
    public static volatile int sSortOrder;
    public static volatile int sLayout;

    /**
     * Read only in onCreate here.
     */
    public static volatile boolean isSleepMode;
    public static volatile boolean isPortraitMode;
    public static volatile boolean isBuiltInVideoViewer;
    public static volatile boolean isSwitchNextVideo;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait only when the flag is set; when it is false, no orientation
        // is requested.
        if (isPortraitMode){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (isSleepMode){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        //hide the actionbar
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    protected void changePage(Fragment frag) {
        // A null fragment is ignored. Otherwise the fragment replaces whatever is in
        // R.id.container.
        if (frag != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, frag).commit();
        }
    }
}
