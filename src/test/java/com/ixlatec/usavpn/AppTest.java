/*
 * Serves as the base for the Robolectric tests. Before each test it resets the app's static state
 * and the ad and VPN test switches, then starts a fresh local backend, which it stops afterwards.
 * The helpers step the main looper while background request threads run, capture the activity
 * starts the app requests, and read the texts on screen.
 */
package com.ixlatec.usavpn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ixlatec.usavpn.Activity.MainActivity;
import com.ixlatec.usavpn.Activity.SplashActivity;
import com.ixlatec.usavpn.Application.DataManager;
import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.Application.VpnServiceImpl;
import com.ixlatec.usavpn.Helper.AdHelper;
import com.ixlatec.usavpn.Helper.RemoteLogger;
import com.ixlatec.usavpn.Helper.UIHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import dev.dev7.lib.v2ray.V2rayController;
import localbackend.LocalBackend;

/**
 * Runs the app in Robolectric against the local backend (stubs/localbackend), from a clean state
 * as a new process would have it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected LocalBackend backend;

    @Before
    public void startBackend() throws Exception {
        // Static fields outlive a test within one process, so each is reset here. A field left out
        // would carry state from the previous test into the next.
        DataManager.Servers = null;
        DataManager.contact_us = null;
        DataManager.Server_ID = null;
        MainApplication.lastLaunchedActivity = null;
        MainApplication.Country = "";
        MainApplication.lastConnectedServer = null;
        MainApplication.isMinimized = false;
        // Both ad-server disconnect hooks are called to clear any ad VPN state a prior test left.
        MainApplication.onDisconnectedFromAdServer();
        MainApplication.onDisconnectedFromAdServerForDisconnecting();
        VpnServiceImpl.DestroyService();
        VpnServiceImpl.stopCheckNetworkTime();
        VpnServiceImpl.Server_ID = "";
        VpnServiceImpl.selectedServer = null;
        // Stops any VPN still running from an earlier test.
        V2rayController.StopV2ray(RuntimeEnvironment.getApplication());
        MainActivity.Server_ID = "";
        UIHelper.connected = false;
        UIHelper.canceled = false;
        AdHelper.instance = null;
        // Both interstitial switches start off, so each test opts in to fill or show failure.
        InterstitialAd.setFillForTests(false);
        InterstitialAd.setShowFailsForTests(false);
        // The user gave the app VPN consent on an earlier run.
        ShadowVpnService.setPrepareResult(null);
        // The remote logger's singleton field is private, so it is nulled through reflection like
        // the public statics above.
        Field logger = RemoteLogger.class.getDeclaredField("instance");
        logger.setAccessible(true);
        logger.set(null, null);
        backend = LocalBackend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Runs the main looper and lets the app's request threads work until the condition holds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // The loop runs at most about 2000 rounds. Each round advances the looper clock by 10 ms
        // and sleeps 5 ms of real time so background threads can progress. That allows roughly 20
        // simulated and at least 10 real seconds before it fails.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i > 2000)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The next activity the app starts, once it has started one of that class.
     */
    protected static Intent waitForStarted(Class<?> activityClass) {
        // A one-element array lets the lambda keep the intent it finds.
        Intent[] started = {null};
        waitFor(() -> {
            // Each poll takes one intent off the recorded queue, so starts of other activity
            // classes are discarded on the way.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(activityClass.getName()))
                started[0] = intent;
            return started[0] != null;
        });
        return started[0];
    }

    /**
     * Launches the app from its launcher and follows it to the main screen.
     */
    protected MainActivity launchToMain() {
        // The splash is only set up. The main activity is built separately from the intent the
        // splash starts, because Robolectric records starts without performing them.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return Robolectric.buildActivity(MainActivity.class, waitForStarted(MainActivity.class)).setup().get();
    }

    /**
     * The text a TextSwitcher shows. Robolectric's ViewAnimator keeps its own current child, so
     * each setText lands in the second child there.
     */
    protected static String switcherText(View root, int id) {
        return ((TextView) ((TextSwitcher) root.findViewById(id)).getChildAt(1)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
