/*
 * Robolectric tests of the main screen's VPN jobs, each launching to MainActivity against the
 * local backend and driving it through taps on the round connect button. They check the state
 * text, the V2ray state reported by VpnServiceImpl, the result and question dialogs, and the
 * connect, disconnect and fail logs the backend receives. Helpers break server configs in the
 * backend data before launch, wait for the connection result dialog, and move the main looper's
 * clock forward with idle(), so the network checker and the forced disconnect fire without real
 * waiting. The state carried between steps is the backend data, the shown-dialog record and
 * VpnServiceImpl's static state.
 */
package com.ixlatec.usavpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.ixlatec.usavpn.Activity.MainActivity;
import com.ixlatec.usavpn.Application.VpnServiceImpl;
import com.ixlatec.usavpn.ui.base.QuestionDialog;
import com.ixlatec.usavpn.ui.main.ConnectionResultDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;

import dev.dev7.lib.v2ray.V2rayController;
import localbackend.LocalBackend;

/**
 * The main screen's VPN jobs, from the launcher against the local backend.
 */
public class VpnJobsTest extends AppTest {
    /**
     * Written as a server's config so that connecting to that server fails.
     */
    private static final String BROKEN_CONFIG = "not a config";

    private static ConnectionResultDialog awaitResult() {
        // If the newest dialog is already a result dialog, it is returned at once, so it may be
        // one shown earlier.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConnectionResultDialog);
        return (ConnectionResultDialog) ShadowDialog.getLatestDialog();
    }

    private static String state(MainActivity main) {
        // The state switcher's current text, which tests compare with the connecting, connected
        // and not_connected strings.
        return switcherText(main.getWindow().getDecorView(), R.id.tsState);
    }

    /**
     * Taps the round button and waits until the connection is verified and its result shown.
     */
    private void connect(MainActivity main) {
        main.findViewById(R.id.imgConnect).performClick();
        // The result is dismissed so that later taps reach the main screen. The state must be
        // connected here, so callers go on from a connected VPN.
        awaitResult().dismiss();
        assertEquals(V2rayController.STATE_CONNECTED, VpnServiceImpl.getCurrentState());
    }

    private void breakServerConfigs(int count) {
        // Changes the backend's data only: the first count servers get BROKEN_CONFIG, which the
        // app sees when it next loads the server list, so call this before launchToMain. A count
        // above the number of servers throws from JsonArray.get.
        JsonArray servers = backend.data().getAsJsonArray("servers");
        for (int i = 0; i < count; i++)
            servers.get(i).getAsJsonObject().addProperty("config", BROKEN_CONFIG);
    }

    private static void idle(Duration duration) {
        // idleFor moves the main looper's fake clock forward by duration, running every task that
        // falls due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void connectShowsTheConnectedScreenAndItsResult() {
        MainActivity main = launchToMain();
        // The first connect asks for the system's VPN consent, and goes on once it is given.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.SETTINGS"));
        main.findViewById(R.id.imgConnect).performClick();
        // The non-null prepare result makes the app start the consent intent for result. The
        // prepare result is cleared before RESULT_OK is delivered, so the next prepare reports
        // consent as given.
        Intent consent = shadowOf(main).getNextStartedActivityForResult().intent;
        ShadowVpnService.setPrepareResult(null);
        shadowOf(main).receiveResult(consent, Activity.RESULT_OK, null);
        assertEquals(main.getString(R.string.connecting), state(main));

        Dialog result = awaitResult();
        // The IP is filled in after the dialog appears, so the test waits until it reads
        // 127.0.0.1.
        waitFor(() -> text(result.getWindow().getDecorView(), R.id.txtIp).equals("127.0.0.1"));
        View dialog = result.getWindow().getDecorView();
        assertEquals(main.getString(R.string.connected), state(main));
        assertEquals(100, ((com.google.android.material.progressindicator.CircularProgressIndicator) main.findViewById(R.id.progressConnect)).getProgress());
        assertEquals(V2rayController.STATE_CONNECTED, VpnServiceImpl.getCurrentState());
        assertEquals("#1", text(dialog, R.id.txtCity));
        assertEquals("United States", text(dialog, R.id.txtCountry));
        assertTrue(text(dialog, R.id.txtPing).matches("Ping \\d+ ms"));
        // The connect log may arrive after the screen updates, so the test waits for exactly one
        // request before reading its serverId, which is 1 for the first server.
        waitFor(() -> backend.received("/log/connect").size() == 1);
        assertEquals("1", backend.received("/log/connect").get(0).body.get("serverId"));
    }

