/*
 * Shows grouped connection entries. Each outer row sets its group title and builds a fresh
 * AddNewPersonChildAdapter over that group's value list, shown in a nested vertical RecyclerView.
 * The child adapter is recreated on every bind, so convert hands it, with the outer position, to
 * both registered listeners each time, which lets the host attach child-level listeners again.
 * Both listeners must be set before the first bind, since convert calls them without a null check.
 */
package com.norlaro.module.namecard.mindcard.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.CommonAdapter;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;

import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.model.pojo.mindcard.GetConnectionEntity;

import java.util.List;

public class AddNewPersonAdapter extends CommonAdapter<GetConnectionEntity.ListBean> {

    private Context context;

    private AddNewPersonAdapter.OnClickAccept acceptListener;
    private AddNewPersonAdapter.OnClickDeleteItem deleteItemListener;


    public interface OnClickAccept {
        void onAccept(int position, AddNewPersonChildAdapter adapter);
    }

    public interface OnClickDeleteItem {
        void onDeleteItem(int position, AddNewPersonChildAdapter childAdapter);
    }

    /**
     * Keeps its own reference to the same list given to the base adapter, so replaceData can
     * refill it in place.
     */
    public AddNewPersonAdapter(Context context, int layoutId, List<GetConnectionEntity.ListBean> list) {
        super(context, layoutId, list);
        this.list = list;
        this.context = context;
    }

    List<GetConnectionEntity.ListBean> list;

    /**
     * Null data leaves the current rows untouched but still triggers a full redraw. Otherwise the
     * held list is cleared and refilled rather than replaced.
     */
    public void replaceData(List<GetConnectionEntity.ListBean> data) {
        if (data!=null){
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setAcceptListener(AddNewPersonAdapter.OnClickAccept acceptListener) {
        this.acceptListener = acceptListener;
    }

    public void setDeleteItemListener(OnClickDeleteItem deleteItemListener) {
        this.deleteItemListener = deleteItemListener;
    }

    @Override
    protected void convert(final ViewHolder viewHolder, GetConnectionEntity.ListBean listBean, final int position) {
        AppCompatTextView title = viewHolder.getView(R.id.tv_add_new_person_title);
        RecyclerView swipeMenuRecyclerView = viewHolder.getView(R.id.smrv_add_new_person_item);
        title.setText(listBean.getTitle());
        //子适配器
        List<GetConnectionEntity.ListBean.ValueBean> value = listBean.getValue();
        AddNewPersonChildAdapter addNewPersonChildAdapter = new AddNewPersonChildAdapter(context, R.layout.adapter_add_new_person_child, value);
        swipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        swipeMenuRecyclerView.setAdapter(addNewPersonChildAdapter);
        // Called on every bind, so a listener may run many times for the same position as rows
        // scroll back into view.
        acceptListener.onAccept(position, addNewPersonChildAdapter);
        deleteItemListener.onDeleteItem(position, addNewPersonChildAdapter);


    }
}
