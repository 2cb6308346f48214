/*
 * Connects the four annotated view fields of ConnectionWIFIActivity to their views by id, and sets
 * them back to null on unbind.
 */
package com.talvator.smart.view.activity.gateway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class ConnectionWIFIActivity_ViewBinding implements Unbinder {
  private ConnectionWIFIActivity target;

  @UiThread
  public ConnectionWIFIActivity_ViewBinding(ConnectionWIFIActivity target) {
    // Without an explicit root view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectionWIFIActivity_ViewBinding(ConnectionWIFIActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class makes the lookup fail,
    // and the error names the field.
    target.etSnid = Utils.findRequiredViewAsType(source, R.id.et_snid, "field 'etSnid'", EditText.class);
    target.etInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'etInputPassword'", EditText.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectionWIFIActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSnid = null;
    target.etInputPassword = null;
    target.btnSure = null;
    target.ll_password = null;
  }
}
