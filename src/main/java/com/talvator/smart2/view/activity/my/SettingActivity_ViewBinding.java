/*
 * Connects SettingActivity's three switches and its cache item to their views by id, and clears
 * them on unbind. Lookups start from the activity's decor view unless another root is given. Each
 * lookup throws if the id is missing or the view has the wrong class.
 */
package com.talvator.smart2.view.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.ItemView;
import com.kdlc.lczx.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // These four assignments match the @BindView fields in SettingActivity; unbind resets the same
    // four.
    target.sbSettingMessage = Utils.findRequiredViewAsType(source, R.id.sb_setting_message, "field 'sbSettingMessage'", SwitchButton.class);
    target.sbSettingSound = Utils.findRequiredViewAsType(source, R.id.sb_setting_sound, "field 'sbSettingSound'", SwitchButton.class);
    target.sbSettingShake = Utils.findRequiredViewAsType(source, R.id.sb_setting_shake, "field 'sbSettingShake'", SwitchButton.class);
    target.mvSettingClean = Utils.findRequiredViewAsType(source, R.id.mv_setting_clean, "field 'mvSettingClean'", ItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is cleared, any further unbind throws, so each binding can be released only
    // once.
    this.target = null;

    target.sbSettingMessage = null;
    target.sbSettingSound = null;
    target.sbSettingShake = null;
    target.mvSettingClean = null;
  }
}
