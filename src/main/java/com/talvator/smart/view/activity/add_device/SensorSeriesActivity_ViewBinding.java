/*
 * Binds SensorSeriesActivity's rvSensor field to the rv_sensor RecyclerView, which must exist with
 * that type, and unbind nulls it, throwing IllegalStateException if called twice.
 */
package com.talvator.smart.view.activity.add_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class SensorSeriesActivity_ViewBinding implements Unbinder {
  private SensorSeriesActivity target;

  @UiThread
  public SensorSeriesActivity_ViewBinding(SensorSeriesActivity target) {
    // With no root given, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SensorSeriesActivity_ViewBinding(SensorSeriesActivity target, View source) {
    this.target = target;

    target.rvSensor = Utils.findRequiredViewAsType(source, R.id.rv_sensor, "field 'rvSensor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SensorSeriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSensor = null;
  }
}
