/*
 * Single-method callback invoked when the user asks to retry.
 */
package com.ixlatec.usavpn.Interface;

public interface OnRetryListener {
    void onRetryClicked();
}
