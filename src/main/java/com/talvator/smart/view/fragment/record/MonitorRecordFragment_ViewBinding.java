/*
 * Binds the record fragment's refresh header, list, footer and refresh layout by id when
 * constructed, and nulls those four fields in unbind. A second unbind throws, because the fragment
 * reference is cleared on the first call.
 */
package com.talvator.smart.view.fragment.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MonitorRecordFragment_ViewBinding implements Unbinder {
    private MonitorRecordFragment target;

    @UiThread
    public MonitorRecordFragment_ViewBinding(MonitorRecordFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if its id is missing from the layout or the view
        // has another type.
        target.wdhPull = Utils.findRequiredViewAsType(source, R.id.wdh_pull, "field 'wdhPull'", WaterDropHeader.class);
        target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_listView, "field 'rvListView'", RecyclerView.class);
        target.cfUpPull = Utils.findRequiredViewAsType(source, R.id.cf_up_pull, "field 'cfUpPull'", ClassicsFooter.class);
        target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MonitorRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code in the fragment sees null views; its callbacks check rvListView and
        // srlPull for that reason.
        target.wdhPull = null;
        target.rvListView = null;
        target.cfUpPull = null;
        target.srlPull = null;
    }
}
