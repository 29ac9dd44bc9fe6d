/*
 * Shows the members of one group, chosen by the name, type and grouping id passed in the starting
 * Intent. initView reads those extras and the user id, and loadData sends them to getGroupItem, so
 * initView has to run before loadData. A "suc" reply fills a vertical RecyclerView, or shows the
 * no-data view when the list is empty. Any other reply shows the server's message, and a failed
 * request is only logged.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils;

import com.jaeger.library.StatusBarUtil;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.databinding.ActivityGroupDetailsBinding;
import com.norlaro.module.namecard.mindcard.adapter.MyGroupBrainpowerGroupingCityOrPostionAdapter;
import com.norlaro.module.namecard.mindcard.mvvm.base.BaseBindingActivity;
import com.norlaro.module.namecard.mindcard.mvvm.viewmodel.BusinessCardManagementViewModel;
import com.norlaro.module.namecard.model.pojo.mindcard.GroupItemEntity;
import com.orhanobut.logger.Logger;

import java.util.List;

import rx.Subscriber;

public class GroupCityOrPositioniDetailsActivity extends BaseBindingActivity<ActivityGroupDetailsBinding> {
    private BusinessCardManagementViewModel viewModel;
    private MyGroupBrainpowerGroupingCityOrPostionAdapter adapter;
    private String userId;
    private String groupingId;
    private String groupType;
    private String groupName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_details;
    }

    @Override
    protected void initListener() {
        /**
         * 返回
         */
        RxViewUtils.onClick(mBinding.titlebarBackCardMind.ivBack, v -> {
            closePage();
        });
    }

    @Override
    protected void initStatusBar() {
        // Same status-bar rule as the other pages: white with light mode from API 23, translucent
        // with 68 as its alpha below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, mResources.getColor(R.color.base_colorWhite), 1);
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setTranslucent(this, 68);
        }
    }

    /**
     * Uses the userId, groupingId, groupType and groupName set in initView. The request is tied
     * to the page lifecycle through bindToLifecycle.
     */
    @Override
    protected void loadData() {
        viewModel.getGroupItem(userId,groupingId,groupType,groupName)
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<GroupItemEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The spinner labelled 加载中 shows from onStart; onCompleted or onError
                        // hides it.
                        showLoading("加载中");
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged: no toast is shown, and the list keeps whatever
                        // it had.
                        dismissLoading();
                        Logger.d("getGroupDetailsList-->"+e);
                    }

                    @Override
                    public void onNext(GroupItemEntity groupItemEntity) {
                        String resultCode = groupItemEntity.getResult();
                        switch (resultCode) {
                            // Only the exact result "suc" fills the list.
                            case "suc":
                                List<GroupItemEntity.ListBean> groupItems = groupItemEntity.getList();
                                // An empty list only makes tvNoData visible.
                                if(groupItems.isEmpty()){
                                    mBinding.tvNoData.setVisibility(View.VISIBLE);
                                }
                                else {
                                    // The layout manager and adapter are created once, on the
                                    // first non-empty reply; later replies go through replaceData
                                    // into the same adapter.
                                    if(adapter!=null) {
                                        adapter.replaceData(groupItems);
                                    }
                                    else {
                                        mBinding.rvGroupDetail.setLayoutManager(new LinearLayoutManager(
                                                GroupCityOrPositioniDetailsActivity.this.mContext, LinearLayoutManager.VERTICAL, false));
                                        // groupType from the Intent is handed to the adapter as
                                        // well as to the request.
                                        adapter = new MyGroupBrainpowerGroupingCityOrPostionAdapter(
                                                GroupCityOrPositioniDetailsActivity.this.mContext,
                                                R.layout.adapter_my_brainpower_grouping,
                                                groupItems,
                                                GroupCityOrPositioniDetailsActivity.this.groupType);
                                        mBinding.rvGroupDetail.setAdapter(adapter);
                                        // rvGroupDetail is made visible only here, so it shows
                                        // once the first non-empty list arrives.
                                        mBinding.rvGroupDetail.setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                           default:
                                ToastUtils.show(groupItemEntity.getMsg());
                                break;

                        }
                    }
                });
    }

    @Override
    protected void initView() {
        mBinding.titlebarBackCardMind.titleLayout.setBackgroundColor(getResources().getColor(R.color.base_colorWhite));
        mBinding.titlebarBackCardMind.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.qc_iv_back));
        mBinding.titlebarBackCardMind.tvTitle.setTextColor(getResources().getColor(R.color.base_colorText3));
        viewModel = ViewModelProviders.of(this).get(BusinessCardManagementViewModel.class);
        userId=viewModel.getUserId();
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, and that null is passed on to the title
        // and the request unchanged.
        groupName = intent.getStringExtra("group_item_name");
        groupType = intent.getStringExtra("group_item_type");
        groupingId = intent.getStringExtra("group_item_groupingid");
        mBinding.titlebarBackCardMind.tvTitle.setText(groupName);
    }

    @Override
    protected void releaseResources() {

    }
}
