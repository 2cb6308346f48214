/*
 * Stand-in for SmartRefreshLayout 1.x's WaterDropHeader (com.scwang.smartrefresh.header), which no
 * registry serves: a header drawn plainly in code. While pulled it shows a drop that stretches with
 * the pull; while refreshing it shows a turning arc.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class WaterDropHeader extends View implements RefreshHeader {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mArc = new RectF();
    private final float mDensity;
    private float mPercent;
    private RefreshState mState = RefreshState.None;
    private float mAngle;

    public WaterDropHeader(Context context) {
        this(context, null);
    }

    public WaterDropHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterDropHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.GRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (60 * mDensity);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(float percent, int offset) {
        mPercent = percent;
        invalidate();
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        mState = newState;
        invalidate();
    }

    /**
     * The library's WaterDropHeader draws its drop with a refresh arrow image on it and shows a
     * separate progress image while refreshing, whereas this stub draws only a gray filled shape
     * while pulled and a gray turning arc while refreshing, and draws nothing once the refresh
     * finishes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float radius = 12 * mDensity;
        if (mState == RefreshState.Refreshing) {
            // A turning arc, redrawn on every frame while refreshing.
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(3 * mDensity);
            float cy = getHeight() / 2f;
            mArc.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(mArc, mAngle, 270, false, mPaint);
            mAngle = (mAngle + 10) % 360;
            postInvalidateOnAnimation();
            return;
        }
        if (mState == RefreshState.RefreshFinish || mPercent <= 0) return;
        // The drop: a top circle that shrinks and a bottom circle that trails it as the pull grows.
        mPaint.setStyle(Paint.Style.FILL);
        float stretch = Math.min(mPercent, 1.5f);
        float top = getHeight() - getHeight() * Math.min(mPercent, 1f) + radius + 4 * mDensity;
        float r1 = radius * (1 - 0.3f * stretch);
        float r2 = radius * (1 - 0.6f * stretch);
        float bottom = top + radius * 3 * stretch;
        mPath.reset();
        mPath.moveTo(cx - r1, top);
        mPath.quadTo(cx - r2, (top + bottom) / 2, cx - r2, bottom);
        mPath.lineTo(cx + r2, bottom);
        mPath.quadTo(cx + r2, (top + bottom) / 2, cx + r1, top);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        canvas.drawCircle(cx, top, r1, mPaint);
        canvas.drawCircle(cx, bottom, r2, mPaint);
    }
}
