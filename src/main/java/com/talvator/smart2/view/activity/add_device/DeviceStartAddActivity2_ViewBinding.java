/*
 * Binds the seven text views of DeviceStartAddActivity2 by resource id and clears them again on
 * unbind. Unbinding a second time throws.
 */
package com.talvator.smart2.view.activity.add_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class DeviceStartAddActivity2_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the views were already cleared.
   */
  private DeviceStartAddActivity2 target;

  @UiThread
  public DeviceStartAddActivity2_ViewBinding(DeviceStartAddActivity2 target) {
    // With no view given, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceStartAddActivity2_ViewBinding(DeviceStartAddActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name appears in that error message.
    target.tvDeviceHint = Utils.findRequiredViewAsType(source, R.id.tv_device_hint, "field 'tvDeviceHint'", TextView.class);
    target.tvDeviceAdd = Utils.findRequiredViewAsType(source, R.id.tv_device_add, "field 'tvDeviceAdd'", TextView.class);
    target.tvAnimation = Utils.findRequiredViewAsType(source, R.id.tv_animation, "field 'tvAnimation'", TextView.class);
    target.tvHomeNeedle1 = Utils.findRequiredViewAsType(source, R.id.tv_home_needle_1, "field 'tvHomeNeedle1'", TextView.class);
    target.tvHomeNeedle2 = Utils.findRequiredViewAsType(source, R.id.tv_home_needle_2, "field 'tvHomeNeedle2'", TextView.class);
    target.tvHomeNeedle0 = Utils.findRequiredViewAsType(source, R.id.tv_home_needle_0, "field 'tvHomeNeedle0'", TextView.class);
    target.tvHomeNeedle3 = Utils.findRequiredViewAsType(source, R.id.tv_home_needle_3, "field 'tvHomeNeedle3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceStartAddActivity2 target = this.target;
    // A second unbind fails at once instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later call sees the bindings as released.
    this.target = null;

    target.tvDeviceHint = null;
    target.tvDeviceAdd = null;
    target.tvAnimation = null;
    target.tvHomeNeedle1 = null;
    target.tvHomeNeedle2 = null;
    target.tvHomeNeedle0 = null;
    target.tvHomeNeedle3 = null;
  }
}
