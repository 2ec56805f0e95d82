/*
 * Stand-in for the support library's DrawerLayout: a FrameLayout whose drawer child is shown over
 * the content when opened and hidden when closed.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openDrawer(View drawerView) {
        drawerView.setVisibility(VISIBLE);
        drawerView.bringToFront();
    }

    /**
     * Hides at once; the library's closeDrawer animates the drawer out.
     */
    public void closeDrawer(View drawerView) {
        drawerView.setVisibility(GONE);
    }

    public boolean isDrawerOpen(View drawerView) {
        return drawerView.getVisibility() == VISIBLE;
    }
}
