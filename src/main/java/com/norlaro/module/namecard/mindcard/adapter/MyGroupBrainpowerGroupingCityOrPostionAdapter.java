/*
 * Lists the sub-groups of a city or position grouping. The type passed in decides whether each
 * row's label is the item's city or its position. On the first bind, the list-level type name is
 * rewritten to the card-level name, and that rewritten name is what gets passed to
 * GroupDetailsActivity when a row is tapped.
 */
package com.norlaro.module.namecard.mindcard.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import cn.jiujiudai.library.mvvmbase.utils.IntentUtils;
import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.CommonAdapter;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;

import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.mindcard.mvvm.view.GroupDetailsActivity;
import com.norlaro.module.namecard.model.pojo.mindcard.GroupItemEntity;

import java.util.List;

/**
 * 按城市或职位的智能分组
 */

public class MyGroupBrainpowerGroupingCityOrPostionAdapter extends CommonAdapter<GroupItemEntity.ListBean> {


    private List<GroupItemEntity.ListBean> groupList;
    private Context  context;
    /**
     * A field that convert rewrites. "getbusinesscitylist" becomes "getvisitingcardcity" and
     * "getbusinesspositionlist" becomes "getvisitingcardposition". The rewritten values match the
     * same checks again, so later binds keep the same result.
     */
    private String type;// 分组类型:按城市或按职位
    public MyGroupBrainpowerGroupingCityOrPostionAdapter(Context context, int layoutId, List<GroupItemEntity.ListBean> datas,String type) {
        super(context, layoutId, datas);
        this.groupList = datas;
        this.context = context;
        this.type = type;
    }


    // 刷新数据
    public void replaceData(List<GroupItemEntity.ListBean> replaceData) {
        if (replaceData != null) {
            groupList.clear();
            groupList.addAll(replaceData);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, GroupItemEntity.ListBean groupItem, int position) {

        String count = groupItem.getCount();
        LinearLayout llGroupItem = holder.getView(R.id.ll_group_item);

        String name;
        // Trace: the adapter is built with "getbusinesscitylist". The first bind sets type to
        // "getvisitingcardcity" and labels the row with the city. The position check below then
        // fails, so the city name stays.
        if(type.equals("getbusinesscitylist") || type.equals("getvisitingcardcity")){// 分类
            type = "getvisitingcardcity";
            name = groupItem.getCity();
            holder.setText(R.id.tv_name,name);
        }else{
            // If the type is neither city kind, the row's name stays null unless the position
            // branch below assigns one.
            name = null;
        }

        // This check runs after the city branch. Once type has been rewritten to the city value,
        // it can no longer match here.
        if(type.equals("getbusinesspositionlist") || type.equals("getvisitingcardposition")){
            name = groupItem.getPosition();
            type = "getvisitingcardposition";
            holder.setText(R.id.tv_name,name);
        }
        holder.setText(R.id.tv_number,count);

        final String itemName = name;
        // The click reads the type field at the moment of the click, which by then holds the
        // rewritten card-level name.
        RxViewUtils.onClick(llGroupItem, v -> {
            new IntentUtils.Builder(context)
                    .setClass(GroupDetailsActivity.class)
                    .putExtra("group_item_name", itemName)
                    .putExtra("group_item_type", type)
                    .putExtra("group_item_groupingid", "")
                    .build()
                    .start(true);

        });
    }


}
