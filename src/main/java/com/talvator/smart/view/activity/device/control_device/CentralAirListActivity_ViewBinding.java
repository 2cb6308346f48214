/*
 * Looks up each annotated view of CentralAirListActivity in a root view by id and writes it into
 * the matching field, then clears those fields again on unbind. The one-argument constructor uses
 * the activity window's decor view as the root. A required lookup fails at bind time if its id is
 * not found, so the layout must contain every listed view.
 */
package com.talvator.smart.view.activity.device.control_device;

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

public class CentralAirListActivity_ViewBinding implements Unbinder {
  private CentralAirListActivity target;

  @UiThread
  public CentralAirListActivity_ViewBinding(CentralAirListActivity target) {
    // Binds against the whole window, so every id must be present in the content set by the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CentralAirListActivity_ViewBinding(CentralAirListActivity target, View source) {
    this.target = target;

    // The field name string appears only in the error raised when the view is missing or has the
    // wrong type.
    target.ivOnlinePoint = Utils.findRequiredViewAsType(source, R.id.iv_online_point, "field 'ivOnlinePoint'", ImageView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.vFillLine = Utils.findRequiredView(source, R.id.v_fill_line, "field 'vFillLine'");
    target.rvAirDevice = Utils.findRequiredViewAsType(source, R.id.rv_air_device, "field 'rvAirDevice'", RecyclerView.class);
    target.llAllClosed = Utils.findRequiredViewAsType(source, R.id.ll_all_closed, "field 'llAllClosed'", LinearLayout.class);
    target.llAllOpen = Utils.findRequiredViewAsType(source, R.id.ll_all_open, "field 'llAllOpen'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CentralAirListActivity target = this.target;
    // unbind may run only once; clearing target first makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOnlinePoint = null;
    target.tvOnline = null;
    target.ivHelp = null;
    target.vFillLine = null;
    target.rvAirDevice = null;
    target.llAllClosed = null;
    target.llAllOpen = null;
    target.ivIcon = null;
  }
}
