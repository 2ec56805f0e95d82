/*
 * newInstance stores the folder name in the arguments, onCreate copies it into the inherited id,
 * and getCursorLoader filters the videos by it.
 */
package pelnedor.hdvideoplayer.fragment;

import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import pelnedor.hdvideoplayer.R;

/**
 * The videos of one folder; the R.string.all entry shows every video.
 */
public class MediaByCategory extends BaseMedia {
	private static final String EXTRA_CATEGORY = "EXTRA_CATEGORY";

	public static MediaByCategory newInstance(String category) {
		MediaByCategory f = new MediaByCategory();
		Bundle args = new Bundle();
		args.putString(EXTRA_CATEGORY, category);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the arguments set by newInstance; a fragment built any other way has none and
		// fails here.
		id = getArguments().getString(EXTRA_CATEGORY);
	}

	@Override
	protected Loader<Cursor> getCursorLoader(int loaderId, Bundle args) {
		if (id.equals(getString(R.string.all))) {
			return loadVideos(null);
		}
		// For "Downloads" the query is BUCKET_DISPLAY_NAME = 'Downloads', with the name bound as
		// an argument.
		return loadVideos(MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?", id);
	}
}
