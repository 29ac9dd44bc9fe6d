/*
 * Request body for getsms, built on the client and sent as JSON. token goes alongside a list of
 * ListBean entries, each naming one card owner who should receive the user's card. Fields not set
 * stay null; nothing here fills or checks them.
 */
package com.norlaro.module.namecard.model.pojo.mindcard;

import java.util.List;

/**
 * Payload of getsms: hands the user's card over to the owners of the listed cards.
 */
public class GetSmsBean {
    private String token;
    /**
     * One entry per receiver. This class does not check the size, so an empty list sends no
     * receivers, and duplicates are sent twice.
     */
    private List<ListBean> list;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One receiver: mobile is the number to reach, tianjiaid the card concerned, uid a user id.
     * source is carried through unchanged.
     */
    public static class ListBean {
        private String mobile;
        /**
         * Id of the card handed over.
         */
        private String tianjiaid;
        private String source;
        private String uid;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTianjiaid() {
            return tianjiaid;
        }

        public void setTianjiaid(String tianjiaid) {
            this.tianjiaid = tianjiaid;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
