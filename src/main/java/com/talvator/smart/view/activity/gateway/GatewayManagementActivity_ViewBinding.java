package com.talvator.smart.view.activity.gateway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

/**
 * Binds GatewayManagementActivity's content list; unbind() clears it and may be called only once.
 */
public class GatewayManagementActivity_ViewBinding implements Unbinder {
  private GatewayManagementActivity target;

  @UiThread
  public GatewayManagementActivity_ViewBinding(GatewayManagementActivity target) {
    // Binds against the decor view, which holds the toolbar frame and the inflated screen layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayManagementActivity_ViewBinding(GatewayManagementActivity target, View source) {
    this.target = target;

    // Throws when the layout has no rv_content view or it is not a RecyclerView.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GatewayManagementActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this is cleared, the activity no longer holds the RecyclerView.
    target.rvContent = null;
  }
}
