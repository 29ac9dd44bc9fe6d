/*
 * Email counterpart of the phone popup. It inflates the email menu layout and keeps it in
 * contentView for the animation-view lookup, then posts the three email-type text views through
 * RxBus. It reuses ClickAddPhoneViewBean but calls only the email setters, so none of the phone
 * setters run on this bean.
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

public class AutoLocatedPopupEmail extends BasePopupWindow {
    private View contentView;

    public AutoLocatedPopupEmail(Activity context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAutoLocatePopup(true);
        // Posts only when onCreatePopupView() has already set contentView; otherwise the email
        // views are never sent.
        postEmailViews();
    }

    /**
     * 把菜单中的各邮箱类型控件通过RxBus发送出去
     */
    private void postEmailViews() {
        if (contentView != null) {
            AppCompatTextView tvWorkEmail = contentView.findViewById(R.id.tv_work_email);
            AppCompatTextView tvGeRenEmail = contentView.findViewById(R.id.tv_ge_ren_email);
            AppCompatTextView tvOtherEmail = contentView.findViewById(R.id.tv_other_email);

            ClickAddPhoneViewBean clickAddPhoneViewBean = new ClickAddPhoneViewBean();
            clickAddPhoneViewBean.setTvWorkEmail(tvWorkEmail);
            clickAddPhoneViewBean.setTvGeRenEmail(tvGeRenEmail);
            clickAddPhoneViewBean.setTvOtherEmail(tvOtherEmail);

            // Type 1 separates this email message from the phone popup's type 0 under the shared
            // code 5101. A subscriber must check the type to know which of the bean's fields were
            // filled.
            RxBusBaseMessage msg = new RxBusBaseMessage(1, clickAddPhoneViewBean);
            RxBus.getDefault().post(5101, msg);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View initAnimaView() {
        // Requires contentView from onCreatePopupView(); earlier it throws NullPointerException.
        return contentView.findViewById(R.id.ll_email_content);
    }

    @Override
    public View onCreatePopupView() {
        // Inflating with a null parent means the root's layout params are not applied.
        // postEmailViews and initAnimaView both search this returned view.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.mind_add_card_popup_email_menu, null);
        return contentView;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }
}
