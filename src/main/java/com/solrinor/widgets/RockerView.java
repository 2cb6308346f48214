/*
 * Draws a translucent circle with a smaller knob and moves the knob under the finger, held inside
 * the circle's rim. A touch calls onStart. Each down and move event then computes a distance level
 * and a direction from the knob's offset and sends them to whichever listeners are set. onFinish
 * is called when the finger lifts or the gesture is cancelled, and the knob snaps back to center.
 * All geometry is set in onSizeChanged, so sizes stay zero until the first layout.
 */
package com.solrinor.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A joystick: a round area with a knob the finger drags. While dragged it reports the direction
 * of the knob from the center and how far out it is (a level from 0 at the center to
 * DISTANCE_LEVELS - 1 at the edge); it starts and finishes with the touch.
 */
public class RockerView extends View {

    /** 距离分级数 */
    private static final int DISTANCE_LEVELS = 10;

    /**
     * DIRECTION_CENTER is reported only when the knob sits exactly on the center, and it is the
     * starting state of every touch.
     */
    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN, DIRECTION_CENTER
    }

    /**
     * DIRECTION_4_ROTATE_45: four directions, each a 90 degree sector centered on its axis
     * (right is -45..45 degrees).
     */
    public enum DirectionMode {
        DIRECTION_4_ROTATE_45
    }

    /**
     * CALL_BACK_MODE_MOVE reports the direction on every move; CALL_BACK_MODE_STATE_CHANGE only
     * when it changes.
     */
    public enum CallBackMode {
        CALL_BACK_MODE_MOVE, CALL_BACK_MODE_STATE_CHANGE
    }

    /**
     * onStart and onFinish bracket each touch; direction may fire many times in between, depending
     * on the CallBackMode.
     */
    public interface OnShakeListener {
        void onStart();

        void direction(Direction direction);

        void onFinish();
    }

    public interface OnDistanceLevelListener {
        /**
         * level always lies in 0..DISTANCE_LEVELS - 1, which is 0..9.
         */
        void onDistanceLevel(int level);
    }

    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float areaRadius;
    private float knobRadius;
    private float knobX;
    private float knobY;

    private CallBackMode callBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    private OnShakeListener onShakeListener;
    private OnDistanceLevelListener onDistanceLevelListener;
    /**
     * Reset to CENTER on every ACTION_DOWN, so in state-change mode the first off-center position
     * of each touch is always reported.
     */
    private Direction lastDirection = Direction.DIRECTION_CENTER;

    public RockerView(Context context) {
        this(context, null);
    }

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        areaPaint.setColor(Color.argb(0x55, 0xff, 0xff, 0xff));
        knobPaint.setColor(Color.argb(0xcc, 0xff, 0xff, 0xff));
    }

    public void setCallBackMode(CallBackMode mode) {
        callBackMode = mode;
    }

    public void setOnShakeListener(DirectionMode directionMode, OnShakeListener listener) {
        onShakeListener = listener;
    }

    public void setOnDistanceLevelListener(OnDistanceLevelListener listener) {
        onDistanceLevelListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        float radius = Math.min(w, h) / 2f;
        // Example: a 300x200 view gives radius 100, knob radius about 33.3 and area radius about
        // 83.3, so the knob's center travels at most 83.3 pixels from the view's center.
        knobRadius = radius / 3f;
        areaRadius = radius - knobRadius / 2f;
        // Recentering here keeps the knob in place after a resize, because its old coordinates
        // belonged to the old size.
        knobX = centerX;
        knobY = centerY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, areaRadius, areaPaint);
        canvas.drawCircle(knobX, knobY, knobRadius, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDirection = Direction.DIRECTION_CENTER;
                if (onShakeListener != null) {
                    onShakeListener.onStart();
                }
                // A press away from the center moves the knob there at once, so the first
                // direction is reported on the down event, not on the first move.
                moveKnob(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                moveKnob(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The knob returns to the center on release, but no CENTER direction or level 0 is
                // sent; listeners learn of the release only through onFinish.
                knobX = centerX;
                knobY = centerY;
                invalidate();
                if (onShakeListener != null) {
                    onShakeListener.onFinish();
                }
                break;
        }
        // Returning true for every action keeps this view as the receiver of the gesture's later
        // move and up events.
        return true;
    }

    private void moveKnob(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        // Past the rim, the offset is scaled back onto the circle along the same line: with area
        // radius 80, an offset of (120, 160) at distance 200 becomes (48, 64). The distance > 0
        // test guards the division. Before the first layout areaRadius is 0, so any touch
        // collapses to the center.
        if (distance > areaRadius && distance > 0) {
            dx = dx * areaRadius / distance;
            dy = dy * areaRadius / distance;
            distance = areaRadius;
        }
        knobX = centerX + dx;
        knobY = centerY + dy;
        invalidate();

        if (onDistanceLevelListener != null && areaRadius > 0) {
            // The level is the fraction of the radius times 10, truncated: 0.55 of the way out
            // gives 5, and the rim gives 10, which the min below caps at 9.
            int level = (int) (distance / areaRadius * DISTANCE_LEVELS);
            onDistanceLevelListener.onDistanceLevel(Math.min(level, DISTANCE_LEVELS - 1));
        }
        if (onShakeListener != null) {
            Direction direction = directionOf(dx, dy, distance);
            // In move mode every event is reported even when nothing changed; in state-change mode
            // only a new direction is, and lastDirection is updated only when a report goes out.
            if (callBackMode == CallBackMode.CALL_BACK_MODE_MOVE || direction != lastDirection) {
                lastDirection = direction;
                onShakeListener.direction(direction);
            }
        }
    }

    private static Direction directionOf(float dx, float dy, float distance) {
        if (distance == 0) {
            return Direction.DIRECTION_CENTER;
        }
        // Screen y grows downwards, so the angle is taken with -dy.
        double angle = Math.toDegrees(Math.atan2(-dy, dx));
        // The boundaries are half-open, so exactly 45 degrees counts as RIGHT and exactly 135 as
        // UP. atan2 gives -180..180, so anything above 135, or at or below -135, falls through to
        // LEFT.
        if (angle > -45 && angle <= 45) {
            return Direction.DIRECTION_RIGHT;
        } else if (angle > 45 && angle <= 135) {
            return Direction.DIRECTION_UP;
        } else if (angle > -135 && angle <= -45) {
            return Direction.DIRECTION_DOWN;
        }
        return Direction.DIRECTION_LEFT;
    }
}
