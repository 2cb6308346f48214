/*
 * Connects ColorTemperatureLampActivity's seven annotated view fields to the views with matching
 * ids, and clears them later. The one-argument constructor passes the window's decor view as the
 * search root to the two-argument one, which assigns each field directly, so those fields cannot
 * be private. unbind may run only once: it drops its own reference first, so a second call throws.
 */
package com.talvator.smart.view.activity.device.light;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class ColorTemperatureLampActivity_ViewBinding implements Unbinder {
  private ColorTemperatureLampActivity target;

  @UiThread
  public ColorTemperatureLampActivity_ViewBinding(ColorTemperatureLampActivity target) {
    // The decor view is searched, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColorTemperatureLampActivity_ViewBinding(ColorTemperatureLampActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it; the quoted name identifies the
    // field in the error raised when the view is missing or of another type.
    target.ivSwitchStatus = Utils.findRequiredViewAsType(source, R.id.iv_switch_status, "field 'ivSwitchStatus'", ImageView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.tvLineStatus = Utils.findRequiredViewAsType(source, R.id.tv_line_status, "field 'tvLineStatus'", TextView.class);
    target.seekbarCold = Utils.findRequiredViewAsType(source, R.id.seekbar_cold, "field 'seekbarCold'", SeekBar.class);
    target.seekbarBright = Utils.findRequiredViewAsType(source, R.id.seekbar_bright, "field 'seekbarBright'", SeekBar.class);
    target.ibSwitch = Utils.findRequiredViewAsType(source, R.id.ib_switch, "field 'ibSwitch'", ImageButton.class);
    target.llColdWarm = Utils.findRequiredViewAsType(source, R.id.ll_cold_warm, "field 'llColdWarm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorTemperatureLampActivity target = this.target;
    // Stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected once the activity lets them go.
    target.ivSwitchStatus = null;
    target.ivPoint = null;
    target.tvLineStatus = null;
    target.seekbarCold = null;
    target.seekbarBright = null;
    target.ibSwitch = null;
    target.llColdWarm = null;
  }
}
