package com.talvator.smart.widget.wheelview;

import android.content.Context;

/**
 * Items of a WheelView taken from an array; each item shows as its toString().
 */
public class ArrayWheelAdapter<T> {

    private Context context;
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    int getItemsCount() {
        // A null array counts as no items.
        return items == null ? 0 : items.length;
    }

    CharSequence getItemText(int index) {
        // Out of range gives null, which WheelView skips when drawing. A null item shows as empty
        // text.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        T item = items[index];
        return item == null ? "" : item.toString();
    }
}
