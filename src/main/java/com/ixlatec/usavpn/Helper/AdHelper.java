/*
 * Loads and shows the app's interstitials, keeping one AdItem per moment and telling the callbacks
 * apart by comparing the reported AdItem with each field. Every event from an AdItem comes back
 * through the AdListener methods here and goes on to the SplashService for a helper made on the
 * splash screen, or to the VpnAdListener for one made for the main screen. Connected and rewarded
 * ads, and disconnect ads when asked, show themselves as soon as they load. Splash, connecting and
 * preloaded disconnect ads wait for an explicit show call. When ads are off or a moment has no
 * unit, the load fails at once, so a caller waiting on an ad always gets an outcome.
 */
package com.ixlatec.usavpn.Helper;

import android.app.Activity;
import android.text.TextUtils;

import com.ixlatec.usavpn.Ads.AdItem;
import com.ixlatec.usavpn.Interface.AdListener;
import com.ixlatec.usavpn.Interface.SplashService;
import com.ixlatec.usavpn.Interface.VPNService;
import com.ixlatec.usavpn.Interface.VpnAdListener;

/**
 * One interstitial per moment of the app (splash, connecting, connected, disconnect, rewarded),
 * each with its unit id from Configs. Routes every ad event to the matching callback of the
 * splash screen or of the VpnAdListener.
 */
public class AdHelper implements AdListener {
    /**
     * The helper last made; the splash screen's preloads carry into the main screen through it.
     */
    public static AdHelper instance;

    public VPNService vpnService;
    public VpnAdListener adListener;
    /**
     * The ad item last loaded.
     */
    public AdItem current;

    /**
     * The activity the helper was made with; preloaded ads are created on it, while ads shown on
     * load use showingActivity.
     */
    private final Activity activity;
    /**
     * Set only by the splash constructor, so it is null in a helper made for the main screen.
     */
    private SplashService splashService;
    private AdItem splashAd;
    private AdItem connectingAd;
    private AdItem connectedAd;
    private AdItem disconnectAd;
    private AdItem rewardedAd;
    /**
     * Taken from the last loadDisconnectedAd call; decides whether the disconnect ad's load,
     * failure and timeout are shown or reported.
     */
    private boolean showDisconnectAdWhenLoaded;

    public <T extends Activity & SplashService> AdHelper(T splash) {
        this.activity = splash;
        this.splashService = splash;
        instance = this;
    }

    public AdHelper(Activity activity, VpnAdListener adListener) {
        this.activity = activity;
        this.adListener = adListener;
        instance = this;
    }

    /**
     * Loads the item, or reports its failure at once when ads are off or the moment has no unit,
     * since AdItem stays silent then.
     */
    private void load(AdItem item, String unitId) {
        // Set even when the load fails at once, so it always names the last ad asked for.
        current = item;
        // The failure is reported before load returns, but the caller has already stored item in
        // its moment's field, so OnAdFailedToLoad routes it correctly.
        if (!Configs.getInstance().isAdmobEnabled() || TextUtils.isEmpty(unitId))
            OnAdFailedToLoad(item);
        else
            item.Load();
    }

    private Activity showingActivity() {
        // Once a VpnAdListener exists, its Context() decides where ads are shown; a splash helper
        // falls back to its own activity.
        return adListener != null ? adListener.Context() : activity;
    }

    public void loadSplashAd() {
        String unit = Configs.getInstance().getSplashUnit();
        splashAd = new AdItem(activity, this, unit, Configs.getInstance().getAdLoadTimeout(), false, "");
        load(splashAd, unit);
    }

    public void showSplashAd() {
        // loadSplashAd must have run first, or splashAd is null.
        splashAd.Show();
    }

    public void loadConnectingAd() {
        String unit = Configs.getInstance().getConnectingUnit();
        connectingAd = new AdItem(activity, this, unit);
        load(connectingAd, unit);
    }

    public boolean isConnectingAdLoaded() {
        return connectingAd != null && connectingAd.isAdLoaded();
    }

    public void showConnectingAd() {
        // The preloaded item was made on the helper's own activity, so it is moved to the activity
        // now showing before Show.
        connectingAd.context = showingActivity();
        connectingAd.Show();
    }

    /**
     * Loads behind its loading dialog and shows as soon as it is loaded.
     */
    public void loadConnectedAd(String dialogText) {
        String unit = Configs.getInstance().getAcunit();
        connectedAd = new AdItem(showingActivity(), this, unit, Configs.getInstance().getAdLoadTimeout(), true, dialogText);
        connectedAd.connectAd = true;
        load(connectedAd, unit);
    }

