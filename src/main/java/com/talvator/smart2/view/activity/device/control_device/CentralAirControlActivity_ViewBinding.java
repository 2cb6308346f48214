/*
 * Looks up the views of CentralAirControlActivity by id and stores them in its fields. Each field
 * is set back to null in unbind so the activity no longer holds the view tree. The id-to-field
 * pairs in the constructor and the fields cleared in unbind must stay in step when a view is added
 * or removed.
 */
package com.talvator.smart2.view.activity.device.control_device;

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

public class CentralAirControlActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind is detected.
   */
  private CentralAirControlActivity target;

  @UiThread
  public CentralAirControlActivity_ViewBinding(CentralAirControlActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CentralAirControlActivity_ViewBinding(CentralAirControlActivity target, View source) {
    this.target = target;

    // Every lookup is required and typed: a missing id or a view of a different class throws here
    // rather than leaving the field null.
    target.airSeekArc = Utils.findRequiredViewAsType(source, R.id.air_seekArc, "field 'airSeekArc'", SeekArc.class);
    target.tvAirModeStatus = Utils.findRequiredViewAsType(source, R.id.tv_air_mode_status, "field 'tvAirModeStatus'", TextView.class);
    target.tvAirMode = Utils.findRequiredViewAsType(source, R.id.tv_air_mode, "field 'tvAirMode'", TextView.class);
    target.llMode = Utils.findRequiredViewAsType(source, R.id.ll_mode, "field 'llMode'", LinearLayout.class);
    target.tvAirAngle = Utils.findRequiredViewAsType(source, R.id.tv_air_angle, "field 'tvAirAngle'", TextView.class);
    target.tvAirC = Utils.findRequiredViewAsType(source, R.id.tv_air_c, "field 'tvAirC'", TextView.class);
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    target.llAirAngle = Utils.findRequiredViewAsType(source, R.id.ll_air_angle, "field 'llAirAngle'", LinearLayout.class);
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.tvWindSpeed = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed, "field 'tvWindSpeed'", TextView.class);
    target.tvWindSpeedStatus = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed_status, "field 'tvWindSpeedStatus'", TextView.class);
    target.llWindSpeed = Utils.findRequiredViewAsType(source, R.id.ll_wind_speed, "field 'llWindSpeed'", LinearLayout.class);
    target.llAirAbnormal = Utils.findRequiredViewAsType(source, R.id.ll_air_abnormal, "field 'llAirAbnormal'", LinearLayout.class);
    target.ibSwitch = Utils.findRequiredViewAsType(source, R.id.ib_switch, "field 'ibSwitch'", ImageButton.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    target.ibMode = Utils.findRequiredViewAsType(source, R.id.ib_mode, "field 'ibMode'", ImageButton.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.ibWindSpeed = Utils.findRequiredViewAsType(source, R.id.ib_wind_speed, "field 'ibWindSpeed'", ImageButton.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvAirBg = Utils.findRequiredViewAsType(source, R.id.tv_air_bg, "field 'tvAirBg'", TextView.class);
    target.ivAirBg = Utils.findRequiredViewAsType(source, R.id.iv_air_bg, "field 'ivAirBg'", ImageView.class);
    target.ivPanelMode = Utils.findRequiredViewAsType(source, R.id.iv_panel_mode, "field 'ivPanelMode'", ImageView.class);
    target.ivAirRound2 = Utils.findRequiredViewAsType(source, R.id.iv_air_round_2, "field 'ivAirRound2'", ImageView.class);
    target.llWindowAntifreeze = Utils.findRequiredViewAsType(source, R.id.ll_window_antifreeze, "field 'llWindowAntifreeze'", LinearLayout.class);
    target.tvAntifreeze = Utils.findRequiredViewAsType(source, R.id.tv_antifreeze, "field 'tvAntifreeze'", TextView.class);
    target.llWindowMode = Utils.findRequiredViewAsType(source, R.id.ll_window_mode, "field 'llWindowMode'", LinearLayout.class);
    target.llWindowSpeed = Utils.findRequiredViewAsType(source, R.id.ll_window_speed, "field 'llWindowSpeed'", LinearLayout.class);
    target.ibAntifreezeIcon = Utils.findRequiredViewAsType(source, R.id.ib_antifreeze_icon, "field 'ibAntifreezeIcon'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CentralAirControlActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the activity drop its references to the views; any use of them
    // after unbind sees null.
    target.airSeekArc = null;
    target.tvAirModeStatus = null;
    target.tvAirMode = null;
    target.llMode = null;
    target.tvAirAngle = null;
    target.tvAirC = null;
    target.ivMode = null;
    target.llAirAngle = null;
    target.v = null;
    target.tvWindSpeed = null;
    target.tvWindSpeedStatus = null;
    target.llWindSpeed = null;
    target.llAirAbnormal = null;
    target.ibSwitch = null;
    target.tvSwitch = null;
    target.ibMode = null;
    target.tvMode = null;
    target.ibWindSpeed = null;
    target.tvSpeed = null;
    target.tvAirBg = null;
    target.ivAirBg = null;
    target.ivPanelMode = null;
    target.ivAirRound2 = null;
    target.llWindowAntifreeze = null;
    target.tvAntifreeze = null;
    target.llWindowMode = null;
    target.llWindowSpeed = null;
    target.ibAntifreezeIcon = null;
  }
}
