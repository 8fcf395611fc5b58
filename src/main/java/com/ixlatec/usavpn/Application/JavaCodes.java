package com.ixlatec.usavpn.Application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.ui.base.ProgressDialog;

import java.util.List;

public class JavaCodes {

    /**
     * Returns null when the activity is null or finishing, so callers must check before
     * dismissing.
     */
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
            // isVerifying selects the verifying strings. Otherwise the disconnecting strings are
            // used.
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
     * Only the top task is examined. An empty task list counts as foreground. Since Android 5.0,
     * getRunningTasks is limited to the caller's own tasks.
     */
    public static boolean isApplicationInBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (!taskList.isEmpty()) {
            ComponentName topActivity = taskList.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
