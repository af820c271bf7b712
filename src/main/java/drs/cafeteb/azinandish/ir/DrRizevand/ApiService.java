/*
 * Sends an appointment form to the server as JSON and brings back the numeric track code from the
 * reply. registerTurn reads the server URL from resources, runs the blocking post on a new thread,
 * then posts the result to the main looper so the listener runs on the UI thread. post opens an
 * HttpURLConnection, writes the body, reads the whole reply and takes its "track" field. Any I/O,
 * JSON or empty-body failure becomes 0, so callers must treat 0 as failure.
 */
package drs.cafeteb.azinandish.ir.DrRizevand;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.NoSuchElementException;
import java.util.Scanner;

/**
 * Talks to the appointment server, whose address is the turn_server_url setting.
 */
public class ApiService {
    /**
     * Used only to look up turn_server_url when registerTurn runs.
     */
    private final Context context;

    public ApiService(Context context) {
        this.context = context;
    }

    /**
     * Posts the form as JSON off the main thread and hands the track code of the server's answer
     * to the listener on the main thread; 0 when the request fails or the answer holds no code.
     */
    public void registerTurn(final JSONObject form, final OnRegisterTurnComplete listener) {
        // The URL is resolved on the calling thread, before the worker starts.
        final String url = context.getString(R.string.turn_server_url);
        // Bound to the main looper, so the callback lands on the UI thread whichever thread called
        // registerTurn.
        final Handler mainThread = new Handler(Looper.getMainLooper());
        // Network I/O must stay off the main thread, and each call starts its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int track = post(url, form);
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRegister(track);
                    }
                });
            }
        }).start();
    }

    private static int post(String url, JSONObject form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // A timeout raises an IOException, which the catch below turns into 0; a dead server
            // costs at most about 15 s to connect plus 15 s to read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Closing the stream here ends the request body before the response is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // HttpURLConnection throws IOException here for error statuses of 400 and above, so
            // those also end as 0.
            try (InputStream in = connection.getInputStream()) {
                // "\\A" matches only the start of input, so next() returns the whole body as one
                // token; an empty body throws NoSuchElementException.
                String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                // {"track":1001} gives 1001, and a reply with no "track" key, such as
                // {"status":"ok"}, gives 0.
                return new JSONObject(answer).optInt("track", 0);
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException | NoSuchElementException e) {
            return 0;
        }
    }

    /**
     * Receives the track code, 0 on failure, on the main thread.
     */
    public interface OnRegisterTurnComplete {
        void onRegister(int track);
    }
}
