/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.config.AppConfig
 * (not published). Written from its callers: where pictures are saved, plus the setting that gives
 * the server's address (system property namecard.server).
 */
package cn.jiujiudai.library.mvvmbase.config;

import android.os.Environment;

import java.io.File;

public class AppConfig {

    /**
     * System property naming the server's base URL.
     */
    public static final String SERVER_PROPERTY = "namecard.server";

    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    /**
     * Directory where saved pictures (the QR code) go.
     */
    public static final String SAVE_IMAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "namecard" + File.separator + "image" + File.separator;

    private AppConfig() {
    }

    /**
     * The server's base URL as the setting gives it now, always ending in "/".
     */
    public static String getServerUrl() {
        String url = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER).trim();
        if (url.isEmpty()) {
            url = DEFAULT_SERVER;
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
