/*
 * Looks up two views by id in the activity's window and stores them in its fields. On unbind it
 * nulls those fields and its own reference to the activity.
 */
package com.talvator.smart.view.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.ItemView;

/**
 * Binds AboutActivity's version text and update item; unbind() can be called only once.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searching the decor view requires the activity's content view to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another class.
    // When the first lookup throws, the second never runs.
    target.tvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tvAboutVersion'", TextView.class);
    target.mvAboutUpdate = Utils.findRequiredViewAsType(source, R.id.mv_about_update, "field 'mvAboutUpdate'", ItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // The null target left by an earlier unbind is what turns a second call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAboutVersion = null;
    target.mvAboutUpdate = null;
  }
}
