/*
 * Callbacks that bracket pinging one server and deliver its measured ping value.
 */
package com.ixlatec.usavpn.Interface;

import com.ixlatec.usavpn.Model.Server;

public interface PingListener {
    void setPing(Server server, long ping);

    void startPinging(Server server);

    void endPinging(Server server);
}
