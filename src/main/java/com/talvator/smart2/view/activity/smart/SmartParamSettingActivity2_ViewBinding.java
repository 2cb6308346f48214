/*
 * Connects the four ItemView rows of a SmartParamSettingActivity2 to their layout views and nulls
 * them on unbind. Each lookup names its field, so a missing id fails with a message that names
 * that field.
 */
package com.talvator.smart2.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.ItemView;
import com.kdlc.lczx.R;

public class SmartParamSettingActivity2_ViewBinding implements Unbinder {
  private SmartParamSettingActivity2 target;

  @UiThread
  public SmartParamSettingActivity2_ViewBinding(SmartParamSettingActivity2 target) {
    // Uses the activity's window decor view as the root for the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartParamSettingActivity2_ViewBinding(SmartParamSettingActivity2 target, View source) {
    this.target = target;

    // All four rows are required, including the two that the activity may hide.
    target.ivParam1 = Utils.findRequiredViewAsType(source, R.id.iv_param_1, "field 'ivParam1'", ItemView.class);
    target.ivParam2 = Utils.findRequiredViewAsType(source, R.id.iv_param_2, "field 'ivParam2'", ItemView.class);
    target.ivParam3 = Utils.findRequiredViewAsType(source, R.id.iv_param_3, "field 'ivParam3'", ItemView.class);
    target.ivParam4 = Utils.findRequiredViewAsType(source, R.id.iv_param_4, "field 'ivParam4'", ItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartParamSettingActivity2 target = this.target;
    // Clearing target first makes a second unbind throw rather than touch the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivParam1 = null;
    target.ivParam2 = null;
    target.ivParam3 = null;
    target.ivParam4 = null;
  }
}
