/*
 * Callbacks for four ad slots: disconnected, connecting, connected and rewarded. Each slot reports
 * loaded, failed to load, timeout and dismissed. A minimize event and an accessor for the host
 * Activity complete the interface.
 */
package com.ixlatec.usavpn.Interface;

import android.app.Activity;

public interface VpnAdListener {

    void OnDisonnectedAdLoaded();

    void OnDisonnectedAdFailedToLoad();

    void OnDisconnectedAdTimeout();

    void OnDisconnectedAdDismissed();

    void OnConnectingAdTimeout();

    void OnConnectingAdLoaded();

    void OnConnectingAdFailedToLoad();

    void OnConnectingAdDismissed();

    void OnConnectedAdLoaded();

    void OnConnectedAdFailedToLoad();

    void OnConnectedAdTimeout();

    void OnConnectedAdDismissed();

    void OnRewardedAdLoaded();

    void OnRewardedAdFailedToLoad();

    void OnRewardedAdTimeout();

    void OnRewardedAdDismissed();

    void OnMinimized();

    Activity Context();
}
