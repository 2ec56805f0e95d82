/*
 * Puts BaseMedia's list under a search field and rebuilds the loader on every text change. mQuery
 * carries the text from the watcher to getCursorLoader, which filters titles with a LIKE pattern.
 */
package pelnedor.hdvideoplayer.fragment;

import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import pelnedor.hdvideoplayer.R;

/**
 * A text field over the videos whose title contains its text.
 */
public class MainSearch extends BaseMedia {
	/**
	 * Empty at start, so the first load uses "%%" and matches every title.
	 */
	private String mQuery = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout v = (LinearLayout) inflater.inflate(R.layout.fragment_search, container, false);
		v.addView(super.onCreateView(inflater, v, savedInstanceState));
		EditText searchText = v.findViewById(R.id.searchText);
		searchText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Stored before the restart because the rebuilt loader reads mQuery.
				mQuery = s.toString();
				getActivity().getLoaderManager().restartLoader(LOADER_ID, null, MainSearch.this);
			}
		});
		return v;
	}

	@Override
	protected Loader<Cursor> getCursorLoader(int id, Bundle args) {
		// The text is bound as a selection argument rather than pasted into the SQL, but its own %
		// and _ still act as LIKE wildcards. Typing "ectu" gives "%ectu%", which matches
		// "Lecture".
		return loadVideos(MediaStore.Video.Media.TITLE + " LIKE ?", "%" + mQuery + "%");
	}
}
