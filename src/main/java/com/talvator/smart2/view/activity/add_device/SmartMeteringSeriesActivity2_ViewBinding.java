/*
 * Attaches the rv_sensor RecyclerView to SmartMeteringSeriesActivity2.rvSensor, either from the
 * window's decor view or from a supplied root. The kept target lets unbind release that field
 * exactly once.
 */
package com.talvator.smart2.view.activity.add_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

/**
 * Binds SmartMeteringSeriesActivity2's RecyclerView by id and clears it on unbind.
 */
public class SmartMeteringSeriesActivity2_ViewBinding implements Unbinder {
  private SmartMeteringSeriesActivity2 target;

  @UiThread
  public SmartMeteringSeriesActivity2_ViewBinding(SmartMeteringSeriesActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartMeteringSeriesActivity2_ViewBinding(SmartMeteringSeriesActivity2 target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a RecyclerView, naming the field in the
    // message.
    target.rvSensor = Utils.findRequiredViewAsType(source, R.id.rv_sensor, "field 'rvSensor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartMeteringSeriesActivity2 target = this.target;
    // Calling unbind twice ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSensor = null;
  }
}
