/*
 * Base for pages that list media-store videos through a CursorLoader registered on the host
 * activity's framework LoaderManager. Subclasses supply the query in getCursorLoader, usually
 * through loadVideos. Finished cursors are swapped into a SimpleCursorAdapter that shows titles. A
 * tap hands the adapter's cursor, moved to the tapped row, to playVideos, so the player's list and
 * index line up with the adapter's rows.
 */
package pelnedor.hdvideoplayer.fragment;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.SimpleCursorAdapter;

import pelnedor.hdvideoplayer.CategoryActivity;
import pelnedor.hdvideoplayer.R;
import pelnedor.hdvideoplayer.model.Track;

public abstract class BaseMedia extends BaseFragment implements
		LoaderManager.LoaderCallbacks<Cursor> {

	protected final  String TAG = getClass().getSimpleName();
	/**
	 * Static and shared by every subclass, so under this id only one media page's loader exists in
	 * the activity at a time.
	 */
	protected static int LOADER_ID = 3242234;

	protected String id;
	/**
	 * Newest additions first; the player's video list follows this same order.
	 */
	protected static final String sort = MediaStore.Video.Media.DATE_ADDED +" DESC";
	protected AbsListView grid;
	protected SimpleCursorAdapter adapter;
	protected Class<?> clz = getClass();
	protected int currentPosition;
	protected boolean isFirstCall = true;

	/**
	 * The list or grid that getLayout() picks, one title a row; a tap plays the row, a long tap
	 * opens its folder.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(getLayout(), container, false);
		grid = v.findViewById(R.id.grid);
		adapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_1, null,
				new String[] { MediaStore.Video.Media.TITLE }, new int[] { android.R.id.text1 }, 0);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItem returns the adapter's cursor moved to position; playVideos reads that
				// row's path before iterating from the first row.
				playVideos(getActivity(), (Cursor) adapter.getItem(position), position, true);
			}
		});
		grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				Cursor c = (Cursor) adapter.getItem(position);
				Track folder = new Track();
				// The folder is identified by its bucket display name, which becomes both the id
				// and the title of the Track sent to CategoryActivity.
				folder.setId(c.getString(c.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)));
				folder.setTitle(folder.getId());
				startActivity(new Intent(getActivity(), CategoryActivity.class).putExtra("EXTRA_TRACK", folder));
				return true;
			}
		});
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Restarted, not initialised: every page shares LOADER_ID and must run its own query.
		getActivity().getLoaderManager().restartLoader(LOADER_ID, null, this);
	}

	/**
	 * The media store's videos that match selection, newest first.
	 */
	protected Loader<Cursor> loadVideos(String selection, String... selectionArgs) {
		return new CursorLoader(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
				selection, selectionArgs, sort);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return getCursorLoader(id, args);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
		// A null cursor is ignored, leaving the previous rows on screen.
		if (adapter != null && c != null){
			adapter.swapCursor(c);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		if (adapter != null) {
			// Detaches the cursor so the adapter stops reading it once the loader releases it.
			adapter.swapCursor(null);
		}
	}

	protected abstract Loader<Cursor> getCursorLoader(int id, Bundle args);
}
