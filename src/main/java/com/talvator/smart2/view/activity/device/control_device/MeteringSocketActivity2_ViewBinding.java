/*
 * Binds the three extra views of MeteringSocketActivity2 on top of the fields bound by
 * BaseControlDeviceActivity2_ViewBinding.
 */
package com.talvator.smart2.view.activity.device.control_device;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class MeteringSocketActivity2_ViewBinding extends BaseControlDeviceActivity2_ViewBinding {
  private MeteringSocketActivity2 target;

  @UiThread
  public MeteringSocketActivity2_ViewBinding(MeteringSocketActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeteringSocketActivity2_ViewBinding(MeteringSocketActivity2 target, View source) {
    // The base binding runs first, so the inherited views are bound before these.
    super(target, source);

    this.target = target;

    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    target.tvElectricValue = Utils.findRequiredViewAsType(source, R.id.tv_electric_value, "field 'tvElectricValue'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
  }

  @Override
  public void unbind() {
    MeteringSocketActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Own fields are cleared before super.unbind() releases the inherited ones; a repeated call
    // throws here.
    this.target = null;

    target.llBackground = null;
    target.tvElectricValue = null;
    target.tvPower = null;

    super.unbind();
  }
}
