/*
 * Lets callers register a listener whose callbacks are typed to this subclass. Internally it
 * installs an adapter on SeekArc that forwards each of the three callbacks with the same progress
 * and flag, passing this view in place of the SeekArc argument.
 */
package com.talvator.smart.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round seek bar of the thermostat screen: a SeekArc whose listener is handed this view.
 */
public class SeekArcThermostat extends SeekArc {

    /**
     * The same three callbacks as SeekArc's listener, with the view typed as SeekArcThermostat.
     */
    public interface OnSeekArcChangeListener {

        void onProgressChanged(SeekArcThermostat seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArcThermostat seekArc);

        void onStopTrackingTouch(SeekArcThermostat seekArc);
    }

    public SeekArcThermostat(Context context) {
        super(context);
    }

    public SeekArcThermostat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekArcThermostat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSeekArcChangeListener(final OnSeekArcChangeListener listener) {
        // This resolves to the inherited SeekArc setter because the anonymous class implements
        // SeekArc.OnSeekArcChangeListener. SeekArc stores only the adapter, so a later call to
        // either setter replaces it.
        setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                listener.onProgressChanged(SeekArcThermostat.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
                listener.onStartTrackingTouch(SeekArcThermostat.this);
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
                listener.onStopTrackingTouch(SeekArcThermostat.this);
            }
        });
    }
}
