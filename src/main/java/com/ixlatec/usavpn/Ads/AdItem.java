/*
 * Wraps one interstitial ad unit through a load, an optional timeout and a show, and reports each
 * outcome to an AdListener and to the remote logger. Load starts the request. When a timeout was
 * given, it also starts a timer and a loading dialog. Whichever of load, failure or timer comes
 * first decides what the listener hears, and the isTimeoutReached and isTimeoutCanceled flags
 * carry that decision between the callbacks. Show presents the loaded ad, then the full-screen
 * callbacks clear it and report clicks, impressions and dismissal. Neither flag is ever set back
 * to false, so an instance serves a single load.
 */
package com.ixlatec.usavpn.Ads;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixlatec.usavpn.Application.JavaCodes;
import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.Application.VpnServiceImpl;
import com.ixlatec.usavpn.Helper.Logger;
import com.ixlatec.usavpn.Helper.RemoteLogger;
import com.ixlatec.usavpn.Interface.AdListener;
import com.ixlatec.usavpn.Interface.LogListener;
import com.ixlatec.usavpn.ui.base.ProgressDialog;

public class AdItem {
    private static final String TAG="Tester";

    private AdListener listener;
    private String unitId;
    /**
     * -1 means no timer and no loading dialog; any other value is the delay in milliseconds given
     * to postDelayed, so 5000 gives up after five seconds.
     */
    private int loadTimeout=-1;
    /**
     * Read only when the loading dialog is created: true picks the verifying texts and false the
     * disconnecting ones, so it must be set before Load.
     */
    public boolean connectAd=false;
    public Activity context;
    private InterstitialAd mAd;
    private boolean showProgressDialog=true;
    private String dialogText="";
    private ProgressDialog pd;
    /**
     * Once true, load results are no longer passed to the listener and Show does nothing.
     */
    private boolean isTimeoutReached=false;
    /**
     * Set by a load result, a dismissal or a show; it tells the timer the listener has already
     * been answered, so the timer skips logging and reporting a timeout.
     */
    private boolean isTimeoutCanceled=false;
    private boolean isLoaded=false;
    private LoadAdError loadError;

    /**
     * This form keeps loadTimeout at -1, so no timer runs and no dialog is shown even though
     * showProgressDialog stays true.
     */
    public AdItem(Activity context, AdListener listener, String unitId) {
        this.listener = listener;
        this.unitId = unitId;
        this.context = context;
    }

    public AdItem(Activity context, AdListener listener, String unitId, int loadTimeout, boolean showProgressDialog, String dialogText) {
        this.listener = listener;
        this.unitId = unitId;
        this.context = context;
        this.loadTimeout = loadTimeout;
        this.showProgressDialog=showProgressDialog;
        this.dialogText=dialogText;
    }

    public AdListener getListener() {
        return listener;
    }
    public boolean IsTimeoutReached(){
        return isTimeoutReached;
    }
    public boolean IsTimeoutCanceled(){
        return isTimeoutCanceled;
    }
    public boolean isAdLoaded(){
        return isLoaded;
    }
    public InterstitialAd getAdObject(){
        return mAd;
    }


