/*
 * Parsed answer listing connection requests. The top list holds titled sections, and each section
 * holds ValueBean requests. A request keeps its own id, mapped from the JSON key id onto idX,
 * apart from the sender's user id in tianjiaUid. Accepting or refusing needs the right one of the
 * two. The state codes are strings, so checks compare text, not numbers.
 */
package com.norlaro.module.namecard.model.pojo.mindcard;

import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getconnection: cards other users have sent to this user.
 */
public class GetConnectionEntity extends BaseEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The connection requests of one period under a title.
     */
    public static class ListBean {
        /**
         * Heading for the section's requests; this class keeps sections and their requests in the
         * order parsed and merges nothing.
         */
        private String title;
        private List<ValueBean> value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public void setValue(List<ValueBean> value) {
            this.value = value;
        }

        /**
         * One request with the sender's display data. Compare state with "2".equals(state) and not
         * with a number. A null state, from a missing key, matches none of the three codes and
         * then has no defined meaning.
         */
        public static class ValueBean {
            /**
             * Id of the connection request.
             */
            @SerializedName("id")
            private String idX;
            private String photo;
            private String name;
            private String company;
            private String source;
            /**
             * "0" saved, "1" refused, "2" waiting to be accepted.
             */
            private String state;
            /**
             * Id of the user who sent the card.
             */
            private String tianjiaUid;

            /**
             * The request id is read through getIdX; there is no getId, because the Java field is
             * idX while the JSON key stays id.
             */
            public String getIdX() {
                return idX;
            }

            public void setIdX(String idX) {
                this.idX = idX;
            }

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

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * The sender's user id, the one to use when the user rather than the request must be
             * named; it is never filled from idX.
             */
            public String getTianjiaUid() {
                return tianjiaUid;
            }

            public void setTianjiaUid(String tianjiaUid) {
                this.tianjiaUid = tianjiaUid;
            }
        }
    }
}