    @Test
    public void disconnectAsksFirstAndOnlyYesDisconnects() {
        MainActivity main = launchToMain();
        connect(main);

        main.findViewById(R.id.imgConnect).performClick();
        QuestionDialog question = (QuestionDialog) ShadowDialog.getLatestDialog();
        // No keeps the VPN up. A second of idling gives any posted work the chance to run before
        // the state is checked.
        question.findViewById(R.id.btnNegative).performClick();
        idle(Duration.ofSeconds(1));
        assertEquals(V2rayController.STATE_CONNECTED, VpnServiceImpl.getCurrentState());
        assertEquals(main.getString(R.string.connected), state(main));

        main.findViewById(R.id.imgConnect).performClick();
        // Yes disconnects: a result dialog with the not-connected title follows, and one
        // disconnect log names server 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        ConnectionResultDialog result = awaitResult();
        assertEquals(main.getString(R.string.connection_result_not_connected_state_title), text(result.getWindow().getDecorView(), R.id.txtState));
        assertEquals(V2rayController.STATE_DISCONNECTED, VpnServiceImpl.getCurrentState());
        assertEquals(main.getString(R.string.not_connected), state(main));
        waitFor(() -> backend.received("/log/disconnect").size() == 1);
        assertEquals("1", backend.received("/log/disconnect").get(0).body.get("serverId"));
    }

    @Test
    public void aTapWhileConnectingCancelsAndNothingConnectsLater() {
        MainActivity main = launchToMain();
        main.findViewById(R.id.imgConnect).performClick();
        // The first tap returns with the service already connecting, so the second tap lands in
        // that state.
        assertEquals(V2rayController.STATE_CONNECTING, VpnServiceImpl.getCurrentState());

        main.findViewById(R.id.imgConnect).performClick();
        // The cancel takes effect at once. The result dialog still appears, and five more seconds
        // of idling must bring neither a late connection nor a connect log.
        assertEquals(V2rayController.STATE_DISCONNECTED, VpnServiceImpl.getCurrentState());
        awaitResult();
        idle(Duration.ofSeconds(5));
        assertEquals(V2rayController.STATE_DISCONNECTED, VpnServiceImpl.getCurrentState());
        assertEquals(main.getString(R.string.not_connected), state(main));
        assertTrue(backend.received("/log/connect").isEmpty());
    }

    @Test
    public void aServerThatDoesNotConnectIsReportedAndTheNextOneConnects() {
        // Only server 1 is broken, so the connect falls over to server 2: one fail log for 1 and
        // one connect log for 2.
        breakServerConfigs(1);
        MainActivity main = launchToMain();
        connect(main);

        assertEquals("2", VpnServiceImpl.selectedServer.getId());
        waitFor(() -> backend.received("/log/fail").size() == 1 && backend.received("/log/connect").size() == 1);
        assertEquals("1", backend.received("/log/fail").get(0).body.get("serverId"));
        assertEquals("2", backend.received("/log/connect").get(0).body.get("serverId"));
    }

