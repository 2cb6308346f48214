/*
 * ScrollView that, while type is 0, takes over a gesture from its children only for moves more
 * vertical than horizontal, leaving horizontal drags to the child views. After setType,
 * interception uses ScrollView's own rules. The last touch position is kept between events to
 * measure each move.
 */
package com.talvator.smart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private int downX;
    private int downY;
    private int mTouchSlop;

    /**
     * 上一次拦截时的x与y坐标
     */
    private float mLastXIntercept = 0;
    private float mLastYIntercept = 0;

    int type = 0;

    public MyScrollView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Every call leaves type at 1, switching onInterceptTouchEvent to the default ScrollView path.
     */
    public void setType(int type){
        this.type = 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if(type==0){
            Log.e("onInterceptTouchEvent","onInterceptTouchEvent: "+ev.getAction());
            boolean intercept = false;
            float x = ev.getX();
            float y = ev.getY();
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Lets ScrollView record the gesture start it needs if a later move is
                    // intercepted; returning false still delivers the down to the child.
                    super.onInterceptTouchEvent(ev);
                    intercept = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Deltas run from the previous event, not from the down point: a previous
                    // (100, 200) and a current (103, 215) give 3 against 15, so the move is
                    // intercepted, while equal deltas are not.
                    float deltaX = x - mLastXIntercept;
                    float deltaY = y - mLastYIntercept;

                    // intercept only mostly vertical moves
                    if (Math.abs(deltaX) < Math.abs(deltaY)) {
                        intercept = true;
                    }else {
                        intercept = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    intercept = false;
                    break;
                default:
                    break;
            }

            // Updated on every event, including down, so the first move is measured from the down
            // position.
            mLastXIntercept = x;
            mLastYIntercept = y;

            return intercept;
        }else{
            return super.onInterceptTouchEvent(ev);
        }

    }
}
