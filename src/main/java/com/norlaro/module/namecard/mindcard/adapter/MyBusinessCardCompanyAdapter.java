/*
 * Binds the company entries of the user's own card into rows that share one layout in two modes,
 * chosen at construction. The address mode shows a location icon and the address. The info mode
 * shows a company icon, the company name, and the position joined with the section.
 */
package com.norlaro.module.namecard.mindcard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.CommonAdapter;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;

import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.model.pojo.mindcard.GetMyVisitingCardInfoEntity;

import java.util.List;

public class MyBusinessCardCompanyAdapter extends CommonAdapter<GetMyVisitingCardInfoEntity.CompanyInfoBean> {

    private Context context;
    /**
     * Fixed per adapter, so all of its rows share one mode.
     */
    private int type;

    public MyBusinessCardCompanyAdapter(Context context, int layoutId, List<GetMyVisitingCardInfoEntity.CompanyInfoBean> datas, int type) {
        super(context, layoutId, datas);
        this.context = context;
        this.type = type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ViewHolder holder, GetMyVisitingCardInfoEntity.CompanyInfoBean items, int position) {
        AppCompatImageView iv_icon = holder.getView(R.id.iv_icon);
        AppCompatImageView iv_duan_xin = holder.getView(R.id.iv_duan_xin);

        AppCompatTextView tv_name = holder.getView(R.id.tv_name);
        AppCompatTextView tv_type = holder.getView(R.id.tv_type);

        // type 为 0 显示公司地址，否则显示公司名称与职位
        if (type == 0) {
            iv_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.mpgl_dingwei3x));
            tv_name.setText(items.getAddress());
            tv_type.setText("公司地址");

        } else {
            iv_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.mpgl_gongsi3x));
            tv_name.setText(items.getCompanyName());
            String section = items.getSection();
            // Position and section are joined with a bar, so "Manager" and "Sales" read
            // "Manager|Sales".
            tv_type.setText(items.getPosition() + "|" + section);
        }
        // The SMS icon in the shared layout is hidden for every company row.
        iv_duan_xin.setVisibility(View.GONE);
    }

}
