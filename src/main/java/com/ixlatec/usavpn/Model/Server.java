/*
 * Holds one server's data, with a getter for every field. Only flag, index and position have
 * setters, so these are the only values this class lets code change once an object exists.
 */
package com.ixlatec.usavpn.Model;

/**
 * One entry of the backend's server list. Type 0 is a VPN server, type 1 an ad server. flag is a
 * drawable id, index and position are set by the servers sheet, and config is the VPN engine's
 * configuration (a JSON string).
 */
public class Server {
    private String id;
    private String hostname;
    private String ip;
    private int type;
    private boolean pro;
    private int flag;
    private int index;
    private int position;
    private String config;

    public String getId() {
        return id;
    }

    public String getHostname() {
        return hostname;
    }

    public String getIp() {
        return ip;
    }

    public int getType() {
        return type;
    }

    public boolean isPro() {
        return pro;
    }

    public int getFlag() {
        return flag;
    }
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }

    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }

    public String getConfig() {
        return config;
    }
}
