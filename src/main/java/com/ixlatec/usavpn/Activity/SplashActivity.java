/*
 * Runs the app's start-up screen as a chain of asynchronous steps, each started from the callback
 * of the one before. It first deals with a VPN that is already active: it force-disconnects it, or
 * asks for VPN permission when that is missing. It then loads URL data, optional IP-location data
 * and server data. After a consent-information update, it either starts an ad VPN and then
 * initializes ads, or initializes ads at once. The shared stepIndex field is set before every
 * setStepIndex call, which redraws four progress indicators; step 4 opens MainActivity after 500
 * ms. Wherever the network is missing, a dialog either retries the step or ends the process with
 * System.exit(0).
 */
package com.ixlatec.usavpn.Activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextSwitcher;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.ixlatec.usavpn.Application.DataManager;
import com.ixlatec.usavpn.Application.DataService;
import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.Application.VpnServiceImpl;
import com.ixlatec.usavpn.Helper.AdHelper;
import com.ixlatec.usavpn.Helper.Configs;
import com.ixlatec.usavpn.Helper.IPLocationLoader;
import com.ixlatec.usavpn.Helper.InternetHelper;
import com.ixlatec.usavpn.Helper.Logger;
import com.ixlatec.usavpn.Helper.UIHelper;
import com.ixlatec.usavpn.Helper.UrlDataLoader;
import com.ixlatec.usavpn.Interface.DataServiceListener;
import com.ixlatec.usavpn.Interface.OnFinishListener;
import com.ixlatec.usavpn.Interface.SplashService;
import com.ixlatec.usavpn.Interface.VpnUiListener;
import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.ui.custom_views.splash_loading.SplashLoadingState;
import com.ixlatec.usavpn.ui.custom_views.splash_loading.SplashLoadingView;
import com.ixlatec.usavpn.ui.splash.NoInternetDialog;
import com.ixlatec.usavpn.ui.splash.ServiceErrorDialog;
import com.ixlatec.usavpn.ui.splash.SplashDialog;

import dev.dev7.lib.v2ray.V2rayController;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the DataServiceListener that receives the server-data result and as the SplashService
 * that receives splash-ad events. The ad events move the screen to its final step.
 */
public class SplashActivity extends BaseActivity implements SplashService, DataServiceListener {

    /**
     * Tag for every Logger call in the class except consent errors, which are logged under
     * "Consent".
     */
    private String TAG = "Tester";
    /**
     * The four step indicators, one per splash step; only setStepIndex changes their state.
     */
    private SplashLoadingView slv1;
    private SplashLoadingView slv2;
    private SplashLoadingView slv3;
    private SplashLoadingView slv4;

    /**
     * Connector lines between the indicators; setStepIndex turns a line white once the step before
     * it is passed.
     */
    private View viewLine1;
    private View viewLine2;
    private View viewLine3;

    /**
     * Shows the text for the current step; steps 1 to 4 each set their own string.
     */
    private TextSwitcher tsText;
    /**
     * Assigned in onGetDataFromServerFinished just before the consent-information update is
     * requested.
     */
    private ConsentInformation consentInformation;
    /**
     * Starts false, and only isAnotherVPNRunning sets it to true; nothing in this class sets it
     * back.
     */
    private boolean isDisconnectedForAdVpn;
    /**
     * The ad VPN. It stays null until onGetDataFromServerFinished builds it, and OnSplashAdLoaded
     * checks for null before destroying it.
     */
    VpnServiceImpl vpnService;

