/*
 * Stand-in for the maker's base library interface
 * cn.jiujiudai.library.mvvmbase.widget.convenientbanner.holder.Holder (not published). Written
 * from its callers: makes and fills the view of one banner page.
 */
package cn.jiujiudai.library.mvvmbase.widget.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: createView is called once, then bindData with the page's item.
 */
public interface Holder<T> {

    View createView(Context context);

    void bindData(Context context, int position, T data);
}
