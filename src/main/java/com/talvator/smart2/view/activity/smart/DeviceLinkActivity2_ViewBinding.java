/*
 * Attaches DeviceLinkActivity2's tab layout and pager to its fields by view id, and detaches them
 * on unbind.
 */
package com.talvator.smart2.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.MyViewPager;
import com.kdlc.lczx.R;

public class DeviceLinkActivity2_ViewBinding implements Unbinder {
  private DeviceLinkActivity2 target;

  @UiThread
  public DeviceLinkActivity2_ViewBinding(DeviceLinkActivity2 target) {
    // Searches the activity window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceLinkActivity2_ViewBinding(DeviceLinkActivity2 target, View source) {
    this.target = target;

    // Both views must exist under source with these types, or construction throws naming the
    // field.
    target.tlDeviceLink = Utils.findRequiredViewAsType(source, R.id.tl_device_link, "field 'tlDeviceLink'", TabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceLinkActivity2 target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlDeviceLink = null;
    target.vpPager = null;
  }
}
