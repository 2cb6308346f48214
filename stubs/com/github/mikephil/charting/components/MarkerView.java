/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a view made
 * from a layout that the chart draws beside the touched point. Subclasses fill it in refreshContent
 * and place it with getOffset.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    private final MPPointF mOffset = new MPPointF();
    private LineChart mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    private void measureAndLayout() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setChartView(LineChart chart) {
        // Held as a strong reference here, whereas the library keeps a weak one and accepts any
        // chart.
        mChart = chart;
    }

    /** Where the marker's top left corner goes, relative to the touched point. */
    public MPPointF getOffset() {
        return mOffset;
    }

    /** Called before each drawing with the touched entry; measures the filled-in view again. */
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }
}
