/*
 * Connects the minute and second WheelListView fields of a SmartDelayActivity to views in its
 * layout, and releases them on unbind.
 */
package com.talvator.smart2.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.addapp.pickers.widget.WheelListView;

import com.kdlc.lczx.R;

public class SmartDelayActivity_ViewBinding implements Unbinder {
  private SmartDelayActivity target;

  @UiThread
  public SmartDelayActivity_ViewBinding(SmartDelayActivity target) {
    // Searches the whole window decor view when no source view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartDelayActivity_ViewBinding(SmartDelayActivity target, View source) {
    this.target = target;

    target.wlvMinute = Utils.findRequiredViewAsType(source, R.id.wlv_minute, "field 'wlvMinute'", WheelListView.class);
    target.wlvSecond = Utils.findRequiredViewAsType(source, R.id.wlv_second, "field 'wlvSecond'", WheelListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartDelayActivity target = this.target;
    // Once cleared, the binding holds no target, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wlvMinute = null;
    target.wlvSecond = null;
  }
}
