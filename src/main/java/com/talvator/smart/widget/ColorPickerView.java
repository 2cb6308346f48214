/*
 * Draws a hue and saturation disc from two layered gradients, which are rebuilt whenever the size
 * changes. Each touch position is mapped back to a colour with the same geometry. A gesture must
 * start inside the disc. Moves report the colour under the finger, and lifting the finger reports
 * the final one. The marker circle follows the last picked point, and brightness is always full.
 */
package com.talvator.smart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour wheel: the angle around the centre picks the hue, the distance from the centre the
 * saturation (white in the middle, full colour at the rim). When a touch on the wheel ends, the
 * chosen colour is reported as red, green and blue (0 to 255).
 */
public class ColorPickerView extends View {

    private final Paint mWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCenterX;
    private float mCenterY;
    private float mRadius;
    /**
     * A negative value means nothing has been picked yet, and onDraw draws the marker only while
     * mMarkerX is zero or more.
     */
    private float mMarkerX = -1;
    private float mMarkerY = -1;
    /**
     * This is the last picked colour. It starts as white, the colour at the centre of the disc.
     */
    private int mColor = Color.WHITE;

    private OnColorChangedListener mOnColorChangedListener;

    public interface OnColorChangedListener {
        void onColorChanged(int red, int green, int blue);

        /** The colour under the finger while it moves. */
        void onMoveColor(int red, int green, int blue);
    }

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMarkerPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp, and onDraw uses five times this (10 dp) as the marker radius.
        mMarkerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        mMarkerPaint.setColor(Color.WHITE);
        // ComposeShader needs software drawing on older platforms.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setOnColorChangedListenner(OnColorChangedListener listener) {
        mOnColorChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCenterX = w / 2f;
        mCenterY = h / 2f;
        // Only the left padding is subtracted. For example, a 300 by 200 px view with 10 px
        // padding gets a radius of 90 px. If the padding uses up the whole half-size, the padding
        // is ignored.
        mRadius = Math.min(w, h) / 2f - getPaddingLeft();
        if (mRadius <= 0) {
            mRadius = Math.min(w, h) / 2f;
        }
        // A zero size builds no shader, and onDraw and onTouchEvent then do nothing.
        if (mRadius <= 0) {
            return;
        }
        // There are 13 stops so that the last one, 360 % 360 = 0, repeats red and closes the ring
        // without a seam.
        int[] hues = new int[13];
        float[] hsv = {0f, 1f, 1f};
        for (int i = 0; i < hues.length; i++) {
            // SweepGradient runs clockwise from 3 o'clock, while hue angles below are counted the
            // same way, so colour i sits at angle 30 * i.
            hsv[0] = (i * 30) % 360;
            hues[i] = Color.HSVToColor(hsv);
        }
        Shader sweep = new SweepGradient(mCenterX, mCenterY, hues, null);
        // Opaque white at the centre fades to transparent white at the rim and is laid over the
        // hue sweep. Each channel is therefore white*(1-t) + hue*t, which is exactly HSV with
        // saturation t, the value pick() computes.
        Shader radial = new RadialGradient(mCenterX, mCenterY, mRadius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        mWheelPaint.setShader(new ComposeShader(sweep, radial, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRadius <= 0) {
            return;
        }
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mWheelPaint);
        if (mMarkerX >= 0) {
            canvas.drawCircle(mMarkerX, mMarkerY, mMarkerPaint.getStrokeWidth() * 5, mMarkerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored while the view is disabled or still unsized.
        if (!isEnabled() || mRadius <= 0) {
            return false;
        }
        float dx = event.getX() - mCenterX;
        float dy = event.getY() - mCenterY;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for a down outside the disc means the view receives none of that
                // gesture's later events.
                if (distance > mRadius) {
                    return false;
                }
                // This stops a scrolling parent from taking over the gesture while the finger
                // drags across the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                pick(dx, dy, distance);
                return true;
            case MotionEvent.ACTION_MOVE:
                pick(dx, dy, distance);
                if (mOnColorChangedListener != null) {
                    mOnColorChangedListener.onMoveColor(Color.red(mColor), Color.green(mColor), Color.blue(mColor));
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Picking again at the lift point makes the reported colour the one under the
                // finger as it lifts.
                pick(dx, dy, distance);
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mOnColorChangedListener != null) {
                    mOnColorChangedListener.onColorChanged(Color.red(mColor), Color.green(mColor), Color.blue(mColor));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel reports nothing, so mColor and the marker keep the values from the last
                // move.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    /**
     * Works out the colour under the point (dx, dy) from the centre; points outside the wheel are
     * moved onto its rim.
     */
    private void pick(float dx, float dy, float distance) {
        // Points outside are scaled back onto the rim. For example, with radius 100, the point
        // (120, 160) at distance 200 becomes (60, 80).
        if (distance > mRadius) {
            dx = dx * mRadius / distance;
            dy = dy * mRadius / distance;
            distance = mRadius;
        }
        // Screen y points down, so atan2 angles grow clockwise, the same direction as the sweep.
        // Negative angles wrap around, so straight up (-90) becomes 270.
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (hue < 0) {
            hue += 360;
        }
        // Saturation is distance divided by radius, from 0 (white) at the centre to 1 at the rim.
        mColor = Color.HSVToColor(new float[]{hue, distance / mRadius, 1f});
        mMarkerX = mCenterX + dx;
        mMarkerY = mCenterY + dy;
        invalidate();
    }
}
