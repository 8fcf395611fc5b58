// Stand-in for the Google UMP consent SDK's UserMessagingPlatform (the consent SDK is not rebuilt here).
// One ConsentInformation per process; no consent form is ever required, so the dismissed
// listener is called at once with no error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null)
            consentInformation = new ConsentInformation();
        return consentInformation;
    }

    /**
     * Ignores the activity; the real SDK shows the consent form over it when one is required.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
