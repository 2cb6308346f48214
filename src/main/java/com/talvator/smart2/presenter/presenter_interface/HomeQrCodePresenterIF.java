/*
 * Declares one presenter call, getHomeInviteCode, whose home name parameter is marked @NonNull, so
 * callers must not pass null.
 */
package com.talvator.smart2.presenter.presenter_interface;

import android.support.annotation.NonNull;

public interface HomeQrCodePresenterIF {
    void getHomeInviteCode(@NonNull String homeName);
}
