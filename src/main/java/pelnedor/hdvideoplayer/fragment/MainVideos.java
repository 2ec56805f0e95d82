package pelnedor.hdvideoplayer.fragment;

import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

/**
 * Every video on the device, newest first.
 */
public class MainVideos extends BaseMedia {

	@Override
	protected Loader<Cursor> getCursorLoader(int id, Bundle args) {
		// No selection, so every video is listed; loadVideos sets the order.
		return loadVideos(null);
	}
}
