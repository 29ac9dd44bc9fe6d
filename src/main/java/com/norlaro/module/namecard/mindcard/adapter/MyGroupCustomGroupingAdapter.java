/*
 * Lists the user's own groups, with each row showing a name, a count, and rename and delete
 * buttons. The buttons forward the bound row position to an onSwipeListener set by the host.
 * Tapping the row opens GroupDetailsActivity by grouping id with an empty type. A badge view owned
 * by the host is made visible whenever a row binds. replaceData and insertItem change the list
 * that is shared with the base adapter.
 */
package com.norlaro.module.namecard.mindcard.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import cn.jiujiudai.library.mvvmbase.utils.IntentUtils;
import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.CommonAdapter;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;

import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.mindcard.mvvm.view.GroupDetailsActivity;
import com.norlaro.module.namecard.model.pojo.mindcard.GetBusinessCardGroupingListEntity;

import java.util.List;

/**
 * 自定义分组
 */

public class MyGroupCustomGroupingAdapter extends CommonAdapter<GetBusinessCardGroupingListEntity.MylistBean> {

    /**
     * Both callbacks receive the position captured at bind time. onRename also gets the row's name
     * view so the host can update the label in place.
     */
    public interface onSwipeListener {
        void onRename(int pos, AppCompatTextView nameView);
        void onDelete(int pos);
    }

    private Context                  context;
    /**
     * The same list object given to super, so edits here change what the base adapter shows.
     */
    private List<GetBusinessCardGroupingListEntity.MylistBean> itemList;
    private onSwipeListener          listener;
    /**
     * Supplied by the host. This adapter only ever makes it visible and never hides it.
     */
    private AppCompatTextView        badgeView;

    public MyGroupCustomGroupingAdapter(Context context, int layoutId,
                                              List<GetBusinessCardGroupingListEntity.MylistBean> datas, AppCompatTextView badgeView) {
        super(context, layoutId, datas);
        this.context = context;
        this.itemList = datas;
        this.badgeView = badgeView;
    }

    public void replaceData(List<GetBusinessCardGroupingListEntity.MylistBean> replaceData) {
        // A null argument keeps the current rows but still refreshes them all.
        if (replaceData != null) {
            itemList.clear();
            itemList.addAll(replaceData);
        }
        notifyDataSetChanged();
    }



    @Override
    protected void convert(ViewHolder holder, GetBusinessCardGroupingListEntity.MylistBean groupItem, final int position) {
        String count = groupItem.getCount();
        final String name = groupItem.getName();
        final String groupingId = groupItem.getGroupingId();
        LinearLayout llGroupItem = holder.getView(R.id.ll_group_item);
         final AppCompatTextView nameView =holder.getView(R.id.tv_name);
        nameView.setText(name);
        holder.setText(R.id.tv_number,count);
        AppCompatButton bt_rename = holder.getView(R.id.bt_rename);
        AppCompatButton btn_del = holder.getView(R.id.btn_del);
        // A row only binds when the list holds at least one item, so any bind shows the badge.
        // Nothing here hides it again when the list becomes empty.
        if(itemList.size() > 0){
            badgeView.setVisibility(View.VISIBLE);
        }
        RxViewUtils.onClick(btn_del, v -> {
            // With no listener set, taps on delete and rename are ignored.
            if (listener != null) {
                listener.onDelete(position);
            }
        });
        // The position is fixed when the row binds, so rows must be bound again after the list
        // shifts, as insertItem does for inserts.
        RxViewUtils.onClick(bt_rename, v -> {
            if (listener != null) {
                listener.onRename(position, nameView);
            }
        });

        // Custom groups are identified by grouping id, so the type extra is sent empty.
        RxViewUtils.onClick(llGroupItem, v -> {
            new IntentUtils.Builder(context)
                    .setClass(GroupDetailsActivity.class)
                    .putExtra("group_item_name", name)
                    .putExtra("group_item_type", "")
                    .putExtra("group_item_groupingid", groupingId)
                    .build()
                    .start(true);

        });
    }
    /**
     * 插入一项
     */
    public void insertItem(int pos, GetBusinessCardGroupingListEntity.MylistBean item) {
        // pos must be between 0 and the list size, or add throws IndexOutOfBoundsException.
        // Example: with 3 items, inserting at 1 gives 4 items and marks rows 1 to 3 changed (4 - 1
        // = 3 rows).
        itemList.add(pos, item);
        notifyItemInserted(pos);
        // Marking the new row and the rows after it changed binds them again, so their clicks
        // carry their new positions.
        notifyItemRangeChanged(pos, itemList.size() - pos);
    }

    public void setListener(onSwipeListener listener) {
        this.listener = listener;

    }
}
