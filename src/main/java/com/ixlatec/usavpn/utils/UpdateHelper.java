/*
 * Compares the version code published in Configs with the built one. It shows an update dialog
 * carrying the configured feature list and force flag.
 */
package com.ixlatec.usavpn.utils;

import android.app.Activity;

import com.ixlatec.usavpn.BuildConfig;
import com.ixlatec.usavpn.Helper.Configs;
import com.ixlatec.usavpn.ui.base.UpdateAppDialog;

public class UpdateHelper {
    public static boolean isUpdateAvailable() {
        // The comparison is strict, so an equal version does not count as an update.
        return Configs.getInstance().getVersionCode() > BuildConfig.VERSION_CODE;
    }

    public static void checkForUpdate(Activity activity) {
        new UpdateAppDialog(activity, Configs.getInstance().getUpdateFeatures(), Configs.getInstance().isForceUpdate()).show();
    }
}
