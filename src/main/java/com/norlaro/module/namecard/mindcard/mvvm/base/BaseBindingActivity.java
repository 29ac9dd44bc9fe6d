/*
 * Base for the data-binding screens. onCreate inflates the subclass's layout through
 * DataBindingUtil and then drives a fixed chain of empty hooks. onDestroy runs the teardown hooks,
 * closes the loading dialog, unsubscribes everything collected by addSubscription and unbinds.
 * Subclasses share the binding (under three field names), the context and the resources, while the
 * subscription set and the loading dialog stay private and are created on first use. A set of
 * loading-dialog helpers and finish aliases give every screen the same calls.
 */
package com.norlaro.module.namecard.mindcard.mvvm.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;

import cn.jiujiudai.library.mvvmbase.utils.LogUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.DialogUtils;

import com.norlaro.module.namecard.R;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Describe: 基础Activity
 * <p>
 * onCreate runs the hooks in this order: initExtra, the content view, the status bar hooks,
 * the view hooks, initPopups, the listener hooks, initEvent, the data hooks, onReady.
 * Every hook but getLayoutId does nothing by default; a subclass overrides those it needs.
 */
public abstract class BaseBindingActivity<VB extends ViewDataBinding> extends RxAppCompatActivity {
    /**
     * The same binding under the three names the screens use. Null until onCreate has set the
     * content view.
     */
    public VB mBinding;
    public VB binding;
    public VB mDataBinding;
    /**
     * Both are this activity.
     */
    protected Context mContext;
    protected Context context;
    /**
     * Read once in onCreate, before initExtra, so every hook can use it.
     */
    protected Resources mResources;

    /**
     * Stays null until the first addSubscription, which is why onDestroy checks it first.
     */
    private CompositeSubscription subscriptions;
    /**
     * Built by the first showLoadingDialog and reused for the life of the activity; onDestroy only
     * dismisses it.
     */
    private Dialog loadingDialog;

    /**
     * mContext, context and mResources are set before initExtra so that every hook can use them.
     * initExtra runs before setContentView, so the three binding fields are still null inside it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        mResources = getResources();
        initExtra();
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        binding = mBinding;
        mDataBinding = mBinding;
        // After the content view: the status bar utilities work on it.
        initStatusBar();
        // The view hooks create the view models and read the extras that everything later uses.
        initView();
        // After the view hooks, whose bus subscribers must exist before the popups post to them.
        initPopups();
        initListener();
        initEvent();
        initData();
        // The load hooks are called one after another in this order, right after initData, and
        // before onReady.
        loadData();
        requestData();
        loadCardInfo();
        loadCardDetail();
        loadVisitingCards();
        onReady();
    }

    /**
     * The teardown hooks run first, while the binding is still bound and the dialog still exists,
     * so they may still touch views. super.onDestroy comes last.
     */
    @Override
    protected void onDestroy() {
        releaseResources();
        unregisterHomePressListener();
        dismissLoading();
        //页面销毁时,注销所有订阅者
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
        if (mBinding != null) {
            mBinding.unbind();
        }
        super.onDestroy();
    }

    protected abstract @LayoutRes
    int getLayoutId();

    /**
     * 处理跳转的数据, before the content view is set.
     */
    protected void initExtra() {
    }

    protected void initStatusBar() {
    }

    protected void initView() {
    }

    protected void initPopups() {
    }

    protected void initListener() {
    }

    protected void initEvent() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void requestData() {
    }

    protected void loadCardInfo() {
    }

    protected void loadCardDetail() {
    }

    protected void loadVisitingCards() {
    }

    /**
     * Runs last in onCreate, when the views, listeners and first loads are in place.
     */
    protected void onReady() {
    }

    /**
     * The teardown hook, run first in onDestroy.
     */
    protected void releaseResources() {
    }

    protected void unregisterHomePressListener() {
    }

    /**
     * After onDestroy has unsubscribed the set, RxJava 1's CompositeSubscription unsubscribes any
     * later addition at once rather than holding it.
     */
    public void addSubscription(Subscription s) {
        // Created on first use. Until then there is nothing to unsubscribe.
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(s);
    }

    /**
     * 显示加载类型的Dialog. The dialog is created once and reused; later calls only replace the
     * message text. Nothing is shown while the activity is finishing.
     *
     * @param msg dialog信息
     */
    public Dialog showLoadingDialog(String msg) {
        // Any exception, for example tv_loading missing from the dialog so that setText fails, is
        // logged, and the method returns null.
        try {
            if (!isFinishing()) {
                if (loadingDialog == null) {
                    loadingDialog = DialogUtils.createLoadingDialog(this, msg);
                }
                if (loadingDialog != null) {
                    AppCompatTextView tvLoading = loadingDialog.findViewById(R.id.tv_loading);
                    tvLoading.setText(msg);
                    loadingDialog.show();
                }
                // When no dialog could be built, the null field is returned from here as well.
                return loadingDialog;
            }
        } catch (Exception e) {
            LogUtils.error("e :" + e.getMessage());
        }
        return null;
    }

    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    /**
     * Shows the dialog with the fixed default message.
     */
    public void showLoading() {
        showLoadingDialog("加载中");
    }

    /**
     * 关闭等待对话框. Safe when nothing is showing.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideLoading() {
        dismissLoading();
    }

    /**
     * This method and the four that follow all just call finish(); they differ only in name.
     */
    public void finishPage() {
        finish();
    }

    public void closePage() {
        finish();
    }

    public void closeActivity() {
        finish();
    }

    public void goBack() {
        finish();
    }

    public void finishActivity() {
        finish();
    }
}
