/*
 * Connects the settings activity's annotated view fields to the views in its layout and clears
 * them again. ButterKnife.bind(activity) finds this class from the activity's class name and calls
 * the one-argument constructor, and the activity keeps the returned Unbinder to call in onDestroy.
 */
package com.talvator.smart2.view.activity.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.ItemView;
import com.kdlc.lczx.R;
import com.kyleduo.switchbutton.SwitchButton;

public class MonitorSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; setting it to null lets a second unbind be detected.
   */
  private MonitorSettingActivity target;

  @UiThread
  public MonitorSettingActivity_ViewBinding(MonitorSettingActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set
    // when bind is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorSettingActivity_ViewBinding(MonitorSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has a different type,
    // so the layout and these fields must stay in step.
    target.ivCameraDevinfo = Utils.findRequiredViewAsType(source, R.id.iv_camera_devinfo, "field 'ivCameraDevinfo'", ItemView.class);
    target.ivCameraDirection = Utils.findRequiredViewAsType(source, R.id.iv_camera_direction, "field 'ivCameraDirection'", ItemView.class);
    target.ivCameraAlarm = Utils.findRequiredViewAsType(source, R.id.iv_camera_alarm, "field 'ivCameraAlarm'", ItemView.class);
    target.ivCameraVideo = Utils.findRequiredViewAsType(source, R.id.iv_camera_video, "field 'ivCameraVideo'", ItemView.class);
    target.ivCameraNetworkSettings = Utils.findRequiredViewAsType(source, R.id.iv_camera_network_settings, "field 'ivCameraNetworkSettings'", ItemView.class);
    target.ivCameraZoneSettings = Utils.findRequiredViewAsType(source, R.id.iv_camera_zone_settings, "field 'ivCameraZoneSettings'", ItemView.class);
    target.btnCameraDeldev = Utils.findRequiredViewAsType(source, R.id.btn_camera_deldev, "field 'btnCameraDeldev'", Button.class);
    target.swbCameraLed = Utils.findRequiredViewAsType(source, R.id.swb_camera_led, "field 'swbCameraLed'", SwitchButton.class);
    target.lyCameraLed = Utils.findRequiredViewAsType(source, R.id.ly_camera_led, "field 'lyCameraLed'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorSettingActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even while the activity object is
    // still reachable.
    target.ivCameraDevinfo = null;
    target.ivCameraDirection = null;
    target.ivCameraAlarm = null;
    target.ivCameraVideo = null;
    target.ivCameraNetworkSettings = null;
    target.ivCameraZoneSettings = null;
    target.btnCameraDeldev = null;
    target.swbCameraLed = null;
    target.lyCameraLed = null;
  }
}
