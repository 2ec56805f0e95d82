package pelnedor.hdvideoplayer.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The entries of a page's spinner.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    /**
     * The page whose entries the spinner lists.
     */
    public enum PageType {
        FOLDERS
    }

    public SpinnerAdapter(Context context, String[] items, PageType pageType) {
        // Every entry is shown with the platform's plain spinner row.
        super(context, android.R.layout.simple_spinner_item, items);
    }
}
