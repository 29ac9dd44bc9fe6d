/*
 * Edits one business card and saves it to the server as JSON. The card data comes either as a
 * serialized entity in the launching intent or from one of two view-model fetches. loadCardInfo or
 * fillCardDetail then fills the fixed fields and builds a row view for each phone, mailbox,
 * company and extra-contact entry; every row is registered in a LinkedHashMap from an empty save
 * bean to the holder of its views. saveCard later walks these maps, copies the current texts into
 * the beans and serializes them together with the name, mobile, image values and addState. Images
 * go through a permission request, the crop library and onActivityResult, and the dataLoaded,
 * userEdited and isEditMode flags decide whether focus counts as an edit and which addState is
 * sent.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus;
import cn.jiujiudai.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;
import cn.jiujiudai.library.mvvmbase.utils.file.FileUtils;
import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils;
import cn.jiujiudai.library.mvvmbase.widget.convenientbanner.ConvenientBanner;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaeger.library.StatusBarUtil;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.app.HomePressListener;
import com.norlaro.module.namecard.databinding.ActivityEditorCardBinding;
import com.norlaro.module.namecard.mindcard.mvvm.base.BaseBindingActivity;
import com.norlaro.module.namecard.mindcard.mvvm.viewholder.MindCardBannerImageHolderView;
import com.norlaro.module.namecard.mindcard.mvvm.viewmodel.BusinessCardManagementViewModel;
import com.norlaro.module.namecard.mindcard.utils.MindCardUtlis;
import com.norlaro.module.namecard.model.pojo.mindcard.AddPhoneOrMailboxOrMoreViewBean;
import com.norlaro.module.namecard.model.pojo.mindcard.ClickAddPhoneViewBean;
import com.norlaro.module.namecard.model.pojo.mindcard.GetMyVisitingCardInfoEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.GetVisitingCardOddEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.MyUploadHeadImage;
import com.norlaro.module.namecard.model.pojo.mindcard.SaveVisitingCardInfoBean;
import com.norlaro.module.namecard.model.pojo.mindcard.SaveVisitingCardInfoEntity;
import com.norlaro.module.namecard.widget.mindcard.ButtomDialogView;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @ClassName EditorMyUserCardActivity
 * @Description 编辑我的个人信息
 */

public class EditorMyUserCardActivity extends BaseBindingActivity<ActivityEditorCardBinding> {
    /**
     * These four values are never passed to an activity. pickCardImage stores one of them in
     * pendingRequestCode before starting the crop screen. onActivityResult only sees the crop
     * library's own request code, so it reads pendingRequestCode back to learn whether the crop is
     * for the avatar, the front, the back or the single-image slot.
     */
    private static final int REQUEST_HEAD = 130;
    private static final int REQUEST_FRONT = 131;
    private static final int REQUEST_BACK = 132;
    private static final int REQUEST_BANNER = 133;

    /**
     * Obtained in initView through ViewModelProviders. Every network call made here goes through
     * it: both fetches, the save, the upload and the delete.
     */
    private BusinessCardManagementViewModel viewModel;
    /**
     * Read from the launching intent. loadCardInfo uses it only when cardNameId is empty, and that
     * branch expects both it and its more-info to be present.
     */
    private GetMyVisitingCardInfoEntity myCardInfo;
    /**
     * Holds the last successful fetch result, kept by fillCardDetail. Its id and addState are
     * copied into cardId and addState so that the save can send them.
     */
    private GetVisitingCardOddEntity cardDetail;
    /**
     * Taken from viewModel.getUserId() in initView. It is sent as the token on every request and
     * is also placed in the saved JSON.
     */
    private String token;
    /**
     * An empty value means the page shows the user's own card from the intent. Otherwise it names
     * the card to fetch and to delete. The initial "" is replaced in initView by the intent extra.
     */
    private String cardNameId = "";
    /**
     * Sent as the id of the saved card. loadCardInfo sets it to "" for the intent card, and
     * saveCard also turns a null into "".
     */
    private String cardId;
    /**
     * The server's state for a fetched card, set by fillCardDetail. saveCard sends it unchanged,
     * except that "3" becomes "2" once the user has edited.
     */
    private String addState;
    /**
     * Intent extra. Only the value "1" makes saveCard pass isLocal "1"; any other value, null
     * included, passes "0".
     */
    private String addMyCardFlag;
    /**
     * Intent extra. The value "1" makes loadCardInfo fetch with getCardInfoByUid instead of
     * getVisitingCardOdd.
     */
    private String addNewPersonFlag;
    /**
     * Front and back image values. After a load they hold server paths, which get the image-host
     * prefix when shown. A successful upload replaces one of them with the returned photo path.
     * The single-image slot stores the local bitmap string instead. saveCard sends both as they
     * stand.
     */
    private String frontUrl;
    private String reverseUrl;
    /**
     * Seeded from the loaded card and written into editText3 and editText4. saveCard re-reads both
     * inputs, so the loaded values only serve as the starting text.
     */
    private String telautogramNumber;
    private String telephone;

    /**
     * Filled only in saveCard, anew on each save, from rows whose value is non-empty.
     */
    private List<SaveVisitingCardInfoBean.PhoneInfoBean> phoneInfos = new ArrayList<>();
    private List<SaveVisitingCardInfoBean.PostboxInfoBean> postboxInfos = new ArrayList<>();
    private List<SaveVisitingCardInfoBean.CompanyInfoBean> companyInfos = new ArrayList<>();
    private List<SaveVisitingCardInfoBean.MoreInfoBean.QQBean> qqInfos = new ArrayList<>();
    private List<SaveVisitingCardInfoBean.MoreInfoBean.WXBean> wxInfos = new ArrayList<>();
    private List<SaveVisitingCardInfoBean.MoreInfoBean.WYBean> wyInfos = new ArrayList<>();
    private List<SaveVisitingCardInfoBean.MoreInfoBean.DDBean> ddInfos = new ArrayList<>();

    /**
     * Every row the screen adds maps a fresh save bean to the holder of that row's views.
     * LinkedHashMap keeps insertion order, so saveCard emits the rows in the order they were added
     * on screen. No code here removes an entry, so every row ever built is walked on each save.
     */
    private Map<SaveVisitingCardInfoBean.PhoneInfoBean, AddPhoneOrMailboxOrMoreViewBean> phoneViewMap = new LinkedHashMap<>();
    private Map<SaveVisitingCardInfoBean.PostboxInfoBean, AddPhoneOrMailboxOrMoreViewBean> postboxViewMap = new LinkedHashMap<>();
    private Map<SaveVisitingCardInfoBean.CompanyInfoBean, AddPhoneOrMailboxOrMoreViewBean> companyViewMap = new LinkedHashMap<>();
    private Map<SaveVisitingCardInfoBean.MoreInfoBean.QQBean, AddPhoneOrMailboxOrMoreViewBean> qqViewMap = new LinkedHashMap<>();
    private Map<SaveVisitingCardInfoBean.MoreInfoBean.WXBean, AddPhoneOrMailboxOrMoreViewBean> wxViewMap = new LinkedHashMap<>();
    private Map<SaveVisitingCardInfoBean.MoreInfoBean.WYBean, AddPhoneOrMailboxOrMoreViewBean> wyViewMap = new LinkedHashMap<>();
    private Map<SaveVisitingCardInfoBean.MoreInfoBean.DDBean, AddPhoneOrMailboxOrMoreViewBean> ddViewMap = new LinkedHashMap<>();

    /**
     * These count taps on the add buttons, not rows. The count rises on each tap, even when a
     * toast refuses the new row. Only zero versus non-zero matters: the very first tap skips the
     * check that the previous row is filled.
     */
    private int phoneAddCount = 0;
    private int postboxAddCount = 0;
    private int companyAddCount = 0;
    private int moreAddCount = 0;

    /**
     * The content of the add-more bottom dialog, inflated once in initView. The option views and
     * divider lines below are looked up inside it. Hiding an option marks that section as already
     * shown, and showAddMoreDialog shows a toast instead of opening once all five options are
     * hidden.
     */
    private View addMoreView;
    private HomePressListener homePressListener;
    private boolean canSave = true;
    private AppCompatTextView addHeadTextView;
    private AppCompatTextView addWeixinTextView;
    private AppCompatTextView addQqTextView;
    private AppCompatTextView addDingdingTextView;
    private AppCompatTextView addWangyeTextView;
    private AppCompatTextView addMoreCancelTextView;

    private View addHeadLine;
    private View addWeixinLine;
    private View addQqLine;
    private View addDingdingLine;
    /**
     * Set to this in initView. It is used only to reach the window when changing the soft-input
     * mode.
     */
    private Activity activity;
    /**
     * The avatar value, sent as TX in the save. It holds the server path after a load, or the
     * cropped bitmap's string after a new pick.
     */
    private String headUrl = "";
    //上传图片需要的几个变量
    private int pendingRequestCode; //记录本次选图的请求码，用于判断是哪张图片上传
    private int bannerPosition; //记录当前banner点击的位置
    /**
     * Backs the banner pages, with index 0 for the front and index 1 for the back. showCardImages
     * fills both slots, and uploadCardImage swaps one slot in place.
     */
    private List<String> bannerUrls = new ArrayList<>();
    private ButtomDialogView addMoreDialog;
    /**
     * Allowed characters for the DigitsKeyListener in addMoreItem. Type 2 rows take digits only,
     * type 3 rows take letters, digits and plus, and type 1 rows take letters, digits, minus,
     * underscore and plus.
     */
    private String numericDigits = "0123456789";
    private String alphanumericPlusSign = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+";
    private String alphanumericSymbols = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_+";


