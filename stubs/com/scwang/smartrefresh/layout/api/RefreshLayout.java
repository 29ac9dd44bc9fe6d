/*
 * Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout (not served
 * here). Written from its callers: the default footer creator turns load-more off through n(false).
 * The obfuscated name n is kept, as the code calls it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /**
     * Turns pulling up to load more on or off (the footer shows only while it is on).
     */
    RefreshLayout n(boolean enabled);
}
