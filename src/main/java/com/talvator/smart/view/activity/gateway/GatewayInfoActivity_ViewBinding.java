/*
 * Connects GatewayInitDataActivity... no, GatewayInfoActivity's fields to the nine views of its
 * layout, and clears them again on unbind. The one-argument constructor searches the activity's
 * window decor view, while the two-argument one searches any given root. Both look up every id at
 * once, so a missing view fails when binding rather than on first use. unbind nulls the same
 * fields and may run only once per binding.
 */
package com.talvator.smart.view.activity.gateway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.ItemView;

public class GatewayInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null here marks the bindings as already cleared.
   */
  private GatewayInfoActivity target;

  @UiThread
  public GatewayInfoActivity_ViewBinding(GatewayInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayInfoActivity_ViewBinding(GatewayInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view is
    // not of the requested class.
    target.llGatewayExits = Utils.findRequiredViewAsType(source, R.id.ll_gateway_exits, "field 'llGatewayExits'", LinearLayout.class);
    target.ivGatewayName = Utils.findRequiredViewAsType(source, R.id.iv_gateway_name, "field 'ivGatewayName'", ItemView.class);
    target.ivGatewaySNID = Utils.findRequiredViewAsType(source, R.id.iv_gateway_snid, "field 'ivGatewaySNID'", ItemView.class);
    target.ivGatewayStatus = Utils.findRequiredViewAsType(source, R.id.iv_gateway_status, "field 'ivGatewayStatus'", ItemView.class);
    target.ivGatewayDeviceNum = Utils.findRequiredViewAsType(source, R.id.iv_gateway_device_num, "field 'ivGatewayDeviceNum'", ItemView.class);
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivWifi'", ItemView.class);
    target.ivGatewayNo = Utils.findRequiredViewAsType(source, R.id.iv_gateway_no, "field 'ivGatewayNo'", ItemView.class);
    target.ivGatewayVersion = Utils.findRequiredViewAsType(source, R.id.iv_gateway_version, "field 'ivGatewayVersion'", ItemView.class);
    target.btnGatewayDelete = Utils.findRequiredViewAsType(source, R.id.btn_gateway_delete, "field 'btnGatewayDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GatewayInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call hits the guard above instead of
    // running twice.
    this.target = null;

    target.llGatewayExits = null;
    target.ivGatewayName = null;
    target.ivGatewaySNID = null;
    target.ivGatewayStatus = null;
    target.ivGatewayDeviceNum = null;
    target.ivWifi = null;
    target.ivGatewayNo = null;
    target.ivGatewayVersion = null;
    target.btnGatewayDelete = null;
  }
}
