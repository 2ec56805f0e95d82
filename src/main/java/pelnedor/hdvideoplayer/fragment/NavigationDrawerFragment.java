/*
 * Lists the R.array.drawer_items strings and reports a tapped position to the hosting activity
 * through NavigationDrawerCallbacks. The activity must call setup with its DrawerLayout and
 * toolbar before the drawer is used, since closeDrawer and isDrawerOpen read the fields that setup
 * fills.
 */
package pelnedor.hdvideoplayer.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import pelnedor.hdvideoplayer.R;
import pelnedor.hdvideoplayer.inter.NavigationDrawerCallbacks;

/**
 * Drawer listing the pages; a tap closes the drawer and reports the position to the activity.
 */
public class NavigationDrawerFragment extends Fragment {

	private NavigationDrawerCallbacks mCallbacks;
	private DrawerLayout mDrawerLayout;
	private View mFragmentContainerView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must implement NavigationDrawerCallbacks, or this cast throws
		// ClassCastException when the fragment attaches.
		mCallbacks = (NavigationDrawerCallbacks) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
		list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.drawer_items)));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The drawer starts closing before the callback, so it is already on its way out
				// when the activity swaps pages; a tap before setup would fail on a null
				// mDrawerLayout.
				closeDrawer();
				mCallbacks.onNavigationDrawerItemSelected(position);
			}
		});
		return list;
	}

	/**
	 * Binds the drawer to its layout; the toolbar's navigation button opens it.
	 */
	public void setup(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
		// fragmentId must name a view already in the activity's layout; it is the pane that opens
		// and closes.
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;
		toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.openDrawer(mFragmentContainerView);
			}
		});
	}

	public void closeDrawer() {
		mDrawerLayout.closeDrawer(mFragmentContainerView);
	}

	public boolean isDrawerOpen() {
		return mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}
}
