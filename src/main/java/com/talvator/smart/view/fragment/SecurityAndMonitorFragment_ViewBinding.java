/*
 * Connects SecurityAndMonitorFragment's tab bar, add icon, child container and spacer view to
 * their views by id, and clears those fields again in unbind.
 */
package com.talvator.smart.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class SecurityAndMonitorFragment_ViewBinding implements Unbinder {
    private SecurityAndMonitorFragment target;

    @UiThread
    public SecurityAndMonitorFragment_ViewBinding(SecurityAndMonitorFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // has another class, so a layout change fails here rather than later.
        target.tlMonitor = Utils.findRequiredViewAsType(source, R.id.tl_monitor, "field 'tlMonitor'", TabLayout.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_left_image, "field 'ivAdd'", ImageView.class);
        target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'fragmentContent'", FrameLayout.class);
        target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SecurityAndMonitorFragment target = this.target;
        // Nulling target first makes the binding single-use; a second unbind throws instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlMonitor = null;
        target.ivAdd = null;
        target.fragmentContent = null;
        target.v = null;
    }
}
