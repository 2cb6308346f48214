package com.talvator.smart.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvator.smart.R;

/**
 * Edit bar shown at the bottom while devices (or rooms) are being edited: select all / deselect
 * all, sort, move to, delete and cancel. It does nothing itself but tell its listener which was
 * tapped; it stays up until dismissed by code.
 */
public class DeviceEditPopupWindow extends PopupWindow {

    public interface OnClickListener {
        /**
         * @param state true when everything is to be selected, false when deselected
         */
        void onCheckAllClick(boolean state);

        void onSortClick();

        void onMoveClick();

        void onDeleteClick();

        void onCancelClick();
    }

    private final Context mContext;
    private OnClickListener mOnClickListener;
    private final TextView tvCheckAll;
    private final TextView tvMove;
    /**
     * Holds what the last tap chose. The label then offers the opposite action.
     */
    private boolean isCheckAll = false;

    public DeviceEditPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.WHITE);

        tvCheckAll = item(R.string.widget_select_all);
        TextView tvSort = item(R.string.widget_sort);
        tvMove = item(R.string.widget_move_to);
        TextView tvDelete = item(R.string.delete);
        TextView tvCancel = item(R.string.cancel);
        // Equal weights give five entries of equal width. If "move to" is set to GONE, the other
        // four widen to fill the bar; INVISIBLE leaves its gap.
        for (TextView item : new TextView[]{tvCheckAll, tvSort, tvMove, tvDelete, tvCancel}) {
            bar.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        tvCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips before the listener is told, so it gets the new value. The first
                // tap sends true and relabels the entry "deselect all".
                isCheckAll = !isCheckAll;
                tvCheckAll.setText(isCheckAll ? R.string.widget_deselect_all : R.string.widget_select_all);
                // With no listener set, a tap only flips the label.
                if (mOnClickListener != null) {
                    mOnClickListener.onCheckAllClick(isCheckAll);
                }
            }
        });
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onSortClick();
                }
            }
        });
        tvMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onMoveClick();
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onDeleteClick();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onCancelClick();
                }
            }
        });

        setContentView(bar);
        // Full screen width. The height follows the items, which are at least 50dp tall.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable and not closed by outside touches, so the list behind stays usable for
        // picking items while the bar is up.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Shows or hides the "move to" entry (rooms cannot be moved).
     */
    public void setMoveVisibility(int visibility) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE.
        tvMove.setVisibility(visibility);
    }

    /**
     * Back to the starting state: nothing selected, so the first entry offers "select all".
     */
    public void setDefaultSelectItem() {
        // The listener is not told here, so the caller has to clear its own selection.
        isCheckAll = false;
        tvCheckAll.setText(R.string.widget_select_all);
    }

    private TextView item(int textId) {
        TextView item = new TextView(mContext);
        item.setText(textId);
        item.setTextColor(0xFF333333);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        item.setGravity(Gravity.CENTER);
        // 50dp converted to pixels, for example 150px at a density of 3.0.
        item.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, mContext.getResources().getDisplayMetrics()));
        return item;
    }
}
