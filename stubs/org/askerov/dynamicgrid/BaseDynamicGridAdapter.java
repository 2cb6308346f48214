/*
 * Stand-in for DynamicGrid's BaseDynamicGridAdapter (org.askerov.dynamicgrid), which no registry
 * serves: a list adapter over its own list of items (getItems returns that very list), whose items
 * DynamicGridView can move with reorderItems. Item ids stay with the items when they move. The
 * column count the constructor takes is the grid's business (numColumns); the adapter needs none.
 */
package org.askerov.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseDynamicGridAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<Object> mItems = new ArrayList<>();
    private final HashMap<Object, Integer> mIdMap = new HashMap<>();
    private int mNextId = 0;

    public BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this.mContext = context;
        addAllStableId(items);
        mItems.addAll(items);
    }

    private void addAllStableId(List<?> items) {
        for (Object item : items) {
            if (!mIdMap.containsKey(item)) mIdMap.put(item, mNextId++);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public List<Object> getItems() {
        return mItems;
    }

    /** Replaces the items with the given ones. */
    public void set(List<?> items) {
        mItems.clear();
        mIdMap.clear();
        addAllStableId(items);
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (position < 0 || position >= mItems.size()) return -1;
        Integer id = mIdMap.get(mItems.get(position));
        return id == null ? -1 : id;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /** Moves the item at originalPosition to newPosition; the items between shift by one. */
    public void reorderItems(int originalPosition, int newPosition) {
        if (originalPosition < 0 || originalPosition >= mItems.size()
                || newPosition < 0 || newPosition >= mItems.size()) {
            return;
        }
        mItems.add(newPosition, mItems.remove(originalPosition));
        notifyDataSetChanged();
    }

    /** Whether the item at this position may be moved; all may, unless a subclass says otherwise. */
    public boolean canReorder(int position) {
        return true;
    }
}
