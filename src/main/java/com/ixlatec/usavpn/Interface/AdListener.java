package com.ixlatec.usavpn.Interface;

import com.ixlatec.usavpn.Ads.AdItem;

/**
 * Lifecycle callbacks for ads. Each receives the AdItem the event concerns.
 */
public interface AdListener {

    /**
     * Called when an AD has been loaded.
     */
    void OnAdLoaded(AdItem adItem);

    /**
     * Called when an AD has failed to load.
     */
    void OnAdFailedToLoad(AdItem adItem);

    /**
     * Called when the user clicks an AD.
     */
    void OnAdClicked(AdItem adItem);

    /**
     * Called when an AD shows in front of the app.
     */
    void OnAdShowed(AdItem adItem);

    /**
     * Called when an AD is closed and the user returns to the application.
     */
    void OnAdDismissed(AdItem adItem);

    /**
     * Called when AD loading take timeout.
     */
    void OnAdTimeout(AdItem adItem);

}
