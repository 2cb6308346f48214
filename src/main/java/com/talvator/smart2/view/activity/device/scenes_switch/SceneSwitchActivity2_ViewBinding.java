/*
 * Connects the activity's annotated view fields to real views. The constructor looks up five views
 * by id in the given source, which is the window's decor view in the one-argument form, and stores
 * each one in the matching field. The lookup fails if a view is missing or has the wrong type.
 * unbind clears the target and every field; a second call throws.
 */
package com.talvator.smart2.view.activity.device.scenes_switch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SceneSwitchActivity2_ViewBinding implements Unbinder {
  private SceneSwitchActivity2 target;

  @UiThread
  public SceneSwitchActivity2_ViewBinding(SceneSwitchActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneSwitchActivity2_ViewBinding(SceneSwitchActivity2 target, View source) {
    this.target = target;

    target.ivSwitchStatus = Utils.findRequiredViewAsType(source, R.id.iv_switch_status, "field 'ivSwitchStatus'", ImageView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.tvLineStatus = Utils.findRequiredViewAsType(source, R.id.tv_line_status, "field 'tvLineStatus'", TextView.class);
    target.tvAddLink = Utils.findRequiredViewAsType(source, R.id.tv_add_link, "field 'tvAddLink'", TextView.class);
    target.mrvScenesSwitch = Utils.findRequiredViewAsType(source, R.id.mrv_scenes_switch, "field 'mrvScenesSwitch'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneSwitchActivity2 target = this.target;
    // Guards against double unbinding: the target is set to null just below, so a repeated call
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSwitchStatus = null;
    target.ivPoint = null;
    target.tvLineStatus = null;
    target.tvAddLink = null;
    target.mrvScenesSwitch = null;
  }
}
