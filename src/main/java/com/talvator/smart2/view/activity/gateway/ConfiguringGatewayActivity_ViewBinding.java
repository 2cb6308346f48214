/*
 * Binds ConfiguringGatewayActivity's Config button, Skip button and animation image to the views
 * with matching ids, and sets them to null on unbind. The one-argument form searches the decor
 * view, so the layout must already be set.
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

public class ConfiguringGatewayActivity_ViewBinding implements Unbinder {
  private ConfiguringGatewayActivity target;

  @UiThread
  public ConfiguringGatewayActivity_ViewBinding(ConfiguringGatewayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfiguringGatewayActivity_ViewBinding(ConfiguringGatewayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class.
    target.btnConfig = Utils.findRequiredViewAsType(source, R.id.btn_config, "field 'btnConfig'", Button.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btnSkip'", Button.class);
    target.ivDdGateway = Utils.findRequiredViewAsType(source, R.id.iv_dd_gateway, "field 'ivDdGateway'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfiguringGatewayActivity target = this.target;
    // A second unbind fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfig = null;
    target.btnSkip = null;
    target.ivDdGateway = null;
  }
}
