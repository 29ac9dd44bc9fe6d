/*
 * Loads each image path into a rounded image view through Glide with centre cropping, and records
 * the bound view by layout position.
 */
package com.norlaro.namecard.suggest

import android.util.SparseArray
import android.widget.ImageView
import cn.jiujiudai.library.mvvmbase.widget.RoundImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norlaro.namecard.R

/**
 * 配图
 */
class UserSuggestInsertImageAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_suggest_image) {
    /**
     * Keyed by layout position: rebinding a position replaces its entry, so each key holds the
     * last view bound there.
     */
    var imageViews: SparseArray<ImageView?> = SparseArray<ImageView?>()

    protected override fun convert(helper: BaseViewHolder, item: String) {
        val iv = helper.getView<RoundImageView>(R.id.iv_img)
        val position: Int = helper.getLayoutPosition()
        imageViews.put(position, iv)
        Glide.with(mContext).load(item).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv)
    }
}
