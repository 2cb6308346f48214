/*
 * Binds the seven row fields of SmartParamSettingActivityForVRV to their layout views by id, and
 * sets them back to null on unbind.
 */
package com.talvator.smart2.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.ItemView;
import com.kdlc.lczx.R;

public class SmartParamSettingActivityForVRV_ViewBinding implements Unbinder {
  private SmartParamSettingActivityForVRV target;

  @UiThread
  public SmartParamSettingActivityForVRV_ViewBinding(SmartParamSettingActivityForVRV target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartParamSettingActivityForVRV_ViewBinding(SmartParamSettingActivityForVRV target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that names the field when the id is missing or the view is
    // not an ItemView.
    target.ivParam0 = Utils.findRequiredViewAsType(source, R.id.iv_param_0, "field 'ivParam0'", ItemView.class);
    target.ivParam1 = Utils.findRequiredViewAsType(source, R.id.iv_param_1, "field 'ivParam1'", ItemView.class);
    target.ivParam2 = Utils.findRequiredViewAsType(source, R.id.iv_param_2, "field 'ivParam2'", ItemView.class);
    target.ivParam3 = Utils.findRequiredViewAsType(source, R.id.iv_param_3, "field 'ivParam3'", ItemView.class);
    target.ivParam4 = Utils.findRequiredViewAsType(source, R.id.iv_param_4, "field 'ivParam4'", ItemView.class);
    target.ivParam5 = Utils.findRequiredViewAsType(source, R.id.iv_param_5, "field 'ivParam5'", ItemView.class);
    target.ivParam6 = Utils.findRequiredViewAsType(source, R.id.iv_param_6, "field 'ivParam6'", ItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartParamSettingActivityForVRV target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.ivParam0 = null;
    target.ivParam1 = null;
    target.ivParam2 = null;
    target.ivParam3 = null;
    target.ivParam4 = null;
    target.ivParam5 = null;
    target.ivParam6 = null;
  }
}
