/*
 * Wires PerformScenesActivity2's RecyclerView field to the rv_scenes view and clears it again. The
 * one-argument constructor searches the window's decor view. unbind may be called only once per
 * binding.
 */
package com.talvator.smart2.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class PerformScenesActivity2_ViewBinding implements Unbinder {
    private PerformScenesActivity2 target;

    @UiThread
    public PerformScenesActivity2_ViewBinding(PerformScenesActivity2 target) {
        // Uses the activity's whole window as the search root, so rv_scenes may sit anywhere in
        // the inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerformScenesActivity2_ViewBinding(PerformScenesActivity2 target, View source) {
        this.target = target;

        // Fails at bind time if the layout lacks rv_scenes or it is not a RecyclerView.
        target.rvScenes = Utils.findRequiredViewAsType(source, R.id.rv_scenes, "field 'rvScenes'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PerformScenesActivity2 target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvScenes = null;
    }
}
