/*
 * Lists the user's own groups, plus a second list of groups from the same response, in two
 * RecyclerViews, and lets the user create, rename and delete their own groups. initView sets up
 * the view model and subscribes to bus events. loadData fetches both lists, builds each adapter
 * once, and swaps new data into it on later loads. Create and rename share showGroupingDialog,
 * which calls saveGroupingInfo, while delete goes through deleteGrouping; both reload the lists on
 * a "suc" result. Reloads also happen when 5104 or 5107 arrives on the RxBus with code 0;
 * GroupDetailsActivity posts 5107 after it deletes a card.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus;
import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;
import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.EdittextUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils;
import cn.jiujiudai.library.mvvmbase.widget.dialog.LikeIosDialog;

import com.jaeger.library.StatusBarUtil;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.databinding.ActivityGroupingBinding;
import com.norlaro.module.namecard.mindcard.adapter.MyGroupBrainpowerGroupingAdapter;
import com.norlaro.module.namecard.mindcard.adapter.MyGroupCustomGroupingAdapter;
import com.norlaro.module.namecard.mindcard.mvvm.base.BaseBindingActivity;
import com.norlaro.module.namecard.mindcard.mvvm.viewmodel.BusinessCardManagementViewModel;
import com.norlaro.module.namecard.model.pojo.mindcard.GetBusinessCardGroupingListEntity;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupingActivity extends BaseBindingActivity<ActivityGroupingBinding> {

    private BusinessCardManagementViewModel viewModel;

    private String userId;
    /**
     * Replaced on each successful load. The swipe callbacks read this field when they fire, so
     * positions are resolved against the newest list.
     */
    private List<GetBusinessCardGroupingListEntity.MylistBean> groupingList;
    private Activity activity;
    /**
     * Holds the dialog most recently built by showGroupingDialog; its button lambdas dismiss it
     * through this field.
     */
    private LikeIosDialog groupDialog;
    private MyGroupCustomGroupingAdapter customAdapter;
    private MyGroupBrainpowerGroupingAdapter brainpowerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grouping;
    }

    @Override
    protected void initListener() {
        // 返回键
        RxViewUtils.clicks(mBinding.titlebarBackCardMind.ivBack, v -> finishPage());

        //新建分组
        RxViewUtils.clicks(mBinding.newGroupingLayout, v -> {
            showGroupingDialog("");
        });

    }

    @Override
    protected void initStatusBar() {
        // Uses the same status bar rule as the group details screen: white with dark icons from
        // API 23, translucent below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, mResources.getColor(R.color.base_colorWhite), 1);
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setTranslucent(this, 68);
        }
    }

    /**
     * 删除分组
     *
     * @param position
     */
    private void deleteGrouping(int position) {
        // position must be a valid index into groupingList, the list the custom adapter was last
        // given. After the switch, any onNext result is toasted with the server's message, and
        // only "suc" reloads both lists. A network error toasts a fixed failure text instead.
        String groupingId = groupingList.get(position).getGroupingId();
        viewModel.deleteGroupingInfo(userId, groupingId)
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtils.show("删除失败或者其他!");
                        Logger.d("delGroupingInfo--->" + e.getMessage());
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
                                // 刷新
                                loadData();
                                break;
                            case "fail":
                            default:
                                break;
                        }
                        ToastUtils.show(baseEntity.getMsg());
                    }
                });
    }

    @Override
    protected void loadData() {
        // Each successful response rebuilds the screen from two of its lists: getMylist for the
        // user's own groups and getList for the second section. onStart shows a loading text that
        // onCompleted or onError hides.
        viewModel.loadGroupingList(userId).
                compose(bindToLifecycle())
                .subscribe(new Subscriber<GetBusinessCardGroupingListEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        Logger.d("getBusinessCardGroupingList-->" + e.getMessage());
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("分组加载中");
                    }

                    @Override
                    public void onNext(GetBusinessCardGroupingListEntity groupingListEntity) {
                        String result = groupingListEntity.getResult();
                        // A null result would throw NullPointerException in this String switch.
                        // "fail" and any other value leave the screen unchanged.
                        switch (result) {
                            case "suc":
                                // 初始化列表
                                groupingList = groupingListEntity.getMylist();


                                //1.自定义分组列表
                                if (groupingList != null && !groupingList.isEmpty()) {
                                    // The adapter and its listener are created only once, and
                                    // later loads call replaceData. The listener keeps working
                                    // because it reads groupingList afresh each time.
                                    if(customAdapter!=null){
                                        customAdapter.replaceData(groupingList);
                                    }else{

                                        mBinding.myGroupingRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                                        // The adapter is also handed myGroupTextView, the header
                                        // that this method shows and hides.
                                        customAdapter = new MyGroupCustomGroupingAdapter(mContext, R.layout.apapter_my_custom_grouping_swipe, groupingList, mBinding.myGroupTextView);
                                        mBinding.myGroupingRecycler.setAdapter(customAdapter);
                                        // 点击删除和点击重命名
                                        customAdapter.setListener(new MyGroupCustomGroupingAdapter.onSwipeListener() {
                                            @Override
                                            public void onDelete(int position) {
                                                deleteGrouping(position);

                                            }

                                            @Override
                                            public void onRename(int position, AppCompatTextView tvName) {
                                                // 重命名
                                                String groupingId = groupingList.get(position).getGroupingId();
                                                // Rename passes the existing group's id, so
                                                // saveGroupingInfo receives a non-empty id; the
                                                // tvName argument is not used here.
                                                showGroupingDialog(groupingId);
                                            }
                                        });
                                    }

                                    // 显示可用
                                    mBinding.myGroupTextView.setVisibility(View.VISIBLE);
                                    mBinding.myGroupingRecycler.setVisibility(View.VISIBLE);
                                } else {
                                    // 隐藏不可用
                                    mBinding.myGroupTextView.setVisibility(View.GONE);
                                    mBinding.myGroupingRecycler.setVisibility(View.GONE);
                                }


                                // 2.智能分组列表
                                List<GetBusinessCardGroupingListEntity.ListBean> list = groupingListEntity.getList();
                                // This section has no else branch. A null or empty second list
                                // keeps whatever its RecyclerView already shows, and the list is
                                // never hidden.
                                if (list != null && !list.isEmpty()) {
                                    if(brainpowerAdapter!=null){
                                        brainpowerAdapter.replaceData(list);
                                    }else{
                                        mBinding.zhiNengGroupingRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                                        brainpowerAdapter = new MyGroupBrainpowerGroupingAdapter(mContext, R.layout.adapter_my_brainpower_grouping, list);
                                        mBinding.zhiNengGroupingRecycler.setAdapter(brainpowerAdapter);
                                    }

                                }
                                break;
                            case "fail":
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        activity = this;
        mBinding.titlebarBackCardMind.titleLayout.setBackgroundColor(getResources().getColor(R.color.base_colorWhite));
        mBinding.titlebarBackCardMind.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.qc_iv_back));
        mBinding.titlebarBackCardMind.tvTitle.setTextColor(getResources().getColor(R.color.base_colorText3));
        mBinding.titlebarBackCardMind.tvTitle.setText("分组");

        viewModel = ViewModelProviders.of(this).get(BusinessCardManagementViewModel.class);
        userId = viewModel.getUserId();


        // 订阅刷新事件
        subscribeRefreshEvent();
    }

    /**
     * 弹出新建分组对话框
     */
    private void showGroupingDialog(String groupingId) {
        // The same dialog serves create and rename. The new-group button passes "", rename passes
        // the group's id, and either goes unchanged to saveGroupingInfo.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_main_card_new_grouping, null);
        AppCompatEditText etGroupName = dialogView.findViewById(R.id.et_new_group_name);
        // The second filter caps the name at 10 characters; the first filter comes from
        // EdittextUtils, which defines its rule.
        etGroupName.setFilters(new InputFilter[]{EdittextUtils.getInputFilter(), EdittextUtils.getLengthFilter(10)});

        LikeIosDialog.Builder builder = new LikeIosDialog.Builder(mContext);
        Resources resources = getResources();


        builder.setTitle(resources.getString(R.string.new_grouping));
        builder.setTitleSize(18);
        builder.setTitleColor(resources.getColor(R.color.base_colorText34));

        builder.setPositiveTextColor(resources.getColor(R.color.base_a3795ff));
        builder.setPositiveTextSize(16);

        builder.setNegativeTextColor(resources.getColor(R.color.base_colorText6));
        builder.setNegativeTextSize(16);

        builder.setContentView(dialogView);
        // With setCancelable(false), only the two buttons close the dialog.
        builder.setCancelable(false);

        // groupDialog is assigned near the end of this method, before either button can be tapped,
        // so both lambdas see the current dialog.
        builder.setNegativeButton("取消", (dialog, which) -> {

            // 取消
            groupDialog.dismiss();

        });
        builder.setPositiveButton("确定", (dialog, which) -> {

            // 确定
            String groupName = etGroupName.getText().toString().trim();
            // The name is trimmed first, so input of only spaces counts as empty: "  " becomes "",
            // a toast asks for a name, and dismiss is not called.
            if (groupName.isEmpty()) {
                // 请输入分组名称
                ToastUtils.show("请输入新建分组名称");
            } else {

                groupDialog.dismiss();

                // 新建分组
                viewModel.saveGroupingInfo(userId,groupingId,groupName)
                        .compose(bindToLifecycle())
                        .subscribe(new Subscriber<BaseEntity>() {
                            @Override
                            public void onCompleted() {
                                dismissLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.d("saveGroupingInfo-->" + e.getMessage());
                                dismissLoading();
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                showLoading("新建中");
                            }

                            @Override
                            public void onNext(BaseEntity baseEntity) {
                                String result = baseEntity.getResult();
                                // Only a "suc" result reloads the lists. Other results and errors
                                // show no message.
                                if ("suc".equals(result)) {
                                    loadData();
                                }
                            }
                        });
            }

        });

        groupDialog = builder.create();
        // setDimAmount(0.5f) darkens the activity behind the dialog by half.
        groupDialog.getWindow().setDimAmount(0.5f);
        groupDialog.show();

        // 展示键盘
        Observable.just(groupDialog)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())//子线程 运行
                .observeOn(AndroidSchedulers.mainThread())//ui线程 运行
                .subscribe(dialog -> {
                    // The 300 ms wait lets the dialog's window come up first, because
                    // showSoftInput acts on a focused view that is attached. delay emits on a
                    // background scheduler, so observeOn(mainThread) is what allows these view
                    // calls.
                    etGroupName.setFocusable(true);
                    etGroupName.setFocusableInTouchMode(true);
                    etGroupName.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) etGroupName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etGroupName, 0);
                });
    }

    private void subscribeRefreshEvent() {
        // Both 5104 and 5107 reload the whole screen; any other integer on code 0 is ignored. The
        // subscription is handed to addSubscription from the base activity.
        addSubscription(RxBus.getDefault().toObservable(0, Integer.class).subscribe(type -> {
            switch (type) {
                case 5104:
                case 5107:
                    loadData();
                    break;
            }
        }));
    }

    @Override
    protected void releaseResources() {

    }
}
