/*
 * Holds the server list and related JSON as static state shared across the app, and offers lookups
 * over it. Servers are split by type, 1 for ad servers and 0 for VPN servers, and either filter
 * falls back to the whole list when nothing matches. The selected-server helpers read
 * VpnServiceImpl.Server_ID, not the Server_ID field here, and turn any exception into a null
 * result.
 */
package com.ixlatec.usavpn.Application;

import com.ixlatec.usavpn.Model.Server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DataManager {
    public static JSONArray Protocols ;
    public static JSONArray contact_us ;
    public static List<Server> Servers ;
    public static String Server_ID;

    public static List<Server> getAdServers(){
        List<Server> list=new ArrayList<>();
        if (Servers==null)return list;
        for (int i=0;i<Servers.size();i++){
            if(Servers.get(i).getType()==1) {
                list.add(Servers.get(i));
            }
        }
        // Returns the shared Servers list itself, not a copy, so changes a caller makes to the
        // result change the global list.
        if (list.size()==0)return Servers;
        return list;
    }
    public static List<Server> getVPNServers(){
        List<Server> list=new ArrayList<>();
        if (Servers==null)return list;
        for (int i=0;i<Servers.size();i++){
            if(Servers.get(i).getType()==0) {
                list.add(Servers.get(i));
            }
        }
        if (list.size()==0)return Servers;
        return list;
    }

    public static Server findVPNServerById(String id){
        if (Servers==null)return null;
        for (Server server:Servers) {
            if(server.getId().contentEquals(id) )
                return server;
        }
        return null;
    }
    /**
     * Only the first server with the id decides; an unknown id or a null list gives false.
     */
    public static boolean isAdServer(String id){
        if (Servers==null)return false;
        for (Server server:Servers) {
            if(server.getId().contentEquals(id)){
                return server.getType()==1;
            }
        }
        return false;
    }

    public static String GetSelectedCountry(){
        String country=null;
        try {
            if (VpnServiceImpl.Server_ID != null && !VpnServiceImpl.Server_ID.isEmpty()) {
                Server s = DataManager.findVPNServerById(VpnServiceImpl.Server_ID);
                if (s == null){
                    // Falls back to the first VPN server; with Servers empty, get(0) throws, the
                    // catch swallows it and the method returns null.
                    s = DataManager.getVPNServers().get(0);
                }
                country=s.getHostname();
            }
        } catch (Exception e) {

        }
        return country;
    }

    public static Server GetSelectedCServer(){
        Server server=null;
        try {
            // Unlike GetSelectedCountry there is no fallback, so an id missing from the list gives
            // null.
            if (VpnServiceImpl.Server_ID != null && !VpnServiceImpl.Server_ID.isEmpty()) {
                server = DataManager.findVPNServerById(VpnServiceImpl.Server_ID);
            }
        } catch (Exception e) {

        }
        return server;
    }
}
