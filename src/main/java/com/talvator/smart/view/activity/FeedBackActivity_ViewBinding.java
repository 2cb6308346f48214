/*
 * Looks up the feedback title field, body field and length label of a FeedBackActivity by resource
 * id and stores them in its fields, then nulls them on unbind. A missing id or a view of another
 * class makes binding throw, and a second unbind throws IllegalStateException.
 */
package com.talvator.smart.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window decor view as root, so the content layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.etFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.et_feedback_title, "field 'etFeedbackTitle'", EditText.class);
    target.edFeedbackText = Utils.findRequiredViewAsType(source, R.id.ed_feedback_text, "field 'edFeedbackText'", EditText.class);
    target.tvFeedbackTextLenght = Utils.findRequiredViewAsType(source, R.id.tv_feedback_text_lenght, "field 'tvFeedbackTextLenght'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedbackTitle = null;
    target.edFeedbackText = null;
    target.tvFeedbackTextLenght = null;
  }
}
