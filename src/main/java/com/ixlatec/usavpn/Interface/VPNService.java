/*
 * Control interface for starting, stopping and tearing down a VPN connection.
 */
package com.ixlatec.usavpn.Interface;

public interface VPNService {
    void StartVPN();

    void StopVPN();

    void Destroy();
}
