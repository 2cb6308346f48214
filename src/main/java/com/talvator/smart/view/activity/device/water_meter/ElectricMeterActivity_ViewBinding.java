/*
 * Binds the five views of the ElectricMeterActivity layout to the activity's fields by resource id
 * and clears them on unbind. The one-argument constructor searches the activity's window decor
 * view. The two-argument one searches the given root and throws if a required id is missing or its
 * view has the wrong class. unbind works once per binding: it nulls target first, so a second call
 * throws IllegalStateException.
 */
package com.talvator.smart.view.activity.device.water_meter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class ElectricMeterActivity_ViewBinding implements Unbinder {
  private ElectricMeterActivity target;

  @UiThread
  public ElectricMeterActivity_ViewBinding(ElectricMeterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricMeterActivity_ViewBinding(ElectricMeterActivity target, View source) {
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
    ElectricMeterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same five fields that were set in the constructor, so the activity no longer
    // holds its views.
    target.ivSwitchStatus = null;
    target.ivPoint = null;
    target.tvLineStatus = null;
    target.tvElectricValue = null;
    target.tvPower = null;
  }
}
