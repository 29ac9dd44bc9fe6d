/*
 * Binds the phone entries of the user's own card. Each row gets the phone icon, the entry's name
 * in the upper text and its value in the lower text. Tapping the row's SMS icon shows a toast
 * naming the row position.
 */
package com.norlaro.module.namecard.mindcard.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.CommonAdapter;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;

import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.model.pojo.mindcard.GetMyVisitingCardInfoEntity;

import java.util.List;

public class MyBusinessCardPhoneAdapter extends CommonAdapter<GetMyVisitingCardInfoEntity.PhoneInfoBean> {

    private Context context;

    public MyBusinessCardPhoneAdapter(Context context, int layoutId, List<GetMyVisitingCardInfoEntity.PhoneInfoBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, GetMyVisitingCardInfoEntity.PhoneInfoBean items, int position) {
        AppCompatImageView iv_icon = holder.getView(R.id.iv_icon);
        AppCompatImageView iv_duan_xin = holder.getView(R.id.iv_duan_xin);

        AppCompatTextView tv_name = holder.getView(R.id.tv_name);
        AppCompatTextView tv_type = holder.getView(R.id.tv_type);
        iv_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.mpgl_shoujihao3x));
        tv_name.setText(items.getName());
        tv_type.setText(items.getValue());
        // The toast uses the position captured at bind time. Positions start at 0, so the third
        // row's toast ends in 2.
        RxViewUtils.clicks(iv_duan_xin, obj -> ToastUtils.show("你点击了" + "--》" + position));
    }

}
