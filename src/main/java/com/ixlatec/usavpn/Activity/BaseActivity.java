/*
 * Lets any screen react when the whole app leaves the foreground, rather than when one screen
 * merely hides behind another of the app.
 */
package com.ixlatec.usavpn.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlatec.usavpn.Application.MainApplication;

public class BaseActivity extends AppCompatActivity {
    /**
     * The application counts started activities while super.onStop runs, so isMinimized is up to
     * date here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (MainApplication.isMinimized)
            OnMinimized();
    }

    /**
     * Called when the app became minimized as this activity stopped.
     */
    public void OnMinimized() {
    }
}