    //要注册监听的控件
    private AppCompatEditText phoneEditText;
    /**
     * Each of these points at the most recently created row of its kind, and the add buttons in
     * initListener check it for an empty value before allowing another row. The company fields
     * change only in addCompanyView and postboxEditText only in addPostboxView. Rows loaded from
     * the server are therefore never the ones those two checks look at, while phoneEditText also
     * follows loaded rows.
     */
    private AppCompatEditText postboxEditText;
    private AppCompatEditText companyNameEditText;
    private AppCompatEditText companySectionEditText;
    private AppCompatEditText companyPositionEditText;
    private AppCompatEditText companyAddressEditText;
    private AppCompatEditText wxEditText;
    private AppCompatEditText qqEditText;
    private AppCompatEditText dingdingEditText;
    private AppCompatEditText webEditText;
    /**
     * These are set only by the bus handler in registerAddItemBus, taken from the
     * ClickAddPhoneViewBean carried by the message.
     */
    private AppCompatTextView workFaxTextView;//工作传真
    private AppCompatTextView workPhoneTextView;
    private AppCompatTextView otherTextView;
    private AppCompatTextView otherFaxTextView;
    private AppCompatTextView pagerTextView;
    private AppCompatTextView homeFaxTextView;
    private AppCompatTextView homePhoneTextView;
    private AppCompatTextView phoneTextView;
    private AppCompatTextView workEmailTextView;
    private AppCompatTextView personalEmailTextView;
    private AppCompatTextView otherEmailTextView;


    //标记是否编辑了用户信息
    private boolean dataLoaded = false;
    /**
     * Set by the add buttons, by image picks and by focus after loading. Only saveCard reads it,
     * to choose the addState.
     */
    private boolean userEdited = false;
    /**
     * True only in the intent-card branch of loadCardInfo. It pins the saved addState to "2" or
     * "3", makes a new company or mailbox row track focus, and lets an avatar tap count as an
     * edit.
     */
    private boolean isEditMode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editor_card;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode-->" + requestCode);
        Logger.d("resultCode-->" + resultCode);
        Logger.d("data-->" + data);
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                //这里返回的是uri
                Uri resultUri = CropImage.getActivityResult(data).getUri();
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                String imgPath = FileUtils.bitmapToString(bitmap);
                // Avatar. The string itself becomes headUrl without any upload, and the avatar
                // block replaces the add-avatar option in the dialog.
                if (pendingRequestCode == REQUEST_HEAD) {
                    headUrl = imgPath;
                    binding.avatarImage.setImageBitmap(bitmap);
                    binding.relativeLayout.setVisibility(View.VISIBLE);
                    addHeadTextView.setVisibility(View.GONE);
                    addHeadLine.setVisibility(View.GONE);
                }

                // Front and back go to the server first. The fields change only when the upload
                // answers "suc".
                if (pendingRequestCode == REQUEST_FRONT || pendingRequestCode == REQUEST_BACK) {
                    uploadCardImage(pendingRequestCode, imgPath, bitmap);//上传图片
                }

