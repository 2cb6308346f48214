/*
 * Chart marker popup for MPAndroidChart: built with a data type code and a layout holding
 * tv_content_marker_view, it writes the highlighted entry's y value plus that type's unit each
 * time the chart refreshes the marker, and places the popup centred above the touched point.
 */
package com.talvator.smart.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.utils.DensityUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Unit shown by type: 0=\u2103   1,6=%   2,3,4=\u03bcg/m\u00b3   5=lux   7,8=mg/m\u00b3
 */
@SuppressLint("ViewConstructor")
public class MyLineChartMarkerView extends MarkerView {
    private TextView tvContent;
    private int type;

    public MyLineChartMarkerView(Context context, int type, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tv_content_marker_view);
        this.type = type;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Log.e(TAG, "refreshContent: e" + e);
        Log.e(TAG, "refreshContent: highlight" + highlight);
        // The float is turned into text by string concatenation, so 23.5 shows as 23.5 and 40 as
        // 40.0 before the unit. Types 1 and 6 share the percent unit, and any code outside 0 to 8
        // shows the bare number.
        switch (type) {
            case 0:
                tvContent.setText(e.getY() + "\u2103");
                break;
            case 1:
                tvContent.setText(e.getY() + "%");
                break;
            case 2:
            case 3:
            case 4:
                tvContent.setText(e.getY() + "\u03bcg/m\u00b3");
                break;
            case 5:
                tvContent.setText(e.getY() + "lux");
                break;
            case 6:
                tvContent.setText(e.getY() + "%");
                break;
            case 7:
            case 8:
                tvContent.setText(e.getY() + "mg/m\u00b3");
                break;
            default:
                tvContent.setText(e.getY() + "");
                break;

        }

        // Must stay after setText: the base implementation measures and lays out the marker, so
        // getOffset then sees the size that fits the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // x is minus half the width, using integer division, so 101px gives -50. y lifts the
        // marker by its full height less 6dp: a height of 80 with dp2px(6) returning 12 gives
        // (-50, -68).
        return new MPPointF(-(getWidth() / 2), -getHeight() + DensityUtils.dp2px(6));
    }

    private static final String TAG = "MyLineChartMarkerView";

}
