// Stand-in for the dev.dev7 v2ray library's V2rayController (the VPN engine is not rebuilt here).
// There is no tunnel: StartV2ray reports CONNECTING, then after a short delay CONNECTED if the
// config is a JSON object with a non-empty "outbounds" array, otherwise DISCONNECTED.
package dev.dev7.lib.v2ray;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

public class V2rayController {
    public static final int STATE_CONNECTED = 3813, STATE_CONNECTING = 4309, STATE_DISCONNECTED = 4329;
    private static final int CONNECT_DELAY = 300;

    public interface StateListener {
        void onStateChanged(int state);
    }

    private static int state = STATE_DISCONNECTED;
    private static StateListener listener;
    private static Handler pendingHandler;
    private static Runnable pendingConnect;

    public static void setStateListener(StateListener listener) {
        V2rayController.listener = listener;
    }

    /**
     * Context and remark go unused here, whereas the real library uses the context to start its
     * VPN service.
     */
    public static void StartV2ray(Context context, String remark, String config) {
        if (state == STATE_CONNECTED)
            StopV2ray(context);
        cancelPendingConnect();
        setState(STATE_CONNECTING);
        final boolean valid = isValidConfig(config);
        pendingHandler = new Handler(Looper.getMainLooper());
        pendingConnect = new Runnable() {
            @Override
            public void run() {
                pendingConnect = null;
                pendingHandler = null;
                setState(valid ? STATE_CONNECTED : STATE_DISCONNECTED);
            }
        };
        pendingHandler.postDelayed(pendingConnect, CONNECT_DELAY);
    }

    public static void StopV2ray(Context context) {
        cancelPendingConnect();
        setState(STATE_DISCONNECTED);
    }

    public static int getConnectionState() {
        return state;
    }

    private static boolean isValidConfig(String config) {
        try {
            JSONArray outbounds = new JSONObject(config).optJSONArray("outbounds");
            return outbounds != null && outbounds.length() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    private static void cancelPendingConnect() {
        if (pendingConnect != null) {
            pendingHandler.removeCallbacks(pendingConnect);
            pendingConnect = null;
            pendingHandler = null;
        }
    }

    private static void setState(int newState) {
        if (state == newState)
            return;
        state = newState;
        final StateListener current = listener;
        if (current == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                current.onStateChanged(newState);
            }
        });
    }
}
