/*
 * Stand-in for DynamicGrid's DynamicGridView (org.askerov.dynamicgrid), which no registry serves: a
 * GridView whose items can be reordered. In edit mode a touch on an item picks it up (or
 * startEditMode(position) picks one up during a long press); moving the finger over another item
 * moves the picked one there through the adapter's reorderItems, and lifting the finger drops it.
 * The drag and drop listeners are told; the picked item is drawn faded. Outside edit mode item
 * clicks and long clicks reach the app's listeners; in edit mode they don't.
 */
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

public class DynamicGridView extends GridView {

    public interface OnDropListener {
        void onActionDrop();
    }

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    private boolean mEditMode = false;
    private int mDragPosition = INVALID_POSITION;
    private OnDropListener mDropListener;
    private OnDragListener mDragListener;
    private OnItemClickListener mUserItemClickListener;
    private OnItemLongClickListener mUserItemLongClickListener;

    public DynamicGridView(Context context) {
        this(context, null);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnItemClickListener((parent, view, position, id) -> {
            if (!mEditMode && isEnabled() && mUserItemClickListener != null) {
                mUserItemClickListener.onItemClick(parent, view, position, id);
            }
        });
        super.setOnItemLongClickListener((parent, view, position, id) -> {
            if (!mEditMode && isEnabled() && mUserItemLongClickListener != null) {
                return mUserItemLongClickListener.onItemLongClick(parent, view, position, id);
            }
            return false;
        });
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mUserItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mUserItemLongClickListener = listener;
    }

    public void setOnDropListener(OnDropListener listener) {
        mDropListener = listener;
    }

    public void setOnDragListener(OnDragListener listener) {
        mDragListener = listener;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public void startEditMode() {
        startEditMode(INVALID_POSITION);
    }

    /** Enters edit mode and, for a valid position, picks that item up at once. */
    public void startEditMode(int position) {
        mEditMode = true;
        if (position != INVALID_POSITION) startDrag(position);
    }

    public void stopEditMode() {
        mEditMode = false;
        mDragPosition = INVALID_POSITION;
        holdParent(false);
        requestLayout();
    }

    /** Keeps the parents (a scroll view, a pager) from taking the gesture while an item is held. */
    private void holdParent(boolean hold) {
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(hold);
    }

    private BaseDynamicGridAdapter dynamicAdapter() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof BaseDynamicGridAdapter ? (BaseDynamicGridAdapter) adapter : null;
    }

    private void startDrag(int position) {
        BaseDynamicGridAdapter adapter = dynamicAdapter();
        if (adapter == null || position < 0 || position >= adapter.getCount() || !adapter.canReorder(position)) {
            return;
        }
        mDragPosition = position;
        holdParent(true);
        if (mDragListener != null) mDragListener.onDragStarted(position);
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // In edit mode a touch on an item is taken from the item view and picks the item up;
        // while an item is held, the grid keeps the whole gesture instead of scrolling.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mEditMode && isEnabled()) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (position != INVALID_POSITION) {
                startDrag(position);
                return mDragPosition != INVALID_POSITION;
            }
        }
        return mDragPosition != INVALID_POSITION || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mDragPosition != INVALID_POSITION) return true;
                if (mEditMode && isEnabled()) {
                    int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                    if (position != INVALID_POSITION) {
                        startDrag(position);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragPosition != INVALID_POSITION) {
                    int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                    BaseDynamicGridAdapter adapter = dynamicAdapter();
                    if (adapter != null && target != INVALID_POSITION && target != mDragPosition
                            && adapter.canReorder(target)) {
                        int old = mDragPosition;
                        adapter.reorderItems(old, target);
                        mDragPosition = target;
                        if (mDragListener != null) mDragListener.onDragPositionsChanged(old, target);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragPosition != INVALID_POSITION) {
                    mDragPosition = INVALID_POSITION;
                    holdParent(false);
                    requestLayout();
                    if (mDropListener != null) mDropListener.onActionDrop();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // The held item is drawn faded so the user sees which one moves.
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // In this stub the held item stays in its cell, drawn faded. The library instead draws
            // a lifted copy of the item that follows the finger.
            child.setAlpha(first + i == mDragPosition ? 0.5f : 1f);
        }
    }
}
