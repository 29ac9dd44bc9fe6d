/*
 * Stand-in for the maker's base library class
 * cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.CommonAdapter (not published). Written
 * from its callers: a RecyclerView adapter with one row layout.
 */
package cn.jiujiudai.library.mvvmbase.widget.absrecyclerview;

import android.content.Context;

import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ItemViewDelegate;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;

import java.util.List;

/**
 * Every item is drawn with layoutId and bound by {@link #convert}.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    /**
     * Binds t to the row of holder.
     */
    protected abstract void convert(ViewHolder holder, T t, int position);
}
