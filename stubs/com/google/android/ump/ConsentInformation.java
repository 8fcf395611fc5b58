// Stand-in for the Google UMP consent SDK's ConsentInformation (the consent SDK is not rebuilt here).
// No consent server is asked: every update succeeds at once.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        // failureListener is never called; the SDK calls it when the update request fails.
        successListener.onConsentInfoUpdateSuccess();
    }
}
