/*
 * ButterKnife.bind(this, view) finds this class by its name and constructs it, so the constructor
 * assigns AlarmRecordFragment's two buttons and frame layout from the inflated view. unbind() sets
 * those fields back to null.
 */
package com.talvator.smart2.view.fragment.monitor_security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class AlarmRecordFragment_ViewBinding implements Unbinder {
  private AlarmRecordFragment target;

  @UiThread
  public AlarmRecordFragment_ViewBinding(AlarmRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // requested type.
    target.btnMonitor = Utils.findRequiredViewAsType(source, R.id.btn_monitor, "field 'btnMonitor'", Button.class);
    target.btnSecurity = Utils.findRequiredViewAsType(source, R.id.btn_security, "field 'btnSecurity'", Button.class);
    target.flRecord = Utils.findRequiredViewAsType(source, R.id.fl_record, "field 'flRecord'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmRecordFragment target = this.target;
    // target is nulled before the fields are cleared, so only the first unbind succeeds and any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMonitor = null;
    target.btnSecurity = null;
    target.flRecord = null;
  }
}
