/*
 * Lists automatic groups, with one row per group showing its name and count. Tapping a row opens a
 * detail screen chosen by the group's type and passes it the name, the type and an empty grouping
 * id. replaceData swaps the contents in place, inside the same list the base adapter reads, and
 * then refreshes every row.
 */
package com.norlaro.module.namecard.mindcard.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import cn.jiujiudai.library.mvvmbase.utils.IntentUtils;
import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.CommonAdapter;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;

import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.mindcard.mvvm.view.GroupCityOrPositioniDetailsActivity;
import com.norlaro.module.namecard.mindcard.mvvm.view.GroupDetailsActivity;
import com.norlaro.module.namecard.model.pojo.mindcard.GetBusinessCardGroupingListEntity;

import java.util.List;

/**
 * 智能分组
 */

public class MyGroupBrainpowerGroupingAdapter extends CommonAdapter<GetBusinessCardGroupingListEntity.ListBean> {


    /**
     * 监听器
     */
    public interface  BrainpowerGrouping{
        void onGroupSelected(String name);
    }
    /**
     * This is the same list object passed to super, so clearing and refilling it changes what the
     * base adapter displays without handing it a new list.
     */
    private List<GetBusinessCardGroupingListEntity.ListBean> groupList;
    private Context  context;
    private BrainpowerGrouping listener;
    public MyGroupBrainpowerGroupingAdapter(Context context, int layoutId, List<GetBusinessCardGroupingListEntity.ListBean> datas) {
        super(context, layoutId, datas);
        this.groupList = datas;
        this.context = context;
    }

    // 刷新数据
    public void replaceData(List<GetBusinessCardGroupingListEntity.ListBean> replaceData) {
        // A null argument leaves the current rows untouched, but every row is still refreshed.
        if (replaceData != null) {
            groupList.clear();
            groupList.addAll(replaceData);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final GetBusinessCardGroupingListEntity.ListBean groupItem, int position) {
        final String type = groupItem.getType();
        String count = groupItem.getCount();
        final String name = groupItem.getName();
        LinearLayout llGroupItem = holder.getView(R.id.ll_group_item);
        holder.setText(R.id.tv_name,name);
        holder.setText(R.id.tv_number,count);
        RxViewUtils.onClick(llGroupItem, v -> {
            Class<?> topage = GroupDetailsActivity.class;
            // Example: type "getbusinesscitylist" or "getbusinesspositionlist" opens
            // GroupCityOrPositioniDetailsActivity, which lists that grouping's cities or
            // positions. Any other type, for example a plain tag group, goes to
            // GroupDetailsActivity.
            if(type.equals("getbusinesscitylist") || type.equals("getbusinesspositionlist")){
                topage = GroupCityOrPositioniDetailsActivity.class;
            }
            // Automatic groups are identified by name and type, so the grouping id extra is empty.
            // The custom-group adapter does the reverse and sends an id with an empty type.
            new IntentUtils.Builder(context)
                    .setClass(topage)
                    .putExtra("group_item_name", name)
                    .putExtra("group_item_type", type)
                    .putExtra("group_item_groupingid", "")
                    .build()
                    .start(true);
        });
    }



    public void setListener(BrainpowerGrouping listener) {
        this.listener = listener;
    }
}
