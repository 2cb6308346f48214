/*
 * Binds the six views of the WaterMeterActivity layout to the activity's fields by resource id and
 * clears them on unbind. The one-argument constructor searches the activity's window decor view
 * and hands off to the two-argument one. That constructor throws if an id is missing or its view
 * has the wrong class, for example if iv_electricity were not an ImageView. unbind runs once:
 * target is nulled first, so a second call throws.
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

public class WaterMeterActivity_ViewBinding implements Unbinder {
  private WaterMeterActivity target;

  @UiThread
  public WaterMeterActivity_ViewBinding(WaterMeterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterMeterActivity_ViewBinding(WaterMeterActivity target, View source) {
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
    WaterMeterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the six fields set in the constructor, so the activity no longer holds any of
    // these views.
    target.ivSwitchStatus = null;
    target.ivPoint = null;
    target.tvLineStatus = null;
    target.tvWaterVolume = null;
    target.ivElectricity = null;
    target.tvElectricity = null;
  }
}
