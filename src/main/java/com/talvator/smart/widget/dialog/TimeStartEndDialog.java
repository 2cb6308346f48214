/*
 * Builds four cyclic wheels in a bottom dialog, for start hour, start minute, end hour and end
 * minute, and passes the picked span to the listener as text. The hours and minutes arrays serve
 * both as the wheel contents and as the source of the result. Each wheel's index looks up its
 * text, so the listener gets "07", never "7". No fields hold the picked values; the wheels keep
 * them until confirm reads them.
 */
package com.talvator.smart.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvator.smart.widget.wheelview.WheelView;

/**
 * Bottom dialog for a time span: start hour and minute, then end hour and minute, on wheels.
 * Confirming closes it and hands the four values as two-digit text ("08", "30", ...) to the
 * listener.
 */
public class TimeStartEndDialog extends Dialog {

    public interface SelectDialogListener {
        void onItemClick(String hour1, String minute1, String hour2, String minute2);
    }

    private final Context mContext;
    private final SelectDialogListener mListener;

    public TimeStartEndDialog(Context context, int theme, SelectDialogListener listener) {
        super(context, theme);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The start and end hour wheels share this array; index n maps to its two-digit text, e.g.
        // hours[9] is "09".
        final String[] hours = WheelPickerDialogs.numbers(0, 23);
        final String[] minutes = WheelPickerDialogs.numbers(0, 59);
        final WheelView startHour = WheelPickerDialogs.wheel(mContext, hours);
        final WheelView startMinute = WheelPickerDialogs.wheel(mContext, minutes);
        final WheelView endHour = WheelPickerDialogs.wheel(mContext, hours);
        final WheelView endMinute = WheelPickerDialogs.wheel(mContext, minutes);
        // The span starts as the whole day, 00:00 to 23:59.
        endHour.setCurrentItem(23);
        endMinute.setCurrentItem(59);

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
                // The dialog is closed before the listener runs; the four texts go out in the
                // order start hour, start minute, end hour, end minute, as picked.
                dismiss();
                mListener.onItemClick(hours[startHour.getCurrentItem()], minutes[startMinute.getCurrentItem()],
                        hours[endHour.getCurrentItem()], minutes[endMinute.getCurrentItem()]);
            }
        }));
        root.addView(DialogViews.horizontalLine(mContext));

        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER_VERTICAL);
        // Each wheel takes an equal share of the row width, while the ":" and "~" labels take only
        // their text width.
        wheels.addView(startHour, WheelPickerDialogs.wheelParams());
        wheels.addView(WheelPickerDialogs.label(mContext, ":"));
        wheels.addView(startMinute, WheelPickerDialogs.wheelParams());
        wheels.addView(WheelPickerDialogs.label(mContext, "~"));
        wheels.addView(endHour, WheelPickerDialogs.wheelParams());
        wheels.addView(WheelPickerDialogs.label(mContext, ":"));
        wheels.addView(endMinute, WheelPickerDialogs.wheelParams());
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        WheelPickerDialogs.toBottom(getWindow());
    }
}
