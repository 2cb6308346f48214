/*
 * ButterKnife binding for the central air-conditioner screen. The constructors look up
 * twenty-eight views by id in a root view and store them in the activity's fields, and unbind sets
 * the same fields back to null. The one-argument form searches from the window's decor view, so it
 * needs the content view in place first. Every lookup is required, so a missing id or a view of
 * the wrong type stops binding with an error naming the field. unbind works once: it forgets the
 * target, and a second call throws.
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

import com.talvator.smart.R;
import com.talvator.smart.widget.SeekArc;

public class CentralAirControlActivity_ViewBinding implements Unbinder {
  private CentralAirControlActivity target;

  @UiThread
  public CentralAirControlActivity_ViewBinding(CentralAirControlActivity target) {
    // Delegates with the decor view, so views anywhere in the window, not just in one subtree, can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CentralAirControlActivity_ViewBinding(CentralAirControlActivity target, View source) {
    // The target is stored first so that unbind later clears fields on this same activity.
    this.target = target;

    // findRequiredViewAsType finds the view, checks it against the given class and casts it; the
    // quoted field name appears only in the error when that fails.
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
    // The button and text for the on/off control share this screen with the mode and wind-speed
    // buttons bound below.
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
    // This is the last required lookup; binding stops at the first missing view, so the fields
    // after it stay unset.
    target.ibAntifreezeIcon = Utils.findRequiredViewAsType(source, R.id.ib_antifreeze_icon, "field 'ibAntifreezeIcon'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CentralAirControlActivity target = this.target;
    // Setting the target to null on the first call is what makes this check catch a repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-eight fields are cleared, in the same order they were bound, so the activity
    // holds no view references after unbinding.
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
    // After this point the binding holds no target, and the activity's fields must not be used
    // until it is bound again.
    target.ibAntifreezeIcon = null;
  }
}
