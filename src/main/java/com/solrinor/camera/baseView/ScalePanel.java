package com.solrinor.camera.baseView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * The playback time ruler of the first playback screen: the same ruler as ScalePanelNew, plus the
 * listener both rulers report to.
 */
public class ScalePanel extends ScalePanelNew {

    /**
     * Told while the ruler moves (value and the time under the center line) and once it stops.
     */
    public interface OnValueChangeListener {

        void onValueChange(float value, Calendar calendar);

        void onValueChangeEnd(Calendar calendar);
    }

    /**
     * Adds no behaviour; layout attributes pass straight to ScalePanelNew.
     */
    public ScalePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
