/*
 * Binds the seven views of the colour-temperature lamp screen into ColorTemperatureLampActivity2's
 * fields and nulls them on unbind. These are the status and online indicators, the two sliders,
 * the switch button and the colour row that initBase shows or hides. The constructor does all
 * lookups at once, and unbind is allowed once, with the cleared target marking it done.
 */
package com.talvator.smart2.view.activity.device.light;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class ColorTemperatureLampActivity2_ViewBinding implements Unbinder {
    private ColorTemperatureLampActivity2 target;

    /**
     * Searches from the window's decor view, so setContentView must already have run.
     */
    @UiThread
    public ColorTemperatureLampActivity2_ViewBinding(ColorTemperatureLampActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ColorTemperatureLampActivity2_ViewBinding(ColorTemperatureLampActivity2 target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the widget class differs, naming the field in
        // the message.
        target.ivSwitchStatus = Utils.findRequiredViewAsType(source, R.id.iv_switch_status, "field 'ivSwitchStatus'", ImageView.class);
        target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
        target.tvLineStatus = Utils.findRequiredViewAsType(source, R.id.tv_line_status, "field 'tvLineStatus'", TextView.class);
        target.seekbarCold = Utils.findRequiredViewAsType(source, R.id.seekbar_cold, "field 'seekbarCold'", SeekBar.class);
        target.seekbarBright = Utils.findRequiredViewAsType(source, R.id.seekbar_bright, "field 'seekbarBright'", SeekBar.class);
        target.ibSwitch = Utils.findRequiredViewAsType(source, R.id.ib_switch, "field 'ibSwitch'", ImageButton.class);
        target.llColdWarm = Utils.findRequiredViewAsType(source, R.id.ll_cold_warm, "field 'llColdWarm'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ColorTemperatureLampActivity2 target = this.target;
        // A repeated unbind throws here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's listeners and callbacks must not touch these fields,
        // because they hold null.
        target.ivSwitchStatus = null;
        target.ivPoint = null;
        target.tvLineStatus = null;
        target.seekbarCold = null;
        target.seekbarBright = null;
        target.ibSwitch = null;
        target.llColdWarm = null;
    }
}
