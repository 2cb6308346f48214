/*
 * Countdown for a resend button. Each tick disables and deselects the button and shows the whole
 * seconds left next to the reacquire label. On finish the button is enabled, selected and
 * relabelled.
 */
package com.talvator.smart.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.talvator.smart.R;

public class TimeCount extends CountDownTimer {
    private Button button;
    Context context;

    public TimeCount(long millisInFuture, long countDownInterval, Button button, Context context) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setSelected(false);
        // Integer division truncates, so 59,500 ms remaining shows as "59s".
        button.setText((millisUntilFinished / 1000) + "s" + context.getResources().getString(R.string.Reacquire));
        button.setBackgroundResource(R.drawable.btn_select_background);
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        // Selected is false on every tick and becomes true only here.
        button.setSelected(true);
        button.setText(context.getResources().getString(R.string.Reacquire_code));
        button.setBackgroundResource(R.drawable.btn_select_background);
    }
}
