/*
 * Single-method callback fired when a log operation completes.
 */
package com.ixlatec.usavpn.Interface;

public interface LogListener {
    void onLogFinished();
}
