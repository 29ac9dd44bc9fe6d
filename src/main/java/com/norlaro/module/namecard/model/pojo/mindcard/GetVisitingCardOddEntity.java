/*
 * Parsed full card with contact lists, a company list and extras, built like
 * GetMyVisitingCardInfoEntity but with addState and photo and without uid. Unlike that class it is
 * not Serializable, so it cannot be put into an Intent as a Serializable extra. Its nested types
 * are separate classes from the other entity's, though both extend SaveVisitingCardInfoBean's
 * shapes. Moving a card between the two therefore needs a field-by-field copy.
 */
package com.norlaro.module.namecard.model.pojo.mindcard;

import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;

import java.util.List;

/**
 * Answer of getvisitingcardodd, getmyvisitingcardinfo and getcardinfouid: one card in full.
 */
public class GetVisitingCardOddEntity extends BaseEntity {
    /**
     * The card's id.
     */
    private String id;
    /**
     * "0" when the card may be handed over, "1" when it has already been sent.
     */
    private String zh;
    /**
     * "1" added by hand, "2" scanned and edited, "3" scanned and not edited.
     */
    private String addState;
    /**
     * Server path of the card's portrait.
     */
    private String photo;
    private String name;
    private String mobile;
    private String telephone;
    private String telautogram;
    /**
     * Server path of the card's front image; "" when there is none.
     */
    private String frontUrl;
    /**
     * Server path of the card's back image; "" when there is none.
     */
    private String reverSesideUrl;
    /**
     * The element types are the empty subclasses below; Gson fills the fields they inherit from
     * SaveVisitingCardInfoBean.
     */
    private List<PhoneInfoBean> phoneInfo;
    private List<PostboxInfoBean> postboxInfo;
    private List<CompanyInfoBean> companyInfo;
    /**
     * A single object that is null when the key is absent; check it before reading the account
     * lists or TX.
     */
    private MoreInfoBean moreInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Compare with "0".equals(getZh()) so a null value from a missing key does not throw and reads
     * as not handover-able.
     */
    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    /**
     * Compare as strings. For example "3".equals(getAddState()) finds a scanned card that was not
     * edited. A null value matches none of the three codes.
     */
    public String getAddState() {
        return addState;
    }

    public void setAddState(String addState) {
        this.addState = addState;
    }

    /**
     * The portrait path can also arrive in moreInfo as TX. Nothing here keeps the two in step, so
     * a caller must choose which to show.
     */
    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTelautogram() {
        return telautogram;
    }

    public void setTelautogram(String telautogram) {
        this.telautogram = telautogram;
    }

    public String getFrontUrl() {
        return frontUrl;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }

    /**
     * The field name is the JSON key, as no SerializedName maps it, so renaming it stops the back
     * image from parsing. Test isEmpty as well as null, since "" means no image.
     */
    public String getReverSesideUrl() {
        return reverSesideUrl;
    }

    public void setReverSesideUrl(String reverSesideUrl) {
        this.reverSesideUrl = reverSesideUrl;
    }

    public List<PhoneInfoBean> getPhoneInfo() {
        return phoneInfo;
    }

    public void setPhoneInfo(List<PhoneInfoBean> phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    public List<PostboxInfoBean> getPostboxInfo() {
        return postboxInfo;
    }

    public void setPostboxInfo(List<PostboxInfoBean> postboxInfo) {
        this.postboxInfo = postboxInfo;
    }

    public List<CompanyInfoBean> getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(List<CompanyInfoBean> companyInfo) {
        this.companyInfo = companyInfo;
    }

    public MoreInfoBean getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(MoreInfoBean moreInfo) {
        this.moreInfo = moreInfo;
    }

    /**
     * The same shape as the saved card's PhoneInfoBean.
     */
    public static class PhoneInfoBean extends SaveVisitingCardInfoBean.PhoneInfoBean {
    }

    /**
     * The same shape as the saved card's PostboxInfoBean.
     */
    public static class PostboxInfoBean extends SaveVisitingCardInfoBean.PostboxInfoBean {
    }

    /**
     * The same shape as the saved card's CompanyInfoBean.
     */
    public static class CompanyInfoBean extends SaveVisitingCardInfoBean.CompanyInfoBean {
    }

    /**
     * The extras of a card. The JSON keys are upper-case, as the field names.
     */
    public static class MoreInfoBean {
        /**
         * WeChat accounts.
         */
        private List<WXBean> WX;
        /**
         * QQ accounts.
         */
        private List<QQBean> QQ;
        /**
         * DingTalk accounts.
         */
        private List<DDBean> DD;
        /**
         * Web pages.
         */
        private List<WYBean> WY;
        /**
         * Path of the card's portrait.
         */
        private String TX;

        /**
         * Gson maps the upper-case field names straight to the keys. Renaming a field to lower
         * case would leave it null after parsing, because nothing maps it.
         */
        public List<WXBean> getWX() {
            return WX;
        }

        public void setWX(List<WXBean> WX) {
            this.WX = WX;
        }

        public List<QQBean> getQQ() {
            return QQ;
        }

        public void setQQ(List<QQBean> QQ) {
            this.QQ = QQ;
        }

        public List<DDBean> getDD() {
            return DD;
        }

        public void setDD(List<DDBean> DD) {
            this.DD = DD;
        }

        public List<WYBean> getWY() {
            return WY;
        }

        public void setWY(List<WYBean> WY) {
            this.WY = WY;
        }

        /**
         * One path string, not a list; null when the key is absent. It may differ from the outer
         * photo field.
         */
        public String getTX() {
            return TX;
        }

        public void setTX(String TX) {
            this.TX = TX;
        }

        /**
         * The same shape as the saved card's MoreInfoBean.WXBean.
         */
        public static class WXBean extends SaveVisitingCardInfoBean.MoreInfoBean.WXBean {
        }

        /**
         * The same shape as the saved card's MoreInfoBean.QQBean.
         */
        public static class QQBean extends SaveVisitingCardInfoBean.MoreInfoBean.QQBean {
        }

        /**
         * The same shape as the saved card's MoreInfoBean.DDBean.
         */
        public static class DDBean extends SaveVisitingCardInfoBean.MoreInfoBean.DDBean {
        }

        /**
         * The same shape as the saved card's MoreInfoBean.WYBean.
         */
        public static class WYBean extends SaveVisitingCardInfoBean.MoreInfoBean.WYBean {
        }
    }
}
