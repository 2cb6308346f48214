/*
 * Binds the nine @BindView fields of AddDeviceManagementActivity by id when it is created, and
 * sets them back to null on unbind. The one-argument constructor searches the activity window's
 * decor view, and the two-argument form searches any given root view. Because the target reference
 * is cleared on unbind, the object can be unbound only once.
 */
package com.talvator.smart2.view.activity.add_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.MyGridView;
import com.kdlc.lczx.R;

public class AddDeviceManagementActivity_ViewBinding implements Unbinder {
  private AddDeviceManagementActivity target;

  @UiThread
  public AddDeviceManagementActivity_ViewBinding(AddDeviceManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceManagementActivity_ViewBinding(AddDeviceManagementActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, with the quoted
    // field description in the error message.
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
    AddDeviceManagementActivity target = this.target;
    // The target is taken and cleared first, so a second unbind call finds null and throws instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the activity holding no view references after unbind, and later
    // use of these fields meets null.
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
