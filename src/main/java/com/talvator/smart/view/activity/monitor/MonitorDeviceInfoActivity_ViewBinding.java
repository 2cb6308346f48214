/*
 * Connects the nine ItemView fields of MonitorDeviceInfoActivity to their views by resource id and
 * later clears them. The one-argument constructor looks them up under the activity's window decor
 * view; the two-argument one takes any root view. unbind may run only once per binding.
 */
package com.talvator.smart.view.activity.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.ItemView;

public class MonitorDeviceInfoActivity_ViewBinding implements Unbinder {
  private MonitorDeviceInfoActivity target;

  @UiThread
  public MonitorDeviceInfoActivity_ViewBinding(MonitorDeviceInfoActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have been
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorDeviceInfoActivity_ViewBinding(MonitorDeviceInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an ItemView, and the message
    // names the field.
    target.ivMonitorDevName = Utils.findRequiredViewAsType(source, R.id.iv_Monitor_devName, "field 'ivMonitorDevName'", ItemView.class);
    target.ivMonitorDevIP = Utils.findRequiredViewAsType(source, R.id.iv_Monitor_devIP, "field 'ivMonitorDevIP'", ItemView.class);
    target.ivMonitorDevMAC = Utils.findRequiredViewAsType(source, R.id.iv_Monitor_devMAC, "field 'ivMonitorDevMAC'", ItemView.class);
    target.ivMonitorDevFVersion = Utils.findRequiredViewAsType(source, R.id.iv_Monitor_devFVersion, "field 'ivMonitorDevFVersion'", ItemView.class);
    target.ivMonitorCameraType = Utils.findRequiredViewAsType(source, R.id.iv_Monitor_cameraType, "field 'ivMonitorCameraType'", ItemView.class);
    target.ivMonitorSID = Utils.findRequiredViewAsType(source, R.id.iv_Monitor_SID, "field 'ivMonitorSID'", ItemView.class);
    target.ivMonitorDevMemoryCard = Utils.findRequiredViewAsType(source, R.id.iv_Monitor_Dev_Memory_Card, "field 'ivMonitorDevMemoryCard'", ItemView.class);
    target.ivMonitorDevAvailableSize = Utils.findRequiredViewAsType(source, R.id.iv_Monitor_Dev_Available_Size, "field 'ivMonitorDevAvailableSize'", ItemView.class);
    target.ivMonitorDevTotalSize = Utils.findRequiredViewAsType(source, R.id.iv_Monitor_Dev_Total_Size, "field 'ivMonitorDevTotalSize'", ItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorDeviceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.ivMonitorDevName = null;
    target.ivMonitorDevIP = null;
    target.ivMonitorDevMAC = null;
    target.ivMonitorDevFVersion = null;
    target.ivMonitorCameraType = null;
    target.ivMonitorSID = null;
    target.ivMonitorDevMemoryCard = null;
    target.ivMonitorDevAvailableSize = null;
    target.ivMonitorDevTotalSize = null;
  }
}
