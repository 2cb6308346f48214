/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: what every
 * part of a chart (axis, legend, description) has: shown or not, text colour and size, offsets.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    /** In dp, as in the library. */
    protected float mTextSize = 10f;
    /** In dp. */
    protected float mXOffset = 5f;
    /** In dp. */
    protected float mYOffset = 5f;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    /**
     * Gives dp here, while the library converts to pixels when set, so its getter gives pixels.
     */
    public float getTextSize() {
        return mTextSize;
    }

    /** The size in dp, kept between 6 and 24 as in the library. */
    public void setTextSize(float size) {
        mTextSize = Math.max(6f, Math.min(24f, size));
    }

    public float getXOffset() {
        return mXOffset;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }
}
