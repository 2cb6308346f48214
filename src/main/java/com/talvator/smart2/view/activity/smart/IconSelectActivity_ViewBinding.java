/*
 * Connects IconSelectActivity's grid field to the view with id gv_icon and clears it on unbind.
 * The one-argument constructor uses the window's decor view as the root. A missing view, or one
 * that is not a GridView, makes the lookup throw. Unbinding drops the target, so a second call
 * fails.
 */
package com.talvator.smart2.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class IconSelectActivity_ViewBinding implements Unbinder {
  private IconSelectActivity target;

  @UiThread
  public IconSelectActivity_ViewBinding(IconSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IconSelectActivity_ViewBinding(IconSelectActivity target, View source) {
    this.target = target;

    target.gvIcon = Utils.findRequiredViewAsType(source, R.id.gv_icon, "field 'gvIcon'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconSelectActivity target = this.target;
    // Guards against a second unbind, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvIcon = null;
  }
}
