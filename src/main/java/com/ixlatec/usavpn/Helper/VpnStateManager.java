/*
 * Tracks the last reported VPN state in static fields and passes real changes to one registered
 * VpnUiListener. Call initialize first: it sets the listener and resets the state to disconnected.
 * Then updateState records each new state and fires the matching callback. Values that repeat the
 * current state, or match none of the three constants, change nothing.
 */
package com.ixlatec.usavpn.Helper;

import com.ixlatec.usavpn.Interface.VpnUiListener;

public class VpnStateManager {
    public static final int STATE_CONNECTED = 3813;
    public static final int STATE_CONNECTING = 4309;
    public static final int STATE_DISCONNECTED = 4329;

    private static int lastConnectionStatus = STATE_DISCONNECTED;
    private static VpnUiListener onVpnStateChangeListener;

    public static int getV2rayState() {
        return lastConnectionStatus;
    }


    public static void initialize(VpnUiListener onVpnStateChangeListener) {
        VpnStateManager.onVpnStateChangeListener = onVpnStateChangeListener;
        lastConnectionStatus = STATE_DISCONNECTED;
    }

    /**
     * Fires only on a transition. Two STATE_CONNECTING calls in a row trigger onConnecting once.
     * An initial STATE_DISCONNECTED after initialize fires nothing, because the state already
     * starts disconnected.
     */
    public static void updateState(int state) {

        if (state == STATE_DISCONNECTED && lastConnectionStatus != STATE_DISCONNECTED) {

            lastConnectionStatus = STATE_DISCONNECTED;

            if (onVpnStateChangeListener != null) {
                onVpnStateChangeListener.onDisconnected();
            }

        } else if (state == STATE_CONNECTING && lastConnectionStatus != STATE_CONNECTING) {

            lastConnectionStatus = STATE_CONNECTING;

            if (onVpnStateChangeListener != null) {
                onVpnStateChangeListener.onConnecting();
            }

        } else if (state == STATE_CONNECTED && lastConnectionStatus != STATE_CONNECTED) {

            lastConnectionStatus = STATE_CONNECTED;

            if (onVpnStateChangeListener != null) {
                onVpnStateChangeListener.onConnected();
            }
        }

    }

}
