/*
 * Binds AddGatewayActivity's two annotated view fields to the views with matching ids and clears
 * them again. The one-argument constructor searches the window's decor view, so the content view
 * must already be set. unbind may be called only once.
 */
package com.talvator.smart2.view.activity.gateway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class AddGatewayActivity_ViewBinding implements Unbinder {
  private AddGatewayActivity target;

  @UiThread
  public AddGatewayActivity_ViewBinding(AddGatewayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGatewayActivity_ViewBinding(AddGatewayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and it names the field in the message.
    target.ivAddGateway = Utils.findRequiredViewAsType(source, R.id.iv_add_gateway, "field 'ivAddGateway'", ImageView.class);
    target.rlGatewayNoExits = Utils.findRequiredViewAsType(source, R.id.rl_gateway_no_exits, "field 'rlGatewayNoExits'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGatewayActivity target = this.target;
    // A second unbind fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddGateway = null;
    target.rlGatewayNoExits = null;
  }
}
