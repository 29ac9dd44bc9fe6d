/*
 * Stand-in for Umeng share's com.umeng.socialize.UMShareAPI (not served here; a remote service).
 * Plain: it holds no sessions with any share platform, so release() has nothing to free.
 */
package com.umeng.socialize;

import android.content.Context;

public final class UMShareAPI {

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    /**
     * The share API of the app.
     */
    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Frees what the share sessions hold (nothing here).
     */
    public void release() {
    }
}
