/*
 * Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshHeader (not served
 * here): the header a DefaultRefreshHeaderCreator returns and SmartRefreshLayout shows above its
 * content while it is pulled down.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Fewer callbacks than SmartRefreshLayout's RefreshHeader, which also reports moving, release,
 * animation start, colours and spinner style.
 */
public interface RefreshHeader {

    /**
     * The view shown above the content.
     */
    View getView();

    /**
     * Called by the layout whenever its state changes.
     */
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    /**
     * Called when the refresh has finished; returns how long (ms) the header stays open after it.
     */
    int onFinish(RefreshLayout layout, boolean success);
}
