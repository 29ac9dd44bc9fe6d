/*
 * Parsed home-screen answer: two counters, the user's own card in myList, and the card case in
 * list, split into titled sections of ListBean cards. All counts come as Strings, and each nested
 * list is null when its key is absent, so views must check before reading. Both card types map the
 * JSON key id onto the field idX. The section card also has a transient select flag that lives
 * only on the client for bulk ticking.
 */
package com.norlaro.module.namecard.model.pojo.mindcard;

import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of gethomeinfo and getvisitingcardlistinfo: the home screen's card case.
 */
public class GetHomeInfoEntity extends BaseEntity {
    /**
     * Number of cards in the user's card case.
     */
    private String count;
    /**
     * Number of new contacts waiting to be accepted.
     */
    private String coun;
    /**
     * The user's own card; empty when the user has none.
     */
    private List<MyListBean> myList;
    /**
     * The cards in sections (by initial letter or by time).
     */
    private List<ListBeanX> list;

    /**
     * Returns the raw string; parse it before arithmetic. For example "12" gives 12, while null or
     * "" makes Integer.parseInt throw.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Differs from getCount by one letter: coun is the number of contacts waiting, count the
     * number of cards. Swapping the two shows the wrong figure without any error.
     */
    public String getCoun() {
        return coun;
    }

    public void setCoun(String coun) {
        this.coun = coun;
    }

    /**
     * The own card comes as a list. Read index 0 only after checking the list is non-null and
     * non-empty; an empty list means the user has no card.
     */
    public List<MyListBean> getMyList() {
        return myList;
    }

    public void setMyList(List<MyListBean> myList) {
        this.myList = myList;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * The user's own card.
     */
    public static class MyListBean {
        /**
         * Gson fills idX from the JSON key id, so the card id is read with getIdX; renaming the
         * annotation value breaks that mapping.
         */
        @SerializedName("id")
        private String idX;
        private String name;
        private String mobile;
        private String photo;
        private String qrCodeUrl;
        private String frontUrl;
        /**
         * Several companies may be listed, each with its own position. Code that shows one must
         * pick it, for example index 0, and guard against a null or empty list.
         */
        private List<CompanyInfoBeanX> companyInfo;

        public String getIdX() {
            return idX;
        }

        public void setIdX(String idX) {
            this.idX = idX;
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

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

        public String getFrontUrl() {
            return frontUrl;
        }

        public void setFrontUrl(String frontUrl) {
            this.frontUrl = frontUrl;
        }

        public List<CompanyInfoBeanX> getCompanyInfo() {
            return companyInfo;
        }

        public void setCompanyInfo(List<CompanyInfoBeanX> companyInfo) {
            this.companyInfo = companyInfo;
        }

        /**
         * Carries a position as well as the company name. That makes it a different type from the
         * section card's CompanyInfoBean, which has only companyName, so values must be copied
         * field by field between them.
         */
        public static class CompanyInfoBeanX {
            private String position;
            private String companyName;

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }
        }
    }

    /**
     * One section of cards under a title.
     */
    public static class ListBeanX {
        private String title;
        /**
         * Cards of this section in the order parsed. Nothing here sorts or merges sections, so two
         * sections with the same title stay separate.
         */
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One card of a section.
         */
        public static class ListBean {
            /**
             * The card id comes from the JSON key id through this mapping; read it with getIdX.
             */
            @SerializedName("id")
            private String idX;
            private String name;
            private String mobile;
            private String photo;
            private String frontUrl;
            private String position;
            /**
             * Id of the user group the card is in, the same kind of value as
             * MylistBean.groupingId. Compare the two with equals, since both are Strings and ==
             * would compare references.
             */
            private String groupingId;
            private String telephone;
            private String telautogram;
            /**
             * Whether the row is ticked on the bulk screen; not sent by the server.
             */
            private transient boolean select;
            /**
             * Only company names are sent for a case card; the position is in the separate
             * position field, not in these entries.
             */
            private List<CompanyInfoBean> companyInfo;

            public String getIdX() {
                return idX;
            }

            public void setIdX(String idX) {
                this.idX = idX;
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

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getFrontUrl() {
                return frontUrl;
            }

            public void setFrontUrl(String frontUrl) {
                this.frontUrl = frontUrl;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getGroupingId() {
                return groupingId;
            }

            public void setGroupingId(String groupingId) {
                this.groupingId = groupingId;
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

            /**
             * Gson skips the transient field, so every parsed card starts unticked. Ticks live
             * only in these objects and are lost when the answer is fetched and parsed again.
             */
            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public List<CompanyInfoBean> getCompanyInfo() {
                return companyInfo;
            }

            public void setCompanyInfo(List<CompanyInfoBean> companyInfo) {
                this.companyInfo = companyInfo;
            }

            public static class CompanyInfoBean {
                private String companyName;

                public String getCompanyName() {
                    return companyName;
                }

                public void setCompanyName(String companyName) {
                    this.companyName = companyName;
                }
            }
        }
    }
}
