/*
 * Shows the cards in one group and lets a row be swiped away to delete that card on the server.
 * initView reads the group's name, type and grouping id from the launching Intent and sets up the
 * view model. loadData then fetches the group's items with those values and either shows an
 * empty-state text or fills the list. The adapter is built once, on the first non-empty result,
 * and is only refreshed after that. A successful delete posts 5107 on the RxBus with code 0, which
 * GroupingActivity listens for, and this screen reloads itself when 5104 arrives on the same
 * channel.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus;
import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;
import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils;

import com.jaeger.library.StatusBarUtil;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.databinding.ActivityGroupDetailsBinding;
import com.norlaro.module.namecard.mindcard.adapter.GroupDetailsAdapter;
import com.norlaro.module.namecard.mindcard.mvvm.base.BaseBindingActivity;
import com.norlaro.module.namecard.mindcard.mvvm.viewmodel.BusinessCardManagementViewModel;
import com.norlaro.module.namecard.model.pojo.mindcard.GroupItemEntity;
import com.orhanobut.logger.Logger;

import java.util.List;

import rx.Subscriber;

public class GroupDetailsActivity extends BaseBindingActivity<ActivityGroupDetailsBinding> {
    /**
     * These three fields are filled from the Intent extras in initView and passed unchanged to
     * getGroupItem; each is null if the launcher left out its extra.
     */
    private String groupItemName;
    private String groupItemType;
    private String groupingId;

    BusinessCardManagementViewModel viewModel;

    String userId;

    /**
     * Null until the first successful load with a non-empty list. That load creates it, and every
     * later non-empty load calls refreshData on it instead of building a new one.
     */
    GroupDetailsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_details;
    }

    @Override
    protected void initListener() {
        RxViewUtils.clicks(mBinding.titlebarBackCardMind.ivBack, v -> finishPage());
    }

    @Override
    protected void initStatusBar() {
        // setLightMode makes the status bar icons dark, which Android supports from API 23 (M), so
        // older devices get a translucent bar instead of a white one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, mResources.getColor(R.color.base_colorWhite), 1);
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setTranslucent(this, 68);
        }
    }

    @Override
    protected void loadData() {
        // Needs initView to have run first, because viewModel, userId and the three group fields
        // are all set there. The loading text shown in onStart is hidden in onCompleted or
        // onError, and exactly one of these ends the stream.
        viewModel.getGroupItem(userId, groupingId, groupItemType, groupItemName)
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<GroupItemEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        Logger.d("getGroupDetailsList-->" + e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("加载中");
                    }

                    @Override
                    public void onNext(GroupItemEntity groupItemEntity) {
                        String result = groupItemEntity.getResult();
                        // Switching on a String throws NullPointerException when it is null, so
                        // the response must carry a result. Any value other than "suc" only toasts
                        // the server's message.
                        switch (result) {
                            case "suc":
                                List<GroupItemEntity.ListBean> list = groupItemEntity.getList();
                                // The list must be non-null here. An empty list hides the
                                // RecyclerView and shows tvNoData instead.
                                if (list.isEmpty()) {
                                    mBinding.tvNoData.setVisibility(View.VISIBLE);
                                    mBinding.rvGroupDetail.setVisibility(View.GONE);
                                } else {
                                    mBinding.tvNoData.setVisibility(View.GONE);
                                    mBinding.rvGroupDetail.setVisibility(View.VISIBLE);
                                    // Later loads reuse the adapter and its swipe listener. Only
                                    // the first non-empty load attaches a layout manager and an
                                    // adapter.
                                    if(adapter!=null){
                                        adapter.refreshData(list);
                                    }else{
                                        // 加载分组
                                        mBinding.rvGroupDetail.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                                        adapter = new GroupDetailsAdapter(mContext, R.layout.adapter_group_details_item, list);
                                        mBinding.rvGroupDetail.setAdapter(adapter);

                                        // 滑动删除
                                        adapter.setOnSwipeListener(position -> {
                                            // 联网删除
                                            String idX = list.get(position).getIdX();
                                            // position comes from the swipe callback and is looked
                                            // up in the list captured when the adapter was
                                            // created, so idX is the id of the card on that row.
                                            // For example, with three cards, a swipe on position 1
                                            // deletes the second card.
                                            viewModel.deleteVisitingCardInfo(userId,idX)
                                                    .compose(bindToLifecycle())
                                                    .subscribe(new Subscriber<BaseEntity>() {
                                                        @Override
                                                        public void onCompleted() {
                                                            dismissLoading();
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            Logger.d("delVisitingCardInfo-->" + e);
                                                            dismissLoading();
                                                        }

                                                        @Override
                                                        public void onStart() {
                                                            super.onStart();
                                                            showLoading("删除中");
                                                        }

                                                        @Override
                                                        public void onNext(BaseEntity baseEntity) {
                                                            String result = baseEntity.getResult();
                                                            switch (result) {
                                                                case "suc":
                                                                    ToastUtils.show(baseEntity.getMsg());

                                                                    // On success the row is removed locally instead of
                                                                    // reloading; with three items, removing position 1
                                                                    // leaves two. notifyItemRemoved animates the
                                                                    // removal, and notifyDataSetChanged then rebinds the
                                                                    // remaining rows so their positions match the
                                                                    // shortened list.
                                                                    list.remove(position);
                                                                    adapter.notifyItemRemoved(position);
                                                                    adapter.notifyDataSetChanged();
                                                                    // Tells other screens that a card left the group;
                                                                    // GroupingActivity reloads its lists when it
                                                                    // receives 5107.
                                                                    RxBus.getDefault().post(0, 5107);

                                                                    break;
                                                                // A failed or unknown result leaves the row in place
                                                                // and shows no message.
                                                                case "fail"://删除失败
                                                                default:

                                                                    break;
                                                            }

                                                        }
                                                    });

                                        });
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

        // ViewModelProviders scopes the view model to this activity, so a configuration change
        // gets the same instance back.
        viewModel = ViewModelProviders.of(this).get(BusinessCardManagementViewModel.class);
        userId = viewModel.getUserId();


        // 读取传入的分组信息
        Intent intent = getIntent();
         groupItemName = intent.getStringExtra("group_item_name");
        groupItemType = intent.getStringExtra("group_item_type");
        groupingId = intent.getStringExtra("group_item_groupingid");


        mBinding.titlebarBackCardMind.tvTitle.setText(groupItemName);



        // 订阅刷新事件
        subscribeRefreshEvent();
    }

    private void subscribeRefreshEvent() {
        // Only 5104 triggers a reload here. Other integers on code 0 are ignored, including the
        // 5107 this screen posts itself.
        addSubscription(RxBus.getDefault().toObservable(0, Integer.class).subscribe(type -> {
            switch (type) {
                case 5104:
                    //刷新数据
                    Logger.d("GroupDetails---->initData");

                    loadData();
                    break;
            }
        }));
    }


    @Override
    protected void releaseResources() {

    }
}
