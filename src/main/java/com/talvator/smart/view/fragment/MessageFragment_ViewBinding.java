/*
 * Binds and releases MessageFragment's four view fields: the constructor finds each id in the
 * inflated view, casts it to the field's type and writes it into the fragment, and unbind sets the
 * same fields to null. unbind may run only once; a second call finds target already cleared and
 * throws IllegalStateException.
 */
package com.talvator.smart.view.fragment;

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

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another type, naming the field in
    // its error message.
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
    this.target = null;

    target.rvMessage = null;
    target.srlPull = null;
    target.wdhPull = null;
    target.cfUpPull = null;
  }
}
