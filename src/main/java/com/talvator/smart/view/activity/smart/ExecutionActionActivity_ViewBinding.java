/*
 * Looks up eleven views of an ExecutionActionActivity by resource id, stores them in the
 * activity's package-visible fields, and releases them on unbind. The one-argument constructor
 * searches the whole window through its decor view, so the activity's content view must already be
 * set. The two-argument form lets a caller choose the root view. The activity is held in target
 * until unbind, which nulls every field set here.
 */
package com.talvator.smart.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.MyItemView;
import com.talvator.smart.widget.MyViewPager;

public class ExecutionActionActivity_ViewBinding implements Unbinder {
  private ExecutionActionActivity target;

  @UiThread
  public ExecutionActionActivity_ViewBinding(ExecutionActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExecutionActionActivity_ViewBinding(ExecutionActionActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // missing from source or the view is not of the given class. A layout change therefore fails
    // here, not later as a null.
    target.mivSendANotificationToYourPhone = Utils.findRequiredViewAsType(source, R.id.miv_send_a_notification_to_your_phone, "field 'mivSendANotificationToYourPhone'", MyItemView.class);
    target.mivPerformASecurity = Utils.findRequiredViewAsType(source, R.id.miv_perform_a_security, "field 'mivPerformASecurity'", MyItemView.class);
    target.mivPerformAManualScenario = Utils.findRequiredViewAsType(source, R.id.miv_perform_a_manual_scenario, "field 'mivPerformAManualScenario'", MyItemView.class);
    target.cbAllSelect = Utils.findRequiredViewAsType(source, R.id.cb_all_select, "field 'cbAllSelect'", CheckBox.class);
    target.tabScenes = Utils.findRequiredViewAsType(source, R.id.tab_scenes, "field 'tabScenes'", TabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", MyViewPager.class);
    // v1 to v3 are bound as plain View with no cast, so any view type under those ids is accepted.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.rlGeneralPurpose = Utils.findRequiredViewAsType(source, R.id.rl_general_purpose, "field 'rlGeneralPurpose'", RelativeLayout.class);
    target.rlDevice = Utils.findRequiredViewAsType(source, R.id.rl_device, "field 'rlDevice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExecutionActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.mivSendANotificationToYourPhone = null;
    target.mivPerformASecurity = null;
    target.mivPerformAManualScenario = null;
    target.cbAllSelect = null;
    target.tabScenes = null;
    target.vpPager = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.rlGeneralPurpose = null;
    target.rlDevice = null;
  }
}
