/*
 * Shows an exit screen that asks whether to leave and fills a three-column grid with other apps
 * read from a JSON payload kept in preferences. On create, setAppInList compares the stored fetch
 * time with now. Under six hours it renders the cached payload; otherwise it fetches a fresh one
 * when online. A fetch runs on a new thread, stores the body and the time, then calls setAppInList
 * again, which now falls in the cache window and renders. showMoreApps also fetches when nothing
 * is cached, unless a fetch already succeeded in this activity.
 */
package pelnedor.hdvideoplayer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import pelnedor.hdvideoplayer.TokanData.CallAPI;
import pelnedor.hdvideoplayer.TokanData.PreferencesUtils;
import pelnedor.hdvideoplayer.adapter.AppList_Adapter_splash1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so these lists outlive the activity; showMoreApps clears and refills them before
     * building the adapter over them.
     */
    public static ArrayList<String> mResults = new ArrayList<String>();
    public static ArrayList<String> listIcon = new ArrayList<>();
    public static ArrayList<String> listName = new ArrayList<>();
    public static ArrayList<String> listUrl = new ArrayList<>();
    public TextView yes, rateus, no;
    RecyclerView grid_More_Apps;
    private PreferencesUtils pref;
    private long diffMills = 0;
    private boolean dataAvailable = false;
    private int totalHours;
    /**
     * Set only when a fetch succeeds, and read by showMoreApps to decide whether an empty payload
     * may trigger a fetch.
     */
    private boolean isAlreadyCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        pref = PreferencesUtils.getInstance(this);
        bind();

        // Runs after bind, so the grid already has its layout manager when an adapter is set.
        setAppInList();

    }

    private void bind() {
        yes = findViewById(R.id.yes);
        yes.setOnClickListener(this);
        rateus = findViewById(R.id.rateus);
        rateus.setOnClickListener(this);
        no = findViewById(R.id.no);
        no.setOnClickListener(this);
        grid_More_Apps = findViewById(R.id.grid_More_Apps);
        // Three columns, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        grid_More_Apps.setLayoutManager(manager);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yes:
                // Ends the whole process at once instead of finishing this activity.
                System.exit(0);
                break;
            case R.id.rateus:
                final Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the store page in a new task that replaces any existing task.
                rateAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                try {
                    startActivity(rateAppIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.no:
                // Returns to HomeActivity and finishes this screen, so Back from there does not
                // come back here.
                Intent i = new Intent(BackActivity.this, HomeActivity.class);
                startActivity(i);
                finish();

                break;
        }
    }

    private void setAppInList() {
        Calendar c = Calendar.getInstance();
        // This pattern must match the one setTimeForApp uses to write the stored value.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String nowDate = df.format(c.getTime());

        String compareDatestr = pref.getPrefString("time_of_get_app_EXIT");

        Date d1;
        Date d2;
        try {
            d1 = df.parse(nowDate);
            d2 = df.parse(compareDatestr);
            // Whole hours, truncated. A stored 10:00:00 and a current 15:59:59 give 5, so the
            // cache is used; at 16:00:00 the result is 6 and a fetch starts if online.
            totalHours = (int) ((d1.getTime() - d2.getTime()) / (60 * 60 * 1000));
        } catch (Exception e) {
            // A missing or unparseable stored time lands here. A value of 0 hours falls in the
            // cache window, and showMoreApps then fetches on its own if no payload is stored.
            e.printStackTrace();
            totalHours = 0;
        }
        // use the cached list for up to 6 hours before fetching again
        if (totalHours >= 0 && totalHours < 6) {
            showMoreApps();
        } else {
            // A negative count, when the clock is earlier than the stored time, also reaches this
            // branch. When offline, the stale payload is shown instead.
            if (isOnline()) callApiForApplist();
            else showMoreApps();
        }

    }

    private void showMoreApps() {
        // The payload is read as optional ac_link and privacy_link strings plus a data array of
        // objects with application_name, application_link and icon.
        String json = pref.getPrefString("exit_json");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                    // Non-empty links override the defaults in Glob for the rest of the process.
                    Glob.acc_link = jsonObject.optString("ac_link");
                }
                if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                    Glob.privacy_link = jsonObject.optString("privacy_link");
                }
                // A missing data array throws here and is caught below, which leaves the grid
                // empty without a fetch.
                final JSONArray apps = jsonObject.getJSONArray("data");

                if (apps.length() != 0) {
                    dataAvailable = true;

                    // Cleared only when new rows exist, so an empty array leaves the earlier
                    // contents in place.
                    listIcon.clear();
                    listName.clear();
                    listUrl.clear();

                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject details = apps.getJSONObject(i);

                        String appName = details.getString("application_name");
                        String appLink = details.getString("application_link");
                        String appIcon = details.getString("icon");

                        System.out.println("photo_name -" + appName);
                        System.out.println("photo_link -" + appLink);
                        System.out.println("photo_icon -" + appIcon);
                        Log.e(" data ", "photo_name -" + appName);
                        Log.e(" data ", "photo_link -" + appLink);
                        Log.e(" data ", "photo_icon -" + appIcon);

                        // The icon field is a file name joined to a fixed image base path.
                        listIcon.add("http://apps.example/images/" + appIcon);
                        listName.add(appName);
                        listUrl.add(appLink);

                    }
                    final AppList_Adapter_splash1 adapterApp = new AppList_Adapter_splash1(this, listUrl, listIcon, listName);
                    // setAppInList can run from the fetch callback, so the adapter is set on the
                    // UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            grid_More_Apps.setAdapter(adapterApp);
                        }
                    });

                } else {
                    // After a successful fetch in this activity, an empty list or body is not
                    // fetched again. Otherwise success, then setAppInList, then an empty list would
                    // repeat without end.
                    if (!isAlreadyCall)
                        callApiForApplist();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Nothing is cached yet, so a fetch starts, unless one already succeeded here.
            if (!isAlreadyCall)
                callApiForApplist();
        }
    }

    /**
     * Stores the current time in the pattern setAppInList parses, which restarts the six-hour
     * window.
     */
    void setTimeForApp() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        pref.setPrefString("time_of_get_app_EXIT", formattedDate);
    }

    /**
     * True while a network is connected or still connecting; with no active network the result is
     * false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    private void callApiForApplist() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Requests the path exit_22/ plus appID, for example exit_22/834 with the value in
                // Glob. Each call starts a new thread.
                CallAPI.callGet("", "exit_22" + "/" + Glob.appID, false, new CallAPI.ResultCallBack() {
                    @Override
                    public void onSuccess(int code, String message) {
                        // Set before re-running setAppInList, so an empty payload does not start
                        // another fetch.
                        isAlreadyCall = true;
                        System.out.println("Response-" + message);
                        System.out.println("Code-" + code);
                        pref.setPrefString("exit_json", message);
                        // The time must be stored before the re-run, so that it computes 0 hours
                        // and renders the new payload.
                        setTimeForApp();

                        setAppInList();

                    }

                    // Failure and cancellation are ignored, so nothing is retried until
                    // setAppInList runs again on a later create.
                    @Override
                    public void onFailure(int code, String message) {

                    }

                    @Override
                    public void onCancelled() {

                    }
                });
            }
        }).start();
    }


    /**
     * Back is ignored, so this screen is left only through its buttons.
     */
    @Override
    public void onBackPressed() {

    }
}
