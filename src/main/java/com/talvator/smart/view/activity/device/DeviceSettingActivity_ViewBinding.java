/*
 * Finds the settings screen's name, room and version rows and its delete button by id in a source
 * view and stores them in the activity's fields. unbind nulls those fields again. The one-argument
 * constructor binds against the window's decor view, so the layout must already be set, or the
 * required lookups fail.
 */
package com.talvator.smart.view.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.ItemView;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  private DeviceSettingActivity target;

  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target, View source) {
    this.target = target;

    target.ivDeviceName = Utils.findRequiredViewAsType(source, R.id.iv_device_name, "field 'ivDeviceName'", ItemView.class);
    target.ivOwnRoom = Utils.findRequiredViewAsType(source, R.id.iv_own_room, "field 'ivOwnRoom'", ItemView.class);
    target.ivVersion = Utils.findRequiredViewAsType(source, R.id.iv_version, "field 'ivVersion'", ItemView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw at the check above.
    this.target = null;

    target.ivDeviceName = null;
    target.ivOwnRoom = null;
    target.ivVersion = null;
    target.btnDelete = null;
  }
}
