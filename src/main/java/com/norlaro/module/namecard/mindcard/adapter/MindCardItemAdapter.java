/*
 * Shows the titled sections of the home card list. Each outer row hosts a vertical nested list
 * driven by a new MindCardItemChildAdapter over that section's entries. After building the child
 * adapter, convert hands the row position, the child adapter and the title view to the registered
 * swipe listener, where a caller can attach its own handlers to the child rows.
 */
package com.norlaro.module.namecard.mindcard.adapter;

import android.app.Activity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.CommonAdapter;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;

import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.model.pojo.mindcard.GetHomeInfoEntity;

import java.util.List;

public class MindCardItemAdapter extends CommonAdapter<GetHomeInfoEntity.ListBeanX> {

    private onSwipeListener listener;

    public interface onSwipeListener {
        void onSwipe(int position, MindCardItemChildAdapter adapter, AppCompatTextView titleTv);
    }

    public MindCardItemAdapter(Activity context, int layoutId, List<GetHomeInfoEntity.ListBeanX> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, GetHomeInfoEntity.ListBeanX data, int position) {
        AppCompatTextView tv_item_title = holder.getView(R.id.tv_item_title);
        RecyclerView lrv_mind_card_item = holder.getView(R.id.lrv_mind_card_item);

        List<GetHomeInfoEntity.ListBeanX.ListBean> list = data.getList();

        tv_item_title.setText(data.getTitle());
        tv_item_title.setVisibility(View.VISIBLE);

        // A fresh layout manager and child adapter are built on each bind.
        lrv_mind_card_item.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        MindCardItemChildAdapter adapter = new MindCardItemChildAdapter(mContext, R.layout.list_item_swipe, list);
        lrv_mind_card_item.setAdapter(adapter);
        // Called unconditionally on every bind, so setOnSwipeListener must run before the first
        // bind.
        listener.onSwipe(position, adapter,tv_item_title);
    }

    public void setOnSwipeListener(onSwipeListener onSwipeListener) {
        this.listener = onSwipeListener;
    }
}
