/*
 * Stand-in for the maker's base library class
 * cn.jiujiudai.library.mvvmbase.widget.webview.X5CoreWebView (not published). Written from its
 * callers: a web view inflated from a layout; the platform WebView does the work.
 */
package cn.jiujiudai.library.mvvmbase.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView.
 */
public class X5CoreWebView extends WebView {

    public X5CoreWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
