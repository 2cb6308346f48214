/*
 * Binds and unbinds the activity's view fields in the Butter Knife manner. The constructor looks
 * up each required view by id in the given root and assigns it to the matching field of
 * DeviceSettingActivity2. unbind clears those fields and the stored target, and a second unbind
 * throws.
 */
package com.talvator.smart2.view.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.ItemView;
import com.kdlc.lczx.R;

public class DeviceSettingActivity2_ViewBinding implements Unbinder {
  private DeviceSettingActivity2 target;

  @UiThread
  public DeviceSettingActivity2_ViewBinding(DeviceSettingActivity2 target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSettingActivity2_ViewBinding(DeviceSettingActivity2 target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or of the wrong type.
    target.ivDeviceName = Utils.findRequiredViewAsType(source, R.id.iv_device_name, "field 'ivDeviceName'", ItemView.class);
    target.ivOwnRoom = Utils.findRequiredViewAsType(source, R.id.iv_own_room, "field 'ivOwnRoom'", ItemView.class);
    target.ivOwnGateway = Utils.findRequiredViewAsType(source, R.id.iv_own_gateway, "field 'ivOwnGateway'", ItemView.class);
    target.includeOwnGatewayLine = Utils.findRequiredView(source, R.id.include_own_gateway_line, "field 'includeOwnGatewayLine'");
    target.ivVersion = Utils.findRequiredViewAsType(source, R.id.iv_version, "field 'ivVersion'", ItemView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSettingActivity2 target = this.target;
    // The target is cleared before the fields, so any repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceName = null;
    target.ivOwnRoom = null;
    target.ivOwnGateway = null;
    target.includeOwnGatewayLine = null;
    target.ivVersion = null;
    target.btnDelete = null;
  }
}
