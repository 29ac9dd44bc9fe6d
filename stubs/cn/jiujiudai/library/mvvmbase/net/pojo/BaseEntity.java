/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity
 * (not published). Written from its callers: the common part of every decoded answer, result
 * ("suc" or "fail") and msg, with one type parameter for an answer's data.
 */
package cn.jiujiudai.library.mvvmbase.net.pojo;

import java.io.Serializable;

public class BaseEntity<T> implements Serializable {

    private String result;
    private String msg;
    private T data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
