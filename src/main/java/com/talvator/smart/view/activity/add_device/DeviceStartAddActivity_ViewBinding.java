/*
 * Connects DeviceStartAddActivity's seven TextView fields to the views with matching ids, and
 * clears them again. The one-argument constructor searches the activity's window decor view; the
 * two-argument one searches any given root and fails through Utils.findRequiredViewAsType when a
 * view is missing or has the wrong type. unbind nulls every field and the stored target, so
 * calling it a second time throws IllegalStateException.
 */
package com.talvator.smart.view.activity.add_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class DeviceStartAddActivity_ViewBinding implements Unbinder {
  private DeviceStartAddActivity target;

  @UiThread
  public DeviceStartAddActivity_ViewBinding(DeviceStartAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceStartAddActivity_ViewBinding(DeviceStartAddActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error message if the id cannot be found or the view is
    // not a TextView.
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
    DeviceStartAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeated unbind be detected by the null
    // check above.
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
