/*
 * Butter Knife binding for MonitorFragment. The constructor finds each @BindView id in the
 * inflated view and stores it in the fragment field, failing if a view is missing or of the wrong
 * type. unbind clears those fields again.
 */
package com.talvator.smart.view.fragment.monitor_security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MonitorFragment_ViewBinding implements Unbinder {
    private MonitorFragment target;

    @UiThread
    public MonitorFragment_ViewBinding(MonitorFragment target, View source) {
        // The target is kept so that unbind can clear its fields.
        this.target = target;
        target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_listView, "field 'rvListView'", RecyclerView.class);
        target.wdhPull = Utils.findRequiredViewAsType(source, R.id.wdh_pull, "field 'wdhPull'", WaterDropHeader.class);
        target.cfUpPull = Utils.findRequiredViewAsType(source, R.id.cf_up_pull, "field 'cfUpPull'", ClassicsFooter.class);
        target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SmartRefreshLayout.class);
        target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MonitorFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvListView = null;
        target.wdhPull = null;
        target.cfUpPull = null;
        target.srlPull = null;
        target.ll_no_record = null;
    }
}
