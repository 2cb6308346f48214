/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: a view
 * that SmartRefreshLayout shows above its content while pulling down and refreshing.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    View getView();

    /** The header is pulled out this many pixels; percent is offset / header height. */
    void onMoving(float percent, int offset);

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
