/*
 * Runs the main screen of a card book for the signed-in user. It loads the user's own card and a
 * grouped list of saved cards, and lets the user search, re-sort, pull to refresh and swipe-delete
 * cards. It also opens the screens for adding, scanning, grouping, sharing and bulk actions.
 * requestData is the central load: it refills the shared cardList that the adapter shows, builds
 * the adapter and the right-hand sort drawer on first use, and fills the header from the user's
 * first own card. searchCards swaps the same list for search results, and isSearching tells later
 * loads and the text watcher that search results are showing. Bus codes, the crop result and the
 * refresh gesture all lead back to these two loads, and most buttons call checkLogin first.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus;
import cn.jiujiudai.library.mvvmbase.component.router.RouterManager;
import cn.jiujiudai.library.mvvmbase.net.RetrofitClient;
import cn.jiujiudai.library.mvvmbase.net.RetrofitUtils;
import cn.jiujiudai.library.mvvmbase.net.api.AppNetService;
import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;
import cn.jiujiudai.library.mvvmbase.utils.IntentUtils;
import cn.jiujiudai.library.mvvmbase.utils.LogUtils;
import cn.jiujiudai.library.mvvmbase.utils.RxPermissionUtils;
import cn.jiujiudai.library.mvvmbase.utils.RxUtils;
import cn.jiujiudai.library.mvvmbase.utils.SpUtils;
import cn.jiujiudai.library.mvvmbase.utils.file.FileUtils;
import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.DensityUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils;
import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.databinding.ActivityMindCardBinding;
import com.norlaro.module.namecard.mindcard.adapter.MindCardItemAdapter;
import com.norlaro.module.namecard.mindcard.mvvm.base.BaseBindingActivity;
import com.norlaro.module.namecard.mindcard.mvvm.mode.BusinessCardManagementMode;
import com.norlaro.module.namecard.mindcard.mvvm.view.saoyisao.ScannerActivity;
import com.norlaro.module.namecard.mindcard.mvvm.viewmodel.BusinessCardManagementViewModel;
import com.norlaro.module.namecard.mindcard.utils.MindCardUMShare;
import com.norlaro.module.namecard.model.pojo.mindcard.GetHomeInfoEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.GetMyVisitingCardInfoEntity;
import com.norlaro.module.namecard.widget.mindcard.GlideRoundTransform;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.umeng.socialize.UMShareAPI;
import com.zhihu.matisse.internal.utils.PathUtils;
import com.zyyoona7.popup.EasyPopup;
import com.zyyoona7.popup.XGravity;
import com.zyyoona7.popup.YGravity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Reachable through the router path /namecard/pager_main.
 */
