/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.utils.GsonUtil
 * (not published). Written from its callers: JSON text to an object with Gson.
 */
package cn.jiujiudai.library.mvvmbase.utils;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static <T> T toBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
