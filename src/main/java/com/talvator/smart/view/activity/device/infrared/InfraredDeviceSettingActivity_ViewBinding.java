package com.talvator.smart.view.activity.device.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.ItemView;

/**
 * Binds the device-name item and delete button of InfraredDeviceSettingActivity, and clears both
 * again on unbind.
 */
public class InfraredDeviceSettingActivity_ViewBinding implements Unbinder {
  private InfraredDeviceSettingActivity target;

  @UiThread
  public InfraredDeviceSettingActivity_ViewBinding(InfraredDeviceSettingActivity target) {
    // The toolbar base class inflates the screen layout into its own, so the decor view holds both.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfraredDeviceSettingActivity_ViewBinding(InfraredDeviceSettingActivity target,
      View source) {
    // target is kept so unbind() can later clear the same fields.
    this.target = target;

    // Both lookups are required: a missing id or a view of another class throws here, naming the
    // field.
    target.ivDeviceName = Utils.findRequiredViewAsType(source, R.id.iv_device_name, "field 'ivDeviceName'", ItemView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfraredDeviceSettingActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds its views; using these fields afterwards gives a
    // NullPointerException.
    target.ivDeviceName = null;
    target.btnDelete = null;
  }
}
