/*
 * Sends event reports about VPN connections, ad lifecycle, server ping and contact messages to
 * remote HTTP endpoints through the application's shared Volley queue. Each public method starts
 * from the map returned by MainApplication.getDefAttrs() and adds event fields. It then sends the
 * map as a JSON POST, or as a form PUT for ping, to a path appended to one of three base URLs read
 * once from Configs. Completion is reported through LogListener.onLogFinished. Most methods first
 * check a per-event switch in Configs and a non-null server; if either check fails they call the
 * listener at once and send nothing. The listener fires on success and on error alike, so it marks
 * "done", not "succeeded".
 */
package com.ixlatec.usavpn.Helper;

import android.app.Activity;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.Interface.LogListener;
import com.ixlatec.usavpn.Model.Server;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Obtained only through getInstance. Every method returns before its request completes, and
 * results arrive later on the request queue's delivery thread.
 */
public class RemoteLogger {
    /**
     * Base for the connection events; "/connect", "/fail" or "/disconnect" is appended to it.
     */
    private String connectionLogUrl;

    /**
     * Base for the ad events such as "/adloaded" and "/adshowed", and also for the "/contactus"
     * message.
     */
    private String admoblogUrl;

    /**
     * Base for the ping report; "/setServerPing" is appended to it.
     */
    private String ping_logUrl;

    private static RemoteLogger instance = null;

    /**
     * Reads all three base URLs from Configs once, at first construction, so later changes in
     * Configs are not seen by the instance.
     */
    private RemoteLogger() {
        connectionLogUrl = Configs.getInstance().getConnectionLogUrl();
        admoblogUrl = Configs.getInstance().getAdmobLogUrl();
        ping_logUrl = Configs.getInstance().getPingServerUrl();
        instance = this;
    }


    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static RemoteLogger getInstance(Activity activity) {
        if (instance == null) {
            instance = new RemoteLogger();
        }


        return instance;
    }

