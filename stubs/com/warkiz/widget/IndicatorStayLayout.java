/*
 * Stand-in for IndicatorSeekBar 2.x's IndicatorStayLayout (com.warkiz.widget), which no registry
 * serves: a vertical LinearLayout around seek bars whose indicators stay shown above their thumbs
 * all the time, not only while dragging.
 */
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class IndicatorStayLayout extends LinearLayout {

    public IndicatorStayLayout(Context context) {
        this(context, null);
    }

    public IndicatorStayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorStayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof IndicatorSeekBar) {
            ((IndicatorSeekBar) child).setIndicatorStay(true);
        }
    }
}
