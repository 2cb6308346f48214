package com.talvator.smart.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built through Builder from a content view. While it shows, the activity behind it
 * can be dimmed (setBackGroundLevel); dismissing it brings the activity back to full brightness.
 */
public class CommonPopupWindow extends PopupWindow {

    private Context mContext;
    /**
     * Alpha the activity window had before the popup dimmed it.
     */
    private float mOldAlpha = 1.0f;
    /**
     * Set only when this popup changed the alpha, so dismiss() restores it only in that case. A
     * second dismiss() leaves the window alone.
     */
    private boolean mDimmed = false;

    /**
     * Lets the caller find and wire the child views of the content view once it is set up.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopupWindow(Context context, View contentView, int width, int height) {
        super(contentView, width, height);
        this.mContext = context;
    }

    /**
     * Dims the activity window to the given alpha (0.0 dark to 1.0 unchanged).
     */
    private void setBackGroundLevel(float level) {
        // With a context that is not an Activity there is no window to dim, and the level is
        // ignored.
        if (!(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The alpha is saved before it is overwritten. create() calls this, so the activity dims
        // as soon as create() runs, not when the popup shows.
        mOldAlpha = params.alpha;
        params.alpha = level;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
        mDimmed = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The popup is closed first, then the activity gets back the alpha saved in
        // setBackGroundLevel.
        if (mDimmed && mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = mOldAlpha;
            window.setAttributes(params);
            mDimmed = false;
        }
    }

    public static class Builder {
        private Context context;
        private View view;
        /**
         * Width and height are 0 unless setWidthAndHeight is called, and the popup is then created
         * 0 by 0.
         */
        private int width = 0;
        private int height = 0;
        /**
         * Used only when setBackGroundLevel was called; otherwise the activity is not dimmed.
         */
        private float backGroundLevel = 1.0f;
        private boolean isShowBg = false;
        private int animationStyle = 0;
        private boolean isTouchable = true;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Alpha of the activity behind the popup while it shows, 0.0f (dark) to 1.0f.
         */
        public Builder setBackGroundLevel(float level) {
            this.isShowBg = true;
            this.backGroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /**
         * true: a touch outside the popup closes it; false: it stays until dismissed by code.
         */
        public Builder setOutsideTouchable(boolean touchable) {
            this.isTouchable = touchable;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow popupWindow = new CommonPopupWindow(context, view, width, height);
            // A focusable popup takes key events, so the back key closes it.
            popupWindow.setFocusable(true);
            // On older Android versions a PopupWindow needs a background before outside touches
            // can close it. Transparent leaves the content's own look.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(isTouchable);
            if (animationStyle != 0) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            if (isShowBg) {
                popupWindow.setBackGroundLevel(backGroundLevel);
            }
            if (listener != null) {
                // The content came as a view, not as a layout resource, so no layout id is known.
                listener.getChildView(view, 0);
            }
            return popupWindow;
        }
    }
}
