/*
 * A Butter Knife binding that copies five views from the layout into ElectricMeterActivity2's
 * annotated fields and nulls them again on unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one searches a given root. findRequiredViewAsType
 * throws if an ID is absent or the view has the wrong type.
 */
package com.talvator.smart2.view.activity.device.water_meter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class ElectricMeterActivity2_ViewBinding implements Unbinder {
  private ElectricMeterActivity2 target;

  @UiThread
  public ElectricMeterActivity2_ViewBinding(ElectricMeterActivity2 target) {
    // Lookups run immediately, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricMeterActivity2_ViewBinding(ElectricMeterActivity2 target, View source) {
    this.target = target;

    target.ivSwitchStatus = Utils.findRequiredViewAsType(source, R.id.iv_switch_status, "field 'ivSwitchStatus'", ImageView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.tvLineStatus = Utils.findRequiredViewAsType(source, R.id.tv_line_status, "field 'tvLineStatus'", TextView.class);
    target.tvElectricValue = Utils.findRequiredViewAsType(source, R.id.tv_electric_value, "field 'tvElectricValue'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricMeterActivity2 target = this.target;
    // Clearing target before the fields makes a second unbind fail fast instead of silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSwitchStatus = null;
    target.ivPoint = null;
    target.tvLineStatus = null;
    target.tvElectricValue = null;
    target.tvPower = null;
  }
}