@Route(path = "/namecard/pager_main")
public class MindCardActivity extends BaseBindingActivity<ActivityMindCardBinding> {
    /**
     * Cleared by the first load that completes. Until then each load start hides frameLayout, and
     * a failed first load leaves it hidden.
     */
    private boolean firstLoad = true;
    /**
     * The user's own cards from the last successful load. It is null before then and emptied by
     * bus code 2. Only the first entry is ever read.
     */
    private List<GetHomeInfoEntity.MyListBean> myCards;
    /**
     * The same list object is handed to MindCardItemAdapter, so every refill is clear plus addAll
     * on this instance followed by a notify, never a new list.
     */
    private List<GetHomeInfoEntity.ListBeanX> cardList = new ArrayList<>();
    /**
     * Built on the first load that returns a non-empty list. It stays null while every load is
     * empty, so the RecyclerView has no adapter then.
     */
    private MindCardItemAdapter adapter;
    /**
     * Built once, in the onStart of the first requestData subscription. It is null before any load
     * starts, so the filter button does nothing then.
     */
    private Drawer drawer;
    /**
     * First entry of myCards, read when sharing the user's card.
     */
    private GetHomeInfoEntity.MyListBean myCard;
    private String myCardId;
    private BusinessCardManagementViewModel viewModel;
    /**
     * True from a search or a tap on the clear icon until a requestData completes. It suppresses
     * the loading dialog and makes emptying the search box reload the full list.
     */
    private boolean isSearching = false;
    /**
     * Set here only to "initial" or "time". It is read from and written back to the preference
     * mind_card_sort_type, and sent with every load, search and bulk screen.
     */
    private String sortType;
    EasyPopup addMorePopup;
    /**
     * Total shown in the header, parsed from the load's count and lowered by one per successful
     * swipe delete: 12 becomes 11 and the title reads 全部名片(11张).
     */
    int cardCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mind_card;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    protected void initListener() {
        // Hides the keyboard before closing, as most handlers here do first.
        RxViewUtils.onClick(mBinding.iconThird, view -> {
            setSearchFocus(false, 0);
            closePage();
        });

        mBinding.iconSixth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterManager
                        .getInstance()
                        .build("/main/setup")
                        .withString("view.Title", "设置")
                        .navigation(mContext);
            }
        });
        // Pull to refresh reruns whatever is showing: the full list when the search box is empty,
        // otherwise the search for its trimmed text. When logged out, the spinner has to be
        // finished here or it keeps spinning.
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                setSearchFocus(false,0);
                if (!isLoggedIn()){
                    ToastUtils.showToast("请先登录");
                    mBinding.refreshLayout.finishRefresh();
                    return;
                }
                String content = mBinding.editText.getText().toString().trim();
                if (content.isEmpty()){
                    requestData();
                }else {
                    searchCards(content);
                }
            }
        });
        //更多操作弹窗
        RxViewUtils.onClick(mBinding.iconFirst, view -> {
            setSearchFocus(false, 0);
            // The offsets place the popup under the icon. With 20dp as 60px and a 48px wide icon,
            // x is 60 - 24 = 36; with a 144px row and a 48px icon, y is (144 - 48) / 2 = 48.
            int xoffset = DensityUtils.dp2px(mContext, 20) -
                    mBinding.iconFirst.getWidth() / 2;
            int yoff = (mBinding.layoutEleventh.getHeight() - mBinding.iconFirst.getHeight()) / 2;
            addMorePopup.showAtAnchorView(mBinding.iconFirst,YGravity.BELOW, XGravity.ALIGN_RIGHT, xoffset, yoff);
            // These views are looked up, and their handlers attached, each time the popup is
            // shown.
            LinearLayout llMoreSaoSao = addMorePopup.findViewById(R.id.ll_more_sao_sao);
            LinearLayout llMoreAddMindCard = addMorePopup.findViewById(R.id.ll_more_add_mind_card);
            LinearLayout llMoreSaveAddressBooks = addMorePopup.findViewById(R.id.ll_more_save_address_books);
            //扫一扫
            RxViewUtils.onClick(llMoreSaoSao, v -> {
                if (!checkLogin()) {
                    return;
                }
                addMorePopup.dismiss();
                startScanner();
            });
            //添加名片
            RxViewUtils.onClick(llMoreAddMindCard, v -> {
                if (!checkLogin()) {
                    return;
                }
                addMorePopup.dismiss();
                openAddCard("0");
            });
            //保存到通讯录
            RxViewUtils.clicks(llMoreSaveAddressBooks,1)
                    .compose(RxPermissionUtils.requestPermissions(Manifest.permission.WRITE_CONTACTS,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            // The login check runs after the permission request, so a logged-out
                            // user still sees the permission dialog before being sent to login.
                            if (!checkLogin()) {
                                return;
                            }
                            if (addMorePopup != null) {
                                addMorePopup.dismiss();
                            }
                            // Without the permissions the address book screen is not opened; only
                            // a toast is shown.
                            if (granted) {
                                new IntentUtils.Builder(mContext)
                                        .setClass(AddressBookActivity.class)
                                        .build()
                                        .startActivity(true);
                            } else {
                                ToastUtils.showToast("权限永久被拒绝了,无法启动相机或相册!");
                            }
                        }
                    });
        });
        //添加名片
        RxViewUtils.onClick(mBinding.iconSeventh, view -> {
            setSearchFocus(false, 0);
            if (!checkLogin()) return;
            openAddCard("0");
        });
        //我的分组
        RxViewUtils.onClick(mBinding.layoutSecond, view -> {
            setSearchFocus(false, 0);
            if (!checkLogin()) return;
            new IntentUtils.Builder(mContext)
                    .setClass(GroupingActivity.class)
                    .build()
                    .startActivity(true);
        });
        //添加好友
        RxViewUtils.onClick(mBinding.relativeContainer, view -> {
            setSearchFocus(false, 0);
            if (!checkLogin()) return;
            new IntentUtils.Builder(mContext)
                    .setClass(AddNewPersonActivity.class)
                    .build()
                    .startActivity(true);
        });
        //我的二维码
        RxViewUtils.onClick(mBinding.layoutEighth, view -> {
            setSearchFocus(false, 0);
            if (!checkLogin()) return;
            // Reads myCards.get(0) directly, so it relies on a load having put the user's own card
            // in myCards; this button is made visible only in that case.
            List<GetHomeInfoEntity.MyListBean.CompanyInfoBeanX> companyInfo = myCards.get(0).getCompanyInfo();
            String position = "";
            // The position comes from the first company entry; with no company info an empty
            // string is sent.
            if (companyInfo!=null && !companyInfo.isEmpty()){
                position = companyInfo.get(0).getPosition();
            }

            new IntentUtils.Builder(mContext)
                    .setClass(MyQRCodeActivity.class)
                    .putExtra("my_card_head_portrait_url",myCards.get(0).getPhoto())//名片头像
                    .putExtra("my_card_qrcode_url",myCards.get(0).getQrCodeUrl())//二维码
                    .putExtra("my_card_name",myCards.get(0).getName())//名字
                    .putExtra("my_card_position",position)//职位
                    .build()
                    .startActivity(true);
        });
        //谁看过我的名片
        RxViewUtils.onClick(mBinding.layoutTwelfth, view -> {
            setSearchFocus(false, 0);
            if (!checkLogin()) return;
            new IntentUtils.Builder(mContext)
                    .setClass(WhoHasSeenMeActivity.class)
                    .build()
                    .startActivity(true);
        });
        //我的商务名片
        RxViewUtils.onClick(mBinding.layoutSixth, view -> {
            setSearchFocus(false, 0);
            if (!checkLogin()) return;
            // Without an own card, or before a load has told of one, the add screen opens with
            // "1"; the general add buttons pass "0".
            if (myCards == null || myCards.isEmpty()){
                openAddCard("1");
            }else {
                new IntentUtils.Builder(mContext)
                        .setClass(MyBusinessCardActivity.class)
                        .putExtra("my_card_name_id",myCards.get(0).getIdX())
                        .build()
                        .startActivity(true);
            }

        });
        //分享
        RxViewUtils.onClick(mBinding.layoutTenth, view -> {
            setSearchFocus(false, 0);
            if (!checkLogin()) return;
            // myCard is read in shareMyCard, which is set only when myCards was non-empty, so this
            // check has to come first. myCards is null until a load succeeds.
            if (myCards == null || myCards.isEmpty()){
                openAddCard("1");
            }else {
                shareMyCard();
            }
        });

        //筛选
        RxViewUtils.onClick(mBinding.layoutFifth, view -> {
            setSearchFocus(false, 0);
            if (!checkLogin()) return;
            // drawer stays null until requestData has started once.
            if (drawer != null) {
                drawer.openDrawer();
            }
        });
        //拍照或选图识别名片
        RxViewUtils.clicks(mBinding.layoutNinth,1)
                .compose(RxPermissionUtils.requestPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // checkLogin runs only after the permissions are granted; on denial
                        // nothing happens. The crop screen's result comes back through
                        // onActivityResult.
                        if (granted) {
                            if (!checkLogin()) return;
                            CropImage.activity()
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .setRequestedSize(800,800)
                                    .setMaxZoom(10)
                                    .setCropMenuCropButtonIcon(R.drawable.mind_card_caijian)
                                    .start(MindCardActivity.this);
                        }
                    }
                });
        // Tapping the divider is how focus and the keyboard are given to the search box, since the
        // other handlers drop focus.
        RxViewUtils.onClick(mBinding.divider, view -> setSearchFocus(true, 1));

        mBinding.editText.setOnKeyListener((view, keyCode, keyEvent) -> {
            // Enter with blank text is ignored. Returning false in every case lets the key event
            // go on to default handling.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                String key = mBinding.editText.getText().toString().trim();
                if (key.isEmpty()) return false;
                searchCards(key);

            }
            return false;
        });
        mBinding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-empty box shows the clear icon. Emptying it hides the icon, drops focus
                // and, if search results are showing, reloads the full list.
                if (editable.length()> 0){
                    mBinding.logoImage.setVisibility(View.VISIBLE);
                }else {
                    if (isSearching) {
                        requestData();
                    }
                    mBinding.logoImage.setVisibility(View.GONE);
                    setSearchFocus(false, 0);
                }
            }
        });
        // setText fires afterTextChanged before the next line runs, so the reload there depends on
        // isSearching as it was before this tap. The flag set afterwards keeps the loading dialog
        // off until a later requestData completes.
        RxViewUtils.onClick(mBinding.logoImage, view -> {
            mBinding.editText.setText("");
            isSearching = true;
        });

    }

    @Override
    protected void initStatusBar() {
        // From API 23 the bar gets the primary dark colour with alpha 68, and older versions get a
        // translucent bar with the same alpha. The soft input stays hidden at start and the window
        // pans instead of resizing. This method runs again after the drawer is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(mContext,R.color.base_colorPrimaryDark), 68);
        }else {
            StatusBarUtil.setTranslucent(this, 68);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void releaseResources() {
        // Releases the share API's hold on this activity during cleanup.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void initData() {
        // The ViewModel is scoped to this activity, so a configuration change keeps the same
        // instance.
        viewModel = ViewModelProviders.of(this)
                .get(BusinessCardManagementViewModel.class);
        // A missing or empty saved sort falls back to "initial".
        sortType = SpUtils.getString("mind_card_sort_type");
        if (sortType == null || sortType.isEmpty()){
            sortType = "initial";
        }
        // While open, the popup dims frameLayout with black at 0.4, and an outside touch closes
        // it.
        addMorePopup = EasyPopup.create().setContentView(mContext, R.layout.mind_card_add_more_layout)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setDimColor(Color.BLACK)
                .setDimView(mBinding.frameLayout)
                .apply();
        // The header starts as the no-card placeholder until a load fills it.
        showNoMineCard();
        //订阅事件总线
        subscribeRxBusEvents();
        fetchWebContent();
    }
    //添加名片
    private void openAddCard(String addMyCardOrAddCard) {
        // The flag tells AddBusinessCardActivity what to add: callers pass "1" when the user has
        // no own card yet and "0" for a general add.
        new IntentUtils.Builder(mContext)
                .setClass(AddBusinessCardActivity.class)
                .putExtra("add_my_card_or_add_card",addMyCardOrAddCard)
                .build()
                .startActivity(true);
    }

    //查询名片
    private void searchCards(String content) {
        // Searches also carry the sort type, and results replace cardList in place. isSearching
        // stays true until a later requestData completes.
        setSearchFocus(false, 0);
        if (!checkLogin()) return;
        isSearching = true;
        viewModel.getVisitingCardListInfo(getUserToken(),sortType,content)
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<GetHomeInfoEntity>() {
                    @Override
                    public void onCompleted() {
                        // Both end paths finish a pull to refresh that started this search.
                        if (mBinding.refreshLayout.isRefreshing()){
                            mBinding.refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mBinding.refreshLayout.isRefreshing()){
                            mBinding.refreshLayout.finishRefresh();
                        }
                        Logger.d("getVisitingCardListInfo--->" + e);
                    }

                    @Override
                    public void onNext(GetHomeInfoEntity getHomeInfoEntity) {
                        // Only a "suc" result replaces the list; any other result keeps the
                        // current list. If no adapter exists yet, the list is filled but not
                        // shown.
                        if ("suc".equals(getHomeInfoEntity.getResult())) {
                            //搜索结果，名片列表
                            List<GetHomeInfoEntity.ListBeanX> cards = getHomeInfoEntity.getList();
                            cardList.clear();
                            cardList.addAll(cards);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                });
    }

    private void openBulkOperation(String flag) {
        // The flag picks the bulk action chosen in the drawer: "1" grouping, "2" mass message, "3"
        // save to address list, "4" share, "5" delete. It is called only from drawer rows, so
        // drawer is non-null here.
        new IntentUtils.Builder(mContext)
                .setClass(BulkOperationActivity.class)
                .putExtra("bulk_operaion_flag",flag)
                .putExtra("MY_SORT_TYPE",sortType)
                .build()
                .startActivity(true);
        drawer.closeDrawer();
    }

    private void shareMyCard() {
        // Shares the user's card by its name and id with flag "0".
        String name = myCard.getName();
        new MindCardUMShare(
                (Activity) mContext,
                name, myCard.getIdX()
        ).share("0");
    }

    private void startScanner() {
        // requestEach emits one result per permission, and throttleFirst keeps only the first
        // within 500 ms. When both answers arrive together, only the camera one decides whether
        // the scanner opens.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(permission -> {
                            if (permission.granted) {
                                new IntentUtils.Builder(mContext)
                                        .setClass(ScannerActivity.class)
                                        .putExtra("return_scanner_result", false)//返回是否返回扫描结果
                                        .putExtra("EXTRA_SHOW_THUMBNAIL", false)
                                        .putExtra("EXTRA_SCAN_FULL_SCREEN", false)
                                        .putExtra("EXTRA_HIDE_LASER_FRAME", false)
                                        .putExtra("extra_laser_line_mode", 1)
                                        .putExtra("extra_scan_mode", 0)
                                        .build()
                                        .startActivity(true);
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                ToastUtils.showToast("权限被拒绝了,可能无法启动相机或相册!");
                            } else {
                                // 用户拒绝了该权限，并且选中『不再询问』
                                ToastUtils.showToast("权限永久被拒绝了,无法启动相机或相册!");
                            }
                        },
                        e -> Logger.d(e.getMessage(), new Object[0]));
    }

    private void recognizeVisitingCard(Uri uri) {
        // Resolving the path, reading the cropped file and Base64-encoding it run on an io thread.
        // The encoded image is then uploaded with "0" for recognition.
        Observable.just(uri)
                .subscribeOn(Schedulers.io())
                .map(imageUri -> FileUtils.encodeBase64(FileUtils.getFile(PathUtils.getPath(mContext, imageUri))))
                .flatMap(base64 -> viewModel.saveImgVisitingCardInfo(getUserToken(), base64, "0"))
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<GetMyVisitingCardInfoEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        Logger.d("saveImgVisitingCardInfo--->" + e.getMessage());
                    }

                    @Override
                    public void onNext(GetMyVisitingCardInfoEntity getMyVisitingCardInfoEntity) {
                        // A recognised card opens the editor with the server's parsed entity and
                        // an empty card id; any other result only closes the loading dialog.
                        if ("suc".equals(getMyVisitingCardInfoEntity.getResult())){
                            new IntentUtils.Builder(mContext)
                                    .setClass(EditorMyUserCardActivity.class)
                                    .putExtra("GET_MY_VISITING_CARD_INFO_ENTITY",getMyVisitingCardInfoEntity)
                                    .putExtra("my_card_name_id","")
                                    .build()
                                    .startActivity(true);
                        }
                    }

                    @Override
                    public void onStart() {
                        // onStart runs on the subscribing thread, the main one here since this is
                        // called from onActivityResult, so the loading dialog can be shown before
                        // the io work.
                        super.onStart();
                        showLoading("识别中");
                    }
                });
    }

    private void subscribeRxBusEvents() {
        // Listens on bus tag 0 for Integer codes; codes not listed below are ignored.
        addSubscription(RxBus.getDefault().toObservable(0, Integer.class).subscribe(code -> {
            switch (code) {
                case 1:
                case 5102:
                case 5103:
                case 5106:
                case 5107:
                case 5108:
                case 5109:
                case 5110:
                    // Each listed code reloads the full list and the header.
                    requestData();
                    break;
                case 2:
                    // Code 2 empties both lists and resets the header to the no-card placeholder.
                    // The lists can exist without an adapter, hence the null checks.
                    if (myCards != null){
                        myCards.clear();
                    }
                    if (cardList != null){
                        cardList.clear();
                        if (adapter != null){
                            adapter.notifyDataSetChanged();
                        }
                    }
                    showNoMineCard();
                    break;
            }
        }));
    }

    private boolean isLoggedIn() {
        return UserInfoStatusConfig.isLogin();
    }

    private void fetchWebContent() {
        // Loads a page as plain text and reposts it on the bus with code 5. Errors are dropped, so
        // nothing is posted then.
        RetrofitClient
                .getInstance(mContext)
                .create(AppNetService.class)
                .getUrlContent("http://cards.example/gongju/mingpianjia.html")
                .map(RetrofitUtils.responseToString())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.lifecycleTransformer(mContext))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String page) {
                        RxBus.getDefault().post(5,page);
                    }
                });
    }

    public void selectInitialSort(LinearLayout leftLayout, AppCompatImageView leftIcon, LinearLayout rightLayout,
                                  AppCompatImageView rightIcon, View view) {
        // Called from the drawer. An empty list blocks sorting, and choosing the sort already in
        // use does nothing. The highlight swaps before the reload, while the preference is written
        // only when the load answers.
        if (cardList.isEmpty()){
            ToastUtils.showToast("需要添加用户");
            return;
        }
        if (!sortType.equals("initial")){
            sortType = "initial";
            leftLayout
                    .setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_shape_lan));
            leftIcon.setVisibility(View.VISIBLE);
            rightLayout
                    .setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_shape_selected));
            rightIcon.setVisibility(View.GONE);

            requestData();
        }
    }

    private String getUserToken() {
        return UserInfoStatusConfig.getUserToken();
    }

    @Override
    protected void requestData() {
        // When logged out nothing loads, and the header keeps whatever showNoMineCard set.
        if (!isLoggedIn()) return;
        viewModel
                .loadHomeInfo(getUserToken(), sortType)
                .compose(bindToLifecycle())
                .map(getHomeInfoEntity -> {
                    // Runs only when a response arrives, so the chosen sort is saved only after a
                    // load emits, not when it is picked in the drawer. loadHomeInfo already hands
                    // its answer over on the main thread, so this map runs there too.
                    SpUtils.putString("mind_card_sort_type", sortType);
                    // Refills cardList in place for the adapter that holds it.
                    List<GetHomeInfoEntity.ListBeanX> cards = getHomeInfoEntity.getList();
                    cardList.clear();
                    cardList.addAll(cards);
                    if (!cardList.isEmpty()){
                        if (adapter != null){
                            adapter.notifyDataSetChanged();
                        }else {
                            // On the first non-empty load, the layout manager, adapter and swipe
                            // handling are set up once.
                            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                            adapter = new MindCardItemAdapter(this, R.layout.adapter_mind_card_item, cardList);
                            mBinding.recyclerView.setAdapter(adapter);
                            // The outer callback gives the group's position, the group's child
                            // adapter and the group view. The child callback it registers deletes
                            // the swiped card of that group by id.
                            adapter.setOnSwipeListener((pos, childAdapter, view) -> {
                                GetHomeInfoEntity.ListBeanX group = cardList.get(pos);
                                // group is taken when the outer swipe fires, so the child callback
                                // keeps deleting from that group's list even if cardList is
                                // refilled later.
                                childAdapter.setOnSwipeListener(childItemPos ->  {
                                    List<GetHomeInfoEntity.ListBeanX.ListBean> list = group.getList();
                                    String id = list.get(childItemPos).getIdX();
                                    viewModel.deleteVisitingCardInfo(getUserToken(), id)
                                            .compose(bindToLifecycle())
                                            .subscribe(new Subscriber<BaseEntity>() {

                                                @Override
                                                public void onCompleted() {
                                                    dismissLoading();
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    dismissLoading();
                                                    Logger.d("主页删除---》"+e.getMessage());
                                                }

                                                @Override
                                                public void onNext(BaseEntity baseEntity) {
                                                    switch (baseEntity.getResult()) {
                                                        case "suc"://删除成功
                                                            // On success the card is removed from its group's
                                                            // list, a group left empty has its view hidden, and
                                                            // the header count drops by one.
                                                            list.remove(childItemPos);
                                                            if (list.size() == 0) {
                                                                view.setVisibility(View.GONE);
                                                            }
                                                            cardCount--;
                                                            Logger.d("mBeanCount-->" + cardCount);
                                                            mBinding.textSecond.setText("全部名片(" + cardCount + "张)");
                                                            childAdapter.notifyItemRemoved(childItemPos);
                                                            childAdapter.notifyDataSetChanged();
                                                            break;
                                                    }
                                                    // The server message is shown whatever the result,
                                                    // including after a failed delete.
                                                    ToastUtils.showToast(baseEntity.getMsg());
                                                }

                                                @Override
                                                public void onStart() {
                                                    super.onStart();
                                                    showLoading("删除中");
                                                }
                                            });
                                });
                            });
                        }
                    }else {
                        // An empty list only refreshes an existing adapter; before any adapter
                        // exists nothing is shown.
                        if (adapter != null){
                            adapter.notifyDataSetChanged();
                        }
                    }

                    return getHomeInfoEntity;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetHomeInfoEntity>() {
                    @Override
                    public void onCompleted() {
                        // The content frame hidden at the first start is shown once, after the
                        // first load completes.
                        if (firstLoad) {
                            firstLoad = false;
                            mBinding.frameLayout.setVisibility(View.VISIBLE);
                        }
                        // Closing the drawer here means that picking a sort closes the drawer once
                        // the reload ends.
                        if (drawer != null){
                            drawer.closeDrawer();
                        }
                        if (mBinding.refreshLayout.isRefreshing()){
                            mBinding.refreshLayout.finishRefresh();
                        }
                        // Only a completed load clears isSearching; an error keeps it set.
                        isSearching = false;
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (drawer != null){
                            drawer.closeDrawer();
                        }
                        if (mBinding.refreshLayout.isRefreshing()){
                            mBinding.refreshLayout.finishRefresh();
                        }
                        dismissLoading();
                        Logger.d("Constants.get_home_info=e>" + e);
                    }

                    @Override
                    public void onNext(GetHomeInfoEntity getHomeInfoEntity) {
                        String result = getHomeInfoEntity.getResult();
                        String msg = getHomeInfoEntity.getMsg();
                        switch (result) {
                            case "suc":
                                // getCoun fills textFourth, which is hidden when the value is
                                // empty. getCount is parsed as the card total, e.g. "12" gives
                                // 全部名片(12张).
                                String count = getHomeInfoEntity.getCoun();
                                cardCount = Integer.parseInt(getHomeInfoEntity.getCount());
                                mBinding.textSecond.setText("全部名片(" + cardCount + "张)");
                                if (count.isEmpty()){
                                    mBinding.textFourth.setVisibility(View.GONE);
                                }else {
                                    mBinding.textFourth.setText(count);
                                    mBinding.textFourth.setVisibility(View.VISIBLE);
                                }
                                //我的名片列表
                                myCards = getHomeInfoEntity.getMyList();
                                // With no own card the header is reset. Otherwise the first own
                                // card becomes the user's card: it is stored in the
                                // BusinessCardManagementMode instance, its id is saved, and
                                // my_card_is_Empty is set to "1".
                                if (myCards.isEmpty()) {
                                    showNoMineCard();
                                } else {
                                    myCard = myCards.get(0);
                                    BusinessCardManagementMode.getInstance().setMyListBean(myCard);
                                    myCardId = myCard.getIdX();
                                    SpUtils.putString("my_card_is_Empty", "1");
                                    SpUtils.putString("mind_card_my_id", myCardId);
                                    String url = myCard.getFrontUrl();
                                    String name = myCard.getName();
                                    //我的名片名字
                                    mBinding.textThird.setText(name);
                                    // The front image path is joined to the image host; an empty
                                    // path keeps the current image.
                                    if (!url.isEmpty()) {
                                        Glide
                                                .with(mContext)
                                                .load("https://img.example/" + url)
                                                .centerCrop()
                                                .transform(new GlideRoundTransform(mContext, 5))
                                                .into(mBinding.iconFifth);
                                        mBinding.iconFifth.setScaleType(ImageView.ScaleType.FIT_XY);
                                    }
                                    // The QR button becomes visible only here, so its click can
                                    // rely on myCards holding a card.
                                    mBinding.layoutEighth.setVisibility(View.VISIBLE);
                                    mBinding.textSixth.setText("发名片");
                                }

                                break;
                            // Results other than "suc" and "fail" are ignored.
                            case "fail":
                                ToastUtils.showToast(msg);
                                break;
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs on the calling main thread before the io work begins, so
                        // views can change here. The drawer and the status bar setup run only on
                        // the first load.
                        if (firstLoad) {
                            mBinding.frameLayout.setVisibility(View.GONE);
                        }
                        if (drawer == null) {
                            initSortDrawer();
                            initStatusBar();
                        }
                        // No loading dialog is shown during a pull to refresh or while isSearching
                        // is true.
                        if (!mBinding.refreshLayout.isRefreshing() && !isSearching){
                            showLoading("加载中");
                        }
                    }
                });

    }

    private void initSortDrawer() {
        // Builds the right-side drawer with a custom view and wires each row. It is called once,
        // from the first load's onStart.
        View navigationDrawerView = getLayoutInflater().inflate(R.layout.mind_card_manager_ment_layout, null);
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withDrawerGravity(Gravity.RIGHT)
                .withCustomView(navigationDrawerView)
                .build();
        LinearLayout mInitialLayout = navigationDrawerView.findViewById(R.id.ll_initial_sort);
        LinearLayout mDateLayout = navigationDrawerView.findViewById(R.id.ll_date_sort);
        AppCompatImageView initialIcon = navigationDrawerView.findViewById(R.id.iv_initial_sort);
        AppCompatImageView dateIcon = navigationDrawerView.findViewById(R.id.iv_date_sort);
        AppCompatTextView tvInitial = navigationDrawerView.findViewById(R.id.tv_initial_sort);
        AppCompatTextView tvDate = navigationDrawerView.findViewById(R.id.tv_date_sort);
        LinearLayout setGroup = navigationDrawerView.findViewById(R.id.ll_setting_group);
        LinearLayout sendMessage = navigationDrawerView.findViewById(R.id.ll_send_mass_texting);
        LinearLayout saveTocAddressBooks = navigationDrawerView.findViewById(R.id.ll_save_address_list);
        LinearLayout shareCard = navigationDrawerView.findViewById(R.id.ll_share_card);
        shareCard.setVisibility(View.GONE);
        LinearLayout delete = navigationDrawerView.findViewById(R.id.ll_delte);
        TextView cancel = navigationDrawerView.findViewById(R.id.tv_guan_li_cancle);
        // Any sort other than "initial" highlights the date row.
        if (sortType.equals("initial")){
            mInitialLayout
                    .setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_shape_lan));
            initialIcon.setVisibility(View.VISIBLE);
            mDateLayout
                    .setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_shape_selected));
            dateIcon.setVisibility(View.GONE);
        }else {
            mInitialLayout
                    .setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_shape_selected));
            initialIcon.setVisibility(View.GONE);
            mDateLayout
                    .setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_shape_lan));
            dateIcon.setVisibility(View.VISIBLE);
        }
        RxViewUtils.onClick(mInitialLayout, view -> selectInitialSort(
                mInitialLayout, initialIcon, mDateLayout, dateIcon, view));

        // Mirrors selectInitialSort for the "time" sort.
        RxViewUtils.onClick(mDateLayout, view -> {
            if (cardList.isEmpty()){
                ToastUtils.showToast("需要添加用户");
                return;
            }
            if (!sortType.equals("time")){
                sortType = "time";
                mInitialLayout
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_shape_selected));
                initialIcon.setVisibility(View.GONE);
                mDateLayout
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_shape_lan));
                dateIcon.setVisibility(View.VISIBLE);

                requestData();
            }
        });
        // Each bulk row is blocked while the list is empty; otherwise it opens
        // BulkOperationActivity with its flag.
        RxViewUtils.onClick(setGroup, view -> {
            if (cardList.isEmpty()){
                ToastUtils.showToast("需要添加用户");
                return;
            }
            openBulkOperation("1");
        });
        RxViewUtils.onClick(sendMessage, view -> {
            if (cardList.isEmpty()){
                ToastUtils.showToast("需要添加用户");
                return;
            }
            openBulkOperation("2");
        });
        RxViewUtils.onClick(saveTocAddressBooks, view -> {
            if (cardList.isEmpty()){
                ToastUtils.showToast("需要添加用户");
                return;
            }
            openBulkOperation("3");
        });
        RxViewUtils.onClick(shareCard, view -> {
            if (cardList.isEmpty()){
                ToastUtils.showToast("需要添加用户");
                return;
            }
            openBulkOperation("4");
        });
        RxViewUtils.onClick(delete, view -> {
            if (cardList.isEmpty()){
                ToastUtils.showToast("需要添加用户");
                return;
            }
            openBulkOperation("5");
        });
        cancel.setOnClickListener(view -> drawer.closeDrawer());

    }

    private void showNoMineCard() {
        // Resets the header to the placeholder card and records in preferences that the user has
        // no card: my_card_is_Empty is set to "0" and the saved id is emptied. myCards and myCard
        // are left as they are.
        LogUtils.log("setNoMineNameCard");
        mBinding.layoutEighth.setVisibility(View.GONE);
        mBinding.textSixth.setText("上传我的名片");
        mBinding.iconFifth.setImageResource(R.drawable.mpgl_symorenmingpian3x);
        mBinding.textThird.setText("未上传");
        mBinding.textFifth.setText("我的名片");
        SpUtils.putString("my_card_is_Empty","0");
        SpUtils.putString("mind_card_my_id","");
    }

    final boolean checkLogin() {
        // Logged-out users are sent to the login route and the caller stops; otherwise this
        // returns true.
        if (!isLoggedIn()){
            RouterManager.getInstance().build("/login/PagerLogin").navigation(mContext);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop with data starts recognition; cancelled crops and other requests
        // are ignored.
        if (resultCode == RESULT_OK && data != null && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            //裁剪图片
            Uri uri = CropImage.getActivityResult(data).getUri();
            recognizeVisitingCard(uri);
        }
    }
    /**
     * 设置搜索框编辑可用
     * @param isFocus 是否可用
     * @param type 0隐藏键盘，1弹出键盘
     */
    private void setSearchFocus(boolean isFocus, int type) {
        // requestFocus runs in both cases, but with focus disabled the box cannot take it. A type
        // other than 0 or 1 leaves the keyboard as it is.
        mBinding.editText.setFocusable(isFocus);
        mBinding.editText.setFocusableInTouchMode(isFocus);
        mBinding.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (type) {
            case 0:
                imm.hideSoftInputFromWindow(mBinding.editText.getWindowToken(), 0);
                break;
            case 1:
                imm.showSoftInput(mBinding.editText, InputMethodManager.SHOW_IMPLICIT);


                break;

        }

    }
    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so this screen and its
        // loaded state stay alive.
        moveTaskToBack(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user is logged out on return, the header is reset after one second.
        if (!UserInfoStatusConfig.isLogin()){
            new Handler().postDelayed(() -> {
               showNoMineCard();
            },1000);

        }
    }
}
