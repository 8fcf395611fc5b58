/*
 * Public-field record that groups a list of Server entries under an id, a name and an int flag.
 * The constructor stores the given cities list by reference, so later changes to that list show
 * through this object.
 */
package com.ixlatec.usavpn.Model;

import java.util.ArrayList;

public class ServerModel {
    public long id;
    public String name;
    public int flag;
    public ArrayList<Server> cities;

    public ServerModel(long id, String name, int flag, ArrayList<Server> cities) {
        this.id = id;
        this.name = name;
        this.flag = flag;
        this.cities = cities;
    }
}
