/*
 * Shows one business card loaded through BusinessCardManagementViewModel and offers actions on it:
 * share, edit, delete, send the card, change the avatar, view paper photos and write the card into
 * the phone's contacts. initView reads the token and the intent extras and subscribes to the
 * RxBus. loadData picks one of two fetches by addNewPersonFlag and hands a successful result to
 * showCardInfo. showCardInfo stores the card's fields and appends one detail row per value. The
 * click handlers read those stored fields when they run, so they act on the last card loaded
 * successfully. RxBus codes reload or close the screen, and a cropped avatar goes through
 * uploadHeadImage.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus;
import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;
import cn.jiujiudai.library.mvvmbase.utils.IntentUtils;
import cn.jiujiudai.library.mvvmbase.utils.SpUtils;
import cn.jiujiudai.library.mvvmbase.utils.file.FileUtils;
import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaeger.library.StatusBarUtil;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.databinding.ActivityMyUserBusinessCardBinding;
import com.norlaro.module.namecard.mindcard.mvvm.base.BaseBindingActivity;
import com.norlaro.module.namecard.mindcard.mvvm.viewmodel.BusinessCardManagementViewModel;
import com.norlaro.module.namecard.mindcard.utils.MindCardUMShare;
import com.norlaro.module.namecard.mindcard.utils.MindCardUtlis;
import com.norlaro.module.namecard.model.pojo.mindcard.GetSmsBean;
import com.norlaro.module.namecard.model.pojo.mindcard.GetVisitingCardOddEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.MyUploadHeadImage;
import com.norlaro.module.namecard.widget.mindcard.ButtomDialogView;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

/**
 * 我的名片
 **/
public class MyUserBusinessCardActivity extends BaseBindingActivity<ActivityMyUserBusinessCardBinding> {

    /**
     * Created in initView; every network request on this screen goes through it, so initView must
     * run before loadData or any click handler.
     */
    private BusinessCardManagementViewModel viewModel;
    /**
     * Taken from viewModel.getUserId() and passed as the first argument of every request; it is
     * also put into the send-card JSON body.
     */
    private String token;
    /**
     * Built on the first tap of the right title icon and reused on later taps; deleteCard also
     * dismisses it when the delete completes.
     */
    private ButtomDialogView bottomDialog;
    /**
     * Read from the intent extra "my_card_name_id"; it names the card for fetch, avatar upload and
     * delete, and is forwarded to the editor and paper-photo screens.
     */
    private String cardNameId;
    /**
     * Copied from getZh() in showCardInfo. The send button acts only when this is "0", and a
     * successful send sets it to "1", so later taps do nothing until a reload brings a new value.
     */
    private String status;
    /**
     * Read from the intent extra "mind_card_add_new_person". "1" selects the getCardInfoByUid
     * fetch, hides the menu icon and blocks the avatar change; only null lets the paper-photo row
     * open its screen.
     */
    private String addNewPersonFlag;
    /**
     * Together with backImageUrl, decides the paper-photo label: when both are empty the row
     * offers an upload, otherwise a view. Both are passed on to the paper-photo screen.
     */
    private String frontImageUrl;
    private String backImageUrl;
    /**
     * Holds the last response whose result was "suc"; it stays null until then. The share handler
     * reads its id and name, so it needs a loaded card.
     */
    private GetVisitingCardOddEntity cardInfo;
    /**
     * These dialog views are looked up once, on the first menu tap, from the inflated dialog
     * layout, and they stay bound to that single dialog.
     */
    private LinearLayout shareLayout ;
    private LinearLayout addressBookLayout ;
    private LinearLayout editLayout ;
    private LinearLayout deleteLayout ;
    private AppCompatTextView cancelView ;
    /**
     * Cleared on the first menu tap so that the dialog is inflated only once.
     */
    private boolean isFirstDialog = true;
    /**
     * These lists and strings are copied from the card in showCardInfo; saveToContacts and the
     * send handler read them later instead of cardInfo.
     */
    private List<GetVisitingCardOddEntity.PhoneInfoBean> phoneInfoList;
    private List<GetVisitingCardOddEntity.CompanyInfoBean> companyInfoList;
    private List<GetVisitingCardOddEntity.PostboxInfoBean> postboxInfoList;
    private String contactName;
    private String mobile;