    @Test
    public void whenEveryServerFailsFreshServersAreLoadedAndTried() {
        breakServerConfigs(4);
        MainActivity main = launchToMain();
        // The app holds the broken list; the backend now has a working server for the reload.
        backend.data().getAsJsonArray("servers").get(2).getAsJsonObject()
                .addProperty("config", "{\"outbounds\":[{\"protocol\":\"vless\"}]}");
        // The tap first fails all four servers of the list held since launch, then shows the
        // "Loading fresh servers..." dialog and tries the reloaded list. There servers 1 and 2
        // still fail and 3 connects, giving 4 + 2 = 6 fail logs.
        main.findViewById(R.id.imgConnect).performClick();

        awaitResult();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.findViewById(R.id.txtTitleStart) != null
                && text(dialog.getWindow().getDecorView(), R.id.txtTitleStart).equals("Loading fresh servers...")));
        assertEquals("3", VpnServiceImpl.selectedServer.getId());
        assertEquals(main.getString(R.string.connected), state(main));
        waitFor(() -> backend.received("/log/fail").size() == 6);
    }

    @Test
    public void whenTheReloadFailsTheServiceIsReportedUnavailable() {
        breakServerConfigs(4);
        MainActivity main = launchToMain();
        // The servers endpoint goes down after launch, so the reload after the four failures gets
        // nothing. The app then shows the service-unavailable alert and stays not connected.
        backend.setServersMode(LocalBackend.Mode.DOWN);
        main.findViewById(R.id.imgConnect).performClick();

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(main.getString(R.string.servicenotavailable_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(main.getString(R.string.not_connected), state(main));
    }

    @Test
    public void theNetworkCheckerStopsTheVpnWhenTheNetworkIsGone() {
        backend.setConfig("disconnectCheckerEnabled", true);
        MainActivity main = launchToMain();
        connect(main);

        // Six seconds with a network leave the VPN up. Clearing the active network info then makes
        // the checker stop it within five seconds, toast vpn_disconnected and send a disconnect
        // log.
        idle(Duration.ofSeconds(6));
        assertEquals(V2rayController.STATE_CONNECTED, VpnServiceImpl.getCurrentState());
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        idle(Duration.ofSeconds(5));
        assertEquals(V2rayController.STATE_DISCONNECTED, VpnServiceImpl.getCurrentState());
        assertEquals(main.getString(R.string.vpn_disconnected), ShadowToast.getTextOfLatestToast());
        waitFor(() -> backend.received("/log/disconnect").size() == 1);
    }

    @Test
    public void forceDisconnectStopsTheVpnAfterItsInterval() {
        backend.setConfig("forceDisconnectEnabled", true);
        // With an interval of 60000 ms, the VPN is still up after 50 s of idling and stopped once
        // 10 s more pass, at 60 s.
        backend.setConfig("forceDisconnectInterval", 60000);
        MainActivity main = launchToMain();
        connect(main);

        idle(Duration.ofSeconds(50));
        assertEquals(V2rayController.STATE_CONNECTED, VpnServiceImpl.getCurrentState());
        idle(Duration.ofSeconds(10));
        assertEquals(V2rayController.STATE_DISCONNECTED, VpnServiceImpl.getCurrentState());
        assertEquals(main.getString(R.string.vpn_disconnected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aManualDisconnectEndsBothTimers() {
        backend.setConfig("disconnectCheckerEnabled", true);
        backend.setConfig("forceDisconnectEnabled", true);
        backend.setConfig("forceDisconnectInterval", 60000);
        MainActivity main = launchToMain();
        connect(main);

        main.findViewById(R.id.imgConnect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        awaitResult();
        // Toasts are cleared first, so a null latest toast after two minutes shows that neither
        // the checker nor the forced disconnect fired after the manual disconnect. Two minutes is
        // well past the 60 s interval.
        ShadowToast.reset();
        idle(Duration.ofMinutes(2));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withTheAdVpnTheSplashUsesTheAdServerAndATapMovesToARealServer() {
        backend.setConfig("adVpnEnabled", true);
        MainActivity main = launchToMain();
        // With adVpnEnabled the launch already connects to ad server 9 while the screen still says
        // not connected. A tap moves to type 0 server 1, and the backend logs connects for 9 and
        // then for 1.
        assertEquals("9", VpnServiceImpl.selectedServer.getId());
        assertEquals(V2rayController.STATE_CONNECTED, VpnServiceImpl.getCurrentState());
        assertEquals(main.getString(R.string.not_connected), state(main));

        connect(main);
        assertEquals(0, VpnServiceImpl.selectedServer.getType());
        waitFor(() -> backend.received("/log/connect").size() == 2);
        assertEquals("9", backend.received("/log/connect").get(0).body.get("serverId"));
        assertEquals("1", backend.received("/log/connect").get(1).body.get("serverId"));
    }

    @Test
    public void backTwiceWithinASecondLeaves() {
        MainActivity main = launchToMain();
        // The first back press only toasts. After 1100 ms, past the one-second window, the next
        // press counts as a first press again, and only the third press, inside the window,
        // finishes the activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.ea_double_back_btn), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        idle(Duration.ofMillis(1100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
