/*
 * Stand-in for the maker's base library class
 * cn.jiujiudai.library.mvvmbase.widget.abslistview.CommonAdapter (not published). Written from
 * its callers: a ListView adapter with one row layout.
 */
package cn.jiujiudai.library.mvvmbase.widget.abslistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Inflates layoutId for each row (reusing rows the list hands back) and lets the subclass bind
 * the item in {@link #convert(ViewHolder, Object, int)}.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected final int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * Binds item to the row of holder.
     */
    protected abstract void convert(ViewHolder holder, T item, int position);
}
