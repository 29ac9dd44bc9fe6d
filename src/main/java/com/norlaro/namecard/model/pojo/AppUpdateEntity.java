/*
 * Mirrors the update page's JSON as an outer object holding one DataBean of four strings; the
 * version code is text too, so comparing it with the installed version needs a numeric parse
 * first.
 */
package com.norlaro.namecard.model.pojo;

/**
 * The update information the update page serves: {"data":{"v_code":..,"title":..,"msg":..,"url":..}}.
 * The application offers the update when v_code is above the installed version.
 */
public class AppUpdateEntity {
    private DataBean data;

    /**
     * Null until set, so callers check it before reading any of the four fields.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The newest version code, as a decimal number in text.
         */
        private String v_code;
        /**
         * Title of the update dialog.
         */
        private String title;
        /**
         * Message of the update dialog.
         */
        private String msg;
        /**
         * Where the new version is downloaded from.
         */
        private String url;

        /**
         * Compare only after parsing: as text "9" sorts above "10", while the parsed 10 is greater
         * than 9.
         */
        public String getV_code() {
            return v_code;
        }

        public void setV_code(String v_code) {
            this.v_code = v_code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
