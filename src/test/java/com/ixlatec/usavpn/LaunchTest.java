/*
 * Checks that a plain launch reaches the main screen in its not-connected state with the automatic
 * location. It also checks that the launch adds at most four Volley dispatcher threads.
 */
package com.ixlatec.usavpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkDispatcher;

import com.ixlatec.usavpn.Activity.MainActivity;

import org.junit.Test;

public class LaunchTest extends AppTest {
    private static long queueThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    @Test
    public void splashWalksItsStepsToTheNotConnectedMainScreen() {
        // Dispatcher threads left by earlier tests are counted first, so only the increase is
        // compared.
        long queueThreads = queueThreads();
        MainActivity main = launchToMain();
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.txtYourLocation).length() > 0);
        // All its requests share the app's one queue, with Volley's four dispatcher threads.
        assertTrue(queueThreads() - queueThreads <= 4);

        assertEquals(main.getString(R.string.not_connected), switcherText(main.getWindow().getDecorView(), R.id.tsState));
        assertEquals(main.getString(R.string.auto), text(main.getWindow().getDecorView(), R.id.txtYourLocation));
    }
}
