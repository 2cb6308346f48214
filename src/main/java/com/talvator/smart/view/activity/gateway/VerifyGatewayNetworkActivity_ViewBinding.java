/*
 * Binds the image and config button of VerifyGatewayNetworkActivity by id and clears them on
 * unbind. The one-argument constructor searches the activity window's decor view, and
 * findRequiredViewAsType fails when an id is absent or has another view type.
 */
package com.talvator.smart.view.activity.gateway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class VerifyGatewayNetworkActivity_ViewBinding implements Unbinder {
  private VerifyGatewayNetworkActivity target;

  @UiThread
  public VerifyGatewayNetworkActivity_ViewBinding(VerifyGatewayNetworkActivity target) {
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
    // target is cleared right after this check, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are set to null so the activity no longer holds the views after unbinding.
    target.ivDdGateway = null;
    target.btnConfig = null;
  }
}
