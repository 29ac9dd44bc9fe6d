/*
 * Lists phone entries but leaves every row's binding to the host. convert looks up the type label
 * and the number field and hands them, with the popup given at construction, to the phone
 * listener. The bound item and its position are not passed on, so the listener sees only the views
 * and the shared popup.
 */
package com.norlaro.module.namecard.mindcard.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;

import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.CommonAdapter;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;

import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.model.pojo.mindcard.SaveVisitingCardInfoBean;
import com.norlaro.module.namecard.popup.AutoLocatedPopup;

import java.util.List;

public class AddPhoneOrMailboxOrMoreViewAdApter extends CommonAdapter<SaveVisitingCardInfoBean.PhoneInfoBean> {

    /**
     * Must be set through setPhoneListener before the first bind, since convert calls it without a
     * null check. Until then getPhoneListener returns null.
     */
    private AddPhoneOrMailboxOrMoreViewAdApter.OnClickPhoneListener phoneListener;
    private AutoLocatedPopup popup;


    public AddPhoneOrMailboxOrMoreViewAdApter(Context context, int layoutId, List<SaveVisitingCardInfoBean.PhoneInfoBean> list, AutoLocatedPopup popup) {
        super(context, layoutId, list);
        this.popup = popup;
    }

    public AddPhoneOrMailboxOrMoreViewAdApter.OnClickPhoneListener getPhoneListener() {
        return phoneListener;
    }

    @Override
    protected void convert(final ViewHolder holder, final SaveVisitingCardInfoBean.PhoneInfoBean phoneInfoBean, final int position) {

        AppCompatTextView type = holder.getView(R.id.tv_phone_type);
        AppCompatEditText number = holder.getView(R.id.et_phone_type);
        phoneListener.onPhoneAction(type, number, popup);
    }

    public void setPhoneListener(OnClickPhoneListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    public interface OnClickPhoneListener {
        void onPhoneAction(AppCompatTextView type, AppCompatEditText number, AutoLocatedPopup popup);
    }

}