    private void _load() {
        if(loadTimeout!=-1){
            if(showProgressDialog)
                pd=JavaCodes.showAdLoadingDialog(MainApplication.lastLaunchedActivity,connectAd);
            // new Handler() binds to the calling thread's Looper, so _load must run on a thread
            // that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTimeoutReached=true;
                    if(!isTimeoutCanceled){
                        if(MainApplication.isMinimized) Logger.e(TAG,"App minimized.");
                        mAd=null;
                        RemoteLogger.getInstance(MainApplication.lastLaunchedActivity).logAdTimeout(VpnServiceImpl.selectedServer, unitId, new LogListener() {
                            @Override
                            public void onLogFinished() {
                            }
                        });
                        listener.OnAdTimeout(AdItem.this);
                    }
                    else mAd=null;
                    if(pd!=null && pd.isShowing()){
                        Logger.e(TAG,"Load Ad timeout");
                        pd.dismiss();
                    }
                }
            },loadTimeout);
        }
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context,unitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mAd=interstitialAd;
                isLoaded=true;
                Logger.e(TAG, "On Ad Loaded");
                // Set before the listener call so that a timer firing later stays silent.
                isTimeoutCanceled=true;
                RemoteLogger.getInstance(MainApplication.lastLaunchedActivity).logAdLoaded(VpnServiceImpl.selectedServer, unitId, new LogListener() {
                    @Override
                    public void onLogFinished() {
                    }
                });
                if(showProgressDialog && pd!=null && pd.isShowing()){
                    pd.dismiss();
                    pd=null;
                }
                // A load arriving after the timer fired is discarded; the timer has already logged
                // and reported the timeout.
                if(!isTimeoutReached)
                    listener.OnAdLoaded(AdItem.this);
                else {
                    mAd=null;
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Logger.e(TAG, "On  Ad Load Error");
                Logger.e(TAG, loadAdError.toString());
                RemoteLogger.getInstance(MainApplication.lastLaunchedActivity).logAdFailed(VpnServiceImpl.selectedServer, unitId, new LogListener() {
                    @Override
                    public void onLogFinished() {
                    }
                });
                setLoadError(loadAdError);
                isTimeoutCanceled=true;
                mAd=null;
                if(showProgressDialog && pd!=null && pd.isShowing()){
                    pd.dismiss();
                    pd=null;
                }
                // After the timer fired, the listener has already had OnAdTimeout for this load.
                if(!isTimeoutReached)
                    listener.OnAdFailedToLoad(AdItem.this);

            }
        });
        // The request is logged as soon as the load call is issued, not when it completes.
        RemoteLogger.getInstance(MainApplication.lastLaunchedActivity).logAdRequested(VpnServiceImpl.selectedServer, unitId, new LogListener() {
            @Override
            public void onLogFinished() {
            }
        });
    }

    public void Load(){

        // A null or empty unit id returns without any listener callback, so a caller waiting on
        // the listener hears nothing.
        if(unitId==null || unitId.isEmpty()) {
            return;
        }
        else {
            Logger.e(TAG, "LoadAd called");
            Logger.e(TAG, "Unit ID : " + unitId);
            _load();
        }
    }

    public void Show() {

        // In any of these three cases Show only writes the logs. This covers a minimized app, a
        // fired timer, and a null mAd, which happens when the ad is not loaded, failed, timed out
        // or was already shown.
        if (MainApplication.isMinimized ||mAd==null || isTimeoutReached) {
            Logger.e(TAG,"IsMinimized : "+MainApplication.isMinimized);
            Logger.e(TAG,"mAd : "+mAd);
            Logger.e(TAG,"isTimeoutReached : "+isTimeoutReached);
            return;
        }
        Logger.e(TAG, "show Ad called");
        mAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                Logger.e(TAG, "Ad was clicked.");
                listener.OnAdClicked(AdItem.this);

            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Logger.e(TAG, "Ad dismissed fullscreen content.");
                mAd = null;
                isTimeoutCanceled = true;
                if (showProgressDialog && pd != null && pd.isShowing()) {
                    pd.dismiss();
                    pd = null;
                }
                listener.OnAdDismissed(AdItem.this);
            }

            /**
             * The ad did not come on screen: the listener hears it as dismissed, so a caller that
             * waits for the ad goes on.
             */
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Logger.e(TAG, "Ad failed to show fullscreen content.");
                // isLoaded is cleared here because onAdShowedFullScreenContent, which normally
                // clears it, will not run for an ad that failed to show.
                isLoaded=false;
                onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdImpression() {
                Logger.e(TAG, "Ad recorded an impression.");
                // The ad object is dropped at impression, so a second Show on this instance stops
                // at the mAd check.
                mAd = null;
                listener.OnAdShowed(AdItem.this);


            }

            @Override
            public void onAdShowedFullScreenContent() {
                isLoaded=false;
                isTimeoutCanceled=true;
                Logger.e(TAG, "Ad showed fullscreen content.");
                RemoteLogger.getInstance(MainApplication.lastLaunchedActivity).logAdShowed(VpnServiceImpl.selectedServer, unitId, new LogListener() {
                    @Override
                    public void onLogFinished() {
                    }
                });

            }
        });
        // Runs just before the SDK takes the screen with the stored activity as host.
        MainApplication.onBeforeShowingAd();
        mAd.show(context);

    }

    public LoadAdError getLoadError() {
        return loadError;
    }

    public void setLoadError(LoadAdError loadError) {
        this.loadError = loadError;
    }
}
