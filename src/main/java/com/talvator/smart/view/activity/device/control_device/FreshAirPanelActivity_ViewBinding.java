/*
 * Butter Knife binding for FreshAirPanelActivity. The constructor looks up each of the fourteen
 * view ids in the given root and assigns the matching activity field, and unbind sets those fields
 * back to null. The one-argument constructor uses the window's decor view, so the activity's
 * layout must already be set when binding happens.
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

public class FreshAirPanelActivity_ViewBinding implements Unbinder {
  private FreshAirPanelActivity target;

  @UiThread
  public FreshAirPanelActivity_ViewBinding(FreshAirPanelActivity target) {
    // Using the decor view as the root makes every id in the activity's content layout reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreshAirPanelActivity_ViewBinding(FreshAirPanelActivity target, View source) {
    // The target is kept so that unbind can later clear the same activity's fields.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted field description appears in that error message.
    target.ivNewPanelStatus = Utils.findRequiredViewAsType(source, R.id.iv_new_panel_status, "field 'ivNewPanelStatus'", ImageView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.tvLineStatus = Utils.findRequiredViewAsType(source, R.id.tv_line_status, "field 'tvLineStatus'", TextView.class);
    target.ibOpenClose = Utils.findRequiredViewAsType(source, R.id.ib_open_close, "field 'ibOpenClose'", ImageButton.class);
    target.ibLowSpeed = Utils.findRequiredViewAsType(source, R.id.ib_low_speed, "field 'ibLowSpeed'", ImageButton.class);
    target.ibMediumSpeed = Utils.findRequiredViewAsType(source, R.id.ib_medium_speed, "field 'ibMediumSpeed'", ImageButton.class);
    target.ibHighSpeed = Utils.findRequiredViewAsType(source, R.id.ib_high_speed, "field 'ibHighSpeed'", ImageButton.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.ibThreeHighSpeed = Utils.findRequiredViewAsType(source, R.id.ib_three_high_speed, "field 'ibThreeHighSpeed'", ImageButton.class);
    target.ibThreeLowSpeed = Utils.findRequiredViewAsType(source, R.id.ib_three_low_speed, "field 'ibThreeLowSpeed'", ImageButton.class);
    target.ibStop = Utils.findRequiredViewAsType(source, R.id.ib_stop, "field 'ibStop'", ImageButton.class);
    target.tvStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'tvStop'", TextView.class);
    target.llThreeKey = Utils.findRequiredViewAsType(source, R.id.ll_three_key, "field 'llThreeKey'", LinearLayout.class);
    target.llPanelKey = Utils.findRequiredViewAsType(source, R.id.ll_panel_key, "field 'llPanelKey'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshAirPanelActivity target = this.target;
    // A second unbind call finds target already null and throws, so bindings cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a partial clear marks this binding as
    // used.
    this.target = null;

    target.ivNewPanelStatus = null;
    target.ivPoint = null;
    target.tvLineStatus = null;
    target.ibOpenClose = null;
    target.ibLowSpeed = null;
    target.ibMediumSpeed = null;
    target.ibHighSpeed = null;
    target.tvOpen = null;
    target.ibThreeHighSpeed = null;
    target.ibThreeLowSpeed = null;
    target.ibStop = null;
    target.tvStop = null;
    target.llThreeKey = null;
    target.llPanelKey = null;
  }
}
