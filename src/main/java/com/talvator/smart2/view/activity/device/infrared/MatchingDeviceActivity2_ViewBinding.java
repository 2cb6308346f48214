/*
 * Connects MatchingDeviceActivity2 to the views in its layout and later disconnects them. A
 * constructor looks up six views by resource ID under a source view and writes each one into the
 * matching field of the activity. unbind() sets those fields back to null and allows this to
 * happen only once.
 */
package com.talvator.smart2.view.activity.device.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class MatchingDeviceActivity2_ViewBinding implements Unbinder {
  private MatchingDeviceActivity2 target;

  @UiThread
  public MatchingDeviceActivity2_ViewBinding(MatchingDeviceActivity2 target) {
    // Uses the window's decor view as the root, so the whole activity window is searched. The
    // layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchingDeviceActivity2_ViewBinding(MatchingDeviceActivity2 target, View source) {
    this.target = target;

    // The quoted field description names the field in the error that findRequiredViewAsType raises
    // when the ID is missing or the view has a different type.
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
    MatchingDeviceActivity2 target = this.target;
    // A second unbind() finds target already null and throws, so the release happens at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder no longer holds the
    // activity.
    this.target = null;

    target.tvAnimation = null;
    target.tvDeviceHint = null;
    target.tvDeviceMatching = null;
    target.llMatchFailed = null;
    target.llMatching = null;
    target.btnRematch = null;
  }
}
