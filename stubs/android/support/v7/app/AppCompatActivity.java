/*
 * Stand-in for the support library's AppCompatActivity, which no reachable registry serves: a
 * FragmentActivity whose support action bar is the toolbar handed to setSupportActionBar.
 */
package android.support.v7.app;

import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar mSupportActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        // Only wraps the toolbar; the library also gives it the activity's title and options menu.
        mSupportActionBar = toolbar == null ? null : new ActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return mSupportActionBar;
    }

    /**
     * The v4 FragmentActivity takes every fragment tag as its own; a framework fragment is left to
     * the framework's inflater.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if ("fragment".equals(name)) {
            String fname = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
            if (fname == null) {
                fname = attrs.getAttributeValue(null, "class");
            }
            try {
                if (Fragment.class.isAssignableFrom(Class.forName(fname, false, getClassLoader()))) {
                    return null;
                }
            } catch (ClassNotFoundException e) {
                // left to the v4 inflater, which reports it
            }
        }
        return super.onCreateView(name, context, attrs);
    }
}
