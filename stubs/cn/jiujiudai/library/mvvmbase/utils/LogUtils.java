/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.utils.LogUtils
 * (not published). Written from its callers: debug and error lines in the system log.
 */
package cn.jiujiudai.library.mvvmbase.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
