package pelnedor.hdvideoplayer.inter;

/**
 * Implemented by the activity that hosts the navigation drawer.
 */
public interface NavigationDrawerCallbacks {
    /**
     * position is the index of the tapped row in R.array.drawer_items, counted from 0.
     */
    void onNavigationDrawerItemSelected(int position);
}
