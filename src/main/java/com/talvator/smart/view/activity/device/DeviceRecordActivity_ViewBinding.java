/*
 * Binds the device record screen's refresh header, record list, refresh layout, footer and
 * empty-records text by finding each view by id in a source view and assigning it to the
 * activity's fields. unbind later sets those fields back to null. The one-argument constructor
 * uses the activity window's decor view as the source.
 */
package com.talvator.smart.view.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class DeviceRecordActivity_ViewBinding implements Unbinder {
  private DeviceRecordActivity target;

  @UiThread
  public DeviceRecordActivity_ViewBinding(DeviceRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceRecordActivity_ViewBinding(DeviceRecordActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes binding fail here
    // instead of leaving a null field.
    target.wdhPull = Utils.findRequiredViewAsType(source, R.id.wdh_pull, "field 'wdhPull'", WaterDropHeader.class);
    target.rvDeviceRecord = Utils.findRequiredViewAsType(source, R.id.rv_device_record, "field 'rvDeviceRecord'", RecyclerView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SmartRefreshLayout.class);
    target.cfUpPull = Utils.findRequiredViewAsType(source, R.id.cf_up_pull, "field 'cfUpPull'", ClassicsFooter.class);
    target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.tv_No_records, "field 'tvNoRecords'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields means a second unbind call hits the check
    // above and throws.
    this.target = null;

    target.wdhPull = null;
    target.rvDeviceRecord = null;
    target.srlPull = null;
    target.cfUpPull = null;
    target.tvNoRecords = null;
  }
}
