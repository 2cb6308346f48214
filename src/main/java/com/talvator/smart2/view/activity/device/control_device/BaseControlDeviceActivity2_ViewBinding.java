/*
 * Binds the four status and switch views of BaseControlDeviceActivity2 to its fields by id, and
 * clears them again in unbind.
 */
package com.talvator.smart2.view.activity.device.control_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class BaseControlDeviceActivity2_ViewBinding implements Unbinder {
  private BaseControlDeviceActivity2 target;

  @UiThread
  public BaseControlDeviceActivity2_ViewBinding(BaseControlDeviceActivity2 target) {
    // Without an explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseControlDeviceActivity2_ViewBinding(BaseControlDeviceActivity2 target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent from the layout or the view
    // has another type.
    target.ivSwitchStatus = Utils.findRequiredViewAsType(source, R.id.iv_switch_status, "field 'ivSwitchStatus'", ImageView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.tvLineStatus = Utils.findRequiredViewAsType(source, R.id.tv_line_status, "field 'tvLineStatus'", TextView.class);
    target.ibSwitch = Utils.findRequiredViewAsType(source, R.id.ib_switch, "field 'ibSwitch'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseControlDeviceActivity2 target = this.target;
    // The first call nulls target, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSwitchStatus = null;
    target.ivPoint = null;
    target.tvLineStatus = null;
    target.ibSwitch = null;
  }
}
