/*
 * Models one card as a tree of plain beans: top-level strings for the name, the three single
 * numbers, the two image paths and the add state; lists for any number of labelled phones,
 * mailboxes and companies; and MoreInfoBean for the account lists and the portrait path. Every
 * setter keeps the reference it is given and every getter returns that same reference, so a list
 * passed in stays shared with the caller and any part never set reads as null. The nested beans
 * implement Serializable with a fixed version id, while the outer class does not implement it at
 * all.
 */
package com.norlaro.module.namecard.model.pojo.mindcard;

import java.io.Serializable;
import java.util.List;

/**
 * A card as sent by savevisitingcardinfo/savemyvisitingcardinfo and saveimgvisitingcardinfolist;
 * also a contact of the address book. Equality stays identity: the editors key maps by these
 * objects.
 */
public class SaveVisitingCardInfoBean {
    /**
     * Nothing in the bean fills the token; it reads null until setToken is called.
     */
    private String token;
    /**
     * The card's id; "" for a new card.
     */
    private String id;
    private String name;
    /**
     * The three single numbers sit beside phoneInfo, which holds any further labelled numbers; no
     * format or duplicate check is made between them, so one number can appear in both places.
     */
    private String mobile;
    private String telephone;
    private String telautogram;
    /**
     * Each list can be null (never set) or empty, and readers have to handle both; changing the
     * returned list changes the card itself.
     */
    private List<PhoneInfoBean> phoneInfo;
    private List<PostboxInfoBean> postboxInfo;
    private List<CompanyInfoBean> companyInfo;
    /**
     * Null until set, so a chain such as getMoreInfo().getWX() needs a null check at both steps.
     */
    private MoreInfoBean moreInfo;
    /**
     * frontUrl and reverSesideUrl hold whatever string was set, with no check of its form;
     * reverSesideUrl keeps that spelling in both of its accessors.
     */
    private String frontUrl;
    private String reverSesideUrl;
    /**
     * "1" added by hand, "2" scanned and edited, "3" scanned and not edited.
     */
    private String addState;
    /**
     * Initial letter for the address book's index; not sent.
     */
    private transient String sortLetters;
    /**
     * Whether the contact is ticked in the address book; not sent.
     */
    private transient boolean select;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getFrontUrl() {
        return frontUrl;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }

    public String getReverSesideUrl() {
        return reverSesideUrl;
    }

    public void setReverSesideUrl(String reverSesideUrl) {
        this.reverSesideUrl = reverSesideUrl;
    }

    public String getAddState() {
        return addState;
    }

    /**
     * Any string is accepted; the three codes in the field comment are not checked here, so an
     * unknown value passes through unchanged.
     */
    public void setAddState(String addState) {
        this.addState = addState;
    }

    /**
     * Nothing here derives the letter from name; it holds whatever was set last, and null before
     * that.
     */
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * Starts false for every new bean, the default of a boolean field.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * A further phone number: name is its label, value the number.
     */
    public static class PhoneInfoBean implements Serializable {
        /**
         * Fixed at 1 so a serialized PhoneInfoBean stays readable across compatible changes to the
         * class; changing the number makes copies written earlier fail with InvalidClassException
         * on reading.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Both strings are stored unchecked; two entries with the same label and number both stay
         * in the list.
         */
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * An e-mail address: name is its label, value the address.
     */
    public static class PostboxInfoBean implements Serializable {
        /**
         * The same fixed-id rule as PhoneInfoBean applies: keep it at 1 unless mailboxes
         * serialized earlier should be refused.
         */
        private static final long serialVersionUID = 1L;

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One company entry; the card keeps a list of them, so one card can carry several, each with
     * its own name, section, position and address, all unchecked strings.
     */
    public static class CompanyInfoBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String companyName;
        private String section;
        private String position;
        private String address;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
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
         * Bean-style tools read the property name WX from this getter, because a name whose first
         * two letters are capitals keeps its case; the same holds for QQ, DD, WY and TX.
         */
        public List<WXBean> getWX() {
            return WX;
        }

        /**
         * Renaming the field or these accessors to lower case would change the JSON key, which the
         * class comment ties to the upper-case field name.
         */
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

        public String getTX() {
            return TX;
        }

        /**
         * Stores the path as given; nothing here checks that it names an existing image.
         */
        public void setTX(String TX) {
            this.TX = TX;
        }

        /**
         * The four account classes share one name/value shape but are distinct types, so a QQBean
         * cannot be added to the WX list without a compile error.
         */
        public static class WXBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class QQBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class DDBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class WYBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
