/*
 * Stand-in for the maker's third-party module class cn.jiujiudai.thirdlib.config.ThirdLibConfig
 * (not published). Written from its callers: hooks run when the app goes to the background and
 * comes back. The third-party services (analytics) get plain stand-ins that send nothing, so the
 * hooks only log.
 */
package cn.jiujiudai.thirdlib.config;

import android.content.Context;

import cn.jiujiudai.library.mvvmbase.utils.LogUtils;

public class ThirdLibConfig {

    private ThirdLibConfig() {
    }

    public static void onAppBackground(Context context) {
        LogUtils.log("ThirdLibConfig: app in background");
    }

    public static void onAppForeground(Context context) {
        LogUtils.log("ThirdLibConfig: app in foreground");
    }
}
