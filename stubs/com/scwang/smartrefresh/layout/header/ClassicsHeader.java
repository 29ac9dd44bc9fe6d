/*
 * Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.header.ClassicsHeader (not
 * served here): an arrow, a progress spinner, a title and the time of the last refresh. Written
 * from its callers (NameCardAppContext's default header creator).
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private static final String TEXT_PULL = "下拉可以刷新";
    private static final String TEXT_RELEASE = "释放立即刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";
    private static final String TEXT_FINISH = "刷新完成";
    private static final String TEXT_FAILED = "刷新失败";
    private static final String TEXT_LAST_TIME = "上次更新 ";

    private final ImageView arrowView;
    private final ProgressBar progressView;
    private final TextView titleText;
    private final TextView lastTimeText;
    private final SimpleDateFormat lastTimeFormat = new SimpleDateFormat("M-d HH:mm", Locale.CHINA);

    private boolean enableLastTime = true;
    private int finishDuration = 500;
    private Date lastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(10);
        setPadding(0, pad, 0, pad);

        FrameLayout iconFrame = new FrameLayout(context);
        int icon = dp(20);
        // In this stub the arrow has no image until setArrowResource, unlike SmartRefreshLayout's
        // ClassicsHeader, which draws a default arrow.
        arrowView = new ImageView(context);
        iconFrame.addView(arrowView, new FrameLayout.LayoutParams(icon, icon, Gravity.CENTER));
        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressView.setIndeterminate(true);
        progressView.setVisibility(GONE);
        iconFrame.addView(progressView, new FrameLayout.LayoutParams(icon, icon, Gravity.CENTER));
        LayoutParams iconParams = new LayoutParams(icon, icon);
        iconParams.rightMargin = dp(20);
        addView(iconFrame, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        titleText = new TextView(context);
        titleText.setTextColor(0xff666666);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleText.setText(TEXT_PULL);
        texts.addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        lastTimeText = new TextView(context);
        lastTimeText.setTextColor(0xff7c7c7c);
        lastTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Hidden until the first successful refresh in this stub, unlike SmartRefreshLayout's
        // ClassicsHeader, which shows the line from the start and keeps the time in
        // SharedPreferences across launches.
        lastTimeText.setVisibility(GONE);
        texts.addView(lastTimeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the arrow image shown while the header is pulled.
     */
    public ClassicsHeader setArrowResource(int arrowResId) {
        arrowView.setImageResource(arrowResId);
        return this;
    }

    /**
     * Sets the title's text size, in sp.
     */
    public ClassicsHeader setTextSizeTitle(float sizeSp) {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    /**
     * Shows or hides the line with the time of the last refresh.
     */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        updateLastTime();
        return this;
    }

    /**
     * Sets how long (ms) the header stays open after a refresh has finished.
     */
    public ClassicsHeader setFinishDuration(int delayMs) {
        finishDuration = Math.max(0, delayMs);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleText.setText(TEXT_PULL);
                progressView.setVisibility(GONE);
                arrowView.setVisibility(VISIBLE);
                arrowView.animate().rotation(0).setDuration(150);
                break;
            case ReleaseToRefresh:
                titleText.setText(TEXT_RELEASE);
                arrowView.animate().rotation(180).setDuration(150);
                break;
            case Refreshing:
                titleText.setText(TEXT_REFRESHING);
                arrowView.animate().cancel();
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        progressView.setVisibility(GONE);
        arrowView.setRotation(0);
        titleText.setText(success ? TEXT_FINISH : TEXT_FAILED);
        if (success) {
            lastTime = new Date();
            updateLastTime();
        }
        return finishDuration;
    }

    private void updateLastTime() {
        if (enableLastTime && lastTime != null) {
            lastTimeText.setText(TEXT_LAST_TIME + lastTimeFormat.format(lastTime));
            lastTimeText.setVisibility(VISIBLE);
        } else {
            lastTimeText.setVisibility(GONE);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
