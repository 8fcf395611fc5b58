package com.ixlatec.usavpn;

import static org.junit.Assert.assertEquals;

import com.ixlatec.usavpn.Activity.MainActivity;

import org.junit.Test;

public class LaunchTest extends AppTest {
    @Test
    public void splashWalksItsStepsToTheNotConnectedMainScreen() {
        MainActivity main = launchToMain();
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.txtYourLocation).length() > 0);

        assertEquals(main.getString(R.string.not_connected), switcherText(main.getWindow().getDecorView(), R.id.tsState));
        assertEquals(main.getString(R.string.auto), text(main.getWindow().getDecorView(), R.id.txtYourLocation));
    }
}
