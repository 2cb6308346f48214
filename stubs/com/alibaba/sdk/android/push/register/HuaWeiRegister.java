/*
 * Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves:
 * registration of the Huawei vendor channel. The stand-in service has no vendor channels (its
 * messages go through its own channel), so there is nothing to register with.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public final class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    public static void register(Context context) {
        // No vendor channel in the stand-in.
    }
}
