/*
 * Queries the media store on a background thread for the folder name of every external video and
 * returns the distinct names.
 */
package pelnedor.hdvideoplayer.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.HashSet;

/**
 * Loads the names of the folders that hold videos.
 */
public class SqlLoader extends AsyncTaskLoader<HashSet<String>> {

    private SqlLoader(Context context) {
        super(context);
    }

    public static Loader<HashSet<String>> initVideosAlbums(Context context) {
        return new SqlLoader(context);
    }

    @Override
    public HashSet<String> loadInBackground() {
        // A HashSet drops duplicates, so ten videos in one folder give one entry, but it keeps no
        // order.
        HashSet<String> albums = new HashSet<>();
        Cursor c = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.BUCKET_DISPLAY_NAME}, null, null, null);
        // query can return null; the empty set is returned then.
        if (c != null) {
            while (c.moveToNext()) {
                albums.add(c.getString(0));
            }
            c.close();
        }
        return albums;
    }
}
