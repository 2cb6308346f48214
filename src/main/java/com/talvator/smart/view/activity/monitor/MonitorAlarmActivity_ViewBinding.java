/*
 * Binds the five alarm-setting views of MonitorAlarmActivity by id into its package-visible
 * fields, and clears them again in unbind. This is the Unbinder that the activity keeps from
 * onCreate and releases in onDestroy.
 */
package com.talvator.smart.view.activity.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.ItemView;
import com.talvator.smart.R;
import com.kyleduo.switchbutton.SwitchButton;

public class MonitorAlarmActivity_ViewBinding implements Unbinder {
  private MonitorAlarmActivity target;

  @UiThread
  public MonitorAlarmActivity_ViewBinding(MonitorAlarmActivity target) {
    // Searches the window's decor view, so this must run after the activity's layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorAlarmActivity_ViewBinding(MonitorAlarmActivity target, View source) {
    this.target = target;

    target.stbMonitorAlarm = Utils.findRequiredViewAsType(source, R.id.stb_monitor_alarm, "field 'stbMonitorAlarm'", SwitchButton.class);
    target.llMonitorOrther = Utils.findRequiredViewAsType(source, R.id.ll_monitor_orther, "field 'llMonitorOrther'", LinearLayout.class);
    target.stbMonitorAlarmVoice = Utils.findRequiredViewAsType(source, R.id.stb_monitor_alarm_voice, "field 'stbMonitorAlarmVoice'", SwitchButton.class);
    target.stbMonitorAlarmSensitivity = Utils.findRequiredViewAsType(source, R.id.stb_monitor_alarm_sensitivity, "field 'stbMonitorAlarmSensitivity'", ItemView.class);
    target.stbMonitorAlarmTime = Utils.findRequiredViewAsType(source, R.id.stb_monitor_alarm_time, "field 'stbMonitorAlarmTime'", ItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorAlarmActivity target = this.target;
    // Only the first call succeeds. MonitorAlarmActivity.onDestroy calls it once, and any further
    // call would throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stbMonitorAlarm = null;
    target.llMonitorOrther = null;
    target.stbMonitorAlarmVoice = null;
    target.stbMonitorAlarmSensitivity = null;
    target.stbMonitorAlarmTime = null;
  }
}
