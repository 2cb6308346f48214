/*
 * Connects the 25 buttons of the remote-control layout to the fields of
 * TVOrBOXRemoteControlActivity, and later detaches them. The constructor finds each id under a
 * root view with a required, type-checked lookup. unbind nulls the same 25 fields, after which the
 * activity holds none of these views.
 */
package com.talvator.smart.view.activity.device.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class TVOrBOXRemoteControlActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, and that null marks a released
   * binding.
   */
  private TVOrBOXRemoteControlActivity target;

  @UiThread
  public TVOrBOXRemoteControlActivity_ViewBinding(TVOrBOXRemoteControlActivity target) {
    // Searches from the window decor view, so the activity's layout must already be set, or the
    // first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains every id below; a partial layout throws at the first id
   * it lacks.
   */
  @UiThread
  public TVOrBOXRemoteControlActivity_ViewBinding(TVOrBOXRemoteControlActivity target,
      View source) {
    this.target = target;

    // If the id is absent or the view's type differs from the class given, the error names the
    // quoted field, for example 'ibChAdd'.
    target.ibChAdd = Utils.findRequiredViewAsType(source, R.id.ib_ch_add, "field 'ibChAdd'", ImageButton.class);
    target.ibChSub = Utils.findRequiredViewAsType(source, R.id.ib_ch_sub, "field 'ibChSub'", ImageButton.class);
    target.ibUp = Utils.findRequiredViewAsType(source, R.id.ib_up, "field 'ibUp'", ImageButton.class);
    target.ibLeft = Utils.findRequiredViewAsType(source, R.id.ib_left, "field 'ibLeft'", ImageButton.class);
    // btnKeyOk, the digit keys, mute and clear are looked up as Button and the rest as
    // ImageButton, so the class argument must match each one's layout type.
    target.btnKeyOk = Utils.findRequiredViewAsType(source, R.id.btn_key_ok, "field 'btnKeyOk'", Button.class);
    target.ibRight = Utils.findRequiredViewAsType(source, R.id.ib_right, "field 'ibRight'", ImageButton.class);
    target.ibDown = Utils.findRequiredViewAsType(source, R.id.ib_down, "field 'ibDown'", ImageButton.class);
    target.ibVolAdd = Utils.findRequiredViewAsType(source, R.id.ib_vol_add, "field 'ibVolAdd'", ImageButton.class);
    target.ibVolSub = Utils.findRequiredViewAsType(source, R.id.ib_vol_sub, "field 'ibVolSub'", ImageButton.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn1'", Button.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn2'", Button.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn_3, "field 'btn3'", Button.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn_4, "field 'btn4'", Button.class);
    target.btn5 = Utils.findRequiredViewAsType(source, R.id.btn_5, "field 'btn5'", Button.class);
    target.btn6 = Utils.findRequiredViewAsType(source, R.id.btn_6, "field 'btn6'", Button.class);
    target.btn7 = Utils.findRequiredViewAsType(source, R.id.btn_7, "field 'btn7'", Button.class);
    target.btn8 = Utils.findRequiredViewAsType(source, R.id.btn_8, "field 'btn8'", Button.class);
    target.btn9 = Utils.findRequiredViewAsType(source, R.id.btn_9, "field 'btn9'", Button.class);
    target.btnMute = Utils.findRequiredViewAsType(source, R.id.btn_mute, "field 'btnMute'", Button.class);
    target.btn0 = Utils.findRequiredViewAsType(source, R.id.btn_0, "field 'btn0'", Button.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", Button.class);
    target.ibSwitch = Utils.findRequiredViewAsType(source, R.id.ib_switch, "field 'ibSwitch'", ImageButton.class);
    target.ibTvAv = Utils.findRequiredViewAsType(source, R.id.ib_tv_av, "field 'ibTvAv'", ImageButton.class);
    target.ibMenu = Utils.findRequiredViewAsType(source, R.id.ib_menu, "field 'ibMenu'", ImageButton.class);
    target.ibExit = Utils.findRequiredViewAsType(source, R.id.ib_exit, "field 'ibExit'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TVOrBOXRemoteControlActivity target = this.target;
    // Throws if unbind already ran, so one binding cannot be released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the activity.
    this.target = null;

    // Nulls exactly the 25 fields assigned in the constructor, so the activity keeps no view
    // references after unbind.
    target.ibChAdd = null;
    target.ibChSub = null;
    target.ibUp = null;
    target.ibLeft = null;
    target.btnKeyOk = null;
    target.ibRight = null;
    target.ibDown = null;
    target.ibVolAdd = null;
    target.ibVolSub = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.btnMute = null;
    target.btn0 = null;
    target.btnClear = null;
    target.ibSwitch = null;
    target.ibTvAv = null;
    target.ibMenu = null;
    target.ibExit = null;
  }
}
