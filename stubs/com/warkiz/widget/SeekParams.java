/*
 * Stand-in for IndicatorSeekBar 2.x (com.warkiz.widget), which no registry serves: what the seek
 * bar tells its listener while the value changes.
 */
package com.warkiz.widget;

public class SeekParams {

    public final IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
