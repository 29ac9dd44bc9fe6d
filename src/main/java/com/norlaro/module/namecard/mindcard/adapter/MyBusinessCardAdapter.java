/*
 * Adapter whose rows are Integer values. It also keeps the list of the user's own cards passed to
 * its constructor, and its convert binds nothing to the row views.
 */
package com.norlaro.module.namecard.mindcard.adapter;

import android.content.Context;

import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.CommonAdapter;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;

import com.norlaro.module.namecard.model.pojo.mindcard.GetHomeInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class MyBusinessCardAdapter extends CommonAdapter<Integer> {

    private List<GetHomeInfoEntity.MyListBean> myList;

    public MyBusinessCardAdapter(Context context, int layoutId, ArrayList<Integer> datas, List<GetHomeInfoEntity.MyListBean> myList) {
        super(context, layoutId, datas);
        this.myList = myList;
    }

    @Override
    protected void convert(ViewHolder holder, Integer items, int position) {
    }
}
