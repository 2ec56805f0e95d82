/*
 * Wraps the package-named private preferences file for string values; getInstance builds a fresh
 * wrapper on every call, so callers share nothing but the file itself.
 */
package pelnedor.hdvideoplayer.TokanData;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String preferences in the package-named file that Glob uses.
 */
public class PreferencesUtils {
    private final SharedPreferences mPreferences;

    private PreferencesUtils(Context context) {
        mPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static PreferencesUtils getInstance(Context context) {
        return new PreferencesUtils(context);
    }

    /**
     * An absent key reads as "".
     */
    public String getPrefString(String key) {
        return mPreferences.getString(key, "");
    }

    public void setPrefString(String key, String value) {
        // apply() writes to disk in the background; a read right after already sees the new value
        // in memory.
        mPreferences.edit().putString(key, value).apply();
    }
}
