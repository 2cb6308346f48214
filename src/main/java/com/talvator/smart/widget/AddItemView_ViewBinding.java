/*
 * Binds AddItemView.rlCombination to the view with id rl_combination, searching a source view that
 * defaults to the target itself, and clears that field on unbind.
 */
package com.talvator.smart.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class AddItemView_ViewBinding implements Unbinder {
    private AddItemView target;

    @UiThread
    public AddItemView_ViewBinding(AddItemView target) {
        this(target, target);
    }

    @UiThread
    public AddItemView_ViewBinding(AddItemView target, View source) {
        this.target = target;

        target.rlCombination = Utils.findRequiredViewAsType(source, R.id.rl_combination, "field 'rlCombination'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddItemView target = this.target;
        // Because target is nulled below, a second unbind call always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlCombination = null;
    }
}
