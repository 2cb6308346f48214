/*
 * Connects the nine ItemView fields of MonitorDeviceInfoActivity to their views by resource id and
 * clears them again on unbind. Binding looks each id up under a root view, and unbind nulls every
 * field so the activity no longer holds the views.
 */
package com.talvator.smart2.view.activity.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.ItemView;
import com.kdlc.lczx.R;

public class MonitorDeviceInfoActivity_ViewBinding implements Unbinder {
  private MonitorDeviceInfoActivity target;

  @UiThread
  public MonitorDeviceInfoActivity_ViewBinding(MonitorDeviceInfoActivity target) {
    // Without an explicit root, the window's decor view is searched, so the layout must already be
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorDeviceInfoActivity_ViewBinding(MonitorDeviceInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view is not an ItemView.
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
    // A second unbind throws because target has already been cleared, and @CallSuper requires
    // subclasses to call this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
