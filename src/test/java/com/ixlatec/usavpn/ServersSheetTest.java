/*
 * Checks the server sheet. It must group servers by country, open the row of the connected
 * server's country, and on a pick stop the tunnel and set the server the next connect uses. Pro
 * servers apply only after a rewarded ad that arrives within its load timeout. The tests also
 * cover a sheet left open across activity recreation, and Farsi names. The helpers open the sheet
 * from the change-server card, read row names, expand a country row and tap a server. They idle
 * the main looper after each tap, so the list has laid out before it is read.
 */
package com.ixlatec.usavpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixlatec.usavpn.Activity.MainActivity;
import com.ixlatec.usavpn.Activity.SplashActivity;
import com.ixlatec.usavpn.Application.DataManager;
import com.ixlatec.usavpn.Helper.Configs;
import com.ixlatec.usavpn.Model.Server;
import com.ixlatec.usavpn.Model.ServerModel;
import com.ixlatec.usavpn.ui.base.ProgressDialog;
import com.ixlatec.usavpn.ui.contact_us.ContactUsActivity;
import com.ixlatec.usavpn.ui.servers.ServersSheet;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import dev.dev7.lib.v2ray.V2rayController;

public class ServersSheetTest extends AppTest {
    /**
     * Taps the change-server card and returns the sheet's country list once it shows.
     */
    private static RecyclerView openSheet(MainActivity main) {
        // The wait covers the BottomSheetDialog showing, and the idle then lets its list lay out
        // the rows before they are read.
        main.findViewById(R.id.cardChangeServer).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
    }