    /**
     * Reports that a connection to _server succeeded by posting its id to connectionLogUrl +
     * "/connect".
     */
    public void logSuccessfulConnection(Server _server, final LogListener logListener) {
        Logger.e("Tester","logSuccessfulConnection : started");
        // The early exit still calls the listener, so a caller waiting for onLogFinished continues
        // even when logging is off or the server is null.
        if (!Configs.getInstance().isConnectedlogenabled() || _server == null) {
            if (logListener != null) {
                logListener.onLogFinished();
            }
            return;
        }

        // serverId is added on top of the default attributes, and the combined map becomes the
        // JSON request body.
        Map<String, String> params = MainApplication.getDefAttrs();
        params.put("serverId", _server.getId());


        // The success callback ignores the response body; only its arrival matters, and it ends in
        // the same onLogFinished call as the error path.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, connectionLogUrl + "/connect", new JSONObject(params),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Logger.e("Tester","logSuccessfulConnection : Logged successful connection");

                        if(logListener != null){
                            logListener.onLogFinished();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("Tester","logSuccessfulConnection : Log error");
                error.printStackTrace();
                if(logListener != null){
                    logListener.onLogFinished();
                }
            }
        });  RequestQueue requestQueue = MainApplication.getRequestQueue();
        // Volley's defaults are one retry and a backoff multiplier of 1. With an initial timeout
        // of 2500 ms, the first attempt waits 2500 ms and the retry waits 2500 + 2500 × 1 = 5000
        // ms. An unreachable endpoint therefore reports its error after about 7.5 seconds.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                2500,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The retry policy is set before the request is queued, because the queue may start the
        // request as soon as it is added.
        requestQueue.add(jsonObjReq);
    }

    /**
     * Same flow as logSuccessfulConnection, but gated by the connection-failed switch in Configs
     * and posting to "/fail".
     */
    public void logFailedConnection(Server _server, final LogListener logListener) {
        if (!Configs.getInstance().isConnectionfaliedlogenabled() || _server == null) {
            if (logListener != null) {
                logListener.onLogFinished();
            }
            return;
        }
        Logger.e("Tester","logFailedConnection : started");

        Map<String, String> params = MainApplication.getDefAttrs();
        params.put("serverId", _server.getId());

        Logger.e("Tester", connectionLogUrl);
        // The body holds the default attributes plus serverId, the same shape as the connect
        // report.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, connectionLogUrl + "/fail", new JSONObject(params),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Logger.e("Tester","logFailedConnection : Logged failed connection");
                        if(logListener != null){
                            logListener.onLogFinished();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("Tester","logFailedConnection : Log error ");
                error.printStackTrace();
                if(logListener != null){
                    logListener.onLogFinished();
                }
            }
        });  RequestQueue requestQueue = MainApplication.getRequestQueue();
        // Same 2500 ms initial timeout with one retry as the connect report.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                2500,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);
    }

    /**
     * Posts to "/disconnect" with no Configs switch, so it always sends a request. _server must be
     * non-null, because getId() is called on it directly.
     */
    public void logDisconnected(Server _server, final LogListener logListener) {
        Logger.e("Tester","logDisconnected : started");

        Map<String, String> params = MainApplication.getDefAttrs();
        params.put("serverId", _server.getId());


        // Both callbacks end in onLogFinished, the same as the other connection reports.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, connectionLogUrl + "/disconnect", new JSONObject(params),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Logger.e("Tester","logDisconnected : Logged disconnected connection");
                        if(logListener != null){
                            logListener.onLogFinished();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("Tester","logDisconnected : Log error");
                error.printStackTrace();
                if(logListener != null){
                    logListener.onLogFinished();
                }
            }
        });  RequestQueue requestQueue = MainApplication.getRequestQueue();
        // Same 2500 ms initial timeout with one retry as the other connection reports.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                2500,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);
    }

    /**
     * Reports a measured ping for a server with a form-encoded PUT to ping_logUrl +
     * "/setServerPing". It checks no Configs switch and does not guard against a null server. No
     * retry policy is set here, so the request keeps the policy Volley gives it on construction.
     */
    public void logServerPing(Server server, int ping, final LogListener logListener)
    {
        RequestQueue queue = MainApplication.getRequestQueue();
        Logger.e("Tester", "Start set ping : " + ping_logUrl + "/setServerPing");
        StringRequest postRequest = new StringRequest(Request.Method.PUT, ping_logUrl + "/setServerPing",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Logger.e("RemoteLogger", "success! response: " + response);
                        if(logListener != null){
                            logListener.onLogFinished();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.e("RemoteLogger", "error: " + error.toString());
                        if(logListener != null){
                            logListener.onLogFinished();
                        }
                    }
                }
        )
        {

            // Volley calls this when it builds the request body, not when the request is created,
            // so the map is assembled at send time. It holds the default attributes, serverId, a
            // constant password field and the ping. The int ping becomes its decimal text, for
            // example 87 becomes "87".
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = MainApplication.getDefAttrs();
                params.put("serverId", server.getId());
                params.put("password", "PING_SERVER_PASSWORD");
                params.put("ping", Objects.toString(ping));
                return params;
            }

            // Replaces the request headers with only the form content type, which matches the
            // url-encoded body built from getParams.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String>  params = new HashMap<>();
                params.put("Content-Type","application/x-www-form-urlencoded");
                return params;
            }
        };
        // Unlike the JSON reports, this request is queued without a custom retry policy.
        queue.add(postRequest);

    }

    /**
     * Posts serverId and unitId to admoblogUrl + "/adrequested". When its Configs switch is off or
     * _server is null, it returns at once through the listener.
     */
    public void logAdRequested(Server _server, String unitId, final LogListener logListener)
    {
        Logger.e("Tester", "logAdLoaded : started");
        if (!Configs.getInstance().isAdLoadedlogenabled() || _server == null) {
            if (logListener != null) {
                logListener.onLogFinished();
            }
            return;
        }

        Map<String, String> params = MainApplication.getDefAttrs();
        if (_server != null) {
            params.put("serverId", _server.getId());
        }
        params.put("unitId", unitId);


        // Both callbacks end in onLogFinished, so the caller always gets exactly one completion
        // per call that passes the gate.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, admoblogUrl + "/adrequested", new JSONObject(params),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Logger.e("Tester", "logAdRequested : Logged successful ad requested");

                        if (logListener != null) {
                            logListener.onLogFinished();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("Tester", "logAdRequested : Log error");
                error.printStackTrace();
                if (logListener != null) {
                    logListener.onLogFinished();
                }
            }
        });
        RequestQueue requestQueue = MainApplication.getRequestQueue();
        // 2500 ms initial timeout with one retry, so about 7.5 seconds pass before the error
        // callback on a dead endpoint.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                2500,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);
    }

    /**
     * Posts serverId and unitId to admoblogUrl + "/adloaded". The early exit follows the same
     * switch-and-null rule as the other ad reports.
     */
    public void logAdLoaded(Server _server, String unitId, final LogListener logListener)
    {
        Logger.e("Tester", "logAdLoaded : started");
        if (!Configs.getInstance().isAdLoadedlogenabled() || _server == null) {
            if (logListener != null) {
                logListener.onLogFinished();
            }
            return;
        }

        Map<String, String> params = MainApplication.getDefAttrs();
        if (_server != null) {
            params.put("serverId", _server.getId());
        }
        params.put("unitId", unitId);


        // The body is the default attributes plus serverId and unitId.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, admoblogUrl + "/adloaded", new JSONObject(params),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Logger.e("Tester", "logAdLoaded : Logged successful ad loaded");

                        if (logListener != null) {
                            logListener.onLogFinished();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("Tester", "logAdLoaded : Log error");
                error.printStackTrace();
                if (logListener != null) {
                    logListener.onLogFinished();
                }
            }
        });
        RequestQueue requestQueue = MainApplication.getRequestQueue();
        // Same two-attempt policy as the other ad reports.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                2500,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);
    }

    /**
     * Posts serverId and unitId to admoblogUrl + "/adfailed". It is gated by the ad-failed switch
     * in Configs and by a non-null server.
     */
    public void logAdFailed(Server _server, String unitId, final LogListener logListener)
    {
        Logger.e("Tester", "logAdFailed : started");
        if (!Configs.getInstance().isAdFailedlogenabled() || _server == null) {
            if (logListener != null) {
                logListener.onLogFinished();
            }
            return;
        }

        Map<String, String> params = MainApplication.getDefAttrs();
        if (_server != null) {
            params.put("serverId", _server.getId());
        }
        params.put("unitId", unitId);


        // The callbacks only log and complete the listener; the server's reply is not read.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, admoblogUrl + "/adfailed", new JSONObject(params),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Logger.e("Tester", "logAdFailed : Logged successful ad failed");

                        if (logListener != null) {
                            logListener.onLogFinished();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("Tester", "logAdFailed : Log error");
                error.printStackTrace();
                if (logListener != null) {
                    logListener.onLogFinished();
                }
            }
        });
        RequestQueue requestQueue = MainApplication.getRequestQueue();
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                2500,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);
    }

    /**
     * Posts serverId and unitId to admoblogUrl + "/adtimeout". It is gated by the ad-timeout
     * switch in Configs and by a non-null server.
     */
    public void logAdTimeout(Server _server, String unitId, final LogListener logListener)
    {
        Logger.e("Tester", "logAdTimeout : started");
        if (!Configs.getInstance().isAdTimeoutlogenabled() || _server == null) {
            if (logListener != null) {
                logListener.onLogFinished();
            }
            return;
        }

        Map<String, String> params = MainApplication.getDefAttrs();
        if (_server != null) {
            params.put("serverId", _server.getId());
        }
        params.put("unitId", unitId);


        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, admoblogUrl + "/adtimeout", new JSONObject(params),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Logger.e("Tester", "logAdTimeout : Logged successful ad timeout");

                        if (logListener != null) {
                            logListener.onLogFinished();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("Tester", "logAdTimeout : Log error");
                error.printStackTrace();
                if (logListener != null) {
                    logListener.onLogFinished();
                }
            }
        });
        RequestQueue requestQueue = MainApplication.getRequestQueue();
        // Same two-attempt policy as the other ad reports.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                2500,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);
    }

    /**
     * Posts serverId and unitId to admoblogUrl + "/adshowed". It is gated by the ad-showed switch
     * in Configs and by a non-null server.
     */
    public void logAdShowed(Server _server, String unitId, final LogListener logListener)
    {
        Logger.e("Tester", "logAdShowed : started");
        if (!Configs.getInstance().isAdShowedlogenabled() || _server == null) {
            if (logListener != null) {
                logListener.onLogFinished();
            }
            return;
        }

        Map<String, String> params = MainApplication.getDefAttrs();
        if (_server != null) {
            params.put("serverId", _server.getId());
        }
        params.put("unitId", unitId);


        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, admoblogUrl + "/adshowed", new JSONObject(params),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Logger.e("Tester", "logAdShowed : Logged successful ad showed");

                        if (logListener != null) {
                            logListener.onLogFinished();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("Tester", "logAdShowed : Log error");
                error.printStackTrace();
                if (logListener != null) {
                    logListener.onLogFinished();
                }
            }
        });
        RequestQueue requestQueue = MainApplication.getRequestQueue();
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                2500,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued last, after the retry policy is set, in the same order as the other reports.
        requestQueue.add(jsonObjReq);
    }



    /**
     * Posts a contact message to admoblogUrl + "/contactus" with no Configs switch. A null server
     * or null message simply leaves that field out of the body. While MainApplication.isMinimized
     * is true at callback time, the listener is never called, so callers must not wait for
     * onLogFinished in that state.
     */
    public void sendContactUsMessage(Server _server, long id, String message, final LogListener logListener)
    {

        Log.e("Tester", "logAdShowed : started");
        try {
            Map<String, String> params = MainApplication.getDefAttrs();
            if (_server != null) {
                params.put("serverId", _server.getId());
            }
            // The long id is sent as decimal text, for example 42 becomes "42".
            params.put("id", id + "");
            if (message != null) {
                params.put("message", message);
            }

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, admoblogUrl + "/contactus", new JSONObject(params),
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            // The check happens when the reply is delivered, not when the request
                            // is sent, so minimizing the app while the request is in flight
                            // suppresses the callback.
                            if(MainApplication.isMinimized){
                                return;
                            }


                            if (logListener != null) {
                                logListener.onLogFinished();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    error.printStackTrace();
                    if(MainApplication.isMinimized){
                        return;
                    }
                    if (logListener != null) {
                        logListener.onLogFinished();
                    }
                }
            });
            RequestQueue requestQueue = MainApplication.getRequestQueue();
            // Contact messages use a longer policy: a 10 s timeout, 3 retries and multiplier 1
            // give waits of 10, 20, 40 and 80 seconds. That is up to four attempts, about 150
            // seconds before the error callback.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                    (int) TimeUnit.SECONDS.toMillis(10),
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjReq);
        }catch (Exception e)
        {

            // Only exceptions thrown while building or queuing the request reach this block;
            // network failures arrive in onErrorResponse instead. The same minimized rule decides
            // whether the listener is told.
            if(MainApplication.isMinimized){

                return;
            }else {
                if (logListener != null ) {
                    logListener.onLogFinished();

                }
            }

        }
    }

}
