/*
 * Attaches the background layout and the two reading text views of MeteringSocketActivity after
 * the base binding has attached the shared controls, and detaches them again on unbind.
 */
package com.talvator.smart.view.activity.device.control_device;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvator.smart.R;

public class MeteringSocketActivity_ViewBinding extends BaseControlDeviceActivity_ViewBinding {
  private MeteringSocketActivity target;

  @UiThread
  public MeteringSocketActivity_ViewBinding(MeteringSocketActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeteringSocketActivity_ViewBinding(MeteringSocketActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here instead of
    // leaving the field null.
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    target.tvElectricValue = Utils.findRequiredViewAsType(source, R.id.tv_electric_value, "field 'tvElectricValue'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
  }

  @Override
  public void unbind() {
    MeteringSocketActivity target = this.target;
    // A second unbind throws because the target is already cleared; these fields are set to null
    // before the base bindings are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBackground = null;
    target.tvElectricValue = null;
    target.tvPower = null;

    super.unbind();
  }
}
