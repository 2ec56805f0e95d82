package pelnedor.hdvideoplayer.TokanData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking GET requests to the app-list service; call it off the UI thread.
 */
public class CallAPI {
    /**
     * Where the service answers; every path is appended to it.
     */
    public static String BASE_URL = "http://apps.example/service/";

    public interface ResultCallBack {
        void onSuccess(int code, String message);

        void onFailure(int code, String message);

        void onCancelled();
    }

    /**
     * GETs BASE_URL + path, sending token as the Authorization header when isAuth is set. A 2xx
     * answer goes to onSuccess with its body; any other answer, or an I/O error (code -1), to
     * onFailure.
     */
    public static void callGet(String token, String path, boolean isAuth, ResultCallBack callBack) {
        // Stays -1 when openConnection or getResponseCode throws, so onFailure then receives -1.
        int code = -1;
        HttpURLConnection connection = null;
        try {
            // No separator is added, and BASE_URL ends in a slash, so path is given without a
            // leading one.
            connection = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
            if (isAuth) {
                connection.setRequestProperty("Authorization", token);
            }
            code = connection.getResponseCode();
            // Integer division: every code from 200 to 299 gives 2.
            if (code / 100 == 2) {
                // The whole body is read into memory first. Both callbacks run on the calling
                // thread, before this method returns.
                callBack.onSuccess(code, read(connection.getInputStream()));
            } else {
                callBack.onFailure(code, connection.getResponseMessage());
            }
        } catch (IOException e) {
            callBack.onFailure(code, e.toString());
        } finally {
            if (connection != null) {
                // Runs after either callback has returned, or after an exception, so the
                // connection is always released.
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // Decoded as UTF-8, whatever charset the server declares.
        return out.toString("UTF-8");
    }
}
