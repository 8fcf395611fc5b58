/*
 * Keeps the last loaded UrlData in a static field and serves backend and IP-check URL lists from
 * it. Until update has stored data, it falls back to built-in default lists.
 */
package com.ixlatec.usavpn.Helper;

import com.ixlatec.usavpn.Model.UrlData;

import java.util.ArrayList;

public class UrlHelper
{
    private static UrlData savedUrlData = null;


    /**
     * A null argument leaves the saved data unchanged. Accepted data is stamped with the current
     * time in milliseconds before it is stored.
     */
    public static void update(UrlData urlData)
    {
        if(urlData == null)
        {
            return;
        }
        urlData.setSavingTime(System.currentTimeMillis());
        savedUrlData = urlData;
    }

    public static ArrayList<String> getBackendUrls()
    {
        if(savedUrlData != null)
            return savedUrlData.getBackendUrls();
        else
            return getDefaultBackendUrls();
    }

    public static ArrayList<String> getCheckIpUrls()
    {
        if(savedUrlData != null)
            return savedUrlData.getCheckNetUrls();
        else
            return getDefaultCheckIpUrls();
    }

    /**
     * Builds a new one-element list on every call, so changes a caller makes do not affect later
     * calls.
     */
    public static ArrayList<String> getDefaultBackendUrls()
    {
        ArrayList<String> urls = new ArrayList<>();
        urls.add("http://backend.example:8081/usa-1/all");
        return urls;
    }

    public static ArrayList<String> getDefaultCheckIpUrls()
    {
        ArrayList<String> urls = new ArrayList<>();
        urls.add("http://pro.ip-api.com/json/?key=YOUR_IP_API_KEY");
        return urls;
    }
}
