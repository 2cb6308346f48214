/*
 * Looks up ten views of a GatewayInfoActivity2 by resource id, stores them in its fields, and
 * clears those fields again on unbind. The one-argument constructor searches the activity's window
 * decor view, and the two-argument one searches any root view it is given.
 * Utils.findRequiredViewAsType throws an exception naming the field when an id is absent or its
 * view has another type, so the layout must contain every listed id. The binding keeps its target
 * until unbind, which may succeed only once.
 */
package com.talvator.smart2.view.activity.gateway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.ItemView;
import com.kdlc.lczx.R;

public class GatewayInfoActivity2_ViewBinding implements Unbinder {
  private GatewayInfoActivity2 target;

  @UiThread
  public GatewayInfoActivity2_ViewBinding(GatewayInfoActivity2 target) {
    // Delegates with the decor view, so the activity's content view must already be set before
    // this runs, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayInfoActivity2_ViewBinding(GatewayInfoActivity2 target, View source) {
    this.target = target;

    target.llGatewayExits = Utils.findRequiredViewAsType(source, R.id.ll_gateway_exits, "field 'llGatewayExits'", LinearLayout.class);
    target.ivGatewayName = Utils.findRequiredViewAsType(source, R.id.iv_gateway_name, "field 'ivGatewayName'", ItemView.class);
    target.ivGatewaySNID = Utils.findRequiredViewAsType(source, R.id.iv_gateway_snid, "field 'ivGatewaySNID'", ItemView.class);
    target.ivGatewayStatus = Utils.findRequiredViewAsType(source, R.id.iv_gateway_status, "field 'ivGatewayStatus'", ItemView.class);
    target.ivGatewayDeviceNum = Utils.findRequiredViewAsType(source, R.id.iv_gateway_device_num, "field 'ivGatewayDeviceNum'", ItemView.class);
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivWifi'", ItemView.class);
    target.ivGatewayNo = Utils.findRequiredViewAsType(source, R.id.iv_gateway_no, "field 'ivGatewayNo'", ItemView.class);
    target.ivGatewayVersion = Utils.findRequiredViewAsType(source, R.id.iv_gateway_version, "field 'ivGatewayVersion'", ItemView.class);
    target.btnGatewayDelete = Utils.findRequiredViewAsType(source, R.id.btn_gateway_delete, "field 'btnGatewayDelete'", Button.class);
    target.ivUpdateLog = Utils.findRequiredViewAsType(source, R.id.iv_update_log, "field 'ivUpdateLog'", ItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target and then nulls it, so a second call finds null and throws instead of
    // clearing twice.
    GatewayInfoActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views even while the activity
    // object itself is still reachable.
    target.llGatewayExits = null;
    target.ivGatewayName = null;
    target.ivGatewaySNID = null;
    target.ivGatewayStatus = null;
    target.ivGatewayDeviceNum = null;
    target.ivWifi = null;
    target.ivGatewayNo = null;
    target.ivGatewayVersion = null;
    target.btnGatewayDelete = null;
    target.ivUpdateLog = null;
  }
}
