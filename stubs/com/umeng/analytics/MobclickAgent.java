/*
 * Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent (not served here; a remote
 * service). Plain: nothing is sent anywhere; it only keeps which user the statistics would be
 * counted for. The obfuscated names the code calls are kept: c(String) signs the profile in,
 * b() signs it off.
 */
package com.umeng.analytics;

public final class MobclickAgent {

    private static String sProfileId;

    private MobclickAgent() {
    }

    /**
     * The user the statistics count for (null or empty when nobody is signed in).
     */
    public static void c(String userId) {
        sProfileId = userId;
    }

    /**
     * Nobody is signed in any more.
     */
    public static void b() {
        sProfileId = null;
    }
}
