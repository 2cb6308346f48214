/*
 * Binds ten views of SmartScenesActivity to its layout and releases them later. These are the
 * add-condition and add-action items, the title, delete and icon labels, a scroll view, two
 * recycler lists, the scene name item and one untyped view. Every lookup is required, so
 * construction throws when an id is absent or a view has the wrong type, and the layout must
 * already be inflated. unbind drops all references once, and a repeated call throws.
 */
package com.talvator.smart.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.AddItemView;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.MyRecyclerView;
import com.talvator.smart.widget.MyScrollView;

public class SmartScenesActivity_ViewBinding implements Unbinder {
  private SmartScenesActivity target;

  @UiThread
  public SmartScenesActivity_ViewBinding(SmartScenesActivity target) {
    // The no-source form searches the whole window through its decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartScenesActivity_ViewBinding(SmartScenesActivity target, View source) {
    this.target = target;

    target.aivAddCondition = Utils.findRequiredViewAsType(source, R.id.aiv_add_condition, "field 'aivAddCondition'", AddItemView.class);
    target.aivAddAction = Utils.findRequiredViewAsType(source, R.id.aiv_add_action, "field 'aivAddAction'", AddItemView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.mrvListView = Utils.findRequiredViewAsType(source, R.id.mrv_list_view, "field 'mrvListView'", MyRecyclerView.class);
    target.mrvSmartScenesDevice = Utils.findRequiredViewAsType(source, R.id.mrv_smart_scenes_device, "field 'mrvSmartScenesDevice'", MyRecyclerView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    target.ivScenesName = Utils.findRequiredViewAsType(source, R.id.iv_scenes_name, "field 'ivScenesName'", ItemView.class);
    // This field needs no specific type, so the view is looked up without a cast check.
    target.vAddConditonLine = Utils.findRequiredView(source, R.id.v_add_conditon_line, "field 'vAddConditonLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartScenesActivity target = this.target;
    // Guards against unbinding twice. target is read into a local before being cleared so the
    // fields can still be nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aivAddCondition = null;
    target.aivAddAction = null;
    target.tvTitle = null;
    target.scrollView = null;
    target.mrvListView = null;
    target.mrvSmartScenesDevice = null;
    target.tvDelete = null;
    target.tvIcon = null;
    target.ivScenesName = null;
    target.vAddConditonLine = null;
  }
}
