/*
 * Connects the activity's view fields to the views in its layout and later clears them again. Each
 * field is looked up by id in a source view, by default the window's decor view, and a missing
 * view or one of the wrong type fails with a message naming the field. unbind nulls every field
 * and may run only once.
 */
package com.talvator.smart2.view.activity.device.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class InfraredChildDeviceListActivity2_ViewBinding implements Unbinder {
  private InfraredChildDeviceListActivity2 target;

  @UiThread
  public InfraredChildDeviceListActivity2_ViewBinding(InfraredChildDeviceListActivity2 target) {
    // Searches the decor view, so the activity's content must already be set when this runs, or
    // every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfraredChildDeviceListActivity2_ViewBinding(InfraredChildDeviceListActivity2 target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is absent, so a
    // layout that drops one of these ids fails at bind time rather than later.
    target.ivOnlinePoint = Utils.findRequiredViewAsType(source, R.id.iv_online_point, "field 'ivOnlinePoint'", ImageView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.ivSecurityLogo = Utils.findRequiredViewAsType(source, R.id.iv_security_logo, "field 'ivSecurityLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvDeviceAdd = Utils.findRequiredViewAsType(source, R.id.tv_device_add, "field 'tvDeviceAdd'", TextView.class);
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rvDeviceList'", RecyclerView.class);
    target.tvZirDeviceAdd = Utils.findRequiredViewAsType(source, R.id.tv_zir_device_add, "field 'tvZirDeviceAdd'", TextView.class);
    target.llEmptyDevice = Utils.findRequiredViewAsType(source, R.id.ll_empty_device, "field 'llEmptyDevice'", LinearLayout.class);
    target.tvNoDevice = Utils.findRequiredViewAsType(source, R.id.tv_no_device, "field 'tvNoDevice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfraredChildDeviceListActivity2 target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once bindings are cleared.
    target.ivOnlinePoint = null;
    target.tvOnline = null;
    target.ivHelp = null;
    target.ivSecurityLogo = null;
    target.rlHeader = null;
    target.tvDeviceAdd = null;
    target.rvDeviceList = null;
    target.tvZirDeviceAdd = null;
    target.llEmptyDevice = null;
    target.tvNoDevice = null;
  }
}
