/*
 * Holds the getmycardinfo answer's three strings next to BaseEntity's own fields; the accessors
 * store and return them unchanged, so any field that is never set reads null.
 */
package com.norlaro.module.namecard.model.pojo.mindcard;

import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;

/**
 * Answer of getmycardinfo.
 */
public class MyManKeepEntity extends BaseEntity {
    /**
     * Id of the user's own card; "" when there is none.
     */
    private String id;
    /**
     * Cards viewed lately.
     */
    private String zjck;
    /**
     * Visitors lately.
     */
    private String zjfk;

    /**
     * Reads null until set, besides the empty id the field comment names, so a test for "no card"
     * has to cover both.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZjck() {
        return zjck;
    }

    public void setZjck(String zjck) {
        this.zjck = zjck;
    }

    public String getZjfk() {
        return zjfk;
    }

    public void setZjfk(String zjfk) {
        this.zjfk = zjfk;
    }
}
