/*
 * Moves a set of business cards into one group. It loads the user's grouping list, marks the group
 * named by the groupid extra as selected, and records the row the user taps in selectedGroupId.
 * The right title action builds a JSON body from the token, that group id and the card ids in
 * volumeMap, and sends it through the view model. On success it posts RxBus events and closes. A
 * dialog can create a new group, after which initData reloads the list and clears the selection.
 * viewModel, token and volumeMap are set only in initView, and both initData and the confirm
 * handler read them.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus;
import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;
import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.MultiItemTypeAdapter;
import cn.jiujiudai.library.mvvmbase.widget.dialog.LikeIosDialog;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jaeger.library.StatusBarUtil;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.databinding.ActivityTheBatchGroupBinding;
import com.norlaro.module.namecard.mindcard.adapter.TheBatchGroupSwipeMenuAdapter;
import com.norlaro.module.namecard.mindcard.mvvm.base.BaseBindingActivity;
import com.norlaro.module.namecard.mindcard.mvvm.viewmodel.BusinessCardManagementViewModel;
import com.norlaro.module.namecard.model.pojo.mindcard.GetBusinessCardGroupingListEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.VolumeSettingBean;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TheBatchGroupActivity extends BaseBindingActivity<ActivityTheBatchGroupBinding> {
    private static final String TAG = "TheBatchGroupActivity";
    private LRecyclerViewAdapter recyclerAdapter = null;
    private TheBatchGroupSwipeMenuAdapter groupAdapter;
    private BusinessCardManagementViewModel viewModel;
    private String token;
    /**
     * Replaced on each successful load. The row click handler indexes it by adapter position,
     * which works because the same list is handed to groupAdapter.
     */
    private List<GetBusinessCardGroupingListEntity.MylistBean> groupList;
    /**
     * Holds the latest new-group dialog. Its button lambdas dismiss through this field, which is
     * assigned before show(), so it is set by the time a button can be pressed.
     */
    private LikeIosDialog createDialog;
    /**
     * Only the values are used, as the card ids in the request's list array; the keys are ignored.
     */
    private Map<String, String> volumeMap;
    /**
     * Set only when a group row is tapped, and cleared when the list reloads. The group the screen
     * opened with is shown as selected, but it leaves this null until the user taps a row.
     */
    String selectedGroupId;


    /**
     * Builds and shows a non-cancelable dialog that asks for a group name. The positive button
     * returns early without dismissing or saving when the trimmed name is empty. Otherwise it
     * dismisses the dialog and calls saveGroupingInfo with an empty second argument. A "suc"
     * result reloads the list through initData.
     */
    private void showNewGroupDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_main_card_new_grouping, null);
        AppCompatEditText editText = view.findViewById(R.id.et_new_group_name);
        LikeIosDialog.Builder builder = new LikeIosDialog.Builder(mContext);
        builder.setTitle(getResources().getString(R.string.new_grouping))
                .setTitleSize(18)
                .setTitleColor(getResources().getColor(R.color.base_colorText3))
                .setPositiveTextColor(getResources().getColor(R.color.base_a3795ff))
                .setPositiveTextSize(16)
                .setNegativeTextColor(getResources().getColor(R.color.base_colorText6))
                .setNegativeTextSize(16)
                .setContentView(view)
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> createDialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    String newGroupName = editText.getText().toString().trim();
                    if (newGroupName.isEmpty()) {
                        ToastUtils.show("请输入新建分组名称");
                        return;
                    }
                    createDialog.dismiss();
                    viewModel
                            .saveGroupingInfo(token, "", newGroupName)
                            .compose(bindToLifecycle())
                            .subscribe(new Subscriber<BaseEntity>() {
                                @Override
                                public void onCompleted() {
                                    hideLoading();
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    Logger.d("saveGroupingInfo-->" + throwable.getMessage());
                                    hideLoading();
                                }

                                @Override
                                public void onNext(BaseEntity baseEntity) {
                                    String result = baseEntity.getResult();
                                    // Only "suc" acts; any other result changes nothing, and
                                    // onCompleted or onError still hides the loading view.
                                    switch (result) {
                                        case "suc":
                                            // The reload clears selectedGroupId, so a row tapped
                                            // before creating the group has to be tapped again.
                                            initData();
                                            break;
                                    }
                                }

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    // onStart runs when the subscription begins, before the
                                    // request goes out, so the loading view covers the whole
                                    // request.
                                    showLoading("正在为你新建");
                                }
                            });
                });

        createDialog = builder.create();
        createDialog.getWindow().setDimAmount(0.5f);
        createDialog.show();

        // The edit text is focused and the keyboard opened 300 ms after show(). observeOn brings
        // the delayed item back to the main thread, where view focus and the input method service
        // are called.
        Observable
                .just(createDialog)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dialogInterface -> {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                });

    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_the_batch_group;
    }

    @Override
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, mResources.getColor(R.color.base_colorWhite), 1);
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setTranslucent(this, 68);
        }
    }

    @Override
    protected void initListener() {
        RxViewUtils.clicks(binding.titlebarBinding.tvLeft, view -> closeActivity());
        RxViewUtils.clicks(binding.newGroupLayout, view -> showNewGroupDialog());
        RxViewUtils.clicks(binding.titlebarBinding.tvRight, view -> {
            // A null or empty id means no row has been tapped since the last load, so nothing is
            // sent and only a toast appears.
            if (selectedGroupId == null || selectedGroupId.isEmpty()) {
                ToastUtils.show("该名片已在当前分组");
                return;
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                // Produces {"token":"<token>","groupingId":"<id>","list":[...]} with the values
                // inserted as they are, with no escaping.
                stringBuilder
                        .append("{")
                        .append("\"")
                        .append("token")
                        .append("\"")
                        .append(":")
                        .append("\"")
                        .append(token)
                        .append("\"")
                        .append(",")
                        .append("\"")
                        .append("groupingId")
                        .append("\"")
                        .append(":")
                        .append("\"")
                        .append(selectedGroupId)
                        .append("\"")
                        .append(",")
                        .append("\"")
                        .append("list")
                        .append("\"")
                        .append(":[");

                // index counts the ids written, so a comma follows every id but the last. For
                // values a, b and c with size 3: after a, 1 < 3 adds a comma; after b, 2 < 3 adds
                // one; after c, 3 is not less than 3, giving ["a","b","c"]. An empty map gives [].
                int index = 0;

                for (String id : volumeMap.values()) {
                    index++;
                    stringBuilder.append("\"").append(id).append("\"");
                    if (index < volumeMap.size()) {
                        stringBuilder.append(",");
                    }
                }

                stringBuilder.append("]}");

                String jsonString = stringBuilder.toString();

                // The move request goes through saveBusinessCardGroupingInfoList, and the JSON body is its only
                // argument.
                viewModel.saveBusinessCardGroupingInfoList(jsonString)
                        .compose(bindToLifecycle())
                        .subscribe(new Subscriber<BaseEntity>() {
                            @Override
                            public void onCompleted() {
                                hideLoading();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                hideLoading();
                                Logger.d("saveBusinessCardGroupingInfoList-->" + throwable.getMessage());
                            }

                            @Override
                            public void onNext(BaseEntity baseEntity) {
                                // Any result other than "suc" leaves the screen open with no
                                // message.
                                switch (baseEntity.getResult()) {
                                    case "suc":
                                        // The 5110 event is posted only when the chosen group
                                        // differs from the groupid extra the screen opened with.
                                        // The 5104 event is posted on every success, and then the
                                        // screen closes.
                                        if (selectedGroupId != null && !selectedGroupId.equals(getIntent().getStringExtra("groupid"))) {
                                            RxBus.getDefault().post(0, 5110);
                                        }
                                        RxBus.getDefault().post(0, 5104);
                                        closeActivity();
                                        break;
                                }
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                showLoading("分组中");
                            }
                        });
            }
        });
    }


    @Override
    protected void initData() {
        // Loads the grouping list for token. On "suc" it stores the list and clears
        // selectedGroupId. When the list has entries, it also shows the header text, attaches a
        // vertical LinearLayoutManager, and builds a fresh adapter with its click handler.
        viewModel
                .loadGroupingList(token)
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<GetBusinessCardGroupingListEntity>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                        Logger.d("getBusinessCardGroupingList-setgruop->" + throwable.getMessage());
                    }

                    @Override
                    public void onNext(GetBusinessCardGroupingListEntity groupingListEntity) {
                        String result = groupingListEntity.getResult();
                        switch (result) {
                            case "suc":
                                groupList = groupingListEntity.getMylist();
                                // Cleared before the empty check, so any successful reload drops
                                // an earlier selection even when no groups come back.
                                selectedGroupId = null;
                                // An empty or null list returns before any view change, so an
                                // adapter and header from an earlier load stay on screen.
                                if (groupList == null || groupList.isEmpty()) {
                                    return;
                                }
                                binding.myGroupText.setVisibility(View.VISIBLE);
                                binding.setGroupRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

                                // 选中名片当前所在的分组
                                for (int i = 0; i < groupList.size(); i++) {
                                    GetBusinessCardGroupingListEntity.MylistBean bean = groupList.get(i);
                                    if (bean.getGroupingId().equals(getIntent().getStringExtra("groupid"))) {
                                        bean.setSelect(true);
                                    }
                                }

                                groupAdapter = new TheBatchGroupSwipeMenuAdapter(mContext, R.layout.apapter_the_batch_group_swipe, groupList);
                                binding.setGroupRecyclerView.setAdapter(groupAdapter);

                                groupAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                    @Override
                                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
                                        return false;
                                    }

                                    @Override
                                    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                                        // Every row's flag is cleared first, so only the tapped
                                        // group stays selected. notifyDataSetChanged then redraws
                                        // all rows, since both the old and the new selection
                                        // changed.
                                        for (int i = 0; i < groupList.size(); i++) {
                                            groupList.get(i).setSelect(false);
                                        }
                                        GetBusinessCardGroupingListEntity.MylistBean bean = groupList.get(position);
                                        bean.setSelect(true);
                                        selectedGroupId = bean.getGroupingId();

                                        groupAdapter.notifyDataSetChanged();
                                    }
                                });
                                break;
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("分组加载中");
                    }
                });
    }

    @Override
    protected void initView() {
        binding.titlebarBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.base_colorWhite));
        // The back icon is hidden; the left text, which initListener wires to closeActivity, takes
        // its place.
        binding.titlebarBinding.ivBack.setVisibility(View.GONE);
        binding.titlebarBinding.tvLeft.setTextColor(getResources().getColor(R.color.base_colorText3));
        binding.titlebarBinding.tvTitle.setTextColor(getResources().getColor(R.color.base_colorText3));
        binding.titlebarBinding.tvRight.setTextColor(getResources().getColor(R.color.base_colorText3));
        binding.titlebarBinding.tvLeft.setText("取消");
        binding.titlebarBinding.tvTitle.setText("添加名片到");
        binding.titlebarBinding.tvRight.setText("确定");
        binding.titlebarBinding.tvRight.setVisibility(View.VISIBLE);
        binding.titlebarBinding.tvLeft.setVisibility(View.VISIBLE);


//      设置统一管理保存的数据
        viewModel = ViewModelProviders.of(this).get(BusinessCardManagementViewModel.class);
        // The value from getUserId is sent as the token in every request this screen makes.
        token = viewModel.getUserId();
        // Expects the volume_set_entity extra to hold a VolumeSettingBean. Its map is read only
        // later, when the confirm action builds the id list.
        volumeMap = ((VolumeSettingBean) getIntent().getSerializableExtra("volume_set_entity")).getMap();
    }
}
