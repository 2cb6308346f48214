/*
 * Stand-in for android-pickers (cn.addapp.pickers), which no registry serves: told the items the
 * user chose on a picker of two or three wheels when the choice is confirmed (the third is null
 * with two wheels).
 */
package cn.addapp.pickers.listeners;

public interface OnMoreItemPickListener<T> {

    void onItemPicked(T first, T second, T third);
}
