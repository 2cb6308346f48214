/*
 * ButterKnife view binding for AddGatewayActivity. The constructors look up the add image and the
 * no-gateway layout by id and assign them to the activity's package-visible fields. unbind() nulls
 * those fields and drops the target, so calling it a second time throws.
 */
package com.talvator.smart.view.activity.gateway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class AddGatewayActivity_ViewBinding implements Unbinder {
    private AddGatewayActivity target;

    @UiThread
    public AddGatewayActivity_ViewBinding(AddGatewayActivity target) {
        // With no view given, lookups run against the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddGatewayActivity_ViewBinding(AddGatewayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted field name appears in that error.
        target.ivAddGateway = Utils.findRequiredViewAsType(source, R.id.iv_add_gateway, "field 'ivAddGateway'", ImageView.class);
        target.rlGatewayNoExits = Utils.findRequiredViewAsType(source, R.id.rl_gateway_no_exits, "field 'rlGatewayNoExits'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddGatewayActivity target = this.target;
        // Clearing target first makes a second unbind() fail here rather than null the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAddGateway = null;
        target.rlGatewayNoExits = null;
    }
}
