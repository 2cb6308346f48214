/*
 * Binds SettingActivity's three switches and its cache row from a source view, which by default is
 * the window's decor view. unbind clears them again and may be called only once; a second call
 * throws IllegalStateException.
 */
package com.talvator.smart.view.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.ItemView;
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

    // A missing or wrongly typed view for any of these IDs throws an exception naming the quoted
    // field, so the layout must keep all four.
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
    this.target = null;

    // The four fields cleared here must match the four set in the constructor. Otherwise a view
    // stays referenced after unbind.
    target.sbSettingMessage = null;
    target.sbSettingSound = null;
    target.sbSettingShake = null;
    target.mvSettingClean = null;
  }
}
