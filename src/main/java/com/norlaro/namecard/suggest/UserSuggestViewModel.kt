/*
 * Backs the feedback form with three observable strings that the binding keeps in step with the
 * text fields, an adapter of picked image strings fed by an RxBus subscription, and a submit
 * through UserSuggestModel. initData has to run before any pick can reach the adapter; onCleared
 * ends that subscription.
 */
package com.norlaro.namecard.suggest

import android.app.Application
import android.databinding.ObservableField
import android.net.Uri
import cn.jiujiudai.library.mvvmbase.base.BaseViewModel
import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus
import cn.jiujiudai.library.mvvmbase.bus.rx.RxBusBaseMessage
import cn.jiujiudai.library.mvvmbase.config.AppManager
import cn.jiujiudai.library.mvvmbase.utils.file.FileUtils
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils
import com.google.gson.Gson
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.utils.PathUtils
import rx.Subscription

/**
 * 意见反馈: the form's fields, the picked images and the submit.
 */
class UserSuggestViewModel(application: Application) : BaseViewModel(application) {
    val mobile = ObservableField<String>("")
    val email = ObservableField<String>("")
    val description = ObservableField<String>("")
    val imageAdapter = UserSuggestInsertImageAdapter()
    private val model = UserSuggestModel(application)
    private var pickSubscription: Subscription? = null

    /**
     * Each message's object must be a List; every element is added in its string form, so a second
     * pick appends rather than replaces.
     */
    fun initData() {
        // The activity re-posts the picker's result on code 410.
        pickSubscription = RxBus.getInstance().toObservable(410, RxBusBaseMessage::class.java)
            .subscribe { message ->
                (message.getObject() as List<*>).forEach { imageAdapter.addData(it.toString()) }
            }
    }

    fun onBackPressed() {
        AppManager.currentActivity()?.finish()
    }

    fun onAddImageClick() {
        Matisse.from(AppManager.currentActivity())
            .choose(MimeType.ofImage())
            .maxSelectable(MAX_IMAGES)
            .forResult(REQUEST_RESULT_CODE)
    }

    fun onSubmitClick() {
        val miaoshu = description.get().orEmpty().trim()
        // Each entry is parsed as a Uri and resolved to a file path; if PathUtils gives null, the
        // entry itself is used as the path.
        val images = imageAdapter.data.map {
            FileUtils.encodeBase64(FileUtils.getFile(PathUtils.getPath(getApplication(), Uri.parse(it)) ?: it))
        }
        // The Base64 strings go as one JSON array text: two images give a two-element array, and
        // none give [].
        model.uploadSuggestion(mobile.get().orEmpty(), email.get().orEmpty(), miaoshu, Gson().toJson(images))
            .subscribe({ entity ->
                ToastUtils.show(entity.msg)
                // Only the result "suc" closes the screen; any other answer just shows its msg.
                if ("suc" == entity.result) onBackPressed()
            }, { ToastUtils.show("提交失败，请稍后重试") })
    }

    override fun onCleared() {
        pickSubscription?.unsubscribe()
    }

    companion object {
        const val REQUEST_RESULT_CODE = 23
        private const val MAX_IMAGES = 3
    }
}
