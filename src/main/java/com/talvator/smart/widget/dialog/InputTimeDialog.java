/*
 * Puts two cyclic hour wheels in a bottom dialog and reports the pair picked. The left wheel lists
 * 00 to 23 and the right one 01 to 24. setTime may run before or after the dialog is first shown:
 * it clamps the hours and stores them in mStartTime and mEndTime. onCreate, or setTime itself once
 * the wheels exist, turns the wheels to those stored hours. Confirm copies the wheel positions
 * back into the fields, closes the dialog and only then calls the listener.
 */
package com.talvator.smart.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvator.smart.R;
import com.talvator.smart.widget.wheelview.WheelView;

/**
 * Bottom dialog for the hours an alarm is on: a start hour (0 to 23) and an end hour (1 to 24) on
 * wheels. Confirming closes it and hands both hours to the listener.
 */
public class InputTimeDialog extends Dialog {

    public interface onClickViewListener {
        void onClickView(View view, int startTime, int endTime);
    }

    /**
     * Hour of the end wheel's first item, so end hour = wheel index + 1; hour 24 sits at index 23
     * and hour 1 at index 0.
     */
    private static final int FIRST_END_HOUR = 1;

    private final Context mContext;
    private final onClickViewListener mListener;
    /**
     * The defaults cover the whole day, 0 to 24, until setTime or a confirm changes them.
     */
    private int mStartTime = 0;
    private int mEndTime = 24;
    private WheelView mStartView;
    private WheelView mEndView;

    public InputTimeDialog(Context context, onClickViewListener listener) {
        super(context, R.style.SelectDialog);
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * The hours to show, as the camera reports them (e.g. "8" and "20"); text that is not a number
     * leaves the wheel where it was.
     */
    public void setTime(String startTime, String endTime) {
        try {
            // Clamped into the start wheel's range: "25" becomes 23 and "-2" becomes 0; trim lets
            // " 8" parse.
            mStartTime = Math.max(0, Math.min(Integer.parseInt(startTime.trim()), 23));
        } catch (NumberFormatException e) {
            // keeps the previous start hour
        }
        try {
            // Clamped to 1..24, so "0" becomes 1 and the end wheel index, mEndTime - 1, never goes
            // below 0.
            mEndTime = Math.max(FIRST_END_HOUR, Math.min(Integer.parseInt(endTime.trim()), 24));
        } catch (NumberFormatException e) {
            // keeps the previous end hour
        }
        // The wheels exist only after onCreate; before that the values wait in the fields and
        // onCreate applies them.
        if (mStartView != null) {
            mStartView.setCurrentItem(mStartTime);
            mEndView.setCurrentItem(mEndTime - FIRST_END_HOUR);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(WheelPickerDialogs.bar(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in the fields so that a later setTime with unparsable text falls back to
                // the hours confirmed here.
                mStartTime = mStartView.getCurrentItem();
                mEndTime = mEndView.getCurrentItem() + FIRST_END_HOUR;
                dismiss();
                mListener.onClickView(v, mStartTime, mEndTime);
            }
        }));
        root.addView(DialogViews.horizontalLine(mContext));

        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(android.view.Gravity.CENTER_VERTICAL);
        mStartView = WheelPickerDialogs.wheel(mContext, WheelPickerDialogs.numbers(0, 23));
        mEndView = WheelPickerDialogs.wheel(mContext, WheelPickerDialogs.numbers(FIRST_END_HOUR, 24));
        wheels.addView(mStartView, WheelPickerDialogs.wheelParams());
        wheels.addView(WheelPickerDialogs.label(mContext, "~"));
        wheels.addView(mEndView, WheelPickerDialogs.wheelParams());
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        mStartView.setCurrentItem(mStartTime);
        mEndView.setCurrentItem(mEndTime - FIRST_END_HOUR);
        WheelPickerDialogs.toBottom(getWindow());
    }
}
