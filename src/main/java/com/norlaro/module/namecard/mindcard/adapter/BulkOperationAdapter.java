/*
 * Shows home-info groups for bulk editing. Each outer row sets the group title and builds a new
 * BulkOperationChildAdapter over the group's inner list, shown in a nested vertical RecyclerView.
 * On every bind the child adapter is passed, with the outer position, to the child listener, so
 * the host can attach its item listener each time a row is rebound. setChildListener must be
 * called before the first bind, as convert uses the listener without a null check.
 */
package com.norlaro.module.namecard.mindcard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.CommonAdapter;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;

import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.model.pojo.mindcard.GetHomeInfoEntity;

import java.util.List;

@SuppressLint("SetTextI18n")
public class BulkOperationAdapter extends CommonAdapter<GetHomeInfoEntity.ListBeanX> {

    private Context context;
    private List<GetHomeInfoEntity.ListBeanX> list;

    private BulkOperationAdapter.ChildAdapterListener childListener;


    public interface ChildAdapterListener {
        void onChildClick(int position, BulkOperationChildAdapter adapter);
    }

    public BulkOperationAdapter(Context context, int layoutId, List<GetHomeInfoEntity.ListBeanX> list) {
        super(context, layoutId, list);
        this.list = list;
        this.context = context;
    }

    /**
     * Null data keeps the current rows but still redraws. Otherwise the list held since
     * construction is cleared and refilled in place.
     */
    public void replaceData(List<GetHomeInfoEntity.ListBeanX> data) {
        if (data != null) {
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }


    @Override
    protected void convert(final ViewHolder viewHolder, GetHomeInfoEntity.ListBeanX listBeanX, final int position) {
        AppCompatTextView title = viewHolder.getView(R.id.tv_item_title);
        RecyclerView recyclerView = viewHolder.getView(R.id.lrv_mind_card_item);

        // This local list holds the group's inner items and hides the field of the same name
        // within convert.
        List<GetHomeInfoEntity.ListBeanX.ListBean> list = listBeanX.getList();
        title.setText(listBeanX.getTitle());
        BulkOperationChildAdapter childAdapter = new BulkOperationChildAdapter(context, R.layout.adapter_bulk_operation_child_item, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        recyclerView.setAdapter(childAdapter);
        childListener.onChildClick(position, childAdapter);

    }

    public void setChildListener(ChildAdapterListener childListener) {
        this.childListener = childListener;
    }
}
