/*
 * Drives the main screen's side drawer and the contact screens under Robolectric, checking the
 * intents, dialogs and backend posts that each item produces. The helpers settle the drawer, tap
 * item rows, pull the next started intent and read list rows. Each test starts from launchToMain
 * and reads what the local backend received. Intents are taken one by one through next, so each
 * tap's assertion sees only the activity that tap started, and the steps must run in the order
 * written.
 */
package com.ixlatec.usavpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlatec.usavpn.Activity.MainActivity;
import com.ixlatec.usavpn.ui.base.MessageDialog;
import com.ixlatec.usavpn.ui.base.ProgressDialog;
import com.ixlatec.usavpn.ui.contact_us.ContactUsActivity;
import com.ixlatec.usavpn.ui.contact_us.other.ContactUsOtherActivity;
import com.ixlatec.usavpn.ui.main.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class DrawerAndContactTest extends AppTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.ixlatec.usavpn";

    /**
     * Runs the drawer's slide frame by frame (Robolectric draws no frames) until it is open or
     * closed.
     */
    private static void settle(DrawerLayout drawer, boolean open) {
        // computeScroll is called on every poll because it moves the slide on one step. Requiring
        // isDrawerVisible as well as isDrawerOpen means a drawer that is still partly on screen
        // does not yet count as closed.
        waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START) == open && drawer.isDrawerVisible(GravityCompat.START) == open;
        });
    }

    /**
     * Taps a drawer item (its row takes the clicks).
     */
    private static void tapItem(Activity activity, int id) {
        // The item id names a wrapper view, and the click goes to its linearParent row. Idling the
        // main looper then runs whatever the click posted before the caller asserts.
        activity.findViewById(id).findViewById(R.id.linearParent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns. Repeated calls therefore walk the
        // started activities in order, and a later call never sees the same one again.
        return shadowOf(activity).getNextStartedActivity();
    }

    static List<String> items(RecyclerView list, int id) {
        // Reads only the children the RecyclerView has laid out, in screen order, taking the text
        // of the given view id from each row.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(text(list.getChildAt(i), id));
        return texts;
    }

    @Test
    public void drawerOpensPrivacyShareRateAndContactUs() {
        MainActivity main = launchToMain();
        DrawerLayout drawer = main.findViewById(R.id.main_activity);
        // The drawer is opened, closed and opened again, so both the menu icon and the close icon
        // are exercised before any item is tapped.
        main.findViewById(R.id.imgMenu).performClick();
        settle(drawer, true);
        main.findViewById(R.id.imgClose).performClick();
        settle(drawer, false);
        main.findViewById(R.id.imgMenu).performClick();
        settle(drawer, true);

        tapItem(main, R.id.divPrivacy);
        // Tapping an item closes the drawer, and the privacy link is the backend's base plus
        // "/privacy".
        settle(drawer, false);
        Intent privacy = next(main);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(backend.base() + "/privacy", privacy.getDataString());

        tapItem(main, R.id.divShare);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        // The share dialog hides its direct card here. Only the store card is tapped, and the text
        // it shares must end with a line break followed by the store link.
        assertEquals(View.GONE, share.findViewById(R.id.cardDirect).getVisibility());
        share.findViewById(R.id.cardGooglePlay).performClick();
        Intent send = next(main);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + STORE));
        share.findViewById(R.id.imgClose).performClick();
        assertFalse(share.isShowing());

        // The rate item opens the store link itself with ACTION_VIEW rather than sharing it.
        tapItem(main, R.id.divRate);
        Intent rate = next(main);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        tapItem(main, R.id.divContactUs);
        assertEquals(ContactUsActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void contactUsSendsAPresetOrAFreeMessage() {
        MainActivity main = launchToMain();
        tapItem(main, R.id.divContactUs);
        // The intent the drawer started is passed to buildActivity, so the contact screen is built
        // the way the app launched it.
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class, next(main)).setup().get();
        RecyclerView list = contact.findViewById(R.id.recycler);
        assertEquals(List.of("The app does not connect", "The connection is slow", "Something else"), items(list, R.id.txtText));
        // The row labels show, before any tap, that the first two rows send a preset at once and
        // the last one leads on.
        assertEquals(List.of("Send", "Send", "Next"), items(list, R.id.txtSend));

        // A preset is sent at once.
        list.getChildAt(1).performClick();
        // The tap at position 1 shows a progress dialog. That dialog must be closed by the time
        // the success MessageDialog replaces it.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertFalse(progress.isShowing());
        assertEquals(contact.getString(R.string.contact_us_sent_success_title), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtTitle));
        assertEquals(1, backend.received("/log/contactus").size());
        // The row at position 1 posts id "2", and further down the row at position 2 posts id "3".
        assertEquals("2", backend.received("/log/contactus").get(0).body.get("id"));

        // The other item leads to the free message screen.
        list.getChildAt(2).performClick();
        // Tapping the last row finishes the contact screen as it starts the free-message screen.
        assertTrue(contact.isFinishing());
        ContactUsOtherActivity other = Robolectric.buildActivity(ContactUsOtherActivity.class, next(contact)).setup().get();
        ((EditText) other.findViewById(R.id.edtSubject)).setText("Speed");
        ((EditText) other.findViewById(R.id.edtMessage)).setText("Slow at night");
        other.findViewById(R.id.btnSend).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertEquals("3", backend.received("/log/contactus").get(1).body.get("id"));
        // Subject and message travel together in one message field, joined by a line break.
        assertEquals("Speed\nSlow at night", backend.received("/log/contactus").get(1).body.get("message"));
        // The free-message screen stays open while its result dialog shows. It finishes only after
        // that dialog is dismissed and the looper idles.
        assertFalse(other.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());

        // The back arrows close both screens.
        ContactUsActivity again = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // Even when built without an intent, each screen still closes through its back arrow.
        again.findViewById(R.id.imgBack).performClick();
        assertTrue(again.isFinishing());
        ContactUsOtherActivity otherAgain = Robolectric.buildActivity(ContactUsOtherActivity.class).setup().get();
        otherAgain.findViewById(R.id.imgBack).performClick();
        assertTrue(otherAgain.isFinishing());
    }

    @Test
    public void aContactMessageThatCannotBeSentStillEndsItsWait() {
        // Points admobLogUrl at a {base}/gone path before launch. The test then needs the progress
        // dialog of a preset send to close even though that send does not go through.
        backend.setConfig("admobLogUrl", "{base}/gone");
        MainActivity main = launchToMain();
        tapItem(main, R.id.divContactUs);
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class, next(main)).setup().get();
        ((RecyclerView) contact.findViewById(R.id.recycler)).getChildAt(1).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Passing needs only the progress dialog to close. Nothing is asserted about a result
        // dialog.
        waitFor(() -> !progress.isShowing());
    }
}
