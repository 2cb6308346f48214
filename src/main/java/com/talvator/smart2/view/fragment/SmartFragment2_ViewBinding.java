/*
 * Binds the fragment's view fields to views in the inflated layout and later clears them. The
 * constructor looks up each id in source and casts the result to the field's type. unbind nulls
 * every field and may run only once.
 */
package com.talvator.smart2.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartFragment2_ViewBinding implements Unbinder {
  private SmartFragment2 target;

  @UiThread
  public SmartFragment2_ViewBinding(SmartFragment2 target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException here, naming the field in the
    // message.
    target.wdhPull = Utils.findRequiredViewAsType(source, R.id.wdh_pull, "field 'wdhPull'", WaterDropHeader.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_left_image, "field 'ivAdd'", ImageView.class);
    target.rvSmartMode = Utils.findRequiredViewAsType(source, R.id.rv_smart_mode, "field 'rvSmartMode'", RecyclerView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SmartRefreshLayout.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", LinearLayout.class);
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartFragment2 target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wdhPull = null;
    target.tvTitle = null;
    target.ivAdd = null;
    target.rvSmartMode = null;
    target.srlPull = null;
    target.llSmart = null;
    target.v = null;
  }
}
