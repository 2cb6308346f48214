/*
 * Binds IntelligentLightingSeriesActivity's rvSensor to the RecyclerView with id rv_sensor, looked
 * up in the window decor view unless another root is passed, and nulls it on unbind.
 */
package com.talvator.smart.view.activity.add_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class IntelligentLightingSeriesActivity_ViewBinding implements Unbinder {
  private IntelligentLightingSeriesActivity target;

  @UiThread
  public IntelligentLightingSeriesActivity_ViewBinding(IntelligentLightingSeriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligentLightingSeriesActivity_ViewBinding(IntelligentLightingSeriesActivity target,
      View source) {
    this.target = target;

    target.rvSensor = Utils.findRequiredViewAsType(source, R.id.rv_sensor, "field 'rvSensor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligentLightingSeriesActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSensor = null;
  }
}
