/*
 * Binds the device-list fragment's grid and add-device text view from its layout by id, and clears
 * both on unbind. Each lookup throws an exception naming the field if the id is missing or the
 * view has another class.
 */
package com.talvator.smart2.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

import org.askerov.dynamicgrid.DynamicGridView;

public class DeviceListFragment2_ViewBinding implements Unbinder {
  private DeviceListFragment2 target;

  @UiThread
  public DeviceListFragment2_ViewBinding(DeviceListFragment2 target, View source) {
    this.target = target;

    target.dgvDeviceList = Utils.findRequiredViewAsType(source, R.id.dgv_device_list, "field 'dgvDeviceList'", DynamicGridView.class);
    target.tvHomeDeviceAdd = Utils.findRequiredViewAsType(source, R.id.tv_home_device_add, "field 'tvHomeDeviceAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListFragment2 target = this.target;
    // Nulling target before the fields makes a second unbind call fail at once instead of touching
    // a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dgvDeviceList = null;
    target.tvHomeDeviceAdd = null;
  }
}
