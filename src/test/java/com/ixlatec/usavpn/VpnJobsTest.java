package com.ixlatec.usavpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixlatec.usavpn.Activity.MainActivity;
import com.ixlatec.usavpn.Application.VpnServiceImpl;
import com.ixlatec.usavpn.ui.main.ConnectionResultDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import dev.dev7.lib.v2ray.V2rayController;

public class VpnJobsTest extends AppTest {
    /**
     * Waits for the connection result dialog.
     */
    private static ConnectionResultDialog awaitResult() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConnectionResultDialog);
        return (ConnectionResultDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void connectShowsTheConnectedScreenAndItsResult() {
        MainActivity main = launchToMain();
        View screen = main.getWindow().getDecorView();
        // The first connect asks for the system's VPN consent, and goes on once it is given.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.SETTINGS"));
        main.findViewById(R.id.imgConnect).performClick();
        Intent consent = shadowOf(main).getNextStartedActivityForResult().intent;
        ShadowVpnService.setPrepareResult(null);
        shadowOf(main).receiveResult(consent, Activity.RESULT_OK, null);
        assertEquals(main.getString(R.string.connecting), switcherText(screen, R.id.tsState));

        Dialog result = awaitResult();
        waitFor(() -> text(result.getWindow().getDecorView(), R.id.txtIp).equals("127.0.0.1"));
        View dialog = result.getWindow().getDecorView();
        assertEquals(main.getString(R.string.connected), switcherText(screen, R.id.tsState));
        assertEquals(V2rayController.STATE_CONNECTED, VpnServiceImpl.getCurrentState());
        assertEquals("#1", text(dialog, R.id.txtCity));
        assertEquals("United States", text(dialog, R.id.txtCountry));
        assertTrue(text(dialog, R.id.txtPing).matches("Ping \\d+ ms"));
        waitFor(() -> backend.received("/log/connect").size() == 1);
        assertEquals("1", backend.received("/log/connect").get(0).body.get("serverId"));
    }
}
