/*
 * Gates the rate prompt on a counter kept by the preference manager, compared against a threshold
 * from Configs. A positive answer leads to the store page; a negative one only closes the dialog.
 */
package com.ixlatec.usavpn.utils;

import android.app.Activity;
import android.app.Dialog;

import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.Helper.Configs;
import com.ixlatec.usavpn.Helper.IntentHelper;
import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.ui.base.QuestionDialog;

public class RateDialogHelper {
    /**
     * Shows the rate prompt when it is due, and says whether it did.
     */
    public static boolean showDialog(Activity activity) {
        // When isDue says no, nothing is shown and false tells the caller that no dialog appeared.
        if (!MainApplication.prefManager.isDue("rate_counter", Configs.getInstance().getRateDialogThreshold()))
            return false;
        new QuestionDialog(activity, R.drawable.ic_ratings, activity.getString(R.string.rate_question_start), activity.getString(R.string.rate_happy), true) {
            @Override
            public void onPositiveButtonClick(Dialog dialog) {
                // The question dialog is dismissed before the store page opens, so it is gone when
                // the user returns.
                dialog.dismiss();
                showRate(activity);
            }

            @Override
            public void onNegativeButtonClick(Dialog dialog) {
                dialog.dismiss();
            }
        }.show();
        return true;
    }

    /**
     * Opens the app's page on the store.
     */
    public static void showRate(Activity activity) {
        IntentHelper.openApplicationPageOnGooglePlay(Configs.getInstance().getGplaylink(), activity);
    }
}
