/*
 * Drives the V2Ray engine through a start. connect picks the server at configIndex, and the
 * engine's state listener reacts to connected or disconnected. A connected tunnel is optionally
 * checked with HTTP requests before success is reported. A failure at either step stops the engine
 * and moves on to the next server in circular order until the retry limit is used up. Static
 * fields expose the chosen server and the single instance that receives engine events, and a
 * static Handler runs the timers that disconnect on lost network or after a fixed time. initVpn
 * must run before StartVPN, or no state changes reach this instance.
 */
package com.ixlatec.usavpn.Application;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ixlatec.usavpn.Helper.InternetHelper;
import com.ixlatec.usavpn.Helper.RemoteLogger;
import com.ixlatec.usavpn.Helper.UrlDataLoader;
import com.ixlatec.usavpn.Helper.VpnStateManager;
import com.ixlatec.usavpn.Interface.VPNService;
import com.ixlatec.usavpn.Interface.VpnUiListener;
import com.ixlatec.usavpn.Model.Server;

import java.util.List;

import dev.dev7.lib.v2ray.V2rayController;

/**
 * Connects the VPN engine to one server of a list, falling over to the next server when one does
 * not connect or its traffic cannot be verified, and reports each step to a VpnUiListener.
 */
public class VpnServiceImpl implements VPNService {
    /**
     * The id of the server the last start chose.
     */
    public static String Server_ID = "";
    public static Server selectedServer = null;
    /**
     * Reset on every connect tap; when true, no connected ad or result dialog follows a connection.
     */
    public static boolean noVerify = false;
    public static boolean isTestMode = false;

    /**
     * The instance that receives the engine's state changes.
     */
    private static VpnServiceImpl current = null;
    /**
     * Shared by all instances; startCheckNetworkTimer replaces it, and it clears the old handler's
     * callbacks before doing so.
     */
    private static Handler checkNetworkHandler = null;

    private final Activity activity;
    private List<Server> servers;
    private final VpnUiListener listener;
    /**
     * How many servers one start may try; -1 tries every server.
     */
    private final int retryCount;
    private final boolean shouldVerify;
    private final int checkTrafficTimeout;
    private final int checkTrafficRetryCount;
    /**
     * Index into servers of the server to start next; it wraps around, so failover from the last
     * server goes to the first.
     */
    private int configIndex = 0;
    /**
     * Reset by each StartVPN and compared with retryCount to end failover.
     */
    private int triedServers = 0;
    /**
     * Counts starts and stops, so that a verification answer only counts for its own start.
     */
    private int attempt = 0;
    /**
     * True from connect until that start succeeds or fails; engine changes outside a start only
     * update VpnStateManager.
     */
    private boolean starting = false;

    public VpnServiceImpl(Activity activity, List<Server> servers, VpnUiListener listener, int retryCount,
                          boolean shouldVerify, int checkTrafficTimeout, int checkTrafficRetryCount) {
        this.activity = activity;
        this.servers = servers;
        this.listener = listener;
        this.retryCount = retryCount;
        this.shouldVerify = shouldVerify;
        this.checkTrafficTimeout = checkTrafficTimeout;
        this.checkTrafficRetryCount = checkTrafficRetryCount;
    }

    /**
     * Takes over the engine's state changes. A tunnel that is already connected is taken as it is,
     * without a callback: the screens read its state themselves.
     */
    public void initVpn(boolean testMode) {
        isTestMode = testMode;
        // Only one instance receives engine events; a later initVpn replaces the earlier listener.
        current = this;
        VpnStateManager.initialize(listener);
        V2rayController.setStateListener(this::onStateChanged);
    }

    public static int getCurrentState() {
        return V2rayController.getConnectionState();
    }

    public void SetConfigIndex(int index) {
        configIndex = index;
    }

    public void SetServersSource(List<Server> servers) {
        this.servers = servers;
    }

    public Server findServerById(String id) {
        for (Server server : servers) {
            if (server.getId().equals(id))
                return server;
        }
        return null;
    }

    /**
     * The position of the server in this service's list, or 0 when it is not there.
     */
    public int getServerIndex(String id) {
        for (int i = 0; i < servers.size(); i++) {
            if (servers.get(i).getId().equals(id))
                return i;
        }
        return 0;
    }

    @Override
    public void StartVPN() {
        // Begins at the current configIndex, so a server picked with SetConfigIndex is tried
        // first.
        triedServers = 0;
        connect();
    }

    private void connect() {
        // An empty list leaves nothing to try, and this return also keeps get(configIndex) from
        // indexing an empty list.
        if (servers.isEmpty()) {
            listener.onVpnCompletelyFailedToConnect();
            return;
        }
        selectedServer = servers.get(configIndex);
        Server_ID = selectedServer.getId();
        // A new attempt number makes any verification answer that belongs to an earlier start be
        // ignored.
        attempt++;
        starting = true;
        V2rayController.StartV2ray(activity, selectedServer.getHostname(), selectedServer.getConfig());
    }

    /**
     * The engine posts its changes, so one may arrive after a newer change; only the engine's
     * current state counts.
     */
    private void onStateChanged(int state) {
        if (state != getCurrentState())
            return;
        VpnStateManager.updateState(state);
        if (!starting)
            return;
        if (state == V2rayController.STATE_CONNECTED) {
            listener.onBeforeConnected();
            // Math.max guarantees at least one request, so a retry count of 0 or below still
            // verifies once.
            if (shouldVerify)
                verify(attempt, Math.max(1, checkTrafficRetryCount));
            else
                onVerified();
        } else if (state == V2rayController.STATE_DISCONNECTED) {
            // A disconnect while starting means the engine could not bring this server up.
            onServerFailed();
        }
    }

