/*
 * Binds the activity's rv_lineChart field to the view with that id, found either under the
 * window's decor view or under a given source view. unbind clears the field. It throws if called
 * again, because the stored target is set to null on the first call.
 */
package com.talvator.smart.view.activity.device.sensor_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class LineChartActivity_ViewBinding implements Unbinder {
  private LineChartActivity target;

  @UiThread
  public LineChartActivity_ViewBinding(LineChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineChartActivity_ViewBinding(LineChartActivity target, View source) {
    this.target = target;

    target.rvLineChart = Utils.findRequiredViewAsType(source, R.id.rv_lineChart, "field 'rvLineChart'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLineChart = null;
  }
}
