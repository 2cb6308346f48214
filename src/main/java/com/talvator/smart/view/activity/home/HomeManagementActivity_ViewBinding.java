/*
 * Looks up the home-management screen's list view by id and stores it in the activity's field,
 * then nulls that field on unbind. The activity is held only between binding and unbinding.
 */
package com.talvator.smart.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class HomeManagementActivity_ViewBinding implements Unbinder {
  private HomeManagementActivity target;

  @UiThread
  public HomeManagementActivity_ViewBinding(HomeManagementActivity target) {
    // This form searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeManagementActivity_ViewBinding(HomeManagementActivity target, View source) {
    this.target = target;

    // A missing rv_content or a view of another type fails here, naming the field, not later at
    // first use.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeManagementActivity target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what lets the guard above catch a repeated call.
    this.target = null;

    target.rvContent = null;
  }
}
