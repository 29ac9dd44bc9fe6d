/*
 * One answer shape serves several group requests. ListBean therefore combines the fields of a card
 * with those of a city or position summary. Nothing in the class records which kind an entry is,
 * so a reader must know which request produced the answer. Fields the server leaves out stay null,
 * and counts come as strings to be parsed.
 */
package com.norlaro.module.namecard.model.pojo.mindcard;

import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the group requests: the cards of a group, city or position, or the cities or
 * positions.
 */
public class GroupItemEntity extends BaseEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A card of the group, or (for the city and position lists) a city or position with its count
     * of cards.
     */
    public static class ListBean {
        /**
         * The JSON key id fills idX through this mapping; read it with getIdX.
         */
        @SerializedName("id")
        private String idX;
        private String name;
        private String frontUrl;
        private String photo;
        private String position;
        private String mobile;
        private String groupingId;
        /**
         * City name, kept as the string sent; this class does not group or sort entries by it.
         */
        private String city;
        /**
         * A count string, for example "4" for four cards in that city or position. Parse it before
         * arithmetic, and expect it to be null where the server omits it.
         */
        private String count;
        /**
         * Only company names are carried. A card may list several, and a null or empty list means
         * none to show.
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

        public String getFrontUrl() {
            return frontUrl;
        }

        public void setFrontUrl(String frontUrl) {
            this.frontUrl = frontUrl;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getGroupingId() {
            return groupingId;
        }

        public void setGroupingId(String groupingId) {
            this.groupingId = groupingId;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<CompanyInfoBean> getCompanyInfo() {
            return companyInfo;
        }

        public void setCompanyInfo(List<CompanyInfoBean> companyInfo) {
            this.companyInfo = companyInfo;
        }

        /**
         * Same shape as GetHomeInfoEntity's CompanyInfoBean but a separate type, so values pass
         * between the two only by copying companyName.
         */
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
