/*
 * Launches the splash screen lifecycle step by step, with a watcher on its step switcher, then
 * follows the app to the main screen and opens the servers sheet. It prints every visible text
 * along the way, then each request the local backend recorded. AppTest supplies the clean state,
 * the backend and the waiting helpers.
 */
package com.ixlatec.usavpn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.ixlatec.usavpn.Activity.MainActivity;
import com.ixlatec.usavpn.Activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start command (see README), not part of the test run: starts the app from its launcher
 * against the local backend and prints each screen it reaches with its visible texts.
 */
public class AppStart extends AppTest {
    @Test
    public void start() {
        System.out.println("Local backend at " + backend.base());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        TextSwitcher steps = splash.findViewById(R.id.tsText);
        // Each child of the switcher gets a watcher, so a step is printed whichever child receives
        // its text.
        for (int i = 0; i < steps.getChildCount(); i++) {
            ((TextView) steps.getChildAt(i)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    System.out.println("== Splash step: [" + s + "]");
                }
            });
        }
        // The watchers are attached after create but before start, so step texts set from start
        // onward are printed.
        controller.start().postCreate(null).resume().visible();
        Intent next = waitForStarted(MainActivity.class);
        print("SplashActivity", splash.getWindow().getDecorView());
        // Robolectric only records the start request, so the main activity is built here from the
        // captured intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Waiting for the location text means the network check has answered before the screen is
        // printed.
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.txtYourLocation).length() > 0);
        print("MainActivity", main.getWindow().getDecorView());

        main.findViewById(R.id.cardChangeServer).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // One more simulated second runs the sheet's pending main-looper work before its texts are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print("Servers sheet (from the backend)", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Each recorded request is listed with method, path and body, in the order the backend
        // received them.
        backend.received().forEach(r -> System.out.println("backend received " + r.method + " " + r.path + " " + r.body));
    }

    private static void print(String screen, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + screen + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Robolectric's ViewAnimator keeps its own current child, so a TextSwitcher's shown text
        // is in its second child there (see AppTest.switcherText).
        if (view instanceof TextSwitcher)
            view = ((TextSwitcher) view).getChildAt(1);
        // Empty text views are left out of the listing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append(" [").append(((TextView) view).getText()).append("]");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
