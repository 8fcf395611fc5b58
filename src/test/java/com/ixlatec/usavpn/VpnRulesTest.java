/*
 * Tests of the rules under the VPN jobs, without going through the main screen. A dynamic proxy
 * implements VpnUiListener and appends each callback's name to events, with the id of
 * VpnServiceImpl.selectedServer at that moment; the tests then compare events with the expected
 * sequence. Servers are built from JSON strings through Gson, and a server connects only with the
 * GOOD config. VpnStateManager is checked for passing on only real state changes, and DataManager
 * for splitting and looking up servers by type and id. A VpnServiceImpl built on a Robolectric
 * activity is checked for the order it tries servers in, its retry count and its traffic check.
 */
package com.ixlatec.usavpn;

import static com.ixlatec.usavpn.Helper.VpnStateManager.STATE_CONNECTED;
import static com.ixlatec.usavpn.Helper.VpnStateManager.STATE_CONNECTING;
import static com.ixlatec.usavpn.Helper.VpnStateManager.STATE_DISCONNECTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.ixlatec.usavpn.Application.DataManager;
import com.ixlatec.usavpn.Application.VpnServiceImpl;
import com.ixlatec.usavpn.Helper.UrlDataLoader;
import com.ixlatec.usavpn.Helper.VpnStateManager;
import com.ixlatec.usavpn.Interface.VpnUiListener;
import com.ixlatec.usavpn.Model.Server;
import com.ixlatec.usavpn.Model.UrlData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the VPN jobs rest on: state changes, the server lists, and the service's server order
 * and retry count.
 */
