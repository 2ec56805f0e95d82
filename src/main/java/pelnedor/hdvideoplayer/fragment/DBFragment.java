/*
 * Base for pages fed by a cursor loader, with the query left to subclasses in getCursorLoader.
 * Each subclass gets its own loader id from its class name. Besides being shown by the adapter,
 * the latest loaded cursor is kept in currentCursor. CustomCursorAdapter attaches a click handler
 * to each row's menu button and tags the button with the row position.
 */
package pelnedor.hdvideoplayer.fragment;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.SimpleCursorAdapter;

import pelnedor.hdvideoplayer.R;

public abstract class DBFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

	protected final String TAG = getClass().getSimpleName();

	protected String id;
	protected SimpleCursorAdapter adapter;
	protected AbsListView grid;
	protected Class<?> clz = getClass();
	/**
	 * Computed per instance from the runtime class name, so pages of different subclasses get
	 * different ids while two pages of the same subclass share one.
	 */
	protected int LOADER_ID = clz.getSimpleName().hashCode();
	protected static final int REQUEST_SONG_MENU = 0;
	protected int currentPosition;
	protected Cursor currentCursor;

	protected boolean isFirstCall = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment is rebuilt, not kept, when its activity is recreated.
		setRetainInstance(false);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return getCursorLoader(id, args);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
		if (adapter != null && c != null) {
			adapter.swapCursor(c);
			// Updated only when a non-null cursor arrives; onLoaderReset does not clear it.
			this.currentCursor = c;
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		if (adapter != null) {
			adapter.swapCursor(null);
		}
	}

	protected abstract Loader<Cursor> getCursorLoader(int id, Bundle args);

	protected class CustomCursorAdapter extends SimpleCursorAdapter {

		protected LayoutInflater mInflater;
		private View.OnClickListener menuTrackListener;
		private int row;
		private Context mContext;

		public CustomCursorAdapter(Context context, int layout, Cursor c,
				String[] from, int[] to) {
			super(context, layout, c, from, to, 0);
			this.row = layout;
			this.mContext = context;
			mInflater = LayoutInflater.from(mContext);
			menuTrackListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int pos = (int) v.getTag();
					Cursor c = (Cursor) getItem(pos);
				}
			};
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = super.getView(position, convertView, parent);
			if (v == null) {
				v = View.inflate(mContext, row, null);
			}
			// Rows whose layout has no menuButton get no handler.
			ImageButton mImageButton = v.findViewById(R.id.menuButton);
			if (mImageButton != null) {
				mImageButton.setOnClickListener(menuTrackListener);
				// Set on every call because a recycled view still carries the tag of the row it
				// showed before; the listener reads this tag to find its row.
				mImageButton.setTag(position);
			}
			return v;
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			super.bindView(view, context, cursor);
		}
	}
}
