/*
 * Binds the icon grid of an IconSelectActivity into gvIcon and clears it on unbind. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set.
 */
package com.talvator.smart.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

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
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvIcon = null;
  }
}
