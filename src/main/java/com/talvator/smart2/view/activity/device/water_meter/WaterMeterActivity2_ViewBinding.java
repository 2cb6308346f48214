/*
 * A Butter Knife binding for WaterMeterActivity2. The constructor looks up six views by ID and
 * assigns them to the activity's package-private fields, and unbind sets them back to null.
 * findRequiredViewAsType throws if an ID is absent or the view has another type, so the layout
 * must contain all six views with the expected classes.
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

public class WaterMeterActivity2_ViewBinding implements Unbinder {
  private WaterMeterActivity2 target;

  @UiThread
  public WaterMeterActivity2_ViewBinding(WaterMeterActivity2 target) {
    // The window's decor view is the search root, so setContentView must have run before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterMeterActivity2_ViewBinding(WaterMeterActivity2 target, View source) {
    this.target = target;

    target.ivSwitchStatus = Utils.findRequiredViewAsType(source, R.id.iv_switch_status, "field 'ivSwitchStatus'", ImageView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.tvLineStatus = Utils.findRequiredViewAsType(source, R.id.tv_line_status, "field 'tvLineStatus'", TextView.class);
    target.tvWaterVolume = Utils.findRequiredViewAsType(source, R.id.tv_water_volume, "field 'tvWaterVolume'", TextView.class);
    target.ivElectricity = Utils.findRequiredViewAsType(source, R.id.iv_electricity, "field 'ivElectricity'", ImageView.class);
    target.tvElectricity = Utils.findRequiredViewAsType(source, R.id.tv_electricity, "field 'tvElectricity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterMeterActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind throw instead of running again on
    // an already cleared activity.
    this.target = null;

    target.ivSwitchStatus = null;
    target.ivPoint = null;
    target.tvLineStatus = null;
    target.tvWaterVolume = null;
    target.ivElectricity = null;
    target.tvElectricity = null;
  }
}
