/*
 * Connects DeviceManuallyAddActivity's nine view fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument form searches any given view. Each lookup must find a view of the stated class,
 * or binding fails with a message that names the field.
 */
package com.talvator.smart.view.activity.add_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.MyGridView;

public class DeviceManuallyAddActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private DeviceManuallyAddActivity target;

  @UiThread
  public DeviceManuallyAddActivity_ViewBinding(DeviceManuallyAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceManuallyAddActivity_ViewBinding(DeviceManuallyAddActivity target, View source) {
    this.target = target;

    target.gvDevice = Utils.findRequiredViewAsType(source, R.id.gv_device, "field 'gvDevice'", MyGridView.class);
    target.btnAddBatches = Utils.findRequiredViewAsType(source, R.id.btn_add_batches, "field 'btnAddBatches'", Button.class);
    target.btnAddScan = Utils.findRequiredViewAsType(source, R.id.btn_add_scan, "field 'btnAddScan'", Button.class);
    target.tvLynxElf = Utils.findRequiredViewAsType(source, R.id.tv_Lynx_Elf, "field 'tvLynxElf'", TextView.class);
    target.tvGoogleHome = Utils.findRequiredViewAsType(source, R.id.tv_google_home, "field 'tvGoogleHome'", TextView.class);
    target.tvXb = Utils.findRequiredViewAsType(source, R.id.tv_xb, "field 'tvXb'", TextView.class);
    target.tvAmazon = Utils.findRequiredViewAsType(source, R.id.tv_amazon, "field 'tvAmazon'", TextView.class);
    target.tvXiaoAi = Utils.findRequiredViewAsType(source, R.id.tv_XiaoAi, "field 'tvXiaoAi'", TextView.class);
    target.svScrollview = Utils.findRequiredViewAsType(source, R.id.sv_scrollview, "field 'svScrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceManuallyAddActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.gvDevice = null;
    target.btnAddBatches = null;
    target.btnAddScan = null;
    target.tvLynxElf = null;
    target.tvGoogleHome = null;
    target.tvXb = null;
    target.tvAmazon = null;
    target.tvXiaoAi = null;
    target.svScrollview = null;
  }
}
