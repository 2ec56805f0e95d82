package pelnedor.hdvideoplayer.fragment;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.AbsListView;
import android.widget.SimpleCursorAdapter;

/**
 * Base for fragments listing media-store videos through a cursor loader with a shared adapter.
 */
public abstract class BaseMedia extends BaseFragment implements
		LoaderManager.LoaderCallbacks<Cursor> {

	protected final  String TAG = getClass().getSimpleName();
	/**
	 * Static and mutable, so every subclass shares one loader id unless one reassigns it.
	 */
	protected static int LOADER_ID = 3242234;

	protected String id;
	/**
	 * Newest videos first.
	 */
	protected static final String sort = MediaStore.Video.Media.DATE_ADDED +" DESC";
	protected AbsListView grid;
	protected SimpleCursorAdapter adapter;
	protected Class<?> clz = getClass();
	protected int currentPosition;
	protected boolean isFirstCall = true;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return getCursorLoader(id, args);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> arg0, Cursor c) {
		// A null cursor is ignored so the adapter keeps showing its previous rows.
		if (adapter != null && c != null){
			adapter.swapCursor(c);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		if (adapter != null) {
			adapter.swapCursor(null);
		}
	}

	protected abstract Loader<Cursor> getCursorLoader(int id, Bundle args);
}
