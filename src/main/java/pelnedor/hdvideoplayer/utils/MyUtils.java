package pelnedor.hdvideoplayer.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.preference.PreferenceManager;

import pelnedor.hdvideoplayer.BaseActivity;
import pelnedor.hdvideoplayer.Glob;
import pelnedor.hdvideoplayer.model.Track;
import pelnedor.hdvideoplayer.player_video.VideoPlayerActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Preferences, playback and viewing-history helpers.
 */
public class MyUtils {
    /**
     * The viewing history; its columns are those that BaseFragment.playVideosDB reads.
     */
    public static final String DB_NAME = "hdvideoplayer.db";
    public static final String TABLE_LAST_VIEW = "last_view";

    /**
     * Writes to the app-wide default preferences, where the settings live too.
     */
    public static void putGlobalPrefInt(Context context, String key, int value) {
        // This file is not the one getPrefInt reads, so getPrefInt never sees a value written
        // here.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Writes to the package-named preferences file that Glob uses.
     */
    public static void putPrefInt(Context context, String key, int value) {
        Glob.setPref(context, key, value);
    }

    /**
     * Reads the package-named file, where putPrefInt writes through Glob.
     */
    public static int getPrefInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getInt(key, defValue);
    }

    /**
     * Opens the file in another app's video player.
     */
    public static void openVideo(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "video/*");
        activity.startActivity(intent);
    }

    /**
     * Plays one track in the built-in player, or in another app without it.
     */
    public static void playVideo(Activity activity, Track t, boolean addPlaylist) {
        // Read at call time, so a changed setting applies to the next play.
        if (BaseActivity.isBuiltInVideoViewer) {
            ArrayList<Track> list = new ArrayList<Track>();
            list.add(t);
            // A one-item list at position 0, so the player's next and previous controls do
            // nothing.
            activity.startActivity(new Intent(activity, VideoPlayerActivity.class)
                    .putParcelableArrayListExtra("EXTRA_VIDEOS", list)
                    .putExtra("EXTRA_POSITION", 0));
        } else {
            openVideo(activity, t.getPath());
        }
        // Recorded whichever player is used, after the player has been started.
        if (addPlaylist)
            addToLastView(activity, t);
    }

    /**
     * Records one play in the history table.
     */
    public static void addToLastView(Context context, Track t) {
        // The table is made on first use. CREATE TABLE IF NOT EXISTS leaves an existing table as
        // it is, so columns added here would not appear in it.
        SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_LAST_VIEW + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " track_id TEXT, track_name TEXT, stream TEXT, type TEXT, artwork TEXT,"
                    + " track_duration TEXT, channel_id TEXT, channel_title TEXT, publishedAt TEXT)");
            ContentValues values = new ContentValues();
            values.put("track_id", t.getId());
            values.put("track_name", t.getName());
            values.put("stream", t.getPath());
            values.put("type", t.getType());
            values.put("artwork", t.getThumbnailURL());
            values.put("track_duration", t.getDuration());
            values.put("channel_id", t.getChannelId());
            values.put("channel_title", t.getChannelTitle());
            values.put("publishedAt", t.getPublishedAt());
            // No unique key, so each play adds a row and a track can appear many times.
            db.insert(TABLE_LAST_VIEW, null, values);
        } finally {
            // Closes the database even when the insert throws.
            db.close();
        }
    }

    /**
     * 95 gives "01:35"; hours are shown only when there are any, as in "1:01:35".
     */
    public static String secondsToString(long seconds) {
        long hours = seconds / 3600;
        if (hours > 0) {
            // Minutes wrap at 60 only when there are hours. Without hours, 3599 gives "59:59".
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Formats a media-store date, which counts seconds.
     */
    public static String convertDateToString(long seconds) {
        // Multiplied as a long, so large second counts do not overflow. The date is formatted in
        // the device's default time zone.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date(seconds * 1000));
    }
}
