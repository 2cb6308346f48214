/*
 * Wires the fragment's @BindView fields to their views and clears them again. The constructor
 * looks up each view in the source view by its id and assigns it to the fragment, and fails if a
 * view is missing or of the wrong type. unbind sets all six fields to null and can succeed only
 * once, because a second call finds target already null and throws.
 */
package com.talvator.smart2.view.fragment.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class SecurityRecordFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private SecurityRecordFragment target;

  @UiThread
  public SecurityRecordFragment_ViewBinding(SecurityRecordFragment target, View source) {
    this.target = target;

    target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.tv_No_records, "field 'tvNoRecords'", TextView.class);
    target.llNoRecord = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'llNoRecord'", LinearLayout.class);
    target.wdhPull = Utils.findRequiredViewAsType(source, R.id.wdh_pull, "field 'wdhPull'", WaterDropHeader.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    target.cfUpPull = Utils.findRequiredViewAsType(source, R.id.cf_up_pull, "field 'cfUpPull'", ClassicsFooter.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoRecords = null;
    target.llNoRecord = null;
    target.wdhPull = null;
    target.rvRecord = null;
    target.cfUpPull = null;
    target.srlPull = null;
  }
}