    /**
     * Guards the read of contactMap, shared by requestContactPermission and saveToContacts. Set
     * again by each save, which changes the phone's contacts.
     */
    private boolean needLoadContacts = true;
    /**
     * Set by the lookup in saveToContacts when an entry's key equals contactName. nameFound and
     * idFound are both cleared only when both are true, right before the matching contact is
     * deleted.
     */
    private boolean nameFound = false;
    private boolean idFound = false;
    /**
     * Holds the id of the contact that has both the same name and the same mobile; it is the one
     * argument passed to MindCardUtlis.deleteContact.
     */
    private String contactId = "";
    /**
     * Read as name to (number to contact id): the outer key is compared with contactName, the
     * inner key with mobile, and the inner value is used as the contact id.
     */
    private HashMap<String, Map<String, String>> contactMap;
    /**
     * Fax and work phone both become a detail row when non-empty, and saveToContacts adds them as
     * extra phone entries of the new contact.
     */
    private String workFax;
    private String workPhone;
    /**
     * The card's server id; the send request uses it as the tianjiaid of its single list entry.
     */
    private String cardId;
    /**
     * onActivityResult calls loadData when this request code returns with RESULT_OK and non-null
     * data.
     */
    private static final int requestCodeRefresh = 12;
    private static final int requestCodeExtra = 0x79;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_user_business_card;
    }


    /**
     * Registers every click handler on the screen. The handlers read fields such as status, mobile
     * and cardInfo when they run, not when they are registered.
     */
    @SuppressLint("NewApi")
    @Override
    protected void initListener() {
        RxViewUtils.onClick(mBinding.titlebar.ivBack, view -> {
            closePage();
        });
        RxViewUtils.onClick(mBinding.titlebar.ivRight, view -> {
            // On the first tap the dialog layout is inflated and its rows are cached in fields;
            // later taps only show the same dialog again. Either way the fields are set before the
            // handlers below are attached to them.
            if (isFirstDialog) {
                isFirstDialog = false;
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.dialog_my_user_details, null); //获取自定义布局
                bottomDialog = new ButtomDialogView(mContext, layout, true, true);
                //分享
                shareLayout = layout.findViewById(R.id.ll_share);
                addressBookLayout = layout.findViewById(R.id.ll_update_to_address_list);
                editLayout = layout.findViewById(R.id.ll_editor);
                deleteLayout = layout.findViewById(R.id.ll_delete);
                cancelView = layout.findViewById(R.id.tv_cancel);

                bottomDialog.show();

            } else {
                bottomDialog.show();
            }
            RxViewUtils.onClick(cancelView, v -> {
                bottomDialog.dismiss();
            });
            //分享
            RxViewUtils.onClick(shareLayout, v -> {
                bottomDialog.dismiss();
                String url = "/pages/user_detail/user_detail?id=" + cardInfo.getId() + "&place=2&share=true";//小程序的页面路径
                String title = "我分享了\"" + cardInfo.getName() + "\"的名片给您，点击查看名片详情";//小程序分享标题
                cardInfo.getCompanyInfo();
                // The share uses the name and id of the loaded card, passing the fixed argument
                // "1" to share; cardInfo must already hold a successful load at this point.
                MindCardUMShare mindCardUMShare = new MindCardUMShare((Activity) mContext, cardInfo.getName(), cardInfo.getId());
                mindCardUMShare.share("1");


            });
            //更新到通讯录
            RxViewUtils.onClick(addressBookLayout, v -> {
                bottomDialog.dismiss();
                // RxPermissions gets this activity here and asks again on every tap; permissions
                // already granted are reported as granted at once.
                RxPermissions rxPermissions = new RxPermissions(this);

                // requestEach emits one result per permission. throttleFirst passes only the first
                // result within each 500 ms window, so results that arrive together reduce to the
                // first one, here the WRITE_CONTACTS result, and saveToContacts runs at most once
                // for that burst.
                rxPermissions.requestEach(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .compose(bindToLifecycle())
                        .subscribe(permission -> {
                            if (permission.granted) {
                                saveToContacts();
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                ToastUtils.show("权限被拒绝了,可能无法写入到通讯录!");
                            } else {
                                ToastUtils.show("权限永久被拒绝了,无法写入到通讯录!");
                            }
                        }, throwable -> {
                            Logger.d("RxPermissions--->" + throwable);
                        });
            });

            //编辑
            RxViewUtils.onClick(editLayout, v -> {
                // Opens the editor with the same card id and flag this screen received, then
                // closes the dialog.
                new IntentUtils.Builder(mContext)
                        .setClass(EditorMyUserCardActivity.class)
                        .putExtra("my_card_name_id", cardNameId)
                        .putExtra("mind_card_add_new_person", addNewPersonFlag)
                        .build()
                        .startActivity(true);
                bottomDialog.dismiss();
            });
            //删除
            RxViewUtils.onClick(deleteLayout, v -> {
                // The dialog closes first; deleteCard shows its own loading state and, on success,
                // leads to the screen closing through the bus.
                bottomDialog.dismiss();
                deleteCard();
            });
        });
        //更新到通讯录
        RxViewUtils.onClick(mBinding.tvSaveToAddressList, view -> {
            // Same permission flow as the dialog's contacts entry, started from the button on the
            // page itself.
            RxPermissions rxPermissions = new RxPermissions(this);

            rxPermissions.requestEach(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle())
                    .subscribe(permission -> {
                        if (permission.granted) {
                            saveToContacts();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastUtils.show("权限被拒绝了,可能无法写入到通讯录!");
                        } else {
                            ToastUtils.show("权限永久被拒绝了,无法写入到通讯录!");
                        }
                    }, throwable -> {
                        Logger.d("RxPermissions--->" + throwable);
                    });
        });
        //递出名片
        RxViewUtils.onClick(mBinding.tvDiShangMyCard, view -> {
            // Only a status of "0" starts anything. With the "my_card_is_Empty" preference at "0",
            // the add-card screen opens with extra "1" instead of sending; any other value builds
            // and sends the request.
            if ("0".equals(status)) {
                String myCardIsEmpty = SpUtils.getString("my_card_is_Empty");
                if (myCardIsEmpty.equals("0")) {
                    new IntentUtils.Builder(mContext)
                            .setClass(AddBusinessCardActivity.class)
                            .putExtra("add_my_card_or_add_card", "1")
                            .build()
                            .startActivity(true);
                } else {
                    // The body is a GetSmsBean with the token and a one-entry list; that entry
                    // carries the mobile and card id from the last loaded card, a fixed source
                    // text and an empty uid.
                    Gson gson = new GsonBuilder().create();
                    GetSmsBean getSmsBean = new GetSmsBean();
                    List<GetSmsBean.ListBean> listBeans = new ArrayList<>();
                    GetSmsBean.ListBean bean = new GetSmsBean.ListBean();
                    bean.setMobile(mobile);
                    bean.setTianjiaid(cardId);
                    bean.setSource("对方名片夹");
                    bean.setUid("");
                    listBeans.add(bean);
                    Logger.d("listBeans-->" + gson.toJson(listBeans));
                    getSmsBean.setToken(token);
                    getSmsBean.setList(listBeans);
                    String json = gson.toJson(getSmsBean);
                    // 请求体含有 token，日志中只输出列表部分
                    Logger.d("GetSmsBean-->" + gson.toJson(listBeans));
                    // Loading is shown in onStart and hidden on both completion and error.
                    // Whatever the result, the server message is toasted.
                    viewModel.getSms(json)
                            .compose(bindToLifecycle())
                            .subscribe(new Subscriber<BaseEntity>() {
                                @Override
                                public void onCompleted() {
                                    dismissLoading();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dismissLoading();
                                }

                                @Override
                                public void onNext(BaseEntity baseEntity) {
                                    String result = baseEntity.getResult();
                                    switch (result) {
                                        // On "suc" the status turns "1" and the button is greyed
                                        // and relabelled, so a second tap sends nothing.
                                        case "suc":
                                            //发送成功
                                            status = "1";
                                            mBinding.tvDiShangMyCard.setBackgroundDrawable(getResources().getDrawable(R.drawable.backgound_bg_shape_hui));
                                            mBinding.tvDiShangMyCard.setText("已发送");
                                            break;
                                    }
                                    ToastUtils.show(baseEntity.getMsg());
                                }

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    showLoading("正在为你递出名片");
                                }
                            });
                }
            }
        });
        //添加头像
        RxViewUtils.onClick(mBinding.ivHead, view -> {
            // The avatar can change unless the flag is "1". A null flag (a card from the list)
            // allows it. takeUntil and last keep the first denial, or the storage grant when both
            // are granted, so the cropper opens once and only with both permissions.
            if (!"1".equals(addNewPersonFlag)) {
                RxPermissions rxPermissions = new RxPermissions(this);

                rxPermissions.requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .takeUntil(permission -> !permission.granted).last()
                        .compose(bindToLifecycle())
                        .subscribe(permission -> {
                            if (permission.granted) {
                                CropImage.activity()
                                        .setGuidelines(CropImageView.Guidelines.ON)
                                        .setRequestedSize(800, 800)
                                        .setMaxZoom(10)
                                        .setCropMenuCropButtonIcon(R.drawable.mind_card_caijian)
                                        .start(this);
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                ToastUtils.show("权限被拒绝了,可能无法启动相机或相册!");
                            } else {
                                ToastUtils.show("权限永久被拒绝了,无法启动相机或相册!");
                            }
                        }, throwable -> {
                            Logger.d("RxPermissions--->" + throwable);
                        });


            }

        });
        //纸质照片
        RxViewUtils.onClick(mBinding.llLookZhiZhiZhaoPian, view -> {
            // Only a null flag opens the paper-photo screen with mode "1", both image URLs and the
            // card id; "1" or any other value shows a toast instead.
            if (addNewPersonFlag == null) {
                new IntentUtils.Builder(mContext)
                        .setClass(UploadOrViewPaperPhotosActivity.class)
                        .putExtra("upload_or_view_paper_photos_flag", "1")
                        .putExtra("mind_card_zm_url", frontImageUrl)
                        .putExtra("mind_card_fm_url", backImageUrl)
                        .putExtra("my_card_name_id", cardNameId)
                        .build()
                        .startActivity(true);
            } else {
                ToastUtils.show("请接受请求后在名片列表页查看详细信息");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes below need RESULT_OK and a non-null Intent; a cancelled crop or
        // refresh returns here without effect.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // A refresh rebuilds the whole page, because loadData clears the detail rows before
        // fetching again.
        if (requestCode == requestCodeRefresh) {
            //刷新
            loadData();
        }
        // The returned Uri is decoded, saved to a file, shown as the avatar and uploaded by path.
        // Any exception is printed and toasted; then neither the preview nor the upload happens.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            try {

                Uri uri = CropImage.getActivityResult(data).getUri();
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                // The preview is set from the bitmap in memory, while the upload sends the path of
                // the file saved from that same bitmap.
                String imagePath = FileUtils.saveBitmap(bitmap);
                mBinding.ivHead.setImageBitmap(bitmap);
                //将图片上传
                uploadHeadImage(imagePath);

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("图片处理失败");
            }
        }
    }

    @Override
    protected void initStatusBar() {
        // On Android 6.0 and later the bar is set to white with light mode, for dark icons; older
        // versions get a translucent bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上
            StatusBarUtil.setColor(this, mResources.getColor(R.color.base_colorWhite), 1);
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setTranslucent(this, 68);
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Both branches clear the page in onStart, show it again only in onCompleted, and leave it
     * hidden after an error. Each onStart also asks for the contacts permissions, which can
     * preload contactMap before any save.
     */
    @Override
    protected void loadData() {
        // A flag of "1" uses getCardInfoByUid and hides the send bar and the menu icon; any other
        // value, null included, uses getVisitingCardOdd.
        if (addNewPersonFlag != null && addNewPersonFlag.equals("1")) {
            mBinding.titlebar.ivRight.setVisibility(View.GONE);
            viewModel.getCardInfoByUid(token, cardNameId)
                    .compose(bindToLifecycle())
                    .subscribe(new Subscriber<GetVisitingCardOddEntity>() {
                        @Override
                        public void onCompleted() {
                            dismissLoading();
                            mBinding.flContentMyCard.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoading();
                            Logger.d("getCardInfoUid-->" + e);
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onNext(GetVisitingCardOddEntity cardInfoUid) {
                            showCardInfo(cardInfoUid);
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoading("加载中");
                            // The scroll view's bottom margin is set to zero in this branch, where
                            // llSendCard is hidden.
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBinding.scrollView.getLayoutParams();//获取当前控件的布局对象
                            params.bottomMargin = 0;//设置底部边距
                            mBinding.scrollView.setLayoutParams(params);
                            mBinding.llSendCard.setVisibility(View.GONE);
                            mBinding.flContentMyCard.setVisibility(View.GONE);
                            // showCardInfo only appends rows, so without this clear a reload from
                            // the bus or from a refresh result would stack a second copy of every
                            // row.
                            mBinding.detailsContainer.removeAllViews();
                            requestContactPermission();
                        }
                    });
        } else {
            viewModel.getVisitingCardOdd(token, cardNameId)
                    .compose(bindToLifecycle())
                    .subscribe(new Subscriber<GetVisitingCardOddEntity>() {
                        @Override
                        public void onCompleted() {
                            dismissLoading();
                            mBinding.flContentMyCard.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoading();
                            Logger.d("getMyVisitingCardInfo-->" + e);
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onNext(GetVisitingCardOddEntity cardInfoUid) {
                            showCardInfo(cardInfoUid);
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoading("加载中");
                            mBinding.flContentMyCard.setVisibility(View.GONE);
                            // Same clearing as the other branch, so repeated loads replace the
                            // rows instead of adding to them.
                            mBinding.detailsContainer.removeAllViews();
                            requestContactPermission();
                        }
                    });
        }


    }

    /**
     * Styles the title bar, then sets the fields that loadData and the handlers depend on:
     * viewModel, token, cardNameId and addNewPersonFlag.
     */
    @Override
    protected void initView() {
        mBinding.titlebar.titleLayout.setBackgroundColor(getResources().getColor(R.color.base_colorWhite));
        mBinding.titlebar.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.qc_iv_back));
        mBinding.titlebar.tvTitle.setTextColor(getResources().getColor(R.color.base_colorText3));
        mBinding.titlebar.ivRight.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_gengduo3x_hui));
        mBinding.titlebar.ivRight.setVisibility(View.VISIBLE);

        // ViewModelProviders scopes the ViewModel to this activity, so the same instance is
        // returned while the activity lives, including across configuration changes.
        viewModel = ViewModelProviders.of(this).get(BusinessCardManagementViewModel.class);
        token = viewModel.getUserId();
        Intent intent = getIntent();
        cardNameId = intent.getStringExtra("my_card_name_id");
        addNewPersonFlag = intent.getStringExtra("mind_card_add_new_person");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The bus is subscribed once here, so bus codes posted after initView can reload or close
        // this screen.
        subscribeBus();
    }

    /**
     * Listens on RxBus channel 0 for Integer codes. 5103 and 5106 reload the card, and 5107 closes
     * the page; deleteCard posts 5107 after a successful delete, so this screen closes through
     * this path too. Other codes are ignored.
     */
    private void subscribeBus() {
        addSubscription(RxBus.getDefault().toObservable(0, Integer.class).subscribe(code -> {
            switch (code) {
                case 5103:
                case 5106:
                    loadData();
                    break;
                case 5107:
                    //删除完名片后
                    closePage();
                    break;
            }

        }));
    }


    /**
     * 上传名片头像
     *
     * @param imagePath
     */
    private void uploadHeadImage(String imagePath) {
        viewModel.uploadHeadImage(token, cardNameId, imagePath, "0")
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<MyUploadHeadImage>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        Logger.d("myUploadHeadImage--0-》" + e);
                    }

                    @Override
                    public void onNext(MyUploadHeadImage myUploadHeadImage) {
                        String result = myUploadHeadImage.getResult();
                        switch (result) {
                            case "suc":
                                //上传成功
                                RxBus.getDefault().post(0, 5108);
                                break;
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("识别中");
                    }
                });
    }

    /**
     * 显示我的名片基本信息
     *
     * @param cardInfoUid
     */
    private void showCardInfo(GetVisitingCardOddEntity cardInfoUid) {

        String result = cardInfoUid.getResult();
        switch (result) {
            case "suc":
                //成功

                cardInfo = cardInfoUid;

                phoneInfoList = cardInfo.getPhoneInfo();
                companyInfoList = cardInfo.getCompanyInfo();
                postboxInfoList = cardInfo.getPostboxInfo();
                contactName = cardInfo.getName();
                mobile = cardInfo.getMobile();
                workFax = cardInfo.getTelautogram();
                workPhone = cardInfo.getTelephone();
                cardId = cardInfo.getId();
                status = cardInfoUid.getZh();
                // Only "1" changes the send button: it is greyed and labelled as sent. Other
                // values leave the button as the layout or an earlier load set it.
                switch (status) {
                    case "1":


                        mBinding.tvDiShangMyCard.setBackgroundDrawable(getResources().getDrawable(R.drawable.backgound_bg_shape_hui));

                        if (status == null || status.isEmpty()) {
                            mBinding.tvDiShangMyCard.setText("已递上");
                        } else {
                            mBinding.tvDiShangMyCard.setText("已发送");
                        }
                        break;
                }
                // Both URLs must be non-null here, because isEmpty is called on each of them
                // directly.
                frontImageUrl = cardInfo.getFrontUrl();
                backImageUrl = cardInfo.getReverSesideUrl();
                if (frontImageUrl.isEmpty() && backImageUrl.isEmpty()) {
                    mBinding.tvUploadOrLookOver.setText("上传纸质名片");
                } else {
                    mBinding.tvUploadOrLookOver.setText("查看纸质照片");
                }
                // The header shows only the first company's name; the full company list is added
                // as rows further down.
                if (companyInfoList != null && !companyInfoList.isEmpty()) {
                    String name = companyInfoList.get(0).getCompanyName();
                    mBinding.tvCompanyName.setText(name);
                }
                mBinding.tvName.setText(contactName);
                mBinding.titlebar.tvTitle.setText(contactName);
                mBinding.tvPhone.setText(mobile);

                // getMoreInfo() is called five times and must return an object; each list inside
                // it may be null or empty, in which case no rows are added for it.
                List<GetVisitingCardOddEntity.MoreInfoBean.WXBean> wXInfo = cardInfo.getMoreInfo().getWX();
                List<GetVisitingCardOddEntity.MoreInfoBean.QQBean> qQInfo = cardInfo.getMoreInfo().getQQ();
                List<GetVisitingCardOddEntity.MoreInfoBean.DDBean> dDInfo = cardInfo.getMoreInfo().getDD();
                List<GetVisitingCardOddEntity.MoreInfoBean.WYBean> wYInfo = cardInfo.getMoreInfo().getWY();
                String tx = cardInfo.getMoreInfo().getTX();

                // The avatar is loaded only for a non-empty tx, by appending it to the fixed image
                // host; otherwise the image already in the view stays.
                if (tx != null && !tx.isEmpty()) {
                    Glide.with(mContext)
                            .load("https://img.namecard.example/" + tx)
                            .into(mBinding.ivHead);
                }

                // Rows are appended in a fixed order: mobile, extra phones, work fax, work phone,
                // mailboxes, companies, then the WX, QQ, DD and WY lists. Moving a block changes
                // its place on screen.
                if (mobile != null && !mobile.isEmpty()) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    View detailsItem = inflater.inflate(R.layout.adapter_my_business_card, null);
                    mBinding.detailsContainer.addView(detailsItem);

                    RelativeLayout relativeLayout = detailsItem.findViewById(R.id.rl_card__details_item);
                    AppCompatImageView ivIcon = detailsItem.findViewById(R.id.iv_icon);
                    AppCompatImageView ivDuanXin = detailsItem.findViewById(R.id.iv_duan_xin);
                    TextView tvName = detailsItem.findViewById(R.id.tv_name);
                    TextView tvType = detailsItem.findViewById(R.id.tv_type);
                    tvName.setText(mobile);
                    tvType.setText("手机号");
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_shoujihao3x));
                    // The message icon opens an SMS composer via ACTION_SENDTO with "smsto:" plus
                    // the number, and tapping the row opens the dialer via ACTION_DIAL; no call is
                    // placed directly.
                    RxViewUtils.onClick(ivDuanXin, view -> {
                        new IntentUtils.Builder(mContext)
                                .setAction(Intent.ACTION_SENDTO)
                                .setData(Uri.parse("smsto:" + mobile))
                                .build()
                                .startActivity(true);
                    });

                    RxViewUtils.onClick(relativeLayout, view -> {
                        new IntentUtils.Builder(mContext)
                                .setAction(Intent.ACTION_DIAL)
                                .setData(Uri.parse("tel:" + mobile))
                                .build()
                                .startActivity(true);
                    });
                }

                // Each extra phone becomes its own row, labelled with its name. Its icon is
                // INVISIBLE rather than GONE, so the icon's space is kept and the text lines up
                // with the mobile row.
                if (phoneInfoList != null && !phoneInfoList.isEmpty()) {
                    for (int i = 0; i < phoneInfoList.size(); i++) {
                        String name = phoneInfoList.get(i).getName();
                        String value = phoneInfoList.get(i).getValue();
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View detailsItem = inflater.inflate(R.layout.adapter_my_business_card, null);
                        mBinding.detailsContainer.addView(detailsItem);

                        RelativeLayout relativeLayout = detailsItem.findViewById(R.id.rl_card__details_item);
                        ImageView ivIcon = detailsItem.findViewById(R.id.iv_icon);
                        AppCompatImageView ivDuanXin = detailsItem.findViewById(R.id.iv_duan_xin);
                        TextView tvName = detailsItem.findViewById(R.id.tv_name);
                        TextView tvType = detailsItem.findViewById(R.id.tv_type);
                        tvName.setText(value);
                        tvType.setText(name);
                        ivIcon.setVisibility(View.INVISIBLE);

                        // value is a local of this iteration, so each row's message and dial
                        // actions use that row's own number.
                        RxViewUtils.onClick(ivDuanXin, view -> {
                            new IntentUtils.Builder(mContext)
                                    .setAction(Intent.ACTION_SENDTO)
                                    .setData(Uri.parse("smsto:" + value))
                                    .build()
                                    .startActivity(true);
                        });

                        RxViewUtils.onClick(relativeLayout, view -> {
                            new IntentUtils.Builder(mContext)
                                    .setAction(Intent.ACTION_DIAL)
                                    .setData(Uri.parse("tel:" + value))
                                    .build()
                                    .startActivity(true);
                        });
                    }

                }

                // The fax row hides the message icon, so only the dial action remains.
                if (workFax != null && !workFax.isEmpty()) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    View detailsItem = inflater.inflate(R.layout.adapter_my_business_card, null);
                    mBinding.detailsContainer.addView(detailsItem);

                    RelativeLayout relativeLayout = detailsItem.findViewById(R.id.rl_card__details_item);
                    AppCompatImageView ivIcon = detailsItem.findViewById(R.id.iv_icon);
                    AppCompatImageView ivDuanXin = detailsItem.findViewById(R.id.iv_duan_xin);
                    TextView tvName = detailsItem.findViewById(R.id.tv_name);
                    TextView tvType = detailsItem.findViewById(R.id.tv_type);
                    tvName.setText(workFax);
                    tvType.setText("工作传真");
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_chuanzhen3x));

                    ivDuanXin.setVisibility(View.GONE);

                    RxViewUtils.onClick(relativeLayout, view -> {
                        new IntentUtils.Builder(mContext)
                                .setAction(Intent.ACTION_DIAL)
                                .setData(Uri.parse("tel:" + workFax))
                                .build()
                                .startActivity(true);
                    });
                }

                // Same as the fax row: the number is shown under a fixed label, and tapping it
                // only opens the dialer.
                if (workPhone != null && !workPhone.isEmpty()) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    View detailsItem = inflater.inflate(R.layout.adapter_my_business_card, null);
                    mBinding.detailsContainer.addView(detailsItem);

                    RelativeLayout relativeLayout = detailsItem.findViewById(R.id.rl_card__details_item);
                    AppCompatImageView ivIcon = detailsItem.findViewById(R.id.iv_icon);
                    AppCompatImageView ivDuanXin = detailsItem.findViewById(R.id.iv_duan_xin);
                    TextView tvName = detailsItem.findViewById(R.id.tv_name);
                    TextView tvType = detailsItem.findViewById(R.id.tv_type);
                    tvName.setText(workPhone);
                    tvType.setText("工作电话");
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_gongzuodianhua3x));

                    ivDuanXin.setVisibility(View.GONE);

                    RxViewUtils.onClick(relativeLayout, view -> {
                        new IntentUtils.Builder(mContext)
                                .setAction(Intent.ACTION_DIAL)
                                .setData(Uri.parse("tel:" + workPhone))
                                .build()
                                .startActivity(true);
                    });

                }
                // Mailbox rows have no click action. Only the first row gets the mail icon; the
                // others keep its space invisible, so the group reads as one block.
                if (postboxInfoList != null && !postboxInfoList.isEmpty()) {
                    for (int i = 0; i < postboxInfoList.size(); i++) {
                        String name = postboxInfoList.get(i).getName();
                        String value = postboxInfoList.get(i).getValue();


                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View detailsItem = inflater.inflate(R.layout.adapter_my_business_card, null);
                        mBinding.detailsContainer.addView(detailsItem);
                        RelativeLayout relativeLayout = detailsItem.findViewById(R.id.rl_card__details_item);
                        AppCompatImageView ivIcon = detailsItem.findViewById(R.id.iv_icon);
                        ImageView ivDuanXin = detailsItem.findViewById(R.id.iv_duan_xin);
                        TextView tvName = detailsItem.findViewById(R.id.tv_name);
                        TextView tvType = detailsItem.findViewById(R.id.tv_type);
                        tvName.setText(value);
                        tvType.setText(name);

                        ivDuanXin.setVisibility(View.GONE);

                        if (i == 0) {
                            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_youxiang3x));
                        } else {
                            ivIcon.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                // Company rows use their own layout with name, section plus position, and address.
                // All four values must be non-null, since each one is used without a null check.
                if (companyInfoList != null && !companyInfoList.isEmpty()) {

                    for (int i = 0; i < companyInfoList.size(); i++) {
                        String companyName = companyInfoList.get(i).getCompanyName();
                        String section = companyInfoList.get(i).getSection();
                        String position = companyInfoList.get(i).getPosition();
                        String address = companyInfoList.get(i).getAddress();
                        // The literal two-character sequence backslash-n is turned into a real
                        // line break, so an address stored as "Room 5\nBlock B" is shown on two
                        // lines.
                        address = address.replace("\\n", "\n");

                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View detailsItem = inflater.inflate(R.layout.mind_card_user_company_layout, null);
                        mBinding.detailsContainer.addView(detailsItem);
                        RelativeLayout relativeLayout = detailsItem.findViewById(R.id.rl_card__details_item);
                        ImageView ivIcon = detailsItem.findViewById(R.id.iv_icon);
                        TextView tvCompanyName = detailsItem.findViewById(R.id.tv_company_name);
                        TextView tvCompanySectionPosition = detailsItem.findViewById(R.id.tv_company_section_position);
                        TextView tvCompanyAddress = detailsItem.findViewById(R.id.tv_company_address);

                        if (!companyName.isEmpty()) {
                            tvCompanyName.setText(companyName);
                        }

                        // Section and position are joined with no separator, for example "Sales"
                        // and "Manager" become "SalesManager"; when both are empty, the view keeps
                        // its text from the layout.
                        if (section.isEmpty() && position.isEmpty()) {

                        } else {
                            tvCompanySectionPosition.setText(section + position);
                        }
                        if (!address.isEmpty()) {
                            tvCompanyAddress.setText(address);
                        }

                        // Only the first company row keeps the icon from the layout; later rows
                        // hide it but keep its space.
                        if (i == 0) {

                        } else {
                            ivIcon.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                // The WX, QQ, DD and WY blocks follow the same pattern: one row per entry,
                // labelled with the entry's name, no message icon and no click action, with the
                // group's own icon on the first row only.
                if (wXInfo != null && !wXInfo.isEmpty()) {
                    for (int i = 0; i < wXInfo.size(); i++) {

                        String wxName = wXInfo.get(i).getName();
                        String wxValue = wXInfo.get(i).getValue();
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View detailsItem = inflater.inflate(R.layout.adapter_my_business_card, null);
                        mBinding.detailsContainer.addView(detailsItem);
                        RelativeLayout relativeLayout = detailsItem.findViewById(R.id.rl_card__details_item);
                        AppCompatImageView ivIcon = detailsItem.findViewById(R.id.iv_icon);
                        ImageView ivDuanXin = detailsItem.findViewById(R.id.iv_duan_xin);
                        TextView tvName = detailsItem.findViewById(R.id.tv_name);
                        TextView tvType = detailsItem.findViewById(R.id.tv_type);
                        tvName.setText(wxValue);
                        tvType.setText(wxName);
                        ivDuanXin.setVisibility(View.GONE);

                        if (i == 0) {
                            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_wodeweixin3x));
                        } else {
                            ivIcon.setVisibility(View.INVISIBLE);
                        }
                    }

                }

                if (qQInfo != null && !qQInfo.isEmpty()) {
                    for (int i = 0; i < qQInfo.size(); i++) {

                        String qqName = qQInfo.get(i).getName();
                        String qqValue = qQInfo.get(i).getValue();
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View detailsItem = inflater.inflate(R.layout.adapter_my_business_card, null);
                        mBinding.detailsContainer.addView(detailsItem);
                        RelativeLayout relativeLayout = detailsItem.findViewById(R.id.rl_card__details_item);
                        AppCompatImageView ivIcon = detailsItem.findViewById(R.id.iv_icon);
                        ImageView ivDuanXin = detailsItem.findViewById(R.id.iv_duan_xin);
                        TextView tvName = detailsItem.findViewById(R.id.tv_name);
                        TextView tvType = detailsItem.findViewById(R.id.tv_type);
                        tvName.setText(qqValue);
                        tvType.setText(qqName);
                        ivDuanXin.setVisibility(View.GONE);

                        if (i == 0) {
                            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_wodeqq3x));
                        } else {
                            ivIcon.setVisibility(View.INVISIBLE);
                        }
                    }

                }

                if (dDInfo != null && !dDInfo.isEmpty()) {
                    for (int i = 0; i < dDInfo.size(); i++) {

                        String ddName = dDInfo.get(i).getName();
                        String ddValue = dDInfo.get(i).getValue();
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View detailsItem = inflater.inflate(R.layout.adapter_my_business_card, null);
                        mBinding.detailsContainer.addView(detailsItem);
                        RelativeLayout relativeLayout = detailsItem.findViewById(R.id.rl_card__details_item);
                        AppCompatImageView ivIcon = detailsItem.findViewById(R.id.iv_icon);
                        ImageView ivDuanXin = detailsItem.findViewById(R.id.iv_duan_xin);
                        TextView tvName = detailsItem.findViewById(R.id.tv_name);
                        TextView tvType = detailsItem.findViewById(R.id.tv_type);
                        tvName.setText(ddValue);
                        tvType.setText(ddName);
                        ivDuanXin.setVisibility(View.GONE);

                        if (i == 0) {
                            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_wodedingding3x));
                        } else {
                            ivIcon.setVisibility(View.INVISIBLE);
                        }
                    }

                }
                if (wYInfo != null && !wYInfo.isEmpty()) {
                    for (int i = 0; i < wYInfo.size(); i++) {

                        String wyName = wYInfo.get(i).getName();
                        String wyValue = wYInfo.get(i).getValue();
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View detailsItem = inflater.inflate(R.layout.adapter_my_business_card, null);
                        mBinding.detailsContainer.addView(detailsItem);
                        RelativeLayout relativeLayout = detailsItem.findViewById(R.id.rl_card__details_item);
                        AppCompatImageView ivIcon = detailsItem.findViewById(R.id.iv_icon);
                        ImageView ivDuanXin = detailsItem.findViewById(R.id.iv_duan_xin);
                        TextView tvName = detailsItem.findViewById(R.id.tv_name);
                        TextView tvType = detailsItem.findViewById(R.id.tv_type);
                        tvName.setText(wyValue);
                        tvType.setText(wyName);
                        ivDuanXin.setVisibility(View.GONE);
                        if (i == 0) {
                            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_wodewangzhan3x));
                        } else {
                            ivIcon.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                break;
            // Any result other than "suc" is reported only through the server's message.
            default:
                //错误
                ToastUtils.show(cardInfoUid.getMsg());
                break;
        }

    }

    /**
     * 删除名片
     */
    private void deleteCard() {

        viewModel.deleteVisitingCardInfo(token, cardNameId)
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                        bottomDialog.dismiss();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        Logger.d("delVisitingCardInfo--->" + e);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        String result = baseEntity.getResult();
                        switch (result) {
                            case "suc":
                                //删除成功
                                RxBus.getDefault().post(0, 5107);
                                break;
                        }
                        ToastUtils.show(baseEntity.getMsg());
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("删除中");
                    }
                });
    }

    /**
     * 保存到通讯录
     */
    private void saveToContacts() {
        // Observable.just(null) carries one item, so map runs once on the IO thread. It finds a
        // contact with the same name and mobile, deletes it, then inserts the card as a new
        // contact in one batch. For example, with contactName "Ann", mobile "5550100" and a map of
        // {"Ann": {"5550100": "17"}}, contact "17" is deleted and a fresh "Ann" is inserted. When
        // the name matches but the number does not, nothing is deleted, and the new contact is
        // added beside the old one.
        Observable.just(null)
                .compose(bindToLifecycle())
                .map(o -> {
                    // The contact map is read here or in requestContactPermission, whichever runs
                    // first, and again after each save. The flag is cleared before the read, so a
                    // null or empty result is not re-read until the next save.
                    if (needLoadContacts) {
                        needLoadContacts = false;
                        contactMap = MindCardUtlis.getContactsMap(mContext);
                    }

                    // When the map is null or empty the lookup is skipped, and the new contact is
                    // simply added.
                    if (null != contactMap && !contactMap.isEmpty()) {
                        //遍历是否有姓名
                        Iterator<HashMap.Entry<String, Map<String, String>>> contactIterator = contactMap.entrySet().iterator();
                        // The labelled break ends both loops at the first name and number match,
                        // so only one contact id is ever chosen.
                        outer:
                        while (contactIterator.hasNext()) {
                            Map.Entry<String, Map<String, String>> contactEntry = contactIterator.next();
                            String key = contactEntry.getKey();
                            if (key.equals(contactName)) {
                                nameFound = true;
                                Map<String, String> numbers = contactEntry.getValue();
                                //比较他的值是否相同
                                Iterator<Map.Entry<String, String>> numberIterator = numbers.entrySet().iterator();
                                while (numberIterator.hasNext()) {
                                    Map.Entry<String, String> numberEntry = numberIterator.next();
                                    String number = numberEntry.getKey();
                                    String id = numberEntry.getValue();
                                    if (number.equals(mobile)) {
                                        contactId = id;
                                        Logger.d("mContactId--->" + contactId);
                                        idFound = true;
                                        break outer;
                                    }
                                }
                            }
                        }
                    }

                    if (nameFound && idFound) {
                        idFound = false;
                        nameFound = false;
                        MindCardUtlis.deleteContact(mContext, contactId);
                    }
                    // This save changes the phone's contacts, so the next one reads them again.
                    needLoadContacts = true;

                    //这块是批量添加联系人
                    ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
                    // Operation 0 creates the raw contact with no account type and no account
                    // name. Every later row uses withValueBackReference to index 0 for its
                    // RAW_CONTACT_ID, so this insert must stay first in the list.
                    operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                            .withYieldAllowed(true)
                            .build());
                    // The display name, mobile and note rows are always added, even when mobile is
                    // null or empty; only the work phone and fax rows depend on their values.
                    operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.RawContacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contactName)
                            .withYieldAllowed(true)
                            .build());
                    operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.RawContacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, mobile)
                            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                            .withYieldAllowed(true)
                            .build());
                    // A fixed note text is stored with every contact written from here.
                    operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.RawContacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Note.NOTE, "来自指尖查")
                            .withYieldAllowed(true)
                            .build());
                    // The work phone and fax are stored as phone rows with the types TYPE_WORK and
                    // TYPE_FAX_WORK, so the contact ends up with up to three numbers.
                    if (workPhone != null && !workPhone.isEmpty()) {
                        operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                                .withValue(ContactsContract.RawContacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, workPhone)
                                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                                .withYieldAllowed(true)
                                .build());
                    }

                    if (workFax != null && !workFax.isEmpty()) {
                        operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                                .withValue(ContactsContract.RawContacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, workFax)
                                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK)
                                .withYieldAllowed(true)
                                .build());
                    }

                    // Batch exceptions are passed on, so onError shows the failure dialog.
                    try {
                        getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
                    } catch (RemoteException e) {
                        throw Exceptions.propagate(e);
                    } catch (OperationApplicationException e) {
                        throw Exceptions.propagate(e);
                    }
                    // The emitted string is ignored by onNext; only completion or error matters to
                    // the subscriber.
                    return "";
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {
                        // This runs only when the batch was applied.
                        MindCardUtlis.createDialog(mContext, "保存成功", "知道了").show();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // Reached for any exception inside map, such as one thrown by the lookup,
                        // the delete or the batch.
                        MindCardUtlis.createDialog(mContext, "保存失败", "知道了").show();
                        Logger.d("写入通讯录失败" + e);
                    }

                    @Override
                    public void onNext(String string) {

                    }

                    // Loading is shown before the work starts and is dismissed on both completion
                    // and error.
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("正在写入");
                    }
                });


    }

    /**
     * 判断通讯录权限
     */
    private void requestContactPermission() {

        RxPermissions rxPermissions = new RxPermissions(this);

        rxPermissions.requestEach(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(permission -> {
                    if (permission.granted) {
                        if (needLoadContacts) {
                            needLoadContacts = false;
                            contactMap = MindCardUtlis.getContactsMap(mContext);
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.show("权限被拒绝了,可能无法启动相机或相册!");
                    } else {
                        ToastUtils.show("权限永久被拒绝了,无法启动相机或相册!");
                    }
                }, throwable -> {
                    Logger.d("RxPermissions--->" + throwable);
                });

    }
}
