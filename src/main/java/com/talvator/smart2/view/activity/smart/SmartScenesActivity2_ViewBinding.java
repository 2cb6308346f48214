/*
 * Connects SmartScenesActivity2 to its layout. The constructor finds each required view by
 * resource id, casts it to the widget type of the matching field and assigns it. unbind sets every
 * one of those fields back to null. The fields stay null until this binding runs, and unbind may
 * run only once per binding.
 */
package com.talvator.smart2.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.AddItemView;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.MyRecyclerView;
import com.talvator.smart.widget.MyScrollView;
import com.kdlc.lczx.R;

public class SmartScenesActivity2_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private SmartScenesActivity2 target;

  /**
   * Binds against the window's decor view, so every view in the activity's content is inside the
   * search range.
   */
  @UiThread
  public SmartScenesActivity2_ViewBinding(SmartScenesActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing under source makes the lookup throw, with the quoted field name in the message.
   * A layout change therefore shows up here rather than as a later null field.
   */
  @UiThread
  public SmartScenesActivity2_ViewBinding(SmartScenesActivity2 target, View source) {
    this.target = target;

    target.aivAddCondition = Utils.findRequiredViewAsType(source, R.id.aiv_add_condition, "field 'aivAddCondition'", AddItemView.class);
    target.aivAddAction = Utils.findRequiredViewAsType(source, R.id.aiv_add_action, "field 'aivAddAction'", AddItemView.class);
    target.ivEditName = Utils.findRequiredViewAsType(source, R.id.iv_edit_name, "field 'ivEditName'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.mrvListView = Utils.findRequiredViewAsType(source, R.id.mrv_list_view, "field 'mrvListView'", MyRecyclerView.class);
    target.mrvSmartScenesDevice = Utils.findRequiredViewAsType(source, R.id.mrv_smart_scenes_device, "field 'mrvSmartScenesDevice'", MyRecyclerView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    // The divider is stored as a plain View, so no cast or cast check is done for it.
    target.vAddConditonLine = Utils.findRequiredView(source, R.id.v_add_conditon_line, "field 'vAddConditonLine'");
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvEditSceneBg = Utils.findRequiredViewAsType(source, R.id.tv_edit_scene_bg, "field 'tvEditSceneBg'", TextView.class);
    target.ivTimeBucket = Utils.findRequiredViewAsType(source, R.id.iv_time_bucket, "field 'ivTimeBucket'", ItemView.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartScenesActivity2 target = this.target;
    // Guards against a double unbind: target is set to null just below, so a repeat call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aivAddCondition = null;
    target.aivAddAction = null;
    target.ivEditName = null;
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
  }
}
