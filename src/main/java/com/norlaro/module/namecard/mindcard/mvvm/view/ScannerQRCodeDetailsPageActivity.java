/*
 * Shows a business card fetched after a QR code scan and lets the user act on it. initView gets
 * the view model, the token, the card id passed in the intent and the user's own card id from
 * preferences, then listens for a close event on the bus. loadCardInfo requests the card, copies
 * its fields into this activity's fields and inflates one row per mobile, phone, fax, mailbox,
 * company and social entry into detailsContainer. The click handlers set up in initListener read
 * those fields when tapped to open an editor, write the contact to the system address book, send
 * the card by SMS through the backend, or open the paper photo page. The edit, save and SMS
 * actions depend on values that only a "suc" response from loadCardInfo fills in.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus;
import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;
import cn.jiujiudai.library.mvvmbase.utils.IntentUtils;
import cn.jiujiudai.library.mvvmbase.utils.SpUtils;
import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaeger.library.StatusBarUtil;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.databinding.ActivityMyUserBusinessCardBinding;
import com.norlaro.module.namecard.mindcard.mvvm.base.BaseBindingActivity;
import com.norlaro.module.namecard.mindcard.mvvm.viewmodel.BusinessCardManagementViewModel;
import com.norlaro.module.namecard.model.pojo.mindcard.GetMyVisitingCardInfoEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.GetSmsBean;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

/**
 *  扫描二维码后的名片详情页面
 */
public class ScannerQRCodeDetailsPageActivity extends BaseBindingActivity<ActivityMyUserBusinessCardBinding> {
    /**
     * The user's own card id, read from preferences in initView; the edit click compares it with
     * cardId to decide which editor opens.
     */
    private String myCardId;
    /**
     * Created in initView; it supplies the getCardInfo, getSms and deleteVisitingCardInfo
     * observables used below.
     */
    private BusinessCardManagementViewModel viewModel;
    /**
     * Taken from viewModel.getUserId() in initView and sent as the token with every backend
     * request made here.
     */
    private String token;
    /**
     * Card id from the launching intent; loadCardInfo requests the card with it and the paper
     * photo page receives it unchanged.
     */
    private String cardNameId;
    /**
     * "1" means the card has already been sent: the send button turns grey and reads "已发送". The
     * send click only acts on "0". The value comes from getZh() on load and becomes "1" after a
     * successful getSms, so while it is still null the click does nothing.
     */
    String sendStatus;
    /**
     * Copied from a successful card response in loadCardInfo. saveContacts, the SMS request, the
     * dial and SMS rows and the paper photo page read them later, so they stay null until that
     * response arrives.
     */
    private String frontUrl, reverseSideUrl, uid, cardId, contactName, mobile, fax, workPhone;
    private LinearLayout cardLayout1, cardLayout2, cardLayout3, cardLayout4;
    private AppCompatTextView titleView;
    /**
     * The three lists are taken from the response and each entry becomes one row in
     * detailsContainer.
     */
    private List<GetMyVisitingCardInfoEntity.PhoneInfoBean> phoneInfos;
    private List<GetMyVisitingCardInfoEntity.CompanyInfoBean> companyInfos;
    private List<GetMyVisitingCardInfoEntity.PostboxInfoBean> postboxInfos;
    /**
     * The whole response is kept so the edit click can pass it to the editor as an intent extra.
     */
    private GetMyVisitingCardInfoEntity cardInfo;

    private boolean isInitial = true;


