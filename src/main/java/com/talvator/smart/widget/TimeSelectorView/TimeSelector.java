/*
 * Builds a bottom-anchored dialog with year, month and day wheels plus Cancel and Confirm buttons
 * on the first show, then reuses it for later shows. The year wheel lists 1900 to ten years past
 * the current year, and the month wheel lists 01 to 12. updateDays rebuilds the day wheel whenever
 * the year or month changes. show positions the wheels on a date. Confirm reads the wheel
 * positions back into a Calendar, formats it with the mode's pattern, closes the dialog and passes
 * the text to the handler.
 */
package com.talvator.smart.widget.TimeSelectorView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.widget.wheelview.ArrayWheelAdapter;
import com.talvator.smart.widget.wheelview.OnWheelChangedListener;
import com.talvator.smart.widget.wheelview.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker shown as a dialog at the bottom of the screen, with a wheel each for year, month and
 * day. Confirming hands the chosen date to the ResultHandler as text in the format of the mode.
 */
public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * Each mode carries the SimpleDateFormat pattern used both to parse show(String) input and to
     * format the confirmed result.
     */
    public enum MODE {
        /**
         * Year, month and day, handed on as "yyyy-MM-dd".
         */
        YMD("yyyy-MM-dd");

        private final String format;

        MODE(String format) {
            this.format = format;
        }
    }

    /**
     * Year of year-wheel item 0: adding FIRST_YEAR to an item index gives its year.
     */
    private static final int FIRST_YEAR = 1900;
    /**
     * Years after the current one that can still be picked.
     */
    private static final int YEARS_AHEAD = 10;

    private final Context context;
    private final ResultHandler handler;
    private MODE mode = MODE.YMD;
    /**
     * Kept in a field so that wheels created later by initDialog pick it up.
     */
    private boolean isLoop;

    /**
     * Null until the first show. initDialog sets the wheels and the years and months arrays
     * together with it, so they are only usable once dialog is non-null.
     */
    private Dialog dialog;
    private WheelView yearView;
    private WheelView monthView;
    private WheelView dayView;
    private String[] years;
    private String[] months;

    public TimeSelector(Context context, ResultHandler resultHandler) {
        this.context = context;
        this.handler = resultHandler;
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    /**
     * Whether the wheels run round (after the last value comes the first again).
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
        // The wheels exist only after initDialog; before that, the flag is applied when they are
        // created.
        if (dialog != null) {
            yearView.setCyclic(isLoop);
            monthView.setCyclic(isLoop);
            dayView.setCyclic(isLoop);
        }
    }

    /**
     * Opens the picker at today's date.
     */
    public void show() {
        show(Calendar.getInstance());
    }

    /**
     * Opens the picker at the given date (in the mode's format); text that is not such a date opens
     * it at today's date.
     */
    public void show(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat format = new SimpleDateFormat(mode.format, Locale.getDefault());
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them into the next year, so such text falls back to today.
            format.setLenient(false);
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            calendar = Calendar.getInstance();
        }
        show(calendar);
    }

    private void show(Calendar calendar) {
        if (dialog == null) {
            initDialog();
        }
        int year = calendar.get(Calendar.YEAR);
        // Years outside the list are clamped to its first or last entry, so any year before 1900
        // opens at 1900.
        yearView.setCurrentItem(Math.max(0, Math.min(year - FIRST_YEAR, years.length - 1)));
        // Calendar months are 0-based, which matches the month wheel, whose item 0 shows 01.
        monthView.setCurrentItem(calendar.get(Calendar.MONTH));
        // The day list is rebuilt for the chosen year and month before the day is set, so the day
        // wheel holds exactly as many entries as that month has.
        updateDays();
        dayView.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        dialog.show();
    }

    private void initDialog() {
        // The list runs from 1900 to the current year plus ten, so it has (current year − 1900 +
        // 11) entries.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) + YEARS_AHEAD;
        years = new String[lastYear - FIRST_YEAR + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(FIRST_YEAR + i);
        }
        months = new String[12];
        for (int i = 0; i < months.length; i++) {
            months[i] = twoDigits(i + 1);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvCancel = makeButton(R.string.cancel);
        TextView tvConfirm = makeButton(R.string.confirm);
        View space = new View(context);
        bar.addView(tvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A zero-width spacer with weight 1 takes all the free space, which pushes Confirm to the
        // right edge.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(tvConfirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        yearView = new WheelView(context);
        monthView = new WheelView(context);
        dayView = new WheelView(context);
        for (WheelView wheel : new WheelView[]{yearView, monthView, dayView}) {
            wheel.setVisibleItems(5);
            wheel.setCyclic(isLoop);
            // Equal weights on zero widths split the row into three equal columns.
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        yearView.setViewAdapter(new ArrayWheelAdapter<>(context, years));
        monthView.setViewAdapter(new ArrayWheelAdapter<>(context, months));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The number of days follows the chosen year and month.
        OnWheelChangedListener dayUpdater = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        yearView.addChangingListener(dayUpdater);
        monthView.addChangingListener(dayUpdater);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                // clear() zeroed the time fields, so only the picked date reaches the formatter.
                // Item indexes map back to values: the year item plus 1900, the month item as a
                // 0-based Calendar month, and the day item plus one.
                calendar.set(FIRST_YEAR + yearView.getCurrentItem(), monthView.getCurrentItem(), dayView.getCurrentItem() + 1);
                String time = new SimpleDateFormat(mode.format, Locale.getDefault()).format(calendar.getTime());
                dialog.dismiss();
                handler.handle(time);
            }
        });

        dialog = new Dialog(context);
        // Window features must be requested before content is set, so this call comes before
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor view's padding and making the window match the parent width lets the
        // panel span the screen from edge to edge at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(FIRST_YEAR + yearView.getCurrentItem(), monthView.getCurrentItem(), 1);
        // Day 1 of the picked month is set after clear(), so getActualMaximum returns that month's
        // length, for example 29 for February in a leap year.
        int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] days = new String[dayCount];
        for (int i = 0; i < dayCount; i++) {
            days[i] = twoDigits(i + 1);
        }
        int current = dayView.getCurrentItem();
        dayView.setViewAdapter(new ArrayWheelAdapter<>(context, days));
        // The previously selected day is kept if it still exists; otherwise it drops to the
        // month's last day. For example, the 31st (index 30) moving to April becomes index 29, the
        // 30th.
        dayView.setCurrentItem(Math.min(current, dayCount - 1));
    }

    private TextView makeButton(int textId) {
        TextView textView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(textId);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(0xFF333333);
        return textView;
    }

    private static String twoDigits(int value) {
        // Pads 1 to 9 with a leading zero: 7 becomes 07, while 12 stays 12.
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
