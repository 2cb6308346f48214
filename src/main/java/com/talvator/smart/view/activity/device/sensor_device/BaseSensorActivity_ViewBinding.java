/*
 * Connects BaseSensorActivity's annotated view fields to the views in a given root for
 * ButterKnife. The constructor looks up every required id and assigns it straight into the
 * activity's package-visible fields. unbind releases them all and can only be called once.
 */
package com.talvator.smart.view.activity.device.sensor_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class BaseSensorActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings have already been released.
   */
  private BaseSensorActivity target;

  @UiThread
  public BaseSensorActivity_ViewBinding(BaseSensorActivity target) {
    // Looks up the ids in the window's decor view, so the whole content of the activity is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSensorActivity_ViewBinding(BaseSensorActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from the source or its
    // view has the wrong type, so a layout change shows up here at bind time.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvDetailRecord = Utils.findRequiredViewAsType(source, R.id.tv_detail_record, "field 'tvDetailRecord'", TextView.class);
    target.rvDeviceRecord = Utils.findRequiredViewAsType(source, R.id.rv_device_record, "field 'rvDeviceRecord'", RecyclerView.class);
    target.ivElectricity = Utils.findRequiredViewAsType(source, R.id.iv_electricity, "field 'ivElectricity'", ImageView.class);
    target.tvElectricity = Utils.findRequiredViewAsType(source, R.id.tv_electricity, "field 'tvElectricity'", TextView.class);
    target.ivVoltage = Utils.findRequiredViewAsType(source, R.id.iv_voltage, "field 'ivVoltage'", ImageView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
    target.ivDeviceImage = Utils.findRequiredViewAsType(source, R.id.iv_device_image, "field 'ivDeviceImage'", ImageView.class);
    target.ivOnlinePoint = Utils.findRequiredViewAsType(source, R.id.iv_online_point, "field 'ivOnlinePoint'", ImageView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.tvArmingStatus = Utils.findRequiredViewAsType(source, R.id.tv_Arming_status, "field 'tvArmingStatus'", TextView.class);
    // No type check here because the field is a plain View.
    target.vFillLine = Utils.findRequiredView(source, R.id.v_fill_line, "field 'vFillLine'");
    target.cfUpPull = Utils.findRequiredViewAsType(source, R.id.cf_up_pull, "field 'cfUpPull'", ClassicsFooter.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SmartRefreshLayout.class);
    target.sbPush = Utils.findRequiredViewAsType(source, R.id.sb_push, "field 'sbPush'", SwitchButton.class);
    target.tvMessageHint = Utils.findRequiredViewAsType(source, R.id.tv_message_hint, "field 'tvMessageHint'", TextView.class);
    target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.tv_No_records, "field 'tvNoRecords'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSensorActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views it was bound to.
    target.rlHeader = null;
    target.tvDetailRecord = null;
    target.rvDeviceRecord = null;
    target.ivElectricity = null;
    target.tvElectricity = null;
    target.ivVoltage = null;
    target.tvVoltage = null;
    target.ivDeviceImage = null;
    target.ivOnlinePoint = null;
    target.tvOnline = null;
    target.tvArmingStatus = null;
    target.vFillLine = null;
    target.cfUpPull = null;
    target.srlPull = null;
    target.sbPush = null;
    target.tvMessageHint = null;
    target.tvNoRecords = null;
  }
}
