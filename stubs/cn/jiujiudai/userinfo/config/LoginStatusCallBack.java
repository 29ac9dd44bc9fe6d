/*
 * Stand-in for the maker's user module interface cn.jiujiudai.userinfo.config.LoginStatusCallBack
 * (not published). Written from its callers: told when the sign-in status changes.
 */
package cn.jiujiudai.userinfo.config;

public interface LoginStatusCallBack {
    void onStatusChanged();
}
