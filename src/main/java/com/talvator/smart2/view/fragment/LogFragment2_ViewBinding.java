/*
 * Binds the log fragment's five view fields (the list, the refresh layout, the empty-records text,
 * the pull header and the load-more footer) from its layout. Each lookup throws an exception
 * naming the field if the view is missing or of another class. unbind nulls the same five fields,
 * and the fragment reaches it through the Unbinder kept in onCreateView.
 */
package com.talvator.smart2.view.fragment;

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

public class LogFragment2_ViewBinding implements Unbinder {
  private LogFragment2 target;

  @UiThread
  public LogFragment2_ViewBinding(LogFragment2 target, View source) {
    this.target = target;

    target.rvLog = Utils.findRequiredViewAsType(source, R.id.rv_log, "field 'rvLog'", RecyclerView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SmartRefreshLayout.class);
    target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.tv_No_records, "field 'tvNoRecords'", TextView.class);
    target.wdhPull = Utils.findRequiredViewAsType(source, R.id.wdh_pull, "field 'wdhPull'", WaterDropHeader.class);
    target.cfUpPull = Utils.findRequiredViewAsType(source, R.id.cf_up_pull, "field 'cfUpPull'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogFragment2 target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLog = null;
    target.srlPull = null;
    target.tvNoRecords = null;
    target.wdhPull = null;
    target.cfUpPull = null;
  }
}
