/*
 * Two-outcome completion callback, with one method for success and one for failure.
 */
package com.ixlatec.usavpn.Interface;

public interface OnFinishListener {
    void onJobFinished();

    void onJobFailed();
}
