/*
 * Fetches one JSON document holding servers, contact-us items and settings, trying each backend
 * URL in turn with Volley, and reads the bundled copy only when the caller asks for it. A backend
 * answer and the bundled file both go through report, which parses everything before it tells the
 * listener, so each load or loadDefault call ends in exactly one listener callback. Parsed results
 * are not returned; they are written into shared static state in DataManager and Configs.
 */
package com.ixlatec.usavpn.Application;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.ixlatec.usavpn.Helper.Configs;
import com.ixlatec.usavpn.Helper.Logger;
import com.ixlatec.usavpn.Helper.UrlHelper;
import com.ixlatec.usavpn.Interface.DataServiceListener;
import com.ixlatec.usavpn.Model.Server;
import com.ixlatec.usavpn.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the server list, the contact-us items and the settings, from the backend or from the
 * default list that ships with the app.
 */
public class DataService {
    /**
     * No backend answered; the caller may load the default list.
     */
    public static final int ERROR_NO_ANSWER = 0;
    /**
     * An answer came that could not be read.
     */
    public static final int ERROR_UNREADABLE = 1;

    /**
     * Used while parsing to look up flag drawables by name.
     */
    private final Activity activity;
    private final DataServiceListener listener;

    public DataService(Activity activity, DataServiceListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Asks the backend URLs in turn; the first answer is read and reported.
     */
    public void load(Context context) {
        load(context, 0);
    }

    private void load(Context context, int urlIndex) {
        ArrayList<String> urls = UrlHelper.getBackendUrls();
        // Ends the chain: with three URLs, failures at index 0, 1 and 2 lead to a call with index
        // 3, which reports ERROR_NO_ANSWER.
        if (urlIndex >= urls.size()) {
            listener.onGetDataFromServerFailed(ERROR_NO_ANSWER);
            return;
        }
        StringRequest request = new StringRequest(Request.Method.GET, urls.get(urlIndex),
                this::report,
                error -> {
                    Logger.e("Tester", "DataService: no answer from " + urls.get(urlIndex));
                    // The next URL is tried only from this error callback, so the URLs are asked
                    // one after another and never in parallel.
                    load(context, urlIndex + 1);
                });
        // Each URL gets a 10 s timeout and one retry under Volley's policy before it counts as
        // unanswered.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(10), 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MainApplication.getRequestQueue().add(request);
    }

    /**
     * Reads the default server list from res/raw, in the backend's format.
     */
    public void loadDefault(Context context) {
        Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.default_servers), "UTF-8");
        // The \A delimiter matches only at the start of the input, so next() returns the whole
        // resource as one string.
        String text = scanner.useDelimiter("\\A").next();
        scanner.close();
        report(text);
    }

    private void report(String text) {
        // Any exception while reading, such as a missing key or malformed JSON, becomes
        // ERROR_UNREADABLE, and success is reported only after the whole document was read.
        try {
            read(text);
        } catch (Exception e) {
            Logger.e("Tester", "DataService: unreadable answer " + e);
            listener.onGetDataFromServerFailed(ERROR_UNREADABLE);
            return;
        }
        listener.onGetDataFromServerFinished();
    }

    private void read(String text) throws Exception {
        JSONObject data = new JSONObject(text);
        Server[] servers = new Gson().fromJson(data.getJSONArray("servers").toString(), Server[].class);
        for (Server server : servers) {
            // The drawable name is the hostname lowercased with spaces turned into underscores, so
            // "United States" gives united_states; getIdentifier returns 0 when there is no such
            // drawable, and the world icon is used instead.
            int flag = activity.getResources().getIdentifier(server.getHostname().toLowerCase().replace(" ", "_"), "drawable", activity.getPackageName());
            server.setFlag(flag != 0 ? flag : R.drawable.world);
        }
        JSONArray contactUs = data.getJSONArray("contact_us");
        JSONObject configs = data.getJSONObject("configs");
        // All three keys are read before anything is written, so an answer that lacks any of them
        // leaves the previous servers, contact items and settings untouched.
        DataManager.contact_us = contactUs;
        Configs.getInstance().update(configs);
        DataManager.Servers = new ArrayList<>(Arrays.asList(servers));
    }
}
