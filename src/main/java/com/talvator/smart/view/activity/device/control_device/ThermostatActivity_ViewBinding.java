/*
 * Connects ThermostatActivity's view fields to views in its layout and later clears them. A
 * constructor looks up each id under a root view and writes the result straight into the matching
 * activity field. unbind reverses this by nulling the same nineteen fields. The binding keeps the
 * activity in target between the two calls, and a null target marks it as already unbound.
 */
package com.talvator.smart.view.activity.device.control_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.SeekArcThermostat;
import com.talvator.smart.R;

public class ThermostatActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings are gone, and unbind
   * uses that to reject a second call.
   */
  private ThermostatActivity target;

  @UiThread
  public ThermostatActivity_ViewBinding(ThermostatActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set. Otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThermostatActivity_ViewBinding(ThermostatActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view isn't of the given
    // class, and the quoted text names the field in that error. A missing view aborts the binding
    // partway, leaving the earlier fields already assigned.
    target.ivThermostatPic = Utils.findRequiredViewAsType(source, R.id.iv_thermostat_pic, "field 'ivThermostatPic'", ImageView.class);
    target.ivRing = Utils.findRequiredViewAsType(source, R.id.iv_ring, "field 'ivRing'", ImageView.class);
    target.seekArcThermostat = Utils.findRequiredViewAsType(source, R.id.seekArc_thermostat, "field 'seekArcThermostat'", SeekArcThermostat.class);
    target.tvAirModeStatus = Utils.findRequiredViewAsType(source, R.id.tv_air_mode_status, "field 'tvAirModeStatus'", TextView.class);
    target.tvAirMode = Utils.findRequiredViewAsType(source, R.id.tv_air_mode, "field 'tvAirMode'", TextView.class);
    target.tvAirAngle = Utils.findRequiredViewAsType(source, R.id.tv_air_angle, "field 'tvAirAngle'", TextView.class);
    target.tvAirC = Utils.findRequiredViewAsType(source, R.id.tv_air_c, "field 'tvAirC'", TextView.class);
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    // Uses the untyped lookup, so this field gets a plain View with no class check.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.tvWindSpeed = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed, "field 'tvWindSpeed'", TextView.class);
    target.tvWindSpeedStatus = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed_status, "field 'tvWindSpeedStatus'", TextView.class);
    target.llAirAbnormal = Utils.findRequiredViewAsType(source, R.id.ll_air_abnormal, "field 'llAirAbnormal'", LinearLayout.class);
    target.ibSwitch = Utils.findRequiredViewAsType(source, R.id.ib_switch, "field 'ibSwitch'", ImageButton.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    target.ibMode = Utils.findRequiredViewAsType(source, R.id.ib_mode, "field 'ibMode'", ImageButton.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.ibWindSpeed = Utils.findRequiredViewAsType(source, R.id.ib_wind_speed, "field 'ibWindSpeed'", ImageButton.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.llKey = Utils.findRequiredViewAsType(source, R.id.ll_key, "field 'llKey'", LinearLayout.class);
  }

  /**
   * CallSuper means an overriding unbind must call this one, or the activity keeps its view
   * references.
   */
  @Override
  @CallSuper
  public void unbind() {
    ThermostatActivity target = this.target;
    // Taking a local copy and nulling this.target before clearing fields means any later unbind
    // sees null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so the view tree is not
    // kept reachable through the activity after unbinding. Code that reads these fields after
    // unbind gets null.
    target.ivThermostatPic = null;
    target.ivRing = null;
    target.seekArcThermostat = null;
    target.tvAirModeStatus = null;
    target.tvAirMode = null;
    target.tvAirAngle = null;
    target.tvAirC = null;
    target.ivMode = null;
    target.v = null;
    target.tvWindSpeed = null;
    target.tvWindSpeedStatus = null;
    target.llAirAbnormal = null;
    target.ibSwitch = null;
    target.tvSwitch = null;
    target.ibMode = null;
    target.tvMode = null;
    target.ibWindSpeed = null;
    target.tvSpeed = null;
    target.llKey = null;
  }
}
