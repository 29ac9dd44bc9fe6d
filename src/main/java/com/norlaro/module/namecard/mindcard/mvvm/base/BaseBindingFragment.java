/*
 * Base for data-binding fragments that load their data lazily. onCreate handles the arguments and
 * sets up context, resources and permissions. onCreateView inflates the binding and runs
 * initViews, then loadData runs once the view exists and the fragment is visible. Visibility comes
 * either from hidden-state changes or from the user-visible hint used by pagers. onDestroyView
 * releases the views, clears subscriptions and resets the flags, so the next view loads again. The
 * class also keeps one loading dialog that is reused across calls.
 */
package com.norlaro.module.namecard.mindcard.mvvm.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jiujiudai.library.mvvmbase.utils.LogUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.DialogUtils;

import com.norlaro.module.namecard.R;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.components.support.RxFragment;

import org.litepal.LitePalApplication;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Describe: 基础Fragment
 */

public abstract class BaseBindingFragment<VB extends ViewDataBinding> extends RxFragment {
    /**
     * Assigned in onCreateView. Subclasses can use it from initViews until releaseViews.
     */
    public  VB                binding;
    protected Context     context;
	protected Resources resources;
    protected RxPermissions permissions;

    private CompositeSubscription subscriptions;
    private boolean viewCreated = false;
    private boolean visibleToUser = false;
    /**
     * While true, the next moment the view is created and visible triggers loadData. It is reset
     * on each new view so a recreated view loads again.
     */
    private boolean loadPending = true;
    /**
     * Lets one extra load happen even after the data has already loaded. It is cleared when that
     * load runs.
     */
    private boolean forceLoad = false;
    private Dialog loadingDialog ;


    /**
     * 处理跳转的数据
     */
    public void handleArguments(Bundle args) {
        // Nothing by default.
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        // handleArguments is called only for a non-empty arguments bundle, and it runs before
        // context and resources are assigned below.
        if (mBundle != null && mBundle.size() > 0) {
            handleArguments(mBundle);
        }
        context = getActivity();
        // Resources come from the application context, not from the hosting activity.
        resources = LitePalApplication.getContext().getResources();
        permissions = new RxPermissions(getActivity());
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadPending = true;
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);

        // initViews runs before viewCreated becomes true, so loadData can never run on views that
        // are not yet set up.
        initViews();

        viewCreated = true;
        // Covers visibility that arrived before the view existed, such as setUserVisibleHint(true)
        // from a pager before onCreateView.
        loadIfReady();
        return binding.getRoot();
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // releaseViews runs before unbind, so subclasses can still reach their views while
        // releasing them.
        releaseViews();
        binding.unbind();
        viewCreated = false;
        // Set back to true so that showing a recreated view loads the data again.
        loadPending = true;
        //视图销毁时,注销所有订阅者
        if (subscriptions != null &&  subscriptions.hasSubscriptions()) {
            // clear unsubscribes them but keeps the composite open for the next view's
            // subscriptions.
            subscriptions.clear();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger.e("BaseBindingFragmnet   onHiddenChanged");
        super.onHiddenChanged(hidden);
        // Becoming shown again calls loadIfReady, but this only reloads if a load is pending or
        // forced.
        if (!hidden) {
            markVisible();
        } else {

            markHidden();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back through the getter after super stores it.
        if (this.getUserVisibleHint()) {
            markVisible();
        } else {
            markHidden();
        }
    }

    protected abstract  @LayoutRes
    int getLayoutId();
    protected abstract void initViews();
    protected abstract void releaseViews();
    protected abstract void loadData();

    protected  void  markVisible(){
        visibleToUser = true;
        loadIfReady();
    }

    protected void markHidden() {
        // Hiding leaves loadPending as it is, so showing the fragment again does not reload unless
        // setForceLoad(true) was called.
        visibleToUser = false;
    }

    protected void loadIfReady() {
        // Trace: the view exists and is visible, the data has loaded once and forceLoad is false,
        // so nothing runs. After setForceLoad(true) and markVisible, the data loads once and both
        // flags are cleared.
        if (isViewCreated() && isVisibleToUser() && (forceLoad || isLoadPending())) {
            // The flags are cleared before loadData, so a loadIfReady call made from inside
            // loadData does not start another load.
            forceLoad = false;
            loadPending = false;
            loadData();
        }
    }
    public boolean isViewCreated() {
        return viewCreated;
    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    public boolean isLoadPending() {
        return loadPending;
    }

    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    public void addSubscription(Subscription s) {
        // The composite is created on first use and kept across views, because onDestroyView
        // clears it rather than unsubscribing it.
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(s);
    }
    /**
     * 显示加载类型的Dialog
     *
     * @param msg dialog信息
     */
    public Dialog showLoadingDialog(String msg) {
        try {
            // If the fragment is detached, getActivity returns null. The resulting exception is
            // caught below and the method returns null.
            if (!getActivity().isFinishing()) {
                if (loadingDialog == null) {
                    // The dialog is created once with the first message. Later calls reuse it and
                    // only replace its text.
                    loadingDialog = DialogUtils.createLoadingDialog(context, msg);
                }
                if(loadingDialog != null){
                    AppCompatTextView tvLoading = loadingDialog.findViewById(R.id.tv_loading);
                    tvLoading.setText(msg);
                    loadingDialog.show();
                }
                return loadingDialog;
            }
        }catch (Exception e){
            LogUtils.error("e :" + e.getMessage());
        }
        return null;
    }
    /**
     * 关闭等待对话框
     */
    public void dismissLoadingDialog() {
        // The dialog is dismissed but kept, so the next showLoadingDialog shows the same instance.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


}
