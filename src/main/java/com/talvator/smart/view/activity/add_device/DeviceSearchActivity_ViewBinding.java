/*
 * Implements the ButterKnife view binding for DeviceSearchActivity: the constructor looks up the
 * five TextViews by id in the given root view and assigns them to the activity's fields, and
 * unbind clears those fields again. Lookups are required, so a missing or wrongly typed view fails
 * when the binding is created rather than later.
 */
package com.talvator.smart.view.activity.add_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class DeviceSearchActivity_ViewBinding implements Unbinder {
    private DeviceSearchActivity target;

    @UiThread
    public DeviceSearchActivity_ViewBinding(DeviceSearchActivity target) {
        // With no root view given, views are searched in the activity window's decor view, so the
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceSearchActivity_ViewBinding(DeviceSearchActivity target, View source) {
        this.target = target;

        target.tvSearchManual = Utils.findRequiredViewAsType(source, R.id.tv_search_manual, "field 'tvSearchManual'", TextView.class);
        target.tvSearchCountdown = Utils.findRequiredViewAsType(source, R.id.tv_search_countdown, "field 'tvSearchCountdown'", TextView.class);
        target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvSearchHint'", TextView.class);
        target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
        target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceSearchActivity target = this.target;
        // Clearing the target first makes a second unbind call throw instead of silently nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSearchManual = null;
        target.tvSearchCountdown = null;
        target.tvSearchHint = null;
        target.tvSearchCancel = null;
        target.tvLoading = null;
    }
}
