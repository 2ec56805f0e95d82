/*
 * Robolectric tests of what happens after a video on the home screen's All Video grid is tapped.
 * Each test sets BaseActivity.isBuiltInVideoViewer before tapping to pick the path: either
 * VideoPlayerActivity plays the file, or an ACTION_VIEW intent hands it to another app. setUp
 * installs the fake media store, resets the static flags that the activities read, and builds
 * HomeActivity. tapSecondVideo then waits for the grid's three rows, clicks one and returns the
 * intent Home started. A last test checks the duration formatter.
 */
package pelnedor.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import pelnedor.hdvideoplayer.player_video.VideoPlayerActivity;
import pelnedor.hdvideoplayer.utils.MyUtils;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private HomeActivity home;

    @Before
    public void setUp() {
        // The provider must be registered before HomeActivity is built, so the home screen's
        // queries reach these three videos.
        Videos.install();
        BaseActivity.sLayout = 0;
        BaseActivity.isSwitchNextVideo = true;
        // Cleared so that the assertTrue after onBackPressed proves the player itself set the
        // flag.
        VideoPlayerActivity.fb_video_show = false;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps the second of the three videos on All Video and returns the activity it started. */
    private Intent tapSecondVideo() {
        AbsListView list = (AbsListView) home.findViewById(R.id.grid);
        // The grid fills from a background load, so clicking at once could hit an empty list.
        // Index 1 is Lecture: with date_added 300, 200 and 100 the grid shows Beach Day, Lecture,
        // Cat Video.
        Videos.settle(() -> Videos.titles(list).size() == 3);
        list.performItemClick(list, 1, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void builtInPlayerPlaysTheTappedVideoStepsOnAndRecordsIt() {
        BaseActivity.isBuiltInVideoViewer = true;
        Intent intent = tapSecondVideo();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        VideoView video = (VideoView) player.findViewById(R.id.videoView);
        TextView title = (TextView) player.findViewById(R.id.videoTitle);
        // The path is the one Videos.add builds: "/sdcard/" + folder + "/" + title + ".mp4".
        assertEquals("/sdcard/Downloads/Lecture.mp4", shadowOf(video).getVideoPath());
        assertEquals("Lecture", title.getText().toString());

        // The MediaController's next and previous listeners are private, so reflection reaches the
        // ones the player installed. Next from Lecture gives Cat Video, following the grid's
        // order.
        Object controller = ReflectionHelpers.getField(video, "mMediaController");
        ((View.OnClickListener) ReflectionHelpers.getField(controller, "mNextListener")).onClick(null);
        assertEquals("Cat Video", title.getText().toString());
        ((View.OnClickListener) ReflectionHelpers.getField(controller, "mPrevListener")).onClick(null);
        assertEquals("Lecture", title.getText().toString());

        // With isSwitchNextVideo true, finishing Lecture moves on to Cat Video.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals("/sdcard/Camera/Cat Video.mp4", shadowOf(video).getVideoPath());
        BaseActivity.isSwitchNextVideo = false;
        ((View.OnClickListener) ReflectionHelpers.getField(controller, "mPrevListener")).onClick(null);
        // With switching off, finishing Lecture leaves Lecture as the current video.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals("Lecture", title.getText().toString());

        player.onBackPressed();
        assertTrue(VideoPlayerActivity.fb_video_show);
        SQLiteDatabase db = home.openOrCreateDatabase(MyUtils.DB_NAME, Context.MODE_PRIVATE, null);
        // Read through the app's own database name, so this checks what the player stored when
        // back was pressed.
        Cursor c = db.rawQuery("SELECT track_name, stream, track_duration FROM last_view", null);
        assertTrue(c.moveToFirst());
        assertEquals("Lecture", c.getString(0));
        assertEquals("/sdcard/Downloads/Lecture.mp4", c.getString(1));
        // 95000 ms in every row is 95 s, which secondsToString turns into "01:35".
        assertEquals("01:35", c.getString(2));
        // Cat Video also played, yet only one row exists, and it holds Lecture, the video current
        // at back.
        assertEquals(1, c.getCount());
        c.close();
    }

    @Test
    public void withoutTheBuiltInPlayerAnotherAppOpensTheFile() {
        BaseActivity.isBuiltInVideoViewer = false;
        Intent intent = tapSecondVideo();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("video/*", intent.getType());
        assertEquals("file:///sdcard/Downloads/Lecture.mp4", intent.getData().toString());
    }

    @Test
    public void durationsShowHoursOnlyWhenThereAreAny() {
        // 95 s is 1 min 35 s, padded to two digits per field.
        assertEquals("01:35", MyUtils.secondsToString(95));
        // 3605 s is 1 h 0 min 5 s; the hour field appears only when nonzero and is not padded.
        assertEquals("1:00:05", MyUtils.secondsToString(3605));
    }
}
