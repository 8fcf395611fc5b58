/*
 * Checks that RemoteLogger sends each connection and ad log only when that log's switch is on and
 * a server is given. It also checks how MainApplication.isMinimized tracks the app leaving and
 * returning. The log test sets log URLs in Configs, flips the switches in that same JSONObject,
 * and counts the backend's received requests per path. The minimize tests drive activity
 * lifecycles through ActivityController and read the static flag after each step.
 */
package com.ixlatec.usavpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixlatec.usavpn.Activity.MainActivity;
import com.ixlatec.usavpn.Activity.SplashActivity;
import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.Helper.Configs;
import com.ixlatec.usavpn.Helper.RemoteLogger;
import com.ixlatec.usavpn.Model.Server;
import com.ixlatec.usavpn.ui.contact_us.ContactUsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import localbackend.LocalBackend;

public class LogsAndMinimizeTest extends AppTest {
    /**
     * Each index here lines up with PATHS: turning SWITCHES[i] off must silence every path in
     * PATHS[i].
     */
    private static final String[] SWITCHES = {"connectedlogenabled", "connectionfaliedlogenabled", "adLoadedlogenabled",
            "adFailedlogenabled", "adTimeoutlogenabled", "adShowedlogenabled"};
    /**
     * The endpoints each switch governs; the ad request log has no switch of its own and goes with
     * the load log's.
     */
    private static final String[][] PATHS = {{"/log/connect"}, {"/log/fail"}, {"/log/adloaded", "/log/adrequested"},
            {"/log/adfailed"}, {"/log/adtimeout"}, {"/log/adshowed"}};

    /**
     * Sends every connection and ad log for the server and waits until each has finished.
     */
    private static void sendAll(RemoteLogger logger, Server server) {
        // Every call shares one counter, and the wait ends only once all seven have called back,
        // so the assertions do not race requests still in flight. The null-server round needs each
        // call to report back even when it sends nothing, or the count would never reach seven.
        AtomicInteger finished = new AtomicInteger();
        logger.logSuccessfulConnection(server, finished::incrementAndGet);
        logger.logFailedConnection(server, finished::incrementAndGet);
        logger.logAdRequested(server, "unit", finished::incrementAndGet);
        logger.logAdLoaded(server, "unit", finished::incrementAndGet);
        logger.logAdFailed(server, "unit", finished::incrementAndGet);
        logger.logAdTimeout(server, "unit", finished::incrementAndGet);
        logger.logAdShowed(server, "unit", finished::incrementAndGet);
        waitFor(() -> finished.get() == 7);
    }

    @Test
    public void eachLogFollowsItsOwnSwitchAndNeedsAServer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Server server = new Gson().fromJson("{id: '5'}", Server.class);
        // All three URLs are the backend's base plus "/log". The assertions below tell the logs
        // apart by the full path each request reached.
        String url = backend.base() + "/log";
        JSONObject configs = new JSONObject().put("connectionLogUrl", url).put("admobLogUrl", url).put("pingServerUrl", url);
        Configs.getInstance().update(configs);
        RemoteLogger logger = RemoteLogger.getInstance(activity);

        // All switches on (off = -1), then each one off in turn.
        for (int off = -1; off < SWITCHES.length; off++) {
            // The switches are written into the JSONObject already passed to Configs.update, with
            // no second update call. For example, off = 2 sets adLoadedlogenabled to false. Both
            // /log/adloaded and /log/adrequested then expect 0 requests, and every other path
            // expects 1.
            for (int i = 0; i < SWITCHES.length; i++)
                configs.put(SWITCHES[i], i != off);
            // Received requests are cleared each round, so the counts reflect only this round's
            // seven calls.
            backend.clearReceived();
            sendAll(logger, server);
            for (int i = 0; i < PATHS.length; i++) {
                for (String path : PATHS[i]) {
                    String with = off < 0 ? "all on" : SWITCHES[off] + " off";
                    assertEquals(path + " with " + with, i == off ? 0 : 1, backend.received(path).size());
                }
            }
        }
        // The body carries the server's id and the ad unit as strings.
        assertEquals("5", backend.received("/log/adloaded").get(0).body.get("serverId"));
        assertEquals("unit", backend.received("/log/adloaded").get(0).body.get("unitId"));

        // Without a server (no connection started yet), nothing is sent.
        backend.clearReceived();
        sendAll(logger, null);
        assertTrue(backend.received().isEmpty());

        AtomicInteger finished = new AtomicInteger();
        // The ping is sent as a PUT, and the value 42 arrives as the string "42".
        logger.logServerPing(server, 42, finished::incrementAndGet);
        waitFor(() -> finished.get() == 1);
        LocalBackend.Received ping = backend.received("/log/setServerPing").get(0);
        assertEquals("PUT", ping.method);
        assertEquals("5", ping.body.get("serverId"));
        assertEquals("42", ping.body.get("ping"));
    }

    @Test
    public void leavingTheAppDuringTheSplashFinishesItAndTheMainScreenNeverOpens() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Stopping the only screen counts as leaving the app, and the splash also finishes itself.
        splash.pause().stop();
        assertTrue(MainApplication.isMinimized);
        assertTrue(splash.get().isFinishing());

        // The launch still runs to its last step, and stops there.
        waitFor(() -> switcherText(splash.get().getWindow().getDecorView(), R.id.tsText).equals(splash.get().getString(R.string.splash_text_4)));
        // After the last splash text shows, two seconds of looper time pass with no activity
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void onlyLeavingEveryScreenOfTheAppCountsAsMinimized() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The main screen is built from the intent the splash started.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, waitForStarted(MainActivity.class)).setup();
        // Destroying the splash while the main screen is up does not count as minimizing.
        splash.pause().stop().destroy();
        assertFalse(MainApplication.isMinimized);

        // From the drawer to contact us (its row takes the tap): the main screen stops behind it.
        main.get().findViewById(R.id.divContactUs).findViewById(R.id.linearParent).performClick();
        ActivityController<ContactUsActivity> contact = Robolectric.buildActivity(ContactUsActivity.class, waitForStarted(ContactUsActivity.class)).setup();
        // The contact screen resumes before the main screen stops, so a screen of the app is
        // always in front and the flag stays false.
        main.pause().stop();
        assertFalse(MainApplication.isMinimized);

        // Home from the contact screen leaves the app; coming back ends it.
        contact.pause().stop();
        assertTrue(MainApplication.isMinimized);
        contact.start().resume();
        assertFalse(MainApplication.isMinimized);

        // A full-screen ad covering the app does not count as leaving it.
        MainApplication.onBeforeShowingAd();
        contact.pause().stop();
        assertFalse(MainApplication.isMinimized);
    }
}
