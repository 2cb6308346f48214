/*
 * Binds seventeen views of the door lock screen onto DoorLockDeviceActivity's fields and releases
 * them in unbind. They include a RecyclerView for records, a SmartRefreshLayout with a
 * ClassicsFooter and a SwitchButton. The constructor looks each id up under the source view with a
 * type check. unbind clears the target reference and then every field, and it can succeed only
 * once per binding.
 */
package com.talvator.smart.view.activity.device.control_device;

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
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class DoorLockDeviceActivity_ViewBinding implements Unbinder {
  private DoorLockDeviceActivity target;

  @UiThread
  public DoorLockDeviceActivity_ViewBinding(DoorLockDeviceActivity target) {
    // Without an explicit root, the decor view is searched, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorLockDeviceActivity_ViewBinding(DoorLockDeviceActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType fail, naming the quoted
    // field in the error.
    target.ivSecurityLogo = Utils.findRequiredViewAsType(source, R.id.iv_security_logo, "field 'ivSecurityLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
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
    // sbPush is typed as the third-party SwitchButton, so the layout must use that class at
    // R.id.sb_push or the lookup fails.
    target.sbPush = Utils.findRequiredViewAsType(source, R.id.sb_push, "field 'sbPush'", SwitchButton.class);
    target.tvArmingStatus = Utils.findRequiredViewAsType(source, R.id.tv_arming_status, "field 'tvArmingStatus'", TextView.class);
    target.tvMessageHint = Utils.findRequiredViewAsType(source, R.id.tv_message_hint, "field 'tvMessageHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorLockDeviceActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset so the activity holds no views after unbinding. A field added to
    // the constructor needs a matching line here.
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
