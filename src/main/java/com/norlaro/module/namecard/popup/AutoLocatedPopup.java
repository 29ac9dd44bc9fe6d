/*
 * Shows a wrap-content popup menu of phone-number types and hands the menu's text views to other
 * code through RxBus. onCreatePopupView inflates the layout into contentView, which initAnimaView
 * and postPhoneViews both read, so inflation has to happen first. postPhoneViews packs eight text
 * views into one ClickAddPhoneViewBean and posts it under bus code 5101 with message type 0. The
 * email popup posts under the same code with type 1, so a subscriber tells the two apart by that
 * type.
 */
package com.norlaro.module.namecard.popup;

import android.app.Activity;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus;
import cn.jiujiudai.library.mvvmbase.bus.rx.RxBusBaseMessage;

import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.model.pojo.mindcard.ClickAddPhoneViewBean;

import razerdp.basepopup.BasePopupWindow;

public class AutoLocatedPopup extends BasePopupWindow {
    private View contentView;

    public AutoLocatedPopup(Activity context) {
        super(context,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAutoLocatePopup(true);

        // Runs after super and setAutoLocatePopup(true). It posts only if onCreatePopupView() has
        // already assigned contentView; otherwise nothing is sent.
        postPhoneViews();
    }

    /**
     * 把菜单中的各电话类型控件通过RxBus发送出去
     */
    private void postPhoneViews(){
        if (contentView != null) {
            // Each view is looked up in the inflated menu layout. If an id is absent from that
            // layout, findViewById returns null, and that null goes into the bean unchanged.
            AppCompatTextView tvZhuZhaiPhone = contentView.findViewById(R.id.tv_zhu_zhai_phone);
            AppCompatTextView tvPhone = contentView.findViewById(R.id.tv_phone);
            AppCompatTextView tvGongZuoPhone = contentView.findViewById(R.id.tv_gong_zuo_phone);
            AppCompatTextView tvGongZuoChuanZhen = contentView.findViewById(R.id.tv_gong_zuo_chuan_zhen);
            AppCompatTextView tvZhuZhaiChuanZhen = contentView.findViewById(R.id.tv_zhu_zhai_chuan_zhen);
            AppCompatTextView tvQiTaChuanZhen = contentView.findViewById(R.id.tv_qi_ta_chuan_zhen);
            AppCompatTextView tvXunHuJi = contentView.findViewById(R.id.tv_xun_hu_ji);
            AppCompatTextView tvQiTa = contentView.findViewById(R.id.tv_qi_ta);

            ClickAddPhoneViewBean clickAddPhoneViewBean = new ClickAddPhoneViewBean();
            clickAddPhoneViewBean.setTvZhuZhaiPhone(tvZhuZhaiPhone);
            clickAddPhoneViewBean.setTvPhone(tvPhone);
            clickAddPhoneViewBean.setTvGongZuoPhone(tvGongZuoPhone);
            clickAddPhoneViewBean.setTvGongZuoChuanZhen(tvGongZuoChuanZhen);
            clickAddPhoneViewBean.setTvZhuZhaiChuanZhen(tvZhuZhaiChuanZhen);
            clickAddPhoneViewBean.setTvQiTaChuanZhen(tvQiTaChuanZhen);
            clickAddPhoneViewBean.setTvXunHuJi(tvXunHuJi);
            clickAddPhoneViewBean.setTvQiTa(tvQiTa);

            // Type 0 marks this message as the phone set. It shares bus code 5101 with the email
            // popup's type 1, so a receiver must check the type before reading the bean.
            RxBusBaseMessage msg = new RxBusBaseMessage(0,clickAddPhoneViewBean);
            RxBus.getDefault().post(5101,msg);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View initAnimaView() {
        // Dereferences contentView, so it must not run before onCreatePopupView() inflates it.
        return contentView.findViewById(R.id.ll_phone_content);
    }

    @Override
    public View onCreatePopupView() {
        // Inflated without a parent, so the root's layout params are not applied here. The view is
        // kept for initAnimaView() and postPhoneViews().
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.mind_add_card_popup_menu, null);
        return contentView;
    }

    @Override
    public View getClickToDismissView() {
        // No click-to-dismiss view is supplied; only the content view is returned from
        // onCreatePopupView.
        return null;
    }

}
