// Stand-in for the Google Mobile Ads SDK's InitializationStatus (the ad SDK is not rebuilt here).
// The app only receives it; it carries nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
