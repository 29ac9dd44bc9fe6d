/*
 * Shows the user's custom groups as selectable rows for moving cards to a group in bulk. Each row
 * shows the group name and a checked or empty icon taken from the item's select flag. Clicks are
 * not handled here, so the host toggles the flag on the bean and refreshes the adapter to redraw
 * the icon.
 */
package com.norlaro.module.namecard.mindcard.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.widget.RelativeLayout;

import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.CommonAdapter;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;

import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.model.pojo.mindcard.GetBusinessCardGroupingListEntity;

import java.util.List;

/**
 * 批量移动分组
 */
public class TheBatchGroupSwipeMenuAdapter extends CommonAdapter<GetBusinessCardGroupingListEntity.MylistBean> {


    private Context context;

    public TheBatchGroupSwipeMenuAdapter(Context context, int layoutId, List<GetBusinessCardGroupingListEntity.MylistBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, GetBusinessCardGroupingListEntity.MylistBean groupItem, int position) {
        RelativeLayout rlSetGruopItem = holder.getView(R.id.rl_set_gruop_item);
        final AppCompatImageView ivSelect = holder.getView(R.id.iv_select);
        AppCompatTextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(groupItem.getName());
        // Both branches set a drawable, so a recycled row never keeps the icon of the row it
        // showed before.
        if (groupItem.isSelect()) {
            ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.mpgl_gouxuan3x));
        } else {
            ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.mpgl_kongxuan3x));
        }
    }
}
