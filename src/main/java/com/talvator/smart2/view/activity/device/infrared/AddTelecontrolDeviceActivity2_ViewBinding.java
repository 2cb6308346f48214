/*
 * Wires the four selectable rows of AddTelecontrolDeviceActivity2 to their layout views and clears
 * them again on unbind. The activity's initListener calls setOnClickListener on these fields, so
 * they must be bound before it runs.
 */
package com.talvator.smart2.view.activity.device.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.MyItemView;
import com.kdlc.lczx.R;

public class AddTelecontrolDeviceActivity2_ViewBinding implements Unbinder {
  private AddTelecontrolDeviceActivity2 target;

  @UiThread
  public AddTelecontrolDeviceActivity2_ViewBinding(AddTelecontrolDeviceActivity2 target) {
    // Searches the decor view, so the layout must be set before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTelecontrolDeviceActivity2_ViewBinding(AddTelecontrolDeviceActivity2 target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a MyItemView, naming the field in
    // the message.
    target.mivAir = Utils.findRequiredViewAsType(source, R.id.miv_air, "field 'mivAir'", MyItemView.class);
    target.mivTv = Utils.findRequiredViewAsType(source, R.id.miv_tv, "field 'mivTv'", MyItemView.class);
    target.mivBox = Utils.findRequiredViewAsType(source, R.id.miv_box, "field 'mivBox'", MyItemView.class);
    target.mivCustomize = Utils.findRequiredViewAsType(source, R.id.miv_customize, "field 'mivCustomize'", MyItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTelecontrolDeviceActivity2 target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivAir = null;
    target.mivTv = null;
    target.mivBox = null;
    target.mivCustomize = null;
  }
}
