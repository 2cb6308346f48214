/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: holds the
 * touch matrix (zoom and pan) that the chart applies to its lines.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {

    private final Matrix mMatrixTouch = new Matrix();

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    /** Takes over the given matrix and redraws the chart when asked; returns the matrix now in use. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        // Scale and pan are not clamped, unlike the library's limitTransAndScale.
        mMatrixTouch.set(newMatrix);
        if (invalidate) chart.invalidate();
        newMatrix.set(mMatrixTouch);
        return newMatrix;
    }
}
