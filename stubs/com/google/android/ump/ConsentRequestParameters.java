// Stand-in for the Google UMP consent SDK's ConsentRequestParameters (the consent SDK is not rebuilt here).
// The app sets no options, so the parameters carry nothing.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
