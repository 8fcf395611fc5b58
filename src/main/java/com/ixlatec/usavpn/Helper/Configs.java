/*
 * Keeps the app's settings as one JSONObject and answers each setting by reading its key, with a
 * default, on every call, so replacing the object with update changes every value at once. The
 * object starts empty, so every getter returns its default until the backend's settings arrive.
 * The single instance, created on first use, also holds the data URL sources from resources and
 * turns the contact-us array held in DataManager into model objects.
 */
package com.ixlatec.usavpn.Helper;

import com.ixlatec.usavpn.Application.DataManager;
import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.Model.ContactUsModel;
import com.ixlatec.usavpn.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's settings. Every value but the data URL sources comes from the backend's "configs"
 * object (DataService hands it over with update); a key the backend leaves out keeps the default
 * given here.
 */
public class Configs {
    private static Configs instance = null;

    private final ArrayList<String> dataUrlSources;
    private JSONObject configs = new JSONObject();

    /**
     * The data URL sources are the app's own settings, read from its resources when the settings
     * are first needed, at app start.
     */
    private Configs() {
        dataUrlSources = new ArrayList<>(Arrays.asList(MainApplication.instance.getResources().getStringArray(R.array.data_url_sources)));
    }

    public static Configs getInstance() {
        // Created on the first call; the constructor reads resources through
        // MainApplication.instance, so the first call must come after the application's onCreate.
        if (instance == null) {
            instance = new Configs();
        }
        return instance;
    }

    public void update(JSONObject configs) {
        // The object is held by reference, not copied. A key it lacks makes that getter fall back
        // to its default.
        this.configs = configs;
    }

    public ArrayList<String> getDataUrlSources() {
        return dataUrlSources;
    }

    public String getCheckNetworkUrl() {
        // The first check-IP URL, or null when UrlHelper lists none.
        ArrayList<String> urls = UrlHelper.getCheckIpUrls();
        return urls.isEmpty() ? null : urls.get(0);
    }

    public ArrayList<ContactUsModel> getContactUsItems() {
        ArrayList<ContactUsModel> items = new ArrayList<>();
        JSONArray list = DataManager.contact_us;
        // A null array, as before any data was loaded, gives an empty list; missing fields of an
        // item read as 0, an empty string or false.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            items.add(new ContactUsModel(item.optLong("id"), item.optString("en"), item.optString("fa"), item.optBoolean("other")));
        }
        return items;
    }

    private ArrayList<String> getList(String key) {
        ArrayList<String> list = new ArrayList<>();
        // A missing or non-array key gives an empty list; entries that are not strings come back
        // in their string form.
        JSONArray array = configs.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    // Ads
    public boolean isAdmobEnabled() {return configs.optBoolean("admobEnabled", false);}
    /**
     * optString gives an empty string for a missing key, which AdHelper treats as no unit for that
     * moment.
     */
    public String getSplashUnit() {return configs.optString("splashUnit");}
    public String getConnectingUnit() {return configs.optString("connectingUnit");}
    public String getAcunit() {return configs.optString("acunit");}
    public String getDcunit() {return configs.optString("dcunit");}
    /**
     * null when no rewarded unit is set, so pro servers need no ad.
     */
    public String getRewarded() {
        String unit = configs.optString("rewarded");
        return unit.isEmpty() ? null : unit;
    }
    /**
     * In milliseconds; AdHelper passes it to the ad items that wait behind a dialog and to the
     * splash ad.
     */
    public int getAdLoadTimeout() {return configs.optInt("adLoadTimeout", 5000);}
    public boolean isDcunitPreloadingEnabled() {return configs.optBoolean("dcunitPreloadingEnabled", false);}

    // The VPN to the ad server
    public boolean isAdVpnEnabled() {return configs.optBoolean("adVpnEnabled", false);}
    public boolean isAdVpnServiceEnabledOnConnected() {return configs.optBoolean("adVpnServiceEnabledOnConnected", false);}
    public int getAdVpnServerRetryCount() {return configs.optInt("adVpnServerRetryCount", 1);}
    public boolean getShouldVerifyAdVpnConnection() {return configs.optBoolean("shouldVerifyAdVpnConnection", true);}
    public int getCheckTrafficAdVpnTimeout() {return configs.optInt("checkTrafficAdVpnTimeout", 3000);}
    /**
     * These defaults differ from the main connection's: one verification request instead of two.
     */
    public int getCheckAdVpnTrafficRetryCount() {return configs.optInt("checkAdVpnTrafficRetryCount", 1);}

    // Connections
    public boolean getShouldVerifyConnection() {return configs.optBoolean("shouldVerifyConnection", true);}
    /**
     * Timeouts and intervals are in milliseconds: 3000 is 3 s, 5000 is 5 s, and the
     * forced-disconnect default 3600000 is one hour.
     */
    public int getCheckTrafficTimeout() {return configs.optInt("checkTrafficTimeout", 3000);}
    public int getCheckTrafficRetryCount() {return configs.optInt("checkTrafficRetryCount", 2);}
    public boolean isIPLocationDataEnabled() {return configs.optBoolean("ipLocationDataEnabled", true);}
    public boolean isDisconnectCheckerEnabled() {return configs.optBoolean("disconnectCheckerEnabled", false);}
    public int getDisconnectInterval() {return configs.optInt("disconnectInterval", 5000);}
    public boolean isForceDisconnectEnabled() {return configs.optBoolean("forceDisconnectEnabled", false);}
    public int getForceDisconnectInterval() {return configs.optInt("forceDisconnectInterval", 3600000);}

    // Remote logs
    public String getConnectionLogUrl() {return configs.optString("connectionLogUrl");}
    public String getAdmobLogUrl() {return configs.optString("admobLogUrl");}
    public String getPingServerUrl() {return configs.optString("pingServerUrl");}
    /**
     * Keys are read exactly as spelled here, so a key the backend spells differently silently
     * falls back to its default, which is false for every log switch.
     */
    public boolean isConnectedlogenabled() {return configs.optBoolean("connectedlogenabled", false);}
    public boolean isConnectionfaliedlogenabled() {return configs.optBoolean("connectionfaliedlogenabled", false);}
    public boolean isAdLoadedlogenabled() {return configs.optBoolean("adLoadedlogenabled", false);}
    public boolean isAdFailedlogenabled() {return configs.optBoolean("adFailedlogenabled", false);}
    public boolean isAdTimeoutlogenabled() {return configs.optBoolean("adTimeoutlogenabled", false);}
    public boolean isAdShowedlogenabled() {return configs.optBoolean("adShowedlogenabled", false);}

    // Links, update and prompts
    public String getPrivacyUrl() {return configs.optString("privacyUrl");}
    public String getGplaylink() {return configs.optString("gplaylink");}
    public String getDirectLink() {return configs.optString("directLink");}
    public ArrayList<String> getDirectLinkCountries() {return getList("directLinkCountries");}
    public int getVersionCode() {return configs.optInt("versionCode", 0);}
    public boolean isForceUpdate() {return configs.optBoolean("forceUpdate", false);}
    public ArrayList<String> getUpdateFeatures() {return getList("updateFeatures");}
    /**
     * If passed to PrefManager.isDue, the default of 0 means the prompt is never due.
     */
    public int getRateDialogThreshold() {return configs.optInt("rateDialogThreshold", 0);}
    public int getShareDialogThreshold() {return configs.optInt("shareDialogThreshold", 0);}
}
