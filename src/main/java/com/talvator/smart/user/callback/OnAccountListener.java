package com.talvator.smart.user.callback;

/**
 * Listener for account-level changes, registered through TalvaTorUserIF.registerListener.
 */
public interface OnAccountListener {



    void onMacChanged();
}
