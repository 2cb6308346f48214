/*
 * Draws the adapter's items as 40dp text rows centred on currentItem and shifted by
 * scrollingOffset, and takes touch through a GestureDetector. Drags call doScroll directly, while
 * flings start a Scroller whose positions computeScroll feeds into doScroll frame by frame.
 * doScroll turns whole row heights of offset into a new currentItem and keeps the remainder.
 * justify then snaps that remainder away once a drag or fling ends. setCurrentItem is the one
 * place currentItem changes and the listeners are told.
 */
package com.talvator.smart.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows a few items of its adapter around the current one, which sits
 * between two lines in the middle. Dragging or flinging turns the wheel; it always settles on an
 * item and then tells its changing listeners.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int TEXT_COLOR = 0xFF999999;
    private static final int CURRENT_TEXT_COLOR = 0xFF333333;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private ArrayWheelAdapter<?> viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * When true the last item is followed by the first one again.
     */
    private boolean isCyclic = false;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Height of one row in pixels, 40dp; every offset and step below is measured in it.
     */
    private final int itemHeight;
    /**
     * Pixels the wheel is turned away from the current item; positive moves the items down.
     */
    private int scrollingOffset;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Scroller Y seen at the previous computeScroll, so each frame scrolls only by the change.
     */
    private int lastScrollY;
    /**
     * True while a fling runs; touch-up then leaves the snapping to computeScroll.
     */
    private boolean isScrolling;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling so the finger catches the wheel where it is;
                // returning true lets the detector report the rest of the gesture.
                if (isScrolling) {
                    scroller.forceFinished(true);
                    isScrolling = false;
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is previous minus current position, so it is negated: a finger moving
                // down gives a positive delta and moves the items down.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The fling starts at Y 0, so lastScrollY starts there too; bounds of half of
                // Integer.MAX_VALUE leave it practically unbounded, and doScroll stops it at the
                // ends of a non-cyclic wheel.
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                isScrolling = true;
                invalidate();
                return true;
            }
        });
    }

    public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
        this.viewAdapter = viewAdapter;
        // A new adapter drops any offset and running fling, and the index is cut to the new last
        // item: 30 with 24 items becomes 23; with no items setCurrentItem returns at once.
        scrollingOffset = 0;
        scroller.forceFinished(true);
        isScrolling = false;
        setCurrentItem(Math.min(currentItem, getItemsCount() - 1));
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves the wheel to the item at index (wrapped round when cyclic, otherwise kept within the
     * items) and tells the listeners when that changes the current item.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (isCyclic) {
                // Floor modulo: with 24 items, -1 wraps to 23 and 25 to 1.
                index = ((index % count) + count) % count;
            } else {
                index = Math.max(0, Math.min(index, count - 1));
            }
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Zeroed with each index change, which is why doScroll sets its remainder back after
            // this call.
            scrollingOffset = 0;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Tall enough for visibleItems rows plus padding, e.g. 5 rows of 40dp give 200dp;
        // resolveSize lets the parent's limit win.
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (count > 0) {
            // One extra row past each visible end, e.g. 7 rows for 5 visible, so rows sliding in
            // during a scroll are already drawn.
            int half = visibleItems / 2 + 1;
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Moves the baseline by half the text height so each text is centred on its row's y.
            float baseline = -(fm.ascent + fm.descent) / 2;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (isCyclic) {
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                float y = centerY + i * itemHeight + scrollingOffset;
                // A row within half a row height of the centre is drawn dark as the selection,
                // even mid-scroll.
                textPaint.setColor(Math.abs(y - centerY) < itemHeight / 2f ? CURRENT_TEXT_COLOR : TEXT_COLOR);
                CharSequence text = viewAdapter.getItemText(index);
                if (text != null) {
                    canvas.drawText(text.toString(), centerX, y + baseline, textPaint);
                }
            }
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Keeps the parent from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // On ACTION_UP the detector calls onFling inside this call, so isScrolling is already set
        // when it is checked below.
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
            // After a plain drag the wheel is snapped now; after a fling computeScroll snaps it
            // when the fling ends.
            if (!isScrolling) {
                justify();
            }
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (isScrolling && scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished()) {
                isScrolling = false;
                justify();
            } else {
                invalidate();
            }
        } else if (isScrolling) {
            isScrolling = false;
            justify();
        }
    }

    /**
     * Turns the wheel by delta pixels; whole items passed become the new current item.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        scrollingOffset += delta;
        // Integer division truncates toward zero: with 40px rows, an offset of 95 moves 2 items
        // and leaves 15, and -95 moves -2 and leaves -15.
        int itemsMoved = scrollingOffset / itemHeight;
        int pos = currentItem - itemsMoved;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            itemsMoved = currentItem;
            pos = 0;
            if (scrollingOffset > itemHeight * itemsMoved) {
                scroller.forceFinished(true);
                scrollingOffset = itemHeight * itemsMoved;
            }
        } else if (pos >= count) {
            itemsMoved = currentItem - count + 1;
            pos = count - 1;
            if (scrollingOffset < itemHeight * itemsMoved) {
                scroller.forceFinished(true);
                scrollingOffset = itemHeight * itemsMoved;
            }
        }
        // Remainder within the current row, kept aside because setCurrentItem resets
        // scrollingOffset to 0.
        int offset = scrollingOffset - itemsMoved * itemHeight;
        if (pos != currentItem) {
            setCurrentItem(pos);
        }
        scrollingOffset = offset;
        invalidate();
    }

    /**
     * Settles the wheel on the nearest item.
     */
    private void justify() {
        // More than half a row off moves one item in the turning direction, e.g. 25px with 40px
        // rows brings the previous item to the centre. At a non-cyclic end the index stays; the
        // offset is cleared either way.
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            int count = getItemsCount();
            int target = currentItem + (scrollingOffset > 0 ? -1 : 1);
            if (isCyclic || (target >= 0 && target < count)) {
                scrollingOffset = 0;
                setCurrentItem(target);
            }
        }
        scrollingOffset = 0;
        invalidate();
    }
}
