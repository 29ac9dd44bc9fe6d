/*
 * Binds one card in a bulk-operation group: the name, a rounded front image, and a check image
 * that reflects the item's select flag. When there is no front image, the name's first character
 * is shown in its place. Tapping the row passes the position and the check image view to the item
 * listener, which leaves the host to change the flag and the image. The check image is set from
 * the flag on every bind, so a recycled row never keeps another item's mark.
 */
package com.norlaro.module.namecard.mindcard.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.CommonAdapter;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;

import com.bumptech.glide.Glide;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.model.pojo.mindcard.GetHomeInfoEntity;
import com.norlaro.module.namecard.widget.mindcard.GlideRoundTransform;

import java.util.List;

public class BulkOperationChildAdapter extends CommonAdapter<GetHomeInfoEntity.ListBeanX.ListBean> {


    private Context context;
    private BulkOperationChildAdapter.OnClickItemListener itemListener;

    public interface OnClickItemListener {
        void onItemClick(int position, AppCompatImageView picture);
    }


    public BulkOperationChildAdapter(Context context, int layoutId, List<GetHomeInfoEntity.ListBeanX.ListBean> list) {
        super(context, layoutId, list);
        this.context = context;
    }

    @Override
    protected void convert(final ViewHolder viewHolder, GetHomeInfoEntity.ListBeanX.ListBean listBean, final int position) {
        LinearLayout linearLayout = viewHolder.getView(R.id.rl_bulk_operation_item);
        AppCompatImageView picture = viewHolder.getView(R.id.iv_is_select);
        ImageView head = (AppCompatImageView) viewHolder.getView(R.id.iv_head);
        TextView title = (AppCompatTextView) viewHolder.getView(R.id.tv_icon);
        TextView content = (AppCompatTextView) viewHolder.getView(R.id.tv_name);
        String name = listBean.getName();
        content.setText(name);

        // Must be non-null. When it is empty, the name must have at least one character for
        // charAt(0).
        String frontUrl = listBean.getFrontUrl();

        if (frontUrl.isEmpty()) {
            title.setText(name.charAt(0) + "");
            title.setVisibility(View.VISIBLE);
            head.setVisibility(View.GONE);
        } else {
            // Applies center crop and a rounded transform built with the value 5 to an image
            // loaded from a fixed host prefix plus frontUrl.
            Glide.with(context)
                    .load("https://img.example/" + frontUrl)
                    .centerCrop()
                    .transform(new GlideRoundTransform(context, 5))
                    .into(head);
            // Only one of head and title is visible per row. Both branches set both views because
            // a recycled row may have shown the other one.
            head.setScaleType(ImageView.ScaleType.FIT_XY);
            head.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
        }

        linearLayout.setOnClickListener((v) -> {
            if (itemListener != null) {
                itemListener.onItemClick(position, picture);
            }
        });
        if (listBean.isSelect()) {
            picture.setImageDrawable(context.getResources().getDrawable(R.drawable.mpgl_gouxuan3x));
        } else {
            picture.setImageDrawable(context.getResources().getDrawable(R.drawable.mpgl_kongxuan3x));
        }
    }


    public void setItemListener(BulkOperationChildAdapter.OnClickItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
