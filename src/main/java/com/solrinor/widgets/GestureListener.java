package com.solrinor.widgets;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns a fling into left(), right(), up() or down(), by its main direction.
 * It leaves every event to the view as well, so the view keeps its own touch handling.
 */
public abstract class GestureListener implements View.OnTouchListener {

    /** 判定为滑动的最小距离（像素） */
    private static final int MIN_DISTANCE = 50;

    private final GestureDetector gestureDetector;

    public GestureListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down is needed for GestureDetector to go on and report the fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null when this detector never saw the down event.
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // The larger axis decides the direction, and a tie counts as horizontal. A move of
                // 50 px or less on that axis reports nothing.
                if (Math.abs(dx) >= Math.abs(dy)) {
                    if (dx > MIN_DISTANCE) {
                        return right();
                    } else if (dx < -MIN_DISTANCE) {
                        return left();
                    }
                } else {
                    if (dy > MIN_DISTANCE) {
                        return down();
                    } else if (dy < -MIN_DISTANCE) {
                        return up();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // If neither this listener nor the view takes the down event, the rest of that gesture is
        // not delivered, and no fling is seen.
        return false;
    }

    /** 向左滑动 */
    public abstract boolean left();

    /** 向右滑动 */
    public abstract boolean right();

    /** 向上滑动 */
    public abstract boolean up();

    /** 向下滑动 */
    public abstract boolean down();
}
