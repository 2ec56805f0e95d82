package pelnedor.hdvideoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher screen. Start opens the main screen and asks it to show the Facebook interstitial;
 * Back opens the exit screen.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Stays true once set; nothing in this class ever clears it.
     */
    public static boolean fb_start_show = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Set before HomeActivity is started, so the flag is already up when that screen is
        // created.
        fb_start_show = true;
        startActivity(new Intent(StartActivity.this, HomeActivity.class));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes this screen; the launcher stays under the
        // exit screen.
        startActivity(new Intent(StartActivity.this, BackActivity.class));
    }
}
