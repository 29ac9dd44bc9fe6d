/*
 * A mutable holder of the popup's entry views, posted as one event so that a subscriber can attach
 * tap handling to each entry. Every field is a plain reference set by whoever builds the popup.
 */
package com.norlaro.module.namecard.model.pojo.mindcard;

import android.support.v7.widget.AppCompatTextView;

/**
 * The entries of the phone-label or e-mail-label popup, posted on RxBus so that the editor can
 * react to a tap on each.
 */
public class ClickAddPhoneViewBean {
    /**
     * All eleven fields start null, and a getter returns null for any entry whose setter was never
     * called, so subscribers must null-check.
     */
    private AppCompatTextView tvZhuZhaiPhone;
    private AppCompatTextView tvPhone;
    private AppCompatTextView tvGongZuoPhone;
    private AppCompatTextView tvGongZuoChuanZhen;
    private AppCompatTextView tvZhuZhaiChuanZhen;
    private AppCompatTextView tvQiTaChuanZhen;
    private AppCompatTextView tvXunHuJi;
    private AppCompatTextView tvQiTa;
    /**
     * The three fields named Email sit alongside the phone fields in the same bean, so one event
     * type serves both popups.
     */
    private AppCompatTextView tvWorkEmail;
    private AppCompatTextView tvGeRenEmail;
    /**
     * The bean holds strong references to live views, so it should not outlive the popup that
     * built it.
     */
    private AppCompatTextView tvOtherEmail;

    public AppCompatTextView getTvZhuZhaiPhone() {
        return tvZhuZhaiPhone;
    }

    public void setTvZhuZhaiPhone(AppCompatTextView tvZhuZhaiPhone) {
        this.tvZhuZhaiPhone = tvZhuZhaiPhone;
    }

    public AppCompatTextView getTvPhone() {
        return tvPhone;
    }

    public void setTvPhone(AppCompatTextView tvPhone) {
        this.tvPhone = tvPhone;
    }

    public AppCompatTextView getTvGongZuoPhone() {
        return tvGongZuoPhone;
    }

    public void setTvGongZuoPhone(AppCompatTextView tvGongZuoPhone) {
        this.tvGongZuoPhone = tvGongZuoPhone;
    }

    public AppCompatTextView getTvGongZuoChuanZhen() {
        return tvGongZuoChuanZhen;
    }

    public void setTvGongZuoChuanZhen(AppCompatTextView tvGongZuoChuanZhen) {
        this.tvGongZuoChuanZhen = tvGongZuoChuanZhen;
    }

    public AppCompatTextView getTvZhuZhaiChuanZhen() {
        return tvZhuZhaiChuanZhen;
    }

    public void setTvZhuZhaiChuanZhen(AppCompatTextView tvZhuZhaiChuanZhen) {
        this.tvZhuZhaiChuanZhen = tvZhuZhaiChuanZhen;
    }

    public AppCompatTextView getTvQiTaChuanZhen() {
        return tvQiTaChuanZhen;
    }

    public void setTvQiTaChuanZhen(AppCompatTextView tvQiTaChuanZhen) {
        this.tvQiTaChuanZhen = tvQiTaChuanZhen;
    }

    public AppCompatTextView getTvXunHuJi() {
        return tvXunHuJi;
    }

    public void setTvXunHuJi(AppCompatTextView tvXunHuJi) {
        this.tvXunHuJi = tvXunHuJi;
    }

    public AppCompatTextView getTvQiTa() {
        return tvQiTa;
    }

    public void setTvQiTa(AppCompatTextView tvQiTa) {
        this.tvQiTa = tvQiTa;
    }

    public AppCompatTextView getTvWorkEmail() {
        return tvWorkEmail;
    }

    public void setTvWorkEmail(AppCompatTextView tvWorkEmail) {
        this.tvWorkEmail = tvWorkEmail;
    }

    public AppCompatTextView getTvGeRenEmail() {
        return tvGeRenEmail;
    }

    public void setTvGeRenEmail(AppCompatTextView tvGeRenEmail) {
        this.tvGeRenEmail = tvGeRenEmail;
    }

    public AppCompatTextView getTvOtherEmail() {
        return tvOtherEmail;
    }

    /**
     * Setters replace the reference without any check and accept null.
     */
    public void setTvOtherEmail(AppCompatTextView tvOtherEmail) {
        this.tvOtherEmail = tvOtherEmail;
    }
}
