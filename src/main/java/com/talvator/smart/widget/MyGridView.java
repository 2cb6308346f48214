/*
 * GridView whose height, when its layout height is wrap_content, is measured from all its rows
 * rather than the parent's limit, so the whole grid shows inside a scrolling parent; any other
 * height spec passes through unchanged.
 */
package com.talvator.smart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int expandSpec;
        // wrap_content: measure with a huge AT_MOST height so all rows are shown
        if(getLayoutParams().height == WindowManager.LayoutParams.WRAP_CONTENT) {
            // Integer.MIN_VALUE is the AT_MOST mode bit, and MAX_VALUE >> 2, 536870911, fits in a
            // MeasureSpec's 30-bit size field.
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  Integer.MIN_VALUE );
        }else{
            expandSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
