/*
 * A page with a spinner of video folders above a sub-page showing the chosen folder's videos. When
 * the view is created it starts SqlLoader.initVideosAlbums on the activity's loader manager. When
 * the set of album names arrives, initSpinner fills the spinner and restores the last chosen entry
 * from preferences. Choosing an entry replaces the sub-page with MediaByCategory for that name and
 * saves the position. The loader is destroyed along with the view.
 */
package pelnedor.hdvideoplayer.fragment;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import pelnedor.hdvideoplayer.R;
import pelnedor.hdvideoplayer.adapter.SpinnerAdapter;
import pelnedor.hdvideoplayer.loader.SqlLoader;
import pelnedor.hdvideoplayer.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MainCategories extends BaseFragment {

    private Spinner mSpinner;
    private ArrayAdapter<String> mAdapter;
    private static final String SPINNER_POSITION_CATEGORIES = "SPINNER_POSITION_CATEGORIES";
    /**
     * Latest album names from the loader; being a set, duplicates collapse and iteration order is
     * unspecified.
     */
    private HashSet<String> listAlbums = new HashSet<>();
    private static final int LOADER_INIT_ID = MainCategories.class.getSimpleName().hashCode();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_videos_and_categories, container, false);
        mSpinner = v.findViewById(R.id.spinner);
        // Registered on the activity, not the fragment, so it would outlive this view if
        // onDestroyView did not destroy it; forceLoad starts a load even when an earlier result
        // exists.
        getActivity().getLoaderManager().initLoader(LOADER_INIT_ID, savedInstanceState, loaderCallback).forceLoad();
        return v;
    }

    @Override
    public void onDestroyView() {
        getActivity().getLoaderManager().destroyLoader(LOADER_INIT_ID);
        super.onDestroyView();
    }

    private void initSpinner(HashSet<String> listAlbums) {
        List<String> spinnerArray = new ArrayList<>();
        // The localized "all" entry always sits at position 0, and folder names follow in the
        // set's iteration order, which is not sorted.
        spinnerArray.add(getString(R.string.all));
        for (String s : listAlbums) {
            spinnerArray.add(s);
        }
        mAdapter = new SpinnerAdapter(getActivity(), spinnerArray.toArray(new String[0]), SpinnerAdapter.PageType.FOLDERS);
        mAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(mAdapter);

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos,
                                       long id) {
                String path = (String) adapterView.getItemAtPosition(pos);
                // The selected string is passed as-is, including the "all" entry at position 0.
                changeSubPage(MediaByCategory.newInstance(path));
                MyUtils.putPrefInt(getActivity(), SPINNER_POSITION_CATEGORIES, pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A saved position past the end falls back to 0: with "all" plus three folders, a saved 5
        // is not below the count of 4.
        int posSpinner = MyUtils.getPrefInt(getActivity(), SPINNER_POSITION_CATEGORIES, 0);
        if (posSpinner < mAdapter.getCount())
            mSpinner.setSelection(posSpinner);
        else
            mSpinner.setSelection(0);
    }

    private LoaderManager.LoaderCallbacks<HashSet<String>> loaderCallback = new LoaderManager.LoaderCallbacks<HashSet<String>>() {

        @Override
        public void onLoadFinished(Loader<HashSet<String>> loader, HashSet<String> data) {
            // A null result leaves the spinner as it was.
            if (data != null) {
                listAlbums = data;
                initSpinner(listAlbums);
            }
        }

        @Override
        public Loader<HashSet<String>> onCreateLoader(int id, Bundle args) {
            // Built on the application context rather than the activity.
            return SqlLoader.initVideosAlbums(getActivity().getApplicationContext());
        }

        @Override
        public void onLoaderReset(Loader<HashSet<String>> loader) {

        }
    };
}
