/*
 * Implements the item-delegate contract for home-info entries. It stores a context and an enabled
 * flag from its constructor, reports layout id 0, answers false for every item and position, and
 * binds nothing in convert.
 */
package com.norlaro.module.namecard.mindcard.adapter;

import android.content.Context;

import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ItemViewDelegate;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;

import com.norlaro.module.namecard.model.pojo.mindcard.GetHomeInfoBean;

public class MindCardViewTypeAdapter implements ItemViewDelegate<GetHomeInfoBean> {

    private Context context;
    private boolean enabled;


    public MindCardViewTypeAdapter(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public int getItemViewLayoutId() {
        return 0;
    }

    @Override
    public boolean isForViewType(GetHomeInfoBean item, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, GetHomeInfoBean data, int position) {

    }
}
