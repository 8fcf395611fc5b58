/*
 * UI callbacks for VPN lifecycle steps. VpnStateManager invokes onDisconnected, onConnecting and
 * onConnected on state transitions.
 */
package com.ixlatec.usavpn.Interface;

public interface VpnUiListener {
    void onDisconnected();

    void onConnecting();

    void onBeforeConnected();

    void onConnected();

    void onVpnCompletelyFailedToConnect();

    void onConnectedSuccessfully();

    void onServerNotReachable();

    void OnStatReceived();

}
