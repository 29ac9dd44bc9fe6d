/*
 * Stand-in for the maker's user module class cn.jiujiudai.userinfo.config.UserInfoStatusConfig
 * (not published). Written from its callers: the signed-in user (id, token, phone, name, picture)
 * kept in SharedPreferences, sign-out, and the sign-in stand-in that the route /login/PagerLogin
 * runs: it signs a phone number in through the server (POST namecard/login, type "login",
 * d {"phone": ...}). A sign-in posts RxBus code 0 with 1 (the home reloads), a sign-out code 0
 * with 2 (the home clears).
 */
package cn.jiujiudai.userinfo.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jiujiudai.library.mvvmbase.base.BaseApplication;
import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus;
import cn.jiujiudai.library.mvvmbase.net.RetrofitClient;
import cn.jiujiudai.library.mvvmbase.net.RetrofitUtils;
import cn.jiujiudai.library.mvvmbase.net.pojo.AesEntity;
import cn.jiujiudai.library.mvvmbase.utils.LogUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoStatusConfig {

    /**
     * RxBus code and values telling the screens that the sign-in status changed.
     */
    public static final int BUS_CODE = 0;
    public static final int BUS_SIGNED_IN = 1;
    public static final int BUS_SIGNED_OUT = 2;

    private static final String PREFS_NAME = "userinfo_status";
    private static final String KEY_UID = "uid";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_NAME = "name";
    private static final String KEY_IMG = "img";

    private static Context context;
    private static LoginStatusCallBack loginStatusCallBack;

    private UserInfoStatusConfig() {
    }

    /**
     * The user module's start-up hook: keeps the application whose preferences hold the user.
     */
    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    /**
     * Registers the callback told of every sign-in and sign-out.
     */
    public static void setUserLoginInterface(LoginStatusCallBack callBack) {
        loginStatusCallBack = callBack;
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUserToken()) && !TextUtils.isEmpty(getUserId());
    }

    public static String getUserToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public static String getUserId() {
        return prefs().getString(KEY_UID, "");
    }

    public static String getPhone() {
        return prefs().getString(KEY_PHONE, "");
    }

    /**
     * Same as {@link #getPhone()}.
     */
    public static String getMobile() {
        return getPhone();
    }

    public static String getUserName() {
        return prefs().getString(KEY_NAME, "");
    }

    public static String getUserImg() {
        return prefs().getString(KEY_IMG, "");
    }

    /**
     * Forgets the user, tells callBack and the registered callback, and posts the sign-out.
     */
    public static void logout(LoginStatusCallBack callBack) {
        prefs().edit().clear().apply();
        if (callBack != null) {
            callBack.onStatusChanged();
        }
        if (loginStatusCallBack != null) {
            loginStatusCallBack.onStatusChanged();
        }
        RxBus.getInstance().post(BUS_CODE, BUS_SIGNED_OUT);
    }

    /**
     * The sign-in stand-in: asks the server to sign the phone in (it makes the user on a first
     * sign-in), keeps the user it answers with, tells the registered callback and posts the
     * sign-in. A refusal or a failure is shown as a toast.
     */
    public static void signIn(String phone) {
        Map<String, String> fields = RetrofitUtils.buildFieldMap(new String[]{"type", "login",
                "d", RetrofitUtils.buildParams("phone", phone)});
        RetrofitClient.getInstance(context())
                .create(LoginService.class)
                .login(fields)
                .map(RetrofitUtils.decodeResponse())
                .map(RetrofitUtils.parseEntity(LoginEntity.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity != null && "suc".equals(entity.result)) {
                        prefs().edit()
                                .putString(KEY_UID, nonNull(entity.uid))
                                .putString(KEY_TOKEN, nonNull(entity.token))
                                .putString(KEY_PHONE, TextUtils.isEmpty(entity.phone) ? phone : entity.phone)
                                .putString(KEY_NAME, nonNull(entity.name))
                                .putString(KEY_IMG, nonNull(entity.img))
                                .apply();
                        if (loginStatusCallBack != null) {
                            loginStatusCallBack.onStatusChanged();
                        }
                        RxBus.getInstance().post(BUS_CODE, BUS_SIGNED_IN);
                    } else {
                        String msg = entity != null ? entity.msg : null;
                        LogUtils.error("Sign-in refused: " + msg);
                        ToastUtils.showToast(TextUtils.isEmpty(msg) ? "登录失败" : msg);
                    }
                }, throwable -> {
                    LogUtils.error("Sign-in failed: " + throwable);
                    ToastUtils.showToast("登录失败");
                });
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private static Context context() {
        return context != null ? context : BaseApplication.getAppContext();
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The server's sign-in request.
     */
    interface LoginService {
        @FormUrlEncoded
        @POST("namecard/login")
        Observable<AesEntity> login(@FieldMap Map<String, String> fields);
    }

    /**
     * The server's sign-in answer.
     */
    static final class LoginEntity {
        String result;
        String msg;
        String uid;
        String token;
        String phone;
        String name;
        String img;
    }
}
