/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity
 * (not published). Written from its callers: the common part of every decoded answer, result
 * ("suc" or "fail") and msg, with the one type parameter its callers write (BaseEntity<*>).
 */
package cn.jiujiudai.library.mvvmbase.net.pojo;

import java.io.Serializable;

public class BaseEntity<T> implements Serializable {

    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