                // The single-image slot, which is clickable when at most one side exists. Traced:
                // with both sides empty, frontUrl is set; with only the front set, the front is
                // replaced; with only the back set, the back is replaced. The local string is
                // stored rather than uploaded, and the bitmap is drawn straight into the front
                // view.
                if (pendingRequestCode == REQUEST_BANNER) {
                    if ((frontUrl == null || frontUrl.isEmpty()) && (reverseUrl == null || reverseUrl.isEmpty())) {
                        frontUrl = imgPath;
                    }
                    if (frontUrl != null && !frontUrl.isEmpty()) {
                        frontUrl = imgPath;
                    }
                    if (reverseUrl != null && !reverseUrl.isEmpty()) {
                        reverseUrl = imgPath;
                    }
                    binding.mindCardEditBanner.ivMindCardFront.setImageBitmap(bitmap);
                    binding.mindCardEditBanner.ivMindCardFront.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast("图片读取失败");
            }
        }
    }

    @Override
    protected void onPause() {
        // Stops the banner's auto-turning, started at 3000 ms in showBanner, while the page is not
        // in front.
        super.onPause();
        if (binding.mindCardEditBanner.cbMindCard.isTurning()) {
            binding.mindCardEditBanner.cbMindCard.stopTurning();
        }
    }

    /**
     * The name and mobile must be non-empty after trimming; otherwise a toast is shown and nothing
     * is sent. The rest runs as two chained requests: the outer one builds the JSON and shows
     * loading in onStart, and the inner one saves and hides loading when it completes or fails.
     */
    private void saveCard() {//保存名片信息
        final String name = binding.editText1.getText().toString().trim();
        final String mobile = binding.editText2.getText().toString().trim();
        if (name.isEmpty()) {
            hideLoading();
            ToastUtils.showToast("请输入真实姓名");
            return;
        }
        if (mobile.isEmpty()) {
            hideLoading();
            ToastUtils.showToast("请输入手机号码");
            return;
        }

        // The "" item only starts the chain. The JSON is built in map on the io scheduler, and the
        // save request is issued on the main thread. The lists are fields reused across saves, so
        // they are cleared first; otherwise a save after a failed one would send every row twice.
        Observable.just("").map(s -> {
            phoneInfos.clear();
            postboxInfos.clear();
            companyInfos.clear();
            wxInfos.clear();
            qqInfos.clear();
            ddInfos.clear();
            wyInfos.clear();
            Gson gson = new GsonBuilder().create();
            SaveVisitingCardInfoBean saveBean = new SaveVisitingCardInfoBean();
            SaveVisitingCardInfoBean.MoreInfoBean moreInfo = new SaveVisitingCardInfoBean.MoreInfoBean();
            //电话集合
            for (Map.Entry<SaveVisitingCardInfoBean.PhoneInfoBean, AddPhoneOrMailboxOrMoreViewBean> entry : phoneViewMap.entrySet()) {
                SaveVisitingCardInfoBean.PhoneInfoBean key = entry.getKey();
                AddPhoneOrMailboxOrMoreViewBean value = entry.getValue();
                String phoneName = value.getTvPhoneType().getText().toString();
                key.setName(phoneName);
                String phoneValue = value.getEtPhoneType().getText().toString();
                Logger.d("phoneName-->" + phoneName + "<---phoneValue--->" + phoneValue);
                if (!phoneValue.isEmpty()) {
                    key.setValue(phoneValue);
                    phoneInfos.add(key);
                }
            }
            Logger.d("phoneInfo--->" + gson.toJson(phoneInfos));

            //邮箱集合
            for (Map.Entry<SaveVisitingCardInfoBean.PostboxInfoBean, AddPhoneOrMailboxOrMoreViewBean> entry : postboxViewMap.entrySet()) {
                SaveVisitingCardInfoBean.PostboxInfoBean key = entry.getKey();
                AddPhoneOrMailboxOrMoreViewBean value = entry.getValue();
                String postboxName = value.getTvMailboxType().getText().toString();
                key.setName(postboxName);
                String postboxValue = value.getEtMailboxType().getText().toString();
                Logger.d("PostboxName-->" + postboxName + "<---PostboxValue--->" + postboxValue);
                if (!postboxValue.isEmpty()) {
                    key.setValue(postboxValue);
                    postboxInfos.add(key);
                }
            }
            Logger.d("postboxInfo--->" + gson.toJson(postboxInfos));

            //公司信息集合
            for (Map.Entry<SaveVisitingCardInfoBean.CompanyInfoBean, AddPhoneOrMailboxOrMoreViewBean> entry : companyViewMap.entrySet()) {
                SaveVisitingCardInfoBean.CompanyInfoBean key = entry.getKey();
                AddPhoneOrMailboxOrMoreViewBean value = entry.getValue();
                String companyAddress = value.getEtCompanyAddress().getText().toString();
                String companyName = value.getEtCompanyName().getText().toString();
                String companySection = value.getEtCompanySection().getText().toString();
                String companyPosition = value.getEtCompanyPosition().getText().toString();
                // The ternaries return the text unchanged, so empty fields are sent as "". A row
                // is kept when any of its four fields is non-empty. For example, a company name
                // "A" alone gives one entry whose section, position and address are all "".
                key.setAddress((companyAddress.isEmpty() ? "" : companyAddress));
                key.setCompanyName((companyName.isEmpty() ? "" : companyName));
                key.setSection((companySection.isEmpty() ? "" : companySection));
                key.setPosition((companyPosition.isEmpty() ? "" : companyPosition));
                //只有如果有数据时才将其添加到列表
                if (!companyAddress.isEmpty() || !companyName.isEmpty() ||
                        !companySection.isEmpty() || !companyPosition.isEmpty()) {
                    companyInfos.add(key);
                }
            }
            Logger.d("companyInfo--->" + gson.toJson(companyInfos));

            //高级信息集合
            //微信
            if (!wxViewMap.isEmpty()) {
                for (Map.Entry<SaveVisitingCardInfoBean.MoreInfoBean.WXBean, AddPhoneOrMailboxOrMoreViewBean> entry : wxViewMap.entrySet()) {
                    SaveVisitingCardInfoBean.MoreInfoBean.WXBean key = entry.getKey();
                    AddPhoneOrMailboxOrMoreViewBean value = entry.getValue();
                    String wxName = value.getTvMoreTypeName().getText().toString();
                    key.setName(wxName);
                    String WXValue = value.getEtMoreTypeValue().getText().toString();
                    Logger.d("微信key-->" + wxName + "<---WXValue--->" + WXValue);
                    if (!WXValue.isEmpty()) {
                        key.setValue(WXValue);
                        wxInfos.add(key);
                    }
                }
            }
            moreInfo.setWX(wxInfos);
            Logger.d("wxInfo--->" + gson.toJson(wxInfos));
            //qq
            if (!qqViewMap.isEmpty()) {
                for (Map.Entry<SaveVisitingCardInfoBean.MoreInfoBean.QQBean, AddPhoneOrMailboxOrMoreViewBean> entry : qqViewMap.entrySet()) {
                    SaveVisitingCardInfoBean.MoreInfoBean.QQBean key = entry.getKey();
                    AddPhoneOrMailboxOrMoreViewBean value = entry.getValue();
                    String qqName = value.getTvMoreTypeName().getText().toString();
                    key.setName(qqName);
                    String qqValue = value.getEtMoreTypeValue().getText().toString();
                    Logger.d("qqName-->" + qqName + "<---qqValue--->" + qqValue);
                    if (!qqValue.isEmpty()) {
                        key.setValue(qqValue);
                        qqInfos.add(key);
                    }
                }
            }
            moreInfo.setQQ(qqInfos);
            Logger.d("qqInfo--->" + gson.toJson(qqInfos));
            //钉钉
            if (!ddViewMap.isEmpty()) {
                for (Map.Entry<SaveVisitingCardInfoBean.MoreInfoBean.DDBean, AddPhoneOrMailboxOrMoreViewBean> entry : ddViewMap.entrySet()) {
                    SaveVisitingCardInfoBean.MoreInfoBean.DDBean key = entry.getKey();
                    AddPhoneOrMailboxOrMoreViewBean value = entry.getValue();
                    String DDName = value.getTvMoreTypeName().getText().toString();
                    key.setName(DDName);
                    String DDValue = value.getEtMoreTypeValue().getText().toString();
                    Logger.d("DDName-->" + DDName + "<---DDValue--->" + DDValue);
                    if (!DDValue.isEmpty()) {
                        key.setValue(DDValue);
                        ddInfos.add(key);
                    }
                }
            }
            moreInfo.setDD(ddInfos);
            Logger.d("ddInfo--->" + gson.toJson(ddInfos));
            //网页
            if (!wyViewMap.isEmpty()) {
                for (Map.Entry<SaveVisitingCardInfoBean.MoreInfoBean.WYBean, AddPhoneOrMailboxOrMoreViewBean> entry : wyViewMap.entrySet()) {
                    SaveVisitingCardInfoBean.MoreInfoBean.WYBean key = entry.getKey();
                    AddPhoneOrMailboxOrMoreViewBean value = entry.getValue();
                    String WYName = value.getTvMoreTypeName().getText().toString();
                    key.setName(WYName);
                    String WYValue = value.getEtMoreTypeValue().getText().toString();
                    Logger.d("WYName-->" + WYName + "<---WYValue--->" + WYValue);
                    if (!WYValue.isEmpty()) {
                        key.setValue(WYValue);
                        wyInfos.add(key);
                    }
                }
            }
            moreInfo.setWY(wyInfos);
            Logger.d("wyInfo--->" + gson.toJson(wyInfos));

            // TX carries headUrl as it stands: either a server path from loading or the cropped
            // bitmap string from a new pick.
            moreInfo.setTX(headUrl);
            Logger.d("moreInfo--->" + gson.toJson(moreInfo));
            // Telephone and fax are read here without trimming, unlike the name and mobile.
            telephone = binding.editText4.getText().toString();
            telautogramNumber = binding.editText3.getText().toString();

            saveBean.setToken(token);
            saveBean.setId(cardId == null ? "" : cardId);
            saveBean.setName(name);
            saveBean.setMobile(mobile);
            saveBean.setTelephone(telephone);
            saveBean.setTelautogram(telautogramNumber);
            saveBean.setPhoneInfo(phoneInfos);
            saveBean.setPostboxInfo(postboxInfos);
            saveBean.setCompanyInfo(companyInfos);
            saveBean.setMoreInfo(moreInfo);
            saveBean.setFrontUrl(frontUrl);
            saveBean.setReverSesideUrl(reverseUrl);
            //编辑模式下按是否编辑过决定 addState 为2或3；
            //否则只有编辑过且原 addState 为3时改为2，其余沿用原 addState
            if (isEditMode) {
                if (userEdited) {
                    saveBean.setAddState("2");
                } else {
                    saveBean.setAddState("3");
                }
            } else {
                if (userEdited && "3".equals(addState)) {
                    saveBean.setAddState("2");
                } else {
                    saveBean.setAddState(addState);
                }
            }
            // Gson's default create() already writes compact output, so the values, spaces
            // included, are sent as they are. For example, "Room 5" stays so.
            String json = gson.toJson(saveBean);
            Logger.d("saveVisitingCardInfo--->" + json);
            return json;
        }).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onNext(String json) {

                        // isLocal stays "0" unless the launching intent carried "1" under
                        // add_my_card_or_add_card.
                        String isLocal = "0";
                        if (EditorMyUserCardActivity.this.addMyCardFlag != null) {
                            if ("1".equals(EditorMyUserCardActivity.this.addMyCardFlag)) {
                                isLocal = "1";
                            }
                        }

                        // The inner save is also bound to the lifecycle. Loading, shown by the
                        // outer onStart, is hidden here on completion or error.
                        viewModel.saveVisitingCardInfo(json, isLocal)
                                .compose(bindToLifecycle())
                                .subscribe(new Subscriber<SaveVisitingCardInfoEntity>() {
                                    @Override
                                    public void onCompleted() {
                                        hideLoading();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        hideLoading();
                                        Logger.d("saveMyVisitingCardInfo--->" + e);
                                    }

                                    @Override
                                    public void onNext(SaveVisitingCardInfoEntity saveEntity) {
                                        String resultMsg = saveEntity.getMsg();
                                        String resultState = saveEntity.getResult();
                                        // Only "suc" posts the bus event (0, 5103) and closes the
                                        // page. The server message is shown as a toast for every
                                        // result, so any other result keeps the page open with
                                        // that message.
                                        switch (resultState) {
                                            case "suc":
                                                RxBus.getInstance().post(0, 5103);
                                                closePage();
                                                break;
                                        }
                                        ToastUtils.showToast(resultMsg);
                                    }
                                });
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.getMessage(), new Object[0]);
                        hideLoading();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }
                });

    }

    /**
     * Shows the section of one extra type together with its add-another button. It also hides the
     * matching option and divider in the add-more dialog, so the same type cannot be opened twice
     * from there.
     */
    private void showDingdingSection() {
        binding.linearLayout8.setVisibility(View.VISIBLE);
        binding.linearLayout4.setVisibility(View.VISIBLE);
        addDingdingTextView.setVisibility(View.GONE);
        addDingdingLine.setVisibility(View.GONE);
    }

    private void showQqSection() {
        binding.linearLayout10.setVisibility(View.VISIBLE);
        binding.linearLayout15.setVisibility(View.VISIBLE);
        addQqTextView.setVisibility(View.GONE);
        addQqLine.setVisibility(View.GONE);
    }

    private void showWeixinSection() {
        binding.linearLayout12.setVisibility(View.VISIBLE);
        binding.linearLayout17.setVisibility(View.VISIBLE);
        addWeixinTextView.setVisibility(View.GONE);
        addWeixinLine.setVisibility(View.GONE);

    }

    /**
     * Hides only the option, because there is no divider field for the web entry.
     */
    private void showWebSection() {
        binding.linearLayout11.setVisibility(View.VISIBLE);
        binding.linearLayout16.setVisibility(View.VISIBLE);
        addWangyeTextView.setVisibility(View.GONE);
    }

    //隐藏软键盘
    private void setSoftInputHidden() {
        // Changes the window's soft-input mode instead of closing the keyboard through
        // InputMethodManager. requestEditFocus sets the opposite mode.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Subscribes to bus code 5101 and keeps the subscription through addSubscription. Message code
     * 0 carries the phone label views, and any other code carries the three mailbox label views;
     * both cases cast the message object to ClickAddPhoneViewBean.
     */
    private void registerAddItemBus() {
        addSubscription(RxBus.getInstance().toObservable(5101, RxBusBaseMessage.class)
                .subscribe(message -> {
                    ClickAddPhoneViewBean clickAddPhoneViewBean = (ClickAddPhoneViewBean) message.getObject();
                    switch (message.getCode()) {
                        case 0:
                            workFaxTextView = clickAddPhoneViewBean.getTvGongZuoChuanZhen();//工作传真
                            workPhoneTextView = clickAddPhoneViewBean.getTvGongZuoPhone();
                            otherTextView = clickAddPhoneViewBean.getTvQiTa();//这个是其他的
                            otherFaxTextView = clickAddPhoneViewBean.getTvQiTaChuanZhen();
                            pagerTextView = clickAddPhoneViewBean.getTvXunHuJi();
                            homeFaxTextView = clickAddPhoneViewBean.getTvZhuZhaiChuanZhen();
                            homePhoneTextView = clickAddPhoneViewBean.getTvZhuZhaiPhone();
                            phoneTextView = clickAddPhoneViewBean.getTvPhone();
                            break;
                        default:
                            workEmailTextView = clickAddPhoneViewBean.getTvWorkEmail();
                            personalEmailTextView = clickAddPhoneViewBean.getTvGeRenEmail();
                            otherEmailTextView = clickAddPhoneViewBean.getTvOtherEmail();
                            break;
                    }
                }));
    }

    /**
     * A Home press hides the soft keyboard through setSoftInputHidden; a long press is only
     * logged. Watching starts here and stops in unregisterHomePressListener, which calls stopWatch
     * on this same listener, so this method has to run first.
     */
    private void registerHomePressListener() {
        homePressListener = new HomePressListener(this);
        homePressListener.setOnHomePressedListener(new HomePressListener.OnHomePressedListener() {
            @Override
            public void onHomeLongPressed() {
                Logger.e("Home键长按监听到了");
            }

            @Override
            public void onHomePressed() {
                Logger.e("Home键监听到了");
                setSoftInputHidden();
            }
        });
        homePressListener.startWatch();
    }

    @Override
    protected void loadCardInfo() {
        if (cardNameId.isEmpty()) {
            binding.textView.setVisibility(View.GONE);//删除名片
            frontUrl = myCardInfo.getFrontUrl();
            String name = myCardInfo.getName();
            String mobile = myCardInfo.getMobile();
            List<GetMyVisitingCardInfoEntity.PhoneInfoBean> phoneInfo = myCardInfo.getPhoneInfo();
            List<GetMyVisitingCardInfoEntity.PostboxInfoBean> postboxInfo = myCardInfo.getPostboxInfo();
            List<GetMyVisitingCardInfoEntity.CompanyInfoBean> companyInfo = myCardInfo.getCompanyInfo();
            GetMyVisitingCardInfoEntity.MoreInfoBean moreInfo = myCardInfo.getMoreInfo();
            List<GetMyVisitingCardInfoEntity.MoreInfoBean.WXBean> wx = moreInfo.getWX();
            List<GetMyVisitingCardInfoEntity.MoreInfoBean.QQBean> qq = moreInfo.getQQ();
            List<GetMyVisitingCardInfoEntity.MoreInfoBean.DDBean> dd = moreInfo.getDD();
            List<GetMyVisitingCardInfoEntity.MoreInfoBean.WYBean> wy = moreInfo.getWY();

            reverseUrl = myCardInfo.getReverSesideUrl();
            telautogramNumber = myCardInfo.getTelautogram();
            telephone = myCardInfo.getTelephone();
            cardId = "";//新增的id传空字符串
            isEditMode = true;  // 标记为编辑模式
            // The avatar is loaded from the image-host prefix plus the stored path. The add-avatar
            // option is hidden because an avatar already exists.
            headUrl = moreInfo.getTX();
            if (headUrl != null && !headUrl.isEmpty()) {
                Glide.with(context)
                        .load("https://images.example/" + headUrl)
                        .into(binding.avatarImage);

                binding.relativeLayout.setVisibility(View.VISIBLE);
                addHeadTextView.setVisibility(View.GONE);
                addHeadLine.setVisibility(View.GONE);

            }
            binding.editText1.setText(name);
            binding.editText2.setText(mobile);
            binding.editText4.setText(telephone);
            binding.editText3.setText(telautogramNumber);

            // Needs frontUrl and reverseUrl, set above, before it runs.
            showCardImages();


            if (phoneInfo != null && !phoneInfo.isEmpty()) {
                for (int i = 0; i < phoneInfo.size(); i++) {
                    String phoneType = phoneInfo.get(i).getName();
                    String phone = phoneInfo.get(i).getValue();
                    // Phone and mailbox entries with an empty value are skipped, but company
                    // entries are always added, even when all their fields are empty.
                    if (!phone.isEmpty()) {
                        addPhoneItem(0, phoneType, phone);
                    }
                }
            }
            if (postboxInfo != null && !postboxInfo.isEmpty()) {
                for (int i = 0; i < postboxInfo.size(); i++) {
                    String postboxType = postboxInfo.get(i).getName();
                    String postbox = postboxInfo.get(i).getValue();
                    if (!postbox.isEmpty()) {
                        addPostboxItem(postboxType, postbox);
                    }
                }
            }
            if (companyInfo != null && !companyInfo.isEmpty()) {
                for (int i = 0; i < companyInfo.size(); i++) {
                    String companyName = companyInfo.get(i).getCompanyName();
                    String companySection = companyInfo.get(i).getSection();
                    String companyPosition = companyInfo.get(i).getPosition();
                    String companyAddress = companyInfo.get(i).getAddress();
                    addCompanyItem(companyName, companySection, companyPosition, companyAddress);
                }
            }

            // Each extra type that has entries gets its rows and then shows its section. Types
            // without entries stay hidden and remain available in the add-more dialog.
            if (wx != null && !wx.isEmpty()) {
                for (int i = 0; i < wx.size(); i++) {
                    addMoreItem(1, wx.get(i).getName(), wx.get(i).getValue(), binding.linearLayout12);
                }
                showWeixinSection();
            }

            if (qq != null && !qq.isEmpty()) {
                for (int i = 0; i < qq.size(); i++) {
                    addMoreItem(2, qq.get(i).getName(), qq.get(i).getValue(), binding.linearLayout10);
                }
                showQqSection();
            }


            if (dd != null && !dd.isEmpty()) {
                for (int i = 0; i < dd.size(); i++) {
                    addMoreItem(3, dd.get(i).getName(), dd.get(i).getValue(), binding.linearLayout8);
                }
                showDingdingSection();
            }

            if (wy != null && !wy.isEmpty()) {
                for (int i = 0; i < wy.size(); i++) {
                    addMoreItem(4, wy.get(i).getName(), wy.get(i).getValue(), binding.linearLayout11);
                }
                showWebSection();
            }
            // Set last, so the focus listeners and requestEditFocus calls made while building the
            // rows above have no effect.
            dataLoaded = true;
        } else if (addNewPersonFlag != null && addNewPersonFlag.equals("1")) {//添加新人
            // Fetches with the token and cardNameId. The result goes through the same
            // fillCardDetail as the other fetch.
            viewModel.getCardInfoByUid(token, cardNameId).compose(bindToLifecycle())
                    .subscribe(new Subscriber<GetVisitingCardOddEntity>() {
                        @Override
                        public void onNext(GetVisitingCardOddEntity entity) {
                            fillCardDetail(entity);
                        }

                        @Override
                        public void onCompleted() {
                            hideLoading();
                            binding.scrollView.setVisibility(View.VISIBLE);
                            dataLoaded = true;
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            Logger.d("getMyVisitingCardInfo-->" + e);
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoading("加载中");
                            binding.scrollView.setVisibility(View.GONE);
                        }
                    });
        } else {
            // Same handling as the branch above, but with getVisitingCardOdd as the fetch.
            viewModel.getVisitingCardOdd(token, cardNameId).compose(bindToLifecycle())
                    .subscribe(new Subscriber<GetVisitingCardOddEntity>() {
                        @Override
                        public void onNext(GetVisitingCardOddEntity entity) {
                            fillCardDetail(entity);
                        }

                        @Override
                        public void onCompleted() {
                            hideLoading();
                            binding.scrollView.setVisibility(View.VISIBLE);
                            dataLoaded = true;
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            Logger.d("getMyVisitingCardInfo-->" + e);
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoading("加载中");
                            binding.scrollView.setVisibility(View.GONE);
                        }
                    });
        }
    }


    @Override
    protected void unregisterHomePressListener() {
        homePressListener.stopWatch();
    }

    @Override
    protected void initListener() {
        RxViewUtils.onClick(binding.titlebarBackCardMind.ivBack, (View v) -> {
            closePage();
        });

        RxViewUtils.onClick(binding.linearLayout13, (View v) -> {//添加电话
            userEdited = true;
            // The first tap always adds a row. A later tap adds one only when the latest phone
            // row, loaded or added, holds text. The count rises on every tap, refused ones
            // included.
            if (phoneAddCount > 0) {//如果phoneAddCount为0，则表示是第一次添加
                if (phoneEditText != null && phoneEditText.getText().toString().isEmpty()) {
                    ToastUtils.showToast("请将之前的手机信息填写完整");
                } else {
                    addPhoneItem(1, "", "");
                }
            } else {
                addPhoneItem(1, "", "");
            }
            phoneAddCount++;
        });
        RxViewUtils.onClick(binding.linearLayout5, (View v) -> {
            userEdited = true;
            // Same rule for mailboxes. Because postboxEditText points only at rows added by
            // tapping, a loaded mailbox is never checked.
            if (postboxAddCount > 0) {//如果postboxAddCount为0，则表示是第一次添加
                if ((postboxEditText != null && postboxEditText.getText().toString().isEmpty())) {
                    ToastUtils.showToast("请将之前的邮箱信息填写完整");
                } else {
                    addPostboxView();
                }
            } else {
                addPostboxView();
            }
            postboxAddCount++;
        });

        /*公司信息集合*/
        RxViewUtils.onClick(binding.linearLayout2, (View v) -> {
            userEdited = true;
            // A further company row needs all four fields of the last tapped row to be filled. An
            // empty name, section, position or address refuses it.
            if (companyAddCount > 0) {//如果companyAddCount为0，则表示是第一次添加
                if ((companyNameEditText != null && companyNameEditText.getText().toString().isEmpty())
                        || (companySectionEditText.getText().toString().isEmpty())
                        || (companyPositionEditText.getText().toString().isEmpty()) ||
                        (companyAddressEditText.getText().toString().isEmpty())) {
                    ToastUtils.showToast("请将之前的公司信息填写完整");
                } else {
                    addCompanyView();
                }
            } else {
                addCompanyView();
            }
            companyAddCount++;
        });

        RxViewUtils.onClick(binding.linearLayout7, (View v) -> {
            userEdited = true;
            //要添加的东西比较多，所以用一个 弹窗来展现
            showAddMoreDialog();
        });


        RxViewUtils.onClick(binding.titlebarBackCardMind.tvRight, (View v) -> {
            // Hides the keyboard before saving. saveCard does its own checks and shows loading.
            setSoftInputHidden();
            saveCard();//保存名片信息
        });

        //添加头像
        RxViewUtils.onClick(binding.relativeLayout, (View v) -> {
            // Only the intent card counts an avatar tap as an edit here. For a fetched card, the
            // pick itself does not set userEdited.
            if (isEditMode) {
                userEdited = true;
            }
            pickCardImage(REQUEST_HEAD);
        });

        /*添加更多信息：*/
        //添加微信
        RxViewUtils.onClick(binding.linearLayout17, view -> {
            // Another row of a type needs the latest row of that type to hold non-blank text. This
            // check trims the text, while the save does not.
            if (wxEditText.getText().toString().trim().isEmpty()) {
                ToastUtils.showToast("请将之前的微信信息填写完成");
            } else {
                addMoreItem(1, "微信", "", binding.linearLayout12);
            }
        });
        //添加qq
        RxViewUtils.onClick(binding.linearLayout15, view -> {
            if (qqEditText.getText().toString().trim().isEmpty()) {
                ToastUtils.showToast("请将之前的QQ信息填写完成");
            } else {
                addMoreItem(2, "QQ", "", binding.linearLayout10);
            }
        });
        //添加钉钉
        RxViewUtils.onClick(binding.linearLayout4, view -> {
            if (dingdingEditText.getText().toString().trim().isEmpty()) {
                ToastUtils.showToast("请将之前的钉钉信息填写完成");
            } else {
                addMoreItem(3, "钉钉", "", binding.linearLayout8);
            }
        });
        //添加网页
        RxViewUtils.onClick(binding.linearLayout16, view -> {
            if (webEditText.getText().toString().trim().isEmpty()) {
                ToastUtils.showToast("请将之前的网页信息填写完成");
            } else {
                addMoreItem(4, "网页", "", binding.linearLayout11);
            }
        });

        //删除名片
        RxViewUtils.onClick(binding.textView, view -> {
            // Deletes by cardNameId. This entry is hidden for the intent card, whose cardNameId is
            // empty.
            deleteCardInfo();
        });

        //添加背面
        RxViewUtils.onClick(binding.linearLayout1, view -> {
            userEdited = true;
            // The back is banner position 1, the entry uploadCardImage replaces.
            bannerPosition = 1;
            // The crop result is routed by REQUEST_BACK through the upload, which replaces the
            // banner page at bannerPosition.
            pickCardImage(REQUEST_BACK);
        });

        //监听输入框焦点以标记编辑
        setFocusTracking(binding.editText1);
        setFocusTracking(binding.editText2);
        setFocusTracking(binding.editText3);
        setFocusTracking(binding.editText4);


        // Starts the Home key watch that unregisterHomePressListener stops.
        registerHomePressListener();
    }

    /**
     * Asks for the camera and storage permissions, then opens the crop screen with guidelines on,
     * a requested 800 by 800 output and zoom up to 10. requestEach emits one result per
     * permission, and throttleFirst passes the first and drops any that follow within 500 ms. When
     * both results arrive within that window, only the first one's grant decides.
     * pendingRequestCode is stored just before the crop screen starts, for onActivityResult.
     */
    private void pickCardImage(int requestCode) {//点击图片时触发
        setSoftInputHidden();
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(permission -> { // will emit 2 Permission objects
                    // The crop screen starts only on a granted result. Both kinds of refusal only
                    // show a toast.
                    if (permission.granted) {
                        // 用户已经同意该权限
                        pendingRequestCode = requestCode;
                        CropImage.activity()
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setRequestedSize(800, 800)
                                .setMaxZoom(10)
                                .setCropMenuCropButtonIcon(R.drawable.mind_card_caijian)
                                .start(EditorMyUserCardActivity.this);


                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）
                        ToastUtils.showToast("权限被拒绝了,可能无法启动相机或相册!");
                    } else {
                        ToastUtils.showToast("权限永久被拒绝了,无法启动相机或相册!");
                        // 用户拒绝了该权限，并且选中『不再询问』
                    }
                }, (e) -> {
                    Logger.d("RxPermissions--->" + e);
                });
    }

    /**
     * Rebuilds the banner pages from bannerUrls with MindCardBannerImageHolderView and a two-state
     * indicator, then starts turning every 3000 ms. A page click records bannerPosition for
     * uploadCardImage and picks the front for page 0 or the back for page 1; other positions do
     * nothing.
     */
    private void showBanner() {
        binding.mindCardEditBanner.cbMindCard.setPages(() -> {
                    return new MindCardBannerImageHolderView();
                }
                , bannerUrls)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(position -> {
                    bannerPosition = position;
                    switch (position) {
                        case 0:
                            pickCardImage(REQUEST_FRONT);
                            break;
                        case 1:
                            pickCardImage(REQUEST_BACK);
                            break;
                    }
                });
        binding.mindCardEditBanner.cbMindCard.startTurning(3000L);
    }


    @Override
    protected void initStatusBar() {
        // From API 23 (M) the bar is colored white and light mode gives it dark icons. Below that
        // it is made translucent, since light status-bar icons exist only from M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏颜色
            StatusBarUtil.setColor(this, mResources.getColor(R.color.base_colorWhite), 1);
            //设置状态栏字体颜色
            StatusBarUtil.setLightMode(this);
        } else {
            //设置状态的透明度值为68
            StatusBarUtil.setTranslucent(this, 68);
        }
    }

    @Override
    protected void initView() {
        activity = this;
        //设置标题栏背景颜色
        binding.titlebarBackCardMind.titleLayout.setBackgroundColor(getResources().getColor(R.color.base_colorWhite));
        binding.titlebarBackCardMind.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.qc_iv_back));
        binding.titlebarBackCardMind.tvTitle.setTextColor(getResources().getColor(R.color.base_colorText3));
        binding.titlebarBackCardMind.tvTitle.setText("编辑名片");
        binding.titlebarBackCardMind.tvRight.setText("保存");
        binding.titlebarBackCardMind.tvRight.setTextColor(getResources().getColor(R.color.base_a3795ff));
        binding.titlebarBackCardMind.tvRight.setVisibility(View.VISIBLE);

        viewModel = ViewModelProviders.of(this).get(BusinessCardManagementViewModel.class);
        token = viewModel.getUserId();

        Intent intent = getIntent();
        // The extras are read without defaults, so any extra that is absent comes back as null.
        cardNameId = intent.getStringExtra("my_card_name_id");
        addMyCardFlag = intent.getStringExtra("add_my_card_or_add_card");
        addNewPersonFlag = intent.getStringExtra("mind_card_add_new_person");
        myCardInfo = (GetMyVisitingCardInfoEntity) intent.getSerializableExtra("GET_MY_VISITING_CARD_INFO_ENTITY");

        // Inflated with no parent, because its only container is the bottom dialog built on the
        // next line.
        addMoreView = getLayoutInflater().inflate(R.layout.dialog_add_business_card_add_more, null);
        addMoreDialog = new ButtomDialogView(context, addMoreView, true, true);
        addHeadTextView = addMoreView.findViewById(R.id.tv_add_head);
        addWeixinTextView = addMoreView.findViewById(R.id.tv_add_weixin);
        addQqTextView = addMoreView.findViewById(R.id.tv_add_qq);
        addDingdingTextView = addMoreView.findViewById(R.id.tv_add_dingding);
        addWangyeTextView = addMoreView.findViewById(R.id.tv_add_wangye);
        addMoreCancelTextView = addMoreView.findViewById(R.id.tv_add_more_cancel);
        addHeadLine = addMoreView.findViewById(R.id.v_add_head_line);
        addWeixinLine = addMoreView.findViewById(R.id.v_add_weixin_line);
        addQqLine = addMoreView.findViewById(R.id.v_add_qq_line);
        addDingdingLine = addMoreView.findViewById(R.id.v_add_dingding_line);

        // Only the name field gets the character filter here. The mobile, fax and telephone inputs
        // keep their layout settings.
        MindCardUtlis.applyInvalidCharFilter(binding.editText1);
    }


    /**
     * On "suc", stores the card along with its id and addState for saving, fills the fixed fields,
     * images and avatar, then builds rows the same way as the intent branch of loadCardInfo. Any
     * other result shows the server message and hides loading.
     */
    private void fillCardDetail(GetVisitingCardOddEntity cardOddEntity) {
        String resultState = cardOddEntity.getResult();
        switch (resultState) {
            case "suc":
                cardDetail = cardOddEntity;
                cardId = cardDetail.getId();
                addState = cardDetail.getAddState();
                List<GetVisitingCardOddEntity.PhoneInfoBean> phoneInfo = cardDetail.getPhoneInfo();
                List<GetVisitingCardOddEntity.CompanyInfoBean> companyInfo = cardDetail.getCompanyInfo();
                List<GetVisitingCardOddEntity.PostboxInfoBean> postboxInfo = cardDetail.getPostboxInfo();
                GetVisitingCardOddEntity.MoreInfoBean moreInfo = cardDetail.getMoreInfo();
                List<GetVisitingCardOddEntity.MoreInfoBean.WXBean> wx = moreInfo.getWX();
                List<GetVisitingCardOddEntity.MoreInfoBean.QQBean> qq = moreInfo.getQQ();
                List<GetVisitingCardOddEntity.MoreInfoBean.DDBean> dd = moreInfo.getDD();
                List<GetVisitingCardOddEntity.MoreInfoBean.WYBean> wy = moreInfo.getWY();

                frontUrl = cardDetail.getFrontUrl();
                String name = cardDetail.getName();
                // Dashes are removed from the mobile, so "138-0000-0000" becomes "13800000000".
                // This step expects a non-null mobile.
                String mobile = cardDetail.getMobile().replaceAll("-", "").trim();//去掉手机号中的-；
                reverseUrl = cardDetail.getReverSesideUrl();
                telautogramNumber = cardDetail.getTelautogram();
                telephone = cardDetail.getTelephone();

                binding.editText4.setText(telephone);
                binding.editText3.setText(telautogramNumber);


                // Runs after frontUrl and reverseUrl are set above, so it chooses between banner,
                // single image or empty slot from the fetched values.
                showCardImages();
                headUrl = moreInfo.getTX();//头像
                if (headUrl != null && !headUrl.isEmpty()) {
                    Glide.with(context)
                            .load("https://images.example/" + headUrl)
                            .into(binding.avatarImage);

                    binding.relativeLayout.setVisibility(View.VISIBLE);
                    addHeadTextView.setVisibility(View.GONE);
                    addHeadLine.setVisibility(View.GONE);
                }

                binding.editText1.setText(name);
                binding.editText2.setText(mobile);

                if (phoneInfo != null && !phoneInfo.isEmpty()) {
                    for (int i = 0; i < phoneInfo.size(); i++) {
                        String phoneType = phoneInfo.get(i).getName();
                        String phone = phoneInfo.get(i).getValue();
                        if (!phone.isEmpty()) {
                            addPhoneItem(0, phoneType, phone);
                        }
                    }
                }
                if (postboxInfo != null && !postboxInfo.isEmpty()) {
                    for (int i = 0; i < postboxInfo.size(); i++) {
                        String postboxType = postboxInfo.get(i).getName();
                        String postbox = postboxInfo.get(i).getValue();
                        if (!postbox.isEmpty()) {
                            addPostboxItem(postboxType, postbox);
                        }
                    }
                }

                if (companyInfo != null && !companyInfo.isEmpty()) {
                    for (int i = 0; i < companyInfo.size(); i++) {
                        String companyName = companyInfo.get(i).getCompanyName();
                        String companySection = companyInfo.get(i).getSection();
                        String companyPosition = companyInfo.get(i).getPosition();
                        String companyAddress = companyInfo.get(i).getAddress();
                        addCompanyItem(companyName, companySection, companyPosition, companyAddress);
                    }
                }


                if (wx != null && !wx.isEmpty()) {
                    for (int i = 0; i < wx.size(); i++) {
                        addMoreItem(1, wx.get(i).getName(), wx.get(i).getValue(), binding.linearLayout12);
                    }
                    showWeixinSection();
                }

                if (qq != null && !qq.isEmpty()) {
                    for (int i = 0; i < qq.size(); i++) {
                        addMoreItem(2, qq.get(i).getName(), qq.get(i).getValue(), binding.linearLayout10);
                    }
                    showQqSection();
                }


                if (dd != null && !dd.isEmpty()) {
                    for (int i = 0; i < dd.size(); i++) {
                        addMoreItem(3, dd.get(i).getName(), dd.get(i).getValue(), binding.linearLayout8);
                    }
                    showDingdingSection();
                }

                if (wy != null && !wy.isEmpty()) {
                    for (int i = 0; i < wy.size(); i++) {
                        addMoreItem(4, wy.get(i).getName(), wy.get(i).getValue(), binding.linearLayout11);
                    }
                    showWebSection();
                }

                break;
            default:
                ToastUtils.showToast(cardOddEntity.getMsg());
                hideLoading();
                break;
        }
    }

    /**
     * Inflates one label-and-value row into the given section and registers it under the type's
     * map through createMoreInfoBean. That call then overwrites the label set from name with the
     * type's fixed text, so a loaded entry shows and saves that fixed label. The type also picks
     * the input rules, and the matching field then points at this row for the add-another checks.
     */
    private void addMoreItem(int type, String name, String value, LinearLayout linearLayout) {
        View addMoreInfoView = LayoutInflater.from(context).inflate(R.layout.update_user_info, null);
        linearLayout.addView(addMoreInfoView);
        AppCompatTextView addNameType = addMoreInfoView.findViewById(R.id.tv_name_key);
        addNameType.setText(name);

        AddPhoneOrMailboxOrMoreViewBean moreInfoBean = createMoreInfoBean(addNameType, type);
        moreInfoBean.setTvMoreTypeName(addNameType);
        // Types 1 to 3 get a DigitsKeyListener over their character set. Type 4 gets a URI input
        // over several lines and the symbol filter. Any other type leaves the holder without a
        // value field and outside every map.
        switch (type) {
            case 1://微信
                wxEditText = addMoreInfoView.findViewById(R.id.et_name_value);
                wxEditText.setText(value);
                setupInputField(wxEditText, "");
                wxEditText.setKeyListener(DigitsKeyListener.getInstance(alphanumericSymbols));
                moreInfoBean.setEtMoreTypeValue(wxEditText);
                break;
            case 2://QQ

                qqEditText = addMoreInfoView.findViewById(R.id.et_name_value);
                qqEditText.setText(value);
                setupInputField(qqEditText, "");
                qqEditText.setKeyListener(DigitsKeyListener.getInstance(numericDigits));
                moreInfoBean.setEtMoreTypeValue(qqEditText);
                break;
            case 3://钉钉

                dingdingEditText = addMoreInfoView.findViewById(R.id.et_name_value);
                dingdingEditText.setKeyListener(DigitsKeyListener.getInstance(alphanumericPlusSign));
                dingdingEditText.setText(value);
                setupInputField(dingdingEditText, "");
                moreInfoBean.setEtMoreTypeValue(dingdingEditText);
                break;
            case 4://网页

                webEditText = addMoreInfoView.findViewById(R.id.et_name_value);
                webEditText.setText(value);
                webEditText.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
                webEditText.setSingleLine(false);
                setupInputField(webEditText, "1");
                moreInfoBean.setEtMoreTypeValue(webEditText);
                break;
        }
    }

    //设置输入框的输入限制，并在数据加载后给予焦点
    private void setupInputField(AppCompatEditText editText, String type) {
        // Type "1" gets MindCardUtlis.setTextFilterWithSymbols, and any other value gets
        // applyInvalidCharFilter. Either way, the field then asks for focus, which only takes
        // effect once loading is done.
        if (type.equals("1")) {
            MindCardUtlis.setTextFilterWithSymbols(editText);
        } else {
            MindCardUtlis.applyInvalidCharFilter(editText);
        }
        requestEditFocus(editText);
    }

    @NonNull
    private AddPhoneOrMailboxOrMoreViewBean createMoreInfoBean(AppCompatTextView addNameType, int type) {
        AddPhoneOrMailboxOrMoreViewBean moreInfoBean = new AddPhoneOrMailboxOrMoreViewBean();
        switch (type) {
            case 1:
                SaveVisitingCardInfoBean.MoreInfoBean.WXBean wxBean = new SaveVisitingCardInfoBean.MoreInfoBean.WXBean();
                wxViewMap.put(wxBean, moreInfoBean);
                addNameType.setText("微信");
                break;
            case 2:
                SaveVisitingCardInfoBean.MoreInfoBean.QQBean qqBean = new SaveVisitingCardInfoBean.MoreInfoBean.QQBean();
                qqViewMap.put(qqBean, moreInfoBean);
                addNameType.setText("QQ");
                break;
            case 3:
                SaveVisitingCardInfoBean.MoreInfoBean.DDBean ddBean = new SaveVisitingCardInfoBean.MoreInfoBean.DDBean();
                ddViewMap.put(ddBean, moreInfoBean);
                addNameType.setText("钉钉");
                break;
            case 4:
                SaveVisitingCardInfoBean.MoreInfoBean.WYBean wyBean = new SaveVisitingCardInfoBean.MoreInfoBean.WYBean();
                wyViewMap.put(wyBean, moreInfoBean);
                addNameType.setText("网页");
                break;
        }
        return moreInfoBean;
    }

    /**
     * Builds a company row from loaded values. Unlike addCompanyView, it leaves the four company
     * field references alone, gives the name its filter directly so no focus is requested, and
     * fills in the values.
     */
    private void addCompanyItem(String companyName, String companySection, String companyPosition, String address) {
        View addCompanyInfoView = LayoutInflater.from(context).inflate(R.layout.update_user_company_info, null);
        binding.linearLayout3.addView(addCompanyInfoView);
        RelativeLayout companyInfoLayout;
        AppCompatTextView companyNameKey;
        TextView companySectionKey;
        TextView companyPositionKey;
        AppCompatEditText companyNameValue;
        TextView companyAddressKey;
        AppCompatEditText companyAddressValue;
        AppCompatEditText companySectionValue;
        AppCompatEditText companyPositionValue;
        companyInfoLayout = addCompanyInfoView.findViewById(R.id.rl_updat_user_company_info);
        companyNameKey = addCompanyInfoView.findViewById(R.id.tv_company_name_key);
        companySectionKey = (AppCompatTextView) addCompanyInfoView.findViewById(R.id.tv_company_section_key);
        companyPositionKey = (AppCompatTextView) addCompanyInfoView.findViewById(R.id.tv_company_position_key);
        companyNameValue = addCompanyInfoView.findViewById(R.id.et_company_name_value);
        companyAddressKey = (AppCompatTextView) addCompanyInfoView.findViewById(R.id.tv_company_address_key);
        companyAddressValue = addCompanyInfoView.findViewById(R.id.et_company_address_value);
        companySectionValue = addCompanyInfoView.findViewById(R.id.et_company_section_value);
        companyPositionValue = addCompanyInfoView.findViewById(R.id.et_company_position_value);

        // Focus tracking is added only in edit mode. The filters are attached before setText, so
        // the loaded values pass through them as well.
        if (isEditMode) {
            setFocusTracking(companyNameValue);
            setFocusTracking(companySectionValue);
            setFocusTracking(companyPositionValue);
            setFocusTracking(companyAddressValue);
        }

        MindCardUtlis.applyInvalidCharFilter(companyNameValue);
        MindCardUtlis.applyInvalidCharFilter(companySectionValue);
        MindCardUtlis.applyInvalidCharFilter(companyPositionValue);
        MindCardUtlis.applyInvalidCharFilter(companyAddressValue);

        companyNameKey.setText("公司");
        companySectionKey.setText("部门");
        companyPositionKey.setText("职位");
        companyAddressKey.setText("地址");

        companyNameValue.setText(companyName);
        companySectionValue.setText(companySection);
        companyPositionValue.setText(companyPosition);
        companyAddressValue.setText(address);

        SaveVisitingCardInfoBean.CompanyInfoBean companyInfoBean = new SaveVisitingCardInfoBean.CompanyInfoBean();
        AddPhoneOrMailboxOrMoreViewBean addPhoneOrMailboxBean = new AddPhoneOrMailboxOrMoreViewBean();
        addPhoneOrMailboxBean.setTvCompanyType(companyNameKey);
        addPhoneOrMailboxBean.setEtCompanyName(companyNameValue);
        addPhoneOrMailboxBean.setEtCompanySection(companySectionValue);
        addPhoneOrMailboxBean.setEtCompanyPosition(companyPositionValue);
        addPhoneOrMailboxBean.setEtCompanyAddress(companyAddressValue);
        companyViewMap.put(companyInfoBean, addPhoneOrMailboxBean);
    }

    /**
     * A loaded mailbox row: the label comes from the server, the value is filled in, and the email
     * filter and focus tracking are always on. It never becomes postboxEditText and requests no
     * focus.
     */
    private void addPostboxItem(String postboxType, String postbox) {
        View addPostboxInfoView = LayoutInflater.from(context).inflate(R.layout.update_user_info, null);
        binding.linearLayout6.addView(addPostboxInfoView);
        AppCompatTextView postboxName;
        AppCompatEditText postboxValue;
        postboxName = addPostboxInfoView.findViewById(R.id.tv_name_key);
        postboxValue = addPostboxInfoView.findViewById(R.id.et_name_value);
        MindCardUtlis.applyEmailCharFilter(postboxValue);
        setFocusTracking(postboxValue);
        // Email input type with wrapping: turning off single-line mode and horizontal scrolling
        // lets long addresses wrap onto several lines.
        postboxValue.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        postboxValue.setSingleLine(false);
        postboxValue.setHorizontallyScrolling(false);

        postboxName.setText(postboxType);
        postboxValue.setText(postbox);

        SaveVisitingCardInfoBean.PostboxInfoBean postboxInfoBean = new SaveVisitingCardInfoBean.PostboxInfoBean();
        AddPhoneOrMailboxOrMoreViewBean addPhoneOrMailboxBean = new AddPhoneOrMailboxOrMoreViewBean();
        addPhoneOrMailboxBean.setTvMailboxType(postboxName);
        addPhoneOrMailboxBean.setEtMailboxType(postboxValue);
        postboxViewMap.put(postboxInfoBean, addPhoneOrMailboxBean);

    }

    /**
     * Type 0 fills in a loaded label and number; any other type makes an empty row with the fixed
     * mobile label. Every phone row becomes phoneEditText, takes number input, gets a LengthFilter
     * of 11 followed by setupInputField's filter, and is registered in phoneViewMap.
     */
    private void addPhoneItem(int type, String phoneType, String phone) {
        View addPhoneInfoView = LayoutInflater.from(context).inflate(R.layout.update_user_info, null);
        binding.linearLayout14.addView(addPhoneInfoView);
        AppCompatTextView phoneName;
        AppCompatEditText phoneValue;

        phoneName = addPhoneInfoView.findViewById(R.id.tv_name_key);
        phoneValue = addPhoneInfoView.findViewById(R.id.et_name_value);
        // Focus tracking is set whether or not the page is in edit mode.
        setFocusTracking(phoneValue);
        phoneEditText = phoneValue;
        phoneValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        setupInputField(phoneValue, "");
        if (type == 0) {
            phoneName.setText(phoneType);
            phoneEditText.setText(phone);
        } else {
            phoneName.setText("手机号");
        }

        SaveVisitingCardInfoBean.PhoneInfoBean phoneInfoBean = new SaveVisitingCardInfoBean.PhoneInfoBean();
        AddPhoneOrMailboxOrMoreViewBean addPhoneOrMailboxBean = new AddPhoneOrMailboxOrMoreViewBean();
        addPhoneOrMailboxBean.setTvPhoneType(phoneName);
        addPhoneOrMailboxBean.setEtPhoneType(phoneEditText);
        phoneViewMap.put(phoneInfoBean, addPhoneOrMailboxBean);
    }

    /**
     * Chooses how the card images are shown. With both sides non-empty, the banner is used. With
     * one side, the single view loads that side with the host prefix, and a click picks a
     * replacement through the single-image slot. The last check needs both sides to be non-null
     * empty strings; a null on either side leaves the view without a click listener.
     */
    private void showCardImages() {
        //正反两张都有时使用banner显示
        if (frontUrl != null && !frontUrl.isEmpty() && reverseUrl != null && !reverseUrl.isEmpty()) {
            binding.mindCardEditBanner.ivMindCardFront.setVisibility(View.GONE);
            // Inserted at the fixed indexes 0 and 1, which both uploadCardImage and the banner
            // clicks rely on.
            bannerUrls.add(0, frontUrl);
            bannerUrls.add(1, reverseUrl);
            showBanner();
            return;
        }

        //如果有一张有数据，则直接显示这张图片
        if (((frontUrl != null && !frontUrl.isEmpty()) || (reverseUrl != null && !reverseUrl.isEmpty()))) {
            String imageUrl = "";
            if (frontUrl != null && !frontUrl.isEmpty()) {
                imageUrl = frontUrl;
            }
            // Only one side is non-empty at this point, so imageUrl ends up as that side.
            if (reverseUrl != null && !reverseUrl.isEmpty()) {
                imageUrl = reverseUrl;
            }
            Glide.with(context)
                    .load("https://images.example/" + imageUrl)
                    .into(binding.mindCardEditBanner.ivMindCardFront);
            binding.mindCardEditBanner.ivMindCardFront.setScaleType(ImageView.ScaleType.FIT_XY);
            binding.mindCardEditBanner.ivMindCardFront.setOnClickListener(view -> {
                pickCardImage(REQUEST_BANNER);
            });

        }

        //如果两张图片都为空，那么使用最初始的布局文件
        if (frontUrl != null && frontUrl.isEmpty()) {
            if (reverseUrl != null && reverseUrl.isEmpty()) {
                binding.mindCardEditBanner.ivMindCardFront.setOnClickListener(view -> {
                    pickCardImage(REQUEST_BANNER);
                });
            }
        }
    }

    /**
     * Does nothing until dataLoaded is true. After that, it focuses the field, forces the soft
     * keyboard open and sets the window to keep it visible. In edit mode it also makes the field
     * count focus as an edit.
     */
    private void requestEditFocus(AppCompatEditText editText) {
        if (dataLoaded) {
            if (isEditMode) {
                setFocusTracking(editText);
            }

            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Opens the dialog unless all five options are hidden. The option clicks are wired on every
     * call, even when the dialog is not shown. Each section option dismisses the dialog, shows its
     * section (which hides the option) and adds one empty row; the avatar option goes to the image
     * picker.
     */
    private void showAddMoreDialog() {//显示添加更多信息的弹框
        if (addHeadTextView.getVisibility() == View.GONE &&
                addWeixinTextView.getVisibility() == View.GONE &&
                addQqTextView.getVisibility() == View.GONE &&
                addDingdingTextView.getVisibility() == View.GONE &&
                addWangyeTextView.getVisibility() == View.GONE) {
            ToastUtils.showToast("没有更多选项可添加");
        } else {
            addMoreDialog.show();
        }
        RxViewUtils.onClick(addHeadTextView, (v) -> {
            addMoreDialog.dismiss();
            pickCardImage(REQUEST_HEAD);
        });
        RxViewUtils.onClick(addWeixinTextView, (v) -> {
            addMoreDialog.dismiss();
            showWeixinSection();
            addMoreItem(1, "微信", "", binding.linearLayout12);

        });
        RxViewUtils.onClick(addQqTextView, (v) -> {
            addMoreDialog.dismiss();
            showQqSection();
            addMoreItem(2, "QQ", "", binding.linearLayout10);


        });
        RxViewUtils.onClick(addDingdingTextView, (v) -> {
            addMoreDialog.dismiss();
            showDingdingSection();
            addMoreItem(3, "钉钉", "", binding.linearLayout8);


        });
        RxViewUtils.onClick(addWangyeTextView, (v) -> {
            addMoreDialog.dismiss();
            showWebSection();
            addMoreItem(4, "网页", "", binding.linearLayout11);


        });
        RxViewUtils.onClick(addMoreCancelTextView, (v) -> {
            addMoreDialog.dismiss();
        });


    }


    /**
     * An empty company row from the add button. Its four fields become the company references that
     * the next add checks. Only the name goes through setupInputField, so the name alone takes
     * focus and the keyboard; the other three just get the filter.
     */
    private void addCompanyView() {
        View addCompanyInfoView = LayoutInflater.from(context).inflate(R.layout.update_user_company_info, null);
        binding.linearLayout3.addView(addCompanyInfoView);

        RelativeLayout companyInfoLayout;
        AppCompatTextView companyNameKey;
        TextView companySectionKey;
        TextView companyPositionKey;
        TextView companyAddressKey;
        companyInfoLayout = addCompanyInfoView.findViewById(R.id.rl_updat_user_company_info);
        companyNameKey = addCompanyInfoView.findViewById(R.id.tv_company_name_key);
        companySectionKey = (AppCompatTextView) addCompanyInfoView.findViewById(R.id.tv_company_section_key);
        companyPositionKey = (AppCompatTextView) addCompanyInfoView.findViewById(R.id.tv_company_position_key);
        companyNameEditText = addCompanyInfoView.findViewById(R.id.et_company_name_value);
        companyAddressKey = (AppCompatTextView) addCompanyInfoView.findViewById(R.id.tv_company_address_key);
        companyAddressEditText = addCompanyInfoView.findViewById(R.id.et_company_address_value);
        companySectionEditText = addCompanyInfoView.findViewById(R.id.et_company_section_value);
        companyPositionEditText = addCompanyInfoView.findViewById(R.id.et_company_position_value);

        if (isEditMode) {
            setFocusTracking(companyNameEditText);
            setFocusTracking(companySectionEditText);
            setFocusTracking(companyPositionEditText);
            setFocusTracking(companyAddressEditText);
        }

        setupInputField(companyNameEditText, "");
        MindCardUtlis.applyInvalidCharFilter(companySectionEditText);
        MindCardUtlis.applyInvalidCharFilter(companyPositionEditText);
        MindCardUtlis.applyInvalidCharFilter(companyAddressEditText);

        companyNameKey.setText("公司");
        companySectionKey.setText("部门");
        companyPositionKey.setText("职位");
        companyAddressKey.setText("地址");

        SaveVisitingCardInfoBean.CompanyInfoBean companyInfoBean = new SaveVisitingCardInfoBean.CompanyInfoBean();
        AddPhoneOrMailboxOrMoreViewBean addPhoneOrMailboxBean = new AddPhoneOrMailboxOrMoreViewBean();
        addPhoneOrMailboxBean.setTvCompanyType(companyNameKey);
        addPhoneOrMailboxBean.setEtCompanyName(companyNameEditText);
        addPhoneOrMailboxBean.setEtCompanySection(companySectionEditText);
        addPhoneOrMailboxBean.setEtCompanyPosition(companyPositionEditText);
        addPhoneOrMailboxBean.setEtCompanyAddress(companyAddressEditText);
        companyViewMap.put(companyInfoBean, addPhoneOrMailboxBean);
    }

    /**
     * An empty mailbox row from the add button with the fixed mailbox label. It becomes
     * postboxEditText, takes focus once loading is done, and tracks focus here only in edit mode.
     */
    private void addPostboxView() {
        View addPostboxView = LayoutInflater.from(context).inflate(R.layout.update_user_info, null);
        binding.linearLayout6.addView(addPostboxView);

        AppCompatTextView postboxType;

        postboxType = addPostboxView.findViewById(R.id.tv_name_key);
        AppCompatEditText postboxValue = addPostboxView.findViewById(R.id.et_name_value);
        if (isEditMode) {
            setFocusTracking(postboxValue);
        }
        postboxEditText = postboxValue;
        MindCardUtlis.applyEmailCharFilter(postboxEditText);
        requestEditFocus(postboxEditText);
        postboxEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        postboxEditText.setSingleLine(false);
        postboxEditText.setHorizontallyScrolling(false);

        postboxType.setText("邮箱");

        SaveVisitingCardInfoBean.PostboxInfoBean postboxInfoBean = new SaveVisitingCardInfoBean.PostboxInfoBean();
        AddPhoneOrMailboxOrMoreViewBean addPhoneOrMailboxBean = new AddPhoneOrMailboxOrMoreViewBean();
        addPhoneOrMailboxBean.setTvMailboxType(postboxType);
        addPhoneOrMailboxBean.setEtMailboxType(postboxEditText);
        postboxViewMap.put(postboxInfoBean, addPhoneOrMailboxBean);
    }

    /**
     * Replaces any earlier focus listener on the field, because a View keeps only one
     * OnFocusChangeListener. Gaining focus marks the card edited only after loading, so the focus
     * moves made during the fill do not count.
     */
    private void setFocusTracking(AppCompatEditText editText) {
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && dataLoaded) {
                // 数据加载完成后获得焦点，视为编辑
                userEdited = true;
            }
        });

    }

    //上传图片到服务端并刷新banner显示
    private void uploadCardImage(int uploadImageTag, String imgPath, Bitmap bitmap) {
        viewModel.uploadImg(token, imgPath).compose(bindToLifecycle())
                .subscribe(new Subscriber<MyUploadHeadImage>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.showToast("上传失败");
                    }

                    @Override
                    public void onNext(MyUploadHeadImage uploadHeadImage) {
                        String resultState = uploadHeadImage.getResult();
                        switch (resultState) {
                            case "suc":
                                break;
                            default:
                                ToastUtils.showToast(uploadHeadImage.getMsg());
                                return;
                        }

                        String newImagePath = uploadHeadImage.getPhoto();
                        // Worked case: the pages are [F, R], the back was chosen so bannerPosition
                        // is 1, and the upload returns R2. remove(1) gives [F], and add(1, R2)
                        // gives [F, R2]. With no pages, both steps are skipped and only the field
                        // changes.
                        if (!bannerUrls.isEmpty()) {
                            bannerUrls.remove(bannerPosition);//移除之前的图片数据，为了替换成新的
                        }
                        if (uploadImageTag == REQUEST_FRONT) {
                            frontUrl = newImagePath;
                            if (!bannerUrls.isEmpty()) {
                                bannerUrls.add(0, frontUrl);
                            }
                        }
                        if (uploadImageTag == REQUEST_BACK) {
                            reverseUrl = newImagePath;
                            if (!bannerUrls.isEmpty()) {
                                bannerUrls.add(1, reverseUrl);
                            }
                        }
                        // With one side still empty, the local bitmap is shown in the single view.
                        // With both sides set, the banner is rebuilt from bannerUrls.
                        if (frontUrl == null || frontUrl.isEmpty() || reverseUrl == null || reverseUrl.isEmpty()) {
                            //如果有一个是空，则不使用banner显示
                            binding.mindCardEditBanner.ivMindCardFront.setImageBitmap(bitmap);
                            binding.mindCardEditBanner.ivMindCardFront.setScaleType(ImageView.ScaleType.FIT_XY);
                        } else {
                            showBanner();
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("上传中");
                    }
                });
    }

    /**
     * Deletes by cardNameId. On "suc" it posts the bus event (0, 5107). Completion dismisses the
     * add-more dialog and closes the page whatever the result, while an error only logs and hides
     * loading.
     */
    private void deleteCardInfo() {
        //删除名片信息，
        viewModel.deleteVisitingCardInfo(token, cardNameId).compose(bindToLifecycle())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                        addMoreDialog.dismiss();
                        closePage();
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        Logger.d("delVisitingCardInfo--m->" + e);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        String resultState = baseEntity.getResult();
                        switch (resultState) {
                            case "suc":
                                RxBus.getInstance().post(0, 5107);
                                break;
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("删除中");
                    }
                });
    }
}
