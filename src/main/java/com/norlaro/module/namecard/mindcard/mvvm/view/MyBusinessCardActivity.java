/*
 * Shows one of the user's own business cards as fetched from the server, and lets the user edit
 * it, replace its head photo, view or upload paper card photos, and share it. initView must run
 * before any load, because it creates the view model, reads userId from it and cardNameId from the
 * launching intent, and subscribes to the bus. loadData then calls loadMyCardInfo, which stores
 * the response in fields and rebuilds every contact row inside llContentItem. Tapping the head
 * image leads to a permission check, then the image cropper, then onActivityResult, then
 * uploadHeadImage, in that order. Click handlers, shareCard and saveToContacts read the fields
 * from the last successful load. Bus codes 5103 and 5106 trigger a reload, and a successful upload
 * or deletion posts 5108 or 5107.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus;
import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;
import cn.jiujiudai.library.mvvmbase.utils.IntentUtils;
import cn.jiujiudai.library.mvvmbase.utils.file.FileUtils;
import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.databinding.ActivityMyBusinessCardBinding;
import com.norlaro.module.namecard.mindcard.mvvm.base.BaseBindingActivity;
import com.norlaro.module.namecard.mindcard.mvvm.viewmodel.BusinessCardManagementViewModel;
import com.norlaro.module.namecard.mindcard.utils.MindCardUMShare;
import com.norlaro.module.namecard.model.pojo.mindcard.GetHomeInfoEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.GetVisitingCardOddEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.MyUploadHeadImage;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.net.PasswordAuthentication;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 我的名片详情页
 */
public class MyBusinessCardActivity extends BaseBindingActivity<ActivityMyBusinessCardBinding> {
    /**
     * Created in initView and used by every server request here (load, delete, upload). It is null
     * until initView has run.
     */
    private BusinessCardManagementViewModel viewModel;
    /**
     * Read from the view model in initView and sent as the first argument of each request.
     */
    private String userId;
    /**
     * Taken from the intent extra "my_card_name_id". It names the card in the load, delete and
     * upload requests and is forwarded to the paper photo screen. The edit button instead sends
     * cardId under the same extra key.
     */
    private String cardNameId;
    /**
     * Replaced on each successful load and walked in order to build the company rows.
     */
    private List<GetVisitingCardOddEntity.CompanyInfoBean> companyInfoList;
    /**
     * Assigned on every pass of the company loop, so after a load it holds the last company's
     * name. The header shows the first company's name through a separate local variable.
     */
    private String companyName;
    /**
     * Like companyName, this is overwritten per company row and ends up holding the last entry's
     * position.
     */
    private String position;
    /**
     * The main mobile number. It fills the header, drives the first contact row and is used as the
     * mobile entry in saveToContacts.
     */
    private String mobile;
    /**
     * Extra phone entries. Each becomes its own row that can be dialled and messaged.
     */
    private List<GetVisitingCardOddEntity.PhoneInfoBean> phoneInfoList;
    /**
     * Entries shown as rows with no click action. Only the first of them shows an icon.
     */
    private List<GetVisitingCardOddEntity.PostboxInfoBean> postboxInfoList;
    /**
     * Server-side id of the card from the last successful load. It is passed to the edit screen
     * and to shareCard, and it stays null until a load succeeds.
     */
    private String cardId;
    /**
     * Display name from the last load. It is used for the header, the title bar, sharing and the
     * contact's display name.
     */
    private String name;
    private LinearLayout contentLayout;
    private LinearLayout phoneLayout;
    private List<GetHomeInfoEntity.MyListBean> myList;
    private AppCompatTextView titleView;
    /**
     * Path appended to a fixed image base address when the head picture is loaded.
     */
    private String photo;
    private boolean isFirstLoad = true;
    private PasswordAuthentication authentication;
    private LinearLayout emailLayout;
    private LinearLayout addressLayout;
    /**
     * Work fax number. It gets a row only when non-empty, and tapping that row opens the dialler
     * with it.
     */
    private String fax;
    /**
     * Work telephone number. It is handled like fax: a row only when non-empty, tap to dial, no
     * message icon.
     */
    private String telephone;
    private static final int requestCode = 120;
    private String frontUrl;//纸质名片正面照片url
    private String reverseUrl;//纸质名片反面照片url

