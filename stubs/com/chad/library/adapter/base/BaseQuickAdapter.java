/*
 * Stand-in for BaseRecyclerViewAdapterHelper's com.chad.library.adapter.base.BaseQuickAdapter
 * (2.x, not served here): a RecyclerView adapter over a list, each item inflated from one layout
 * and filled by the subclass's convert. Written from its subclass (UserSuggestInsertImageAdapter,
 * which uses mContext and convert) and the feedback view model (addData, getData).
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    public BaseQuickAdapter(int layoutResId) {
        mLayoutResId = layoutResId;
        mData = new ArrayList<>();
    }

    /**
     * Fills an item's views.
     */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void addData(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Makes the holder of a new item. K is BaseViewHolder unless a subclass says otherwise here.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // Unlike BRVAH 2.x, which creates K by reflection from the subclass's type argument, this
        // stub always makes a plain BaseViewHolder, so a subclass with its own K must override
        // this method.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        return createBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }
}
