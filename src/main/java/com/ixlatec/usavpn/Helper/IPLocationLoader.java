/*
 * Wraps the network check so that, on success, the reported country is stored in shared
 * application state before the caller's listener hears of it. Failures pass straight through to
 * the caller.
 */
package com.ixlatec.usavpn.Helper;

import android.content.Context;

import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.Interface.OnFinishListener;
import com.ixlatec.usavpn.utils.NetworkChecker;

public class IPLocationLoader {
    /**
     * Runs the network check and keeps the country it reports in MainApplication.Country.
     */
    public static void load(Context context, OnFinishListener listener) {
        NetworkChecker.load(context, new OnFinishListener() {
            @Override
            public void onJobFinished() {
                // This is stored before the caller is told, so the listener can already read
                // MainApplication.Country.
                MainApplication.Country = NetworkChecker.ipData.getCountry();
                listener.onJobFinished();
            }

            @Override
            public void onJobFailed() {
                listener.onJobFailed();
            }
        });
    }
}
