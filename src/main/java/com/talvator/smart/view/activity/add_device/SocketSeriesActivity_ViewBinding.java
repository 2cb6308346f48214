/*
 * Finds rv_sensor in the given view and assigns it to SocketSeriesActivity's rvSensor; unbind
 * drops both the field and the held activity.
 */
package com.talvator.smart.view.activity.add_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class SocketSeriesActivity_ViewBinding implements Unbinder {
  private SocketSeriesActivity target;

  @UiThread
  public SocketSeriesActivity_ViewBinding(SocketSeriesActivity target) {
    // Defaults the search root to the window's decor view, which only holds rv_sensor after the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocketSeriesActivity_ViewBinding(SocketSeriesActivity target, View source) {
    this.target = target;

    target.rvSensor = Utils.findRequiredViewAsType(source, R.id.rv_sensor, "field 'rvSensor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocketSeriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a repeat unbind hits the check above.
    this.target = null;

    target.rvSensor = null;
  }
}
