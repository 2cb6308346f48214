/*
 * Sets SecurityAndMonitorFragment2's TabLayout, add ImageView, fragment container and status-bar
 * spacer v from their layout ids when ButterKnife.bind creates it. Each lookup is required, so a
 * missing view fails with a message naming the field. unbind sets all four fields and the target
 * to null and rejects a second call.
 */
package com.talvator.smart2.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class SecurityAndMonitorFragment2_ViewBinding implements Unbinder {
  private SecurityAndMonitorFragment2 target;

  @UiThread
  public SecurityAndMonitorFragment2_ViewBinding(SecurityAndMonitorFragment2 target, View source) {
    this.target = target;

    target.tlMonitor = Utils.findRequiredViewAsType(source, R.id.tl_monitor, "field 'tlMonitor'", TabLayout.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_left_image, "field 'ivAdd'", ImageView.class);
    target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'fragmentContent'", FrameLayout.class);
    // v is looked up as a plain View, so no type check is made for it.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityAndMonitorFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMonitor = null;
    target.ivAdd = null;
    target.fragmentContent = null;
    target.v = null;
  }
}