    @Override
    protected int getLayoutId() {
        // The binding base class inflates this layout, and every mBinding view used below comes
        // from it.
        return R.layout.activity_my_business_card;
    }

    @Override
    protected void initListener() {
        // Back arrow in the title bar simply closes this screen.
        RxViewUtils.setOnClick(mBinding.titlebarBackCardMind.ivBack, v -> {
            closeActivity();
        });
        RxViewUtils.setOnClick(mBinding.titlebarBackCardMind.tvRight, v -> {
            // Opens the editor for the card identified by cardId from the last load. If no load
            // has succeeded yet, that extra is null.
            new IntentUtils.Builder(mContext)
                    .setClass(EditorMyCardActivity.class)
                    .putExtra("my_card_name_id", cardId)
                    .build()
                    .start(true);
        });

        RxViewUtils.setOnClick(mBinding.ivHead, v -> {
            // requestEach emits one result per permission. takeUntil stops at the first denial and
            // last keeps only that denial, or the storage grant when both are granted, so the
            // cropper opens once and only with camera and storage granted.
            new RxPermissions(this)
                    .requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .takeUntil(permission -> !permission.granted).last()
                    .compose(bindToLifecycle())
                    .subscribe(permission -> {
                        if (permission.granted) {//同意权限
                            // Opens the cropper with guidelines shown, output requested at 800 by
                            // 800 pixels and zoom capped at 10. The cropped result comes back
                            // through onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                            CropImage.activity().setGuidelines(CropImageView.Guidelines.ON)
                                    .setRequestedSize(800, 800)
                                    .setMaxZoom(10)
                                    .setCropMenuCropButtonIcon(R.drawable.mind_card_caijian)
                                    .start(this);
                        } else if (permission.shouldShowRequestPermissionRationale) {//拒绝权限
                            ToastUtils.showToast("权限被拒绝了,可能无法启动相机或相册!");
                        } else {//禁止获取权限
                            ToastUtils.showToast("权限永久被拒绝了,无法启动相机或相册!");
                        }
                    }, throwable -> {
                        Logger.d("RxPermissions--->" + throwable);
                    });
        });
        //纸质名片点击操作
        RxViewUtils.setOnClick(mBinding.llLookZhiZhiZhaoPian, v -> {
            // Flag "0" and both paper photo URLs from the last load are handed over together with
            // cardNameId. The tvUploadOrLookOver label set in loadMyCardInfo tells the user
            // whether photos already exist.
            new IntentUtils.Builder(mContext)
                    .setClass(UploadOrViewPaperPhotosActivity.class)
                    .putExtra("upload_or_view_paper_photos_flag", "0")
                    .putExtra("mind_card_zm_url", "" == frontUrl ? "" : frontUrl)
                    .putExtra("mind_card_fm_url", "" == reverseUrl ? "" : reverseUrl)
                    .putExtra("my_card_name_id", cardNameId)
                    .build()
                    .start(true);
        });
        //发送名片点击事件
        RxViewUtils.setOnClick(mBinding.llSendCard, v -> {
            // Sharing uses the name and cardId held from the last successful load.
            shareCard();
        });
    }


