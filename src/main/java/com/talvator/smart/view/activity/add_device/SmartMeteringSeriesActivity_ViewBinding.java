/*
 * Connects SmartMeteringSeriesActivity to its layout by finding the rv_sensor view and storing it
 * in the activity's rvSensor field, then clearing that field again on unbind.
 */
package com.talvator.smart.view.activity.add_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class SmartMeteringSeriesActivity_ViewBinding implements Unbinder {
  private SmartMeteringSeriesActivity target;

  @UiThread
  public SmartMeteringSeriesActivity_ViewBinding(SmartMeteringSeriesActivity target) {
    // With no root given, the search starts from the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartMeteringSeriesActivity_ViewBinding(SmartMeteringSeriesActivity target, View source) {
    this.target = target;

    target.rvSensor = Utils.findRequiredViewAsType(source, R.id.rv_sensor, "field 'rvSensor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartMeteringSeriesActivity target = this.target;
    // A second unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSensor = null;
  }
}
