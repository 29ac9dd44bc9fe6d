/*
 * Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshFooter (not served
 * here): the footer a DefaultRefreshFooterCreator returns; SmartRefreshLayout shows it below its
 * content while load-more is enabled.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    /**
     * The view shown below the content.
     */
    View getView();
}
