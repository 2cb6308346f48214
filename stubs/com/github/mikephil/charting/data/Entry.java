/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: one point
 * of a line, an x and a y value.
 */
package com.github.mikephil.charting.data;

public class Entry {

    /**
     * Fixed once made, whereas library entries let x and y change.
     */
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
