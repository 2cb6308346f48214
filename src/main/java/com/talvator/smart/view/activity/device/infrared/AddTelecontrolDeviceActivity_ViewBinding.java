/*
 * Looks up the four MyItemView rows of AddTelecontrolDeviceActivity by id and assigns them to its
 * fields, then clears those fields again on unbind.
 */
package com.talvator.smart.view.activity.device.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.MyItemView;

public class AddTelecontrolDeviceActivity_ViewBinding implements Unbinder {
  private AddTelecontrolDeviceActivity target;

  @UiThread
  public AddTelecontrolDeviceActivity_ViewBinding(AddTelecontrolDeviceActivity target) {
    // With no explicit root, the views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTelecontrolDeviceActivity_ViewBinding(AddTelecontrolDeviceActivity target, View source) {
    this.target = target;

    target.mivAir = Utils.findRequiredViewAsType(source, R.id.miv_air, "field 'mivAir'", MyItemView.class);
    target.mivTv = Utils.findRequiredViewAsType(source, R.id.miv_tv, "field 'mivTv'", MyItemView.class);
    target.mivBox = Utils.findRequiredViewAsType(source, R.id.miv_box, "field 'mivBox'", MyItemView.class);
    target.mivCustomize = Utils.findRequiredViewAsType(source, R.id.miv_customize, "field 'mivCustomize'", MyItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTelecontrolDeviceActivity target = this.target;
    // Unbinding twice throws, so unbind may be called at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so no later call can reach the activity through this object.
    this.target = null;

    target.mivAir = null;
    target.mivTv = null;
    target.mivBox = null;
    target.mivCustomize = null;
  }
}
