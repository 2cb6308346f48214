/*
 * Binds the fourteen views of ChildSmartScenesActivity's layout to its fields by view id through
 * ButterKnife's Utils lookups, and clears them again in unbind. The one-argument constructor
 * searches the activity window's decor view, and the two-argument one searches any given root, so
 * the layout must already be inflated before either runs. Each binding object can be unbound only
 * once.
 */
package com.talvator.smart2.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.AddItemView;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.MyRecyclerView;
import com.talvator.smart.widget.MyScrollView;
import com.kdlc.lczx.R;

public class ChildSmartScenesActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private ChildSmartScenesActivity target;

  @UiThread
  public ChildSmartScenesActivity_ViewBinding(ChildSmartScenesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildSmartScenesActivity_ViewBinding(ChildSmartScenesActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent under source or the view is
    // not of the requested class, so a layout change shows up at bind time rather than as a later
    // cast error.
    target.aivAddCondition = Utils.findRequiredViewAsType(source, R.id.aiv_add_condition, "field 'aivAddCondition'", AddItemView.class);
    target.aivAddAction = Utils.findRequiredViewAsType(source, R.id.aiv_add_action, "field 'aivAddAction'", AddItemView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.mrvListView = Utils.findRequiredViewAsType(source, R.id.mrv_list_view, "field 'mrvListView'", MyRecyclerView.class);
    target.mrvSmartScenesDevice = Utils.findRequiredViewAsType(source, R.id.mrv_smart_scenes_device, "field 'mrvSmartScenesDevice'", MyRecyclerView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    // This view alone is kept as a plain View, so it gets no type check.
    target.vAddConditonLine = Utils.findRequiredView(source, R.id.v_add_conditon_line, "field 'vAddConditonLine'");
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvEditSceneBg = Utils.findRequiredViewAsType(source, R.id.tv_edit_scene_bg, "field 'tvEditSceneBg'", TextView.class);
    target.ivTimeBucket = Utils.findRequiredViewAsType(source, R.id.iv_time_bucket, "field 'ivTimeBucket'", ItemView.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    target.ivScenesName = Utils.findRequiredViewAsType(source, R.id.iv_scenes_name, "field 'ivScenesName'", ItemView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildSmartScenesActivity target = this.target;
    // Clearing this.target before nulling the fields makes a repeat call fail here instead of
    // touching an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aivAddCondition = null;
    target.aivAddAction = null;
    target.scrollView = null;
    target.mrvListView = null;
    target.mrvSmartScenesDevice = null;
    target.tvDelete = null;
    target.tvIcon = null;
    target.vAddConditonLine = null;
    target.etName = null;
    target.tvEditSceneBg = null;
    target.ivTimeBucket = null;
    target.tvRelation = null;
    target.ivScenesName = null;
    target.rlBg = null;
  }
}
