/*
 * Runs the main VPN screen. onCreate builds a VpnServiceImpl from DataManager's server list, wires
 * the views, dialogs and animations, and then picks connected or not-connected visuals from the
 * tunnel state and the ad-server flags in MainApplication. Taps on the play button go to
 * onPlayButtonClick, which starts the tunnel, cancels it, or asks before stopping it, often by way
 * of an ad shown through the shared AdHelper, whose callbacks carry the flow on. VpnServiceImpl
 * reports back through the VPNService callbacks such as onBeforeConnected, onConnectedSuccessfully
 * and onVpnCompletelyFailedToConnect. State is shared through statics: UIHelper.connected and
 * canceled, the three Server_ID fields, VpnServiceImpl.noVerify, and MainApplication's isMinimized
 * and lastLaunchedActivity.
 */
package com.ixlatec.usavpn.Activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ixlatec.usavpn.Application.DataManager;
import com.ixlatec.usavpn.Application.DataService;
import com.ixlatec.usavpn.Application.JavaCodes;
import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.Application.VpnServiceImpl;
import com.ixlatec.usavpn.Helper.AdHelper;
import com.ixlatec.usavpn.Helper.Configs;
import com.ixlatec.usavpn.Helper.IPLocationHelper;
import com.ixlatec.usavpn.Helper.InternetHelper;
import com.ixlatec.usavpn.Helper.Logger;
import com.ixlatec.usavpn.Helper.UIHelper;
import com.ixlatec.usavpn.Interface.DataServiceListener;
import com.ixlatec.usavpn.Interface.VPNService;
import com.ixlatec.usavpn.Interface.VpnAdListener;
import com.ixlatec.usavpn.Interface.VpnUiListener;
import com.ixlatec.usavpn.Model.Server;
import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.ui.base.ProgressDialog;
import com.ixlatec.usavpn.ui.base.QuestionDialog;
import com.ixlatec.usavpn.ui.contact_us.ContactUsActivity;
import com.ixlatec.usavpn.ui.custom_views.ClickableImageView;
import com.ixlatec.usavpn.ui.custom_views.CurvedTextView;
import com.ixlatec.usavpn.ui.custom_views.DrawerItemView;
import com.ixlatec.usavpn.ui.main.ConnectionResultDialog;
import com.ixlatec.usavpn.ui.servers.ServersSheet;
import com.ixlatec.usavpn.utils.AnimationsHelper;
import com.ixlatec.usavpn.utils.RateDialogHelper;
import com.ixlatec.usavpn.utils.ShareDialogHelper;
import com.ixlatec.usavpn.utils.UpdateHelper;

