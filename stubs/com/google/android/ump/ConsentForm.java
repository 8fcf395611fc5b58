// Stand-in for the Google UMP consent SDK's ConsentForm (the consent SDK is not rebuilt here).
// It only holds the listener type for a dismissed form.
package com.google.android.ump;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
