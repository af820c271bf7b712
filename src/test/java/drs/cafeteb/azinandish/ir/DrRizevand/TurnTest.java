/*
 * Robolectric tests of the Turn booking form against a local TurnServer. Each test gets a fresh
 * Turn, and tests that need replies start the server on the port in turn_server_url; stopServer
 * shuts it down afterwards. Because ApiService answers on a worker thread and posts to the main
 * looper, register() clicks and then polls the looper until the button returns. The tests cover a
 * full booking with the JSON fields sent, the track code handed to ShowQuestionTrackCode,
 * required-field errors and a booking with no server.
 */
package drs.cafeteb.azinandish.ir.DrRizevand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import drs.cafeteb.azinandish.ir.DrRizevand.view.ShowQuestionTrackCode;
import drs.cafeteb.azinandish.ir.DrRizevand.view.Turn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import stubs.TurnServer;

@RunWith(RobolectricTestRunner.class)
public class TurnTest {
    /**
     * Stays null in tests that never start a server, hence the check in stopServer.
     */
    private TurnServer server;
    private Turn turn;

    @Before
    public void openForm() {
        // Built before every test, so no input carries over between tests.
        turn = Robolectric.buildActivity(Turn.class).setup().get();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the stand-in where the turn_server_url setting points. */
    private void startServer() throws Exception {
        // The URL must name its port explicitly, since getPort returns -1 otherwise.
        server = new TurnServer(new URL(turn.getString(R.string.turn_server_url)).getPort());
    }

    private EditText field(int id) {
        return turn.findViewById(id);
    }

    private void fillRequired() {
        field(R.id.text_fullName).setText("Sara Ahmadi");
        field(R.id.text_mobileNumber).setText("09120000000");
        field(R.id.text_city).setText("Shiraz");
    }

    /** Taps register and waits for the answer, which brings the button back. */
    private void register() throws InterruptedException {
        View button = turn.findViewById(R.id.button_register);
        button.performClick();
        // The 20 s deadline is longer than ApiService's 15 s timeouts, so a failing request can
        // still finish before the loop gives up.
        long deadline = System.currentTimeMillis() + 20000;
        while (button.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            // Sleeping lets the worker thread progress, and idle() then runs any callback it
            // posted to the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, button.getVisibility());
        // Once the answer is handled the progress bar must be gone again.
        assertEquals(View.GONE, turn.findViewById(R.id.simpleProgressBar).getVisibility());
    }

    @Test
    public void bookingSendsTheFormAndShowsTheTrackCode() throws Exception {
        startServer();
        fillRequired();
        field(R.id.text_email).setText("sara@example.org");
        field(R.id.text_desc).setText("Back pain");
        ((RadioButton) turn.findViewById(R.id.female_radio)).setChecked(true);
        register();

        // The server keeps bodies oldest first and numbers its answers from 1001, so the first
        // booking is index 0 and code 1001.
        JSONObject sent = new JSONObject(server.registrations.get(0));
        assertEquals("Sara Ahmadi", sent.getString("full_name"));
        // Female is sent as "2" and male as "1", both as strings.
        assertEquals("2", sent.getString("gender"));
        assertEquals("09120000000", sent.getString("mobile_number"));
        assertEquals("sara@example.org", sent.getString("email"));
        assertEquals("Shiraz", sent.getString("city"));
        assertEquals("Back pain", sent.getString("description"));
        // user_id is never typed by the test, so Turn is expected to add 100 itself.
        assertEquals(100, sent.getInt("user_id"));

        Intent shown = shadowOf(turn).getNextStartedActivity();
        assertEquals(ShowQuestionTrackCode.class.getName(), shown.getComponent().getClassName());
        // The server answers a JSON number and ApiService returns an int, so Turn must pass the
        // code on as the String "1001".
        assertEquals("1001", shown.getStringExtra("TrackCode"));
        // After a successful booking all five text fields are cleared.
        for (int id : new int[]{R.id.text_fullName, R.id.text_mobileNumber, R.id.text_email, R.id.text_city, R.id.text_desc}) {
            assertEquals("", field(id).getText().toString());
        }

        // Second booking on the same server: body index 1, code 1001 + 2 - 1 = 1002.
        fillRequired();
        ((RadioButton) turn.findViewById(R.id.male_radio)).setChecked(true);
        register();
        assertEquals("1", new JSONObject(server.registrations.get(1)).getString("gender"));
        assertEquals("1002", shadowOf(turn).getNextStartedActivity().getStringExtra("TrackCode"));
    }

    @Test
    public void trackCodeScreenShowsItsCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowQuestionTrackCode.class)
                .putExtra("TrackCode", "1001");
        ShowQuestionTrackCode screen = Robolectric.buildActivity(ShowQuestionTrackCode.class, intent).setup().get();
        assertEquals("1001", ((TextView) screen.findViewById(R.id.text_track_code)).getText().toString());
    }

    @Test
    public void emptyRequiredFieldsSendNothing() throws Exception {
        startServer();
        turn.findViewById(R.id.button_register).performClick();
        // Each empty required field gets an error.
        assertNotNull(field(R.id.text_fullName).getError());
        assertNotNull(field(R.id.text_mobileNumber).getError());
        assertNotNull(field(R.id.text_city).getError());
        // Email is optional, so it gets no error.
        assertNull(field(R.id.text_email).getError());
        // The toast text is compared verbatim with the app's Persian message.
        assertEquals("لطفا موارد ضروری را وارد نمایید", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, turn.findViewById(R.id.button_register).getVisibility());
        // The pause and idle give any stray background request time to reach the server before
        // checking that none arrived.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.registrations.isEmpty());
        assertNull(shadowOf(turn).getNextStartedActivity());
    }

    @Test
    public void noAnswerAsksToTryAgain() throws Exception {
        // With no server started the connection fails and post returns 0, so Turn shows a retry
        // toast and keeps the typed input.
        fillRequired();
        register();
        assertEquals("ثبت انجام نشد دوباره سعی کنید", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(turn).getNextStartedActivity());
        assertEquals("Sara Ahmadi", field(R.id.text_fullName).getText().toString());
    }
}
