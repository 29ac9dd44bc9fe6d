/*
 * Carries the two kinds of card group returned by the grouping requests. The user's own groups
 * (MylistBean) are keyed by groupingId and can be ticked on the client. The smart groups
 * (ListBean) have no id and are told apart by their request type. Either list is null when its key
 * is absent.
 */
package com.norlaro.module.namecard.model.pojo.mindcard;

import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;

import java.util.List;

/**
 * Answer of getbusinesscardgroupinglist and getgroupinginfo.
 */
public class GetBusinessCardGroupingListEntity extends BaseEntity {
    /**
     * The user's own groups.
     */
    private List<MylistBean> mylist;
    /**
     * The smart groups.
     */
    private List<ListBean> list;

    public List<MylistBean> getMylist() {
        return mylist;
    }

    public void setMylist(List<MylistBean> mylist) {
        this.mylist = mylist;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A group the user made. groupingId is the only field that tells two groups apart, since names
     * may repeat; name and count are display values, and count is a string.
     */
    public static class MylistBean {
        private String groupingId;
        private String name;
        private String count;
        /**
         * Whether the group is ticked on the batch screen; not sent by the server.
         */
        private transient boolean select;

        public String getGroupingId() {
            return groupingId;
        }

        public void setGroupingId(String groupingId) {
            this.groupingId = groupingId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * Gson skips transient fields, so a freshly parsed group always starts unticked (false). A
         * tick exists only in this object and is gone once the list is fetched again.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * A smart group carries no groupingId; type is its only key. Code that opens one must pass
     * type on, not name, and compare types as strings.
     */
    public static class ListBean {
        /**
         * The request type that lists this smart group.
         */
        private String type;
        private String name;
        private String count;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
