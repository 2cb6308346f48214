/*
 * Binds the scene RecyclerView of a PerformScenesActivity into rvScenes and nulls it on unbind.
 * The one-argument constructor looks it up under the window's decor view, which must already
 * contain the content layout.
 */
package com.talvator.smart.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class PerformScenesActivity_ViewBinding implements Unbinder {
  private PerformScenesActivity target;

  @UiThread
  public PerformScenesActivity_ViewBinding(PerformScenesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerformScenesActivity_ViewBinding(PerformScenesActivity target, View source) {
    this.target = target;

    target.rvScenes = Utils.findRequiredViewAsType(source, R.id.rv_scenes, "field 'rvScenes'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformScenesActivity target = this.target;
    // Guards against a second unbind: target is nulled just below, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScenes = null;
  }
}
