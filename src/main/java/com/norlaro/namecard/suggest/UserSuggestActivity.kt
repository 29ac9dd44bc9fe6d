/*
 * Hosts the feedback screen at route /main/user_suggest and binds its layout to
 * UserSuggestViewModel through the viewModel variable. Data loading and back handling are left to
 * the view model, and image-picker results are passed on over RxBus.
 */
package com.norlaro.namecard.suggest

import android.content.Intent
import android.os.Bundle
import cn.jiujiudai.library.mvvmbase.base.BaseActivity
import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus
import cn.jiujiudai.library.mvvmbase.bus.rx.RxBusBaseMessage
import com.alibaba.android.arouter.facade.annotation.Route
import com.norlaro.namecard.BR
import com.norlaro.namecard.R
import com.norlaro.namecard.databinding.ActivityUserSuggestBinding
import com.zhihu.matisse.Matisse

/**
 * des: 用户意见反馈
 * 路由地址 "/main/user_suggest"
 */
@Route(path = "/main/user_suggest")
class UserSuggestActivity : BaseActivity<ActivityUserSuggestBinding, UserSuggestViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_user_suggest
    }

    override fun initData() {
        viewModel.initData()
    }

    override fun initView() {}
    /**
     * super.onBackPressed is not called, so the screen closes only if the view model closes it.
     */
    public override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    // data binding variable id
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    protected override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with non-null data for the view model's request code is
        // handled; the paths Matisse returns are posted on code 410.
        if (requestCode == UserSuggestViewModel.REQUEST_RESULT_CODE
            && resultCode == RESULT_OK && data != null
        ) {
            RxBus.getInstance().post(
                410, RxBusBaseMessage(
                    0, Matisse.obtainPathResult(data)
                )
            )
        }
    }
}
