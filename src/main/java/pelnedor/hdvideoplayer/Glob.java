/*
 * Holds process-wide static values, including the app name, store and privacy links, the app id
 * used in API paths, and flags. It also provides helpers for checking connectivity and for reading
 * and writing int and boolean settings in preferences named after the package. Other classes read
 * and overwrite the static fields directly; BackActivity replaces acc_link and privacy_link from
 * its payload.
 */
package pelnedor.hdvideoplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Glob
{
    public static String app_name = "HD Video Player";
    public static String app_link = "https://play.google.com/store/apps/details?id=pelnedor.hdvideoplayer";
    public static String acc_link = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static String privacy_link = "http://privacy.example/";
    public static String GCM_link = "http://apps.example/service/storeGCM/app";
    /**
     * BackActivity uses this value to build its request path.
     */
    public static int appID = 834;
    public static int profileppos;
    public static boolean dialog = true;

    /**
     * Unlike BackActivity.isOnline, this check treats a network that is still connecting as
     * offline.
     */
    public static Boolean CheckNet(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNet = cm.getActiveNetworkInfo();
        if(activeNet!=null && activeNet.isConnected())
            return true;
        else
            return false;
    }

    public static boolean getBoolPref(Context context, String key) {

        // Every helper uses the same preferences file, named after the package and private to the
        // app. A missing boolean key reads as false.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    public static void setBoolPref(Context context, String key, boolean value) {

        SharedPreferences preference = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean(key, value);
        // apply writes to disk asynchronously, but the new value is visible to readers at once.
        editor.apply();
    }


    public static void setPref(Context context, String key, int value) {

        SharedPreferences preference = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getPref(Context context, String key) {

        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A missing key reads as 1, not 0.
        return preferences.getInt(key, 1);
    }

}
