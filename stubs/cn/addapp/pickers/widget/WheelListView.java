/*
 * Stand-in for android-pickers' WheelListView (cn.addapp.pickers.widget), which no registry serves:
 * a ListView that shows five rows of text and chooses the middle one. Scrolling stops on whole
 * rows; the chosen row is coloured and framed by two lines (LineConfig), and the listener is told
 * the chosen item when the user's scroll settles. In loop mode the items repeat, so the wheel can
 * turn on past the last item.
 *
 * setItems(items, index) shows the row at index on top, so the item chosen is two rows below it:
 * without looping that is items[index] (two blank rows pad each end); with looping it is
 * items[(index + 2) % size].
 */
package cn.addapp.pickers.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.common.LineConfig;

public class WheelListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnWheelChangeListener {
        void onChange(int position, String item);
    }

    private static final int ROWS = 5;
    private static final int OFFSET = ROWS / 2;
    /** In loop mode the adapter repeats the items this many times. */
    private static final int LOOP_TIMES = 1000;

    private final List<String> mItems = new ArrayList<>();
    private final WheelAdapter mAdapter = new WheelAdapter();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private boolean mLoop = false;
    /** The adapter position shown on top, as given to setItems or reached by scrolling. */
    private int mTop;
    private boolean mUserScrolled;
    /** Adapter position of the chosen (middle) row. */
    private int mCurrent = -1;
    private int mReported = -1;
    private int mSelectedTextColor = 0xFF0288CE;
    private int mUnSelectedTextColor = 0xFFBBBBBB;
    private LineConfig mLineConfig = new LineConfig();
    private OnWheelChangeListener mListener;

    public WheelListView(Context context) {
        this(context, null);
    }

    public WheelListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public WheelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setDivider(null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setCacheColorHint(Color.TRANSPARENT);
        super.setOnScrollListener(this);
        setAdapter(mAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * ROWS, MeasureSpec.EXACTLY));
    }

    public void setItems(List<String> items, int index) {
        mItems.clear();
        if (items != null) mItems.addAll(items);
        mTop = index;
        mUserScrolled = false;
        mReported = -1;
        refresh();
    }

    public void setCanLoop(boolean canLoop) {
        if (mLoop == canLoop) return;
        if (mUserScrolled && !mItems.isEmpty()) {
            // Keeps the item the user chose when switching modes.
            int chosen = getSelectedIndex();
            mTop = canLoop ? chosen - OFFSET + mItems.size() * (LOOP_TIMES / 2) : chosen;
        }
        mLoop = canLoop;
        refresh();
    }

    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
        mAdapter.notifyDataSetChanged();
    }

    public void setUnSelectedTextColor(int color) {
        mUnSelectedTextColor = color;
        mAdapter.notifyDataSetChanged();
    }

    public void setLineConfig(LineConfig config) {
        mLineConfig = config == null ? new LineConfig() : config;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mListener = listener;
    }

    /** The index in the items of the chosen row, or -1 without items. */
    public int getSelectedIndex() {
        if (mItems.isEmpty() || mCurrent < 0) return -1;
        return mLoop ? mCurrent % mItems.size() : Math.max(0, Math.min(mItems.size() - 1, mCurrent - OFFSET));
    }

    public String getSelectedItem() {
        int index = getSelectedIndex();
        return index < 0 ? null : mItems.get(index);
    }

    /** Chooses items[index], whatever the mode. */
    public void setSelectedIndex(int index) {
        if (mItems.isEmpty()) return;
        index = Math.max(0, Math.min(mItems.size() - 1, index));
        mTop = mLoop ? index - OFFSET + mItems.size() * (LOOP_TIMES / 2) : index;
        refresh();
    }

    private int maxTop() {
        return mLoop ? mAdapter.getCount() - ROWS : mItems.size() - 1;
    }

    private void refresh() {
        mAdapter.notifyDataSetChanged();
        if (mItems.isEmpty()) {
            mCurrent = -1;
            return;
        }
        // mTop stays as asked, so a later setCanLoop can still apply an index past the items.
        int top = Math.max(0, Math.min(maxTop(), mTop));
        setSelection(top);
        setCurrent(top + OFFSET);
    }

    private void setCurrent(int position) {
        if (mCurrent == position) return;
        mCurrent = position;
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(first + i == mCurrent ? mSelectedTextColor : mUnSelectedTextColor);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            mUserScrolled = true;
        } else if (scrollState == SCROLL_STATE_IDLE && mUserScrolled && getChildCount() > 0) {
            // Settles on the whole row nearest to the top and reports the chosen item.
            View first = getChildAt(0);
            int top = getFirstVisiblePosition();
            if (-first.getTop() > mItemHeight / 2) top++;
            mTop = Math.max(0, Math.min(maxTop(), top));
            setSelection(mTop);
            setCurrent(mTop + OFFSET);
            int index = getSelectedIndex();
            if (index >= 0 && index != mReported) {
                mReported = index;
                if (mListener != null) mListener.onChange(index, mItems.get(index));
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (getChildCount() == 0 || mItems.isEmpty()) return;
        int top = firstVisibleItem + (-getChildAt(0).getTop() > mItemHeight / 2 ? 1 : 0);
        setCurrent(top + OFFSET);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mLineConfig.isVisible()) return;
        mLinePaint.setColor(mLineConfig.getColor());
        mLinePaint.setAlpha(mLineConfig.getAlpha());
        mLinePaint.setStrokeWidth(mLineConfig.getThick());
        float y1 = mItemHeight * OFFSET, y2 = mItemHeight * (OFFSET + 1);
        canvas.drawLine(0, y1, getWidth(), y1, mLinePaint);
        canvas.drawLine(0, y2, getWidth(), y2, mLinePaint);
    }

    private class WheelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (mItems.isEmpty()) return 0;
            return mLoop ? mItems.size() * LOOP_TIMES : mItems.size() + 2 * OFFSET;
        }

        @Override
        public String getItem(int position) {
            if (mLoop) return mItems.get(position % mItems.size());
            int index = position - OFFSET;
            return index < 0 || index >= mItems.size() ? "" : mItems.get(index);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : null;
            if (view == null) {
                view = new TextView(parent.getContext());
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
                view.setGravity(Gravity.CENTER);
                view.setSingleLine();
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            view.setText(getItem(position));
            view.setTextColor(position == mCurrent ? mSelectedTextColor : mUnSelectedTextColor);
            return view;
        }
    }
}
