// Stand-in for the Google Mobile Ads SDK's InterstitialAd (the ad SDK is not rebuilt here).
// No ad network is asked: load answers "no fill" (code 3) on the main looper unless a test
// has called setFillForTests(true); show plays showed, impression, dismissed at once, or reports
// that it failed to show after a test's setShowFailsForTests(true).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private static boolean fill = false;
    private static boolean showFails = false;

    private FullScreenContentCallback callback;

    public static void setFillForTests(boolean fill) {
        InterstitialAd.fill = fill;
    }

    public static void setShowFailsForTests(boolean showFails) {
        InterstitialAd.showFails = showFails;
    }

    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback callback) {
        final boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (filled)
                    callback.onAdLoaded(new InterstitialAd());
                else
                    callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        final FullScreenContentCallback cb = callback;
        final boolean fails = showFails;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // With no content callback nothing happens at all; the SDK shows the ad regardless
                // and calls back only when a callback is set.
                if (cb == null)
                    return;
                if (fails) {
                    cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad can not be shown."));
                    return;
                }
                cb.onAdShowedFullScreenContent();
                cb.onAdImpression();
                cb.onAdDismissedFullScreenContent();
            }
        });
    }
}
