/*
 * Connects each view field of ExecutionActionActivity2 to the view with the matching id, and
 * releases them on unbind. The one-argument constructor uses the window's decor view as the root.
 * The two-argument constructor looks up every field through Utils.findRequiredView or
 * findRequiredViewAsType, which throw if a view is missing or has the wrong type; the quoted field
 * name goes into that error. unbind nulls every field and drops the target, so the bindings can be
 * cleared only once.
 */
package com.talvator.smart2.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.MyItemView;
import com.talvator.smart.widget.MyViewPager;
import com.kdlc.lczx.R;

public class ExecutionActionActivity2_ViewBinding implements Unbinder {
  private ExecutionActionActivity2 target;

  @UiThread
  public ExecutionActionActivity2_ViewBinding(ExecutionActionActivity2 target) {
    // Binding against the decor view means the activity's content must already be set, or the
    // lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExecutionActionActivity2_ViewBinding(ExecutionActionActivity2 target, View source) {
    this.target = target;

    target.mivSendANotificationToYourPhone = Utils.findRequiredViewAsType(source, R.id.miv_send_a_notification_to_your_phone, "field 'mivSendANotificationToYourPhone'", MyItemView.class);
    target.mivPerformASecurity = Utils.findRequiredViewAsType(source, R.id.miv_perform_a_security, "field 'mivPerformASecurity'", MyItemView.class);
    target.mivSeniorAction = Utils.findRequiredViewAsType(source, R.id.miv_senior_action, "field 'mivSeniorAction'", MyItemView.class);
    target.cbAllSelect = Utils.findRequiredViewAsType(source, R.id.cb_all_select, "field 'cbAllSelect'", CheckBox.class);
    target.tabScenes = Utils.findRequiredViewAsType(source, R.id.tab_scenes, "field 'tabScenes'", TabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", MyViewPager.class);
    // v1, v2 and v3 need no cast, so they use the plain View lookup.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.rlGeneralPurpose = Utils.findRequiredViewAsType(source, R.id.rl_general_purpose, "field 'rlGeneralPurpose'", RelativeLayout.class);
    target.rlDevice = Utils.findRequiredViewAsType(source, R.id.rl_device, "field 'rlDevice'", RelativeLayout.class);
    target.mivScenesDelay = Utils.findRequiredViewAsType(source, R.id.miv_scenes_delay, "field 'mivScenesDelay'", MyItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExecutionActionActivity2 target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivSendANotificationToYourPhone = null;
    target.mivPerformASecurity = null;
    target.mivSeniorAction = null;
    target.cbAllSelect = null;
    target.tabScenes = null;
    target.vpPager = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.rlGeneralPurpose = null;
    target.rlDevice = null;
    target.mivScenesDelay = null;
  }
}
