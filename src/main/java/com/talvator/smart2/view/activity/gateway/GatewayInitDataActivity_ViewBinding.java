/*
 * Finds the loading icon, hint text and start button of a GatewayInitDataActivity by id and
 * assigns them to its fields, then clears them on unbind. Each lookup throws if its id is missing
 * or has another view type, and a second unbind throws IllegalStateException.
 */
package com.talvator.smart2.view.activity.gateway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class GatewayInitDataActivity_ViewBinding implements Unbinder {
  private GatewayInitDataActivity target;

  @UiThread
  public GatewayInitDataActivity_ViewBinding(GatewayInitDataActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be set first.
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
    this.target = null;

    target.tvLoading = null;
    target.tvInitHint = null;
    target.tvStart = null;
  }
}
