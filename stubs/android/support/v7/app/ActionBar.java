/*
 * Stand-in for the support library's ActionBar: the toolbar that AppCompatActivity was given.
 */
package android.support.v7.app;

import android.content.Context;
import android.support.v7.widget.Toolbar;

public class ActionBar {
    private final Toolbar mToolbar;

    ActionBar(Toolbar toolbar) {
        mToolbar = toolbar;
    }

    /**
     * Shows the app's icon as the toolbar's logo, or takes it away.
     */
    public void setDisplayShowHomeEnabled(boolean showHome) {
        Context context = mToolbar.getContext();
        mToolbar.setLogo(showHome ? context.getApplicationInfo().loadIcon(context.getPackageManager()) : null);
    }
}
