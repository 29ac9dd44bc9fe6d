/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.net.pojo.AesEntity
 * (not published). Written from its callers: every server answer is {"d": "<payload>"}; here the
 * payload is plain JSON text (no encryption), which RetrofitUtils.decode(String) hands on.
 */
package cn.jiujiudai.library.mvvmbase.net.pojo;

public class AesEntity {

    private String d;

    public String getD() {
        return d;
    }
}
