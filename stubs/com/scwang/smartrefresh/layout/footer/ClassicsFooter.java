/*
 * Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.footer.ClassicsFooter (not
 * served here): the "pull up to load more" line below the content. Written from its callers
 * (NameCardAppContext's default footer creator).
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private static final String TEXT_PULL_UP = "上拉加载更多";

    private final TextView titleText;
    private int finishDuration = 500;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        titleText = new TextView(context);
        titleText.setTextColor(0xff666666);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleText.setText(TEXT_PULL_UP);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the title's text size, in sp.
     */
    public ClassicsFooter setTextSizeTitle(float sizeSp) {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    /**
     * Sets how long (ms) the footer stays open after loading has finished.
     */
    public ClassicsFooter setFinishDuration(int delayMs) {
        // This stub only stores the value and nothing reads it, unlike ClassicsFooter, which
        // returns it from onFinish as the delay before closing.
        finishDuration = Math.max(0, delayMs);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
