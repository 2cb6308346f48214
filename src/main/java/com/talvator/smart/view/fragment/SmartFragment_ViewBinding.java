/*
 * Connects SmartFragment's seven view fields to their views by id, and releases them in unbind.
 * These are the pull-to-refresh layout with its water-drop header, the title, the add icon, the
 * mode list, a container and a spacer.
 */
package com.talvator.smart.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartFragment_ViewBinding implements Unbinder {
    private SmartFragment target;

    @UiThread
    public SmartFragment_ViewBinding(SmartFragment target, View source) {
        this.target = target;

        // wdhPull and srlPull are found separately by id, so both ids must exist in the layout
        // with exactly these classes or the lookup throws naming the field.
        target.wdhPull = Utils.findRequiredViewAsType(source, R.id.wdh_pull, "field 'wdhPull'", WaterDropHeader.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_left_image, "field 'ivAdd'", ImageView.class);
        target.rvSmartMode = Utils.findRequiredViewAsType(source, R.id.rv_smart_mode, "field 'rvSmartMode'", RecyclerView.class);
        target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SmartRefreshLayout.class);
        target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", LinearLayout.class);
        // v is bound as a plain View, so only its presence is checked, not its type.
        target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartFragment target = this.target;
        // The first unbind clears target, so a second call throws; the fields are then nulled so
        // the fragment no longer holds its old views.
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
