/*
 * Shows incoming connection requests as outer rows, each holding a nested list of entries that the
 * user can accept or delete one at a time. initView gets the BusinessCardManagementViewModel,
 * takes the card id from it and starts an RxBus listener that can close the page.
 * loadVisitingCards then fetches rows with loadConnections and builds the outer adapter only once;
 * later loads just replace its data. Accept and delete clicks turn an outer row and an inner
 * position into an entry id and pass it to the view model. A successful accept updates the tapped
 * button in place, and a successful delete reloads the whole list.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus;
import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;
import cn.jiujiudai.library.mvvmbase.utils.IntentUtils;
import cn.jiujiudai.library.mvvmbase.utils.RxPermissionUtils;
import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils;

import com.jaeger.library.StatusBarUtil;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.databinding.ActivityAddNewPersonBinding;
import com.norlaro.module.namecard.mindcard.adapter.AddNewPersonAdapter;
import com.norlaro.module.namecard.mindcard.adapter.AddNewPersonChildAdapter;
import com.norlaro.module.namecard.mindcard.mvvm.base.BaseBindingActivity;
import com.norlaro.module.namecard.mindcard.mvvm.viewmodel.BusinessCardManagementViewModel;
import com.norlaro.module.namecard.model.pojo.mindcard.GetConnectionEntity;
import com.orhanobut.logger.Logger;

import java.util.List;

import rx.Subscriber;

public class AddNewPersonActivity extends BaseBindingActivity<ActivityAddNewPersonBinding> {

    /**
     * Created in initView; every request this screen makes (load, accept, delete) goes through it.
     */
    BusinessCardManagementViewModel viewModel;
    /**
     * Set from viewModel.getUserId() in initView and passed as the first argument of
     * loadConnections, acceptConnectionInfo and deleteConnectionInfo.
     */
    String cardId;
    /**
     * Stays null until the first non-empty "suc" response; once built it is reused, so later loads
     * only call replaceData and keep the listeners attached at creation.
     */
    AddNewPersonAdapter connectionAdapter;

    /**
     * Listens on RxBus tag 0 for Integer codes and acts only on 5102; the 5109 that this screen
     * posts after an accept fails that check, so it never closes the page.
     */
    private void subscribeRefreshBus() {
        //收到5102事件时关闭页面
        addSubscription(RxBus.getDefault().toObservable(0, Integer.class).subscribe(code -> {
            if (code == 5102) {
                goBack();
            }
        }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_person;
    }

    @Override
    protected void initListener() {
        // The back icon in the title bar leaves through the same goBack used by the bus handler.
        RxViewUtils.onClick(binding.titlebarBackCardMind.ivBack, view -> goBack());
        //点击进入导入通讯录页面
        RxViewUtils.clicks(binding.llImportAddressBook, 1).compose(RxPermissionUtils.request(
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)).
                subscribe(granted -> {
                    // The permission-composed click stream yields one boolean per click; only a
                    // grant opens AddressBookActivity, and anything else just shows the toast.
                    if (granted) {
                        new IntentUtils.Builder(context).setClass(AddressBookActivity.class).build().startActivity(true);
                    } else {
                        ToastUtils.show("权限永久被拒绝了,无法启动相机或相册!");
                    }
                });

    }

    @Override
    protected void initStatusBar() {
        // Dark status bar icons need API 23, so only there can the bar be white in light mode;
        // older versions get a translucent bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, mResources.getColor(R.color.base_colorWhite), 1);
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setTranslucent(this, 68);
        }
    }

    @Override
    protected void loadVisitingCards() {
        // onStart shows the spinner before the request, and exactly one of onCompleted or onError
        // later hides it, so the spinner is cleared whether the request succeeds or fails.
        viewModel.loadConnections(cardId).compose(bindToLifecycle()).subscribe(new Subscriber<GetConnectionEntity>() {
            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                Logger.d("getConnection--->" + e.getMessage());
                hideLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading("数据获取中");
            }

            @Override
            public void onNext(GetConnectionEntity getConnectionEntity) {
                // Only "suc" touches the list; any other result just shows the server message.
                switch (getConnectionEntity.getResult()) {
                    case "suc":
                        List<GetConnectionEntity.ListBean> list = getConnectionEntity.getList();
                        // A null list leaves the screen unchanged, an empty list hides the
                        // RecyclerView, and only a non-empty list fills or refreshes the adapter.
                        if (list != null) {
                            if (list.isEmpty()) {
                                binding.rvNewPerson.setVisibility(View.GONE);
                            } else {
                                if (connectionAdapter != null) {
                                    connectionAdapter.replaceData(list);
                                } else {
                                    connectionAdapter = new AddNewPersonAdapter(context, R.layout.adapter_add_new_person, list);
                                    // A vertical, non-reversed layout, set once together with the
                                    // adapter.
                                    binding.rvNewPerson.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                                    binding.rvNewPerson.setAdapter(connectionAdapter);
                                    //接受新脑脉项
                                    connectionAdapter.setAcceptListener((position, adapter) -> {
                                        // The outer callback passes the row position and that
                                        // row's child adapter; for position 2 the row is
                                        // list.get(2), and its entries are bean.getValue().
                                        GetConnectionEntity.ListBean bean = list.get(position);
                                        //内层的RecyclerView的item内部控件点击事件接口
                                        adapter.setAcceptListener(new AddNewPersonChildAdapter.OnClickAcceptListener() {
                                            @Override
                                            public void onAccept(int innerPosition, AppCompatTextView itemView) {
                                                // The inner position indexes the row's value list,
                                                // so row 2, entry 0 sends
                                                // list.get(2).getValue().get(0).getIdX() together
                                                // with cardId.
                                                String idX = bean.getValue().get(innerPosition).getIdX();
                                                viewModel.acceptConnectionInfo(cardId, idX).compose(bindToLifecycle()).subscribe(new Subscriber<BaseEntity>() {
                                                    @Override
                                                    public void onCompleted() {
                                                        hideLoading();
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        hideLoading();
                                                        Logger.d("acceptConnectionInfo--->" + e.getMessage());
                                                    }

                                                    @Override
                                                    public void onStart() {
                                                        super.onStart();
                                                        showLoading("正在接受");
                                                    }

                                                    @Override
                                                    public void onNext(BaseEntity baseEntity) {
                                                        // Only "suc" posts the bus event and changes the
                                                        // row; the toast below runs for every result,
                                                        // success included.
                                                        switch (baseEntity.getResult()) {
                                                            case "suc":
                                                                //通过RxBus发送已接受的事件
                                                                RxBus.getDefault().post(0, 5109);
                                                                // After a successful accept the button is disabled
                                                                // and relabelled, and the entry is marked saved so a
                                                                // redrawn row cannot submit it twice either.
                                                                bean.getValue().get(innerPosition).setState("0");
                                                                itemView.setClickable(false);
                                                                itemView.setFocusable(false);
                                                                // The button's background and text colour are
                                                                // swapped to the drawable and colour used for saved
                                                                // entries.
                                                                itemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.backgound_bg_kong));
                                                                itemView.setTextColor(getResources().getColor(R.color.base_colorText6));
                                                                itemView.setText("已保存");
                                                                break;
                                                        }
                                                        ToastUtils.show(baseEntity.getMsg());
                                                    }
                                                });
                                            }
                                        });
                                    });
                                    // Delete is wired in the same two steps as accept: the outer
                                    // callback finds the row, then installs a listener on that
                                    // row's child adapter.
                                    connectionAdapter.setDeleteItemListener(new AddNewPersonAdapter.OnClickDeleteItem() {
                                        @Override
                                        public void onDeleteItem(int position, AddNewPersonChildAdapter addNewPersonChildAdapter) {
                                            // Same lookup as in accept: the row position chooses
                                            // the bean, and the inner position passed to onDelete
                                            // later chooses the entry to remove.
                                            GetConnectionEntity.ListBean bean = list.get(position);
                                            //内层的RecyclerView的item内部控件点击事件接口
                                            addNewPersonChildAdapter.setDeleteListener(new AddNewPersonChildAdapter.OnClickDeleteListener() {
                                                @Override
                                                public void onDelete(int innerPosition) {
                                                    //================删除脑脉项
                                                    String idX = bean.getValue().get(innerPosition).getIdX();
                                                    // The delete request is sent through
                                                    // viewModel.deleteConnectionInfo with the same cardId and idX
                                                    // pair that the accept path uses.
                                                    viewModel.deleteConnectionInfo(cardId, idX).compose(bindToLifecycle()).
                                                            subscribe(new Subscriber<BaseEntity>() {
                                                                @Override
                                                                public void onNext(BaseEntity baseEntity) {
                                                                    // On success the list is fetched again instead of
                                                                    // removing the item locally; because
                                                                    // connectionAdapter already exists, the reload goes
                                                                    // through replaceData.
                                                                    switch (baseEntity.getResult()) {
                                                                        case "suc":
                                                                            //重新加载数据
                                                                            loadVisitingCards();
                                                                            break;
                                                                    }
                                                                    // Shown for every result, so a failed delete still
                                                                    // shows the server message.
                                                                    ToastUtils.show(baseEntity.getMsg());
                                                                }

                                                                @Override
                                                                public void onCompleted() {
                                                                    hideLoading();
                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {
                                                                    // Both terminal paths clear the spinner that onStart
                                                                    // raised.
                                                                    hideLoading();
                                                                    Logger.d("delConnectionInfo-->" + e);
                                                                }

                                                                @Override
                                                                public void onStart() {
                                                                    super.onStart();
                                                                    showLoading("删除中");
                                                                }
                                                            });
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        }
                        break;
                    default:
                        ToastUtils.show(getConnectionEntity.getMsg());

                }
            }
        });
    }

    @Override
    protected void initView() {
        // The shared title bar is restyled here: white background, back icon and dark title text.
        binding.titlebarBackCardMind.titleLayout.setBackgroundColor(getResources().getColor(R.color.base_colorWhite));
        binding.titlebarBackCardMind.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.qc_iv_back));
        binding.titlebarBackCardMind.tvTitle.setTextColor(getResources().getColor(R.color.base_colorText3));
        binding.titlebarBackCardMind.tvTitle.setText("添加新人脉");
        // loadVisitingCards reads viewModel and cardId, so both must be set here before any load
        // runs.
        viewModel = ViewModelProviders.of(this).get(BusinessCardManagementViewModel.class);
        // The id comes from viewModel.getUserId() and is sent as cardId in every request.
        cardId = viewModel.getUserId();
        // Runs once per initView, so one bus subscription is registered through addSubscription.
        subscribeRefreshBus();
    }

    /**
     * Empty: every stream here is either bound with bindToLifecycle or registered through
     * addSubscription, and none is kept in a field that would need releasing.
     */
    @Override
    protected void releaseResources() {

    }
}
