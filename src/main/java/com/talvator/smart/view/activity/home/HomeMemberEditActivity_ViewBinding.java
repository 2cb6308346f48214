/*
 * Assigns the six @BindView fields of HomeMemberEditActivity from views looked up by id under a
 * root view, and nulls them again on unbind. The one-argument constructor uses the activity
 * window's decor view as that root. A binding can be unbound only once.
 */
package com.talvator.smart.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.ItemInputView;
import com.kyleduo.switchbutton.SwitchButton;

public class HomeMemberEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private HomeMemberEditActivity target;

  @UiThread
  public HomeMemberEditActivity_ViewBinding(HomeMemberEditActivity target) {
    // Searches the whole window hierarchy through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMemberEditActivity_ViewBinding(HomeMemberEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class.
    // The quoted field name is used in that error message.
    target.iivName = Utils.findRequiredViewAsType(source, R.id.iiv_name, "field 'iivName'", ItemInputView.class);
    target.iivAccount = Utils.findRequiredViewAsType(source, R.id.iiv_account, "field 'iivAccount'", ItemInputView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.sbtnPermission = Utils.findRequiredViewAsType(source, R.id.sbtn_permission, "field 'sbtnPermission'", SwitchButton.class);
    target.llPermission = Utils.findRequiredViewAsType(source, R.id.ll_permission, "field 'llPermission'", LinearLayout.class);
    target.sbtnCameraPermission = Utils.findRequiredViewAsType(source, R.id.sbtn_camera_permission, "field 'sbtnCameraPermission'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMemberEditActivity target = this.target;
    // A second unbind call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity stops holding these view references once unbound.
    target.iivName = null;
    target.iivAccount = null;
    target.tvDelete = null;
    target.sbtnPermission = null;
    target.llPermission = null;
    target.sbtnCameraPermission = null;
  }
}
