/*
 * Binds the three MyItemView rows of a ScenesAddConditionActivity2 layout to the activity's fields
 * and clears them again. A constructor looks each view up by id in a source view, and unbind nulls
 * the same fields. Each binding can be unbound only once.
 */
package com.talvator.smart2.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.MyItemView;
import com.kdlc.lczx.R;

public class ScenesAddConditionActivity2_ViewBinding implements Unbinder {
  private ScenesAddConditionActivity2 target;

  @UiThread
  public ScenesAddConditionActivity2_ViewBinding(ScenesAddConditionActivity2 target) {
    // With no source view given, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScenesAddConditionActivity2_ViewBinding(ScenesAddConditionActivity2 target, View source) {
    this.target = target;

    target.mivManual = Utils.findRequiredViewAsType(source, R.id.miv_manual, "field 'mivManual'", MyItemView.class);
    target.mivTiming = Utils.findRequiredViewAsType(source, R.id.miv_timing, "field 'mivTiming'", MyItemView.class);
    target.mivLink = Utils.findRequiredViewAsType(source, R.id.miv_link, "field 'mivLink'", MyItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenesAddConditionActivity2 target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivManual = null;
    target.mivTiming = null;
    target.mivLink = null;
  }
}
