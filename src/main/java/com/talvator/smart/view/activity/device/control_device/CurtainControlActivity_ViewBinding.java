/*
 * Binds the curtain screen's nine views by id onto the activity's fields and clears them again in
 * unbind. Each lookup goes through butterknife's Utils.findRequiredViewAsType. That call fails
 * with the quoted field name in its message when the id is missing or the view has another type.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.talvator.smart.view.activity.device.control_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;

public class CurtainControlActivity_ViewBinding implements Unbinder {
  private CurtainControlActivity target;

  @UiThread
  public CurtainControlActivity_ViewBinding(CurtainControlActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurtainControlActivity_ViewBinding(CurtainControlActivity target, View source) {
    this.target = target;

    // The quoted string only labels the field in the error message if the lookup fails.
    target.ivCurtainStatus = Utils.findRequiredViewAsType(source, R.id.iv_curtain_status, "field 'ivCurtainStatus'", ImageView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.tvLineStatus = Utils.findRequiredViewAsType(source, R.id.tv_line_status, "field 'tvLineStatus'", TextView.class);
    target.ibOpen = Utils.findRequiredViewAsType(source, R.id.ib_open, "field 'ibOpen'", ImageButton.class);
    target.ibPause = Utils.findRequiredViewAsType(source, R.id.ib_pause, "field 'ibPause'", ImageButton.class);
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    target.isbProgress = Utils.findRequiredViewAsType(source, R.id.isb_seekbar, "field 'isbProgress'", IndicatorSeekBar.class);
    target.islProgress = Utils.findRequiredViewAsType(source, R.id.isl_progress, "field 'islProgress'", IndicatorStayLayout.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurtainControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as released, which the check above relies on.
    this.target = null;

    // Nulling the fields lets the activity drop its view references once unbound.
    target.ivCurtainStatus = null;
    target.ivPoint = null;
    target.tvLineStatus = null;
    target.ibOpen = null;
    target.ibPause = null;
    target.ibClose = null;
    target.isbProgress = null;
    target.islProgress = null;
    target.llProgress = null;
  }
}
