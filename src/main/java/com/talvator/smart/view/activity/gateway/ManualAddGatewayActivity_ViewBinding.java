/*
 * Binds the three views of ManualAddGatewayActivity by id and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view, and findRequiredViewAsType
 * fails when an id is absent or has another view type.
 */
package com.talvator.smart.view.activity.gateway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class ManualAddGatewayActivity_ViewBinding implements Unbinder {
  private ManualAddGatewayActivity target;

  @UiThread
  public ManualAddGatewayActivity_ViewBinding(ManualAddGatewayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualAddGatewayActivity_ViewBinding(ManualAddGatewayActivity target, View source) {
    this.target = target;

    target.etInputAccount = Utils.findRequiredViewAsType(source, R.id.et_input_account, "field 'etInputAccount'", EditText.class);
    target.etInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'etInputPassword'", EditText.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualAddGatewayActivity target = this.target;
    // target is cleared right after this check, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fields afterwards drops the activity's view references once the bindings end.
    this.target = null;

    target.etInputAccount = null;
    target.etInputPassword = null;
    target.btnSure = null;
  }
}
