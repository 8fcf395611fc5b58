/*
 * Runs end-to-end ad tests on top of AppTest. The app runs against the local backend, with
 * interstitial fill and show failure switched per test. Each check reads the backend's log
 * endpoints (which unit was requested, loaded, shown, failed or timed out, and through which
 * server) and the dialogs Robolectric recorded. Connections are driven by tapping the round button
 * and waiting for result dialogs. The last two tests drive AdItem and AdHelper directly, with a
 * dynamic proxy as listener that records callback names.
 */
package com.ixlatec.usavpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ixlatec.usavpn.Activity.MainActivity;
import com.ixlatec.usavpn.Activity.SplashActivity;
import com.ixlatec.usavpn.Ads.AdItem;
import com.ixlatec.usavpn.Application.VpnServiceImpl;
import com.ixlatec.usavpn.Helper.AdHelper;
import com.ixlatec.usavpn.Helper.Configs;
import com.ixlatec.usavpn.Interface.AdListener;
import com.ixlatec.usavpn.Interface.VpnAdListener;
import com.ixlatec.usavpn.ui.base.ProgressDialog;
import com.ixlatec.usavpn.ui.main.ConnectionResultDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import dev.dev7.lib.v2ray.V2rayController;

public class AdsTest extends AppTest {
    /**
     * Every recorder proxy in a test shares this list, so callbacks from different listeners show
     * as one ordered sequence. Tests clear it between stages.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * A listener of the given interface that records the name of each callback it gets.
     */
    private <T> T recorder(Class<T> type, Activity context) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // A call to a method named Context returns the activity instead of being recorded, so
            // ad code can get a context from the listener. Every other call is recorded and
            // returns null.
            if (method.getName().equals("Context"))
                return context;
            calls.add(method.getName());
            return null;
        }));
    }

    private static void idle() {
        // This runs main-looper work that is already due without advancing the clock, so delayed
        // timers stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean logged(String path, String unitId) {
        // Matches when any request logged to that path carries the given unitId in its body.
        return backend.received(path).stream().anyMatch(r -> unitId.equals(r.body.get("unitId")));
    }

    private static List<ConnectionResultDialog> results() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ConnectionResultDialog)
                .map(d -> (ConnectionResultDialog) d).collect(Collectors.toList());
    }

    private static List<String> loadingTitles() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog)
                .map(d -> text(d.getWindow().getDecorView(), R.id.txtTitleStart)).collect(Collectors.toList());
    }

    private static String resultState() {
        List<ConnectionResultDialog> results = results();
        // Reads the state text of the most recent result dialog, and throws if none has been
        // shown.
        return text(results.get(results.size() - 1).getWindow().getDecorView(), R.id.txtState);
    }

    /**
     * Taps the round button and waits for the next connection result dialog.
     */
    private static void tapUntilResult(MainActivity main) {
        // The count is taken before the tap, so only a newly shown result dialog ends the wait.
        int before = results().size();
        main.findViewById(R.id.imgConnect).performClick();
        waitFor(() -> results().size() > before);
    }

    /**
     * Taps the round button of a connected screen, confirms, and waits for the result dialog.
     */
    private static void disconnect(MainActivity main) {
        int before = results().size();
        main.findViewById(R.id.imgConnect).performClick();
        // The latest dialog is taken to be the confirmation that this tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        waitFor(() -> results().size() > before);
    }

    @Test
    public void splashAdShowsThroughTheAdVpnAndTheMainScreenOpensOnItsDismissal() {
        // With the ad VPN on, the splash connects to the ad server before asking for its ad.
        backend.setConfig("adVpnEnabled", true);
        InterstitialAd.setFillForTests(true);
        launchToMain();

        // Step 3 is the ad VPN (server 9) connected; the splash ad is asked for, loaded and shown through it.
        waitFor(() -> backend.received("/log/connect").size() == 1 && logged("/log/adrequested", "unit-splash")
                && logged("/log/adloaded", "unit-splash") && logged("/log/adshowed", "unit-splash"));
        // Both the connect log and the shown-ad log name server 9, so the ad appeared while the ad
        // server was connected.
        assertEquals("9", backend.received("/log/connect").get(0).body.get("serverId"));
        assertEquals("9", backend.received("/log/adshowed").get(0).body.get("serverId"));
    }

    @Test
    public void withoutASplashUnitWithAdsOffOrAnAdThatCannotShowTheMainScreenOpensAllTheSame() {
        // Fill stays on throughout, so the three launches differ only by config.
        InterstitialAd.setFillForTests(true);
        // With an empty splash unit, the main screen must still open.
        backend.setConfig("splashUnit", "");
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStarted(MainActivity.class);

        // With ads off nothing is asked for, even through the ad VPN.
        backend.setConfig("splashUnit", "unit-splash");
        // The ad VPN still connects once even with ads off; only the ad request is skipped.
        backend.setConfig("admobEnabled", false);
        backend.setConfig("adVpnEnabled", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStarted(MainActivity.class);
        waitFor(() -> backend.received("/log/connect").size() == 1);
        assertTrue(backend.received("/log/adrequested").isEmpty());

        // A splash ad that loads but cannot come on screen.
        backend.setConfig("admobEnabled", true);
        backend.setConfig("adVpnEnabled", false);
        // From here, loads succeed but every show fails.
        InterstitialAd.setShowFailsForTests(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStarted(MainActivity.class);
        // The ad loaded, and the main screen still opened.
        assertTrue(logged("/log/adloaded", "unit-splash"));
    }

    @Test
    public void connectingAdPreloadedByTheSplashShowsOnATapAndTheConnectionFollowsIt() {
        backend.setConfig("adVpnEnabled", true);
        InterstitialAd.setFillForTests(true);
        // The splash preloads the connecting ad while the ad VPN is up, so the tap finds it ready.
        MainActivity main = launchToMain();
        View screen = main.getWindow().getDecorView();
        assertEquals(main.getString(R.string.not_connected), switcherText(screen, R.id.tsState));

        main.findViewById(R.id.imgConnect).performClick();
        // The ad covers the app first: the connection waits for its dismissal.
        assertEquals(main.getString(R.string.not_connected), switcherText(screen, R.id.tsState));
        // There are two connects: the ad server from the splash, then the VPN server after the ad.
        // The one disconnect is from the ad server.
        waitFor(() -> backend.received("/log/connect").size() == 2 && backend.received("/log/disconnect").size() == 1
                && logged("/log/adshowed", "unit-connecting"));
        // It left the ad server for the first VPN server.
        assertEquals("9", backend.received("/log/disconnect").get(0).body.get("serverId"));
        assertEquals("1", backend.received("/log/connect").get(1).body.get("serverId"));
        // The state reads connected only after the ad cycle and the new connection both finish.
        waitFor(() -> switcherText(screen, R.id.tsState).equals(main.getString(R.string.connected)));
    }

    @Test
    public void connectedAdLoadsBehindItsDialogShowsAndTheResultFollows() {
        MainActivity main = launchToMain();
        // Fill is turned on after launch, so the splash's ad requests got no fill and only the
        // connected ad fills.
        InterstitialAd.setFillForTests(true);
        tapUntilResult(main);

        waitFor(() -> logged("/log/adrequested", "unit-connected") && logged("/log/adloaded", "unit-connected")
                && logged("/log/adshowed", "unit-connected"));
        // The connected ad went out through server 1, the VPN server just connected.
        assertEquals("1", backend.received("/log/adshowed").get(0).body.get("serverId"));
        // Exactly one loading dialog appeared, the verifying one, and it was closed before the
        // result showed.
        assertEquals(Arrays.asList(main.getString(R.string.verifying_dialog_title_start)), loadingTitles());
        assertFalse(ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).findFirst().get().isShowing());
        assertEquals(main.getString(R.string.connection_result_connected_state_title), resultState());
        // Only one result dialog appears, even though an ad came between.
        assertEquals(1, results().size());
    }

    @Test
    public void confirmedDisconnectShowsItsAdAndTheVpnDisconnectsAfterIt() {
        MainActivity main = launchToMain();
        tapUntilResult(main);
        // Fill is turned on only after connecting, so only the disconnect ad fills.
        InterstitialAd.setFillForTests(true);
        disconnect(main);

        assertEquals(V2rayController.STATE_DISCONNECTED, VpnServiceImpl.getCurrentState());
        assertEquals(main.getString(R.string.connection_result_not_connected_state_title), resultState());
        // Index 1 is the second loading dialog; the first is the verifying one from connecting.
        assertEquals(main.getString(R.string.disconnecting_dialog_title_start), loadingTitles().get(1));
        waitFor(() -> backend.received("/log/disconnect").size() == 1 && logged("/log/adshowed", "unit-disconnect"));
        assertEquals(main.getString(R.string.not_connected), switcherText(main.getWindow().getDecorView(), R.id.tsState));
    }

    @Test
    public void failedOrLateAdsStillLeadToOneResultAndTheDisconnect() throws Exception {
        MainActivity main = launchToMain();
        String disconnected = main.getString(R.string.connection_result_not_connected_state_title);
        tapUntilResult(main);
        // With no fill, the disconnect ad fails, yet the disconnect still goes through.
        disconnect(main);
        assertEquals(V2rayController.STATE_DISCONNECTED, VpnServiceImpl.getCurrentState());
        assertEquals(disconnected, resultState());
        waitFor(() -> logged("/log/adfailed", "unit-disconnect"));

        // Ads answer after their load timeout from now on: a fill for the connected ad, no fill
        // for the disconnect ad; each moment still gives exactly one result.
        backend.setConfig("adLoadTimeout", 0);
        // The app already holds the earlier config, so Configs is fed the backend's copy again by
        // hand. The {base} placeholder is replaced by the backend's address, and the zero load
        // timeout set above now applies.
        Configs.getInstance().update(new JSONObject(backend.data().get("configs").toString().replace("{base}", backend.base())));
        InterstitialAd.setFillForTests(true);
        tapUntilResult(main);
        InterstitialAd.setFillForTests(false);
        disconnect(main);
        // One simulated second lets the pending timeout timers fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // There are four results: one each from the first connect and disconnect, and one each
        // from the second pair.
        assertEquals(4, results().size());
        assertEquals(disconnected, resultState());
        assertEquals(V2rayController.STATE_DISCONNECTED, VpnServiceImpl.getCurrentState());
        // Both ads are logged as timeouts, whether their answer was a fill or a failure.
        waitFor(() -> logged("/log/adtimeout", "unit-connected") && logged("/log/adtimeout", "unit-disconnect"));
    }

    @Test
    public void adItemDropsAnAdThatAnswersAfterItsTimeout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdListener listener = recorder(AdListener.class, activity);
        InterstitialAd.setFillForTests(true);

        // In time: loaded, shown on request, and its timer stays quiet.
        AdItem inTime = new AdItem(activity, listener, "unit", 1000, false, "");
        // The fourth constructor argument is the load timeout in milliseconds: 1000 here, and 0 in
        // the timeout cases below.
        inTime.Load();
        // idle delivers the load answer without advancing the clock, so the 1000 ms timer is still
        // pending.
        idle();
        inTime.Show();
        // Two simulated seconds pass the 1000 ms mark, and the timer must stay silent because the
        // ad loaded in time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("OnAdLoaded", "OnAdShowed", "OnAdDismissed"), calls);

        // Too late: the timer reports the timeout once, and the late ad never shows.
        calls.clear();
        AdItem late = new AdItem(activity, listener, "unit", 0, false, "");
        late.Load();
        // With a 0 ms timeout the timer is already due, and it wins even though this idle runs the
        // load answer too.
        idle();
        // Show after a timeout neither displays the ad nor reports anything.
        late.Show();
        idle();
        assertEquals(Arrays.asList("OnAdTimeout"), calls);

        // A failure after the timeout is not reported on top of it.
        calls.clear();
        InterstitialAd.setFillForTests(false);
        new AdItem(activity, listener, "unit", 0, false, "").Load();
        idle();
        assertEquals(Arrays.asList("OnAdTimeout"), calls);

        // A failure in time silences the timer; an empty unit asks for nothing and says nothing.
        calls.clear();
        new AdItem(activity, listener, "unit", 1000, false, "").Load();
        // Both items load together; only the one with a unit produces a callback.
        new AdItem(activity, listener, "", 1000, false, "").Load();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("OnAdFailedToLoad"), calls);
    }

    @Test
    public void adHelperShowsWhatIsWaitedForAndDropsFailedPreloads() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Ads are on, with a unit for each moment. org.json's lenient parser accepts the unquoted
        // keys and single quotes.
        Configs.getInstance().update(new JSONObject("{admobEnabled: true, connectingUnit: 'c', acunit: 'a', dcunit: 'd', rewarded: 'r'}"));
        AdHelper helper = new AdHelper(activity, recorder(VpnAdListener.class, activity));
        InterstitialAd.setFillForTests(true);

        // A preloaded disconnect ad waits to be shown; the rewarded ad shows as soon as it loads.
        helper.loadDisconnectedAd("", false);
        // The disconnect load above passes false, marking it as a preload; the later call with
        // true is one the user waits for.
        helper.loadRewardedAd("");
        idle();
        assertTrue(helper.isDisconnectAdReady());
        helper.showDisconnectedAd();
        idle();
        // The rewarded ad's load and dismissal come before the disconnect ad's dismissal. The
        // rewarded ad shows as soon as it loads, while the disconnect ad waits for
        // showDisconnectedAd.
        assertEquals(Arrays.asList("OnDisonnectedAdLoaded", "OnRewardedAdLoaded", "OnRewardedAdDismissed", "OnDisconnectedAdDismissed"), calls);

        // Without a fill, a failed preload is dropped; an ad the user waits for reports its failure.
        calls.clear();
        InterstitialAd.setFillForTests(false);
        helper.loadDisconnectedAd("", false);
        // This failed preload produces no callback. The disconnect failure listed below comes from
        // the following call with true.
        idle();
        helper.loadDisconnectedAd("", true);
        helper.loadConnectedAd("");
        idle();
        assertEquals(Arrays.asList("OnDisonnectedAdFailedToLoad", "OnConnectedAdFailedToLoad"), calls);

        // With ads off, a moment fails at once without asking for an ad.
        calls.clear();
        InterstitialAd.setFillForTests(true);
        Configs.getInstance().update(new JSONObject("{admobEnabled: false, acunit: 'a', dcunit: 'd'}"));
        helper.loadConnectedAd("");
        // The failure is reported synchronously, before any looper idle.
        assertEquals(Arrays.asList("OnConnectedAdFailedToLoad"), calls);
        idle();
        // Idling adds nothing more, so no ad request went out.
        assertEquals(1, calls.size());
        // After the failed loads, no disconnect ad is held.
        assertFalse(helper.isDisconnectAdExists());
    }
}
