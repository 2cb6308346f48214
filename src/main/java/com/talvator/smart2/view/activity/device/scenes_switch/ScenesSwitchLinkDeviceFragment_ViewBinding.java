/*
 * Looks up the fragment's device list RecyclerView by id in the given root and stores it in the
 * fragment. unbind() clears that field and may run only once.
 */
package com.talvator.smart2.view.activity.device.scenes_switch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class ScenesSwitchLinkDeviceFragment_ViewBinding implements Unbinder {
    private ScenesSwitchLinkDeviceFragment target;

    @UiThread
    public ScenesSwitchLinkDeviceFragment_ViewBinding(ScenesSwitchLinkDeviceFragment target, View source) {
        this.target = target;

        // Fails when rv_device is missing from the source view or is not a RecyclerView.
        target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScenesSwitchLinkDeviceFragment target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDevice = null;
    }
}
