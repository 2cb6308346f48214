/*
 * Looks up the key grid, add button and prompt in a root view and stores them in
 * CustomStudyActivity's bound fields. unbind() clears those fields and the held activity, and a
 * second call throws IllegalStateException.
 */
package com.talvator.smart.view.activity.device.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.MyGridView;

/**
 * Binds CustomStudyActivity's key grid, add button and prompt; unbind() can be called only once.
 */
public class CustomStudyActivity_ViewBinding implements Unbinder {
  private CustomStudyActivity target;

  @UiThread
  public CustomStudyActivity_ViewBinding(CustomStudyActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomStudyActivity_ViewBinding(CustomStudyActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or has the wrong view type, and the message names the field.
    target.gvStudyKey = Utils.findRequiredViewAsType(source, R.id.gv_study_key, "field 'gvStudyKey'", MyGridView.class);
    target.btnAddStudyKey = Utils.findRequiredViewAsType(source, R.id.btn_add_study_key, "field 'btnAddStudyKey'", Button.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomStudyActivity target = this.target;
    // target is nulled on the first unbind, which makes a repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvStudyKey = null;
    target.btnAddStudyKey = null;
    target.tvPrompt = null;
  }
}
