/*
 * Listener for four gateway notifications: link, unlink, unlink for reset, and data recovery with
 * a URL.
 */
package com.talvator.smart.user.callback;

public interface OnGatewayListener {

    void linkGateway();

    void unlinkGateway(String gwSns);

    void unlinkGatewayForReset(String mainGwSn);

    void onGatewayDataRecovery(String gwsn, String url);

}
