/*
 * Holds the parsed answer about who viewed the user's card: two visit totals, one ListBean per
 * visit in list, and one TjlistBean per day in tjlist for the chart. Every value, counts included,
 * is kept as the String that was sent. A reader must therefore parse numbers itself. A key missing
 * from the answer leaves its field null, since no field has a default value.
 */
package com.norlaro.module.namecard.model.pojo.mindcard;

import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;

import java.util.List;

/**
 * Answer of getaccessrecordinfo: who has viewed the user's card.
 */
public class GetAccessRecrdInfoEntity extends BaseEntity {
    /**
     * Visits in the last 30 days.
     */
    private String fw30;
    /**
     * Visits in all.
     */
    private String zfw;
    /**
     * Visits in the order they were parsed; this class neither sorts nor limits them. It is null
     * when the key is absent, so check it before iterating.
     */
    private List<ListBean> list;
    /**
     * Visits per day, for the chart.
     */
    private List<TjlistBean> tjlist;

    /**
     * Returns the raw string; parse it before arithmetic. For example "30" gives 30, while null or
     * "" makes Integer.parseInt throw NumberFormatException.
     */
    public String getFw30() {
        return fw30;
    }

    public void setFw30(String fw30) {
        this.fw30 = fw30;
    }

    public String getZfw() {
        return zfw;
    }

    public void setZfw(String zfw) {
        this.zfw = zfw;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<TjlistBean> getTjlist() {
        return tjlist;
    }

    public void setTjlist(List<TjlistBean> tjlist) {
        this.tjlist = tjlist;
    }

    /**
     * One visit.
     */
    public static class ListBean {
        private String photo;
        private String name;
        /**
         * Kept as the raw String sent for each visit; nothing in this class reads or converts it.
         */
        private String ismyCard;
        private String source;
        /**
         * Time of the visit as a plain string, in whatever format was sent; nothing here parses or
         * orders it.
         */
        private String time;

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

        public String getIsmyCard() {
            return ismyCard;
        }

        public void setIsmyCard(String ismyCard) {
            this.ismyCard = ismyCard;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * One chart point: the day label d paired with that day's visit count. For example count "3"
     * means three visits on the day named by d. Both values are strings, so plot code must parse
     * count.
     */
    public static class TjlistBean {
        private String count;
        /**
         * The day's label.
         */
        private String d;

        /**
         * Null or non-numeric text makes a numeric parse fail, so a chart should skip or zero such
         * points rather than parse blindly.
         */
        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getD() {
            return d;
        }

        public void setD(String d) {
            this.d = d;
        }
    }
}
