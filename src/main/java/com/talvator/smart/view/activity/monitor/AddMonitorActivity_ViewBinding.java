/*
 * Connects AddMonitorActivity's view fields to the views in its layout and releases them again.
 * The constructor looks up each id inside a root view, casts the result to the field's declared
 * type and assigns it straight into the activity, so those fields cannot be private. unbind
 * reverses this by nulling the same fields and dropping the target reference, which makes it
 * usable only once per binding object.
 */
package com.talvator.smart.view.activity.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.contact.RippleLayout;
import com.talvator.smart.R;

public class AddMonitorActivity_ViewBinding implements Unbinder {
  private AddMonitorActivity target;

  @UiThread
  public AddMonitorActivity_ViewBinding(AddMonitorActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMonitorActivity_ViewBinding(AddMonitorActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails at once, and the
    // quoted field name is put into that error message.
    target.ivMonitor = Utils.findRequiredViewAsType(source, R.id.iv_monitor, "field 'ivMonitor'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.gatewaySuccess = Utils.findRequiredViewAsType(source, R.id.gateway_success, "field 'gatewaySuccess'", LinearLayout.class);
    target.btnReconfigure = Utils.findRequiredViewAsType(source, R.id.btn_reconfigure, "field 'btnReconfigure'", Button.class);
    target.monitorFailure = Utils.findRequiredViewAsType(source, R.id.monitor_failure, "field 'monitorFailure'", LinearLayout.class);
    target.centerImage = Utils.findRequiredViewAsType(source, R.id.centerImage, "field 'centerImage'", ImageView.class);
    target.rippleLayout = Utils.findRequiredViewAsType(source, R.id.ripple_layout, "field 'rippleLayout'", RippleLayout.class);
    target.btnAddMonitor = Utils.findRequiredViewAsType(source, R.id.btn_add_monitor, "field 'btnAddMonitor'", Button.class);
    target.llDeviceAnimation = Utils.findRequiredViewAsType(source, R.id.ll_device_animation, "field 'llDeviceAnimation'", LinearLayout.class);
    target.llDeviceAwait = Utils.findRequiredViewAsType(source, R.id.ll_device_await, "field 'llDeviceAwait'", LinearLayout.class);
    target.llMonitorStart = Utils.findRequiredViewAsType(source, R.id.ll_monitor_start, "field 'llMonitorStart'", LinearLayout.class);
    target.ivMonitorConfig = Utils.findRequiredViewAsType(source, R.id.iv_monitor_config, "field 'ivMonitorConfig'", ImageView.class);
    target.llMonitorConfig = Utils.findRequiredViewAsType(source, R.id.ll_monitor_config, "field 'llMonitorConfig'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMonitorActivity target = this.target;
    // A second call fails here instead of silently doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views, and through them the layout, be released even if
    // the activity object itself is still referenced somewhere.
    target.ivMonitor = null;
    target.ivPhone = null;
    target.gatewaySuccess = null;
    target.btnReconfigure = null;
    target.monitorFailure = null;
    target.centerImage = null;
    target.rippleLayout = null;
    target.btnAddMonitor = null;
    target.llDeviceAnimation = null;
    target.llDeviceAwait = null;
    target.llMonitorStart = null;
    target.ivMonitorConfig = null;
    target.llMonitorConfig = null;
    target.tvTime = null;
  }
}