public class VpnRulesTest extends AppTest {
    /**
     * Escaped so it can sit inside the JSON string that server() builds. After Gson parses it, the
     * config reads {"outbounds":[{"protocol":"vless"}]}, the same config VpnJobsTest gives a
     * working server. Any other config, here "broken", does not connect.
     */
    private static final String GOOD = "{\\\"outbounds\\\":[{\\\"protocol\\\":\\\"vless\\\"}]}";

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list. Tests with
     * a second phase clear it themselves.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Records each callback, with the server the service had selected at that moment.
     */
    private final VpnUiListener recorder = (VpnUiListener) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{VpnUiListener.class}, (proxy, method, args) -> {
                // An entry reads like "onServerNotReachable D", or just the method name while no
                // server is selected. Returning null serves the listener's void methods.
                events.add(method.getName() + (VpnServiceImpl.selectedServer == null ? "" : " " + VpnServiceImpl.selectedServer.getId()));
                return null;
            });

    /**
     * Servers from JSON objects of id, type and, for one that connects, a working config.
     */
    private static List<Server> servers(String... servers) {
        // Joins the objects into one JSON array for Gson and copies the result into an ArrayList,
        // so the list can be changed like a loaded one.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson("[" + String.join(",", servers) + "]", Server[].class)));
    }

    private static String server(String id, int type, boolean connects) {
        // For example, server("2", 0, true) gives id 2, hostname "Country 2", type 0 and the GOOD
        // config.
        return "{\"id\":\"" + id + "\",\"hostname\":\"Country " + id + "\",\"type\":" + type + ",\"config\":\"" + (connects ? GOOD : "broken") + "\"}";
    }

    @Test
    public void stateChangesReachTheListenerOnceEach() {
        VpnStateManager.initialize(recorder);
        // Nine updates give five callbacks: each repeat of the current state is dropped, and the
        // unknown state 12345 produces none.
        for (int state : new int[]{STATE_CONNECTED, STATE_CONNECTED, STATE_DISCONNECTED, STATE_CONNECTING, STATE_CONNECTING,
                STATE_CONNECTED, 12345, STATE_DISCONNECTED, STATE_DISCONNECTED})
            VpnStateManager.updateState(state);
        assertEquals(Arrays.asList("onConnected", "onDisconnected", "onConnecting", "onConnected", "onDisconnected"), events);
        assertEquals(STATE_DISCONNECTED, VpnStateManager.getV2rayState());
    }

    @Test
    public void serverListsAndLookups() {
        // With no servers loaded, the lists are empty and lookups give null or false.
        assertTrue(DataManager.getVPNServers().isEmpty());
        assertNull(DataManager.findVPNServerById("1"));
        assertFalse(DataManager.isAdServer("1"));

        // Type 0 is a VPN server and type 1 an ad server. Id 1 appears with both types: the VPN
        // list keeps only the type 0 entry, the ad list keeps list order (9, then 1), and
        // findVPNServerById returns the type 0 entry.
        DataManager.Servers = servers(server("1", 0, true), server("9", 1, true), server("2", 0, true), server("1", 1, true));
        assertEquals(Arrays.asList("1", "2"), ids(DataManager.getVPNServers()));
        assertEquals(Arrays.asList("9", "1"), ids(DataManager.getAdServers()));
        assertEquals(0, DataManager.findVPNServerById("1").getType());
        assertTrue(DataManager.isAdServer("9"));
        assertFalse(DataManager.isAdServer("2"));

        VpnServiceImpl.Server_ID = "2";
        // The country is the hostname of the server whose id is Server_ID. An unknown id falls
        // back to the first VPN server's hostname while GetSelectedCServer gives null, and an
        // empty id gives null.
        assertEquals("Country 2", DataManager.GetSelectedCountry());
        assertEquals("2", DataManager.GetSelectedCServer().getId());
        VpnServiceImpl.Server_ID = "unknown";
        assertEquals("Country 1", DataManager.GetSelectedCountry());
        assertNull(DataManager.GetSelectedCServer());
        VpnServiceImpl.Server_ID = "";
        assertNull(DataManager.GetSelectedCountry());

        DataManager.Servers = servers(server("9", 1, true));
        // With no type 0 server, the VPN list is the Servers list itself, ad servers included, not
        // a copy.
        assertSame(DataManager.Servers, DataManager.getVPNServers());
    }

    private static List<String> ids(List<Server> servers) {
        List<String> ids = new ArrayList<>();
        for (Server server : servers)
            ids.add(server.getId());
        return ids;
    }

    private VpnServiceImpl service(List<Server> servers, int retryCount, boolean verify) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The service runs on a Robolectric activity with the recorder as listener. A retryCount
        // of -1 lets a start try every server, and verify turns on the traffic check.
        // initVpn(false) is called before any StartVPN.
        VpnServiceImpl service = new VpnServiceImpl(activity, servers, recorder, retryCount, verify, 3000, 2);
        service.initVpn(false);
        return service;
    }

    @Test
    public void startGoesOnFromTheConfigIndexAndWrapsAroundUntilAServerConnects() {
        VpnServiceImpl service = service(servers(server("A", 0, false), server("B", 0, false), server("C", 0, true), server("D", 0, false)), -1, false);
        // Starting from D, at index 3, the service tries D, wraps around to A and B, then connects
        // with C; no completely-failed callback follows.
        service.SetConfigIndex(service.getServerIndex("D"));
        service.StartVPN();
        waitFor(() -> events.contains("onConnectedSuccessfully C"));
        assertEquals(Arrays.asList("onServerNotReachable D", "onServerNotReachable A", "onServerNotReachable B"), notReachable());
        assertFalse(events.contains("onVpnCompletelyFailedToConnect C"));
    }

    @Test
    public void retryCountLimitsTheServersOneStartTries() {
        // A retry count of 2 stops after A and B, so the working C is never tried and the failure
        // names B as the selected server.
        VpnServiceImpl service = service(servers(server("A", 0, false), server("B", 0, false), server("C", 0, true)), 2, false);
        service.StartVPN();
        waitFor(() -> events.contains("onVpnCompletelyFailedToConnect B"));
        assertEquals(Arrays.asList("onServerNotReachable A", "onServerNotReachable B"), notReachable());

        events.clear();
        // With -1 and only two broken servers, each is tried once before the complete failure.
        service(servers(server("A", 0, false), server("B", 0, false)), -1, false).StartVPN();
        waitFor(() -> events.contains("onVpnCompletelyFailedToConnect B"));
        assertEquals(2, notReachable().size());
    }

    @Test
    public void aConnectionCountsOnlyOnceItsTrafficIsVerified() {
        UrlDataLoader.urlData = new UrlData();
        // The verify URL points to a page the backend lacks, so A connects and reaches
        // onBeforeConnected but is still reported not reachable; with retry count 1 the start then
        // fails completely. Pointing the URL at /verify lets the same service connect A with no
        // not-reachable report.
        UrlDataLoader.urlData.setVerifyUrls(new ArrayList<>(Arrays.asList(backend.base() + "/no-such-page")));
        VpnServiceImpl service = service(servers(server("A", 0, true), server("B", 0, true)), 1, true);
        service.StartVPN();
        waitFor(() -> events.contains("onVpnCompletelyFailedToConnect A"));
        assertEquals(Arrays.asList("onServerNotReachable A"), notReachable());
        assertTrue(events.contains("onBeforeConnected A"));

        events.clear();
        UrlDataLoader.urlData.getVerifyUrls().set(0, backend.base() + "/verify");
        service.StartVPN();
        waitFor(() -> events.contains("onConnectedSuccessfully A"));
        assertTrue(notReachable().isEmpty());
    }

    private List<String> notReachable() {
        // Only the onServerNotReachable entries, in the order the service reported them.
        List<String> list = new ArrayList<>();
        for (String event : events) {
            if (event.startsWith("onServerNotReachable"))
                list.add(event);
        }
        return list;
    }
}
