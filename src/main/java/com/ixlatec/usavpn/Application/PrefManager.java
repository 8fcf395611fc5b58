/*
 * Wraps the app's private preferences file and keeps launch counters that tell when a periodic
 * prompt is due.
 */
package com.ixlatec.usavpn.Application;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences.
 */
public class PrefManager {
    private final SharedPreferences preferences;

    public PrefManager(Context context) {
        preferences = context.getSharedPreferences("usavpn", Context.MODE_PRIVATE);
    }

    public void Clear() {
        preferences.edit().clear().apply();
    }

    /**
     * Counts one more launch on the named counter. Once the count reaches threshold it starts
     * again from zero and this returns true. A threshold of 0 or below is never due.
     */
    public boolean isDue(String counter, int threshold) {
        // With threshold 3 the calls return false, false, true, and then the stored count is 0
        // again. apply writes in the background, but the value read back in memory changes at
        // once.
        int count = preferences.getInt(counter, 0) + 1;
        boolean due = threshold > 0 && count >= threshold;
        preferences.edit().putInt(counter, due ? 0 : count).apply();
        return due;
    }
}
