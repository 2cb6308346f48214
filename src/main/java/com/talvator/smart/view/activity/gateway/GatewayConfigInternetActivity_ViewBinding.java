/*
 * Looks up each view the activity needs by id under a root view and stores it in the matching
 * activity field; unbind sets those fields back to null and detaches the activity, so calling
 * unbind a second time throws IllegalStateException.
 */
package com.talvator.smart.view.activity.gateway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.contact.RippleLayout;
import com.talvator.smart.R;

public class GatewayConfigInternetActivity_ViewBinding implements Unbinder {
    private GatewayConfigInternetActivity target;

    @UiThread
    public GatewayConfigInternetActivity_ViewBinding(GatewayConfigInternetActivity target) {
        // With no root given, views are found from the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GatewayConfigInternetActivity_ViewBinding(GatewayConfigInternetActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent from the layout
        // or its view is not of the expected type.
        target.rippleAcousticWave = Utils.findRequiredViewAsType(source, R.id.ripple_acoustic_wave, "field 'rippleAcousticWave'", RippleLayout.class);
        target.gatewaySuccess = Utils.findRequiredViewAsType(source, R.id.gateway_success, "field 'gatewaySuccess'", LinearLayout.class);
        target.gatewayFailure = Utils.findRequiredViewAsType(source, R.id.gateway_failure, "field 'gatewayFailure'", LinearLayout.class);
        target.gatewayConfigging = Utils.findRequiredViewAsType(source, R.id.gateway_configging, "field 'gatewayConfigging'", LinearLayout.class);
        target.btnReconfigure = Utils.findRequiredViewAsType(source, R.id.btn_reconfigure, "field 'btnReconfigure'", Button.class);
        target.ivGatewayConfig = Utils.findRequiredViewAsType(source, R.id.iv_gateway_config, "field 'ivGatewayConfig'", ImageView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_Cancel, "field 'btnCancel'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GatewayConfigInternetActivity target = this.target;
        // A null target means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes any later unbind fail at the check above.
        this.target = null;

        target.rippleAcousticWave = null;
        target.gatewaySuccess = null;
        target.gatewayFailure = null;
        target.gatewayConfigging = null;
        target.btnReconfigure = null;
        target.ivGatewayConfig = null;
        target.btnCancel = null;
    }
}
