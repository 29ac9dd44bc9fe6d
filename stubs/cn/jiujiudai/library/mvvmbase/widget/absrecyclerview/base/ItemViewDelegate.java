/*
 * Stand-in for the maker's base library interface
 * cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ItemViewDelegate (not published).
 * Written from its callers: one item view type of a MultiItemTypeAdapter.
 */
package cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base;

/**
 * One kind of row: its layout, which items it shows, and how it binds them.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