    /**
     * Created in onCreate with this activity and used for every splash, connecting and
     * disconnected ad request.
     */
    AdHelper adHelper = null;

    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * created; the Activity Result API requires that before the activity is started. Only
     * RESULT_OK counts as permission granted.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onPermissionApplyChanged(result.getResultCode() == Activity.RESULT_OK)
    );

    /**
     * Returns true if any network is of type VPN, whether or not it belongs to this app. When the
     * tunnel is also connected, it sets isDisconnectedForAdVpn. That flag later decides which
     * MainApplication callback runs after the ad VPN connects, and whether a failed ad VPN
     * reconnects to the last server.
     */
    private boolean isAnotherVPNRunning() {
        Logger.e(TAG, "isAnotherVPNRunning");

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Loops until it finds the first network of VPN type; the loop ends there whatever
            // this app's own tunnel state is.
            for (Network network : connectivityManager.getAllNetworks()) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_VPN) {

                    // This checks this app's tunnel state, not the network just found. A foreign
                    // VPN with a disconnected tunnel returns true but leaves the flag unchanged.
                    if (VpnServiceImpl.getCurrentState() == UIHelper.V2RAY_TUN_CONNECTED) {
                        isDisconnectedForAdVpn = true;
                        Logger.e(TAG, "Different VPN is running...");
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * VpnService.prepare returns null once this app already has the user's VPN consent, so a null
     * intent means permission is present.
     */
    private boolean hasPermission() {
        Intent intent = VpnService.prepare(this.getApplicationContext());
        return intent == null;
    }

    /**
     * Returns true when the consent screen was launched and false when permission already exists.
     * The user's answer arrives later in onPermissionApplyChanged through the launcher.
     */
    private boolean grantPermission() {
        Intent intent = VpnService.prepare(this.getApplicationContext());
        if (intent != null)
            activityResultLauncher.launch(intent);
        return intent != null;
    }

    /**
     * Permission granted leads to the force-disconnect path. Refusal ends the whole process,
     * because start-up cannot go on while another VPN holds the device.
     */
    private void onPermissionApplyChanged(boolean isAuthorized) {
        Toast.makeText(this, isAuthorized ? "Permission granted" : "Permission not granted.", Toast.LENGTH_SHORT).show();
        if (isAuthorized) {
            gotoForceDCState();
        } else {
            System.exit(0);
        }
    }

    /**
     * The first check runs at once, with a delay of 0; while offline the same Runnable posts
     * itself again every 2000 ms. loadUrlData runs once, on the first check that sees a
     * connection.
     */
    private void waitForConnectionAndStart() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Inside run, this is the anonymous Runnable, which is what postDelayed reposts
                // below.
                if (isConnected()) {
                    loadUrlData();
                } else {
                    // Retry after a delay if not connected yet
                    handler.postDelayed(this, 2000); // Retry every 2 seconds
                }
            }
        }, 0);
    }


    /**
     * Looks only at the active network and also counts a network that is still connecting, so a
     * link in the middle of setup passes.
     */
    private boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * The disconnect is requested first, and data loading waits for a connection because the
     * disconnect can briefly leave the device offline. With no network, the top button runs this
     * method again and the bottom button exits.
     */
    private void gotoForceDCState() {
        forceDisconnectVpnConnection();
        if (InternetHelper.isNetworkAvailable(this)) {
            waitForConnectionAndStart();
        } else {
            showInternetDialog(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           gotoForceDCState();
                       }
                   },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            System.exit(0);
                        }
                    });
        }
    }

    /**
     * When the app is minimized or another activity was launched later, this returns without
     * showing anything, so neither callback runs and that branch of the flow stops. Each button
     * dismisses the dialog before calling its listener with a null view; null listeners are
     * allowed.
     */
    private void showInternetDialog(View.OnClickListener topButtonClick, View.OnClickListener bottomButtonClick) {
        if (MainApplication.isMinimized || MainApplication.lastLaunchedActivity != this)
            return;

        NoInternetDialog dlg = new NoInternetDialog(this) {
            @Override
            public void onTopButtonClick(Dialog dialog) {
                dialog.dismiss();
                if (topButtonClick != null)
                    topButtonClick.onClick(null);
            }

            @Override
            public void onBottomButtonClick(Dialog dialog) {
                dialog.dismiss();
                if (bottomButtonClick != null)
                    bottomButtonClick.onClick(null);
            }
        };
        dlg.show();
    }

    /**
     * Uses the same visibility guard as showInternetDialog. The only caller here is
     * onGetDataFromServerFailed when the error is not a missing answer.
     */
    private void showServiceDialog(View.OnClickListener topButtonClick, View.OnClickListener bottomButtonClick) {
        if (MainApplication.isMinimized || MainApplication.lastLaunchedActivity != this)
            return;

        ServiceErrorDialog dlg = new ServiceErrorDialog(this) {
            @Override
            public void onTopButtonClick(Dialog dialog) {
                dialog.dismiss();
                if (topButtonClick != null)
                    topButtonClick.onClick(null);
            }

            @Override
            public void onBottomButtonClick(Dialog dialog) {
                dialog.dismiss();
                if (bottomButtonClick != null)
                    bottomButtonClick.onClick(null);
            }
        };
        dlg.show();
    }

    /**
     * Checks only whether the app is minimized, not which activity was launched last. The top
     * button continues at once when permission exists; otherwise it requests permission and
     * continues from the result callback.
     */
    private void showOtherVpnDialog() {
        if (MainApplication.isMinimized)
            return;

        SplashDialog dlg = new SplashDialog(this) {
            @Override
            protected void onTopButtonClick(Dialog dialog) {
                dialog.dismiss();
                if (hasPermission()) {
                    gotoForceDCState();
                } else {
                    grantPermission();
                }
            }

            @Override
            protected void onBottomButtonClick(Dialog dialog) {
                dialog.dismiss();
                System.exit(0);
            }
        };
        dlg.show();
    }

    /**
     * Returns true when any running process has a name equal to the package name; a null process
     * list gives false.
     */
    private boolean isAppProcessRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                if (processInfo.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores this activity as lastLaunchedActivity first, because the dialogs and ad callbacks
     * compare against it to decide whether they may still act.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainApplication.lastLaunchedActivity = this;
        adHelper=new AdHelper(this);

        Window window = this.getWindow();
        // The fullscreen flag is added before the content view is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        MainApplication.currentActivity = "SplashActivity";

        //bind views
        slv1 = findViewById(R.id.slv1);
        slv2 = findViewById(R.id.slv2);
        slv3 = findViewById(R.id.slv3);
        slv4 = findViewById(R.id.slv4);

        viewLine1 = findViewById(R.id.viewLine1);
        viewLine2 = findViewById(R.id.viewLine2);
        viewLine3 = findViewById(R.id.viewLine3);
        tsText = findViewById(R.id.tsText);
        //bind views end

        boolean anotherVpnRuning = isAnotherVPNRunning();
        // With another VPN active and no permission yet, the dialog drives the rest of start-up,
        // so onCreate returns before any step is shown.
        if(anotherVpnRuning && !hasPermission()){
            showOtherVpnDialog();
            return;
        }

        //Splash Step 1
        Logger.e(TAG, "Progress :10%");
        // Step 1: only the first indicator is selected while URL data loads.
        stepIndex = 1;
        setStepIndex();

        if (VpnServiceImpl.getCurrentState() == UIHelper.V2RAY_TUN_CONNECTED) {
            Logger.e(TAG, "V2RAY_TUN_CONNECTED. Disconnecting with StopV2Ray");
            // While connected, the running service is stopped only when the ad-VPN-on-connected
            // setting is enabled. Otherwise the tunnel stays up while data loads.
            if (Configs.getInstance().isAdVpnServiceEnabledOnConnected()) {
                VpnServiceImpl.StopVPNService();//Stop the existing VPN service
            }

            //very important to check network availability before requesting data
            if (InternetHelper.isNetworkAvailable(this))
                loadUrlData();
            else {
                // Offline: the top button disconnects and then calls loadUrlData directly.
                // loadUrlData itself does not check the network; the network is checked again only
                // after URL data finishes.
                showInternetDialog(new View.OnClickListener() {
                           @Override
                           public void onClick(View view) {
                               disconnectVpnConnection();
                               loadUrlData();
                           }
                       },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                System.exit(0);
                            }
                        });
            }
        } else {
            // An active VPN that is not connected is force-disconnected before loading, via
            // gotoForceDCState.
            if (anotherVpnRuning) {
                Logger.e(TAG, "OtherVpn Running. Disconnecting with ForceDisconnect");
                // The disconnect runs first and loading waits until a connection is reported.
                gotoForceDCState();
            } else {
                //very important to check network availability before requesting data
                if (InternetHelper.isNetworkAvailable(this))
                    loadUrlData();
                else {
                    showInternetDialog(new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   disconnectVpnConnection();
                                   loadUrlData();
                               }
                           },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    System.exit(0);
                                }
                            });
                }
            }
        }
    }

    /**
     * Holds 1 to 5 as used by setStepIndex; any other value leaves the views unchanged, because
     * the switch has no default case.
     */
    private int stepIndex = 0;

    /**
     * Steps before the current one are shown COMPLETED, the current one SELECTED and later ones
     * NORMAL; connector lines before the current step are white. Example: stepIndex 3 gives slv1
     * and slv2 COMPLETED, slv3 SELECTED, slv4 NORMAL, viewLine1 and viewLine2 white and viewLine3
     * color_main_1. Case 5 marks everything completed and leaves the text unchanged.
     */
    private void setStepIndex() {
        switch (stepIndex) {
            case 1:
                slv1.setState(SplashLoadingState.SELECTED);
                slv2.setState(SplashLoadingState.NORMAL);
                slv3.setState(SplashLoadingState.NORMAL);
                slv4.setState(SplashLoadingState.NORMAL);

                viewLine1.setBackgroundColor(ContextCompat.getColor(this, R.color.color_main_1));
                viewLine2.setBackgroundColor(ContextCompat.getColor(this, R.color.color_main_1));
                viewLine3.setBackgroundColor(ContextCompat.getColor(this, R.color.color_main_1));

                tsText.setText(getText(R.string.splash_text_1));
                break;
            case 2:
                slv1.setState(SplashLoadingState.COMPLETED);
                slv2.setState(SplashLoadingState.SELECTED);
                slv3.setState(SplashLoadingState.NORMAL);
                slv4.setState(SplashLoadingState.NORMAL);

                viewLine1.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                viewLine2.setBackgroundColor(ContextCompat.getColor(this, R.color.color_main_1));
                viewLine3.setBackgroundColor(ContextCompat.getColor(this, R.color.color_main_1));

                tsText.setText(getText(R.string.splash_text_2));
                break;
            case 3:
                slv1.setState(SplashLoadingState.COMPLETED);
                slv2.setState(SplashLoadingState.COMPLETED);
                slv3.setState(SplashLoadingState.SELECTED);
                slv4.setState(SplashLoadingState.NORMAL);

                viewLine1.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                viewLine2.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                viewLine3.setBackgroundColor(ContextCompat.getColor(this, R.color.color_main_1));

                tsText.setText(getText(R.string.splash_text_3));
                break;
            case 4:
                slv1.setState(SplashLoadingState.COMPLETED);
                slv2.setState(SplashLoadingState.COMPLETED);
                slv3.setState(SplashLoadingState.COMPLETED);
                slv4.setState(SplashLoadingState.SELECTED);

                viewLine1.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                viewLine2.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                viewLine3.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                viewLine3.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                tsText.setText(getText(R.string.splash_text_4));

                //final splash step , wait for 500 ms then go to main page
                Handler handler = new Handler();
                // Every entry into case 4 posts its own delayed GoToMainPage, so each caller that
                // reaches step 4 schedules a separate transition.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        GoToMainPage();
                    }
                }, 500);
                break;
            case 5:
                slv1.setState(SplashLoadingState.COMPLETED);
                slv2.setState(SplashLoadingState.COMPLETED);
                slv3.setState(SplashLoadingState.COMPLETED);
                slv4.setState(SplashLoadingState.COMPLETED);

                viewLine1.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                viewLine2.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                viewLine3.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                break;
        }
    }


    /**
     * Does nothing when the app is minimized. Otherwise it waits 100 ms on a worker thread, then
     * checks again on the UI thread. If the app was minimized or the activity is finishing in the
     * meantime, the splash only finishes; if not, it opens MainActivity.
     */
    private void GoToMainPage() {
        if (MainApplication.isMinimized)
            return ;

        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {

            try {
                // The pause runs on the executor thread, so the UI thread is not blocked.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            runOnUiThread(() -> {
                if (MainApplication.isMinimized || isFinishing()) {
                    Destroy();
                    finish();
                    return;
                }
                // Destroys the VPN service before MainActivity starts, then finishes the splash so
                // that Back does not return to it.
                VpnServiceImpl.DestroyService();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            });
        });
    }


    /**
     * Uses UrlDataLoader.load, whose callback picks the next step. Success returns to step 1 and
     * goes on to IP-location data once the network is confirmed. Failure disconnects and calls
     * this method again at once.
     */
    private void loadUrlData() {
        final Activity activity = this;

        UrlDataLoader.load(this, new OnFinishListener() {
            @Override
            public void onJobFinished() {
                stepIndex = 1;
                setStepIndex();
                //very important to check network availability before requesting data
                if (InternetHelper.isNetworkAvailable(activity))
                    loadIPLocationData();
                else {
                    showInternetDialog(new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   disconnectVpnConnection();
                                   loadUrlData();
                               }
                           },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    System.exit(0);
                                }
                            });
                }
            }

            @Override
            public void onJobFailed() {
                // There is no delay and no counter, so this retries for as long as the loader
                // keeps failing. Disconnecting first removes any tunnel before the next attempt.
                disconnectVpnConnection();
                loadUrlData();
            }
        });
    }

    /**
     * When IP-location data is disabled by config, the flow goes straight to LoadData; when its
     * request fails, it goes on to LoadData without it.
     */
    private void loadIPLocationData() {
        final Activity activity = this;

        if(Configs.getInstance().isIPLocationDataEnabled()) {
            IPLocationLoader.load(this, new OnFinishListener() {
                @Override
                public void onJobFinished() {
                    // stepIndex is still 1 here; setting it again redraws step 1 before data
                    // loading moves to step 2.
                    stepIndex = 1;
                    setStepIndex();
                    //very important to check network availability before requesting data
                    if (InternetHelper.isNetworkAvailable(activity))
                        LoadData();
                    else {
                        showInternetDialog(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       // The disconnect runs before the retry. Retrying this
                                       // method checks the IP-location setting again before it
                                       // loads.
                                       disconnectVpnConnection();
                                       loadIPLocationData();
                                   }
                               },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        System.exit(0);
                                    }
                                });
                    }
                }

                @Override
                public void onJobFailed() {
                    // A failed IP-location request does not block start-up; server data is loaded
                    // without it.
                    LoadData();
                }
            });
        }
        else
            LoadData();
    }

    /**
     * Moves to step 2 and hands this activity to DataService as its listener. The outcome comes
     * back through onGetDataFromServerFinished or onGetDataFromServerFailed.
     */
    private void LoadData()
    {
        //start Step 2
        stepIndex = 2;
        setStepIndex();

        Logger.e(TAG, "LoadData");

        //very important to check network availability before requesting data
        if (InternetHelper.isNetworkAvailable(this))
            new DataService(this, this).load(this);
        else {
            showInternetDialog(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           // The retry checks the network again, so the dialog reappears until a
                           // network is available.
                           LoadData();
                       }
                   },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            System.exit(0);
                        }
                    });
        }
    }

    /**
     * When a network is available, this stops V2Ray and force-disconnects at once. Without one,
     * that runs from the dialog's top button.
     */
    private void disconnectVpnConnection() {
        //very important to check network availability before requesting data
        if (InternetHelper.isNetworkAvailable(this)) {
            // V2Ray is stopped only when the tunnel reports connected, but the force disconnect
            // always runs. Clearing lastConnectedServer means a later ad-VPN failure will not try
            // to reconnect to that server.
            if (VpnServiceImpl.getCurrentState() == UIHelper.V2RAY_TUN_CONNECTED)
                VpnServiceImpl.StopV2Ray();
            forceDisconnectVpnConnection();
            MainApplication.lastConnectedServer = null;
        } else {
            showInternetDialog(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           Logger.e(TAG, "disconnectVpnConnection");

                           if (VpnServiceImpl.getCurrentState() == UIHelper.V2RAY_TUN_CONNECTED) {
                               Logger.e(TAG, "V2RAY_TUN_CONNECTED");
                               VpnServiceImpl.StopV2Ray();
                           }

                           // Same steps as the online branch, deferred until the user presses the
                           // top button; nothing checks the network again before they run.
                           forceDisconnectVpnConnection();
                           MainApplication.lastConnectedServer = null;
                       }
                   },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            System.exit(0);
                        }
                    });
        }
    }

    /**
     * Deletes depth-first, children before their directory, because a non-empty directory cannot
     * be deleted. The first child that fails stops the walk and returns false, leaving the rest in
     * place. A null or missing path returns false.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null)
            return false;

        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    public void forceDisconnectVpnConnection() {
        // The intent returned by prepare is discarded; the call is made only for its effect on the
        // VPN slot.
        VpnService.prepare(this.getApplicationContext());

        // After 200 ms on a worker thread, StopV2ray is posted to the UI thread. The method
        // returns before the stop happens.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {

            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            runOnUiThread(() -> {
                V2rayController.StopV2ray(SplashActivity.this.getApplicationContext());
            });
        });
        // shutdown lets the task already submitted run to the end and then frees the thread; it
        // only blocks new tasks.
        executor.shutdown();
    }

    /**
     * Keeps step 2 while the consent status is refreshed. The success path and the error path then
     * run the same sequence. With an empty server list, a dialog offers only a restart. Otherwise
     * either an ad VPN is started, and ads initialize after it connects or fails, or ads
     * initialize at once.
     */
    @Override
    public void onGetDataFromServerFinished() {
        Logger.e(TAG, "onGetDataFromServerFinished");

        stepIndex = 2;
        setStepIndex();

        final Activity activity = this;

        // Built with the default request parameters, with no extra settings.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    // The consent information state was updated.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, loadAndShowError -> {
                        // A consent form error is only logged; the flow goes on as if the form had
                        // finished.
                        if (loadAndShowError != null) {
                            // Consent gathering failed.
                            Logger.e("Consent", String.format("%s: %s",
                                    loadAndShowError.getErrorCode(),
                                    loadAndShowError.getMessage()));
                        }

                        // No servers came back, so the only choice offered is restarting the app.
                        if (DataManager.Servers.size() == 0) {
                            UIHelper.showInvalidServer(this, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    UIHelper.RestartApp();
                                }
                            });
                        }else {
                            //create Vpn
                            if (MainApplication.isAdVpnAllowed()) {
                                Logger.e(TAG, "onGetDataFromServerFinished -> isAdVpnAllowed");

                                // The ad VPN is built from the ad server list, with retry count,
                                // traffic-check timeout and retry values taken from Configs. Only
                                // onConnectedSuccessfully and onVpnCompletelyFailedToConnect act;
                                // the other callbacks are empty.
                                vpnService = new VpnServiceImpl(this, DataManager.getAdServers(), new VpnUiListener() {
                                    @Override
                                    public void onConnectedSuccessfully() {
                                        Logger.e(TAG, "onConnectedSuccessfully");

                                        // Step 3 marks a working ad VPN before ads load.
                                        stepIndex = 3;
                                        setStepIndex();

                                        if (isDisconnectedForAdVpn) {
                                            Logger.e(TAG, "onGetDataFromServerFinished -> VpnService -> onConnectedSuccessfully");

                                            // Which MainApplication callback runs depends on
                                            // whether this launch found the tunnel already
                                            // connected.
                                            MainApplication.onConnectedToAdServerForDisconnecting();
                                        } else {
                                            Logger.e(TAG, "onGetDataFromServerFinished -> VpnService -> onConnectedToAdServer");

                                            MainApplication.onConnectedToAdServer();
                                        }

                                        initAds();
                                    }

                                    @Override
                                    public void onBeforeConnected() {
                                    }

                                    @Override
                                    public void onConnected() {
                                    }

                                    @Override
                                    public void onConnecting() {
                                    }

                                    @Override
                                    public void onServerNotReachable() {
                                    }

                                    @Override
                                    public void onDisconnected() {
                                    }

                                    @Override
                                    public void onVpnCompletelyFailedToConnect() {
                                        Logger.e(TAG, "onGetDataFromServerFinished -> VpnService -> onVpnCompletelyFailedToConnect");

                                        // A reconnect to the previous server is attempted only
                                        // when this launch found the tunnel connected and a
                                        // last server is known. The 1000 ms delay lets
                                        // connectToLastServer begin before ads start loading.
                                        if (isDisconnectedForAdVpn && MainApplication.lastConnectedServer != null) {
                                            Logger.e(TAG, "onGetDataFromServerFinished -> VpnService -> isDisconnectedForAdVpn");

                                            MainApplication.connectToLastServer();

                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    initAds();
                                                }
                                            }, 1000);
                                        } else {
                                            Logger.e(TAG, "onGetDataFromServerFinished -> VpnService -> not isDisconnectedForAdVpn");
                                            initAds();
                                        }
                                    }

                                    @Override
                                    public void OnStatReceived() {
                                    }

                                }, (Configs.getInstance().getAdVpnServerRetryCount()),
                                        (Configs.getInstance().getShouldVerifyAdVpnConnection()),
                                        (Configs.getInstance().getCheckTrafficAdVpnTimeout()),
                                        (Configs.getInstance().getCheckAdVpnTrafficRetryCount()));
                                // Initialized with false before the connected-state check below
                                // picks between a stop-then-start and a direct start.
                                vpnService.initVpn(false);

                                // When a tunnel is already connected, it is stopped and
                                // StartVPN runs 400 ms later on the main thread; otherwise it
                                // starts at once.
                                if (VpnServiceImpl.getCurrentState() == UIHelper.V2RAY_TUN_CONNECTED) {
                                    // already connected: stop first, then start again after a short pause
                                    vpnService.StopVPN();
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            vpnService.StartVPN();
                                        }
                                    }, 400);
                                } else
                                    vpnService.StartVPN();
                            } else {
                                Logger.e(TAG, "onGetDataFromServerFinished -> Normal Ad Loading");
                                initAds();
                            }
                        }
                    });
                },
                requestConsentError -> {
                    // Consent gathering failed.
                    Logger.e("Consent", String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));

                    // Same handling as the success path, except that no consent form is shown; a
                    // change to one path has to be copied into the other to keep them matching.
                    if (DataManager.Servers.size() == 0) {
                        UIHelper.showInvalidServer(this, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UIHelper.RestartApp();
                            }
                        });
                    }else {
                        //create Vpn
                        if (MainApplication.isAdVpnAllowed()) {
                            Logger.e(TAG, "onGetDataFromServerFinished -> isAdVpnAllowed");

                            // The listener repeats the one in the success path: step 3 and an
                            // ad-server callback on success, and on total failure a possible
                            // reconnect to the last server before initAds.
                            vpnService = new VpnServiceImpl(this, DataManager.getAdServers(), new VpnUiListener() {
                                @Override
                                public void onConnectedSuccessfully() {
                                    Logger.e(TAG, "onConnectedSuccessfully");

                                    stepIndex = 3;
                                    setStepIndex();

                                    if (isDisconnectedForAdVpn) {
                                        Logger.e(TAG, "onGetDataFromServerFinished -> VpnService -> onConnectedSuccessfully");

                                        MainApplication.onConnectedToAdServerForDisconnecting();
                                    } else {
                                        Logger.e(TAG, "onGetDataFromServerFinished -> VpnService -> onConnectedToAdServer");

                                        MainApplication.onConnectedToAdServer();
                                    }

                                    initAds();
                                }

                                @Override
                                public void onBeforeConnected() {
                                }

                                @Override
                                public void onConnected() {
                                }

                                @Override
                                public void onConnecting() {
                                }

                                @Override
                                public void onServerNotReachable() {
                                }

                                @Override
                                public void onDisconnected() {
                                }

                                @Override
                                public void onVpnCompletelyFailedToConnect() {
                                    Logger.e(TAG, "onGetDataFromServerFinished -> VpnService -> onVpnCompletelyFailedToConnect");

                                    if (isDisconnectedForAdVpn && MainApplication.lastConnectedServer != null) {
                                        Logger.e(TAG, "onGetDataFromServerFinished -> VpnService -> isDisconnectedForAdVpn");

                                        MainApplication.connectToLastServer();

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                initAds();
                                            }
                                        }, 1000);
                                    } else {
                                        Logger.e(TAG, "onGetDataFromServerFinished -> VpnService -> not isDisconnectedForAdVpn");
                                        initAds();
                                    }
                                }

                                @Override
                                public void OnStatReceived() {
                                }

                            }, (Configs.getInstance().getAdVpnServerRetryCount()),
                                    (Configs.getInstance().getShouldVerifyAdVpnConnection()),
                                    (Configs.getInstance().getCheckTrafficAdVpnTimeout()),
                                    (Configs.getInstance().getCheckAdVpnTrafficRetryCount()));
                            vpnService.initVpn(false);

                            // A connected tunnel is stopped first and restarted 400 ms later on
                            // the main thread; otherwise the ad VPN starts at once.
                            if (VpnServiceImpl.getCurrentState() == UIHelper.V2RAY_TUN_CONNECTED) {
                                // already connected: stop first, then start again after a short pause
                                vpnService.StopVPN();
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        vpnService.StartVPN();
                                    }
                                }, 400);
                            } else
                                vpnService.StartVPN();
                        } else {
                            Logger.e(TAG, "onGetDataFromServerFinished -> Normal Ad Loading");
                            initAds();
                        }
                    }
                });
    }

    /**
     * Called by DataService when loading fails; errorCode selects between falling back to the
     * defaults and showing the error dialog.
     */
    @Override
    public void onGetDataFromServerFailed(int errorCode) {
        Logger.e(TAG, "SplashActivity-> onGetDataFromServerFailed");

        // No answer falls back to the default server list, which still reports back through the
        // same listener callbacks. Any other code shows the service dialog: its top button exits
        // and its bottom button retries LoadData.
        if (errorCode == DataService.ERROR_NO_ANSWER) {
            //we should load default servers
            //if connection is failed , disconnect VPN connection
            disconnectVpnConnection();
            // The default load runs right after the disconnect request, which itself completes on
            // a 200 ms delay.
            new DataService(this, this).loadDefault(this);
        } else {
            showServiceDialog(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           System.exit(0);
                       }
                   },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LoadData();
                        }
                    });
        }
    }

    /**
     * May be called off the UI thread, so the window and views are changed through runOnUiThread.
     * The status bar goes back to color_back, and step 4 schedules the move to MainActivity.
     */
    @Override
    public void OnSplashAdDismissed() {
        Logger.e(TAG, "SplashActivity-> OnSplashAdDismissed->gotonextserver");

        runOnUiThread(() -> {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color_back));
            stepIndex = 4;
            setStepIndex();
        });
    }

    /**
     * Moves straight to step 4 on the calling thread, without checking lastLaunchedActivity as the
     * load callbacks do.
     */
    @Override
    public void OnSplashAdTimeout() {
        Logger.e(TAG, "SplashActivity-> OnSplashAdTimeout->gotonextserver");

        stepIndex = 4;
        setStepIndex();
    }

    /**
     * Acts only while this splash is the last launched activity. The status bar turns black and
     * MainApplication is told an ad is coming; runOnUiThread runs that at once on the UI thread or
     * posts it otherwise. The splash ad is then shown and the ad VPN destroyed when one exists.
     */
    @Override
    public void OnSplashAdLoaded() {
        if (MainApplication.lastLaunchedActivity == this) {
            runOnUiThread(() -> {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getResources().getColor(R.color.black));
                MainApplication.onBeforeShowingAd();
            });

            adHelper.showSplashAd();

            if (vpnService != null)
                vpnService.Destroy();
        }
    }

    /**
     * Skips the ad and goes to step 4, but only while this splash is still the last launched
     * activity.
     */
    @Override
    public void OnSplashAdFailedToLoad() {
        Logger.e(TAG, "SplashActivity-> OnSplashAdFailedToLoad->goToNextScreen");

        if (MainApplication.lastLaunchedActivity == this) {
            stepIndex = 4;
            setStepIndex();
        }
    }

    /**
     * Minimizing ends the splash, so a later resume does not continue the old start-up flow.
     */
    @Override
    public void OnMinimized() {
        finish();
    }

    private void Destroy() {

    }

    /**
     * Starts Mobile Ads initialization. Ads are requested only in the completion callback, and
     * only if this splash is still the last launched activity. Exceptions thrown while starting
     * initialization are caught here and not rethrown.
     */
    private void initAds() {
        try {
            Logger.e(TAG, "initAds");

            final Activity activity = this;

            // Initialize the Mobile Ads SDK
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    Logger.e(TAG, "onInitializationComplete");

                    // Initialization can complete after another activity has taken over, and this
                    // check keeps ads from loading for a splash that is gone.
                    if (MainApplication.lastLaunchedActivity == activity) {
                        adHelper.loadSplashAd();

                        // While connected, with the ad-server-for-disconnecting flag set, only the
                        // disconnected ad is preloaded, and only when config allows it. Otherwise
                        // the connecting ad is loaded.
                        if (VpnServiceImpl.getCurrentState() == UIHelper.V2RAY_TUN_CONNECTED && MainApplication.isConnectedToAdServerForDisconnecting()) {
                            if (Configs.getInstance().isDcunitPreloadingEnabled())
                                adHelper.loadDisconnectedAd("", false);
                        } else
                            adHelper.loadConnectingAd();
                    }
                }
            });
        } catch (Exception ex) {

        }
    }

}
