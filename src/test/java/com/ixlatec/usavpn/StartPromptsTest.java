/*
 * Robolectric tests of the prompts shown when the app reaches its main screen: the update dialog,
 * the rate question and the share dialog. Each test first sets config values or data on the local
 * backend, then launches to MainActivity and inspects the dialogs Robolectric has recorded.
 * prompts() turns that record into an ordered list of prompt kinds, so one assertion checks which
 * prompts appeared and that no launch showed two. features() reads the rows of a shown update
 * dialog. Taps on the dialogs' cards are checked through the intents the activity starts and
 * through whether it finishes.
 */
package com.ixlatec.usavpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ixlatec.usavpn.Activity.MainActivity;
import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.ui.base.QuestionDialog;
import com.ixlatec.usavpn.ui.base.UpdateAppDialog;
import com.ixlatec.usavpn.ui.main.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class StartPromptsTest extends AppTest {
    /**
     * The store page that both the update dialog's store card and the rate question's positive
     * button must open, compared with the started intent's data string.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.ixlatec.usavpn";

    /**
     * The start prompts shown so far, in order: "update", "rate" or "share".
     */
    private static List<String> prompts() {
        List<String> kinds = new ArrayList<>();
        // ShadowDialog keeps every dialog shown during the test, in show order, so over several
        // launches in one test the list grows rather than restarting. Dialogs of any other type
        // are left out, so they cannot disturb the comparison.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateAppDialog)
                kinds.add("update");
            else if (dialog instanceof QuestionDialog)
                kinds.add("rate");
            else if (dialog instanceof ShareDialog)
                kinds.add("share");
        }
        return kinds;
    }

    /**
     * One text per child row of the dialog's linearFutures container, in row order, taken from
     * each row's txtText. A dialog without that container leaves list null and makes this throw.
     */
    private static List<String> features(Dialog update) {
        ViewGroup list = update.findViewById(R.id.linearFutures);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(text(list.getChildAt(i), R.id.txtText));
        return texts;
    }

    @Test
    public void updateDialogListsTheFeaturesAndItsStoreCardOpensTheStore() {
        // A config versionCode of 5 is enough for the launch to show the update dialog.
        backend.setConfig("versionCode", 5);
        // A due rate prompt waits: one prompt per launch.
        backend.setConfig("rateDialogThreshold", 1);
        MainActivity main = launchToMain();
        // Only the update dialog appears, even though the rate prompt is due at threshold 1.
        assertEquals(List.of("update"), prompts());
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals(List.of("Faster servers", "New countries"), features(update));
        // Without forceUpdate the dialog can be cancelled, and for the default country the direct
        // card stays hidden.
        assertTrue(shadowOf(update).isCancelable());
        assertEquals(View.GONE, update.findViewById(R.id.cardDirect).getVisibility());

        // The store card starts an ACTION_VIEW intent for the store page and also finishes the
        // main activity.
        update.findViewById(R.id.cardGooglePlay).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void directLinkCountriesGetTheDirectCards() {
        // An ipCountry of Iran in the backend data becomes MainApplication.Country, and the direct
        // cards below depend on match being true for that name only.
        backend.data().addProperty("ipCountry", "Iran");
        backend.setConfig("versionCode", 5);
        // forceUpdate makes the update dialog non-cancelable, as checked below.
        backend.setConfig("forceUpdate", true);
        MainActivity main = launchToMain();
        assertEquals("Iran", MainApplication.Country);
        assertTrue(MainApplication.match("Iran"));
        assertFalse(MainApplication.match("United States"));
        assertFalse(MainApplication.match(""));

        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UpdateAppDialog);
        assertFalse(shadowOf(update).isCancelable());
        assertEquals(View.VISIBLE, update.findViewById(R.id.cardDirect).getVisibility());

        // The share dialog, opened from the main screen's share image while the update dialog is
        // still up, also shows the direct card. Tapping that card starts ACTION_SEND whose text
        // ends with a newline and the backend's apk download URL.
        main.findViewById(R.id.imgShare).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        assertEquals(View.VISIBLE, share.findViewById(R.id.cardDirect).getVisibility());
        share.findViewById(R.id.cardDirect).performClick();
        Intent send = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + backend.base() + "/download/app.apk"));

        // The update dialog's direct card opens that same apk URL directly and, like the store
        // card, finishes the activity.
        update.findViewById(R.id.cardDirect).performClick();
        Intent direct = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, direct.getAction());
        assertEquals(backend.base() + "/download/app.apk", direct.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateThenSharePromptsComeWhenTheirCountersAreDue() {
        backend.setConfig("rateDialogThreshold", 2);
        backend.setConfig("shareDialogThreshold", 2);
        // expected accumulates across launches because prompts() reports every dialog shown since
        // the test began. Each pass therefore checks the whole history: [], [rate], [rate, share],
        // [rate, share, rate].
        List<String> expected = new ArrayList<>();
        MainActivity main = null;
        // Launch 1: neither is due. 2: rate. 3: share (counted only on launches without rate). 4: rate.
        for (String prompt : new String[]{null, "rate", "share", "rate"}) {
            main = launchToMain();
            if (prompt != null)
                expected.add(prompt);
            assertEquals(expected, prompts());
        }
        // The latest dialog is the rate question from the fourth launch. Its positive button
        // dismisses it and opens the store page from the last launched activity.
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.btnPositive).performClick();
        assertFalse(rate.isShowing());
        assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());

        // A threshold of 0 is never due.
        for (int i = 0; i < 3; i++)
            assertFalse(MainApplication.prefManager.isDue("rate_counter", 0));
    }
}
