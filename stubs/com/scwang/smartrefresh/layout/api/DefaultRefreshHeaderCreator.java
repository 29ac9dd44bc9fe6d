/*
 * Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
 * (not served here). Implemented by NameCardAppContext and set with
 * SmartRefreshLayout.setDefaultRefreshHeaderCreator.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {

    /**
     * Creates the header of a layout that has none of its own.
     */
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
