/*
 * Stand-in for the support library's GridLayoutManager: the column count of a RecyclerView.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;
    private final int mSpanCount;

    /**
     * Orientation and reverseLayout are ignored here, unlike the library.
     */
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        mSpanCount = spanCount;
    }

    @Override
    int getSpanCount() {
        return mSpanCount;
    }
}