import dev.dev7.lib.v2ray.V2rayController;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, VPNService, VpnAdListener, VpnUiListener {
    /**
     * Id of the server this screen treats as current. onCreate sets it to the first server and
     * onBeforeConnected sets it from VpnServiceImpl.selectedServer. setCountryDetails reads it. It
     * is a separate field from VpnServiceImpl.Server_ID and DataManager.Server_ID.
     */
    public static String Server_ID = "";
    private static RecyclerView RV;
    private ConstraintLayout PlayButton;
    private CurvedTextView txtTapToConnect;
    private TextView txtYourLocationTitle;
    private TextView txtYourLocation;
    private LinearLayout linearBnv;
    private CircularProgressIndicator progressConnect;
    private ImageView imgConnect;
    private ImageView imgLocationIcon;
    private ImageView imgLightEffect;
    private ImageView imgConnectionWheelBig;
    private ImageView imgConnectionWheelSmall;
    private ImageView imgMenu;
    private ClickableImageView imgClose;
    private DrawerItemView divPrivacy;
    private DrawerItemView divShare;
    private DrawerItemView divContactUs;
    private DrawerItemView divRate;
    private TextSwitcher tsState;
    private View cardChangeServer;
    private MenuItem nav_update;
    private NavigationView navigationView;
    private ObjectAnimator imgConnectRA;
    private ObjectAnimator bigWheelRA;
    private ObjectAnimator smallWheelRA;
    /**
     * Used only to fade the tap-to-connect prompt back in, over 500 ms, on every state change.
     */
    private final AnimationsHelper animationsHelper = new AnimationsHelper();
    /**
     * Stays null until initAds binds it to AdHelper.instance. onCreate therefore runs initAds
     * before initDialogs and before any click can reach onPlayButtonClick or the servers sheet
     * callback.
     */
    private AdHelper adHelper = null;
    private TranslateAnimation lightEffectAnimation;
    private VpnServiceImpl vpnService;
    /**
     * Built in initDialogs. The pro-server path replaces it with a dialog that has pro-specific
     * titles, and the three rewarded-ad callbacks dismiss whichever instance is current.
     */
    private ProgressDialog verifyingDialog;
    private ProgressDialog disconnectingDialog;
    private ServersSheet serversSheet;
    /**
     * Server last picked in the servers sheet. OnRewardedAdDismissed applies it once the rewarded
     * step (or its skip) has finished.
     */
    private Server server;
    /**
     * Set by the first back press and cleared 1000 ms later by onBackPressed. A second press
     * inside that window exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private boolean shouldVerifyConnection = true;
    /**
     * Index into the DataManager server list. In this class it is only ever set to 0, and
     * setCountryDetails uses it as the fallback lookup.
     */
    private int configIndex = 0;
    /**
     * Defaults of 3000 ms and 2 retries. onBeforeConnected overwrites both from Configs when
     * connection verification is on.
     */
    private int checkTrafficTimeout = 3000;
    private int checkTrafficRetryCount = 2;
    private CountDownTimer timer;
    /**
     * Cancelled in onConnectedSuccessfully when it is not null.
     */
    CountDownTimer t;
    int t_index = 0;
    private Handler handler = new Handler();
    /**
     * Progress dialog shown while fresh servers load after a complete failure. The DataService
     * callbacks act only while it is still showing.
     */
    ProgressDialog pd;
    /**
     * Registered as a field initializer so it exists before the activity is started, which
     * registerForActivityResult requires. RESULT_OK from the system VPN consent screen means the
     * user accepted.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Handle the result from the system activity
        onPermissionApplyChanged(result.getResultCode() == Activity.RESULT_OK);
    });

    /**
     * Builds the two progress dialogs and the servers sheet. The sheet callback stores the picked
     * server. A pro server with a rewarded ad configured shows the verifying dialog and loads the
     * ad; any other server skips straight to OnRewardedAdDismissed, which applies the pick. A null
     * pick does nothing.
     */
    private void initDialogs() {

        verifyingDialog = new ProgressDialog(this, getString(R.string.verifying_dialog_title_start), getString(R.string.verifying_dialog_title_end), getString(R.string.verifying_dialog_text), true);
        disconnectingDialog = new ProgressDialog(this, getString(R.string.disconnecting_dialog_title_start), getString(R.string.disconnecting_dialog_title_end), getString(R.string.disconnecting_dialog_text), false);

        serversSheet = new ServersSheet((model, server) -> {
            this.server = server;
            if (server != null) {
                // True only when the server is pro and Configs has a rewarded ad unit. For
                // example, a pro server with no rewarded unit connects without an ad.
                boolean shouldWatchAd = server.isPro() && Configs.getInstance().getRewarded() != null;
                if (shouldWatchAd) {
                    verifyingDialog = new ProgressDialog(this, getString(R.string.pro_server_connecting_start), getString(R.string.pro_server_connecting_end), getString(R.string.verifying_dialog_text), true);
                    verifyingDialog.show();
                    // The outcome arrives later through OnRewardedAdDismissed,
                    // OnRewardedAdFailedToLoad or OnRewardedAdTimeout, and each of them closes the
                    // dialog shown just above.
                    adHelper.loadRewardedAd("");
                } else
                    OnRewardedAdDismissed();
            }
        });


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Many ad and failure callbacks compare lastLaunchedActivity with this, so they only act
        // while this instance is the latest launched screen.
        MainApplication.lastLaunchedActivity = this;
        setContentView(R.layout.main_activity);
        MainApplication.currentActivity = "MainActivity";
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Takes the current server list from DataManager, this activity as the status listener, -1
        // as an index argument, and the verification timeout and retry settings from Configs.
        vpnService = new VpnServiceImpl(this, DataManager.getVPNServers(), this, -1, Configs.getInstance().getShouldVerifyConnection(), Configs.getInstance().getCheckTrafficTimeout(), Configs.getInstance().getCheckTrafficRetryCount());
        vpnService.initVpn(false);


        // The order matters. initViews must run before the animation setup, which animates the
        // views it finds. initAds must run before initDialogs, whose sheet callback uses adHelper.
        initAds();
        initViews();
        initDialogs();
        initBigWheelAnimation();
        initSmallWheelAnimation();
        initLightEffectAnimation();
        initConnectButtonAnimation();
        UIHelper.initialize(this);

        // When the app is not minimized, at most one prompt is offered: the update check if an
        // update is available, otherwise the rate dialog, and the share dialog only when
        // RateDialogHelper.showDialog returns false.
        if (!isFinishing() && !MainApplication.isMinimized) {
            if (UpdateHelper.isUpdateAvailable()) {
                UpdateHelper.checkForUpdate(this);
            } else if (!RateDialogHelper.showDialog(this)) {
                ShareDialogHelper.showDialog(this);
            }
        }

        // Not on the ad server, so the UI mirrors the real tunnel state. Any state other than
        // connected or disconnected leaves the visuals untouched.
        if (!MainApplication.isAdServer()) {
            Logger.e("Tester", "MainActivity : firstInit");

            int state = VpnServiceImpl.getCurrentState();
            switch (state) {
                case UIHelper.V2RAY_TUN_CONNECTED:
                    initLocationUiFromServer_ID();
                    UIHelper.connected = true;
                    connectedState();
                    break;

                case UIHelper.V2RAY_TUN_DISCONNECTED:
                    notConnectedState();
                    UIHelper.connected = false;
                    break;
            }
        } else if (MainApplication.isConnectedToAdServerForDisconnecting()) {
            Logger.e("Tester", "MainActivity : isConnectedToAdServerForDisconnecting ==> Connected\"");

            // The size check keeps get(0) from failing on an empty server list. Server_ID is then
            // left as it was.
            if (DataManager.getVPNServers().size() > 0) {
                VpnServiceImpl.Server_ID = DataManager.getVPNServers().get(0).getId();
            }
            initLocationUiFromServer_ID();
            UIHelper.connected = true;
            connectedState();
        } else {
            if (DataManager.getVPNServers().size() > 0) {
                VpnServiceImpl.Server_ID = DataManager.getVPNServers().get(0).getId();
            }
            initLocationUiFromServer_ID();
            if (MainApplication.isAdServer()) {
                Logger.e("Tester", "MainActivity : MainApplication.isAdServer() ==> Disconnected");

                notConnectedState();
            } else {
                Logger.e("Tester", "MainActivity : not MainApplication.isAdServer() ==> Connected");

                UIHelper.connected = true;
                connectedState();
            }
        }
        // Refreshes the location again after the branches above, so the label reflects any
        // Server_ID they set.
        initLocationUiFromServer_ID();
        // Needs at least one server. It resets configIndex to 0, takes the first server's id, and
        // converts that id to the service's own index through getServerIndex before passing it to
        // SetConfigIndex.
        if (DataManager.getVPNServers() != null && DataManager.getVPNServers().size() > 0) {
            configIndex = 0;
            Server_ID = DataManager.Servers.get(configIndex).getId();
            vpnService.SetConfigIndex(vpnService.getServerIndex(Server_ID));
            setCountryDetails();
        }

    }
    private void initBigWheelAnimation() {
    }

    /**
     * Waits for the first layout pass because imgLightEffect.getHeight() is 0 before layout. For
     * example, with a screen height of 2000 px and an image height of 300 px, the animation starts
     * 2300 px below and slides to 0 over 2 s. fillAfter keeps the final position.
     */
    private void initLightEffectAnimation() {
        imgLightEffect.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                lightEffectAnimation = new TranslateAnimation(0, 0, screenHeight + imgLightEffect.getHeight(), 0);
                lightEffectAnimation.setDuration(2000);
                lightEffectAnimation.setFillAfter(true);
                // The listener removes itself, so the animation is built once and not on every
                // later layout pass.
                imgLightEffect.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });

    }

    /**
     * Turns the small wheel counter-clockwise (0 to -360 degrees) once every 30 s, repeating
     * forever, and starts it at once. Later states change only its speed.
     */
    private void initSmallWheelAnimation() {
        smallWheelRA = ObjectAnimator.ofFloat(imgConnectionWheelSmall, "rotation", 0f, -360f);
        smallWheelRA.setDuration(30000);
        smallWheelRA.setInterpolator(new LinearInterpolator());
        smallWheelRA.setRepeatCount(ObjectAnimator.INFINITE);
        smallWheelRA.start();

    }
    /**
     * Changes the period of the running rotation. The values used are 30000 ms when idle or
     * connected, 5000 ms while connecting, and 500 ms when the server is not reachable.
     */
    private void changeSmallWheelSpeed(long duration) {
        smallWheelRA.setDuration(duration);

    }
    private void changeBigWheelSpeed(long duration) {
        progressConnect.setIndeterminate(false);
        changeProgress(0);

    }
    /**
     * One clockwise turn every 1.5 s. It is not started here: connectingState starts it, and the
     * connected and not-connected states cancel it.
     */
    private void initConnectButtonAnimation() {
        imgConnectRA = ObjectAnimator.ofFloat(imgConnect, "rotation", 0f, 360f);
        imgConnectRA.setDuration(1500);
        imgConnectRA.setInterpolator(new LinearInterpolator());
        imgConnectRA.setRepeatCount(ObjectAnimator.INFINITE);
    }

    /**
     * Reached through onServerNotReachable. It prompts the user to change server and spins the
     * small wheel fast, one turn every 500 ms.
     */
    private void changeServerState() {
        animationsHelper.fadeVisible(txtTapToConnect, 500);
        txtTapToConnect.setText(getString(R.string.change_server));
        tsState.setText(getString(R.string.not_reachable));
        changeBigWheelSpeed(25000);
        changeSmallWheelSpeed(500);
    }
    /**
     * Returns at once while the app is minimized, so no views are touched in the background.
     * Otherwise it clears UIHelper.connected and resets every indicator to the idle look.
     */
    private void notConnectedState() {
        if (MainApplication.isMinimized) return;

        UIHelper.connected = false;

        if (MainApplication.isMinimized) return;

        // Set Connection Location TextViews
        txtYourLocationTitle.setText(R.string.your_location);




        String language = Locale.getDefault().getLanguage();
        String countryName = "";
        if (MainApplication.Country != null && !MainApplication.Country.isEmpty()) {
            countryName = MainApplication.Country;
        } else {
            countryName = DataManager.GetSelectedCountry();
        }
        if (language.equals("fa")) {
            countryName = IPLocationHelper.getFarsiCountryName(MainApplication.Country);
        }

        // Set Connection Wheel images
        imgConnectionWheelBig.setImageResource(R.drawable.image_connection_wheel_big_not_connected);
      imgConnectionWheelSmall.setImageResource(R.drawable.image_connection_wheel_small_not_connected);
        // Colors the TextSwitcher child that is about to be shown, so the new text appears in the
        // new color when setText switches over.
        getUnVisibleStateTextView().setTextColor(ContextCompat.getColor(this, R.color.color_not_connected_title));
        tsState.setText(getString(R.string.not_connected));
        // Switches off indeterminate mode and sets progress 0, which empties the ring.
        progressConnect.setIndeterminate(false);
        changeProgress(0);
        imgLightEffect.clearAnimation();
        imgLightEffect.setVisibility(View.INVISIBLE);
        animationsHelper.fadeVisible(txtTapToConnect, 500);
        txtTapToConnect.setText(getString(R.string.tap_to_connect_not_connected));
        // cancel leaves the icon at whatever angle it had reached, so the rotation is reset to 0
        // explicitly.
        imgConnectRA.cancel();
        imgConnect.setRotation(0);
        imgConnect.setBackgroundResource(R.drawable.image_connect_not_connected);
        imgConnect.setImageResource(R.drawable.usaicon1);
        linearBnv.setBackgroundResource(R.drawable.back_bnv_not_connected);

        changeSmallWheelSpeed(30000);

        // Loads the location UI from the IP data kept in MainApplication.Country.
        initLocationUiFromIPData();
    }
    /**
     * Skipped while the app is minimized or the activity is finishing. A background thread
     * resolves a drawable name from MainApplication.Country, and the UI thread then shows the
     * world icon. The "auto" label is used only when no server index has been picked.
     */
    private void initLocationUiFromIPData() {
        if (MainApplication.isMinimized || isFinishing())
            return;
        new Thread(() -> {
            // The drawable name is the lower-cased country name with spaces turned into
            // underscores: "United States" becomes "united_states".
            int flagResId = getResources().getIdentifier(MainApplication.Country.toLowerCase().replace(" ", "_"), "drawable", getPackageName());
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), flagResId);
            runOnUiThread(() -> {
                // The activity may finish while the thread runs, so views are not touched once it
                // is finishing.
                if (isFinishing()) return;

                imgLocationIcon.setImageResource(R.drawable.world);
                String language = Locale.getDefault().getLanguage();
                String countryName = "";
                if (MainApplication.Country != null && !MainApplication.Country.isEmpty()) {
                    countryName = MainApplication.Country;
                } else {
                    countryName = DataManager.GetSelectedCountry();
                }
                if (language.equals("fa")) {
                    countryName = IPLocationHelper.getFarsiCountryName(MainApplication.Country);
                }

                // globalindex is 0 until a server with a positive index is picked, so by default
                // the label reads "auto".
                if (globalindex <= 0) {
                    txtYourLocation.setText(getResources().getString(R.string.auto));
                }

                  imgLocationIcon.setImageResource(R.drawable.world);


            });

        }).start();

    }

    /**
     * Refreshes the location from the chosen server first. It then shows the connecting look: an
     * indeterminate ring in the connecting color, a spinning connect icon, and a small wheel
     * turning every 5 s. UIHelper.connected is not changed here.
     */
    private void connectingState() {




        initLocationUiFromServer_ID();

        // set text views
        txtYourLocationTitle.setText(R.string.your_location);
        txtYourLocation.setVisibility(View.VISIBLE);
        // set wheel images
        imgConnectionWheelBig.setImageResource(R.drawable.image_connection_wheel_big_connecting);
        imgConnectionWheelSmall.setImageResource(R.drawable.image_connection_wheel_small_connecting);
        getUnVisibleStateTextView().setTextColor(ContextCompat.getColor(this, R.color.color_connecting_title));
        tsState.setText(getString(R.string.connecting));
        imgLightEffect.clearAnimation();
        imgLightEffect.setVisibility(View.INVISIBLE);
        progressConnect.setIndicatorColor(ContextCompat.getColor(this, R.color.color_connecting_title));
        progressConnect.setIndeterminate(true);
        animationsHelper.fadeVisible(txtTapToConnect, 500);
        txtTapToConnect.setText(getString(R.string.tap_to_connect_connecting));
        imgConnectRA.start();
        imgConnect.setBackgroundResource(R.drawable.image_connect_connecting);
        imgConnect.setImageResource(R.drawable.ic_connecting);
        linearBnv.setBackgroundResource(R.drawable.back_bnv_not_connected);

        changeSmallWheelSpeed(5000);

    }
    private void changeProgress(int progress) {
        // The animated setProgress(int, boolean) only exists from API 24 (N). Older devices get an
        // instant jump.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressConnect.setProgress(progress, true);
        } else {
            progressConnect.setProgress(progress);
        }
    }

    /**
     * Shows the full ring (progress 100), makes the light effect visible, stops the icon spin, and
     * sets UIHelper.connected last.
     */
    private void connectedState() {
        // set wheel images
            imgConnectionWheelBig.setImageResource(R.drawable.image_connection_wheel_big_connected);
        imgConnectionWheelSmall.setImageResource(R.drawable.image_connection_wheel_small_connected);
        getUnVisibleStateTextView().setTextColor(ContextCompat.getColor(this, R.color.color_connected_title));
        tsState.setText(getString(R.string.connected));
        progressConnect.setIndicatorColor(ContextCompat.getColor(this, R.color.color_connected_title));
        progressConnect.setIndeterminate(false);
        changeProgress(100);
        imgLightEffect.setVisibility(View.VISIBLE);

        animationsHelper.fadeVisible(txtTapToConnect, 500);
        txtTapToConnect.setText(getString(R.string.tap_to_connect_connected));
        imgConnectRA.cancel();
        imgConnect.setRotation(0);
        imgConnect.setBackgroundResource(R.drawable.image_connect_connected);
        imgConnect.setImageResource(R.drawable.usaicon1);
        linearBnv.setBackgroundResource(R.drawable.back_bnv_connected);

        changeSmallWheelSpeed(30000);

       UIHelper.connected = true;
    }

    /**
     * A TextSwitcher holds two children, and setText writes into the one not currently visible
     * before switching. This returns that hidden child. Both children must be TextViews, or the
     * casts fail.
     */
    private TextView getUnVisibleStateTextView() {
        // find the invisible text view
        TextView textView1 = (TextView) tsState.getChildAt(0);
        TextView textView2 = (TextView) tsState.getChildAt(1);
        if (textView1.getVisibility() == View.VISIBLE) {
            return textView2;
        } else {
            return textView1;
        }
    }
    private void hideProgressBar() {
    }

    private void showProgressBar() {

    }
    /**
     * Does nothing while finishing or minimized. Otherwise it sends a Volley GET to the
     * check-network URL from Configs. A success updates the location label and flag from the
     * response, and an error falls back to the selected country.
     */
    private void GetPublicIP() {
        if (isFinishing() || MainApplication.isMinimized) return;

        HashMap<String, String> params = new HashMap<>();
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, Configs.getInstance().getCheckNetworkUrl(), new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A response can arrive after the activity has closed, so it is ignored
                        // once the activity is finishing.
                        if (isFinishing()) return;

                        long startTime = System.currentTimeMillis();
                        // Parsing and the SharedPreferences write run off the main thread, and
                        // only the view updates go back through runOnUiThread.
                        new Thread(() -> {
                            try {
                                // Retrieve the IP address, country name, and country code from the response.
                                String clientIp = response.getString("query");
                                String countryName = response.getString("country");
                                String countryCode = response.getString("countryCode").toLowerCase(Locale.ROOT);
                                // Stores the country and IP in the "VpnData" preferences. apply
                                // writes to disk asynchronously.
                                SharedPreferences prefs = getSharedPreferences("VpnData", MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("country", countryName);
                                editor.putString("ip", clientIp);
                                editor.apply();
                                runOnUiThread(() -> {
                                    // Set the country name and flag to the UI components.
                                    Server server = DataManager.findVPNServerById(VpnServiceImpl.Server_ID);
                                    String language = Locale.getDefault().getLanguage();
                                    String displayName;
                                    if (countryName != null && !countryName.isEmpty()) {
                                        // Use the country from the response if available.
                                        displayName = countryName;
                                    } else {
                                        // Retrieve the selected country from DataManager otherwise.
                                        displayName = DataManager.GetSelectedCountry();
                                    }
                                    if (language.equals("fa")) {
                                        // Get the Farsi country name if the language is set to Farsi.
                                        displayName = IPLocationHelper.getFarsiCountryName(countryName);
                                    }
                                    // Adds the one-based position of the server found by
                                    // VpnServiceImpl.Server_ID. For example, country "Germany"
                                    // with position 0 shows "Germany #1".
                                    if(server != null)
                                        txtYourLocation.setText(displayName+" #"+(server.getPosition()+1));
                                    else
                                        txtYourLocation.setText(displayName);
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // inSampleSize 2 decodes the flag at half width and half
                                    // height, which is a quarter of the pixels.
                                    options.inSampleSize = 2;
                                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(countryName.toLowerCase().replace(" ", "_"), "drawable", getPackageName()), options);
                                    if (!isFinishing())
                                        Glide.with(MainActivity.this).load(bmp).circleCrop().into(imgLocationIcon);
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }).start();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                if (isFinishing()) return;

                // The fallback label is DataManager.GetSelectedCountry() with no "#n" suffix, and
                // the flag is looked up from that same name.
                String countryName = DataManager.GetSelectedCountry();
                runOnUiThread(() -> {
                    String language = Locale.getDefault().getLanguage();
                    String displayName = countryName;
                    if (language.equals("fa")) {
                        // Get the Farsi country name if the language is set to Farsi.
                        displayName = IPLocationHelper.getFarsiCountryName(countryName);
                    }
                    // Set the country name to the UI components.
                    txtYourLocation.setText(displayName);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;

                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(countryName.toLowerCase().replace(" ", "_"), "drawable", getPackageName()), options);
                    if (!isFinishing())
                        Glide.with(MainActivity.this).load(bmp).circleCrop().into(imgLocationIcon);
                });
            }
        });

        RequestQueue rq = MainApplication.getRequestQueue();
        // Each attempt times out after 10 s, with up to 3 retries using Volley's default backoff
        // multiplier.
        jr.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        rq.add(jr);
    }
    /**
     * Looks up the server for Server_ID through vpnService, and falls back to the DataManager
     * entry at configIndex when the id is not found. That fallback needs a non-empty list.
     */
    private void setCountryDetails() {

        String language = Locale.getDefault().getLanguage();

        Server server;
        Logger.e("Verify",Server_ID);
            Server vpnServerById = vpnService.findServerById(Server_ID);
        if (vpnServerById == null)
            server = DataManager.getVPNServers().get(configIndex);
        else
            server = vpnServerById;


    }

    /**
     * Creates the shared AdHelper only when none exists and relies on its constructor to fill
     * AdHelper.instance. It then points the helper's vpnService and adListener at this activity,
     * so a helper made for an earlier activity calls back into the current one.
     */
    public void initAds() {

        if (AdHelper.instance == null)
            new AdHelper(this, this);
        adHelper = AdHelper.instance;
        adHelper.vpnService = this;
        adHelper.adListener = this;
    }

    /**
     * Finds the views and attaches the click handling. The play frame, connect icon, share, menu
     * and close views share one listener that dispatches on the view id. The change-server card
     * and the four drawer items get their own listeners.
     */
    public void initViews() {
        imgLightEffect = findViewById(R.id.imgLightEffect);
        txtTapToConnect = findViewById(R.id.txtTapToConnect);
        txtYourLocation = findViewById(R.id.txtYourLocation);
        txtYourLocationTitle = findViewById(R.id.txtYourLocationTitle);
        linearBnv = findViewById(R.id.linearBnv);
        ImageView share = findViewById(R.id.imgShare);
        PlayButton = findViewById(R.id.frameButton);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        nav_update = findViewById(R.id.nav_update);
        imgConnect = findViewById(R.id.imgConnect);
        imgMenu = findViewById(R.id.imgMenu);
        imgClose = findViewById(R.id.imgClose);
        // The drawer items live inside the layoutDrawer header view, so they are looked up from it
        // and not from the activity root.
        View headerView = navigationView.findViewById(R.id.layoutDrawer);
        divPrivacy = headerView.findViewById(R.id.divPrivacy);
        divShare = headerView.findViewById(R.id.divShare);
        divContactUs = headerView.findViewById(R.id.divContactUs);
        divRate = headerView.findViewById(R.id.divRate);
        imgLocationIcon = findViewById(R.id.imgLocationIcon);
        imgConnectionWheelBig = findViewById(R.id.imgConnectionWheelBig);
        imgConnectionWheelSmall = findViewById(R.id.imgConnectionWheelSmall);
        cardChangeServer = findViewById(R.id.cardChangeServer);
        tsState = findViewById(R.id.tsState);
        progressConnect = findViewById(R.id.progressConnect);

        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DrawerLayout drawer = findViewById(R.id.main_activity);
                switch (v.getId()) {
                    // The frame and the icon are both tap targets for the same connect toggle.
                    case R.id.frameButton:
                    case R.id.imgConnect:
                        onPlayButtonClick();
                        break;

                    case R.id.imgShare:
                        ShareDialogHelper.showShare(MainActivity.this);
                        break;
                    case R.id.imgMenu:
                    case R.id.imgClose:
                        onDrawerClick();
                        break;
                    case R.id.divPrivacy:
                        drawer.closeDrawer(GravityCompat.START);
                        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(Configs.getInstance().getPrivacyUrl()));
                        startActivity(browse);
                        break;
                    case R.id.divShare:
                        drawer.closeDrawer(GravityCompat.START);
                        ShareDialogHelper.showShare(MainActivity.this);
                        break;
                    case R.id.divContactUs:
                        drawer.closeDrawer(GravityCompat.START);
                        Intent intent = new Intent(MainActivity.this, ContactUsActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        };

        share.setOnClickListener(clickListener);
        imgMenu.setOnClickListener(clickListener);
        PlayButton.setOnClickListener(clickListener);
        imgConnect.setOnClickListener(clickListener);
        imgClose.setOnClickListener(clickListener);
        cardChangeServer.setOnClickListener(v -> {
            // Shows the sheet only when it is not already added or visible, so the same fragment
            // instance is never added twice by repeated taps.
            if (!serversSheet.isAdded() && !serversSheet.isVisible()) {
                serversSheet.show(getSupportFragmentManager(), null);
            }
        });
        divRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = findViewById(R.id.main_activity);
                drawer.closeDrawer(GravityCompat.START);
                RateDialogHelper.showRate(MainActivity.this);
            }
        });
        divShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = findViewById(R.id.main_activity);
                drawer.closeDrawer(GravityCompat.START);
                ShareDialogHelper.showShare(MainActivity.this);
            }
        });
        divContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = findViewById(R.id.main_activity);
                drawer.closeDrawer(GravityCompat.START);
                Intent intent = new Intent(MainActivity.this, ContactUsActivity.class);
                startActivity(intent);
            }
        });
        divPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = findViewById(R.id.main_activity);
                drawer.closeDrawer(GravityCompat.START);
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(Configs.getInstance().getPrivacyUrl()));
                startActivity(browse);
            }
        });
    }

    /**
     * Toggles the start drawer: it opens the drawer when closed and closes it otherwise.
     */
    public void onDrawerClick() {
        DrawerLayout drawer = findViewById(R.id.main_activity);
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.openDrawer(GravityCompat.START);
        } else {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * There are three paths. If still on the ad server with the UI not connected, it leaves the ad
     * server and reconnects. If the tunnel is disconnected, it connects. Otherwise it is connected
     * (ask first) or still connecting (cancel).
     */
    public void onPlayButtonClick() {
        // Reset on every tap, so a successful connection goes through the connected-ad step in
        // onConnectedSuccessfully.
        VpnServiceImpl.noVerify = false;

        if (MainApplication.isConnectedToAdServer() && !UIHelper.connected) {
            //Disconnect --> Connect || Ad
            VpnServiceImpl.isTestMode = false;
            UIHelper.canceled = false;
            Logger.e("Tester", "isConnectedToAdServer");
            // If the connecting ad is ready, its dismissal is handled by OnConnectingAdDismissed,
            // which does the same stop-and-reconnect as the else branch.
            if (adHelper.isConnectingAdLoaded()) adHelper.showConnectingAd();
            else {

                Logger.e("Tester", "Disconnect -> onPlayButtonClick");

                // disconnect and wait
                StopVPN();
                MainApplication.onDisconnectedFromAdServer();

                // Waits 400 ms after stopping before showing the connecting state and starting
                // again. OnConnectingAdDismissed uses the same delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connectingState();
                        StartVPN();
                    }
                }, 400);
            }
        } else if (VpnServiceImpl.getCurrentState() == UIHelper.V2RAY_TUN_DISCONNECTED) {
            UIHelper.canceled = false;
            //Connect --> Ad || TestMode
            Logger.e("Tester", "V2RAY_TUN_DISCONNECTED");
            if (adHelper.isConnectingAdLoaded()) adHelper.showConnectingAd();
            else {
                Logger.e("Tester", "Not isConnectingAdLoaded");
                connectingState();
                StartVPN();

            }
        }
        //Connected or connecting
        else {
            Logger.e("Tester", "else");
            if (UIHelper.connected) {
                showConfirmDisconnectDialog();

            } else {
                // Setting canceled makes onBeforeConnected return early, and makes
                // onConnectedSuccessfully stop the tunnel if a connection still completes after
                // this tap.
                UIHelper.canceled = true;
                //we might be in connecting state
                StopVPN();
                // Goes through the disconnect-ad path, which ends in OnDisconnectedAdDismissed or
                // the other disconnect-ad callbacks.
                onDisconnectConfirmed();
            }
        }
    }


    /**
     * VpnService.prepare returns null when consent was already given. Otherwise the system consent
     * screen is launched and true is returned, telling the caller to stop and wait for
     * onPermissionApplyChanged.
     */
    private boolean grantPermission() {
        Intent intent = VpnService.prepare(getApplicationContext());

        if (intent != null) {
            // Launch the intent
            activityResultLauncher.launch(intent);
        }

        // Return whether the intent is not null
        return intent != null;

    }
    /**
     * On approval it fires a click on PlayButton, which goes back through onPlayButtonClick and so
     * through StartVPN, now without the consent step. On refusal the UI is reset.
     */
    private void onPermissionApplyChanged(boolean changed) {
        Toast.makeText(this, changed ? "Permission granted" : "Permission not granted.", Toast.LENGTH_SHORT).show();

        //if permission granted, start connection
        if (changed)
            PlayButton.callOnClick();
        else
            notConnectedState();

    }

    @Override
    public void StartVPN() {
        Logger.e("Tester", "StartVPN1 : " + VpnServiceImpl.getCurrentState());
        if (grantPermission()) {
            Logger.e("Tester", "Permission granted.");
            return;
        }
        if (!InternetHelper.isNetworkAvailable(this)) {
            Logger.e("Tester", "isNetworkAvailable");

            notConnectedState();
            Toast.makeText(this, "No Internet Connection. Please try later.", Toast.LENGTH_SHORT).show();
            return;
        }

        vpnService.StartVPN();
    }

    @Override
    public void StopVPN() {
        Logger.e("Tester", "Main -> StopVPN");
        hideProgressBar();
        VpnServiceImpl.stopCheckNetworkTime();
        vpnService.StopVPN();
    }

    /**
     * Called from onDestroy to release the service wrapper.
     */
    @Override
    public void Destroy() {
        vpnService.Destroy();
    }

    @Override
    public void onBeforeConnected() {
        if (UIHelper.canceled) return;

        if (VpnServiceImpl.selectedServer != null) {
            Server_ID = VpnServiceImpl.selectedServer.getId();
            Logger.e("Tester", VpnServiceImpl.selectedServer.getIp());
        }
        if (Configs.getInstance().getShouldVerifyConnection()) {
            checkTrafficTimeout = Configs.getInstance().getCheckTrafficTimeout();
            checkTrafficRetryCount = Configs.getInstance().getCheckTrafficRetryCount();
            showProgressBar();
        }
        setCountryDetails();
    }

    @Override
    public void onConnected() {
        if (!MainApplication.isConnectedToAdServer()) {
            UIHelper.connected = true;
            connectedState();
        }
    }

    @Override
    public void onConnectedSuccessfully() {
        if (t != null)
            t.cancel();

        if (!UIHelper.canceled) {
            hideProgressBar();
            connectedState();

            // Get public IP from the check-network URL
            GetPublicIP();

            if (Configs.getInstance().isDisconnectCheckerEnabled() || Configs.getInstance().isForceDisconnectEnabled()) {


                if (!MainApplication.isConnectedToAdServer() && !MainApplication.isAdServer()) {
                    Logger.e("Tester", "MainActivity : onConnectedSuccessfully -startCheckNetworkTimer ");

                    VpnServiceImpl.startCheckNetworkTimer(this, getString(R.string.vpn_disconnected), Configs.getInstance().getDisconnectInterval(), Configs.getInstance().getForceDisconnectInterval(), Configs.getInstance().isDisconnectCheckerEnabled(), Configs.getInstance().isForceDisconnectEnabled());
                }
            }
            MainApplication.lastConnectedServer = VpnServiceImpl.selectedServer;
            Logger.e("Tester", "onConnectedSuccessfully -> set lastConnectedServer");

            if (!VpnServiceImpl.noVerify) {
                // Loads the connected ad only when isAdmobEnabled is on, the ad unit is non-empty,
                // and this is the latest launched activity. Otherwise it goes straight to
                // OnConnectedAdDismissed, which shows the success dialog.
                if (Configs.getInstance().isAdmobEnabled() && !TextUtils.isEmpty(Configs.getInstance().getAcunit()) && MainApplication.lastLaunchedActivity == this)
                    adHelper.loadConnectedAd(getResources().getString(R.string.vpnconnecting));
                else OnConnectedAdDismissed();
            }
        } else {
            Logger.e("Tester", "Disconnect -> onConnectedSuccessfully");
            notConnectedState();
            StopVPN();
        }
    }

    @Override
    public void onConnecting() {


    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onServerNotReachable() {
        hideProgressBar();
        changeServerState();
    }

    @Override
    public void OnStatReceived() {

    }

    @Override
    public void onVpnCompletelyFailedToConnect() {
        //if MainActivity is top
        if (!(MainApplication.lastLaunchedActivity instanceof MainActivity)) return;
        MainApplication.lastConnectedServer = null;
        Logger.e("Tester", "onVpnCompletelyFailedToConnect");

        vpnService.StopVPN();
        hideProgressBar();
        notConnectedState();

        //get servers from api
        DataService ds = new DataService(MainApplication.lastLaunchedActivity, new DataServiceListener() {
            @Override
            public void onGetDataFromServerFinished() {
                // The result is applied only while pd is still showing, so a dismissed dialog
                // means the fetched list does not trigger a reconnect.
                if (pd != null && pd.isShowing()) {
                    Logger.e("Tester", "VPNServiceImpl.onGetDataFromServerFinished");

                    pd.dismiss();
                    vpnService.SetServersSource(DataManager.getVPNServers());
                    vpnService.SetConfigIndex(0);
                    connectingState();
                    StartVPN();
                }
            }

            @Override
            public void onGetDataFromServerFailed(int errorCode) {
                if (pd != null && pd.isShowing()) {
                    Logger.e("Tester", "VPNServiceImpl.onGetDataFromServerFailed");

                    pd.dismiss();
                }
                UIHelper.showServiceNotAvailable(MainApplication.lastLaunchedActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UIHelper.RestartApp();
                    }
                });
            }
        });

        // pd is assigned and shown before ds.load starts, because the callbacks check
        // pd.isShowing().
        pd = JavaCodes.showProgressDialog(MainApplication.lastLaunchedActivity, "Loading fresh servers...");
        pd.show();
        ds.load(MainApplication.lastLaunchedActivity);
    }

    @Override
    public void OnConnectedAdLoaded() {

    }

    @Override
    public Activity Context() {
        return this;
    }

    @Override
    public void OnConnectedAdDismissed() {
        Logger.e("Tester", "MainActivity.OnConnectedAdDismissed");
        if (MainApplication.lastLaunchedActivity == this && !MainApplication.isMinimized) {
            if (MainApplication.isAdServer()) {
                MainApplication.connectToLastServer();
            }

            new ConnectionResultDialog(this, true).show();
        }
    }

    @Override
    public void OnConnectedAdTimeout() {
        Logger.e("Tester", "MainActivity.OnConnectedAdTimeout");
        if (MainApplication.lastLaunchedActivity == this && !MainApplication.isMinimized && !isFinishing())

            new ConnectionResultDialog(this, true).show();
    }

    @Override
    public void OnConnectedAdFailedToLoad() {
        Logger.e("Tester", "MainActivity.OnConnectedAdFailedToLoad");

        // Skipped when the current ad's timeout has already been reached, the case that
        // OnConnectedAdTimeout handles.
        if (MainApplication.isMinimized || isFinishing() || AdHelper.instance.current.IsTimeoutReached())
            return;

        new ConnectionResultDialog(this, true).show();
    }

    @Override
    public void OnDisonnectedAdLoaded() {
    }

    @Override
    public void OnDisconnectedAdDismissed() {
        Logger.e("Tester", "OnDisconnectedAdDismissed -> null lastConnectedServer");

        MainApplication.lastConnectedServer = null;
        MainApplication.onDisconnectedFromAdServerForDisconnecting();

        Logger.e("Tester", "Disconnect -> OnDisconnectedAdDismissed");

        StopVPN();
        notConnectedState();

        new ConnectionResultDialog(this, false).show();
    }

    @Override
    public void OnDisconnectedAdTimeout() {
        Logger.e("Tester", "MainActivity.OnDisconnectedAdTimeout");
        // The tunnel is stopped only when it is connected; in any other state this timeout does
        // nothing at all.
        if (MainApplication.lastLaunchedActivity == this && !MainApplication.isMinimized && !isFinishing() && VpnServiceImpl.getCurrentState() == UIHelper.V2RAY_TUN_CONNECTED) {
            vpnService.StopVPN();
            notConnectedState();

            MainApplication.onDisconnectedFromAdServerForDisconnecting();
            new ConnectionResultDialog(this, false).show();
        }
    }

    @Override
    public void OnDisonnectedAdFailedToLoad() {
        Logger.e("Tester", "MainActivity.OnDisonnectedAdFailedToLoad");
        if (MainApplication.lastLaunchedActivity != this || MainApplication.isMinimized || isFinishing())
            return;

        if (VpnServiceImpl.getCurrentState() == UIHelper.V2RAY_TUN_CONNECTED) {
            vpnService.StopVPN();
            notConnectedState();

        }

        MainApplication.onDisconnectedFromAdServerForDisconnecting();

        if (!AdHelper.instance.current.IsTimeoutReached()) {
            new ConnectionResultDialog(this, false).show();
            notConnectedState();

        }
    }

    /**
     * Index of the server picked in the sheet. A value of 0 or less means none was picked, and the
     * location helpers then show "auto" or fall back to lookup by id.
     */
    private int globalindex = 0;

    @Override
    public void OnRewardedAdLoaded() {

    }

    @Override
    public void OnRewardedAdDismissed() {
        if (verifyingDialog != null && verifyingDialog.isShowing()) verifyingDialog.dismiss();
        if (server != null) {
            DataManager.Server_ID = server.getId();
            globalindex = server.getIndex();
            // A non-positive index falls back to 0. For example, an index of -1 selects config 0.
            if (globalindex >0 )
            vpnService.SetConfigIndex(globalindex);
            else vpnService.SetConfigIndex(0);
             int flagResId = getResources().getIdentifier(server.getHostname().toLowerCase().replace(" ", "_"), "drawable", getPackageName());
            String language = Locale.getDefault().getLanguage();

            if (language.equals("fa")) {
                txtYourLocation.setText(IPLocationHelper.getFarsiCountryName(server.getHostname()) + " #" + (server.getPosition() + 1));

            } else {
                // Label is the hostname plus the one-based position: position 4 shows "#5".
                txtYourLocation.setText(server.getHostname() + " #" + (server.getPosition() + 1));
            }

            Bitmap bmp = BitmapFactory.decodeResource(getResources(), flagResId);
            Glide.with(this).load(bmp).circleCrop().into(imgLocationIcon);

            // Stop any running VPN connection
            new Thread(() -> {
                MainApplication.lastConnectedServer = null;
                MainApplication.onDisconnectedFromAdServerForDisconnecting();
                V2rayController.StopV2ray(MainApplication.instance.getApplicationContext());
                runOnUiThread(() -> {
                    notConnectedState();
                });
            }).start();
        }

    }

    @Override
    public void OnRewardedAdFailedToLoad() {
        // A failed load only closes the dialog: the picked server is not applied, because
        // OnRewardedAdDismissed does not run on this path.
        if (verifyingDialog != null && verifyingDialog.isShowing()) verifyingDialog.dismiss();
    }

    @Override
    public void OnRewardedAdTimeout() {
        if (verifyingDialog != null && verifyingDialog.isShowing()) verifyingDialog.dismiss();
    }

    @Override
    public void OnConnectingAdLoaded() {
    }

    @Override
    public void OnConnectingAdDismissed() {
        Logger.e("Tester", "MainActivity.OnConnectingAdDismissed");
        StopVPN();
        MainApplication.onDisconnectedFromAdServer();
        Handler handler = new Handler();

        if (MainApplication.lastLaunchedActivity == this) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connectingState();
                    StartVPN();
                }
            }, 400);
        }
    }

    @Override
    public void OnConnectingAdFailedToLoad() {
    }

    @Override
    public void OnConnectingAdTimeout() {
        if (MainApplication.lastLaunchedActivity == this) {
            StartVPN();
        }
    }

    @Override
    public void OnMinimized() {
        if (!MainApplication.isConnectedToAdServer())
            notConnectedState();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        DrawerLayout drawer = findViewById(R.id.main_activity);
        switch (id) {
            case R.id.divContactUs:
                drawer.closeDrawer(GravityCompat.START);
                Intent intent = new Intent(MainActivity.this, ContactUsActivity.class);
                startActivity(intent);
                break;
            case R.id.divPrivacy:
                drawer.closeDrawer(GravityCompat.START);
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(Configs.getInstance().getPrivacyUrl()));
                startActivity(browse);
                break;
            case R.id.divShare:
                drawer.closeDrawer(GravityCompat.START);
                ShareDialogHelper.showShare(this);
                break;
            case R.id.divRate:
                drawer.closeDrawer(GravityCompat.START);
                RateDialogHelper.showRate(this);
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getString(R.string.ea_double_back_btn), Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        Destroy();
        super.onDestroy();
    }

    public void showConfirmDisconnectDialog() {
        // Confirming goes to onDisconnectConfirmed. Declining only closes the dialog and leaves
        // the tunnel up.
        QuestionDialog dialog = new QuestionDialog(this, R.drawable.ic_disconnect_question, getString(R.string.disconnect_question_start), getString(R.string.disconnect_question_end), false) {
            @Override
            public void onPositiveButtonClick(Dialog dialog) {
                dialog.dismiss();
                onDisconnectConfirmed();
            }

            @Override
            public void onNegativeButtonClick(Dialog dialog) {
                dialog.dismiss();
            }
        };
        dialog.show();
    }

    /**
     * Three outcomes: a ready disconnect ad is shown; an existing but unready one is loaded with
     * the flag true; with no disconnect ad, OnDisconnectedAdDismissed runs at once.
     */
    private void onDisconnectConfirmed() {
        if (adHelper.isDisconnectAdExists()) {
            if (adHelper.isDisconnectAdReady()) adHelper.showDisconnectedAd();
            else {
                adHelper.loadDisconnectedAd(getResources().getString(R.string.vpndisconnecting),true);
            }
        } else {
            OnDisconnectedAdDismissed();
        }
    }

    private void initLocationUiFromServer_ID() {
        // With no DataManager.Server_ID, or while minimized or finishing, the label falls back to
        // "auto". runOnUiThread runs at once when already on the UI thread and posts otherwise.
        if(MainApplication.isMinimized || isFinishing() || TextUtils.isEmpty(DataManager.Server_ID))
        {
            runOnUiThread(() -> {
                if (isFinishing()) return;
                    txtYourLocation.setText(getResources().getString(R.string.auto));
                  });


            return;}


        new Thread(() -> {
            // A one-element array lets the lambda assign the server, since a captured local must
            // be effectively final.
            Server[] server = {null};
                                // Prefers globalindex when it is positive and inside the list. For
                                // example, with 3 servers, globalindex 2 picks entry 2, while
                                // globalindex 3 falls back to lookup by DataManager.Server_ID.
                                if (globalindex > 0 && DataManager.getVPNServers().size() > globalindex) server[0] = DataManager.getVPNServers().get(globalindex); else
            server[0] = DataManager.findVPNServerById(DataManager.Server_ID);
            // Last fallback is the first server, which needs a non-empty list.
            if(server[0] == null) server[0] = DataManager.getVPNServers().get(0);
            int flagResId = getResources().getIdentifier(server[0].getHostname().toLowerCase().replace(" ", "_"), "drawable", getPackageName());
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), flagResId);
            runOnUiThread(() -> {
                if (isFinishing()) return;

                Glide.with(this).load(bmp).circleCrop().into(imgLocationIcon);
                String language = Locale.getDefault().getLanguage();
                String countryName = server[0].getHostname();

                if (language.equals("fa")) {
                    countryName = IPLocationHelper.getFarsiCountryName(server[0].getHostname());
                }
                else
                {
                    countryName =server[0].getHostname();
                }
                // Formats the label as hostname plus one-based position, so position 0 becomes
                // "#1". The Farsi name is used when the device language is "fa".
                String locationName = String.format("%s #%s", countryName, (server[0].getPosition() + 1));
                txtYourLocation.setText(locationName);

            });

        }).start();
    }
}
