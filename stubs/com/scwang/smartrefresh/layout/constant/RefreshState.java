/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the
 * states the stand-in SmartRefreshLayout goes through while pulling, refreshing and loading more.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * SmartRefreshLayout's RefreshState has more states, among them cancelled, released and two-level
 * ones.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
