/*
 * Binds postbox entries from a visiting-card info entity into list rows. Each row shows the same
 * mail icon, the entry's name and its value, and tapping the row's message icon shows a toast with
 * that row's position.
 */
package com.norlaro.module.namecard.mindcard.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.widget.TextView;

import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.CommonAdapter;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;

import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.model.pojo.mindcard.GetMyVisitingCardInfoEntity;

import java.util.List;

public class MyBusinessCardPostboxAdapter extends CommonAdapter<GetMyVisitingCardInfoEntity.PostboxInfoBean> {

    /**
     * Kept from the constructor so convert can load the row icon drawable from its resources.
     */
    private Context context;

    public MyBusinessCardPostboxAdapter(Context context, int layoutId, List<GetMyVisitingCardInfoEntity.PostboxInfoBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, final GetMyVisitingCardInfoEntity.PostboxInfoBean bean, final int position) {
        final AppCompatImageView ivIcon = holder.getView(R.id.iv_icon);
        final AppCompatImageView duanxin = holder.getView(R.id.iv_duan_xin);
        final TextView tv_name = holder.getView(R.id.tv_name);
        final TextView tv_type = holder.getView(R.id.tv_type);
        ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.mpgl_youxiang3x));
        tv_name.setText(bean.getName());
        tv_type.setText(bean.getValue());
        // The lambda captures the position given at bind time, so the toast shows the index the
        // row had when it was last bound.
        RxViewUtils.onClick(duanxin, view -> {
            ToastUtils.show( "你点击了--》" + position);
        });
    }
}
