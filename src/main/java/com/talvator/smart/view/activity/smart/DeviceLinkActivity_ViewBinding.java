/*
 * A ButterKnife binding that finds the tab layout and pager in the activity's layout and assigns
 * them to its fields. unbind clears those fields again.
 */
package com.talvator.smart.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.MyViewPager;

public class DeviceLinkActivity_ViewBinding implements Unbinder {
  private DeviceLinkActivity target;

  @UiThread
  public DeviceLinkActivity_ViewBinding(DeviceLinkActivity target) {
    // With only the activity given, views are searched from the window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceLinkActivity_ViewBinding(DeviceLinkActivity target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or of the wrong type, and the quoted field name
    // appears in that error.
    target.tlDeviceLink = Utils.findRequiredViewAsType(source, R.id.tl_device_link, "field 'tlDeviceLink'", TabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceLinkActivity target = this.target;
    // A second unbind fails loudly instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this binding no longer references the activity after
    // unbinding.
    this.target = null;

    target.tlDeviceLink = null;
    target.vpPager = null;
  }
}
