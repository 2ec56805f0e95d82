/*
 * A fake media store for the tests: a ContentProvider over one in-memory SQLite table, registered
 * under MediaStore.AUTHORITY. As a result, the app's media queries to that authority read these
 * rows whatever the URI. install registers it and adds three videos. settle repeatedly runs the
 * main looper until a condition holds, because loaders deliver from background threads. titles
 * reads back what a list shows. Inserts, updates and deletes are not stored.
 */
package pelnedor.hdvideoplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.AbsListView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The device's media store for tests: three videos in two folders, in a provider registered for
 * MediaStore.AUTHORITY, and helpers to wait for and read the lists.
 */
public class Videos extends ContentProvider {
    /**
     * Created in onCreate, which setupContentProvider runs before install adds any rows.
     */
    private SQLiteDatabase db;

    /** Registers the store with Beach Day (newest) and Cat Video in Camera, Lecture in Downloads. */
    public static void install() {
        Videos store = Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
        store.add("Beach Day", "Camera", 300);
        store.add("Cat Video", "Camera", 100);
        store.add("Lecture", "Downloads", 200);
    }

    private void add(String title, String folder, long dateAdded) {
        ContentValues v = new ContentValues();
        v.put("_data", "/sdcard/" + folder + "/" + title + ".mp4");
        v.put("title", title);
        // The folder name's hash serves as the bucket id, so both Camera videos share one bucket.
        v.put("bucket_id", folder.hashCode());
        v.put("bucket_display_name", folder);
        // The same 95000 ms for every video, which the player shows as "01:35".
        v.put("duration", 95000);
        // When a query sorts by date_added, descending order gives Beach Day (300), Lecture (200),
        // Cat Video (100).
        v.put("date_added", dateAdded);
        v.put("width", 1280);
        v.put("height", 720);
        db.insert("video", null, v);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that lasts only as long as this provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, bucket_id TEXT,"
                + " bucket_display_name TEXT, duration INTEGER, date_added INTEGER, width INTEGER, height INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // The URI is ignored and everything else goes straight to SQLite, so the app's column
        // names and sort must match this table.
        return db.query("video", projection, selection, args, null, null, sort);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    /** Runs the main looper until done holds, as loaders finish on background threads. */
    public static void settle(BooleanSupplier done) {
        // At most 500 rounds of idling plus a 10 ms sleep, a little over 5 s, before the assert
        // below fails. The sleep gives background loads time to post their results.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure.
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** The titles that a list shows, in its order. */
    public static List<String> titles(AbsListView list) {
        List<String> titles = new ArrayList<>();
        // A list with no adapter yet yields an empty list. This matters because settle calls this
        // repeatedly before the load finishes.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Relies on each item being a Cursor moved to that row, as a CursorAdapter's getItem
            // gives. The title is read before the next getItem moves it.
            Cursor c = (Cursor) list.getAdapter().getItem(i);
            titles.add(c.getString(c.getColumnIndex("title")));
        }
        return titles;
    }
}
