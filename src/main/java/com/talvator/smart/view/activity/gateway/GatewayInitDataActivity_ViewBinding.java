/*
 * Connects GatewayInitDataActivity's loading icon, hint text and start button fields to their
 * views, and nulls them on unbind. Each lookup fails at bind time, naming the field, if the id is
 * missing or the view has another type. Calling unbind a second time throws IllegalStateException.
 */
package com.talvator.smart.view.activity.gateway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class GatewayInitDataActivity_ViewBinding implements Unbinder {
  private GatewayInitDataActivity target;

  @UiThread
  public GatewayInitDataActivity_ViewBinding(GatewayInitDataActivity target) {
    // The decor view is the window's root, so it contains every id of the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayInitDataActivity_ViewBinding(GatewayInitDataActivity target, View source) {
    this.target = target;

    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.tvInitHint = Utils.findRequiredViewAsType(source, R.id.tv_init_hint, "field 'tvInitHint'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GatewayInitDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call throws instead of repeating.
    this.target = null;

    target.tvLoading = null;
    target.tvInitHint = null;
    target.tvStart = null;
  }
}
