/*
 * Supplies banner pages for a carousel: createView inflates one page and keeps its image view in a
 * field, and bindData loads the image for a string into that same view. createView must run before
 * bindData on the same instance.
 */
package com.norlaro.module.namecard.mindcard.mvvm.viewholder;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;

import cn.jiujiudai.library.mvvmbase.widget.convenientbanner.holder.Holder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norlaro.module.namecard.R;

public class MindCardBannerImageHolderView implements Holder<String> {
    private AppCompatImageView imageView;

    @Override
    public View createView(Context context) {
        View inflate = View.inflate(context, R.layout.mind_card_edit_banner_image, null);
        imageView = inflate.findViewById(R.id.iv_mind_card_front_item);
        return inflate;
    }

    @Override
    public void bindData(Context context, int position, String data) {
        // The data string is appended to a fixed host prefix to form the image address. The SOURCE
        // strategy makes Glide keep the downloaded original on disk.
        Glide.with(context).load("https://img.example/" + data).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
