/*
 * Renders a card share picture off screen. The constructor inflates the share layout once,
 * detached from any window. captureBitmap forces it to a fixed 300×240 dp size, lays it out and
 * returns its drawing cache as a bitmap. Callers fill the layout's views through getShareView
 * before capturing.
 */
package com.norlaro.module.namecard.mindcard.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import cn.jiujiudai.library.mvvmbase.utils.ui.DensityUtils;

import com.norlaro.module.namecard.R;

public class ShareView {
    private View shareView;
    private Activity activity;

    public ShareView(Activity activity) {
        this.activity = activity;
        shareView = LayoutInflater.from(activity).inflate(R.layout.weixin_view_share, null);
    }

    //生成分享View的截图
    public Bitmap captureBitmap() {

        //开启cache模式
        getShareView().setDrawingCacheEnabled(true);
        //分享View的宽高
        int width = DensityUtils.dp2px(getShareView().getContext(), 300);
        // The size is converted from dp, so the bitmap's pixel size depends on screen density.
        int height =DensityUtils.dp2px(getShareView().getContext(), 240);

//        更新view布局
        shareView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // The view was never attached, so it has no size until it is measured and laid out here
        // with EXACTLY specs.
        shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());

        //获取指定区域快照
        shareView.buildDrawingCache();
        // The bitmap returned is the view's own cache, not a separate copy made here.
        return shareView.getDrawingCache();

    }

    public View getShareView() {
        return shareView;
    }

}
