/*
 * ButterKnife view binding for CustomStudyActivity2. It looks up the grid, the add button and the
 * prompt text in the given root view, which defaults to the window's decor view, and assigns them
 * to the activity's fields. unbind clears those fields and may run only once.
 */
package com.talvator.smart2.view.activity.device.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.MyGridView;
import com.kdlc.lczx.R;

public class CustomStudyActivity2_ViewBinding implements Unbinder {
  private CustomStudyActivity2 target;

  @UiThread
  public CustomStudyActivity2_ViewBinding(CustomStudyActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomStudyActivity2_ViewBinding(CustomStudyActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or has the wrong type, naming the field.
    target.gvStudyKey = Utils.findRequiredViewAsType(source, R.id.gv_study_key, "field 'gvStudyKey'", MyGridView.class);
    target.btnAddStudyKey = Utils.findRequiredViewAsType(source, R.id.btn_add_study_key, "field 'btnAddStudyKey'", Button.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomStudyActivity2 target = this.target;
    // A second unbind throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvStudyKey = null;
    target.btnAddStudyKey = null;
    target.tvPrompt = null;
  }
}
