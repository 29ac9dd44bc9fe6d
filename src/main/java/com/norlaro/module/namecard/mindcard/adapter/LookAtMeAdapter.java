/*
 * Binds one visitor record per row. The name, saved status, source and time go straight into text
 * views, and the photo path drives a circular head image that falls back to a default.
 */
package com.norlaro.module.namecard.mindcard.adapter;

import android.content.Context;

import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.CommonAdapter;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;

import com.bumptech.glide.Glide;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.model.pojo.mindcard.GetAccessRecrdInfoEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LookAtMeAdapter extends CommonAdapter<GetAccessRecrdInfoEntity.ListBean> {

    private Context context;

    public LookAtMeAdapter(Context context, int layoutId, List<GetAccessRecrdInfoEntity.ListBean> datas) {
        super(context, layoutId, datas);

        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, GetAccessRecrdInfoEntity.ListBean items, int position) {
        CircleImageView iv_head = holder.getView(R.id.iv_head);
        String photo = items.getPhoto();

        holder.setText(R.id.tv_xing, items.getName());
        holder.setText(R.id.tv_whether_or_not_to_save, items.getIsmyCard());
        holder.setText(R.id.tv_lai_yuan_di, items.getSource());
        holder.setText(R.id.tv_time, items.getTime());
        // getPhoto must not return null. An empty path skips the load and shows the default head.
        if (!photo.isEmpty()) {
            // Paths are relative and are appended to the fixed image host.
            Glide.with(context).load("https://images.example/" + photo).into(iv_head);
        } else {
            // Clearing first cancels any load still pending from a record this recycled view
            // showed before, so that load cannot later replace the default head.
            Glide.clear(iv_head);
            iv_head.setImageResource(R.drawable.mind_card_default_head);
        }


    }
}
