/*
 * Looks up the tab layout and the pager by id in a root view and assigns them to the activity's
 * fields. unbind() then clears both fields, once only.
 */
package com.talvator.smart2.view.activity.device.scenes_switch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class ScenesSwitchLinkDeviceActivity2_ViewBinding implements Unbinder {
    private ScenesSwitchLinkDeviceActivity2 target;

    @UiThread
    public ScenesSwitchLinkDeviceActivity2_ViewBinding(ScenesSwitchLinkDeviceActivity2 target) {
        // Uses the window's decor view as the root in which both ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScenesSwitchLinkDeviceActivity2_ViewBinding(ScenesSwitchLinkDeviceActivity2 target, View source) {
        this.target = target;

        // The lookup fails when the id is absent or the view is not of the requested type, naming
        // the field in the message.
        target.tlDeviceLink = Utils.findRequiredViewAsType(source, R.id.tl_device_link, "field 'tlDeviceLink'", TabLayout.class);
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScenesSwitchLinkDeviceActivity2 target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlDeviceLink = null;
        target.vpPager = null;
    }
}
