/*
 * Draws a 270° open arc with a filled progress arc and a round thumb, and turns touches on it into
 * an integer progress from 0 to mMax. onMeasure sets the square arc rectangle that onDraw and the
 * touch mapping both read. Calls to setProgress and touch drags both go through updateProgress,
 * which clamps the value and drops unchanged values. For a changed value it notifies the listener
 * with the fromUser flag and schedules a redraw.
 */
package com.talvator.smart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round seek bar: an open arc (a gap at the bottom) whose filled part and thumb show the progress,
 * from 0 to max. Dragging along the arc changes the progress while the view is enabled. min is the
 * value that progress 0 stands for; callers add it themselves, the arc only keeps it.
 */
public class SeekArc extends View {

    /**
     * Angle the arc starts at (clockwise from 3 o'clock) and how far it sweeps.
     */
    private static final float START_ANGLE = 135f;
    /**
     * With the 135° start, a 270° sweep ends at 45° (lower right), which leaves a 90° gap centred
     * on 6 o'clock.
     */
    private static final float SWEEP_ANGLE = 270f;

    /**
     * Defaults fit an air conditioner: 16 to 30 degrees.
     */
    private int mMin = 16;
    /**
     * Number of steps: progress runs from 0 to mMax, so the defaults give 14 steps on top of min
     * 16, ending at 30. setMax never stores a negative value.
     */
    private int mMax = 14;
    private int mProgress = 0;

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Square bounds of the arc's centre line. onMeasure sets them, and onDraw and updateOnTouch
     * read them.
     */
    private final RectF mArcRect = new RectF();
    private float mArcWidth;
    private float mThumbRadius;

    private OnSeekArcChangeListener mOnSeekArcChangeListener;

    /**
     * onStartTrackingTouch comes on a press and onStopTrackingTouch on release or cancel. In
     * between, onProgressChanged comes with fromUser true for each changed step. setProgress
     * reports its changes with fromUser false.
     */
    public interface OnSeekArcChangeListener {

        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    public SeekArc(Context context) {
        this(context, null);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekArc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mArcWidth = dp2px(8);
        mThumbRadius = dp2px(12);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(mArcWidth);
        mArcPaint.setColor(0xFFE5E5E5);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setStrokeWidth(mArcWidth);
        mProgressPaint.setColor(0xFF1AA2E8);
        mThumbPaint.setStyle(Paint.Style.FILL);
        mThumbPaint.setColor(0xFFFFFFFF);
        mThumbPaint.setShadowLayer(dp2px(2), 0, 0, 0x55000000);
        // Renders this view in software so that the shadow layer set on the thumb paint is drawn.
        // Hardware rendering on older platform versions does not draw shadow layers on shapes.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        mOnSeekArcChangeListener = listener;
    }

    public void setMin(int min) {
        mMin = min;
        invalidate();
    }

    /**
     * Number of steps of the arc; the current progress is kept within it.
     */
    public void setMax(int max) {
        // A negative max becomes 0. Progress is pulled down to the new max without notifying the
        // listener.
        mMax = Math.max(max, 0);
        if (mProgress > mMax) {
            mProgress = mMax;
        }
        invalidate();
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgressColor(int color) {
        mProgressPaint.setColor(color);
        invalidate();
    }

    private void updateProgress(int progress, boolean fromUser) {
        // Out-of-range values are clamped to 0..mMax. An unchanged value returns without a
        // callback or redraw, so a drag that stays within one step reports only once.
        progress = Math.max(0, Math.min(progress, mMax));
        if (progress == mProgress) {
            return;
        }
        mProgress = progress;
        if (mOnSeekArcChangeListener != null) {
            mOnSeekArcChangeListener.onProgressChanged(this, progress, fromUser);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // The arc is a square fitted to the smaller side; when that side is 0 or less, the larger
        // one is used.
        int size = Math.min(width, height);
        if (size <= 0) {
            size = Math.max(width, height);
        }
        // The inset keeps the thumb and its 2 dp shadow inside the view. Example: in a 600×400 px
        // view with a 40 px inset, size is 400 and the rectangle spans left 140, top 40, right
        // 460, bottom 360.
        float inset = mThumbRadius + dp2px(2);
        float left = (width - size) / 2f + inset;
        float top = (height - size) / 2f + inset;
        mArcRect.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(mArcRect, START_ANGLE, SWEEP_ANGLE, false, mArcPaint);
        // The sweep grows linearly with progress: 7 of 14 gives 135°, which puts the thumb at
        // 270°, straight up. A max of 0 keeps the sweep at 0 instead of dividing by zero.
        float sweep = mMax == 0 ? 0 : SWEEP_ANGLE * mProgress / mMax;
        canvas.drawArc(mArcRect, START_ANGLE, sweep, false, mProgressPaint);
        // Canvas angles run clockwise because y grows downward, so cos and sin of the same angle
        // land the thumb on the end of the progress arc.
        double angle = Math.toRadians(START_ANGLE + sweep);
        float radius = mArcRect.width() / 2f;
        float thumbX = (float) (mArcRect.centerX() + radius * Math.cos(angle));
        float thumbY = (float) (mArcRect.centerY() + radius * Math.sin(angle));
        canvas.drawCircle(thumbX, thumbY, mThumbRadius, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag until the finger is lifted.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mOnSeekArcChangeListener != null) {
                    mOnSeekArcChangeListener.onStartTrackingTouch(this);
                }
                updateOnTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateOnTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final position is applied before onStopTrackingTouch, so the listener
                // already holds the released value.
                updateOnTouch(event);
                getParent().requestDisallowInterceptTouchEvent(false);
                setPressed(false);
                if (mOnSeekArcChangeListener != null) {
                    mOnSeekArcChangeListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Maps the touch point's angle around the centre to a step; touches in the gap at the bottom
     * snap to the nearer end.
     */
    private void updateOnTouch(MotionEvent event) {
        double dx = event.getX() - mArcRect.centerX();
        double dy = event.getY() - mArcRect.centerY();
        // atan2 on screen coordinates gives −180° to 180°, clockwise from 3 o'clock, the same
        // convention drawArc uses.
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        // Angle measured from the arc's start, clockwise, 0 to 360.
        double fromStart = (angle - START_ANGLE + 720) % 360;
        // Values above 270° lie in the 90° gap: points within 45° of the arc's end snap to 270
        // (max), and the rest snap to 0. Example: touching straight up gives −90°, and (−90 − 135
        // + 720) % 360 = 135, so progress is round(135 / 270 × 14) = 7. A point at 80° gives 305,
        // which is 35 past the end, so it snaps to max.
        if (fromStart > SWEEP_ANGLE) {
            fromStart = fromStart - SWEEP_ANGLE < (360 - SWEEP_ANGLE) / 2 ? SWEEP_ANGLE : 0;
        }
        setPressed(true);
        updateProgress((int) Math.round(fromStart / SWEEP_ANGLE * mMax), true);
    }

    /**
     * Converts dp to pixels with the display density and keeps the fraction.
     */
    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
