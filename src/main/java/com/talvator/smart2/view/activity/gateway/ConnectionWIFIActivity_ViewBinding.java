/*
 * Finds the activity's two text fields, its button and its password row by id under a root view
 * and stores them in its fields; unbind sets them back to null and detaches the activity, and a
 * second unbind throws IllegalStateException.
 */
package com.talvator.smart2.view.activity.gateway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class ConnectionWIFIActivity_ViewBinding implements Unbinder {
    private ConnectionWIFIActivity target;

    @UiThread
    public ConnectionWIFIActivity_ViewBinding(ConnectionWIFIActivity target) {
        // Without an explicit root the decor view is searched, so the layout must already be
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConnectionWIFIActivity_ViewBinding(ConnectionWIFIActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes the lookup throw, naming the field.
        target.etSnid = Utils.findRequiredViewAsType(source, R.id.et_snid, "field 'etSnid'", EditText.class);
        target.etInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'etInputPassword'", EditText.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
        target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConnectionWIFIActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any repeated unbind fail at the check above.
        this.target = null;

        target.etSnid = null;
        target.etInputPassword = null;
        target.btnSure = null;
        target.ll_password = null;
    }
}
