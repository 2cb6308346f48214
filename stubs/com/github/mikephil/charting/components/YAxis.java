/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a y axis
 * and whether its labels are outside or inside the drawing area.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    /**
     * Keeps no left or right side, unlike the library, which defaults to left.
     */
    public YAxis() {
        mYOffset = 0f;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }
}
