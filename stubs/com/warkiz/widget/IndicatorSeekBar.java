/*
 * Stand-in for IndicatorSeekBar 2.x (com.warkiz.widget), which no registry serves: a seek bar from
 * 0 to 100 drawn plainly in code (track, progress, thumb) with an indicator above the thumb that
 * shows the value through the text format ("${PROGRESS}" stands for the value). The indicator is
 * shown while dragging, or always inside an IndicatorStayLayout. Dragging or tapping moves the
 * thumb and tells the OnSeekChangeListener.
 */
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a seek bar in code and turns taps and drags into whole-number values for the
 * OnSeekChangeListener. While dragging, or when kept shown, it draws the formatted value in a box
 * above the thumb.
 */
public class IndicatorSeekBar extends View {

    private static final String PROGRESS_TAG = "${PROGRESS}";

    /**
     * The range is fixed at 0 to 100 in this stub, unlike the library, whose range can be changed.
     */
    private final float mMin = 0f;
    private final float mMax = 100f;
    private float mProgress = 0f;
    private String mIndicatorTextFormat = PROGRESS_TAG;
    private boolean mIndicatorStay = false;
    private boolean mTracking = false;
    private OnSeekChangeListener mListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;
    private final int mTrackColor = Color.parseColor("#D7D7D7");
    private final int mProgressColor = Color.parseColor("#FF4081");

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only View reads the attributes here, so the library's own XML attributes for range, colors
     * and indicator have no effect in this stub, unlike the library, which reads them.
     */
    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return value * mDensity;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mListener = listener;
    }

    public void setIndicatorTextFormat(String format) {
        mIndicatorTextFormat = format;
        invalidate();
    }

    void setIndicatorStay(boolean stay) {
        mIndicatorStay = stay;
        requestLayout();
        invalidate();
    }

    public int getProgress() {
        return Math.round(mProgress);
    }

    /** Moves the thumb; the listener is told, not from the user. */
    public void setProgress(float progress) {
        float value = Math.max(mMin, Math.min(mMax, progress));
        if (value == mProgress) return;
        mProgress = value;
        notifySeeking(false);
        invalidate();
    }

    private void notifySeeking(boolean fromUser) {
        if (mListener == null) return;
        SeekParams params = new SeekParams(this);
        params.progress = getProgress();
        params.progressFloat = mProgress;
        params.fromUser = fromUser;
        mListener.onSeeking(params);
    }

    private float indicatorHeight() {
        return mTextPaint.getFontSpacing() + dp(12);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (dp(30) + indicatorHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float thumbRadius() {
        return dp(8);
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float thumbX() {
        return trackLeft() + (trackRight() - trackLeft()) * (mProgress - mMin) / (mMax - mMin);
    }

    private float trackY() {
        return getPaddingTop() + indicatorHeight() + (getHeight() - getPaddingTop() - getPaddingBottom() - indicatorHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = trackY();
        float x = thumbX();
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(dp(2));
        mPaint.setColor(isEnabled() ? mTrackColor : Color.LTGRAY);
        canvas.drawLine(x, y, trackRight(), y, mPaint);
        mPaint.setColor(isEnabled() ? mProgressColor : Color.GRAY);
        canvas.drawLine(trackLeft(), y, x, y, mPaint);
        canvas.drawCircle(x, y, thumbRadius(), mPaint);

        if (mIndicatorStay || mTracking) {
            String text = mIndicatorTextFormat == null ? String.valueOf(getProgress())
                    : mIndicatorTextFormat.replace(PROGRESS_TAG, String.valueOf(getProgress()));
            float width = mTextPaint.measureText(text) + dp(12);
            float bottom = y - thumbRadius() - dp(4);
            float top = bottom - indicatorHeight() + dp(4);
            float left = Math.max(0, Math.min(getWidth() - width, x - width / 2));
            mRect.set(left, top, left + width, bottom);
            canvas.drawRoundRect(mRect, dp(4), dp(4), mPaint);
            canvas.drawText(text, mRect.centerX(), mRect.centerY() - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
    }

    private void moveTo(float x) {
        float width = trackRight() - trackLeft();
        float ratio = width <= 0 ? 0 : (x - trackLeft()) / width;
        float value = Math.max(mMin, Math.min(mMax, mMin + ratio * (mMax - mMin)));
        value = Math.round(value);
        if (value != mProgress) {
            mProgress = value;
            notifySeeking(true);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTracking = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) mListener.onStartTrackingTouch(this);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                if (mListener != null) mListener.onStopTrackingTouch(this);
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
