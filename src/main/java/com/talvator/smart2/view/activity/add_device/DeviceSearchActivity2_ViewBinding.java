/*
 * Binds the five TextView fields of DeviceSearchActivity2 to views found by id under a source
 * view, and sets those fields back to null on unbind.
 */
package com.talvator.smart2.view.activity.add_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class DeviceSearchActivity2_ViewBinding implements Unbinder {
  private DeviceSearchActivity2 target;

  /**
   * Uses the activity's decor view as the root for every lookup.
   */
  @UiThread
  public DeviceSearchActivity2_ViewBinding(DeviceSearchActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSearchActivity2_ViewBinding(DeviceSearchActivity2 target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not a TextView. The quoted field name
    // appears in that error.
    target.tvSearchManual = Utils.findRequiredViewAsType(source, R.id.tv_search_manual, "field 'tvSearchManual'", TextView.class);
    target.tvSearchCountdown = Utils.findRequiredViewAsType(source, R.id.tv_search_countdown, "field 'tvSearchCountdown'", TextView.class);
    target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvSearchHint'", TextView.class);
    target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSearchActivity2 target = this.target;
    // A second unbind throws. The stored target is cleared before its fields, so the binding keeps
    // no reference to the activity afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchManual = null;
    target.tvSearchCountdown = null;
    target.tvSearchHint = null;
    target.tvSearchCancel = null;
    target.tvLoading = null;
  }
}
