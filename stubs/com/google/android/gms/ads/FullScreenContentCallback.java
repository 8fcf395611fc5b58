// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (the ad SDK is not rebuilt here).
// Every event is a no-op unless overridden.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