    /**
     * The names of a list's rows: countries in the sheet, "Server #n" in a country.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(text(list.getChildAt(i), R.id.txtServerName));
        return names;
    }

    private static View row(RecyclerView countries, String name) {
        // A name that is absent gives index -1, and ViewGroup.getChildAt returns null for it, so
        // the caller fails on its next call.
        return countries.getChildAt(names(countries).indexOf(name));
    }

    private static boolean isOpen(View row) {
        // A country row counts as open when its inner server list is visible.
        return row.findViewById(R.id.recycler).getVisibility() == View.VISIBLE;
    }

    /**
     * The servers of a country row, tapping the row open when it is closed.
     */
    private static RecyclerView open(View row) {
        // The row is tapped only when it is closed, so calling this on an open row leaves that row
        // as it is.
        if (!isOpen(row))
            row.findViewById(R.id.linearServer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return row.findViewById(R.id.recycler);
    }

    private static void pick(RecyclerView cities, int i) {
        // The tap goes to the server row's linearParent view, which takes the clicks.
        cities.getChildAt(i).findViewById(R.id.linearParent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean isWorld(View row) {
        ImageView icon = row.findViewById(R.id.imgIcon);
        // Drawables are compared by their constant state, because each getDrawable call returns a
        // new Drawable object.
        return icon.getDrawable().getConstantState() == icon.getContext().getDrawable(R.drawable.world).getConstantState();
    }

    private static boolean marked(View city) {
        ImageView select = city.findViewById(R.id.imgSelect);
        // Uses the same comparison: a server row is marked when its select icon shares the
        // ic_server_select state.
        return select.getDrawable().getConstantState() == select.getContext().getDrawable(R.drawable.ic_server_select).getConstantState();
    }

    @Test
    public void pickingAServerStopsTheTunnelAndTheNextConnectUsesIt() {
        MainActivity main = launchToMain();
        View screen = main.getWindow().getDecorView();
        main.findViewById(R.id.imgConnect).performClick();
        // The first connect, before any pick, uses server id "1".
        waitFor(() -> backend.received("/log/connect").size() == 1);
        assertEquals("1", backend.received("/log/connect").get(0).body.get("serverId"));

        RecyclerView countries = openSheet(main);
        // The names are compared as sets, since the order of the countries is not asserted.
        assertEquals(Set.of("Germany", "United States"), Set.copyOf(names(countries)));
        // Each row's flag replaces the layout's world icon once loaded.
        waitFor(() -> !isWorld(countries.getChildAt(0)) && !isWorld(countries.getChildAt(1)));
        // The connected server's country starts open.
        assertTrue(isOpen(row(countries, "Germany")));
        assertFalse(isOpen(row(countries, "United States")));
        RecyclerView germany = open(row(countries, "Germany"));
        assertEquals(List.of("Server #1", "Server #2"), names(germany));
        assertEquals(View.GONE, germany.getChildAt(0).findViewById(R.id.txtBadgePro).getVisibility());
        // In Germany only the second server shows the pro badge, and that is the server the
        // rewarded-ad test picks.
        assertEquals(View.VISIBLE, germany.getChildAt(1).findViewById(R.id.txtBadgePro).getVisibility());

        // Picking a free server closes the sheet, stops the running tunnel and puts the pick on
        // the location line. The state text then reads not connected.
        pick(open(row(countries, "United States")), 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> V2rayController.getConnectionState() == V2rayController.STATE_DISCONNECTED
                && main.getString(R.string.not_connected).equals(switcherText(screen, R.id.tsState)));
        assertEquals("United States #1", text(screen, R.id.txtYourLocation));

        main.findViewById(R.id.imgConnect).performClick();
        waitFor(() -> backend.received("/log/connect").size() == 2);
        // The next connect uses the picked server, whose first United States row has id "3".
        assertEquals("3", backend.received("/log/connect").get(1).body.get("serverId"));
    }

    @Test
    public void aSheetOpenAcrossARotationClosesAndOpensAgainForAPick() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, waitForStarted(MainActivity.class)).setup();
        openSheet(screen.get());
        // Recreating the activity leaves no ServersSheet fragment behind, yet a fresh sheet on the
        // new activity still applies a pick.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ServersSheet));

        pick(open(row(openSheet(screen.get()), "United States")), 0);
        assertEquals("United States #1", text(screen.get().getWindow().getDecorView(), R.id.txtYourLocation));
    }

    @Test
    public void aProServerIsAppliedOnlyOnceItsRewardedAdIsWatched() throws Exception {
        MainActivity main = launchToMain();
        View screen = main.getWindow().getDecorView();

        // No fill: the verifying dialog comes and goes, and nothing is applied.
        pick(open(row(openSheet(main), "Germany")), 1);
        // With no ad fill, picking the pro server at position 1 shows a progress dialog with the
        // connecting text. That dialog closes with nothing applied: the location stays automatic
        // and Server_ID stays null.
        Dialog verifying = ShadowDialog.getLatestDialog();
        assertTrue(verifying instanceof ProgressDialog);
        assertEquals(main.getString(R.string.pro_server_connecting_start), text(verifying.getWindow().getDecorView(), R.id.txtTitleStart));
        waitFor(() -> !verifying.isShowing());
        assertEquals(main.getString(R.string.auto), text(screen, R.id.txtYourLocation));
        assertNull(DataManager.Server_ID);
        RecyclerView germany = open(row(openSheet(main), "Germany"));
        // Neither Germany row is marked after the failed pick.
        assertFalse(marked(germany.getChildAt(0)) || marked(germany.getChildAt(1)));

        // Filled: the ad is watched and the server applied, and marked in the sheet.
        InterstitialAd.setFillForTests(true);
        // With fill on, the same pick applies the server once its ad is watched. The location
        // becomes Germany #2, Server_ID becomes "2", and only that row is marked.
        pick(germany, 1);
        Dialog watching = ShadowDialog.getLatestDialog();
        waitFor(() -> "Germany #2".equals(text(screen, R.id.txtYourLocation)));
        assertFalse(watching.isShowing());
        assertEquals("2", DataManager.Server_ID);
        germany = open(row(openSheet(main), "Germany"));
        assertFalse(marked(germany.getChildAt(0)));
        assertTrue(marked(germany.getChildAt(1)));

        // Too slow: past its load timeout the dialog goes too, and the late ad applies nothing.
        Configs.getInstance().update(new JSONObject("{admobEnabled: true, rewarded: 'unit-rewarded', adLoadTimeout: 0}"));
        pick(open(row(openSheet(main), "United States")), 1);
        Dialog timedOut = ShadowDialog.getLatestDialog();
        waitFor(() -> !timedOut.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Germany #2", text(screen, R.id.txtYourLocation));
    }

    @Test
    public void categorizeServersGroupsByCountryWithFlagsAndIndexes() {
        launchToMain();
        List<Server> servers = DataManager.getVPNServers();
        // A ServersSheet built with null is used here only to call categorizeServers on the
        // launch's server list.
        List<ServerModel> groups = new ServersSheet(null).categorizeServers(servers);
        assertEquals(2, groups.size());
        // Group order is not asserted, so the ids are compared as a set and each group is then
        // checked by its name.
        assertEquals(Set.of(1L, 2L), Set.of(groups.get(0).id, groups.get(1).id));
        for (ServerModel group : groups) {
            boolean germany = group.name.equals("Germany");
            assertEquals(germany ? R.drawable.germany : R.drawable.united_states, group.flag);
            // Servers 1 and 2 fall under Germany and servers 3 and 4 under the United States, each
            // group keeping the list's order.
            assertEquals(germany ? List.of("1", "2") : List.of("3", "4"), List.of(group.cities.get(0).getId(), group.cities.get(1).getId()));
        }
        // Each server's index is its place in the list, which the connect then uses.
        for (int i = 0; i < servers.size(); i++)
            assertEquals(i, servers.get(i).getIndex());
    }

    @Test
    @Config(qualifiers = "fa")
    public void underFarsiCountriesLocationAndContactItemsAreInFarsi() {
        assertEquals("fa", Locale.getDefault().getLanguage());
        MainActivity main = launchToMain();
        RecyclerView countries = openSheet(main);
        // The names are compared as sets, as in the English test. The location line keeps the "
        // #1" suffix after the Farsi country name.
        assertEquals(Set.of("آلمان", "ایالات متحده"), Set.copyOf(names(countries)));
        pick(open(row(countries, "ایالات متحده")), 0);
        waitFor(() -> "ایالات متحده #1".equals(text(main.getWindow().getDecorView(), R.id.txtYourLocation)));

        main.findViewById(R.id.divContactUs).findViewById(R.id.linearParent).performClick();
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(List.of("برنامه وصل نمی‌شود", "سرعت اتصال کند است", "موارد دیگر"),
                DrawerAndContactTest.items(contact.findViewById(R.id.recycler), R.id.txtText));
    }
}
