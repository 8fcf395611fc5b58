package com.ixlatec.usavpn.Interface;

public interface SplashService {
    /**
     * Called when splash loaded and is ready to show.
     */
    void OnSplashAdLoaded();

    /**
     * Called when splash failed to load.
     */
    void OnSplashAdFailedToLoad();

    /**
     * Called when splash was closed and the user returns to the application.
     */
    void OnSplashAdDismissed();

    /**
     * Called when splash AD loading take timeout.
     */
    void OnSplashAdTimeout();

    /**
     * This is the one callback here with no ad counterpart.
     */
    void OnMinimized();
}
