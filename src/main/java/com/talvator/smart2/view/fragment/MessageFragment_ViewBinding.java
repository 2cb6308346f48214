/*
 * Looks up the four views by id in the inflated layout and stores them in MessageFragment's
 * fields, then nulls those fields again on unbind, which the fragment calls from onDestroyView.
 */
package com.talvator.smart2.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout must contain all four.
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SmartRefreshLayout.class);
    target.wdhPull = Utils.findRequiredViewAsType(source, R.id.wdh_pull, "field 'wdhPull'", WaterDropHeader.class);
    target.cfUpPull = Utils.findRequiredViewAsType(source, R.id.cf_up_pull, "field 'cfUpPull'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.rvMessage = null;
    target.srlPull = null;
    target.wdhPull = null;
    target.cfUpPull = null;
  }
}