    /**
     * Checks that traffic passes through the new tunnel by asking the first verify URL, with
     * tries requests of checkTrafficTimeout ms at most.
     */
    private void verify(int startAttempt, int tries) {
        StringRequest request = new StringRequest(Request.Method.GET, UrlDataLoader.urlData.getVerifyUrls().get(0),
                response -> {
                    // An answer that arrives after StopVPN, Destroy or a newer start finds attempt
                    // changed and is dropped.
                    if (startAttempt == attempt)
                        onVerified();
                },
                error -> {
                    if (startAttempt != attempt)
                        return;
                    // With checkTrafficRetryCount 2 and checkTrafficTimeout 3000 there are at most
                    // two requests of 3 s each, so a dead tunnel fails after about 6 s.
                    if (tries > 1)
                        verify(startAttempt, tries - 1);
                    else
                        onServerFailed();
                });
        // Volley gets 0 retries, so only the tries counter decides how often a request is sent
        // again.
        request.setRetryPolicy(new DefaultRetryPolicy(checkTrafficTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MainApplication.getRequestQueue().add(request);
    }

    private void onVerified() {
        starting = false;
        RemoteLogger.getInstance(activity).logSuccessfulConnection(selectedServer, null);
        listener.onConnectedSuccessfully();
    }

    /**
     * Stops the engine and moves on to the next server, until retryCount servers were tried.
     */
    private void onServerFailed() {
        // Cleared before StopV2ray, so that the disconnected state this stop produces is not taken
        // as another failure.
        starting = false;
        RemoteLogger.getInstance(activity).logFailedConnection(selectedServer, null);
        V2rayController.StopV2ray(activity);
        listener.onServerNotReachable();
        triedServers++;
        // retryCount 3 with 5 servers tries 3 of them; -1 with 5 servers tries all 5; 10 is capped
        // at 5, so no server is tried twice in one start.
        int maxServers = retryCount == -1 ? servers.size() : Math.min(retryCount, servers.size());
        if (triedServers >= maxServers) {
            listener.onVpnCompletelyFailedToConnect();
            return;
        }
        // With 4 servers and configIndex 3, the next try uses index 0.
        configIndex = (configIndex + 1) % servers.size();
        connect();
    }

    /**
     * Stops the engine, its network check timers and any start under way; a tunnel that was up is
     * logged as disconnected.
     */
    @Override
    public void StopVPN() {
        stopCheckNetworkTime();
        // Raising attempt drops any pending verification answer of the start being stopped.
        attempt++;
        starting = false;
        // Read before stopping, since after StopV2ray the state may no longer say connected.
        boolean wasUp = getCurrentState() == V2rayController.STATE_CONNECTED;
        V2rayController.StopV2ray(activity);
        if (wasUp && selectedServer != null)
            RemoteLogger.getInstance(activity).logDisconnected(selectedServer, null);
    }

    /**
     * Lets go of the engine's state changes; a running tunnel stays up.
     */
    @Override
    public void Destroy() {
        attempt++;
        starting = false;
        // Checks that this is still the current instance, so destroying an older service cannot
        // detach a newer one's listener.
        if (current == this) {
            current = null;
            V2rayController.setStateListener(null);
        }
    }

    public static void DestroyService() {
        if (current != null)
            current.Destroy();
    }

    public static void StopV2Ray() {
        V2rayController.StopV2ray(MainApplication.instance);
    }

    /**
     * Stops the tunnel through the current service, so that the disconnection is logged.
     */
    public static void StopVPNService() {
        // Without a current service the engine is stopped directly and nothing is logged.
        if (current != null)
            current.StopVPN();
        else
            StopV2Ray();
    }

    /**
     * While connected, checks the network every disconnectInterval ms and stops the VPN, showing
     * message, once it is gone (checker); stops it anyway after forceDisconnectInterval ms (force).
     */
    public static void startCheckNetworkTimer(Activity activity, String message, int disconnectInterval,
                                              int forceDisconnectInterval, boolean checker, boolean force) {
        stopCheckNetworkTime();
        checkNetworkHandler = new Handler(Looper.getMainLooper());
        Runnable disconnect = () -> {
            // Clears both timers first, so the network check and the forced stop cannot both fire.
            stopCheckNetworkTime();
            StopVPNService();
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        };
        if (checker) {
            checkNetworkHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Once the tunnel is no longer connected, the check ends without scheduling
                    // itself again.
                    if (getCurrentState() != V2rayController.STATE_CONNECTED)
                        return;
                    if (InternetHelper.isNetworkAvailable(activity))
                        checkNetworkHandler.postDelayed(this, disconnectInterval);
                    else
                        disconnect.run();
                }
            }, disconnectInterval);
        }
        // Posted on the same handler, so stopCheckNetworkTime cancels it together with the network
        // check.
        if (force)
            checkNetworkHandler.postDelayed(disconnect, forceDisconnectInterval);
    }

    public static void stopCheckNetworkTime() {
        // Removes every pending runnable but keeps the handler.
        if (checkNetworkHandler != null)
            checkNetworkHandler.removeCallbacksAndMessages(null);
    }
}
