/*
 * Binds twelve views of the security fragment's layout onto the fragment's fields when
 * constructed, and clears them again in unbind. The constructor looks up each view by its layout
 * id in the given source view and casts it to the field's widget type. unbind works only once per
 * instance, because it drops its reference to the fragment before nulling the fields.
 */
package com.talvator.smart.view.fragment.monitor_security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class SecurityFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between construction and unbind; a null value marks the bindings as
     * cleared.
     */
    private SecurityFragment target;

    @UiThread
    public SecurityFragment_ViewBinding(SecurityFragment target, View source) {
        this.target = target;

        // A lookup fails with an exception naming the field if the id is missing from the layout
        // or the view is not of the given type, so the layout must contain all twelve ids.
        // rlBackground is bound as an ImageView whatever its name suggests.
        target.rlDefence1 = Utils.findRequiredViewAsType(source, R.id.rl_defence_1, "field 'rlDefence1'", ConstraintLayout.class);
        target.rlDefence2 = Utils.findRequiredViewAsType(source, R.id.rl_defence_2, "field 'rlDefence2'", ConstraintLayout.class);
        target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", ImageView.class);
        target.ivArming = Utils.findRequiredViewAsType(source, R.id.iv_arming, "field 'ivArming'", ImageView.class);
        target.ivDisarm = Utils.findRequiredViewAsType(source, R.id.iv_disarm, "field 'ivDisarm'", ImageView.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.ablLayout = Utils.findRequiredViewAsType(source, R.id.abl_layout, "field 'ablLayout'", AppBarLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", CoordinatorLayout.class);
        target.tvHeaderHint = Utils.findRequiredViewAsType(source, R.id.tv_header_hint, "field 'tvHeaderHint'", TextView.class);
        target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecurityFragment target = this.target;
        // A second unbind call throws instead of silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment outlive its views without holding them; code that
        // runs after this must check for null.
        target.rlDefence1 = null;
        target.rlDefence2 = null;
        target.rlBackground = null;
        target.ivArming = null;
        target.ivDisarm = null;
        target.collapsingToolbarLayout = null;
        target.ablLayout = null;
        target.nestedScrollView = null;
        target.clHeader = null;
        target.tvHeaderHint = null;
        target.rvDevice = null;
        target.ivIcon = null;
    }
}
