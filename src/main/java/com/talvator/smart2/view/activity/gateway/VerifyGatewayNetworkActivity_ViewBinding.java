/*
 * Binds the gateway image and the configure button of a VerifyGatewayNetworkActivity by resource
 * id, then clears them on unbind. A missing id or a wrong view type makes the lookup throw, and
 * unbind throws IllegalStateException once the binding is already cleared.
 */
package com.talvator.smart2.view.activity.gateway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class VerifyGatewayNetworkActivity_ViewBinding implements Unbinder {
  private VerifyGatewayNetworkActivity target;

  @UiThread
  public VerifyGatewayNetworkActivity_ViewBinding(VerifyGatewayNetworkActivity target) {
    // Uses the decor view as the root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyGatewayNetworkActivity_ViewBinding(VerifyGatewayNetworkActivity target, View source) {
    this.target = target;

    target.ivDdGateway = Utils.findRequiredViewAsType(source, R.id.iv_dd_gateway, "field 'ivDdGateway'", ImageView.class);
    target.btnConfig = Utils.findRequiredViewAsType(source, R.id.btn_config, "field 'btnConfig'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyGatewayNetworkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDdGateway = null;
    target.btnConfig = null;
  }
}
