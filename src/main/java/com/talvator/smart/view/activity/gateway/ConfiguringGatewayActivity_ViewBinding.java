/*
 * ButterKnife view binding for ConfiguringGatewayActivity. The constructors find the configure and
 * skip buttons, the animation image and the two instruction text views by id and store them in the
 * activity's package-visible fields. unbind() nulls all five fields and drops the target. The
 * activity's initView, initListener and initData use these fields, so they must run after binding
 * and before unbind.
 */
package com.talvator.smart.view.activity.gateway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class ConfiguringGatewayActivity_ViewBinding implements Unbinder {
    private ConfiguringGatewayActivity target;

    @UiThread
    public ConfiguringGatewayActivity_ViewBinding(ConfiguringGatewayActivity target) {
        // Defaults the lookup root to the window's decor view, which requires the activity's
        // layout to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfiguringGatewayActivity_ViewBinding(ConfiguringGatewayActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the layout or has a different view type. The
        // quoted field name is used in that error.
        target.btnConfig = Utils.findRequiredViewAsType(source, R.id.btn_config, "field 'btnConfig'", Button.class);
        target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btnSkip'", Button.class);
        target.ivDdGateway = Utils.findRequiredViewAsType(source, R.id.iv_dd_gateway, "field 'ivDdGateway'", ImageView.class);
        target.tvConfiguring1 = Utils.findRequiredViewAsType(source, R.id.tv_configuring_1, "field 'tvConfiguring1'", TextView.class);
        target.tvConfiguring2 = Utils.findRequiredViewAsType(source, R.id.tv_configuring_2, "field 'tvConfiguring2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfiguringGatewayActivity target = this.target;
        // A repeated unbind() throws here because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's listeners and event handlers would see null views.
        target.btnConfig = null;
        target.btnSkip = null;
        target.ivDdGateway = null;
        target.tvConfiguring1 = null;
        target.tvConfiguring2 = null;
    }
}
