/*
 * Wires the arming and disarming MyItemView fields of PerformSecurityActivity2 to their views and
 * clears them again. The one-argument constructor searches the window's decor view, and the other
 * takes any root view. Both fields must exist in the layout. unbind nulls them and the target, and
 * may be called only once.
 */
package com.talvator.smart2.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.MyItemView;
import com.kdlc.lczx.R;

public class PerformSecurityActivity2_ViewBinding implements Unbinder {
    private PerformSecurityActivity2 target;

    @UiThread
    public PerformSecurityActivity2_ViewBinding(PerformSecurityActivity2 target) {
        // Uses the decor view as root, which is valid only after the activity's content has been
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerformSecurityActivity2_ViewBinding(PerformSecurityActivity2 target, View source) {
        this.target = target;

        // Each lookup fails immediately if the id is absent or the view is not a MyItemView.
        target.mivArming = Utils.findRequiredViewAsType(source, R.id.miv_arming, "field 'mivArming'", MyItemView.class);
        target.mivDisarm = Utils.findRequiredViewAsType(source, R.id.miv_disarm, "field 'mivDisarm'", MyItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PerformSecurityActivity2 target = this.target;
        // Guards against a second unbind, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Both fields are released, so the click listeners set in initListener can no longer be
        // reached through the activity.
        target.mivArming = null;
        target.mivDisarm = null;
    }
}
