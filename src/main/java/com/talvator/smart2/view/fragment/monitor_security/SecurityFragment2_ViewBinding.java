/*
 * Connects each of the fifteen view fields of SecurityFragment2 to its view in a given root,
 * looking each one up by id and checking its type, and unbind later sets all fifteen fields back
 * to null. The target reference is kept only between construction and unbind.
 */
package com.talvator.smart2.view.fragment.monitor_security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class SecurityFragment2_ViewBinding implements Unbinder {
  /**
   * A null target marks that the bindings have already been cleared.
   */
  private SecurityFragment2 target;

  @UiThread
  public SecurityFragment2_ViewBinding(SecurityFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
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
    target.btnDefenceAdd = Utils.findRequiredViewAsType(source, R.id.btn_defence_add, "field 'btnDefenceAdd'", Button.class);
    target.btnDefenceDelete = Utils.findRequiredViewAsType(source, R.id.btn_defence_delete, "field 'btnDefenceDelete'", Button.class);
    target.llDefenceTest = Utils.findRequiredViewAsType(source, R.id.ll_defence_test, "field 'llDefenceTest'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityFragment2 target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later call sees the cleared
    // state.
    this.target = null;

    // Setting the fields to null releases the old view hierarchy while the fragment object itself
    // stays alive.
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
    target.btnDefenceAdd = null;
    target.btnDefenceDelete = null;
    target.llDefenceTest = null;
  }
}
