/*
 * Runs the home screen under Robolectric after Videos.install, checking the all-videos grid, the
 * folder page, the folder screen opened by a long tap, and search. The titles expected are Beach
 * Day, Lecture and Cat Video, with Lecture alone in Downloads and the other two in Camera.
 */
package pelnedor.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private HomeActivity home;

    @Before
    public void setUp() {
        Videos.install();
        // Set before the activity is built; with this value the grid shows three columns.
        BaseActivity.sLayout = 2;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private AbsListView list() {
        return (AbsListView) home.findViewById(R.id.grid);
    }

    @Test
    public void allVideoListsEveryVideoNewestFirstInTheChosenGrid() {
        Videos.settle(() -> Videos.titles(list()).size() == 3);
        assertEquals(Arrays.asList("Beach Day", "Lecture", "Cat Video"), Videos.titles(list()));
        assertEquals(3, ((GridView) list()).getNumColumns());
    }

    @Test
    public void folderPageListsAllThenEachFolderAndShowsThePickedOne() throws Exception {
        // Left before its folders load: the load must not reach the removed page.
        home.onNavigationDrawerItemSelected(1);
        home.onNavigationDrawerItemSelected(0);
        Videos.settle(() -> Videos.titles(list()).size() == 3);
        // The sleep and idle let the abandoned folder load finish while the videos page is shown,
        // so any effect on the removed page would surface here.
        Thread.sleep(200);
        shadowOf(home.getMainLooper()).idle();

        home.onNavigationDrawerItemSelected(1);
        // Three entries: "All" first, then the two folders.
        Videos.settle(() -> home.findViewById(R.id.spinner) != null
                && ((Spinner) home.findViewById(R.id.spinner)).getCount() == 3);
        Spinner spinner = (Spinner) home.findViewById(R.id.spinner);
        assertEquals("All", spinner.getItemAtPosition(0));
        // The folders come from an unordered set, so Downloads may be second or third.
        int downloads = "Downloads".equals(spinner.getItemAtPosition(1)) ? 1 : 2;
        spinner.setSelection(downloads);
        Videos.settle(() -> Videos.titles(list()).equals(Collections.singletonList("Lecture")));
    }

    @Test
    public void longTapOpensTheFolderScreenWithItsVideos() {
        Videos.settle(() -> Videos.titles(list()).size() == 3);
        // Position 0 is the newest video, Beach Day, whose folder is Camera.
        list().getOnItemLongClickListener().onItemLongClick(list(), null, 0, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());

        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        assertEquals("Camera", ((TextView) category.findViewById(R.id.title)).getText().toString());
        AbsListView videos = (AbsListView) category.findViewById(R.id.grid);
        // Only Camera's two videos, still newest first.
        Videos.settle(() -> Videos.titles(videos).equals(Arrays.asList("Beach Day", "Cat Video")));
        // The title image acts as a back button and finishes the screen.
        category.findViewById(R.id.titleImage).performClick();
        assertEquals(true, category.isFinishing());
    }

    @Test
    public void searchListsTheVideosWhoseTitleHoldsTheText() {
        home.onNavigationDrawerItemSelected(2);
        Videos.settle(() -> home.findViewById(R.id.searchText) != null && Videos.titles(list()).size() == 3);
        EditText search = (EditText) home.findViewById(R.id.searchText);
        search.setText("ectu");
        Videos.settle(() -> Videos.titles(list()).equals(Collections.singletonList("Lecture")));
        // A quote and a percent: bound as an argument it causes no SQL error, and "%'x%%" matches
        // no title.
        search.setText("'x%");
        Videos.settle(() -> Videos.titles(list()).isEmpty());
    }
}
