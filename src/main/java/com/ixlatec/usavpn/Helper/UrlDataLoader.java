/*
 * Fetches URL configuration from several sources at once and keeps the first response that parses
 * as UrlData. load resets the shared static state and sends one GET per source. Each response
 * either wins, being stored here and passed to UrlHelper.update before onJobFinished, or is
 * counted as a failure. The listener gets one callback per load: onJobFinished for the first valid
 * response, or onJobFailed once every source has failed.
 */
package com.ixlatec.usavpn.Helper;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.Interface.OnFinishListener;
import com.ixlatec.usavpn.Model.UrlData;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class UrlDataLoader
{
    /**
     * Set by the first success or by onJobFailed. Once it is true, later responses count as
     * failures and trigger no second callback.
     */
    private static boolean isLoadFinished = false;

    public static UrlData urlData = null;
    private  static OnFinishListener onFinishListener = null;
    private static ArrayList<String> dataUrlSources = null;
    private static int totalRequests = 0;
    private static int failedRequests = 0;
    /**
     * A null or empty source list fails synchronously, before load returns.
     */
    public static void load(Context context, OnFinishListener _onFinishListener)
    {
        Log.e("Tester","start load");
        dataUrlSources = Configs.getInstance().getDataUrlSources();
        onFinishListener =_onFinishListener;
        isLoadFinished =false;
        totalRequests = 0;
        failedRequests = 0;
        if(dataUrlSources == null || dataUrlSources.size() == 0)
        {
            onJobFailed();
            return;
        }
        totalRequests = dataUrlSources.size();
        for (String dataUrl : dataUrlSources)
        {
            loadUrlDataList(context,dataUrl);
        }
    }

    private static void loadUrlDataList(Context context,String dataUrl) {
        RequestQueue queue = MainApplication.getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, dataUrl,
                text ->
                {
                    // A body that does not begin with '{' is a failure and is never parsed; even
                    // leading whitespace causes this.
                    if(isLoadFinished || text == null || !text.startsWith("{"))
                    {
                        handleFailure(dataUrl);
                        return;
                    }
                    try{
                        UrlData urlData = new Gson().fromJson(text, UrlData.class);
                        UrlDataLoader.urlData = urlData;
                        UrlHelper.update(urlData);
                        isLoadFinished = true;
                        onJobFinished();
                    }catch (Exception e)
                    {
                        handleFailure(dataUrl);
                        return;
                    }

                },
                error -> {
                    error.printStackTrace();
                    handleFailure(dataUrl);

                });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                (int) TimeUnit.SECONDS.toMillis(10),
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(stringRequest);
    }

    private static synchronized void handleFailure(String dataUrl) {
        failedRequests++;
        Log.e("Tester", "Failed: " + dataUrl + " | FailedCount: " + failedRequests + "/" + totalRequests);
        // Example with three sources: if two fail and one succeeds, the count stops at 2 of 3 and
        // no failure is reported. If all three fail, the third makes 3 == 3 and onJobFailed fires.
        if (!isLoadFinished && failedRequests == totalRequests) {
            onJobFailed();
        }
    }

    private static void onJobFinished()
    {
        isLoadFinished = true;
        Log.e("Tester","onJobFinished");
        if(onFinishListener != null)
            onFinishListener.onJobFinished();
    }

    private static void onJobFailed()
    {
        isLoadFinished =true;
        Log.e("Tester","onJobFailed");
        if(onFinishListener != null)
            onFinishListener.onJobFailed();
    }
}
