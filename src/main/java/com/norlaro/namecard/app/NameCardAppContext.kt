/*
 * Serves as the application object. It installs MultiDex, lets the module lifecycle config set up
 * modules, reports login status changes to Umeng analytics and subscribes to four RxBus channels.
 * Two channels show non-cancelable dialogs on the activity that AppManager reports as current: an
 * update notice that opens a URL, and a sign-out notice that routes to the login page. The other
 * two pass background and foreground changes on to ThirdLibConfig, while the memory callbacks trim
 * Glide's caches.
 */
package com.norlaro.namecard.app

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.multidex.MultiDex
import android.view.View
import cn.jiujiudai.library.mvvmbase.base.BaseApplication
import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus
import cn.jiujiudai.library.mvvmbase.bus.rx.RxBusBaseMessage
import cn.jiujiudai.library.mvvmbase.component.config.ModuleLifecycleConfig
import cn.jiujiudai.library.mvvmbase.component.router.RouterManager
import cn.jiujiudai.library.mvvmbase.config.AppManager
import cn.jiujiudai.library.mvvmbase.utils.GsonUtil
import cn.jiujiudai.library.mvvmbase.utils.IntentUtils
import cn.jiujiudai.library.mvvmbase.utils.LogUtils
import cn.jiujiudai.library.mvvmbase.utils.system.VersionCompareUtils
import cn.jiujiudai.library.mvvmbase.utils.ui.DensityUtils
import cn.jiujiudai.library.mvvmbase.widget.dialog.LikeIosDialog
import cn.jiujiudai.thirdlib.config.ThirdLibConfig
import cn.jiujiudai.userinfo.config.LoginStatusCallBack
import cn.jiujiudai.userinfo.config.UserInfoStatusConfig
import com.bumptech.glide.Glide
import com.norlaro.module.namecard.mindcard.mvvm.view.MindCardActivity
import com.norlaro.namecard.R
import com.norlaro.namecard.model.pojo.AppUpdateEntity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.umeng.analytics.MobclickAgent
import rx.functions.Action1

