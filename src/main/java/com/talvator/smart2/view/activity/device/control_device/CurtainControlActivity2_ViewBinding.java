/*
 * Connects nine fields of the curtain control activity to the views with matching ids in a layout,
 * and clears them again. The one-argument constructor searches the activity window's decor view
 * and hands off to the two-argument form. unbind() may run only once; after it, every bound field
 * on the activity is null.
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
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;

/**
 * Holds the activity from construction until unbind(); a null target is how unbind() knows the
 * bindings are already cleared.
 */
public class CurtainControlActivity2_ViewBinding implements Unbinder {
  private CurtainControlActivity2 target;

  @UiThread
  public CurtainControlActivity2_ViewBinding(CurtainControlActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurtainControlActivity2_ViewBinding(CurtainControlActivity2 target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent under source or the view is
    // not of the given class, putting the quoted field name in the error. A layout lacking any of
    // these ids therefore fails here rather than later.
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
    CurtainControlActivity2 target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
