/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: what both
 * axes have: axis line, grid lines, how many labels, a fixed minimum and the label formatter. The
 * label values are worked out as the library does (a round step near range / label count), so a
 * formatter sees the same values it would see with the library.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Locale;

public abstract class AxisBase extends ComponentBase {

    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private int mGridColor = Color.GRAY;
    private int mAxisLineColor = Color.GRAY;
    private int mLabelCount = 6;
    private boolean mCustomAxisMin = false;
    private float mAxisMinimum;
    private IAxisValueFormatter mValueFormatter;

    /** The label values of the last computeAxis. */
    public float[] mEntries = new float[0];
    private int mDecimals;

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /** Between 2 and 25 labels, as in the library. */
    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The label of a value: from the formatter, else the value with as many decimals as the step needs. */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) return mValueFormatter.getFormattedValue(value, this);
        return String.format(Locale.US, "%." + mDecimals + "f", value);
    }

    /** Works out the label values between min and max. */
    public void computeAxis(float min, float max) {
        double range = Math.abs(max - min);
        if (mLabelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mEntries = new float[0];
            return;
        }
        // Unlike the library, no granularity is applied here, so the step can be smaller than a
        // set minimum step.
        double interval = roundToNextSignificant(range / mLabelCount);
        double magnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        int sigDigit = (int) (interval / magnitude);
        if (sigDigit > 5) {
            interval = Math.floor(10 * magnitude);
        }
        double first = interval == 0 ? 0 : Math.ceil(min / interval) * interval;
        double last = interval == 0 ? 0 : Math.floor(max / interval) * interval;
        int count = 0;
        if (interval != 0) {
            for (double f = first; f <= last + interval * 1e-6; f += interval) count++;
        }
        mEntries = new float[count];
        double f = first;
        for (int i = 0; i < count; i++, f += interval) {
            mEntries[i] = (float) (f == 0 ? 0 : f);
        }
        mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    private static double roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0) return 0;
        double d = Math.ceil(Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        double magnitude = Math.pow(10, pw);
        long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }
}
