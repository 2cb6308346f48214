/*
 * Builds in code a bottom sheet with two option rows, a gap and a cancel row, and keeps the row
 * colours in step with mCurrentIndex. setData may run before or after onCreate: updateOptions
 * returns early while mOptions is null, and onCreate calls it again once the rows exist, so a
 * value set before showing is still displayed. Tapping a row stores its index, recolours the rows,
 * dismisses the dialog and then calls the listener.
 */
package com.talvator.smart.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvator.smart.R;

/**
 * Bottom dialog for how the camera is mounted: upright (index 0) or upside down (index 1, the
 * picture is flipped). Picking one closes the dialog and hands the view and index to the listener.
 */
public class CameraPlacementDialog extends Dialog {

    /**
     * Receives the tapped row view and its index, 0 for the first option and 1 for the second.
     */
    public interface onClickViewListener {
        void onClickView(View clickView, int currentIndex);
    }

    private final Context mContext;
    private final onClickViewListener mListener;
    /**
     * Also the index into mOptions, so 0 is the first row and 1 the second.
     */
    private int mCurrentIndex = 0;
    /**
     * Null until onCreate builds the rows.
     */
    private TextView[] mOptions;

    public CameraPlacementDialog(Context context, onClickViewListener listener) {
        super(context, R.style.SelectDialog);
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * The camera's flip state: "1" is upside down, anything else upright.
     */
    public void setData(String flipStat) {
        // For example "1" gives 1, while "0", null or any other text gives 0; equals on the
        // literal cannot fail on null.
        mCurrentIndex = "1".equals(flipStat) ? 1 : 0;
        updateOptions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        // The order of this array fixes the indexes: the first string is index 0 (upright) and the
        // second is index 1.
        int[] texts = {R.string.str_monitor_setting_direction_true, R.string.str_monitor_setting_direction_false};
        mOptions = new TextView[texts.length];
        for (int i = 0; i < texts.length; i++) {
            // A final copy of the loop counter for the anonymous click listener to capture.
            final int index = i;
            mOptions[i] = DialogViews.button(mContext, mContext.getString(texts[i]), DialogViews.TEXT_COLOR);
            mOptions[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentIndex = index;
                    updateOptions();
                    dismiss();
                    mListener.onClickView(v, index);
                }
            });
            // A line goes only between rows, never above the first one.
            if (i > 0) {
                root.addView(DialogViews.horizontalLine(mContext));
            }
            root.addView(mOptions[i], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        View gap = new View(mContext);
        gap.setBackgroundColor(DialogViews.LINE_COLOR);
        root.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DialogViews.dp(mContext, 8)));
        TextView tvCancel = DialogViews.button(mContext, mContext.getString(R.string.cancel), DialogViews.HINT_COLOR);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(tvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Shows a value that setData stored before the views existed.
        updateOptions();

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // With the decor padding cleared and the width set to MATCH_PARENT, the sheet spans the
        // full width of the window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * The current placement is shown in the main colour.
     */
    private void updateOptions() {
        if (mOptions == null) {
            return;
        }
        for (int i = 0; i < mOptions.length; i++) {
            // The selected row gets the app's main colour; every other row goes back to the normal
            // text colour.
            mOptions[i].setTextColor(i == mCurrentIndex ? DialogViews.mainColor(mContext) : DialogViews.TEXT_COLOR);
        }
    }
}
