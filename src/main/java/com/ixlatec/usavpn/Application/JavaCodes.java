/*
 * Static helpers that show progress dialogs and check whether the app's own process is in the
 * foreground. Both dialog helpers show the dialog at once and return it. They return null when the
 * activity is null or finishing, so callers must check the result before dismissing it.
 */
package com.ixlatec.usavpn.Application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.ui.base.ProgressDialog;

import java.util.List;

public class JavaCodes {

    public static ProgressDialog showProgressDialog(Activity activity,String msg){
        if (activity != null && !activity.isFinishing()) {
            ProgressDialog pd=new ProgressDialog(activity,msg,"", "",true);
            pd.show();
            return pd;
        }
        return null;
    }

    public static ProgressDialog showAdLoadingDialog(Activity activity,boolean isVerifying){
        if (activity != null && !activity.isFinishing()) {
            ProgressDialog pd;
            if(!isVerifying)
                pd=new ProgressDialog(activity, activity.getString(R.string.disconnecting_dialog_title_start),
                    activity.getString(R.string.disconnecting_dialog_title_end),activity.getString(R.string.disconnecting_dialog_text), false);
            else pd=new ProgressDialog(activity, activity.getString(R.string.verifying_dialog_title_start),
                    activity.getString(R.string.verifying_dialog_title_end),activity.getString(R.string.verifying_dialog_text), true);
            pd.show();
            return pd;
        }
        return null;
    }



    /**
     * Reads the importance of the app's own process, which is foreground while one of its
     * activities is on screen. An app without a listed process counts as foreground.
     */
    public static boolean isApplicationInBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, which the check below treats like an empty list.
        List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
        if (processList != null) {
            for (ActivityManager.RunningAppProcessInfo process : processList) {
                // Only a process named exactly after the package matches, so a separate process
                // with a suffixed name is not considered.
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
