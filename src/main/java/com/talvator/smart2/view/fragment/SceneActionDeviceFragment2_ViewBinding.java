/*
 * Binds the fragment's rvDevice field to the RecyclerView with id rv_device in the given view and
 * clears it again on unbind. The lookup fails if that id is missing, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.talvator.smart2.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class SceneActionDeviceFragment2_ViewBinding implements Unbinder {
  private SceneActionDeviceFragment2 target;

  @UiThread
  public SceneActionDeviceFragment2_ViewBinding(SceneActionDeviceFragment2 target, View source) {
    this.target = target;

    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneActionDeviceFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDevice = null;
  }
}
