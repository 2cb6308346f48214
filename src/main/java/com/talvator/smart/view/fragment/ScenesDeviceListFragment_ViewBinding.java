/*
 * Binds the single RecyclerView field of ScenesDeviceListFragment from a layout and clears it on
 * unbind. Construction fails if the layout lacks that id. A second unbind throws
 * IllegalStateException, because target has already been set to null.
 */
package com.talvator.smart.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class ScenesDeviceListFragment_ViewBinding implements Unbinder {
  private ScenesDeviceListFragment target;

  @UiThread
  public ScenesDeviceListFragment_ViewBinding(ScenesDeviceListFragment target, View source) {
    this.target = target;

    target.rvSmartScenesDevice = Utils.findRequiredViewAsType(source, R.id.rv_smart_scenes_device, "field 'rvSmartScenesDevice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenesDeviceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSmartScenesDevice = null;
  }
}
