/*
 * Shows a short message, optionally with an icon or a spinning progress bar, as its own small
 * window added to and removed from the WindowManager. The static factories build the view through
 * hintView. show and cancel then do all window work on the main thread, with mShowing guarding
 * against a second add or against removing a view that is not attached. show schedules mHide,
 * which calls cancel once the delay has passed.
 */
package com.solrinor.camera.baseView;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A toast-like hint the screen controls itself: it is added to the window manager by show(), stays
 * for the delay given by setDelayed (2 s unless set), and goes away then or on cancel().
 */
public class OnScreenHint {

    /** Gravity of the hint on the screen */
    public int mGravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

    private final WindowManager mWM;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final View mView;
    /**
     * Read when show's posted task runs, so setDelayed takes effect only if it is called before
     * that.
     */
    private int mDelayed = 2000;
    private boolean mShowing = false;

    /**
     * One instance is reused for every scheduled hide so that cancel can remove it from the
     * handler by identity.
     */
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            cancel();
        }
    };

    private OnScreenHint(Context context, View view) {
        mWM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mView = view;
    }

    /**
     * 文字提示
     */
    public static OnScreenHint makeText(Context context, CharSequence text) {
        return new OnScreenHint(context, hintView(context, text, 0, false));
    }

    /**
     * 文字（字符串资源）加图标提示
     */
    public static OnScreenHint makeText(Context context, int textRes, int iconRes) {
        return new OnScreenHint(context, hintView(context, context.getString(textRes), iconRes, false));
    }

    /**
     * 文字加图标提示
     */
    public static OnScreenHint makeText(Context context, CharSequence text, int iconRes) {
        return new OnScreenHint(context, hintView(context, text, iconRes, false));
    }

    /**
     * 带进度圈的文字提示
     */
    public static OnScreenHint makeProgressText(Context context, CharSequence text) {
        return new OnScreenHint(context, hintView(context, text, 0, true));
    }

    /**
     * 显示时长（毫秒）
     */
    public void setDelayed(int delayed) {
        mDelayed = delayed;
    }

    public void show() {
        // Posted so that show can be called from any thread while addView still runs on the main
        // thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A second show while visible returns before scheduling another hide, so the first
                // timer still governs.
                if (mShowing) {
                    return;
                }
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                // Not focusable and not touchable, so the hint neither takes input focus nor
                // blocks touches on what lies beneath it.
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                params.format = PixelFormat.TRANSLUCENT;
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
                params.gravity = mGravity;
                try {
                    mWM.addView(mView, params);
                    mShowing = true;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                mHandler.postDelayed(mHide, mDelayed);
            }
        });
    }

    /**
     * 立即取消提示
     */
    public void cancel() {
        // Dropping any pending hide first means that, off the main thread, exactly one mHide is
        // left queued.
        mHandler.removeCallbacks(mHide);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread the removal is re-posted through mHide, which calls cancel again
            // on the main looper.
            mHandler.post(mHide);
            return;
        }
        if (mShowing) {
            mShowing = false;
            try {
                mWM.removeView(mView);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private static View hintView(Context context, CharSequence text, int iconRes, boolean progress) {
        float density = context.getResources().getDisplayMetrics().density;
        // 12 dp; at density 3.0 this gives 36 px padding, a 24 px corner radius and 18 px between
        // icon and text.
        int padding = (int) (12 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        if (progress) {
            layout.addView(new ProgressBar(context));
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        // An iconRes of 0 means no icon; otherwise the icon sits above the text.
        if (iconRes != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            textView.setCompoundDrawablePadding(padding / 2);
        }
        layout.addView(textView);
        return layout;
    }
}
