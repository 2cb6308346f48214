/*
 * Connects the view fields of TempHumPMIlluminanceSensorActivity2 to views found by id under a
 * root view, and unbind sets them back to null. The one-argument constructor searches the activity
 * window's decor view; the two-argument one searches any root the caller passes. Butterknife's
 * Utils lookups throw when an id is absent or the view has another class, so layout ids and field
 * types must change together. A binding instance is single use: after unbind, a second call
 * throws.
 */
package com.talvator.smart2.view.activity.device.sensor_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Binds every view field of TempHumPMIlluminanceSensorActivity2 in one pass and clears them all
 * again in unbind(); each field here must match a view in the inflated layout.
 */
public class TempHumPMIlluminanceSensorActivity2_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fields; null after unbind, which marks the binding as spent.
   */
  private TempHumPMIlluminanceSensorActivity2 target;

  @UiThread
  public TempHumPMIlluminanceSensorActivity2_ViewBinding(
      TempHumPMIlluminanceSensorActivity2 target) {
    // The decor view is the window's root, so every view of the inflated content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view whose subtree contains all the ids below, such as an inflated layout
   * root.
   */
  @UiThread
  public TempHumPMIlluminanceSensorActivity2_ViewBinding(TempHumPMIlluminanceSensorActivity2 target,
      View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the lookup fails.
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SmartRefreshLayout.class);
    // Bound as a plain View, so any view class may carry this id.
    target.vFillLine = Utils.findRequiredView(source, R.id.v_fill_line, "field 'vFillLine'");
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.ivDeviceImage = Utils.findRequiredViewAsType(source, R.id.iv_device_image, "field 'ivDeviceImage'", ImageView.class);
    target.llNoRecord = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'llNoRecord'", LinearLayout.class);
    target.ivOnlinePoint = Utils.findRequiredViewAsType(source, R.id.iv_online_point, "field 'ivOnlinePoint'", ImageView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    // SwitchButton, like SmartRefreshLayout and ClassicsFooter, comes from a third-party library,
    // so the layout must declare that class or a subclass of it.
    target.sbPush = Utils.findRequiredViewAsType(source, R.id.sb_push, "field 'sbPush'", SwitchButton.class);
    // Resource ids are case-sensitive, so tv_Arming_status and tv_No_records must keep their mixed
    // case in the layout.
    target.tvArmingStatus = Utils.findRequiredViewAsType(source, R.id.tv_Arming_status, "field 'tvArmingStatus'", TextView.class);
    target.llTempHumBottom = Utils.findRequiredViewAsType(source, R.id.ll_temp_hum_bottom, "field 'llTempHumBottom'", LinearLayout.class);
    target.llPmBottom = Utils.findRequiredViewAsType(source, R.id.ll_pm_bottom, "field 'llPmBottom'", LinearLayout.class);
    target.llIlluminance = Utils.findRequiredViewAsType(source, R.id.ll_illuminance, "field 'llIlluminance'", LinearLayout.class);
    target.llVocBottom = Utils.findRequiredViewAsType(source, R.id.ll_voc_bottom, "field 'llVocBottom'", LinearLayout.class);
    target.tvIlluminance = Utils.findRequiredViewAsType(source, R.id.tv_illuminance, "field 'tvIlluminance'", TextView.class);
    target.llPm1 = Utils.findRequiredViewAsType(source, R.id.ll_pm1, "field 'llPm1'", LinearLayout.class);
    target.llPm10 = Utils.findRequiredViewAsType(source, R.id.ll_pm10, "field 'llPm10'", LinearLayout.class);
    target.tvTp = Utils.findRequiredViewAsType(source, R.id.tv_tp, "field 'tvTp'", TextView.class);
    target.tvHu = Utils.findRequiredViewAsType(source, R.id.tv_hu, "field 'tvHu'", TextView.class);
    target.tvPm25 = Utils.findRequiredViewAsType(source, R.id.tv_pm2_5, "field 'tvPm25'", TextView.class);
    target.tvPm1_0 = Utils.findRequiredViewAsType(source, R.id.tv_pm1_0, "field 'tvPm1_0'", TextView.class);
    target.tvPm10 = Utils.findRequiredViewAsType(source, R.id.tv_pm10, "field 'tvPm10'", TextView.class);
    target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.tv_No_records, "field 'tvNoRecords'", TextView.class);
    target.tvDetailRecord = Utils.findRequiredViewAsType(source, R.id.tv_detail_record, "field 'tvDetailRecord'", TextView.class);
    // The support library RecyclerView class is expected here; a platform or AndroidX RecyclerView
    // would fail the type check.
    target.rvDeviceRecord = Utils.findRequiredViewAsType(source, R.id.rv_device_record, "field 'rvDeviceRecord'", RecyclerView.class);
    target.tvCo2 = Utils.findRequiredViewAsType(source, R.id.tv_co2, "field 'tvCo2'", TextView.class);
    target.tvJq = Utils.findRequiredViewAsType(source, R.id.tv_jq, "field 'tvJq'", TextView.class);
    target.tvVoc = Utils.findRequiredViewAsType(source, R.id.tv_voc, "field 'tvVoc'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.tvHum = Utils.findRequiredViewAsType(source, R.id.tv_hum, "field 'tvHum'", TextView.class);
    target.tvElectricity = Utils.findRequiredViewAsType(source, R.id.tv_electricity, "field 'tvElectricity'", TextView.class);
    target.ivElectricity = Utils.findRequiredViewAsType(source, R.id.iv_electricity, "field 'ivElectricity'", ImageView.class);
    target.cfUpPull = Utils.findRequiredViewAsType(source, R.id.cf_up_pull, "field 'cfUpPull'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempHumPMIlluminanceSensorActivity2 target = this.target;
    // Reading target into a local and then nulling the field makes a second unbind throw instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so the view tree is not
    // held after unbind.
    target.srlPull = null;
    target.vFillLine = null;
    target.rlHeader = null;
    target.ivDeviceImage = null;
    target.llNoRecord = null;
    target.ivOnlinePoint = null;
    target.tvOnline = null;
    target.sbPush = null;
    target.tvArmingStatus = null;
    target.llTempHumBottom = null;
    target.llPmBottom = null;
    target.llIlluminance = null;
    target.llVocBottom = null;
    target.tvIlluminance = null;
    target.llPm1 = null;
    target.llPm10 = null;
    target.tvTp = null;
    target.tvHu = null;
    target.tvPm25 = null;
    target.tvPm1_0 = null;
    target.tvPm10 = null;
    target.tvNoRecords = null;
    target.tvDetailRecord = null;
    target.rvDeviceRecord = null;
    target.tvCo2 = null;
    target.tvJq = null;
    target.tvVoc = null;
    target.tvTemp = null;
    target.tvHum = null;
    target.tvElectricity = null;
    target.ivElectricity = null;
    target.cfUpPull = null;
  }
}
