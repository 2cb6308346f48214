/*
 * Turns touches on the video frame into zoom, pan and tap actions on the VideoRenderThread set
 * through setDrawImage; until one is set, none of them has an effect. Each touch goes first to a
 * pinch detector and then to a tap-and-drag detector. Every zoom change funnels through zoomTo,
 * which clamps the factor, updates currentScale and isBig, and asks the renderer for the scaled
 * size. Drags pan only while zoomed, and the overridden scrollTo bounds the offset by the first
 * child's size.
 */
package com.solrinor.camera.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.solrinor.camera.MediaActivity;
import com.solrinor.mediaVideo.VideoRenderThread;

/**
 * The frame around the video surface: pinching or double-tapping zooms the video, dragging pans
 * a zoomed video, a single tap shows the control bar. Zoom and pan go through the renderer
 * (VideoRenderThread) given by setDrawImage, which resizes the video and posts the pan back here.
 */
public class CgyScrollView extends FrameLayout {

    public static final float SCALE_1X = 1.0f;
    public static final float SCALE_2X = 2.0f;
    public static final float SCALE_MAX = 4.0f;

    /** 当前放大倍数 */
    public float currentScale = SCALE_1X;
    /** 是否处于放大状态 */
    public boolean isBig = false;

    private VideoRenderThread drawImage;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public CgyScrollView(Context context) {
        this(context, null);
    }

    public CgyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CgyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scale factors multiply: at 3.0x a pinch factor of 1.5 asks for 4.5, which zoomTo
                // clamps to 4.0.
                zoomTo(currentScale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (drawImage != null) {
                    drawImage.showControlBar();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles by isBig, not by the exact scale: from 3.0x a double tap goes back to
                // 1x, and from 1x it goes to 2x.
                zoomTo(isBig ? SCALE_1X : SCALE_2X);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Ignoring drags while a pinch is in progress keeps two-finger movement from also
                // panning the video.
                if (drawImage == null || scaleDetector.isInProgress()) {
                    return false;
                }
                if (isBig) {
                    drawImage.sendScroll((int) distanceX, (int) distanceY);
                } else {
                    // A zoom of 0 only shows the hint that the video can be zoomed.
                    drawImage.applyZoom(0, 0, 0);
                }
                return true;
            }
        });
    }

    /**
     * 设置视频渲染线程
     */
    public void setDrawImage(VideoRenderThread drawImage) {
        this.drawImage = drawImage;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The pinch detector runs first so that isInProgress is current when the drag callback
        // checks it.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Keeps the scroll position inside the zoomed video.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // With a 2160 px child in a 1080 px view, x stays in 0..1080; a child smaller than the
            // view gives a negative bound, so max pins x to 0.
            x = Math.max(0, Math.min(x, child.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, child.getHeight() - getHeight()));
        }
        super.scrollTo(x, y);
    }

    private void zoomTo(float scale) {
        if (drawImage == null) {
            return;
        }
        currentScale = Math.max(SCALE_1X, Math.min(scale, SCALE_MAX));
        isBig = currentScale > SCALE_1X;
        // For a 1080x608 surface at 2.0x the renderer is asked for 2160x1216; the int casts drop
        // any fractions.
        drawImage.applyZoom((int) (MediaActivity.Surface_width * currentScale),
                (int) (MediaActivity.Surface_height * currentScale), currentScale);
        if (!isBig) {
            // Back at 1x, any earlier pan offset is reset to the origin.
            scrollTo(0, 0);
        }
    }
}