class NameCardAppContext : BaseApplication() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex is installed here, before onCreate, so the classes used in the rest of startup
        // can be loaded from secondary dex files.
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()
        // Modules are initialised before the app's own login and bus setup, and
        // clearLifecycleObserver is called only after that setup has finished.
        ModuleLifecycleConfig.getInstance().initModuleInApplication(this)

        initReserved()
        //用户登录相关
        initLogin()

        registerRxBus()

        ModuleLifecycleConfig.getInstance().clearLifecycleObserver(this)
    }

    private fun initReserved() {
    }

    /**
     * 用户登录相关-记录统计
     */
    private fun initLogin() {
        // The user id is read each time the status changes rather than when the callback is
        // registered, so Umeng receives the id current at that moment.
        UserInfoStatusConfig.setUserLoginInterface(object :
            LoginStatusCallBack {
            override fun onStatusChanged() {
                MobclickAgent.onProfileSignIn(UserInfoStatusConfig.getUserId())
            }
        })

    }

    /**
     * 注册rxBus
     */
    private fun registerRxBus() {
        // Code 5 messages are JSON strings parsed into AppUpdateEntity. Any parsing or comparison
        // failure is caught and logged, so a malformed message shows no dialog and does not reach
        // this subscriber as an unhandled error.
        RxBus.getInstance().toObservable(
            5,
            String::class.java
        )
            .subscribe(object : Action1<String> {
                override fun call(message: String) {
                    try {
                        val appUpdateEntity = GsonUtil.toBean(
                            message,
                            AppUpdateEntity::class.java
                        )
                        val bean = appUpdateEntity.getData()
                        //比较版本号
                        val compareResult = VersionCompareUtils.compareBigDecimal(
                            bean.getV_code(),
                            VersionCompareUtils.getVersionCode(this@NameCardAppContext)
                        )
                        // Only a result of exactly 1 from comparing the server v_code with the
                        // installed version code shows the prompt; any other result does nothing,
                        // and with no current activity the message is dropped.
                        if (compareResult == 1 ){
                            val activity = AppManager.currentActivity() ?: return
                            LikeIosDialog.Builder(activity)
                                .setTitle(bean.getTitle())
                                .setMsg(bean.getMsg())
                                .setCancelable(false)
                                .setPositiveButton(
                                    "确定",
                                    object :
                                        LikeIosDialog.OnClickListener {
                                        override fun onClick(
                                            dialog: LikeIosDialog,
                                            which: View
                                        ) {
                                            dialog.dismiss()
                                            // The dialog has no negative button and cannot be
                                            // cancelled, so this button is the only way to close
                                            // it; it hands the update URL to an ACTION_VIEW
                                            // intent.
                                            IntentUtils.Builder(activity)
                                                .setAction(Intent.ACTION_VIEW)
                                                .setData(Uri.parse(bean.getUrl()))
                                                .build()
                                                .startActivity(false)
                                        }
                                    }).show()
                        }
                    } catch (e: Exception) {
                        LogUtils.log("updateBeanError=$e")
                    }
                }
            })

        // A code 911 message's value is used as the dialog text, and confirming the dialog signs
        // the user out and opens the login page.
        RxBus.getInstance().toObservable(
            911,
            RxBusBaseMessage::class.java
        )
            .subscribe(object : Action1<RxBusBaseMessage> {
                override fun call(message: RxBusBaseMessage) {
                    val activity = AppManager.currentActivity() ?: return
                    val msg = message.value as String
                    LikeIosDialog.Builder(activity)
                        .setTitle("提示")
                        .setMsg(msg)
                        .setCancelable(false)
                        .setPositiveButton("确定", object : LikeIosDialog.OnClickListener {
                            override fun onClick(dialog: LikeIosDialog, which: View) {
                                dialog.dismiss()
                                // The phone number is read before logout is called, so the login
                                // page receives it as the phone extra.
                                val phone = UserInfoStatusConfig.getPhone()
                                UserInfoStatusConfig.logout(object :
                                    LoginStatusCallBack {
                                    override fun onStatusChanged() {
                                        MobclickAgent.onProfileSignOff()
                                    }
                                })
                                RouterManager.getInstance()
                                    .build("/login/PagerLogin", false)
                                    .withString("phone", phone)
                                    .navigation()
                                // MindCardActivity is left open under the login page, and any
                                // other current activity is finished.
                                if (activity !is MindCardActivity) {
                                    activity.finish()
                                }
                            }

                        })
                        .show()
                }
            })

        // These two channels carry an Activity that is ignored; they only switch ThirdLibConfig
        // between background and foreground, passing the application.
        RxBus.getInstance()
            .toObservable(1001002, Activity::class.java)
            .subscribe { activity ->
                LogUtils.log("app处于后台拉")
                ThirdLibConfig.onAppBackground(this)
            }

        RxBus.getInstance()
            .toObservable(1001003, Activity::class.java)
            .subscribe { activity ->
                LogUtils.log("app从后台回到前台")
                ThirdLibConfig.onAppForeground(this)
            }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // When the UI is hidden, the whole memory cache is cleared, and every level, this one
        // included, is still passed to Glide's trimMemory.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level)
    }

    /**
     * Runs once when the application class is loaded, before any activity inflates a
     * SmartRefreshLayout, so layouts without their own header or footer use these.
     */
    companion object {
        //静态代码初始化三方库，全局，header样式
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(object : DefaultRefreshHeaderCreator {
                // Each header gets a custom arrow, no last-refresh time, a finish duration of 0
                // and a minimum height of 60 dp converted to pixels for the screen density.
                override fun createRefreshHeader(context: Context, layout: RefreshLayout): ClassicsHeader {
                    val header = ClassicsHeader(context)
                    header.setArrowResource(R.drawable.head_down_arrow)
                    header.setTextSizeTitle(14F)
                    header.setEnableLastTime(false)
                    header.setFinishDuration(0)
                    header.setMinimumHeight(DensityUtils.dp2px(context, 60F))
                    return header
                }

            })

            SmartRefreshLayout.setDefaultRefreshFooterCreator(object :
                DefaultRefreshFooterCreator {
                // Creating the default footer disables it and turns off load-more on its layout,
                // so pull-up loading stays off unless a screen re-enables it afterwards.
                override fun createRefreshFooter(context: Context, layout: RefreshLayout): ClassicsFooter {
                    val footer = ClassicsFooter(context)
                    footer.setTextSizeTitle(14F)
                    footer.setMinimumHeight(DensityUtils.dp2px(context, 40F))
                    footer.setFinishDuration(0)
                    footer.setEnabled(false)
                    layout.setEnableLoadMore(false)
                    return footer
                }

            })
        }
    }
}
