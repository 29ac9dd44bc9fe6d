/*
 * Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout (not served
 * here). Written from its callers: the default footer creator turns load-more off through
 * setEnableLoadMore(false).
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Only setEnableLoadMore here; SmartRefreshLayout's RefreshLayout has many more methods.
 */
public interface RefreshLayout {

    /**
     * Turns pulling up to load more on or off (the footer shows only while it is on).
     */
    RefreshLayout setEnableLoadMore(boolean enabled);
}
