/*
 * Links seventeen fields of the door lock activity to views looked up by id and later releases
 * them. These include a RecyclerView for records, a SmartRefreshLayout with its ClassicsFooter,
 * and a SwitchButton. Built from the activity alone, the binding searches the window's decor view;
 * the two-argument form accepts any root view. unbind() nulls the stored activity first, then each
 * field, and may be called only once.
 */
package com.talvator.smart2.view.activity.device.control_device;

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
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class DoorLockDeviceActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() checks for null to detect a repeated call.
   */
  private DoorLockDeviceActivity2 target;

  @UiThread
  public DoorLockDeviceActivity2_ViewBinding(DoorLockDeviceActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorLockDeviceActivity2_ViewBinding(DoorLockDeviceActivity2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's class differs from the one given. The
    // constructor stops at the first bad id, and fields assigned before it stay set.
    target.ivSecurityLogo = Utils.findRequiredViewAsType(source, R.id.iv_security_logo, "field 'ivSecurityLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    // The id rl_switch is bound as a LinearLayout, so changing that view's type in the layout
    // breaks this lookup.
    target.rlSwitch = Utils.findRequiredViewAsType(source, R.id.rl_switch, "field 'rlSwitch'", LinearLayout.class);
    target.rvDeviceRecord = Utils.findRequiredViewAsType(source, R.id.rv_device_record, "field 'rvDeviceRecord'", RecyclerView.class);
    target.tvDetailRecord = Utils.findRequiredViewAsType(source, R.id.tv_detail_record, "field 'tvDetailRecord'", TextView.class);
    target.ivOnlinePoint = Utils.findRequiredViewAsType(source, R.id.iv_online_point, "field 'ivOnlinePoint'", ImageView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.ivElectricity = Utils.findRequiredViewAsType(source, R.id.iv_electricity, "field 'ivElectricity'", ImageView.class);
    target.tvElectricity = Utils.findRequiredViewAsType(source, R.id.tv_electricity, "field 'tvElectricity'", TextView.class);
    target.ivVoltage = Utils.findRequiredViewAsType(source, R.id.iv_voltage, "field 'ivVoltage'", ImageView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
    target.cfUpPull = Utils.findRequiredViewAsType(source, R.id.cf_up_pull, "field 'cfUpPull'", ClassicsFooter.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SmartRefreshLayout.class);
    target.sbPush = Utils.findRequiredViewAsType(source, R.id.sb_push, "field 'sbPush'", SwitchButton.class);
    target.tvArmingStatus = Utils.findRequiredViewAsType(source, R.id.tv_arming_status, "field 'tvArmingStatus'", TextView.class);
    target.tvMessageHint = Utils.findRequiredViewAsType(source, R.id.tv_message_hint, "field 'tvMessageHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorLockDeviceActivity2 target = this.target;
    // Repeated unbinding throws rather than passing silently; target is cleared before the fields
    // so this check sees the earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, all seventeen view fields on the activity are null, so any code that reads them
    // after unbind() gets null.
    target.ivSecurityLogo = null;
    target.rlHeader = null;
    target.rlSwitch = null;
    target.rvDeviceRecord = null;
    target.tvDetailRecord = null;
    target.ivOnlinePoint = null;
    target.tvOnline = null;
    target.ivHelp = null;
    target.ivElectricity = null;
    target.tvElectricity = null;
    target.ivVoltage = null;
    target.tvVoltage = null;
    target.cfUpPull = null;
    target.srlPull = null;
    target.sbPush = null;
    target.tvArmingStatus = null;
    target.tvMessageHint = null;
  }
}
