/*
 * Connects DeviceLinkFragment's rvDevice field to the R.id.rv_device RecyclerView under the given
 * root, and nulls it again on unbind. Because target is cleared first, calling unbind a second
 * time throws IllegalStateException.
 */
package com.talvator.smart.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class DeviceLinkFragment_ViewBinding implements Unbinder {
  private DeviceLinkFragment target;

  @UiThread
  public DeviceLinkFragment_ViewBinding(DeviceLinkFragment target, View source) {
    this.target = target;

    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceLinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDevice = null;
  }
}
