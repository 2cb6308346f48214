/*
 * Binds MonitorVideoActivity's storage switch, its three quality checkboxes and their rows from
 * the activity's decor view, and clears them on unbind. The activity obtains this binding through
 * ButterKnife.bind in onCreate and calls unbind in onDestroy.
 */
package com.talvator.smart.view.activity.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.kyleduo.switchbutton.SwitchButton;

public class MonitorVideoActivity_ViewBinding implements Unbinder {
  private MonitorVideoActivity target;

  @UiThread
  public MonitorVideoActivity_ViewBinding(MonitorVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorVideoActivity_ViewBinding(MonitorVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted field
    // name appears in that error.
    target.stbMonitorVideoStatus = Utils.findRequiredViewAsType(source, R.id.stb_monitor_video_status, "field 'stbMonitorVideoStatus'", SwitchButton.class);
    target.cbCameraVideoSmooth = Utils.findRequiredViewAsType(source, R.id.cb_camera_video_smooth, "field 'cbCameraVideoSmooth'", CheckBox.class);
    target.lyCameraVideoSmooth = Utils.findRequiredViewAsType(source, R.id.ly_camera_video_smooth, "field 'lyCameraVideoSmooth'", LinearLayout.class);
    target.cbCameraVideoStandard = Utils.findRequiredViewAsType(source, R.id.cb_camera_video_standard, "field 'cbCameraVideoStandard'", CheckBox.class);
    target.lyCameraVideoStandard = Utils.findRequiredViewAsType(source, R.id.ly_camera_video_standard, "field 'lyCameraVideoStandard'", LinearLayout.class);
    target.cbCameraVideoHd = Utils.findRequiredViewAsType(source, R.id.cb_camera_video_hd, "field 'cbCameraVideoHd'", CheckBox.class);
    target.lyCameraVideoHd = Utils.findRequiredViewAsType(source, R.id.ly_camera_video_hd, "field 'lyCameraVideoHd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorVideoActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail immediately.
    this.target = null;

    // Only the activity's references are dropped; nothing here detaches the views from the layout.
    target.stbMonitorVideoStatus = null;
    target.cbCameraVideoSmooth = null;
    target.lyCameraVideoSmooth = null;
    target.cbCameraVideoStandard = null;
    target.lyCameraVideoStandard = null;
    target.cbCameraVideoHd = null;
    target.lyCameraVideoHd = null;
  }
}
