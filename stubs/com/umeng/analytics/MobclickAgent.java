/*
 * Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent (not served here; a remote
 * service). Plain: nothing is sent anywhere; it only keeps which user the statistics would be
 * counted for.
 */
package com.umeng.analytics;

public final class MobclickAgent {

    private static String sProfileId;

    private MobclickAgent() {
    }

    /**
     * The user the statistics count for (null or empty when nobody is signed in).
     */
    public static void onProfileSignIn(String userId) {
        sProfileId = userId;
    }

    /**
     * Nobody is signed in any more.
     */
    public static void onProfileSignOff() {
        sProfileId = null;
    }
}
