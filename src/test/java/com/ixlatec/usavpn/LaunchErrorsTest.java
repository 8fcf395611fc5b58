/*
 * Launches the splash under failure conditions and checks which dialog appears and how its buttons
 * resume the launch. The conditions are no network, an unreadable or down server list, missing URL
 * data, an empty server list, and another VPN that still needs consent. Each test changes the
 * connectivity shadow, the VpnService shadow or the local backend before building SplashActivity.
 * It then waits for a dialog, or for MainActivity or SplashActivity to start. Some tests change
 * the backend's state mid-launch, so the order of setting a mode and tapping a button matters.
 */
package com.ixlatec.usavpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlatec.usavpn.Activity.MainActivity;
import com.ixlatec.usavpn.Activity.SplashActivity;
import com.ixlatec.usavpn.Application.DataManager;
import com.ixlatec.usavpn.Helper.Configs;
import com.ixlatec.usavpn.ui.splash.NoInternetDialog;
import com.ixlatec.usavpn.ui.splash.ServiceErrorDialog;
import com.ixlatec.usavpn.ui.splash.SplashDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVpnService;

import localbackend.LocalBackend;

public class LaunchErrorsTest extends AppTest {
    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Taps the dialog's button (top or bottom) that reads the given text.
     */
    private static void tap(Dialog dialog, int label) {
        for (int id : new int[]{R.id.btnTop, R.id.btnBottom}) {
            TextView button = dialog.findViewById(id);
            // Buttons are matched by their shown text, not by their slot, so the helper works
            // whichever of the top or bottom buttons carries the label.
            if (button.getText().toString().equals(RuntimeEnvironment.getApplication().getString(label))) {
                button.performClick();
                return;
            }
        }
        // When neither button matches, the test fails with the expected label instead of silently
        // clicking nothing.
        throw new AssertionError("no button reads " + RuntimeEnvironment.getApplication().getString(label));
    }

    @Test
    public void withoutANetworkTheLaunchWaitsOnItsDialogAndItsRetryGoesOnOnceTheNetworkIsBack() {
        ShadowConnectivityManager network = shadowOf(connectivity());
        // The default active network is kept here so it can be put back before the retry.
        NetworkInfo active = connectivity().getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoInternetDialog && dialog.isShowing());

        // The network is restored before the tap, because the retry is expected to go on at once
        // and reach the main screen.
        network.setActiveNetworkInfo(active);
        tap(dialog, R.string.nointernt_positive_text);
        assertFalse(dialog.isShowing());
        waitForStarted(MainActivity.class);
    }

    @Test
    public void anUnreadableAnswerOffersARetryAndABackendDownFallsBackToTheShippedList() {
        backend.setServersMode(LocalBackend.Mode.UNREADABLE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ServiceErrorDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // "Try again" asks again, and finds the backend down: the list from res/raw is used.
        backend.setServersMode(LocalBackend.Mode.DOWN);
        tap(dialog, R.string.nointernt_positive_text);
        waitForStarted(MainActivity.class);
        // Five is the size the shipped list is expected to have, which shows the backend's list
        // was not used.
        assertEquals(5, DataManager.Servers.size());
        // The shipped settings carry no privacy link; the backend's do.
        assertEquals("", Configs.getInstance().getPrivacyUrl());

        // Having fallen back, the splash does not start loading again.
        backend.setServersMode(LocalBackend.Mode.NORMAL);
        // The wait is measured by wall clock. For 1.5 seconds the backend answers normally, and
        // the privacy URL staying empty shows that nothing was loaded from it.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("", Configs.getInstance().getPrivacyUrl());
    }

    @Test
    public void unreadableUrlDataIsAskedForAgainAloneAndAFailedIpLookupIsPassedBy() {
        JsonObject urlData;
        // Both edits take the lock of the backend's data object: this removal and the restore
        // further down.
        synchronized (backend.data()) {
            urlData = backend.data().remove("urlData").getAsJsonObject();
        }
        // The removed urlData is edited to list only a {base}/gone check URL before it is
        // restored. The restored launch therefore still has a failing check to pass by.
        urlData.add("checkNetUrls", JsonParser.parseString("['{base}/gone']"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        // With urlData missing, nothing starts within 1.5 seconds. Restoring that entry alone is
        // then enough for the launch to reach MainActivity, so the splash keeps asking for it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        synchronized (backend.data()) {
            backend.data().add("urlData", urlData);
        }
        waitForStarted(MainActivity.class);
    }

    @Test
    public void anEmptyServerListShowsTheInvalidServerDialogWhichRestartsTheApp() {
        // Replacing the servers entry with an empty array makes the server list that the launch
        // reads empty.
        backend.data().add("servers", new JsonArray());
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invalidserver_message), shadowOf(dialog).getMessage().toString());

        // The positive button is expected to start SplashActivity again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForStarted(SplashActivity.class);
    }

    @Test
    public void anotherVpnWithoutConsentShowsTheOtherVpnDialogWhichAsksForIt() {
        // Registers a connected network of type TYPE_VPN, so the splash finds another VPN active.
        shadowOf(connectivity()).addNetwork(ShadowNetwork.newInstance(7), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        // A non-null prepare result means VpnService.prepare reports that consent is still needed.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.SETTINGS"));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Idling the main looper lets the splash finish its checks and show its dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SplashDialog && dialog.isShowing());

        // "Disconnect" asks for the consent; once given, the launch goes on.
        tap(dialog, R.string.other_vpn_disconnect);
        Intent consent = shadowOf(splash.get()).getNextStartedActivityForResult().intent;
        // Consent is now treated as given. prepare returns null, and the RESULT_OK delivered for
        // the consent intent lets the launch continue.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(splash.get()).receiveResult(consent, Activity.RESULT_OK, null);
        waitForStarted(MainActivity.class);
    }
}
