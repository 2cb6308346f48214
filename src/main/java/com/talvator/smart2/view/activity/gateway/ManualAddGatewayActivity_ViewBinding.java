/*
 * Binds the account field, password field and confirm button of a ManualAddGatewayActivity by
 * resource id, then clears them on unbind. findRequiredViewAsType throws if an id is absent or its
 * view is not the expected EditText or Button, and a second unbind throws IllegalStateException.
 */
package com.talvator.smart2.view.activity.gateway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class ManualAddGatewayActivity_ViewBinding implements Unbinder {
  private ManualAddGatewayActivity target;

  @UiThread
  public ManualAddGatewayActivity_ViewBinding(ManualAddGatewayActivity target) {
    // Searches from the decor view, which needs the activity's layout to be set already.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call fails the null check above.
    this.target = null;

    target.etInputAccount = null;
    target.etInputPassword = null;
    target.btnSure = null;
  }
}
