/*
 * Sends one feedback submission as a single POST and returns the parsed BaseEntity on the
 * schedulers supplied by RxUtils.
 */
package com.norlaro.namecard.suggest

import android.app.Application
import cn.jiujiudai.library.mvvmbase.base.BaseModel
import cn.jiujiudai.library.mvvmbase.net.RetrofitUtils
import cn.jiujiudai.library.mvvmbase.net.api.AppNetService
import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity
import cn.jiujiudai.library.mvvmbase.utils.RxUtils
import rx.Observable
import java.util.HashMap

class UserSuggestModel(application: Application) : BaseModel(application) {
    fun uploadSuggestion(
        mob: String,
        email: String,
        miaoshu: String,
        base64_list: String
    ): Observable<BaseEntity<*>> {
        // The text fields, the fixed type and an ostype of android are packed into the single d
        // parameter, while base64_list is sent as its own field outside that packing.
        val d = RetrofitUtils.buildParams(
            "type", "yijianadd",
            "mob", mob,
            "email", email,
            "miaoshu", miaoshu,
            "ostype", "android"
        )
        val params: MutableMap<String, String> = HashMap()
        params["d"] = d
        params["base64_list"] = base64_list
        // The response is decoded and then parsed into BaseEntity; the request runs only once the
        // caller subscribes.
        return mRetrofitClient
            .create(AppNetService::class.java)
            .post(params)
            .map(RetrofitUtils.decodeResponse())
            .map(RetrofitUtils.parseEntity(BaseEntity::class.java))
            .compose<BaseEntity<*>>(RxUtils.applySchedulers())
    }
}
