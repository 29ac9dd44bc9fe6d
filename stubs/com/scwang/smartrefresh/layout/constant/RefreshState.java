/*
 * Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.constant.RefreshState (not served
 * here): the states of a pull to refresh, as the layout tells them to its header.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * Fewer states than SmartRefreshLayout's enum, which also has load-more and two-level states.
 */
public enum RefreshState {
    /** Closed. */
    None,
    /** Pulled, but not far enough: letting go closes it again. */
    PullDownToRefresh,
    /** Pulled far enough: letting go starts the refresh. */
    ReleaseToRefresh,
    /** The listener is refreshing. */
    Refreshing,
    /** The refresh has finished and the header is about to close. */
    RefreshFinish
}
