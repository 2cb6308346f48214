/*
 * SwipeMenuRecyclerView that ignores the parent's height limit and measures against an almost
 * unbounded height, so its height grows to fit its content.
 */
package com.talvator.smart.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyRecyclerView extends SwipeMenuRecyclerView {


    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // always measure with a huge AT_MOST height so all items are laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged; MAX_VALUE >> 2 stays within a MeasureSpec's
        // 30-bit size field.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
