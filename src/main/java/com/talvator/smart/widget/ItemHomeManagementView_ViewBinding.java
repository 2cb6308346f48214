/*
 * Binds the rl_combination child, found under a source view, into the rlCombination field of an
 * ItemHomeManagementView, and clears that field again on unbind.
 */
package com.talvator.smart.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class ItemHomeManagementView_ViewBinding implements Unbinder {
  private ItemHomeManagementView target;

  @UiThread
  public ItemHomeManagementView_ViewBinding(ItemHomeManagementView target) {
    // The target view also serves as the root in which rl_combination is looked up.
    this(target, target);
  }

  @UiThread
  public ItemHomeManagementView_ViewBinding(ItemHomeManagementView target, View source) {
    this.target = target;

    target.rlCombination = Utils.findRequiredViewAsType(source, R.id.rl_combination, "field 'rlCombination'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemHomeManagementView target = this.target;
    // target is set to null after the first unbind, so a second unbind throws instead of clearing
    // the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCombination = null;
  }
}
