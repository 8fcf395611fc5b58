/*
 * Sends one GET through the app's shared request queue and reports the outcome to the listener.
 * The parsed reply is left in the static ipData, which the location loader reads once
 * onJobFinished fires.
 */
package com.ixlatec.usavpn.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.Helper.Configs;
import com.ixlatec.usavpn.Interface.OnFinishListener;

/**
 * Asks the check-network URL which IP and country this device is seen from, and keeps the answer
 * in ipData.
 */
public class NetworkChecker {
    /**
     * This stays null until a first request succeeds, and a later failure keeps the last value.
     */
    public static IpData ipData = null;

    public static void load(Context context, OnFinishListener listener) {
        // Any network or parse error goes to onJobFailed and leaves ipData untouched.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, Configs.getInstance().getCheckNetworkUrl(), null,
                response -> {
                    // optString does not throw on a missing key, so a reply lacking country or
                    // query still counts as success.
                    ipData = new IpData(response.optString("country"), response.optString("query"));
                    listener.onJobFinished();
                },
                error -> listener.onJobFailed());
        MainApplication.getRequestQueue().add(request);
    }

    public static class IpData {
        private final String country;
        private final String ip;

        public IpData(String country, String ip) {
            this.country = country;
            this.ip = ip;
        }

        public String getCountry() {
            return country;
        }

        public String getIp() {
            return ip;
        }
    }
}
