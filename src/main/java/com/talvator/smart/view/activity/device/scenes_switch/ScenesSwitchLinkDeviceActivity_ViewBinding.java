/*
 * Binds the activity's tab strip and pager fields to the views with ids tl_device_link and
 * vp_pager, and sets them back to null on unbind. The one-argument constructor searches the
 * window's decor view.
 */
package com.talvator.smart.view.activity.device.scenes_switch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class ScenesSwitchLinkDeviceActivity_ViewBinding implements Unbinder {
    private ScenesSwitchLinkDeviceActivity target;

    @UiThread
    public ScenesSwitchLinkDeviceActivity_ViewBinding(ScenesSwitchLinkDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScenesSwitchLinkDeviceActivity_ViewBinding(ScenesSwitchLinkDeviceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so a layout without these views fails here and not on first use.
        target.tlDeviceLink = Utils.findRequiredViewAsType(source, R.id.tl_device_link, "field 'tlDeviceLink'", TabLayout.class);
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScenesSwitchLinkDeviceActivity target = this.target;
        // Clearing target first makes unbind one-shot, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlDeviceLink = null;
        target.vpPager = null;
    }
}
