/*
 * Binds twenty-one view fields of AirControlActivity2 to views found under a root view, and nulls
 * them all again in unbind. The target reference is held only between construction and unbind, and
 * nulling it is what makes a second unbind fail. Fields are assigned one by one, so a failed
 * lookup partway through leaves the earlier fields set and the rest untouched.
 */
package com.talvator.smart2.view.activity.device.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.SeekArc;
import com.kdlc.lczx.R;

public class AirControlActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null here is the only sign that the bindings were
   * already cleared.
   */
  private AirControlActivity2 target;

  @UiThread
  public AirControlActivity2_ViewBinding(AirControlActivity2 target) {
    // Defaults the search root to the window's decor view. The activity's layout must already be
    // in place, or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirControlActivity2_ViewBinding(AirControlActivity2 target, View source) {
    this.target = target;

    // Requires the view under air_seekArc to be a SeekArc. A different class or a missing id makes
    // the lookup throw, with the quoted field name in the message.
    target.airSeekArc = Utils.findRequiredViewAsType(source, R.id.air_seekArc, "field 'airSeekArc'", SeekArc.class);
    target.tvAirMode = Utils.findRequiredViewAsType(source, R.id.tv_air_mode, "field 'tvAirMode'", TextView.class);
    target.tvAirAngle = Utils.findRequiredViewAsType(source, R.id.tv_air_angle, "field 'tvAirAngle'", TextView.class);
    target.llAirAngle = Utils.findRequiredViewAsType(source, R.id.ll_air_angle, "field 'llAirAngle'", LinearLayout.class);
    // Typed only as View, since the untyped lookup does no class check.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.ibSwitch = Utils.findRequiredViewAsType(source, R.id.ib_switch, "field 'ibSwitch'", ImageButton.class);
    target.tvAirC = Utils.findRequiredViewAsType(source, R.id.tv_air_c, "field 'tvAirC'", TextView.class);
    target.ibMode = Utils.findRequiredViewAsType(source, R.id.ib_mode, "field 'ibMode'", ImageButton.class);
    target.ibWindSpeed = Utils.findRequiredViewAsType(source, R.id.ib_wind_speed, "field 'ibWindSpeed'", ImageButton.class);
    target.ibWindDirection = Utils.findRequiredViewAsType(source, R.id.ib_wind_direction, "field 'ibWindDirection'", ImageButton.class);
    target.tvWindSpeed = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed, "field 'tvWindSpeed'", TextView.class);
    target.tvWindDirection = Utils.findRequiredViewAsType(source, R.id.tv_wind_direction, "field 'tvWindDirection'", TextView.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.tvWindSpeedStatus = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed_status, "field 'tvWindSpeedStatus'", TextView.class);
    target.tvWindDirectionStatus = Utils.findRequiredViewAsType(source, R.id.tv_wind_direction_status, "field 'tvWindDirectionStatus'", TextView.class);
    target.tvAirModeStatus = Utils.findRequiredViewAsType(source, R.id.tv_air_mode_status, "field 'tvAirModeStatus'", TextView.class);
    target.llMode = Utils.findRequiredViewAsType(source, R.id.ll_mode, "field 'llMode'", LinearLayout.class);
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'ivMode'", ImageView.class);
  }

  /**
   * CallSuper means an overriding unbind must still call this one, or the fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and nulling the field before the clears makes a repeat call
    // throw instead of running again.
    AirControlActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all twenty-one fields stops the activity from holding the views after unbind. Any
    // code that reads them afterwards gets null and must check for it.
    target.airSeekArc = null;
    target.tvAirMode = null;
    target.tvAirAngle = null;
    target.llAirAngle = null;
    target.v = null;
    target.ibSwitch = null;
    target.tvAirC = null;
    target.ibMode = null;
    target.ibWindSpeed = null;
    target.ibWindDirection = null;
    target.tvWindSpeed = null;
    target.tvWindDirection = null;
    target.tvSwitch = null;
    target.tvMode = null;
    target.tvSpeed = null;
    target.tvDirection = null;
    target.tvWindSpeedStatus = null;
    target.tvWindDirectionStatus = null;
    target.tvAirModeStatus = null;
    target.llMode = null;
    target.ivMode = null;
  }
}
