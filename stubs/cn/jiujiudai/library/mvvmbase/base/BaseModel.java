/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.base.BaseModel
 * (not published). Written from its callers: a model built on the Application that reaches the
 * server through mRetrofitClient.
 */
package cn.jiujiudai.library.mvvmbase.base;

import android.app.Application;

import cn.jiujiudai.library.mvvmbase.net.RetrofitClient;

public class BaseModel {

    protected RetrofitClient mRetrofitClient;

    public BaseModel(Application application) {
        this.mRetrofitClient = RetrofitClient.getInstance(application);
    }
}
