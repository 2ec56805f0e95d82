/*
 * Drives the exit screen under Robolectric against an HTTP server on a free local port that
 * answers a fixed app list. setUp points CallAPI.BASE_URL at that server; requests counts each
 * fetch, and status and answer change what the next fetch gets. The tests cover the six-hour
 * cache, a 500 answer, an empty body, and where the tiles and buttons lead.
 */
package pelnedor.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pelnedor.hdvideoplayer.TokanData.CallAPI;
import pelnedor.hdvideoplayer.TokanData.PreferencesUtils;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The exit screen against a local stand-in for the app-list server.
 */
@RunWith(RobolectricTestRunner.class)
public class BackTest {
    /**
     * Two apps in the order Notes then Radio; the grid and click checks rely on that order.
     */
    private static final String APPS = "{\"ac_link\":\"\",\"privacy_link\":\"\",\"data\":["
            + "{\"application_name\":\"Notes\",\"application_link\":\"market://details?id=a.notes\",\"icon\":\"n.png\"},"
            + "{\"application_name\":\"Radio\",\"application_link\":\"market://details?id=a.radio\",\"icon\":\"r.png\"}]}";
    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * volatile because the server thread reads these while the test thread sets them.
     */
    private volatile int status = 200;
    private volatile String answer = APPS;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back for BASE_URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only requests under this path are counted.
        server.createContext("/service/exit_22/" + Glob.appID, exchange -> {
            requests.incrementAndGet();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // A length of 0, as for the empty answer, makes the server use chunked encoding;
            // closing the stream then ends the empty body.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        CallAPI.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/service/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private BackActivity open() {
        return Robolectric.buildActivity(BackActivity.class).setup().get();
    }

    private GridView grid(BackActivity back) {
        return (GridView) back.findViewById(R.id.grid_More_Apps);
    }

    @Test
    public void fetchesOnceThenUsesTheCacheForSixHours() {
        BackActivity back = open();
        Videos.settle(() -> grid(back).getAdapter() != null && grid(back).getChildCount() == 2);
        assertEquals(3, grid(back).getNumColumns());
        assertEquals("Radio", ((TextView) grid(back).getChildAt(1).findViewById(R.id.name)).getText().toString());
        assertEquals(1, requests.get());

        // A second open within the window must fill its grid from the stored copy without a new
        // request.
        BackActivity again = open();
        assertEquals(2, grid(again).getAdapter().getCount());
        assertEquals(1, requests.get());

        // The stored fetch time is set seven hours back, beyond the six hours, so the next open
        // must fetch again.
        String sevenHoursAgo = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 7 * 3600 * 1000L));
        PreferencesUtils.getInstance(back).setPrefString("time_of_get_app_EXIT", sevenHoursAgo);
        open();
        Videos.settle(() -> requests.get() == 2);
    }

    @Test
    public void aServerErrorOrAnEmptyAnswerLeavesTheGridEmpty() throws Exception {
        status = 500;
        BackActivity back = open();
        Videos.settle(() -> requests.get() == 1);
        // The pause gives the background fetch time to post its result; idling the main looper
        // then runs it before the asserts.
        Thread.sleep(200);
        shadowOf(back.getMainLooper()).idle();
        assertNull(grid(back).getAdapter());
        assertFalse(back.isFinishing());

        status = 200;
        // An empty 200 body must also leave the grid without an adapter.
        answer = "";
        BackActivity empty = open();
        Videos.settle(() -> requests.get() == 2);
        Thread.sleep(300);
        // Checked after the pause so that a retry would show up as a third request.
        assertEquals(2, requests.get());
        assertNull(grid(empty).getAdapter());
    }

    @Test
    public void buttonsAndAppsOpenTheirTargets() {
        BackActivity back = open();
        Videos.settle(() -> grid(back).getChildCount() == 2);
        grid(back).getChildAt(0).performClick();
        assertEquals("market://details?id=a.notes", shadowOf(back).getNextStartedActivity().getDataString());

        back.findViewById(R.id.rateus).performClick();
        assertEquals("market://details?id=pelnedor.hdvideoplayer", shadowOf(back).getNextStartedActivity().getDataString());
        // From here intents that nothing resolves throw, so the second rate tap takes the no-store
        // path and shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        back.findViewById(R.id.rateus).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        back.findViewById(R.id.no).performClick();
        Intent home = shadowOf(back).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(back.isFinishing());
    }
}
