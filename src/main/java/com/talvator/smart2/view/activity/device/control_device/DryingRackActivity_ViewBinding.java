/*
 * Ties the sixteen @BindView fields of DryingRackActivity to views in a layout and detaches them.
 * The ids here mirror that activity's annotations, so adding, renaming or retyping a field there
 * needs matching lines here and in unbind(). The one-argument constructor searches the activity
 * window's decor view, and unbind() may run only once.
 */
package com.talvator.smart2.view.activity.device.control_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class DryingRackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(), which relies on that to reject a second call.
   */
  private DryingRackActivity target;

  @UiThread
  public DryingRackActivity_ViewBinding(DryingRackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DryingRackActivity_ViewBinding(DryingRackActivity target, View source) {
    this.target = target;

    // Each lookup throws on a missing id or wrong view class. The activity's initView(),
    // initListener() and display methods use ivPoint, tvLineStatus, the seven buttons and the
    // three remaining-time views without null checks.
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.tvLineStatus = Utils.findRequiredViewAsType(source, R.id.tv_line_status, "field 'tvLineStatus'", TextView.class);
    target.llOnline = Utils.findRequiredViewAsType(source, R.id.ll_online, "field 'llOnline'", LinearLayout.class);
    target.ivPointStatus = Utils.findRequiredViewAsType(source, R.id.iv_point_status, "field 'ivPointStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvRemainingDrying = Utils.findRequiredViewAsType(source, R.id.tv_remaining_drying, "field 'tvRemainingDrying'", TextView.class);
    target.tvRemainingDisinfection = Utils.findRequiredViewAsType(source, R.id.tv_remaining_disinfection, "field 'tvRemainingDisinfection'", TextView.class);
    target.tvRemainingAirDried = Utils.findRequiredViewAsType(source, R.id.tv_remaining_air_dried, "field 'tvRemainingAirDried'", TextView.class);
    target.ivSwitchStatus = Utils.findRequiredViewAsType(source, R.id.iv_switch_status, "field 'ivSwitchStatus'", ImageView.class);
    target.ibDryRise = Utils.findRequiredViewAsType(source, R.id.ib_dry_rise, "field 'ibDryRise'", ImageButton.class);
    target.ibDryStop = Utils.findRequiredViewAsType(source, R.id.ib_dry_stop, "field 'ibDryStop'", ImageButton.class);
    target.ibDryDecline = Utils.findRequiredViewAsType(source, R.id.ib_dry_decline, "field 'ibDryDecline'", ImageButton.class);
    target.ibDryDrying = Utils.findRequiredViewAsType(source, R.id.ib_dry_drying, "field 'ibDryDrying'", ImageButton.class);
    // The id ib_dry_Air_dried has a capital A and must match the layout and the activity's
    // annotation exactly.
    target.ibDryAirDried = Utils.findRequiredViewAsType(source, R.id.ib_dry_Air_dried, "field 'ibDryAirDried'", ImageButton.class);
    target.ibDryDisinfection = Utils.findRequiredViewAsType(source, R.id.ib_dry_disinfection, "field 'ibDryDisinfection'", ImageButton.class);
    target.ibDryIllumination = Utils.findRequiredViewAsType(source, R.id.ib_dry_illumination, "field 'ibDryIllumination'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DryingRackActivity target = this.target;
    // Throws on repeated unbinding; target is nulled before the fields so a second call reaches
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every bound field on the activity is null, so any activity callback
    // that runs later and touches a view gets null.
    target.ivPoint = null;
    target.tvLineStatus = null;
    target.llOnline = null;
    target.ivPointStatus = null;
    target.tvStatus = null;
    target.tvRemainingDrying = null;
    target.tvRemainingDisinfection = null;
    target.tvRemainingAirDried = null;
    target.ivSwitchStatus = null;
    target.ibDryRise = null;
    target.ibDryStop = null;
    target.ibDryDecline = null;
    target.ibDryDrying = null;
    target.ibDryAirDried = null;
    target.ibDryDisinfection = null;
    target.ibDryIllumination = null;
  }
}
