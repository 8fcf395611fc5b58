/*
 * Shows the share dialog in one of two ways. It appears when a preference counter is due against
 * the configured threshold, or unconditionally through showShare.
 */
package com.ixlatec.usavpn.utils;

import android.app.Activity;

import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.Helper.Configs;
import com.ixlatec.usavpn.ui.main.ShareDialog;

public class ShareDialogHelper {
    /**
     * Shows the share prompt when it is due.
     */
    public static void showDialog(Activity activity) {
        if (MainApplication.prefManager.isDue("share_counter", Configs.getInstance().getShareDialogThreshold()))
            showShare(activity);
    }

    public static void showShare(Activity activity) {
        new ShareDialog(activity).show();
    }
}
