/*
 * Binds the arm and disarm item views of a PerformSecurityActivity into mivArming and mivDisarm,
 * and nulls both on unbind. The one-argument constructor searches the window's decor view, so the
 * layout must be set first. A missing id, or a view that is not a MyItemView, throws an
 * IllegalStateException naming the field.
 */
package com.talvator.smart.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.MyItemView;

public class PerformSecurityActivity_ViewBinding implements Unbinder {
  private PerformSecurityActivity target;

  @UiThread
  public PerformSecurityActivity_ViewBinding(PerformSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerformSecurityActivity_ViewBinding(PerformSecurityActivity target, View source) {
    this.target = target;

    target.mivArming = Utils.findRequiredViewAsType(source, R.id.miv_arming, "field 'mivArming'", MyItemView.class);
    target.mivDisarm = Utils.findRequiredViewAsType(source, R.id.miv_disarm, "field 'mivDisarm'", MyItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes any second unbind throw at the check above.
    this.target = null;

    target.mivArming = null;
    target.mivDisarm = null;
  }
}
