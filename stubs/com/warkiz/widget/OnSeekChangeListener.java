/*
 * Stand-in for IndicatorSeekBar 2.x (com.warkiz.widget), which no registry serves: told while the
 * value changes and when the user starts and stops dragging the thumb.
 */
package com.warkiz.widget;

public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
