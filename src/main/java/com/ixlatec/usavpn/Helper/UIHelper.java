/*
 * Static UI helpers for the VPN screen: tunnel state codes, a dispatcher that applies a state code
 * to the UI, an app restart, and three blocking alert dialogs. The dialogs share one pattern. Each
 * cannot be dismissed, its positive button hands control to the caller's retry listener, and its
 * negative button ends the whole process. initialize stores the activity in a static field shared
 * across the class.
 */
package com.ixlatec.usavpn.Helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.Interface.VpnUiListener;
import com.ixlatec.usavpn.R;

public class UIHelper {


    /**
     * Tunnel state codes compared by firstInit; the shown code relies only on the three values
     * being distinct.
     */
    public static final int V2RAY_TUN_CONNECTED  = 3813;
    public static final int V2RAY_TUN_DISCONNECTED= 4329;
    public static final int V2RAY_TUN_CONNECTING= 4309;


    private static int currentState = V2RAY_TUN_DISCONNECTED;
    private static VpnUiListener vpnUiListener;
    private static TextView TimeInfo;
    private static Activity activity;
    private static ImageView imgConnect;
    private static ImageView imgConnectionWheelBig;
    private static ImageView imgCircle;
    private static ImageView imgCircle2;
    private static ImageView imgCircle3;
    private static Animation c2_up_animation;
    private static Animation c2_down_animation;
    private static Animation c3animation;
    private static ImageView imgSwitch;
    private static TextView txtConnectionTime;
    private static ProgressBar prgVerify;
    private static LinearLayout layout_verify;
    private static LinearLayout layout_country;
    private static TextView txtTimeInfo;
    private static TextView tsState;
    private static TextView txtTapToConnect;
    private static TextView txtStatus;
    private static TextView txtTitleStatus;
    private static TextView txtYourLocation;
    private static TextView txtYourLocationTitle;
    private static ImageView imgLightEffect;
    public static boolean connected = false;
    public static boolean canceled = false;


    /**
     * Stores the activity first, then sets up components and animations in that order.
     */
    public static void initialize(Activity _activity)
    {
        activity = _activity;
        initializeUiComponent();
        initAnimations();
    }

    private static void initAnimations() {
    }

    private static void initializeUiComponent()
    {

    }

    public static void changeUiModeToDisconnected() {

    }

    public static void changeUiModeToConnecting() {
    }

    public static void changeUiModeToConnected() {
    }

    /**
     * Maps a tunnel state code to the matching UI mode. Any other value, 0 for example, matches no
     * branch and leaves the UI unchanged.
     */
    public static void firstInit(int state) {
        if (state == UIHelper.V2RAY_TUN_CONNECTED) {
            changeUiModeToConnected();
        } else if (state == UIHelper.V2RAY_TUN_DISCONNECTED) {
            changeUiModeToDisconnected();
        } else if (state == UIHelper.V2RAY_TUN_CONNECTING) {
            changeUiModeToConnecting();
        }
    }

    private static void hideProgressBar()
    {
    }

    /**
     * Relaunches the most recently launched activity from its own intent after wiping stored
     * preferences. MainApplication.lastLaunchedActivity must be non-null.
     */
    public static void RestartApp(){
        Intent intent =MainApplication.lastLaunchedActivity.getIntent();
        // CLEAR_TOP removes activities stacked above the target, and NEW_TASK lets the start
        // proceed in a fresh task if needed. Both flags are added to the activity's own intent
        // object.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Preferences are cleared before startActivity, so the new instance starts from empty
        // settings; finish then closes the old instance.
        MainApplication.prefManager.Clear();
        MainApplication.lastLaunchedActivity.startActivity(intent);
        MainApplication.lastLaunchedActivity.finish();
    }

    /**
     * Shows a no-internet dialog that cannot be dismissed by back or outside taps. Retry calls
     * retryListener.onClick with a null view, so the listener must not use its argument. Quit
     * calls System.exit(0).
     */
    public static void showInternetAlertDialog(final Activity activity, final View.OnClickListener retryListener){
        AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(activity, R.style.disconnectdialog)
                .setTitle(R.string.nointernt_title)
                .setMessage(R.string.nointernt_content)
                .setCancelable(false)
                .setPositiveButton(R.string.nointernt_positive_text, (dialog, id) -> {
                    if(retryListener != null){
                        retryListener.onClick(null);
                    }
                })
                .setNegativeButton(R.string.nointernt_negetive_text, (dialog, id) -> System.exit(0));
        AlertDialog alertDialog = alertDlgBuilder.create();
        // A finishing activity cannot host the dialog. The activity is finished instead, no button
        // callback ever runs, and the caller gets no retry.
        if(!activity.isFinishing()) {
            alertDialog.show();
        }else {
            activity.finish();
        }
    }



    /**
     * Same behaviour as showInternetAlertDialog, with the service-unavailable title and message.
     */
    public static void showServiceNotAvailable(final Activity activity, final View.OnClickListener retryListener){
        AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(activity, R.style.disconnectdialog)
                .setTitle(R.string.servicenotavailable_title)
                .setMessage(R.string.servicenotavailable_message)
                .setCancelable(false)
                .setPositiveButton(R.string.nointernt_positive_text, (dialog, id) -> {
                    if(retryListener != null){
                        retryListener.onClick(null);
                    }
                })
                .setNegativeButton(R.string.nointernt_negetive_text, (dialog, id) -> System.exit(0));

        AlertDialog alertDialog = alertDlgBuilder.create();
        // Same finishing-activity rule as the no-internet dialog: no dialog is shown and no retry
        // happens.
        if(!activity.isFinishing()) {
            alertDialog.show();
        }else {
            activity.finish();
        }
    }



    /**
     * Like showServiceNotAvailable but with the invalid-server message. Its quit button also
     * clears stored preferences.
     */
    public static void showInvalidServer(final Activity activity, final View.OnClickListener retryListener){
        AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(activity, R.style.disconnectdialog)
                .setTitle(R.string.servicenotavailable_title)
                .setMessage(R.string.invalidserver_message)
                .setCancelable(false)
                .setPositiveButton(R.string.nointernt_positive_text, (dialog, id) -> {
                    if(retryListener != null){
                        retryListener.onClick(null);
                    }
                })
                .setNegativeButton(R.string.nointernt_negetive_text, (dialog, id) -> {
                    // Clear must come before exit, because System.exit does not return and nothing
                    // after it would run.
                    MainApplication.prefManager.Clear();
                    System.exit(0);
                });

        AlertDialog alertDialog = alertDlgBuilder.create();
        if(!activity.isFinishing()) {
            alertDialog.show();
        }else {
            activity.finish();
        }
    }






}