    @Override
    protected void initStatusBar() {
        // Dark status bar icons on a white bar need the light status bar mode, which exists only
        // from API 23 (M). Older versions get a translucent bar with alpha 68 instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, mResources.getColor(R.color.base_colorWhite), 1);
            //设置状态栏字体颜色
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setTranslucent(this, 68);
        }

    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void loadData() {
        // Also invoked from the bus handler in subscribeBus, so any change to this method changes
        // what a bus reload does.
        loadMyCardInfo();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first; only the cropper's result is handled here.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop returns a result code other than RESULT_OK and is ignored, so the head
        // image stays unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // Order: decode the cropped image, save it to a file, show it at once, then upload
                // the saved path. If any step throws, the exception is printed and toasted and the
                // upload is skipped. The new picture can therefore already be on screen while the
                // server still holds the old one.
                try {
                    Uri result = CropImage.getActivityResult(data).getUri();
                    // Decodes the cropped file back into memory. Its size is bounded by the 800 by
                    // 800 output requested when the cropper was started.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), result);
                    // The path returned here is the file that uploadHeadImage sends to the server.
                    String headImagePath = FileUtils.saveBitmap(bitmap);
                    mBinding.ivHead.setImageBitmap(bitmap);
                    uploadHeadImage(headImagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("图片处理失败");
                }
            }
        }
    }

    /**
     * Builds one batch of inserts for the device contacts provider. Operation 0 creates a raw
     * contact with null account type and name. Every later insert uses
     * withValueBackReference(RAW_CONTACT_ID, 0) to take the new raw contact id from the result of
     * operation 0, so that insert must stay first in the list. Name and mobile are always added;
     * work phone and fax are added only when non-empty. A failed batch is only printed, and the
     * user sees nothing.
     */
    private void saveToContacts() {
        // 保存  ops :储存一系列联系人需要添加的所有操作
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // withYieldAllowed on each step lets the provider yield between operations during a long
        // batch instead of holding its lock throughout.
        ops.add(ContentProviderOperation
                .newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .withYieldAllowed(true)
                .build());

        //name
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                        name)
                .withYieldAllowed(true)
                .build());

        //手机
        ops.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, mobile)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .withValue(ContactsContract.CommonDataKinds.Phone.LABEL, "")
                .withYieldAllowed(true)
                .build());
        //公司电话
        if (!(null == telephone || telephone.isEmpty())) {
            // Stored as TYPE_WORK, so contact apps show it as a work number next to the mobile
            // entry.
            ops.add(ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, telephone)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                    .withValue(ContactsContract.CommonDataKinds.Phone.LABEL, "")
                    .withYieldAllowed(true)
                    .build());
        }
        //公司传真
        if (!(null == fax || fax.isEmpty())) {
            // Stored as TYPE_FAX_WORK under the same phone mime type, so it appears among the
            // phone numbers labelled as a work fax.
            ops.add(ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, fax)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK)
                    .withValue(ContactsContract.CommonDataKinds.Phone.LABEL, "")
                    .withYieldAllowed(true)
                    .build());
        }
        try {
            // applyBatch runs all collected operations against the contacts authority. A failure
            // surfaces as RemoteException or OperationApplicationException.
            getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the server to delete this card. On a "suc" result it posts code 5107 on bus tag 0 for
     * other screens, and the server message is toasted for any result. The screen closes in
     * onCompleted, which follows onNext after any server reply. An error only hides the loading
     * dialog and logs, leaving the screen open.
     */
    private void deleteCard() {
        viewModel.deleteVisitingCardInfo(userId, cardNameId)
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        String result = baseEntity.getResult();
                        switch (result){
                            case "suc":
                                // Posted on tag 0, the same tag subscribeBus listens on. 5107
                                // falls into that handler's default branch, so it does not reload
                                // this screen.
                                RxBus.getDefault().post(0, 5107);
                                break;
                        }
                        ToastUtils.showToast(baseEntity.getMsg());
                    }

                    @Override
                    public void onCompleted() {
                        closeActivity();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        Logger.d("delVisitingCardInfo--m->" + e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Runs before the request is sent, so the loading dialog covers the whole
                        // round trip until onCompleted or onError dismisses it.
                        showLoading("删除中");
                    }
                });
    }

    @Override
    protected void initView() {
        // Restyles the shared title bar for a white background: white bar, dark back icon, dark
        // title, and a visible right-hand "编辑" button that opens the editor.
        mBinding.titlebarBackCardMind.titleLayout.setBackgroundColor(getResources().getColor(R.color.base_colorWhite));
        mBinding.titlebarBackCardMind.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.qc_iv_back));
        mBinding.titlebarBackCardMind.tvTitle.setTextColor(getResources().getColor(R.color.base_colorText3));
        mBinding.titlebarBackCardMind.tvRight.setTextColor(getResources().getColor(R.color.base_colorText3));
        mBinding.titlebarBackCardMind.tvRight.setVisibility(View.VISIBLE);
        mBinding.titlebarBackCardMind.tvRight.setText("编辑");

        // ViewModelProviders scopes the view model to this activity, so the same instance is
        // returned after a configuration change.
        viewModel = ViewModelProviders.of(this).get(BusinessCardManagementViewModel.class);
        // Both ids must be set here before loadData runs, because every request reads them.
        userId = viewModel.getUserId();
        // Null if the launching intent lacks this extra. The null is then passed straight into the
        // requests.
        cardNameId = getIntent().getStringExtra("my_card_name_id");
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Subscribed once per creation of the screen. addSubscription hands the subscription to
        // the base class.
        subscribeBus();
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * Listens for Integer codes on bus tag 0. Codes 5103 and 5106 rerun loadData, which clears and
     * rebuilds all rows. Every other code, including 5107 and 5108 posted by this class, is
     * ignored here.
     */
    private void subscribeBus() {
        addSubscription(RxBus.getDefault().toObservable(0, Integer.class).subscribe(code -> {
            switch (code) {
                case 5103:
                case 5106:
                    loadData();
                    break;
                default:
                    break;

            }
        }));
    }

    //更新头像
    private void uploadHeadImage(String path) {
        // Sends the saved crop file for this card, with the fourth argument fixed at "1". On a
        // "suc" result it only posts 5108 on tag 0. The header already shows the local bitmap, and
        // a failed upload is logged without telling the user.
        viewModel.uploadHeadImage(userId, cardNameId, path, "1").compose(bindToLifecycle())
                .subscribe(new Subscriber<MyUploadHeadImage>() {
                    @Override
                    public void onNext(MyUploadHeadImage myUploadHeadImage) {
                        String result = myUploadHeadImage.getResult();
                        switch (result){
                            case "suc":
                                // Other subscribers on tag 0 receive 5108. subscribeBus here
                                // ignores it, so the screen does not reload after its own upload.
                                RxBus.getDefault().post(0, 5108);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        Logger.d("myUploadHeadImage--1-》" + e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Shown before the upload starts and dismissed in onCompleted or onError,
                        // whichever ends the request.
                        showLoading("识别中");
                    }
                });
    }

    //获取我的名片详情信息
    private void loadMyCardInfo() {
        // Fetches the card and, on a "suc" result, copies the response into the fields and
        // rebuilds the detail rows. onStart hides the content and removes every earlier row before
        // the request, so repeated loads from the bus never duplicate rows. Rows are appended in a
        // fixed order: mobile, extra phones, fax, work phone, postbox entries, companies, then the
        // wxList, qqList, ddList and wyList entries. The content becomes visible only after all
        // rows are added.
        viewModel.getMyVisitingCardInfo(userId, cardNameId)
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<GetVisitingCardOddEntity>() {
                    @Override
                    public void onNext(GetVisitingCardOddEntity getVisitingCardOddEntity) {
                        String result = getVisitingCardOddEntity.getResult();
                        switch (result) {
                            case "suc":
                                // Every field below is replaced from this response, so handlers
                                // that read fields later always see the newest successful load.
                                cardId = getVisitingCardOddEntity.getId();
                                phoneInfoList = getVisitingCardOddEntity.getPhoneInfo();
                                companyInfoList = getVisitingCardOddEntity.getCompanyInfo();
                                postboxInfoList = getVisitingCardOddEntity.getPostboxInfo();
                                name = getVisitingCardOddEntity.getName();
                                mobile = getVisitingCardOddEntity.getMobile();
                                photo = getVisitingCardOddEntity.getPhoto();
                                fax = getVisitingCardOddEntity.getTelautogram();
                                telephone = getVisitingCardOddEntity.getTelephone();
                                frontUrl = getVisitingCardOddEntity.getFrontUrl();
                                reverseUrl = getVisitingCardOddEntity.getReverSesideUrl();
                                // The label depends on whether any paper photo exists. For
                                // example, frontUrl "a.jpg" with an empty reverseUrl gives
                                // "查看纸质照片"; only two empty URLs give "上传纸质名片".
                                if (frontUrl.isEmpty() && reverseUrl.isEmpty()) {
                                    mBinding.tvUploadOrLookOver.setText("上传纸质名片");
                                } else {
                                    mBinding.tvUploadOrLookOver.setText("查看纸质照片");
                                }
                                // The header shows only the first company's name. If the list is
                                // null or empty, tvCompanyName keeps whatever text it had.
                                List<GetVisitingCardOddEntity.CompanyInfoBean> companyInfo = getVisitingCardOddEntity.getCompanyInfo();
                                if (!(null == companyInfo || companyInfo.isEmpty())) {
                                    String companyName = companyInfo.get(0).getCompanyName();
                                    mBinding.tvCompanyName.setText(companyName);
                                }
                                mBinding.tvName.setText(name);
                                mBinding.tvPhone.setText(mobile);
                                mBinding.titlebarBackCardMind.tvTitle.setText(name);
                                // The four extra lists come from one moreInfo object and are
                                // rendered last, after the company rows.
                                List<GetVisitingCardOddEntity.MoreInfoBean.DDBean> ddList = getVisitingCardOddEntity.getMoreInfo().getDD();
                                List<GetVisitingCardOddEntity.MoreInfoBean.QQBean> qqList = getVisitingCardOddEntity.getMoreInfo().getQQ();
                                List<GetVisitingCardOddEntity.MoreInfoBean.WXBean> wxList = getVisitingCardOddEntity.getMoreInfo().getWX();
                                List<GetVisitingCardOddEntity.MoreInfoBean.WYBean> wyList = getVisitingCardOddEntity.getMoreInfo().getWY();
                                // With no photo path, the head image keeps what it already shows,
                                // such as a bitmap just cropped in onActivityResult.
                                if (!(photo == null || photo.isEmpty())) {
                                    Glide
                                            .with(mContext)
                                            .load("https://images.example/" + photo)
                                            .asBitmap()
                                            .into(mBinding.ivHead);
                                }

                                //将个人信息添加至名片
                                if (!(null == mobile || mobile.isEmpty())) {
                                    // The mobile row is the only fixed row with both a visible
                                    // icon and a message button.
                                    View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_business_card, null);
                                    mBinding.llContentItem.addView(v);

                                    RelativeLayout rlItem = v.findViewById(R.id.rl_card__details_item);
                                    AppCompatImageView ivIcon = v.findViewById(R.id.iv_icon);
                                    AppCompatImageView ivSmsView = v.findViewById(R.id.iv_duan_xin);
                                    AppCompatTextView tvName = v.findViewById(R.id.tv_name);
                                    AppCompatTextView tvType = v.findViewById(R.id.tv_type);

                                    tvName.setText(mobile);
                                    tvType.setText("手机号");

                                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_shoujihao3x));
                                    //点击发送短信
                                    RxViewUtils.setOnClick(ivSmsView, clickedView -> {
                                        new IntentUtils.Builder(mContext)
                                                .setAction(Intent.ACTION_SENDTO)
                                                .setData(Uri.parse("smsto:" + mobile))
                                                .build()
                                                .start(true);
                                    });
                                    //点击打电话
                                    RxViewUtils.setOnClick(rlItem, clickedView -> {
                                        // ACTION_DIAL only fills in the dialler and lets the user
                                        // place the call, so no call permission is needed.
                                        new IntentUtils.Builder(mContext)
                                                .setAction(Intent.ACTION_DIAL)
                                                .setData(Uri.parse("tel:" + mobile))
                                                .build()
                                                .start(true);
                                    });


                                }


                                // One row per extra phone entry. The entry's name becomes the type
                                // label and its value the number.
                                if (!(phoneInfoList == null || phoneInfoList.isEmpty())) {
                                    for (int i = 0; i < phoneInfoList.size(); i++) {
                                        String name = phoneInfoList.get(i).getName();
                                        String value = phoneInfoList.get(i).getValue();
                                        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_business_card, null);
                                        mBinding.llContentItem.addView(v);

                                        RelativeLayout rlItem = v.findViewById(R.id.rl_card__details_item);
                                        AppCompatImageView ivIcon = v.findViewById(R.id.iv_icon);
                                        AppCompatImageView ivSmsView = v.findViewById(R.id.iv_duan_xin);
                                        AppCompatTextView tvName = v.findViewById(R.id.tv_name);
                                        AppCompatTextView tvType = v.findViewById(R.id.tv_type);

                                        tvName.setText(value);
                                        tvType.setText(name);

                                        // INVISIBLE, unlike GONE, keeps the icon's space, so these
                                        // numbers stay in the same column as the mobile row's
                                        // text.
                                        ivIcon.setVisibility(View.INVISIBLE);
                                        //点击发送短信
                                        RxViewUtils.setOnClick(ivSmsView, clickedView -> {
                                            // value is a fresh local on each pass, so each row's
                                            // message and dial actions use that row's own number.
                                            new IntentUtils.Builder(mContext)
                                                    .setAction(Intent.ACTION_SENDTO)
                                                    .setData(Uri.parse("smsto:" + value))
                                                    .build()
                                                    .start(true);
                                        });
                                        //点击打电话
                                        RxViewUtils.setOnClick(rlItem, clickedView -> {
                                            new IntentUtils.Builder(mContext)
                                                    .setAction(Intent.ACTION_DIAL)
                                                    .setData(Uri.parse("tel:" + value))
                                                    .build()
                                                    .start(true);
                                        });

                                    }
                                }

                                if (!(fax == null || fax.isEmpty())) {
                                    View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_business_card, null);
                                    mBinding.llContentItem.addView(v);

                                    RelativeLayout rlItem = v.findViewById(R.id.rl_card__details_item);
                                    AppCompatImageView ivIcon = v.findViewById(R.id.iv_icon);
                                    AppCompatImageView ivSmsView = v.findViewById(R.id.iv_duan_xin);
                                    AppCompatTextView tvName = v.findViewById(R.id.tv_name);
                                    AppCompatTextView tvType = v.findViewById(R.id.tv_type);

                                    tvName.setText(fax);
                                    tvType.setText("工作传真");

                                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_chuanzhen3x));
                                    // A fax cannot take text messages, so the message button is
                                    // removed entirely.
                                    ivSmsView.setVisibility(View.GONE);
                                    //点击打电话
                                    RxViewUtils.setOnClick(rlItem, clickedView -> {
                                        new IntentUtils.Builder(mContext)
                                                .setAction(Intent.ACTION_DIAL)
                                                .setData(Uri.parse("tel:" + fax))
                                                .build()
                                                .start(true);
                                    });


                                }

                                if (!(telephone == null || telephone.isEmpty())) {
                                    View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_business_card, null);
                                    mBinding.llContentItem.addView(v);

                                    RelativeLayout rlItem = v.findViewById(R.id.rl_card__details_item);
                                    AppCompatImageView ivIcon = v.findViewById(R.id.iv_icon);
                                    AppCompatImageView ivSmsView = v.findViewById(R.id.iv_duan_xin);
                                    AppCompatTextView tvName = v.findViewById(R.id.tv_name);
                                    AppCompatTextView tvType = v.findViewById(R.id.tv_type);

                                    tvName.setText(telephone);
                                    tvType.setText("工作电话");

                                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_gongzuodianhua3x));
                                    // Like the fax row, the work phone row only dials and has no
                                    // message button.
                                    ivSmsView.setVisibility(View.GONE);

                                    //点击打电话
                                    RxViewUtils.setOnClick(rlItem, clickedView -> {
                                        new IntentUtils.Builder(mContext)
                                                .setAction(Intent.ACTION_DIAL)
                                                .setData(Uri.parse("tel:" + telephone))
                                                .build()
                                                .start(true);
                                    });


                                }


                                // These rows show name and value only and get no click handlers.
                                if (!(null == postboxInfoList || postboxInfoList.isEmpty())) {

                                    for (int i = 0; i < postboxInfoList.size(); i++) {
                                        String name = postboxInfoList.get(i).getName();
                                        String value = postboxInfoList.get(i).getValue();
                                        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_business_card, null);
                                        mBinding.llContentItem.addView(v);

                                        RelativeLayout rlItem = v.findViewById(R.id.rl_card__details_item);
                                        AppCompatImageView ivIcon = v.findViewById(R.id.iv_icon);
                                        AppCompatImageView ivSmsView = v.findViewById(R.id.iv_duan_xin);
                                        AppCompatTextView tvName = v.findViewById(R.id.tv_name);
                                        AppCompatTextView tvType = v.findViewById(R.id.tv_type);

                                        tvName.setText(value);
                                        tvType.setText(name);

                                        ivSmsView.setVisibility(View.GONE);
                                        // Only the first entry shows the icon; later ones hide it
                                        // while keeping its space, so the group reads as one block
                                        // under a single icon.
                                        if (i == 0) {
                                            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_youxiang3x));
                                        } else {
                                            ivIcon.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }

                                // Company rows use their own layout with name, section plus
                                // position, and address. Each text is set only when its source is
                                // non-empty; otherwise the layout's default text remains.
                                if (!(null == companyInfoList || companyInfoList.isEmpty())) {
                                    for (int i = 0; i < companyInfoList.size(); i++) {
                                        companyName = companyInfoList.get(i).getCompanyName();
                                        String sectionName = companyInfoList.get(i).getSection();
                                        position = companyInfoList.get(i).getPosition();
                                        String companyAddress = companyInfoList.get(i).getAddress();
                                        // Turns the two-character sequence backslash plus n from
                                        // the server into a real line break. For example, "Floor
                                        // 3\\nBlock B" becomes "Floor 3" and "Block B" on separate
                                        // lines. The raw companyAddress, not addressText, decides whether
                                        // the address is shown at all.
                                        String addressText = companyAddress.replace("\\n", "\n");


                                        // This layout has no message button; the row carries no
                                        // click handler and only displays text.
                                        View v = LayoutInflater.from(mContext).inflate(R.layout.mind_card_user_company_layout, null);
                                        mBinding.llContentItem.addView(v);

                                        RelativeLayout rlItem = v.findViewById(R.id.rl_card__details_item);
                                        AppCompatImageView ivIcon = v.findViewById(R.id.iv_icon);
                                        AppCompatTextView tvCompanyName = v.findViewById(R.id.tv_company_name);
                                        AppCompatTextView tvCompanySectionAndPosition = v.findViewById(R.id.tv_company_section_position);
                                        AppCompatTextView tvCompanyAddress = v.findViewById(R.id.tv_company_address);


                                        if (!companyName.isEmpty()) {
                                            tvCompanyName.setText(companyName);
                                        }
                                        if (!sectionName.isEmpty() || !position.isEmpty()) {
                                            // Section and position are joined with no separator.
                                            // For example, "Sales" and "Manager" show as
                                            // "SalesManager".
                                            tvCompanySectionAndPosition.setText(sectionName + position);
                                        }
                                        if (!companyAddress.isEmpty()) {
                                            tvCompanyAddress.setText(addressText);
                                        }

                                        // The first company row keeps the icon from the layout;
                                        // later rows hide theirs but keep the space.
                                        if (i != 0) {
                                            ivIcon.setVisibility(View.INVISIBLE);
                                        }

                                    }

                                }

                                // Display-only rows, one per wxList entry, with the icon only on
                                // the first.
                                if (!(null == wxList || wxList.isEmpty())) {
                                    for (int i = 0; i < wxList.size(); i++) {
                                        String name = wxList.get(i).getName();
                                        String value = wxList.get(i).getValue();
                                        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_business_card, null);
                                        mBinding.llContentItem.addView(v);

                                        RelativeLayout rlItem = v.findViewById(R.id.rl_card__details_item);
                                        AppCompatImageView ivIcon = v.findViewById(R.id.iv_icon);
                                        AppCompatImageView ivSmsView = v.findViewById(R.id.iv_duan_xin);
                                        AppCompatTextView tvName = v.findViewById(R.id.tv_name);
                                        AppCompatTextView tvType = v.findViewById(R.id.tv_type);

                                        tvName.setText(value);
                                        tvType.setText(name);

                                        ivSmsView.setVisibility(View.GONE);

                                        if (i == 0) {
                                            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_wodeweixin3x));
                                        } else {
                                            ivIcon.setVisibility(View.INVISIBLE);
                                        }

                                    }

                                }

                                // Same pattern for qqList: the message button is removed, the icon
                                // shows only on row 0, and there is no click action.
                                if (!(null == qqList || qqList.isEmpty())) {
                                    for (int i = 0; i < qqList.size(); i++) {
                                        String name = qqList.get(i).getName();
                                        String value = qqList.get(i).getValue();
                                        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_business_card, null);
                                        mBinding.llContentItem.addView(v);

                                        RelativeLayout rlItem = v.findViewById(R.id.rl_card__details_item);
                                        AppCompatImageView ivIcon = v.findViewById(R.id.iv_icon);
                                        AppCompatImageView ivSmsView = v.findViewById(R.id.iv_duan_xin);
                                        AppCompatTextView tvName = v.findViewById(R.id.tv_name);
                                        AppCompatTextView tvType = v.findViewById(R.id.tv_type);

                                        tvName.setText(value);
                                        tvType.setText(name);

                                        ivSmsView.setVisibility(View.GONE);

                                        if (i == 0) {
                                            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_wodeqq3x));
                                        } else {
                                            ivIcon.setVisibility(View.INVISIBLE);
                                        }

                                    }

                                }

                                // Same pattern again for ddList entries, each with its own
                                // first-row icon.
                                if (!(null == ddList || ddList.isEmpty())) {
                                    for (int i = 0; i < ddList.size(); i++) {
                                        String name = ddList.get(i).getName();
                                        String value = ddList.get(i).getValue();
                                        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_business_card, null);
                                        mBinding.llContentItem.addView(v);

                                        RelativeLayout rlItem = v.findViewById(R.id.rl_card__details_item);
                                        AppCompatImageView ivIcon = v.findViewById(R.id.iv_icon);
                                        AppCompatImageView ivSmsView = v.findViewById(R.id.iv_duan_xin);
                                        AppCompatTextView tvName = v.findViewById(R.id.tv_name);
                                        AppCompatTextView tvType = v.findViewById(R.id.tv_type);

                                        tvName.setText(value);
                                        tvType.setText(name);

                                        ivSmsView.setVisibility(View.GONE);
                                        if (i == 0) {
                                            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_wodedingding3x));
                                        } else {
                                            ivIcon.setVisibility(View.INVISIBLE);
                                        }

                                    }

                                }

                                // The last group of rows, built from wyList with the same
                                // first-row icon rule.
                                if (!(null == wyList || wyList.isEmpty())) {
                                    for (int i = 0; i < wyList.size(); i++) {
                                        String name = wyList.get(i).getName();
                                        String value = wyList.get(i).getValue();
                                        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_business_card, null);
                                        mBinding.llContentItem.addView(v);

                                        RelativeLayout rlItem = v.findViewById(R.id.rl_card__details_item);
                                        AppCompatImageView ivIcon = v.findViewById(R.id.iv_icon);
                                        AppCompatImageView ivSmsView = v.findViewById(R.id.iv_duan_xin);
                                        AppCompatTextView tvName = v.findViewById(R.id.tv_name);
                                        AppCompatTextView tvType = v.findViewById(R.id.tv_type);

                                        tvName.setText(value);
                                        tvType.setText(name);

                                        ivSmsView.setVisibility(View.GONE);
                                        if (i == 0) {
                                            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.mpgl_wodewangzhan3x));
                                        } else {
                                            ivIcon.setVisibility(View.INVISIBLE);
                                        }

                                    }

                                }

                                // Revealed only after every row has been appended, so the user
                                // never sees a half-built list.
                                mBinding.flContentMyCard.setVisibility(View.VISIBLE);
                                break;
                            default:
                                // A non-"suc" result keeps the content hidden and shows the
                                // server's message instead.
                                mBinding.flContentMyCard.setVisibility(View.GONE);
                                ToastUtils.showToast(getVisitingCardOddEntity.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Called after onNext for any server reply, whatever its result, so the
                        // loading dialog always closes.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request the content stays hidden, because onStart already
                        // hid it, and the user sees only an empty screen.
                        dismissLoading();
                        Logger.d("getMyVisitingCardInfo-->" + e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("加载中");
                        // Hiding the content and clearing llContentItem here, before the request,
                        // is what keeps a reload from stacking a second copy of every row.
                        mBinding.flContentMyCard.setVisibility(View.GONE);
                        mBinding.llContentItem.removeAllViews();
                    }
                });
    }

    //发送名片
    private void shareCard() {
        // The share type is sent as the string "0".
        int type = 0;
        // The cast requires mContext to be this activity or another Activity; otherwise it throws
        // ClassCastException.
        MindCardUMShare umShare = new MindCardUMShare((Activity) mContext, name, cardId);
        umShare.share(type + "");
    }

    //保存到通讯录
    private void saveContact() {
        // Delegates to saveToContacts, which writes the name, mobile, work phone and fax from the
        // last load.
        saveToContacts();
    }

}
