/*
 * Binds the manual, timing and link item views of a ScenesAddConditionActivity into its three
 * fields and clears them on unbind. The one-argument constructor uses the window's decor view as
 * root, so the content view must already be in place. Each lookup throws an IllegalStateException
 * naming the field if the id is absent or the view is not a MyItemView.
 */
package com.talvator.smart.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.MyItemView;

public class ScenesAddConditionActivity_ViewBinding implements Unbinder {
  private ScenesAddConditionActivity target;

  @UiThread
  public ScenesAddConditionActivity_ViewBinding(ScenesAddConditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScenesAddConditionActivity_ViewBinding(ScenesAddConditionActivity target, View source) {
    this.target = target;

    target.mivManual = Utils.findRequiredViewAsType(source, R.id.miv_manual, "field 'mivManual'", MyItemView.class);
    target.mivTiming = Utils.findRequiredViewAsType(source, R.id.miv_timing, "field 'mivTiming'", MyItemView.class);
    target.mivLink = Utils.findRequiredViewAsType(source, R.id.miv_link, "field 'mivLink'", MyItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenesAddConditionActivity target = this.target;
    // A repeated unbind throws here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivManual = null;
    target.mivTiming = null;
    target.mivLink = null;
  }
}
