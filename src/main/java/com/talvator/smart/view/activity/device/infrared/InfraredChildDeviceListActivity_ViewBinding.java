/*
 * Fills the ten @BindView fields of InfraredChildDeviceListActivity with views looked up by id,
 * and sets them back to null on unbind. The one-argument constructor searches the activity's whole
 * decor view, and the two-argument constructor searches a given root. Each lookup is required and
 * typed, so a missing id or a view of the wrong class fails at bind time with a message naming the
 * field.
 */
package com.talvator.smart.view.activity.device.infrared;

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

import com.talvator.smart.R;

public class InfraredChildDeviceListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private InfraredChildDeviceListActivity target;

  @UiThread
  public InfraredChildDeviceListActivity_ViewBinding(InfraredChildDeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfraredChildDeviceListActivity_ViewBinding(InfraredChildDeviceListActivity target,
      View source) {
    this.target = target;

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
    InfraredChildDeviceListActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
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
