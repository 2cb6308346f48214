/*
 * Binds five views of DeviceRecordActivity2's layout to its fields by id and clears them again on
 * unbind. The constructor must run after the layout is in the window, and unbind may be called
 * only once.
 */
package com.talvator.smart2.view.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class DeviceRecordActivity2_ViewBinding implements Unbinder {

    private DeviceRecordActivity2 target;

    @UiThread
    public DeviceRecordActivity2_ViewBinding(DeviceRecordActivity2 target) {
        // Views are looked up from the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceRecordActivity2_ViewBinding(DeviceRecordActivity2 target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.wdhPull = Utils.findRequiredViewAsType(source, R.id.wdh_pull, "field 'wdhPull'", WaterDropHeader.class);
        target.rvDeviceRecord = Utils.findRequiredViewAsType(source, R.id.rv_device_record, "field 'rvDeviceRecord'", RecyclerView.class);
        target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SmartRefreshLayout.class);
        target.cfUpPull = Utils.findRequiredViewAsType(source, R.id.cf_up_pull, "field 'cfUpPull'", ClassicsFooter.class);
        target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.tv_No_records, "field 'tvNoRecords'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceRecordActivity2 target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so the fields below are nulled through the local copy and any
        // later unbind sees null.
        this.target = null;

        target.wdhPull = null;
        target.rvDeviceRecord = null;
        target.srlPull = null;
        target.cfUpPull = null;
        target.tvNoRecords = null;
    }

}