    /**
     * With showWhenLoaded the user waits for it behind its loading dialog, and it shows as soon as
     * it is loaded; otherwise it is preloaded for a later showDisconnectedAd.
     */
    public void loadDisconnectedAd(String dialogText, boolean showWhenLoaded) {
        String unit = Configs.getInstance().getDcunit();
        showDisconnectAdWhenLoaded = showWhenLoaded;
        // The waiting version gets the load timeout and the dialog; the preloaded one uses
        // AdItem's shorter constructor.
        disconnectAd = showWhenLoaded
                ? new AdItem(showingActivity(), this, unit, Configs.getInstance().getAdLoadTimeout(), true, dialogText)
                : new AdItem(activity, this, unit);
        load(disconnectAd, unit);
    }

    public boolean isDisconnectAdExists() {
        // Only tells whether a disconnect ad can be loaded at all, not whether one is ready;
        // isDisconnectAdReady tells that.
        return Configs.getInstance().isAdmobEnabled() && !Configs.getInstance().getDcunit().isEmpty();
    }

    public boolean isDisconnectAdReady() {
        return disconnectAd != null && disconnectAd.isAdLoaded();
    }

    public void showDisconnectedAd() {
        disconnectAd.context = showingActivity();
        disconnectAd.Show();
    }

    /**
     * Shows as soon as it is loaded; the caller shows its own waiting dialog.
     */
    public void loadRewardedAd(String dialogText) {
        String unit = Configs.getInstance().getRewarded();
        rewardedAd = new AdItem(showingActivity(), this, unit, Configs.getInstance().getAdLoadTimeout(), false, dialogText);
        load(rewardedAd, unit);
    }

    @Override
    public void OnAdLoaded(AdItem adItem) {
        // Identity comparison: if a moment was loaded again, events of the replaced item match no
        // field and are ignored.
        if (adItem == splashAd) {
            splashService.OnSplashAdLoaded();
        } else if (adItem == connectingAd) {
            // A helper made on the splash screen has no VpnAdListener, so the listener is checked
            // before it is called.
            if (adListener != null)
                adListener.OnConnectingAdLoaded();
        } else if (adItem == connectedAd) {
            adListener.OnConnectedAdLoaded();
            // Shown right after it is reported, since the user is already waiting behind its
            // dialog.
            adItem.Show();
        } else if (adItem == disconnectAd) {
            if (adListener != null)
                adListener.OnDisonnectedAdLoaded();
            if (showDisconnectAdWhenLoaded)
                adItem.Show();
        } else if (adItem == rewardedAd) {
            adListener.OnRewardedAdLoaded();
            adItem.Show();
        }
    }

    /**
     * A preloaded ad that fails is only dropped: nobody waits for it.
     */
    @Override
    public void OnAdFailedToLoad(AdItem adItem) {
        if (adItem == splashAd)
            splashService.OnSplashAdFailedToLoad();
        else if (adItem == connectingAd && adListener != null)
            adListener.OnConnectingAdFailedToLoad();
        else if (adItem == connectedAd)
            adListener.OnConnectedAdFailedToLoad();
        else if (adItem == disconnectAd && showDisconnectAdWhenLoaded)
            adListener.OnDisonnectedAdFailedToLoad();
        else if (adItem == rewardedAd)
            adListener.OnRewardedAdFailedToLoad();
    }

    @Override
    public void OnAdClicked(AdItem adItem) {
    }

    @Override
    public void OnAdShowed(AdItem adItem) {
    }

    @Override
    public void OnAdDismissed(AdItem adItem) {
        // Dismissals are forwarded without looking at showDisconnectAdWhenLoaded, since only a
        // shown ad can be dismissed.
        if (adItem == splashAd)
            splashService.OnSplashAdDismissed();
        else if (adItem == connectingAd)
            adListener.OnConnectingAdDismissed();
        else if (adItem == connectedAd)
            adListener.OnConnectedAdDismissed();
        else if (adItem == disconnectAd)
            adListener.OnDisconnectedAdDismissed();
        else if (adItem == rewardedAd)
            adListener.OnRewardedAdDismissed();
    }

    @Override
    public void OnAdTimeout(AdItem adItem) {
        // A timeout of the connecting ad or of a preloaded disconnect ad is not forwarded.
        if (adItem == splashAd)
            splashService.OnSplashAdTimeout();
        else if (adItem == connectedAd)
            adListener.OnConnectedAdTimeout();
        else if (adItem == disconnectAd && showDisconnectAdWhenLoaded)
            adListener.OnDisconnectedAdTimeout();
        else if (adItem == rewardedAd)
            adListener.OnRewardedAdTimeout();
    }
}