    /**
     * 写入到通讯录
     */
    private void saveContacts() {
        // Starts from just(null) and does the work in map so the contacts provider calls run on an
        // io thread, while the subscriber runs on the main thread. The "" returned by map only
        // marks success, and onNext ignores it.
        Observable.just(null)
                .map(s -> {
                    // Both stay null, so the raw contact is inserted without an account name or
                    // type.
                    String accountName = null;
                    String accountType = null;
                    // Order matters: the raw contact insert must sit at index 0, because every
                    // data row below points back to that index for its raw_contact_id.
                    ArrayList<ContentProviderOperation> operations = new ArrayList<>();

                    //插入raw_contacts表，并拿到第一个字段_id,即contact_id
                    ContentProviderOperation rawContactOp = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                            .withValue("account_type", accountType)
                            .withValue("account_name", accountName)
                            .withYieldAllowed(true)
                            .build();
                    // Each withValueBackReference("raw_contact_id", 0) below takes the id produced
                    // by the operation at index 0, which is this insert.
                    operations.add(rawContactOp);

                    //插入data表
                    ContentProviderOperation nameOp = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference("raw_contact_id", 0)
                            .withValue("mimetype", "vnd.android.cursor.item/name")
                            .withValue("data1", contactName)
                            .withYieldAllowed(true)
                            .build();
                    // The name row and the mobile row are always added, so the batch holds at
                    // least three operations: raw contact, name and mobile.
                    operations.add(nameOp);

                    // Same mime type as the work phone and fax rows; only data2 differs, and it
                    // marks this number as mobile.
                    ContentProviderOperation mobileOp = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference("raw_contact_id", 0)
                            .withValue("mimetype", "vnd.android.cursor.item/phone_v2")
                            .withValue("data1", mobile)
                            .withValue("data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                            .withYieldAllowed(true)
                            .build();
                    operations.add(mobileOp);

                    //工作电话
                    if (workPhone != null && !workPhone.isEmpty()) {
                        ContentProviderOperation workPhoneOp = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                .withValueBackReference("raw_contact_id", 0)
                                .withValue("mimetype", "vnd.android.cursor.item/phone_v2")
                                .withValue("data1", workPhone)
                                .withValue("data2", ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                                .withYieldAllowed(true)
                                .build();
                        operations.add(workPhoneOp);
                    }
                    //工作传真
                    if (fax != null && !fax.isEmpty()) {
                        ContentProviderOperation faxOp = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                .withValueBackReference("raw_contact_id", 0)
                                .withValue("mimetype", "vnd.android.cursor.item/phone_v2")
                                .withValue("data1", fax)
                                .withValue("data2", ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK)
                                .withYieldAllowed(true)
                                .build();
                        operations.add(faxOp);
                    }
                    //批量写入通讯录
                    try {
                        // applyBatch runs the operations in list order. Its two checked exceptions
                        // are wrapped by Exceptions.propagate, which lets them leave the lambda
                        // and reach onError, where the failure toast is shown.
                        getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        throw Exceptions.propagate(e);
                    } catch (OperationApplicationException e) {
                        e.printStackTrace();
                        throw Exceptions.propagate(e);
                    }
                    return "";
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    // A successful write shows no message; the loading dialog is only dismissed.
                    @Override
                    public void onCompleted() {
                        dismissLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtils.show("写入通讯录失败");
                        Logger.d("写入通讯录失败" + e);
                    }


                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("正在写入");
                    }

                    @Override
                    public void onNext(String s) {
                    }
                });
    }

    /**
     * 删除名片
     */
    private void deleteCard() {
        // Deletes the loaded card using the token and cardId, which only a successful load sets.
        // bindToLifecycle ties the request to this activity's lifecycle. The server message is
        // shown in onNext, the page closes on completion, and an error is only logged, so the page
        // stays open.
        viewModel.deleteVisitingCardInfo(token, cardId)
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        ToastUtils.show(baseEntity.getMsg());
                    }


                    @Override
                    public void onCompleted() {
                        // The page is closed first and the loading dialog is dismissed after it.
                        finishPage();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        Logger.d("delVisitingCardInfo--->" + e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("删除中");
                    }
                });
    }

    /**
     * Listens for Integer events that RxBus delivers for the key 0. Only the value 5106 closes
     * this page; every other value is ignored.
     */
    private void subscribeRxBus() {
        Subscription subscription = RxBus.getDefault().toObservable(0, Integer.class)
                .subscribe(code -> {
                    if (code == 5106) {
                        finishPage();
                    }

                });
        // Handed to addSubscription instead of being kept in a field of this class.
        addSubscription(subscription);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_user_business_card;
    }

    @Override
    protected void initListener() {
        //关闭页面
        RxViewUtils.onClick(binding.titlebar.ivBack, (view -> finishPage()));
        //跳转到编辑页面
        RxViewUtils.onClick(binding.titlebar.tvRight, (view -> {
            Class endClass;
            String myCardNameId;
            // Your own card opens EditorMyCardActivity with its id. Any other card opens
            // EditorMyUserCardActivity with an empty id. cardId is set only by a successful load,
            // so before one there is no card to edit, and myCardId is read in initView.
            if (cardId == null) {
                return;
            }
            if (cardId.equals(myCardId)) {
                endClass = EditorMyCardActivity.class;
                myCardNameId = cardId;
                Logger.d("扫描到我的编辑页面");
            } else {
                Logger.d("扫描到我的用户编辑页面");
                endClass = EditorMyUserCardActivity.class;
                myCardNameId = "";
            }
            // Both editors get the full loaded card through the GET_MY_VISITING_CARD_INFO_ENTITY
            // extra, and mind_card_add_scanner "1" marks that this page opened them.
            new IntentUtils.Builder(context)
                    .setClass(endClass)
                    .putExtra("my_card_name_id", myCardNameId)
                    .putExtra("mind_card_add_scanner", "1")
                    .putExtra("GET_MY_VISITING_CARD_INFO_ENTITY", cardInfo)
                    .build()
                    .startActivity(true);
        }));
        //保存信息到通讯录
        RxViewUtils.onClick(binding.tvSaveToAddressList, (view -> {
            //动态请求读写权限
            RxPermissions rxPermissions = new RxPermissions(ScannerQRCodeDetailsPageActivity.this);
            // requestEach emits one result for each of the three permissions. throttleFirst keeps
            // only the first result in any 500 ms window, so when the results arrive together only
            // the first one is acted on.
            rxPermissions.requestEach(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle())
                    .subscribe(permission -> {
                                // There are three outcomes. Granted writes the contact. Denied
                                // while the system can still ask again shows a softer toast.
                                // Denied permanently shows a stronger one.
                                if (permission.granted) {
                                    //写入通讯录
                                    saveContacts();
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    ToastUtils.show("权限被拒绝了,可能无法写入到通讯录!");
                                } else {
                                    ToastUtils.show("权限永久被拒绝了,无法写入到通讯录!");
                                }
                            }
                            , e -> Logger.d("RxPermissions--->" + e)
                    );
        }));
        //发送短信
        RxViewUtils.onClick(binding.tvDiShangMyCard, (view -> {
            //调用接口传值去后台发送短信
            if ("0".equals(sendStatus)) {
                // The request body is getSmsBean serialised with the token and a list holding one
                // entry. beanListStr only feeds the log line, and getSmsBeanStr is what is
                // actually sent.
                Gson gson = new GsonBuilder().create();
                GetSmsBean getSmsBean = new GetSmsBean();
                List<GetSmsBean.ListBean> listBeans = new ArrayList<>();
                GetSmsBean.ListBean listBean = new GetSmsBean.ListBean();
                listBean.setMobile(mobile);
                // The entry combines the loaded card's id, owner uid and mobile, so it is only
                // filled in correctly after a successful load.
                listBean.setTianjiaid(cardId);
                listBean.setUid(uid);
                // The same source label is passed to getCardInfo in loadCardInfo.
                listBean.setSource("扫描二维码");
                listBeans.add(listBean);
                String beanListStr = gson.toJson(listBeans);
                Logger.d("listBeans-->" + beanListStr);
                getSmsBean.setToken(token);
                getSmsBean.setList(listBeans);
                String getSmsBeanStr = gson.toJson(getSmsBean);
                viewModel.getSms(getSmsBeanStr)
                        .compose(bindToLifecycle())
                        .subscribe(new Subscriber<BaseEntity>() {
                            @Override
                            public void onNext(BaseEntity baseEntity) {
                                String result = baseEntity.getResult();
                                // Only "suc" switches the button to the sent state and sets
                                // sendStatus to "1", which blocks further taps. Any other result
                                // leaves the button usable, and the server message is shown either
                                // way.
                                switch (result) {
                                    case "suc":
                                        sendStatus = "1";
                                        binding.tvDiShangMyCard.setBackgroundDrawable(getResources().getDrawable(R.drawable.backgound_bg_shape_hui));
                                        binding.tvDiShangMyCard.setText("已发送");
                                        break;
                                }
                                ToastUtils.show(baseEntity.getMsg());
                            }

                            @Override
                            public void onCompleted() {
                                dismissLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissLoading();
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                showLoading("正在为你递出名片");
                            }
                        });
            }
        }));
        //查看或者上传纸质名片
        RxViewUtils.onClick(binding.llLookZhiZhiZhaoPian, (view -> new IntentUtils.Builder(context)
                .setClass(UploadOrViewPaperPhotosActivity.class)
                .putExtra("upload_or_view_paper_photos_flag", "1")
                .putExtra("mind_card_zm_url", frontUrl)
                .putExtra("mind_card_fm_url", reverseSideUrl)
                .putExtra("my_card_name_id", cardNameId)
                .build()
                .startActivity(true)));
    }

    @Override
    protected void initStatusBar() {
        // From API 23 the status bar is set to white and switched to light mode, so its icons show
        // dark. Older versions cannot draw dark status bar icons, so they get a translucent bar
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, mResources.getColor(R.color.base_colorWhite), 0x01);
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setTranslucent(this, 0x44);
        }
    }

    /**
     * 加载扫描二维码后的名片信息
     */
    @Override
    protected void loadCardInfo() {
        // The request sends the token, the card id from the intent and the same source label that
        // the SMS entry uses. onStart hides the content and shows the loading dialog; onCompleted
        // shows the content again.
        viewModel.getCardInfo(token, cardNameId, "扫描二维码")
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<GetMyVisitingCardInfoEntity>() {
                    @Override
                    public void onNext(GetMyVisitingCardInfoEntity getMyVisitingCardInfoEntity) {
                        String result = getMyVisitingCardInfoEntity.getResult();
                        // Only "suc" fills the fields and builds the rows. Any other result only
                        // shows the server message, and onCompleted still makes the content
                        // visible.
                        switch (result) {
                            case "suc":
                                cardInfo = getMyVisitingCardInfoEntity;
                                //信息封装完成后动态添加界面
                                phoneInfos = getMyVisitingCardInfoEntity.getPhoneInfo();
                                companyInfos = getMyVisitingCardInfoEntity.getCompanyInfo();
                                postboxInfos = getMyVisitingCardInfoEntity.getPostboxInfo();

                                contactName = getMyVisitingCardInfoEntity.getName();
                                mobile = getMyVisitingCardInfoEntity.getMobile();
                                fax = getMyVisitingCardInfoEntity.getTelautogram();
                                workPhone = getMyVisitingCardInfoEntity.getTelephone();
                                cardId = getMyVisitingCardInfoEntity.getId();
                                uid = getMyVisitingCardInfoEntity.getUid();

                                sendStatus = getMyVisitingCardInfoEntity.getZh();
                                // Only "1" changes the button. Any other value leaves the default
                                // button in place, so the send click stays live when the value is
                                // "0".
                                switch (sendStatus) {
                                    case "1":
                                        //已发送，不可操作
                                        binding.tvDiShangMyCard.setBackgroundDrawable(getResources().getDrawable(R.drawable.backgound_bg_shape_hui));
                                        binding.tvDiShangMyCard.setText("已发送");
                                        break;
                                }

                                frontUrl = getMyVisitingCardInfoEntity.getFrontUrl();
                                reverseSideUrl = getMyVisitingCardInfoEntity.getReverSesideUrl();

                                // The label says "上传纸质名片" (upload) only when both photo URLs are
                                // empty; if either URL is present it says "查看纸质照片" (view).
                                if (frontUrl.isEmpty() && reverseSideUrl.isEmpty()) {
                                    binding.tvUploadOrLookOver.setText("上传纸质名片");
                                } else {
                                    binding.tvUploadOrLookOver.setText("查看纸质照片");
                                }

                                //显示公司名字
                                if (companyInfos != null && !companyInfos.isEmpty()) {
                                    String companyName = companyInfos.get(0).getCompanyName();
                                    binding.tvCompanyName.setText(companyName);
                                }
                                //显示名字
                                binding.tvName.setText(contactName);
                                binding.titlebar.tvTitle.setText(contactName);
                                //显示手机号
                                binding.tvPhone.setText(mobile);

                                //社交网络相关
                                List<GetMyVisitingCardInfoEntity.MoreInfoBean.WXBean> wx = getMyVisitingCardInfoEntity.getMoreInfo().getWX();
                                List<GetMyVisitingCardInfoEntity.MoreInfoBean.QQBean> qq = getMyVisitingCardInfoEntity.getMoreInfo().getQQ();
                                List<GetMyVisitingCardInfoEntity.MoreInfoBean.DDBean> dd = getMyVisitingCardInfoEntity.getMoreInfo().getDD();
                                List<GetMyVisitingCardInfoEntity.MoreInfoBean.WYBean> wy = getMyVisitingCardInfoEntity.getMoreInfo().getWY();
                                //显示头像
                                String headImagePath = getMyVisitingCardInfoEntity.getMoreInfo().getTX();
                                // The avatar is loaded only when the path is non-empty, by
                                // appending the path to a fixed base address. SimpleTarget
                                // receives the decoded bitmap and sets it on ivHead directly.
                                if (headImagePath != null && !headImagePath.isEmpty()) {
                                    String urlImage = "https://img.example/" + headImagePath;
                                    Glide.with(context)
                                            .load(urlImage)
                                            .asBitmap()
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                                    binding.ivHead.setImageBitmap(bitmap);
                                                }
                                            });
                                }

                                //显示手机
                                if (mobile != null && !mobile.isEmpty()) {
                                    // Rows are added to detailsContainer in a fixed order: mobile,
                                    // extra phones, fax, work phone, mailboxes, companies, then
                                    // the WeChat, QQ, DD and WY groups. Every row uses the same
                                    // item layout except the company rows.
                                    View phoneInfoView = LayoutInflater.from(context).inflate(R.layout.adapter_my_business_card, null);
                                    binding.detailsContainer.addView(phoneInfoView);
                                    RelativeLayout cardDetailsItem = phoneInfoView.findViewById(R.id.rl_card__details_item);
                                    AppCompatImageView ivIcon = phoneInfoView.findViewById(R.id.iv_icon);
                                    AppCompatImageView smsIcon = phoneInfoView.findViewById(R.id.iv_duan_xin);
                                    AppCompatTextView tvValue = phoneInfoView.findViewById(R.id.tv_name);
                                    AppCompatTextView tvName = phoneInfoView.findViewById(R.id.tv_type);

                                    tvValue.setText(mobile);
                                    tvName.setText("手机");

                                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_shoujihao3x));

                                    //去发短信
                                    RxViewUtils.onClick(smsIcon, (view -> {
                                        new IntentUtils.Builder(context)
                                                .setAction(Intent.ACTION_SENDTO)
                                                .setData(Uri.parse("smsto:" + mobile))
                                                .build()
                                                .startActivity(true);
                                    }));

                                    //去打电话
                                    RxViewUtils.onClick(cardDetailsItem, (view -> {
                                        new IntentUtils.Builder(context)
                                                .setAction(Intent.ACTION_DIAL)
                                                .setData(Uri.parse("tel:" + mobile))
                                                .build()
                                                .startActivity(true);
                                    }));
                                }

                                //显示电话
                                if (phoneInfos != null && !phoneInfos.isEmpty()) {
                                    // Rows for the extra phone numbers. Making the icon INVISIBLE
                                    // keeps its space in the layout, so the text lines up with the
                                    // mobile row above.
                                    for (int i = 0; i < phoneInfos.size(); i++) {
                                        String phoneInfoName = phoneInfos.get(i).getName();
                                        String phoneInfoValue = phoneInfos.get(i).getValue();

                                        View phoneInfoView = LayoutInflater.from(context).inflate(R.layout.adapter_my_business_card, null);
                                        binding.detailsContainer.addView(phoneInfoView);
                                        RelativeLayout cardDetailsItem = phoneInfoView.findViewById(R.id.rl_card__details_item);
                                        ImageView ivIcon = phoneInfoView.findViewById(R.id.iv_icon);
                                        AppCompatImageView smsIcon = phoneInfoView.findViewById(R.id.iv_duan_xin);
                                        AppCompatTextView tvValue = phoneInfoView.findViewById(R.id.tv_name);
                                        AppCompatTextView tvName = phoneInfoView.findViewById(R.id.tv_type);

                                        tvValue.setText(phoneInfoValue);
                                        tvName.setText(phoneInfoName);

                                        ivIcon.setVisibility(View.INVISIBLE);

                                        //去发短信
                                        RxViewUtils.onClick(smsIcon, (view -> {
                                            new IntentUtils.Builder(context)
                                                    .setAction(Intent.ACTION_SENDTO)
                                                    .setData(Uri.parse("smsto:" + phoneInfoValue))
                                                    .build()
                                                    .startActivity(true);
                                        }));

                                        //去打电话
                                        RxViewUtils.onClick(cardDetailsItem, (view -> {
                                            new IntentUtils.Builder(context)
                                                    .setAction(Intent.ACTION_DIAL)
                                                    .setData(Uri.parse("tel:" + phoneInfoValue))
                                                    .build()
                                                    .startActivity(true);
                                        }));
                                    }
                                }

                                //显示传真
                                if (fax != null && !fax.isEmpty()) {
                                    View phoneInfoView = LayoutInflater.from(context).inflate(R.layout.adapter_my_business_card, null);
                                    binding.detailsContainer.addView(phoneInfoView);
                                    RelativeLayout cardDetailsItem = phoneInfoView.findViewById(R.id.rl_card__details_item);
                                    AppCompatImageView ivIcon = phoneInfoView.findViewById(R.id.iv_icon);
                                    ImageView smsIcon = phoneInfoView.findViewById(R.id.iv_duan_xin);
                                    AppCompatTextView tvValue = phoneInfoView.findViewById(R.id.tv_name);
                                    AppCompatTextView tvName = phoneInfoView.findViewById(R.id.tv_type);

                                    tvValue.setText(fax);
                                    tvName.setText("工作传真");

                                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_chuanzhen3x));
                                    // The SMS icon is removed for the fax row with GONE, and
                                    // tapping the row still opens the dialer with the fax number.
                                    smsIcon.setVisibility(View.GONE);
                                    //去打电话
                                    RxViewUtils.onClick(cardDetailsItem, (view -> {
                                        new IntentUtils.Builder(context)
                                                .setAction(Intent.ACTION_DIAL)
                                                .setData(Uri.parse("tel:" + fax))
                                                .build()
                                                .startActivity(true);
                                    }));
                                }

                                //显示工作电话
                                if (workPhone != null && !workPhone.isEmpty()) {
                                    View phoneInfoView = LayoutInflater.from(context).inflate(R.layout.adapter_my_business_card, null);
                                    binding.detailsContainer.addView(phoneInfoView);
                                    RelativeLayout cardDetailsItem = phoneInfoView.findViewById(R.id.rl_card__details_item);
                                    AppCompatImageView ivIcon = phoneInfoView.findViewById(R.id.iv_icon);
                                    ImageView smsIcon = phoneInfoView.findViewById(R.id.iv_duan_xin);
                                    AppCompatTextView tvValue = phoneInfoView.findViewById(R.id.tv_name);
                                    AppCompatTextView tvName = phoneInfoView.findViewById(R.id.tv_type);

                                    tvValue.setText(workPhone);
                                    tvName.setText("工作电话");

                                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_gongzuodianhua3x));
                                    // The work phone row has no SMS icon either; a tap only opens
                                    // the dialer.
                                    smsIcon.setVisibility(View.GONE);
                                    //去打电话
                                    RxViewUtils.onClick(cardDetailsItem, (view -> {
                                        new IntentUtils.Builder(context)
                                                .setAction(Intent.ACTION_DIAL)
                                                .setData(Uri.parse("tel:" + workPhone))
                                                .build()
                                                .startActivity(true);
                                    }));
                                }

                                //显示邮箱
                                if (postboxInfos != null && !postboxInfos.isEmpty()) {
                                    // Mailbox rows have no tap action. For example, with three
                                    // mailboxes the icon shows on the first row and rows two and
                                    // three keep a blank space for it.
                                    for (int i = 0; i < postboxInfos.size(); i++) {
                                        String postboxInfoName = postboxInfos.get(i).getName();
                                        String postboxInfoValue = postboxInfos.get(i).getValue();

                                        View phoneInfoView = LayoutInflater.from(context).inflate(R.layout.adapter_my_business_card, null);
                                        binding.detailsContainer.addView(phoneInfoView);
                                        RelativeLayout cardDetailsItem = phoneInfoView.findViewById(R.id.rl_card__details_item);
                                        AppCompatImageView ivIcon = phoneInfoView.findViewById(R.id.iv_icon);
                                        AppCompatImageView smsIcon = phoneInfoView.findViewById(R.id.iv_duan_xin);
                                        AppCompatTextView tvValue = phoneInfoView.findViewById(R.id.tv_name);
                                        AppCompatTextView tvName = phoneInfoView.findViewById(R.id.tv_type);

                                        tvValue.setText(postboxInfoValue);
                                        tvName.setText(postboxInfoName);

                                        smsIcon.setVisibility(View.GONE);
                                        //只有第一项显示图标
                                        if (i == 0) {
                                            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_youxiang3x));
                                        } else {
                                            ivIcon.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }

                                //显示公司信息
                                if (companyInfos != null && !companyInfos.isEmpty()) {
                                    for (int i = 0; i < companyInfos.size(); i++) {
                                        String companyName = companyInfos.get(i).getCompanyName();
                                        String section = companyInfos.get(i).getSection();
                                        String position = companyInfos.get(i).getPosition();
                                        String address = companyInfos.get(i).getAddress();
                                        // The Java literal "\\n" is a backslash followed by n, so
                                        // this turns escaped line breaks in the server text into
                                        // real ones. An address sent as "Floor 3\nTower B" with a
                                        // literal backslash then shows on two lines.
                                        String companyNewAddress = address.replace("\\n", "\n");
                                        View companyInfoView = LayoutInflater.from(context).inflate(R.layout.mind_card_user_company_layout, null);
                                        binding.detailsContainer.addView(companyInfoView);

                                        RelativeLayout cardDetailsItem = companyInfoView.findViewById(R.id.rl_card__details_item);
                                        ImageView iconImg = companyInfoView.findViewById(R.id.iv_icon);
                                        AppCompatTextView companyNameTv = companyInfoView.findViewById(R.id.tv_company_name);
                                        AppCompatTextView companySectionTv = companyInfoView.findViewById(R.id.tv_company_section_position);
                                        AppCompatTextView companyAddressTv = companyInfoView.findViewById(R.id.tv_company_address);

                                        // A field is set only when it is non-empty; otherwise the
                                        // text view keeps whatever its layout defines.
                                        if (!companyName.isEmpty()) {
                                            companyNameTv.setText(companyName);
                                        }
                                        if (!section.isEmpty() || !position.isEmpty()) {
                                            // The two values are joined without a separator, so
                                            // section "Sales" and position "Lead" show as
                                            // "SalesLead". The line is shown if either value is
                                            // non-empty.
                                            String sectionAndPosition = section + position;
                                            companySectionTv.setText(sectionAndPosition);
                                        }
                                        if (!companyNewAddress.isEmpty()) {
                                            companyAddressTv.setText(companyNewAddress);
                                        }

                                        // Only the first company row shows its icon; the later
                                        // rows hide it with INVISIBLE so their text stays aligned.
                                        if (i != 0) {
                                            iconImg.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }

                                //显示微信
                                if (wx != null && !wx.isEmpty()) {
                                    // WeChat rows follow the mailbox pattern: no SMS icon, no tap
                                    // action, and the icon only on the first row.
                                    for (int i = 0; i < wx.size(); i++) {
                                        String name = wx.get(i).getName();
                                        String value = wx.get(i).getValue();

                                        View phoneInfoView = LayoutInflater.from(context).inflate(R.layout.adapter_my_business_card, null);
                                        binding.detailsContainer.addView(phoneInfoView);
                                        RelativeLayout cardDetailsItem = phoneInfoView.findViewById(R.id.rl_card__details_item);
                                        AppCompatImageView ivIcon = phoneInfoView.findViewById(R.id.iv_icon);
                                        AppCompatImageView smsIcon = phoneInfoView.findViewById(R.id.iv_duan_xin);
                                        AppCompatTextView tvValue = phoneInfoView.findViewById(R.id.tv_name);
                                        AppCompatTextView tvName = phoneInfoView.findViewById(R.id.tv_type);

                                        tvValue.setText(value);
                                        tvName.setText(name);

                                        smsIcon.setVisibility(View.GONE);
                                        //只有第一项显示图标
                                        if (i == 0) {
                                            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_wodeweixin3x));
                                        } else {
                                            ivIcon.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }


                                //显示qq
                                if (qq != null && !qq.isEmpty()) {
                                    // QQ rows use the same pattern, with their own icon on the
                                    // first row.
                                    for (int i = 0; i < qq.size(); i++) {
                                        String name = qq.get(i).getName();
                                        String value = qq.get(i).getValue();

                                        View phoneInfoView = LayoutInflater.from(context).inflate(R.layout.adapter_my_business_card, null);
                                        binding.detailsContainer.addView(phoneInfoView);
                                        RelativeLayout cardDetailsItem = phoneInfoView.findViewById(R.id.rl_card__details_item);
                                        AppCompatImageView ivIcon = phoneInfoView.findViewById(R.id.iv_icon);
                                        AppCompatImageView smsIcon = phoneInfoView.findViewById(R.id.iv_duan_xin);
                                        AppCompatTextView tvValue = phoneInfoView.findViewById(R.id.tv_name);
                                        AppCompatTextView tvName = phoneInfoView.findViewById(R.id.tv_type);

                                        tvValue.setText(value);
                                        tvName.setText(name);

                                        smsIcon.setVisibility(View.GONE);
                                        //只有第一项显示图标
                                        if (i == 0) {
                                            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_wodeqq3x));
                                        } else {
                                            ivIcon.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }

                                //显示dd
                                if (dd != null && !dd.isEmpty()) {
                                    // DD rows use the same pattern, with their own icon on the
                                    // first row.
                                    for (int i = 0; i < dd.size(); i++) {
                                        String name = dd.get(i).getName();
                                        String value = dd.get(i).getValue();

                                        View phoneInfoView = LayoutInflater.from(context).inflate(R.layout.adapter_my_business_card, null);
                                        binding.detailsContainer.addView(phoneInfoView);
                                        RelativeLayout cardDetailsItem = phoneInfoView.findViewById(R.id.rl_card__details_item);
                                        AppCompatImageView ivIcon = phoneInfoView.findViewById(R.id.iv_icon);
                                        AppCompatImageView smsIcon = phoneInfoView.findViewById(R.id.iv_duan_xin);
                                        AppCompatTextView tvValue = phoneInfoView.findViewById(R.id.tv_name);
                                        AppCompatTextView tvName = phoneInfoView.findViewById(R.id.tv_type);

                                        tvValue.setText(value);
                                        tvName.setText(name);

                                        smsIcon.setVisibility(View.GONE);
                                        //只有第一项显示图标
                                        if (i == 0) {
                                            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_wodedingding3x));
                                        } else {
                                            ivIcon.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }

                                //显示网址
                                if (wy != null && !wy.isEmpty()) {
                                    // Website rows use the same pattern; showing the value does
                                    // not make it tappable.
                                    for (int i = 0; i < wy.size(); i++) {
                                        String name = wy.get(i).getName();
                                        String value = wy.get(i).getValue();

                                        View phoneInfoView = LayoutInflater.from(context).inflate(R.layout.adapter_my_business_card, null);
                                        binding.detailsContainer.addView(phoneInfoView);
                                        RelativeLayout cardDetailsItem = phoneInfoView.findViewById(R.id.rl_card__details_item);
                                        AppCompatImageView ivIcon = phoneInfoView.findViewById(R.id.iv_icon);
                                        AppCompatImageView smsIcon = phoneInfoView.findViewById(R.id.iv_duan_xin);
                                        AppCompatTextView tvValue = phoneInfoView.findViewById(R.id.tv_name);
                                        AppCompatTextView tvName = phoneInfoView.findViewById(R.id.tv_type);

                                        tvValue.setText(value);
                                        tvName.setText(name);

                                        smsIcon.setVisibility(View.GONE);
                                        //只有第一项显示图标
                                        if (i == 0) {
                                            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_wodewangzhan3x));
                                        } else {
                                            ivIcon.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                                break;
                            default:
                                // When the result is not "suc", none of the fields change, so
                                // cardId stays null and the edit click keeps returning early.
                                ToastUtils.show(getMyVisitingCardInfoEntity.getMsg());
                                break;
                        }

                    }

                    @Override
                    public void onCompleted() {
                        dismissLoading();
                        // This runs for a successful response whatever its result, so the content
                        // shows even when the server reported a failure.
                        binding.flContentMyCard.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request the content stays hidden, because only onCompleted
                        // makes it visible again.
                        dismissLoading();
                        Logger.d("getCardInfo-sss->" + e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("加载中");
                        binding.flContentMyCard.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void initView() {
        // The title bar is styled for a white background with dark text, matching the white status
        // bar set in initStatusBar.
        binding.titlebar.titleLayout.setBackgroundColor(getResources().getColor(R.color.base_colorWhite));
        binding.titlebar.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.qc_iv_back));
        binding.titlebar.tvTitle.setTextColor(getResources().getColor(R.color.base_colorText3));
        binding.titlebar.tvRight.setTextColor(getResources().getColor(R.color.base_colorText3));

        binding.titlebar.tvRight.setText("编辑");
        binding.titlebar.tvRight.setVisibility(View.VISIBLE);

        // The view model has to exist before token is read from it. loadCardInfo reads both token
        // and cardNameId, so all three values must be set before it runs.
        viewModel = ViewModelProviders.of(this).get(BusinessCardManagementViewModel.class);
        token = viewModel.getUserId();
        cardNameId = getIntent().getStringExtra("my_card_name_id");
        // Read from preferences; the edit click compares it with the loaded cardId to tell the
        // user's own card apart from anyone else's.
        myCardId = SpUtils.getString("mind_card_my_id");
        subscribeRxBus();
    }

    @Override
    protected void initData() {
    }
}
