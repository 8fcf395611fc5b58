/*
 * Holds the app-wide state that screens and services share as static fields, set up once in
 * onCreate. It counts started activities to tell when the app goes to the background, using a flag
 * so that a full-screen ad does not count as that. It owns the single Volley queue and builds the
 * common fields of remote logs. It also keeps the flags for the VPN to an ad server and decides,
 * from the server list and the settings, whether that VPN may be used.
 */
package com.ixlatec.usavpn.Application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ixlatec.usavpn.BuildConfig;
import com.ixlatec.usavpn.Helper.Configs;
import com.ixlatec.usavpn.Model.Server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dev.dev7.lib.v2ray.V2rayController;

public class MainApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate; the static helpers here dereference it, so they need the application to
     * have been created.
     */
    public static MainApplication instance;
    public static Activity lastLaunchedActivity;
    public static String currentActivity;
    /**
     * The country the IP check reports; never null.
     */
    public static String Country = "";
    /**
     * The contact-us item chosen for the free message screen.
     */
    public static long item;
    public static Server lastConnectedServer;
    public static PrefManager prefManager;
    /**
     * True while no activity of the app is started, unless a full-screen ad covers the app.
     */
    public static boolean isMinimized = false;

    /**
     * Changed only by the lifecycle callbacks below: +1 on every start, -1 on every stop.
     */
    private int startedActivities = 0;
    /**
     * Cleared by the next activity start of any kind, so it covers at most one stop.
     */
    private static boolean isShowingAd = false;
    /**
     * Both flags change only through the on... methods below; nothing here ties them to the
     * engine's actual state.
     */
    private static boolean connectedToAdServer = false;
    private static boolean connectedToAdServerForDisconnecting = false;

    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefManager = new PrefManager(this);
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * The app's one Volley queue: each queue keeps its own dispatcher threads running until it is
     * stopped, so every request goes through this one.
     */
    public static synchronized RequestQueue getRequestQueue() {
        // Created lazily on first use; synchronized so that two threads asking at once cannot
        // create two queues.
        if (instance.requestQueue == null)
            instance.requestQueue = Volley.newRequestQueue(instance);
        return instance.requestQueue;
    }

    /**
     * The fields every remote log carries; a new map each time, for the caller to add to.
     */
    public static Map<String, String> getDefAttrs() {
        Map<String, String> attrs = new HashMap<>();
        // The version is the build's version code written as text.
        attrs.put("version", String.valueOf(BuildConfig.VERSION_CODE));
        attrs.put("country", Country);
        return attrs;
    }

    /**
     * Whether the country is one of those offered the direct download link.
     */
    public static boolean match(String country) {
        return Configs.getInstance().getDirectLinkCountries().contains(country);
    }

    /**
     * The VPN to an ad server is used when the settings allow it and the list holds an ad server.
     */
    public static boolean isAdVpnAllowed() {
        List<Server> adServers = DataManager.getAdServers();
        // Only the first entry of the ad server list is checked, for type 1, the type isAdServer
        // also treats as an ad server.
        return Configs.getInstance().isAdVpnEnabled() && !adServers.isEmpty() && adServers.get(0).getType() == 1;
    }

    /**
     * Whether the running tunnel is on an ad server.
     */
    public static boolean isAdServer() {
        // True in any state other than disconnected, so a tunnel that is still connecting to an ad
        // server counts too.
        return VpnServiceImpl.getCurrentState() != V2rayController.STATE_DISCONNECTED
                && VpnServiceImpl.selectedServer != null && VpnServiceImpl.selectedServer.getType() == 1;
    }

    public static boolean isConnectedToAdServer() {
        return connectedToAdServer;
    }

    public static void onConnectedToAdServer() {
        connectedToAdServer = true;
    }

    public static void onDisconnectedFromAdServer() {
        connectedToAdServer = false;
    }

    public static boolean isConnectedToAdServerForDisconnecting() {
        return connectedToAdServerForDisconnecting;
    }

    public static void onConnectedToAdServerForDisconnecting() {
        connectedToAdServerForDisconnecting = true;
    }

    public static void onDisconnectedFromAdServerForDisconnecting() {
        connectedToAdServerForDisconnecting = false;
    }

    public static void connectToLastServer() {
        // lastConnectedServer must be set beforehand. This sets the same fields as
        // VpnServiceImpl.connect but starts the engine directly, so no failover or verification
        // follows.
        VpnServiceImpl.selectedServer = lastConnectedServer;
        VpnServiceImpl.Server_ID = lastConnectedServer.getId();
        V2rayController.StartV2ray(instance, lastConnectedServer.getHostname(), lastConnectedServer.getConfig());
    }

    /**
     * The ad's own screen is about to cover the app; that does not count as minimizing.
     */
    public static void onBeforeShowingAd() {
        isShowingAd = true;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        isMinimized = false;
        isShowingAd = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        // With one screen started, showing an ad sets isShowingAd; if that screen stops before
        // another starts, the count drops to 0 but isMinimized stays false. When the user switches
        // screens, the new activity starts before the old one stops, so the count goes 1, 2, 1 and
        // never reaches 0.
        isMinimized = startedActivities == 0 && !isShowingAd;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
