/*
 * Sets SceneDeviceLinkFragment2.rvDevice to the RecyclerView with id rv_device when
 * ButterKnife.bind creates it, failing with a message naming the field if the view is missing;
 * unbind clears it again.
 */
package com.talvator.smart2.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class SceneDeviceLinkFragment2_ViewBinding implements Unbinder {
  private SceneDeviceLinkFragment2 target;

  @UiThread
  public SceneDeviceLinkFragment2_ViewBinding(SceneDeviceLinkFragment2 target, View source) {
    this.target = target;

    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneDeviceLinkFragment2 target = this.target;
    // A null target marks the binding as already used, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDevice = null;
  }
}
