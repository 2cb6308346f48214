/*
 * Fills DeviceListFragment's grid and add-button fields from the given root and sends clicks on
 * the add button to onViewClicked. unbind nulls those fields and removes the click listener. It
 * works only once, because target is cleared first.
 */
package com.talvator.smart.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvator.smart.R;

import org.askerov.dynamicgrid.DynamicGridView;

public class DeviceListFragment_ViewBinding implements Unbinder {
  private DeviceListFragment target;

  private View tvHomeDeviceAddView;

  @UiThread
  public DeviceListFragment_ViewBinding(final DeviceListFragment target, View source) {
    this.target = target;

    View view;
    target.dgvDeviceList = Utils.findRequiredViewAsType(source, R.id.dgv_device_list, "field 'dgvDeviceList'", DynamicGridView.class);
    // The add view is looked up once, then cast and also kept in tvHomeDeviceAddView, so unbind
    // can still reach it after the fragment field is nulled.
    view = Utils.findRequiredView(source, R.id.tv_home_device_add, "field 'tvHomeDeviceAdd' and method 'onViewClicked'");
    target.tvHomeDeviceAdd = Utils.castView(view, R.id.tv_home_device_add, "field 'tvHomeDeviceAdd'", TextView.class);
    tvHomeDeviceAddView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dgvDeviceList = null;
    target.tvHomeDeviceAdd = null;

    // The listener is removed through the kept reference because the fragment field was already
    // set to null above.
    tvHomeDeviceAddView.setOnClickListener(null);
    tvHomeDeviceAddView = null;
  }
}
