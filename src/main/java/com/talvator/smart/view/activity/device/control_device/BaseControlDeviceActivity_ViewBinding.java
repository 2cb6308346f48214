/*
 * ButterKnife binding that fills the control screen's four view fields and clears them again. The
 * one-argument constructor searches from the window's decor view. Each lookup is required, so a
 * missing id or a view of the wrong type fails at bind time instead of leaving a field null.
 */
package com.talvator.smart.view.activity.device.control_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class BaseControlDeviceActivity_ViewBinding implements Unbinder {
  private BaseControlDeviceActivity target;

  @UiThread
  public BaseControlDeviceActivity_ViewBinding(BaseControlDeviceActivity target) {
    // Uses the whole window as the root, so it has to run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseControlDeviceActivity_ViewBinding(BaseControlDeviceActivity target, View source) {
    this.target = target;

    target.ivSwitchStatus = Utils.findRequiredViewAsType(source, R.id.iv_switch_status, "field 'ivSwitchStatus'", ImageView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.tvLineStatus = Utils.findRequiredViewAsType(source, R.id.tv_line_status, "field 'tvLineStatus'", TextView.class);
    target.ibSwitch = Utils.findRequiredViewAsType(source, R.id.ib_switch, "field 'ibSwitch'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseControlDeviceActivity target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSwitchStatus = null;
    target.ivPoint = null;
    target.tvLineStatus = null;
    // Clearing the fields drops the activity's references to its views after unbinding.
    target.ibSwitch = null;
  }
}
