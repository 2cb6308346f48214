/*
 * Looks up rv_sensor from a root view into SwitchSeriesActivity's rvSensor, and on unbind releases
 * both the field and the activity reference.
 */
package com.talvator.smart.view.activity.add_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class SwitchSeriesActivity_ViewBinding implements Unbinder {
  private SwitchSeriesActivity target;

  @UiThread
  public SwitchSeriesActivity_ViewBinding(SwitchSeriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchSeriesActivity_ViewBinding(SwitchSeriesActivity target, View source) {
    this.target = target;

    // Requires a RecyclerView with this id in the layout; the string describes the field for error
    // reporting.
    target.rvSensor = Utils.findRequiredViewAsType(source, R.id.rv_sensor, "field 'rvSensor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchSeriesActivity target = this.target;
    // Guards against unbinding twice, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSensor = null;
  }
}
