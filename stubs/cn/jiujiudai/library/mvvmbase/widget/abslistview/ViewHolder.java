/*
 * Stand-in for the maker's base library class
 * cn.jiujiudai.library.mvvmbase.widget.abslistview.ViewHolder (not published). Written from its
 * callers: the row holder of abslistview.CommonAdapter.
 */
package cn.jiujiudai.library.mvvmbase.widget.abslistview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds one list row and caches the views found in it. It is kept as the row view's tag.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    /**
     * The holder of convertView, or a new row inflated from layoutId when there is none to reuse.
     */
    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            View row = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new ViewHolder(row);
        }
        return (ViewHolder) convertView.getTag();
    }

    /**
     * The view with viewId in this row, or null.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    View getConvertView() {
        return convertView;
    }
}
