/*
 * Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator
 * (not served here). Implemented by NameCardAppContext and set with
 * SmartRefreshLayout.setDefaultRefreshFooterCreator.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {

    /**
     * Creates the footer of a layout that has none of its own.
     */
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
