/*
 * Assigns AlarmRecordFragment's two buttons and its record container from the bound view by id,
 * and nulls them in unbind.
 */
package com.talvator.smart.view.fragment.monitor_security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class AlarmRecordFragment_ViewBinding implements Unbinder {
    private AlarmRecordFragment target;

    @UiThread
    public AlarmRecordFragment_ViewBinding(AlarmRecordFragment target, View source) {
        this.target = target;

        // A missing id or a view of another class throws here, naming the field, so the fragment
        // never continues with a null button.
        target.btnMonitor = Utils.findRequiredViewAsType(source, R.id.btn_monitor, "field 'btnMonitor'", Button.class);
        target.btnSecurity = Utils.findRequiredViewAsType(source, R.id.btn_security, "field 'btnSecurity'", Button.class);
        target.flRecord = Utils.findRequiredViewAsType(source, R.id.fl_record, "field 'flRecord'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlarmRecordFragment target = this.target;
        // A second unbind throws because the first call already cleared target; onDestroyView
        // calls it once per view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnMonitor = null;
        target.btnSecurity = null;
        target.flRecord = null;
    }
}
