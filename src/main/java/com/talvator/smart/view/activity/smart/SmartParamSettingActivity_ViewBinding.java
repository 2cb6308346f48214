/*
 * Wires the four ItemView fields of SmartParamSettingActivity to their layout views and later
 * clears them. The constructor looks each view up by id in a source view and fails if one is
 * missing or has another type. unbind nulls the fields and may run only once.
 */
package com.talvator.smart.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.ItemView;

public class SmartParamSettingActivity_ViewBinding implements Unbinder {
  private SmartParamSettingActivity target;

  @UiThread
  public SmartParamSettingActivity_ViewBinding(SmartParamSettingActivity target) {
    // Using the window's decor view as the source lets every lookup reach the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartParamSettingActivity_ViewBinding(SmartParamSettingActivity target, View source) {
    this.target = target;

    target.ivParam1 = Utils.findRequiredViewAsType(source, R.id.iv_param_1, "field 'ivParam1'", ItemView.class);
    target.ivParam2 = Utils.findRequiredViewAsType(source, R.id.iv_param_2, "field 'ivParam2'", ItemView.class);
    target.ivParam3 = Utils.findRequiredViewAsType(source, R.id.iv_param_3, "field 'ivParam3'", ItemView.class);
    target.ivParam4 = Utils.findRequiredViewAsType(source, R.id.iv_param_4, "field 'ivParam4'", ItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartParamSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the exception above.
    this.target = null;

    target.ivParam1 = null;
    target.ivParam2 = null;
    target.ivParam3 = null;
    target.ivParam4 = null;
  }
}
