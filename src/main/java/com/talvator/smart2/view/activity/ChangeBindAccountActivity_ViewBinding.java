/*
 * Generated ButterKnife binder for the change-account screen: the constructor puts four views
 * (account field, code field, code button and submit button) into the activity's fields, and
 * unbind sets them back to null. It must be built before those fields are used.
 */
package com.talvator.smart2.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class ChangeBindAccountActivity_ViewBinding implements Unbinder {
  private ChangeBindAccountActivity target;

  @UiThread
  public ChangeBindAccountActivity_ViewBinding(ChangeBindAccountActivity target) {
    // Falls back to the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeBindAccountActivity_ViewBinding(ChangeBindAccountActivity target, View source) {
    this.target = target;

    // Throws if a view id is absent or the view has a different class, naming the field in the
    // error.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCode'", Button.class);
    target.btnSumbit = Utils.findRequiredViewAsType(source, R.id.btn_sumbit, "field 'btnSumbit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeBindAccountActivity target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etCode = null;
    target.btnCode = null;
    target.btnSumbit = null;
  }
}
