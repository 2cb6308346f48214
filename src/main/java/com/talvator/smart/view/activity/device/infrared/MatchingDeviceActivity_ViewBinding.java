/*
 * Connects six views of the matching screen (three TextViews, two LinearLayout groups and one
 * rematch Button) to the fields of MatchingDeviceActivity, and later clears them. The constructor
 * finds each view by resource id under a root view, and unbind drops every reference once.
 */
package com.talvator.smart.view.activity.device.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class MatchingDeviceActivity_ViewBinding implements Unbinder {
  private MatchingDeviceActivity target;

  @UiThread
  public MatchingDeviceActivity_ViewBinding(MatchingDeviceActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set, or
    // every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchingDeviceActivity_ViewBinding(MatchingDeviceActivity target, View source) {
    this.target = target;

    // Each lookup throws an error that names the quoted field if the id is absent under source or
    // the view has another type, so a layout mismatch shows up here and not as a later null.
    target.tvAnimation = Utils.findRequiredViewAsType(source, R.id.tv_animation, "field 'tvAnimation'", TextView.class);
    target.tvDeviceHint = Utils.findRequiredViewAsType(source, R.id.tv_device_hint, "field 'tvDeviceHint'", TextView.class);
    target.tvDeviceMatching = Utils.findRequiredViewAsType(source, R.id.tv_device_matching, "field 'tvDeviceMatching'", TextView.class);
    target.llMatchFailed = Utils.findRequiredViewAsType(source, R.id.ll_match_failed, "field 'llMatchFailed'", LinearLayout.class);
    target.llMatching = Utils.findRequiredViewAsType(source, R.id.ll_matching, "field 'llMatching'", LinearLayout.class);
    target.btnRematch = Utils.findRequiredViewAsType(source, R.id.btn_rematch, "field 'btnRematch'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchingDeviceActivity target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnimation = null;
    target.tvDeviceHint = null;
    target.tvDeviceMatching = null;
    target.llMatchFailed = null;
    target.llMatching = null;
    target.btnRematch = null;
  }
}
