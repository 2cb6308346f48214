/*
 * Runs an endless three-second linear animator whose value, from 0 to 1, becomes the phase. onDraw
 * turns the phase into four filled circles of growing radius and falling opacity behind the
 * children. The animator only updates the phase and requests a redraw. Stopping or detaching
 * cancels the animator, drops it and resets the phase, so no rings are drawn.
 */
package com.talvator.smart.widget.contact;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * Layout that draws rings spreading out from its centre behind its children while the ripple
 * animation runs (used while a device is being searched for or configured).
 */
public class RippleLayout extends RelativeLayout {

    private static final int RIPPLE_COUNT = 4;
    private static final long RIPPLE_DURATION = 3000;
    private static final int RIPPLE_COLOR = 0xFF1AA2E8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * Phase of the animation, 0 to 1.
     */
    private float fraction;

    public RippleLayout(Context context) {
        this(context, null);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(RIPPLE_COLOR);
        // A ViewGroup skips its own onDraw unless this flag is cleared; without it no rings would
        // appear.
        setWillNotDraw(false);
    }

    public void startRippleAnimation() {
        // A running animator is left alone, so repeated calls do not stack animators.
        if (isRippleAnimationRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(RIPPLE_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fraction = 0;
        invalidate();
    }

    public boolean isRippleAnimationRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After a stop the animator is null, so only the children are drawn.
        if (animator == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        // Rings start evenly spaced in time; each grows from the centre and fades as it spreads.
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // Ring i is offset by i/4 of a cycle and wraps at 1. With a phase of 0.3, the rings
            // sit at 0.3, 0.55, 0.8 and 0.05 of the maximum radius, which is half the shorter
            // side. Opacity starts at 60% and falls linearly to 0 at the edge, so alpha is 107 at
            // 0.3.
            float f = (fraction + (float) i / RIPPLE_COUNT) % 1f;
            paint.setAlpha((int) (255 * (1f - f) * 0.6f));
            canvas.drawCircle(cx, cy, maxRadius * f, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it is cancelled here rather than left running after the
        // view leaves the window.
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }
}
