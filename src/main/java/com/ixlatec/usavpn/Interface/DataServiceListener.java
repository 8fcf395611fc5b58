/*
 * Reports the end of a server data fetch, as success or an error code.
 */
package com.ixlatec.usavpn.Interface;

public interface DataServiceListener {
    void onGetDataFromServerFinished();

    void onGetDataFromServerFailed(int errorCode);
}
