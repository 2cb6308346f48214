/*
 * Stand-in for PromptDialog (me.leefeng.promptlibrary), which no registry serves: a loading prompt
 * laid over an activity's window, built in code: a dimmed layer that takes the touches, with a dark
 * box holding a spinning progress wheel and the message. showLoading shows it (or changes its
 * message); dismissImmediately takes it away.
 */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {

    private final Activity mActivity;
    private FrameLayout mLayer;
    private TextView mMessage;

    public PromptDialog(Activity activity) {
        mActivity = activity;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mActivity.getResources().getDisplayMetrics());
    }

    private void build() {
        mLayer = new FrameLayout(mActivity);
        mLayer.setBackgroundColor(Color.argb(0x40, 0, 0, 0));
        mLayer.setClickable(true);

        LinearLayout box = new LinearLayout(mActivity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(dp(20), dp(16), dp(20), dp(16));
        box.setMinimumWidth(dp(110));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(0xCC, 0, 0, 0));
        background.setCornerRadius(dp(8));
        box.setBackground(background);

        ProgressBar progress = new ProgressBar(mActivity);
        progress.setIndeterminate(true);
        box.addView(progress, new LinearLayout.LayoutParams(dp(40), dp(40)));

        mMessage = new TextView(mActivity);
        mMessage.setTextColor(Color.WHITE);
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMessage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(10);
        box.addView(mMessage, textParams);

        mLayer.addView(box, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the loading prompt with this message; withAnim fades it in. */
    public void showLoading(String text, boolean withAnim) {
        if (mLayer == null) build();
        mMessage.setText(text);
        mMessage.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        if (mLayer.getParent() == null) {
            ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
            decor.addView(mLayer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (withAnim) {
                AlphaAnimation fade = new AlphaAnimation(0f, 1f);
                fade.setDuration(200);
                mLayer.startAnimation(fade);
            }
        }
    }

    /** Takes the prompt away at once, if it is shown. */
    public void dismissImmediately() {
        if (mLayer != null && mLayer.getParent() instanceof ViewGroup) {
            mLayer.clearAnimation();
            ((ViewGroup) mLayer.getParent()).removeView(mLayer);
        }
    }
}
