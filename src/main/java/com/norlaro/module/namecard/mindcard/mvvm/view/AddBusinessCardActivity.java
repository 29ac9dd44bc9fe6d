/*
 * Runs the screen for entering a new business card: a required name and mobile number, repeatable
 * phone, mailbox and company rows, optional wechat, qq, dingding and website rows, and an avatar,
 * all sent as one JSON string through BusinessCardManagementViewModel. Each row added at run time
 * is inflated into its container and put into a LinkedHashMap with a new, empty info bean as key
 * and an AddPhoneOrMailboxOrMoreViewBean holding its views as value. saveCard later walks those
 * maps in insertion order, copies the typed text into the key beans and builds the request.
 * Picking a photo goes through a permission request, then the crop screen, then onActivityResult,
 * which reads pendingRequestCode to decide between card recognition and avatar. Recognition sends
 * the image to the view model and passes the returned entity to EditorMyUserCardActivity.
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
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus;
import cn.jiujiudai.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.jiujiudai.library.mvvmbase.utils.IntentUtils;
import cn.jiujiudai.library.mvvmbase.utils.file.FileUtils;
import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.utils.system.AppSystemUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaeger.library.StatusBarUtil;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.databinding.ActivityAddCardBinding;
import com.norlaro.module.namecard.mindcard.mvvm.base.BaseBindingActivity;
import com.norlaro.module.namecard.mindcard.mvvm.viewmodel.BusinessCardManagementViewModel;
import com.norlaro.module.namecard.mindcard.utils.MindCardUtlis;
import com.norlaro.module.namecard.model.pojo.mindcard.AddPhoneOrMailboxOrMoreViewBean;
import com.norlaro.module.namecard.model.pojo.mindcard.ClickAddPhoneViewBean;
import com.norlaro.module.namecard.model.pojo.mindcard.GetMyVisitingCardInfoEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.SaveVisitingCardInfoBean;
import com.norlaro.module.namecard.model.pojo.mindcard.SaveVisitingCardInfoEntity;
import com.norlaro.module.namecard.popup.AutoLocatedPopup;
import com.norlaro.module.namecard.popup.AutoLocatedPopupEmail;
import com.norlaro.module.namecard.widget.mindcard.ButtomDialogView;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加名片
 */
public class AddBusinessCardActivity extends BaseBindingActivity<ActivityAddCardBinding> {
    //打开相机
    private static final int RECOGNIZE_REQUEST_CODE = 119;//识别图片
    //打开相机
    private static final int AVATAR_REQUEST_CODE = 118;//头像
    /**
     * Created in initPopups; bindEmailSelector dismisses it after copying a chosen email type.
     */
    private AutoLocatedPopupEmail emailPopup;
    /**
     * Each of these points at the field in the most recently inflated row of its kind. The add-row
     * click handlers check only these for blank input, while earlier rows are still reached
     * through the view maps at save time.
     */
    private AppCompatEditText phoneTypeEdit, mailboxTypeEdit,
            companyNameEdit, companySectionEdit, companyPositionEdit,
            companyAddressEdit, wechatEdit, qqEdit, dingdingEdit, websiteEdit;
    /**
     * Type-option views taken from the payload of RxBus event 5101, so each is null until such an
     * event arrives. A message with code 0 sets the eight phone views, and any other code sets the
     * three email views.
     */
    private AppCompatTextView workFaxView, workPhoneView,
            otherPhoneView, otherFaxView, inquiryPhoneView,
            homeFaxView, homePhoneView, phoneView, workEmailView,
            personalEmailView, otherEmailView;
    /**
     * Bottom dialog built in initView around moreDialogView; it offers avatar, wechat, qq,
     * dingding and website rows.
     */
    private ButtomDialogView moreDialog;
    private View moreDialogView;
    /**
     * Option views inside moreDialogView. An option set to GONE has already been used, and
     * showMoreOptionsDialog reads these visibilities to decide whether anything is left to offer.
     */
    private AppCompatTextView addHeadView, addWeixinView, addQqView, addDingdingView, addWebsiteView, addMoreCancelView;
    private BusinessCardManagementViewModel viewModel;
    /**
     * token comes from viewModel.getUserId() and is written into the saved JSON and the
     * recognition call. addType is the intent extra "add_my_card_or_add_card"; "0" selects one
     * title and one target screen after saving, and any other value selects the other.
     */
    private String token, addType;
    private RxPermissions rxPermissions;
    /**
     * The crop screen returns its own request code, not 118 or 119, so the code passed to
     * requestImageCapture is kept here and read back in onActivityResult. It is set only when both
     * permissions are granted, so a denied request leaves the previous value.
     */
    private int pendingRequestCode;
    private View addHeadLine, addWeixinLine, addQqLine, addDingdingLine;
    private Activity activity;
    private AutoLocatedPopup popup;
    /**
     * Output lists for the save request. They are fields reused on every save, which is why
     * saveCard clears them before filling them again.
     */
    private List<SaveVisitingCardInfoBean.PhoneInfoBean> phoneInfos = new ArrayList<>();
    private List<SaveVisitingCardInfoBean.PostboxInfoBean> postboxInfos = new ArrayList<>();
    private List<SaveVisitingCardInfoBean.CompanyInfoBean> companyInfos = new ArrayList<>();
    private List<SaveVisitingCardInfoBean.MoreInfoBean.QQBean> qqInfos = new ArrayList<>();
    private List<SaveVisitingCardInfoBean.MoreInfoBean.WXBean> wechatInfos = new ArrayList<>();
    private List<SaveVisitingCardInfoBean.MoreInfoBean.WYBean> websiteInfos = new ArrayList<>();
    private List<SaveVisitingCardInfoBean.MoreInfoBean.DDBean> dingdingInfos = new ArrayList<>();
    /**
     * Each add call puts a new, empty key bean here with the holder of its row's views.
     * LinkedHashMap keeps insertion order, so the arrays in the saved JSON follow the order in
     * which rows were added on screen.
     */
    private Map<SaveVisitingCardInfoBean.PhoneInfoBean, AddPhoneOrMailboxOrMoreViewBean> phoneViewMap = new LinkedHashMap<>(); //手机号View集合
    private Map<SaveVisitingCardInfoBean.PostboxInfoBean, AddPhoneOrMailboxOrMoreViewBean> postboxViewMap = new LinkedHashMap<>(); //邮箱View集合
    private Map<SaveVisitingCardInfoBean.CompanyInfoBean, AddPhoneOrMailboxOrMoreViewBean> companyViewMap = new LinkedHashMap<>(); //公司View集合
    private Map<SaveVisitingCardInfoBean.MoreInfoBean.QQBean, AddPhoneOrMailboxOrMoreViewBean> qqViewMap = new LinkedHashMap<>(); //QQView集合
    private Map<SaveVisitingCardInfoBean.MoreInfoBean.WXBean, AddPhoneOrMailboxOrMoreViewBean> wechatViewMap = new LinkedHashMap<>(); //微信View集合
    private Map<SaveVisitingCardInfoBean.MoreInfoBean.WYBean, AddPhoneOrMailboxOrMoreViewBean> websiteViewMap = new LinkedHashMap<>(); //网页View集合
    private Map<SaveVisitingCardInfoBean.MoreInfoBean.DDBean, AddPhoneOrMailboxOrMoreViewBean> dingdingViewMap = new LinkedHashMap<>(); //钉钉View集合
    /**
     * Only whether phoneCount, postboxCount and companyCount are above zero is read; zero means
     * the first add for that section has not happened yet.
     */
    private int phoneCount = 0, postboxCount = 0, companyCount = 0, moreCount = 0;
    private boolean enabled = true;
    /**
     * avatarBase64 stays empty until an avatar crop succeeds and is sent as the TX field either
     * way. The three character sets go to DigitsKeyListener in addMoreItemView: digits only for
     * qq, letters and digits for dingding, and letters, digits, '-' and '_' for wechat.
     */
    private String avatarBase64 = "",digitChars = "0123456789",
            alphanumericChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789",
            alphanumericSymbolChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

    /**
     * 显示微信
     */
    private void showWechatItem() {
        // Shows the wechat container and its add-another link, then hides the dialog option and
        // its divider so the option cannot be chosen twice and counts toward allOptionsUsed.
        binding.llAddMoreWeixin.setVisibility(View.VISIBLE);
        binding.llAddWeixin.setVisibility(View.VISIBLE);
        addWeixinView.setVisibility(View.GONE);
        addWeixinLine.setVisibility(View.GONE);
    }

    /**
     * 显示QQ
     */
    private void showQqItem() {
        // Same pattern as showWechatItem for the qq container, link, option and divider.
        binding.llAddMoreQq.setVisibility(View.VISIBLE);
        binding.llAddQq.setVisibility(View.VISIBLE);
        addQqView.setVisibility(View.GONE);
        addQqLine.setVisibility(View.GONE);
    }

    /**
     * 显示钉钉
     */
    private void showDingdingItem() {
        // Same pattern for dingding: container and link shown, option and divider hidden.
        binding.llAddMoreDingding.setVisibility(View.VISIBLE);
        binding.llAddDingding.setVisibility(View.VISIBLE);
        addDingdingView.setVisibility(View.GONE);
        addDingdingLine.setVisibility(View.GONE);
    }

    /**
     * 显示网页
     */
    private void showWebsiteItem() {
        // Only the option is hidden here, because initView fetches no divider view for the website
        // option.
        binding.llAddMoreWangye.setVisibility(View.VISIBLE);
        binding.llAddWangye.setVisibility(View.VISIBLE);
        addWebsiteView.setVisibility(View.GONE);
    }

    /**
     * 接收RxBus事件
     */
    private void subscribeRxBus() {
        // Listens for event code 5101. The payload object is cast straight to
        // ClickAddPhoneViewBean, so any message on this code must carry that type or the cast
        // throws.
        addSubscription(RxBus.getDefault().toObservable(5101, RxBusBaseMessage.class).subscribe(rxBusBaseMessage -> {
            ClickAddPhoneViewBean bean = (ClickAddPhoneViewBean) rxBusBaseMessage.getObject();
            int typePosition = rxBusBaseMessage.getCode();
            // The message code picks which group is replaced: code 0 overwrites the eight phone
            // views, while code 1 or any other value overwrites the three email views and leaves
            // the phone views as they were.
            if (typePosition == 0) {
                workFaxView = bean.getTvGongZuoChuanZhen();//工作传真
                workPhoneView = bean.getTvGongZuoPhone();//工作手机
                otherPhoneView = bean.getTvQiTa();//其他
                otherFaxView = bean.getTvQiTaChuanZhen();//其他传真
                inquiryPhoneView = bean.getTvXunHuJi();//寻呼机
                homeFaxView = bean.getTvZhuZhaiChuanZhen();//住宅传真
                homePhoneView = bean.getTvZhuZhaiPhone();//住宅手机
                phoneView = bean.getTvPhone();//手机
            } else {
                workEmailView = bean.getTvWorkEmail();//工作邮箱
                personalEmailView = bean.getTvGeRenEmail();//个人邮箱
                otherEmailView = bean.getTvOtherEmail();//其他邮箱
            }
        }));//加入事件集合
    }

    /**
     * Adds one company row. The four company edit fields are pointed at the new row, so the next
     * tap on the add-company link checks this row; the earlier rows stay reachable only through
     * companyViewMap.
     */
    private void addCompanyInfoView() {
        //添加公司信息布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.update_user_company_info, null);
        binding.llAddCompanyLayout.addView(inflate);//添加View到布局
        RelativeLayout updatUserCompanyInfo = inflate.findViewById(R.id.rl_updat_user_company_info);
        AppCompatTextView tvCompanyNameKey = inflate.findViewById(R.id.tv_company_name_key);
        TextView tvCompanySectionKey = inflate.findViewById(R.id.tv_company_section_key);
        TextView tvCompanyPositionKey = inflate.findViewById(R.id.tv_company_position_key);
        TextView tvCompanyAddressKey = inflate.findViewById(R.id.tv_company_address_key);
        companyNameEdit = inflate.findViewById(R.id.et_company_name_value);
        companySectionEdit = inflate.findViewById(R.id.et_company_section_value);
        companyPositionEdit = inflate.findViewById(R.id.et_company_position_value);
        companyAddressEdit = inflate.findViewById(R.id.et_company_address_value);
        // configureInput applies the invalid-character filter to the name field and also focuses
        // it and opens the keyboard; the following lines put the filter on all four fields.
        configureInput(companyNameEdit, "");
        MindCardUtlis.applyInvalidCharFilter(companyNameEdit);
        MindCardUtlis.applyInvalidCharFilter(companySectionEdit);
        MindCardUtlis.applyInvalidCharFilter(companyPositionEdit);
        MindCardUtlis.applyInvalidCharFilter(companyAddressEdit);
        tvCompanyNameKey.setText("公司");
        tvCompanySectionKey.setText("部门");
        tvCompanyPositionKey.setText("职位");
        tvCompanyAddressKey.setText("地址");
        // The key bean starts empty; saveCard fills address, name, section and position from the
        // row's edit fields.
        SaveVisitingCardInfoBean.CompanyInfoBean companyInfoBean = new SaveVisitingCardInfoBean.CompanyInfoBean();
        AddPhoneOrMailboxOrMoreViewBean addCompanyInfoViewBean = new AddPhoneOrMailboxOrMoreViewBean();
        addCompanyInfoViewBean.setTvCompanyType(tvCompanyNameKey);
        addCompanyInfoViewBean.setEtCompanyName(companyNameEdit);
        addCompanyInfoViewBean.setEtCompanySection(companySectionEdit);
        addCompanyInfoViewBean.setEtCompanyPosition(companyPositionEdit);
        addCompanyInfoViewBean.setEtCompanyAddress(companyAddressEdit);
        companyViewMap.put(companyInfoBean, addCompanyInfoViewBean);
    }

    /**
     * Adds one mailbox row, points mailboxTypeEdit at it, focuses it and opens the keyboard.
     */
    private void addMailboxView() {
        View mailboxInflate = LayoutInflater.from(this).inflate(R.layout.add_mailbox_layout, null);
        binding.llAddMailboxLayout.addView(mailboxInflate);
        AppCompatTextView tvMailboxType = mailboxInflate.findViewById(R.id.tv_mailbox_type);
        mailboxTypeEdit = mailboxInflate.findViewById(R.id.et_mailbox_type);
        focusAndShowKeyboard(mailboxTypeEdit);
        // The email character filter is set before the input type, and the input type asks the
        // keyboard for its email-address layout.
        MindCardUtlis.applyEmailCharFilter(mailboxTypeEdit);
        mailboxTypeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Turning off single-line and horizontal scrolling makes a long address wrap onto more
        // lines instead of scrolling sideways.
        mailboxTypeEdit.setSingleLine(false);
        mailboxTypeEdit.setHorizontallyScrolling(false);
        SaveVisitingCardInfoBean.PostboxInfoBean postboxInfoBean = new SaveVisitingCardInfoBean.PostboxInfoBean();
        AddPhoneOrMailboxOrMoreViewBean addPostboxInfoViewBean = new AddPhoneOrMailboxOrMoreViewBean();
        addPostboxInfoViewBean.setTvMailboxType(tvMailboxType);
        addPostboxInfoViewBean.setEtMailboxType(mailboxTypeEdit);
        // The key bean's name and value are filled in saveCard from the type label and the edit
        // field.
        postboxViewMap.put(postboxInfoBean, addPostboxInfoViewBean);
    }

    /**
     * 更多选项底部弹窗
     */
    private void showMoreOptionsDialog() {
        // allOptionsUsed is true once every option in the dialog has been hidden, meaning each one was
        // already used. In that case the user gets a toast instead of an empty dialog.
        boolean allOptionsUsed = addHeadView.getVisibility() == View.GONE && addWeixinView.getVisibility() == View.GONE
                && addQqView.getVisibility() == View.GONE && addDingdingView.getVisibility() == View.GONE
                && addWebsiteView.getVisibility() == View.GONE;
        // When all five options are gone the dialog is not shown, but the click handlers below are
        // still set.
        if (allOptionsUsed) ToastUtils.show("没有更多选项可添加");
        else moreDialog.show();
        // Handlers are set on each call rather than once in initView, so they are bound only after
        // the add-more link has been tapped at least once.
        RxViewUtils.setOnClick(addHeadView, v -> {
            moreDialog.dismiss();
            // The avatar option does not hide itself here; onActivityResult hides it and its
            // divider only after a crop succeeds, so a cancelled crop leaves it available.
            requestImageCapture(AVATAR_REQUEST_CODE);//打开相册
        });
        RxViewUtils.setOnClick(addWeixinView, v -> {
            moreDialog.dismiss();
            // The container is made visible before the first row is added to it. The type codes 1
            // to 4 passed to addMoreItemView select the map and key listener.
            showWechatItem();
            addMoreItemView(1, "微信", "", binding.llAddMoreWeixin);
        });
        RxViewUtils.setOnClick(addQqView, v -> {
            moreDialog.dismiss();
            showQqItem();
            addMoreItemView(2, "QQ", "", binding.llAddMoreQq);
        });
        RxViewUtils.setOnClick(addDingdingView, v -> {
            moreDialog.dismiss();
            showDingdingItem();
            addMoreItemView(3, "钉钉", "", binding.llAddMoreDingding);
        });
        RxViewUtils.setOnClick(addWebsiteView, v -> {
            moreDialog.dismiss();
            showWebsiteItem();
            addMoreItemView(4, "网页", "", binding.llAddMoreWangye);
        });
        RxViewUtils.setOnClick(addMoreCancelView, v -> moreDialog.dismiss());
    }

    /**
     * 初始化添加手机部分view并加入集合
     */
    private void addPhoneView() {
        // Adds one extra phone row and points phoneTypeEdit at its edit field. Unlike mailbox
        // rows, the field is not focused and gets no filter here.
        View phoneInflate = LayoutInflater.from(this).inflate(R.layout.add_phone_layout, null);
        binding.llAddPhoneLayout.addView(phoneInflate);//添加View到布局
        AppCompatTextView tvPhoneType = phoneInflate.findViewById(R.id.tv_phone_type);
        phoneTypeEdit = phoneInflate.findViewById(R.id.et_phone_type);
        SaveVisitingCardInfoBean.PhoneInfoBean phoneInfoBean = new SaveVisitingCardInfoBean.PhoneInfoBean();
        AddPhoneOrMailboxOrMoreViewBean addPhoneViewBean = new AddPhoneOrMailboxOrMoreViewBean();
        addPhoneViewBean.setTvPhoneType(tvPhoneType);
        addPhoneViewBean.setEtPhoneType(phoneTypeEdit);
        // The key bean gets its name from the row's type label and its value from the edit field
        // only when saveCard runs.
        phoneViewMap.put(phoneInfoBean, addPhoneViewBean);
    }

    @Override
    protected int getLayoutId() {
        // Layout bound into the binding field that every method here reads.
        return R.layout.activity_add_card;
    }

    @Override
    protected void initListener() {
        /*标题栏返回*/
        RxViewUtils.setOnClick(binding.titlebarBackCardMind.ivBack, v -> closePage());
        /* 点击完成*/
        RxViewUtils.setOnClick(binding.btWanCheng, v -> {
            // Both the done button and the title bar's right text show the loading dialog first;
            // saveCard dismisses it itself when validation fails.
            showLoadingDialog("添加中");
            saveCard();
        });
        RxViewUtils.setOnClick(binding.titlebarBackCardMind.tvRight, v -> {
            showLoadingDialog("添加中");
            saveCard();
        });
        /* 拍照识别名片*/
        RxViewUtils.setOnClick(binding.ivHeadIcon, v -> {
            // The keyboard is hidden before the permission request and crop screen take over.
            AppSystemUtils.hideSoftInput(binding.ivHeadIcon);
            requestImageCapture(RECOGNIZE_REQUEST_CODE);
        });
        /*添加手机*/
        RxViewUtils.setOnClick(binding.llAddPhone, v -> {
            // The first tap needs the fixed mobile field etPhone to be non-blank and raises
            // phoneCount to 1. Later taps check only the newest extra row: e.g. with one extra row
            // left blank the tap shows a toast, and once it holds a number a second row is added.
            // phoneCount is not raised again, since only "above zero" is read.
            if (phoneCount > 0) {
                //输入框为空不允许再添加手机信息
                if (null != phoneTypeEdit && phoneTypeEdit.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请将之前的手机信息填写完整");
                } else {
                    addPhoneView();
                }
            } else {
                boolean noWork = binding.etPhone.getText().toString().trim().isEmpty();
                if (noWork) ToastUtils.show("请将之前的手机信息填写完整");
                else {
                    addPhoneView();
                    phoneCount++;
                }
            }
        });
        /*添加邮箱*/
        RxViewUtils.setOnClick(binding.llAddMailbox, v -> {
            // The first tap always adds a mailbox row. Later taps check the newest mailbox field
            // without trim, so a field holding only a space counts as filled.
            if (postboxCount > 0) {
                if (null != mailboxTypeEdit && mailboxTypeEdit.getText().toString().isEmpty())
                    ToastUtils.show("请将之前的邮箱信息填写完整");
                else addMailboxView();
            } else addMailboxView();
            // Raised after either branch, including the toast case; only whether it is above zero
            // is read.
            postboxCount++;
        });
        /*添加公司信息*/
        RxViewUtils.setOnClick(binding.llAddCompany, v -> {
            // The first tap always adds a company row. Later taps show the toast when any of the
            // newest row's four fields is empty, and otherwise add another row.
            if (companyCount > 0) {
                boolean noCompanyInfo = null != companyNameEdit && companyNameEdit.getText().toString().isEmpty()
                        || companySectionEdit.getText().toString().isEmpty()
                        || companyPositionEdit.getText().toString().isEmpty()
                        || companyAddressEdit.getText().toString().isEmpty();
                if (noCompanyInfo) ToastUtils.show("请将之前的公司信息填写完整");
                else addCompanyInfoView();
            } else addCompanyInfoView();
            companyCount++;
        });
        /*添加更多*/
        RxViewUtils.setOnClick(binding.llAddMore, v -> showMoreOptionsDialog());
        /*点击头像*/
        RxViewUtils.setOnClick(binding.rlHead, v -> {
            AppSystemUtils.hideSoftInput(binding.rlHead);
            requestImageCapture(AVATAR_REQUEST_CODE);//启动头像
        });
        /*添加微信*/
        RxViewUtils.setOnClick(binding.llAddWeixin, v -> {
            // Relies on wechatEdit having been set by an earlier addMoreItemView call;
            // showWechatItem, which reveals this link from the dialog, is followed by such a call.
            if (wechatEdit.getText().toString().trim().isEmpty())
                ToastUtils.show("请将之前的微信信息填写完成");
            else addMoreItemView(1, "微信", "", binding.llAddMoreWeixin);
        });
        /*添加QQ*/
        RxViewUtils.setOnClick(binding.llAddQq, v -> {
            // Same check on the newest qq field before another qq row is added.
            if (qqEdit.getText().toString().trim().isEmpty()) ToastUtils.show("请将之前的QQ信息填写完成");
            else addMoreItemView(2, "QQ", "", binding.llAddMoreQq);
        });
        /*添加钉钉*/
        RxViewUtils.setOnClick(binding.llAddDingding, v -> {
            // Same check on the newest dingding field.
            if (dingdingEdit.getText().toString().trim().isEmpty())
                ToastUtils.show("请将之前的钉钉信息填写完成");
            else addMoreItemView(3, "钉钉", "", binding.llAddMoreDingding);
        });
        /*添加网页*/
        RxViewUtils.setOnClick(binding.llAddWangye, v -> {
            // Same check on the newest website field.
            if (websiteEdit.getText().toString().trim().isEmpty())
                ToastUtils.show("请将之前的网页信息填写完成");
            else addMoreItemView(4, "网页", "", binding.llAddMoreWangye);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results carrying the crop screen's request code are handled. pendingRequestCode
        // then tells whether the image was requested for recognition or as the avatar.
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode-->" + requestCode);
        Logger.d("resultCode-->" + resultCode);
        Logger.d("data-->" + data);
        if (resultCode == Activity.RESULT_OK && null != data && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) result.getError();
                else {
                    Uri uri = result.getUri();
                    // The cropped image is read back from the URI the crop screen returned and
                    // converted by FileUtils.bitmapToString into the string form that is sent to
                    // the server.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    String imgBase64 = FileUtils.bitmapToString(bitmap);
                    // For recognition the string goes to recognizeCard, which leaves this screen
                    // when the result is "suc".
                    if (pendingRequestCode == RECOGNIZE_REQUEST_CODE) recognizeCard(imgBase64);
                    // For the avatar the string is kept for the TX field of the save request, the
                    // bitmap is shown in the head view, and the dialog's avatar option and divider
                    // are hidden so allOptionsUsed can become true.
                    if (pendingRequestCode == AVATAR_REQUEST_CODE) {
                        avatarBase64 = imgBase64;
                        binding.ivHead.setImageBitmap(bitmap);
                        binding.rlHead.setVisibility(View.VISIBLE);
                        addHeadView.setVisibility(View.GONE);
                        addHeadLine.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // Any failure while reading or encoding the cropped image is printed and toasted,
                // and the pending flow is dropped.
                e.printStackTrace();
                ToastUtils.show("图片处理失败");
            }
        }
    }

    @Override
    protected void initStatusBar() {
        // From API 23 the status bar is set to white with dark icons through setLightMode, since
        // light status bar icons need that level; older versions get a translucent bar instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, mResources.getColor(R.color.base_colorWhite), 1);
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setTranslucent(this, 68);
        }
    }

    @Override
    protected void initView() {
        // Kept so addMoreItemView can reach the window and change the soft input mode.
        activity = this;
        binding.titlebarBackCardMind.titleLayout.setBackgroundColor(getResources().getColor(R.color.base_colorWhite));
        binding.titlebarBackCardMind.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.qc_iv_back));
        binding.titlebarBackCardMind.tvTitle.setTextColor(getResources().getColor(R.color.base_colorText3));
        binding.titlebarBackCardMind.tvRight.setTextColor(getResources().getColor(R.color.base_a3795ff));
        binding.titlebarBackCardMind.tvRight.setText("完成");
        binding.titlebarBackCardMind.tvRight.setVisibility(View.VISIBLE);
        // The view model supplies both the user id used as token and the two network calls made by
        // this screen.
        viewModel = ViewModelProviders.of(this).get(BusinessCardManagementViewModel.class);
        token = viewModel.getUserId();
        // The launching intent is expected to carry this extra, because equals is called on the
        // value directly below.
        addType = getIntent().getStringExtra("add_my_card_or_add_card");
        // "0" gets the plain add-card title; any other value gets the add-my-card title. The same
        // test picks the screen opened after a successful save.
        if (addType.equals("0")) {
            binding.titlebarBackCardMind.tvTitle.setText("添加名片");
        } else {
            binding.titlebarBackCardMind.tvTitle.setText("添加我的名片");
        }
        // Subscribed before the dialog views are built; the event only sets the type-option view
        // fields.
        subscribeRxBus();
        //创建RxPermissions对象
        rxPermissions = new RxPermissions(this);
        //加载更多布局
        moreDialogView = getLayoutInflater().inflate(R.layout.dialog_add_business_card_add_more, null);
        // The dialog wraps moreDialogView, so the option views are looked up in that inflated view
        // and not in the activity binding.
        moreDialog = new ButtomDialogView(context, moreDialogView, true, true);
        addHeadView = moreDialogView.findViewById(R.id.tv_add_head);
        addWeixinView = moreDialogView.findViewById(R.id.tv_add_weixin);
        addQqView = moreDialogView.findViewById(R.id.tv_add_qq);
        addDingdingView = moreDialogView.findViewById(R.id.tv_add_dingding);
        addWebsiteView = moreDialogView.findViewById(R.id.tv_add_wangye);
        addMoreCancelView = moreDialogView.findViewById(R.id.tv_add_more_cancel);
        addHeadLine = moreDialogView.findViewById(R.id.v_add_head_line);
        addWeixinLine = moreDialogView.findViewById(R.id.v_add_weixin_line);
        addQqLine = moreDialogView.findViewById(R.id.v_add_qq_line);
        addDingdingLine = moreDialogView.findViewById(R.id.v_add_dingding_line);
        // Only the name field gets the invalid-character filter here; company, wechat, qq,
        // dingding and website fields get theirs when their rows are inflated.
        MindCardUtlis.applyInvalidCharFilter(binding.etRealName);
    }

    @Override
    protected void initPopups() {
        // Both popups are created up front; the selector methods only dismiss them.
        popup = new AutoLocatedPopup(this);
        emailPopup = new AutoLocatedPopupEmail(this);
        // Hides the scroll bar of the form's scroll view.
        binding.scrollView.setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void initData() {

    }

    /**
     * 保存名片
     */
    private void saveCard() {
        // Name and mobile are read on the calling thread before the Observable is built, and are
        // checked without trim, so a value of spaces passes.
        String realName = binding.etRealName.getText().toString();
        String mobile = binding.etPhone.getText().toString();
        if (realName.isEmpty()) {
            // The click handler already showed the loading dialog, so each early return has to
            // dismiss it.
            dismissLoading();
            ToastUtils.show("请输入真实姓名");
            return;
        }
        if (mobile.isEmpty()) {
            dismissLoading();
            ToastUtils.show("请输入手机号码");
            return;
        }
        // Observable.just("") only triggers the map step, which gathers every row into one JSON
        // string. subscribeOn(Schedulers.io()) runs that step off the main thread, and the result
        // comes back on the main thread.
        Observable.just("")
                .map(strings -> {
                    //清空上次保存时收集的数据
                    phoneInfos.clear();
                    postboxInfos.clear();
                    companyInfos.clear();
                    wechatInfos.clear();
                    qqInfos.clear();
                    dingdingInfos.clear();
                    websiteInfos.clear();
                    //获取动态手机数据
                    Gson gson = new GsonBuilder().create();
                    SaveVisitingCardInfoBean saveVisitingCardInfo = new SaveVisitingCardInfoBean();
                    //添加后的手机集合
                    if (!phoneViewMap.isEmpty()) {
                        for (Map.Entry<SaveVisitingCardInfoBean.PhoneInfoBean, AddPhoneOrMailboxOrMoreViewBean> phoneInfoMap : phoneViewMap.entrySet()) {
                            SaveVisitingCardInfoBean.PhoneInfoBean phoneInfoBean = phoneInfoMap.getKey();//存储的key
                            AddPhoneOrMailboxOrMoreViewBean phoneViewBeanVale = phoneInfoMap.getValue();//存放手机信息的对象
                            String phoneName = phoneViewBeanVale.getTvPhoneType().getText().toString();
                            phoneInfoBean.setName(phoneName);
                            String phoneValue = phoneViewBeanVale.getEtPhoneType().getText().toString();
                            Logger.d("phoneName-->" + phoneName + "<---phoneValue--->" + phoneValue);
                            //假如等于空串则手机号不保存
                            if (!phoneValue.isEmpty()) {
                                phoneInfoBean.setValue(phoneValue);
                                phoneInfos.add(phoneInfoBean);//保存手机
                            }
                        }
                        Logger.d("phoneInfo--->" + gson.toJson(phoneInfos));
                    }
                    //添加后的邮箱集合
                    if (!postboxViewMap.isEmpty()) {
                        for (Map.Entry<SaveVisitingCardInfoBean.PostboxInfoBean, AddPhoneOrMailboxOrMoreViewBean> postboxInfoMap : postboxViewMap.entrySet()) {
                            SaveVisitingCardInfoBean.PostboxInfoBean postboxInfoBean = postboxInfoMap.getKey();//存储的key
                            AddPhoneOrMailboxOrMoreViewBean postboxViewBean = postboxInfoMap.getValue();//存放邮箱信息的对象
                            String postboxName = postboxViewBean.getTvMailboxType().getText().toString();
                            postboxInfoBean.setName(postboxName);
                            String postboxValue = postboxViewBean.getEtMailboxType().getText().toString();
                            Logger.d("PostboxName-->" + postboxName + "<---PostboxValue--->" + postboxValue);
                            if (!postboxValue.isEmpty()) {
                                postboxInfoBean.setValue(postboxValue);
                                postboxInfos.add(postboxInfoBean);//保存邮箱
                            }
                        }
                        Logger.d("postboxInfo--->" + gson.toJson(postboxInfos));
                    }
                    //添加后的公司信息集合
                    if (!companyViewMap.isEmpty()) {
                        for (Map.Entry<SaveVisitingCardInfoBean.CompanyInfoBean, AddPhoneOrMailboxOrMoreViewBean> companyInfoMap : companyViewMap.entrySet()) {
                            SaveVisitingCardInfoBean.CompanyInfoBean companyInfoBean = companyInfoMap.getKey();//存储的key
                            AddPhoneOrMailboxOrMoreViewBean companyViewBeanVale = companyInfoMap.getValue();//存放公司信息的对象
                            String companyAddress = companyViewBeanVale.getEtCompanyAddress().getText().toString();
                            String companyName = companyViewBeanVale.getEtCompanyName().getText().toString();
                            String companySection = companyViewBeanVale.getEtCompanySection().getText().toString();
                            String companyPosition = companyViewBeanVale.getEtCompanyPosition().getText().toString();
                            companyAddress = companyAddress.isEmpty() ? "" : companyAddress;
                            companyName = companyName.isEmpty() ? "" : companyName;
                            companySection = companySection.isEmpty() ? "" : companySection;
                            companyPosition = companyPosition.isEmpty() ? "" : companyPosition;
                            //当数据不存在则传空(接口)
                            companyInfoBean.setAddress(companyAddress);
                            companyInfoBean.setCompanyName(companyName);
                            companyInfoBean.setSection(companySection);
                            companyInfoBean.setPosition(companyPosition);
                            companyInfos.add(companyInfoBean);//保存公司信息
                        }
                        Logger.d("companyInfo--->" + gson.toJson(companyInfos));
                    }
                    // Each of the four lists is set on moreInfo even when empty, so Gson writes an
                    // empty array for it rather than leaving the field out.
                    SaveVisitingCardInfoBean.MoreInfoBean moreInfo = new SaveVisitingCardInfoBean.MoreInfoBean();
                    //添加后的微信集合
                    if (!wechatViewMap.isEmpty()) {
                        for (Map.Entry<SaveVisitingCardInfoBean.MoreInfoBean.WXBean, AddPhoneOrMailboxOrMoreViewBean> wechatInfoMap : wechatViewMap.entrySet()) {
                            SaveVisitingCardInfoBean.MoreInfoBean.WXBean wechatInfoBean = wechatInfoMap.getKey();//存储的key
                            AddPhoneOrMailboxOrMoreViewBean wechatViewBeanVale = wechatInfoMap.getValue();//存放微信信息的对象
                            String wxKey = wechatViewBeanVale.getTvMoreTypeName().getText().toString();
                            wechatInfoBean.setName(wxKey);
                            String wxValue = wechatViewBeanVale.getEtMoreTypeValue().getText().toString();
                            Logger.d("微信key-->" + wxKey + "<---WXValue--->" + wxValue);
                            if (!wxValue.isEmpty()) {
                                wechatInfoBean.setValue(wxValue);
                                wechatInfos.add(wechatInfoBean);//保存微信
                            }
                        }
                    }
                    moreInfo.setWX(wechatInfos);//微信
                    Logger.d("wxInfo--->" + gson.toJson(wechatInfos));
                    //添加后的qq集合
                    if (!qqViewMap.isEmpty()) {
                        for (Map.Entry<SaveVisitingCardInfoBean.MoreInfoBean.QQBean, AddPhoneOrMailboxOrMoreViewBean> qqInfoMap : qqViewMap.entrySet()) {
                            SaveVisitingCardInfoBean.MoreInfoBean.QQBean qqInfoBean = qqInfoMap.getKey();//存储的key
                            AddPhoneOrMailboxOrMoreViewBean qqViewBeanVale = qqInfoMap.getValue();//存放qq信息的对象
                            String qqName = qqViewBeanVale.getTvMoreTypeName().getText().toString();
                            qqInfoBean.setName(qqName);
                            String qqValue = qqViewBeanVale.getEtMoreTypeValue().getText().toString();
                            Logger.d("qqName-->" + qqName + "<---qqValue--->" + qqValue);
                            if (!qqValue.isEmpty()) {
                                qqInfoBean.setValue(qqValue);
                                qqInfos.add(qqInfoBean);//保存QQ集合
                            }
                        }
                    }
                    moreInfo.setQQ(qqInfos);//qq
                    Logger.d("qqInfo--->" + gson.toJson(qqInfos));
                    //添加后的钉钉集合
                    if (!dingdingViewMap.isEmpty()) {
                        for (Map.Entry<SaveVisitingCardInfoBean.MoreInfoBean.DDBean, AddPhoneOrMailboxOrMoreViewBean> dingdingInfoMap : dingdingViewMap.entrySet()) {
                            SaveVisitingCardInfoBean.MoreInfoBean.DDBean ddInfoBean = dingdingInfoMap.getKey();//存储的key
                            AddPhoneOrMailboxOrMoreViewBean ddViewBeanVale = dingdingInfoMap.getValue();//存放钉钉信息的对象
                            String ddName = ddViewBeanVale.getTvMoreTypeName().getText().toString();
                            ddInfoBean.setName(ddName);
                            String ddValue = ddViewBeanVale.getEtMoreTypeValue().getText().toString();
                            Logger.d("DDName-->" + ddName + "<---DDValue--->" + ddValue);
                            if (!ddValue.isEmpty()) {
                                ddInfoBean.setValue(ddValue);
                                dingdingInfos.add(ddInfoBean);//保存钉钉
                            }
                        }
                    }
                    moreInfo.setDD(dingdingInfos);//钉钉
                    Logger.d("ddInfo--->" + gson.toJson(dingdingInfos));
                    //添加后的网页集合
                    if (!websiteViewMap.isEmpty()) {
                        for (Map.Entry<SaveVisitingCardInfoBean.MoreInfoBean.WYBean, AddPhoneOrMailboxOrMoreViewBean> websiteInfoMap : websiteViewMap.entrySet()) {
                            SaveVisitingCardInfoBean.MoreInfoBean.WYBean wyInfoBean = websiteInfoMap.getKey();//存储的key
                            AddPhoneOrMailboxOrMoreViewBean wyViewBeanVale = websiteInfoMap.getValue();//存放网页信息的对象
                            String wyName = wyViewBeanVale.getTvMoreTypeName().getText().toString();
                            wyInfoBean.setName(wyName);
                            String wyValue = wyViewBeanVale.getEtMoreTypeValue().getText().toString();
                            Logger.d("WYName-->" + wyName + "<---WYValue--->" + wyValue);
                            if (!wyValue.isEmpty()) {
                                wyInfoBean.setValue(wyValue);
                                websiteInfos.add(wyInfoBean);//保存网页集合
                            }
                        }
                    }
                    moreInfo.setWY(websiteInfos);//网页
                    Logger.d("wyInfo--->" + gson.toJson(websiteInfos));
                    // Empty string when no avatar was cropped.
                    moreInfo.setTX(avatarBase64);
                    Logger.d("moreInfo--->" + gson.toJson(moreInfo));
                    // The fixed work phone and work fax fields are optional and are sent as typed,
                    // possibly empty.
                    String workPhone = binding.etWorkPhone.getText().toString();//工作电话
                    String workChuanZhen = binding.etWorkChuanZhen.getText().toString();//工作传真
                    // Fields not taken from the form are fixed values: the token from the view
                    // model, an empty id, empty front and back image URLs, and addState "1"
                    // whatever addType is.
                    saveVisitingCardInfo.setToken(token);
                    saveVisitingCardInfo.setId("");
                    saveVisitingCardInfo.setName(realName);
                    saveVisitingCardInfo.setMobile(mobile);
                    saveVisitingCardInfo.setTelephone(workPhone);
                    saveVisitingCardInfo.setTelautogram(workChuanZhen);
                    saveVisitingCardInfo.setPhoneInfo(phoneInfos);
                    saveVisitingCardInfo.setPostboxInfo(postboxInfos);
                    saveVisitingCardInfo.setCompanyInfo(companyInfos);
                    saveVisitingCardInfo.setMoreInfo(moreInfo);
                    saveVisitingCardInfo.setFrontUrl("");//正面
                    saveVisitingCardInfo.setReverSesideUrl("");//反面
                    saveVisitingCardInfo.setAddState("1");
                    // Gson writes the whole bean, including the nested phone, mailbox, company and
                    // more-info lists, as one compact JSON string.
                    String json = gson.toJson(saveVisitingCardInfo);
                    // Only blanks around the JSON text are trimmed; spaces inside values, such as
                    // a company address "No. 5 Road", are sent as typed. Gson writes compact JSON
                    // and escapes control characters inside strings, so the tab, CR and LF removals
                    // find nothing to remove.
                    json = json.trim();//去掉首尾空格
                    json = json.replaceAll("\t", "");
                    json = json.replaceAll("\r", "");
                    json = json.replaceAll("\n", "");
                    Logger.d("saveVisitingCardInfo--->" + json);
                    return json;
                })
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Adds the base-class loading indicator on top of the dialog shown by the
                        // click handler; onError, or the inner subscriber when it ends, dismisses
                        // it.
                        showLoading();
                    }

                    @Override
                    public void onNext(String json) {
                        // addType is passed along with the JSON; the reply is handled on a nested
                        // subscriber.
                        viewModel.saveVisitingCardInfo(json, addType)
                                .compose(bindToLifecycle())
                                .subscribe(new Subscriber<SaveVisitingCardInfoEntity>() {
                                    @Override
                                    public void onNext(SaveVisitingCardInfoEntity saveVisitingCardInfoEntity) {
                                        String msg = saveVisitingCardInfoEntity.getMsg();
                                        String result = saveVisitingCardInfoEntity.getResult();//结果
                                        // "suc" shows the server message, posts payload 0 on RxBus
                                        // code 5103, opens the card screen with the returned id
                                        // and closes this page. Any other result only shows the
                                        // message, and onCompleted then dismisses the loading
                                        // dialog.
                                        switch (result) {
                                            case "suc":
                                                //保存名片信息成功
                                                ToastUtils.show(msg);
                                                RxBus.getDefault().post(0, 5103);
                                                // addType "0" opens MyUserBusinessCardActivity and
                                                // any other value opens MyBusinessCardActivity; both
                                                // receive the new card id as "my_card_name_id".
                                                Class<?> aClass = addType.equals("0") ? MyUserBusinessCardActivity.class : MyBusinessCardActivity.class;
                                                new IntentUtils.Builder(context)
                                                        .to(aClass)
                                                        .putExtra("my_card_name_id", saveVisitingCardInfoEntity.getId())
                                                        .build()
                                                        .start(true);
                                                closePage();
                                                break;
                                            default:
                                                ToastUtils.show(msg);
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed save is only logged and the dialog dismissed;
                                        // the user sees no message and can tap done again.
                                        dismissLoading();
                                        Logger.d("saveMyVisitingCardInfo--->" + e);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        dismissLoading();
                                    }
                                });
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when building the JSON throws, for example when a view holder
                        // lacks an expected view; the save request is then never sent.
                        Logger.d(e.getMessage(), new Object[0]);
                        dismissLoading();
                    }
                });
    }

    /**
     * 请求打开相机
     */
    private void requestImageCapture(int imageCapture) {
        // requestEach emits one result per permission, camera then storage, so this subscriber
        // would run twice. takeUntil stops at the first denial and last keeps only that denial, or
        // the storage grant when both are granted, so the crop screen is launched at most once per
        // tap and only with both permissions.
        rxPermissions.requestEach(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .takeUntil(permission -> !permission.granted).last()
                .compose(bindToLifecycle())
                .subscribe(permission -> {
                    // pendingRequestCode is written just before the crop screen starts, so
                    // onActivityResult can tell what the crop was for.
                    if (permission.granted) {
                        pendingRequestCode = imageCapture;
                        // With no source URI the crop library first lets the user pick an image,
                        // then crops it with guidelines, a requested output size of 800 by 800 and
                        // a zoom limit of 10. start(this) returns the result to this activity's
                        // onActivityResult.
                        CropImage.activity()
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setRequestedSize(800, 800)
                                .setMaxZoom(10)
                                .setCropMenuCropButtonIcon(R.drawable.mind_card_caijian)
                                .start(this);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        ToastUtils.show("权限被拒绝了,可能无法启动相机或相册!");
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        ToastUtils.show("权限永久被拒绝了,无法启动相机或相册!");
                    }
                }, throwable -> Logger.d("RxPermissions--->" + throwable));
    }

    /**
     * 电话类型选择点击事件
     *
     * @param phoneTypeView 被赋值的文本控件
     */
    private void bindPhoneSelector(AppCompatTextView phoneTypeView) {
        // Each option copies its own label into phoneTypeView and closes popup. The option views
        // come from the RxBus 5101 event, so they are null until that event arrives.
        RxViewUtils.setOnClick(workFaxView, v -> {
            phoneTypeView.setText(workFaxView.getText());
            popup.dismiss();
        });
        RxViewUtils.setOnClick(phoneView, v -> {
            phoneTypeView.setText(phoneView.getText());
            popup.dismiss();
        });
        RxViewUtils.setOnClick(workPhoneView, v -> {
            phoneTypeView.setText(workPhoneView.getText());
            popup.dismiss();
        });
        RxViewUtils.setOnClick(otherPhoneView, v -> {
            phoneTypeView.setText(otherPhoneView.getText());
            popup.dismiss();
        });
        RxViewUtils.setOnClick(otherFaxView, v -> {
            phoneTypeView.setText(otherFaxView.getText());
            popup.dismiss();
        });
        RxViewUtils.setOnClick(inquiryPhoneView, v -> {
            phoneTypeView.setText(inquiryPhoneView.getText());
            popup.dismiss();
        });
        RxViewUtils.setOnClick(homeFaxView, v -> {
            phoneTypeView.setText(homeFaxView.getText());
            popup.dismiss();
        });
        RxViewUtils.setOnClick(homePhoneView, v -> {
            phoneTypeView.setText(homePhoneView.getText());
            popup.dismiss();
        });
        // The three email options are bound here too and close popup, the same popup as the phone
        // options.
        RxViewUtils.setOnClick(workEmailView, v -> {
            phoneTypeView.setText(workEmailView.getText());
            popup.dismiss();
        });
        RxViewUtils.setOnClick(personalEmailView, v -> {
            phoneTypeView.setText(personalEmailView.getText());
            popup.dismiss();
        });
        RxViewUtils.setOnClick(otherEmailView, v -> {
            phoneTypeView.setText(otherEmailView.getText());
            popup.dismiss();
        });
    }

    /**
     * 识别名片图片
     */
    private void recognizeCard(String image) {
        // Sends the token, the cropped image string and addType to the view model and waits for
        // the recognized card.
        viewModel.saveImgVisitingCardInfo(token, image, addType)
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<GetMyVisitingCardInfoEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog text is shown only for the recognition request code;
                        // recognizeCard is reached from onActivityResult only with that code.
                        if (pendingRequestCode == RECOGNIZE_REQUEST_CODE) {
                            showLoadingDialog("识别中");
                        }
                    }

                    @Override
                    public void onNext(GetMyVisitingCardInfoEntity getMyVisitingCardInfoEntity) {
                        String result = getMyVisitingCardInfoEntity.getResult();
                        // Only "suc" is handled; for any other result nothing is shown, and
                        // onCompleted just dismisses the dialog.
                        switch (result) {
                            case "suc":
                                // The recognized entity is passed whole to the editor screen with
                                // addType and an empty card id; the cast to Serializable selects
                                // that putExtra overload for the String value.
                                new IntentUtils.Builder(context)
                                        .to(EditorMyUserCardActivity.class)
                                        .putExtra("GET_MY_VISITING_CARD_INFO_ENTITY", getMyVisitingCardInfoEntity)
                                        .putExtra("add_my_card_or_add_card", (Serializable) addType)
                                        .putExtra("my_card_name_id", "")
                                        .build()
                                        .start(true);
                                closePage();
                                break;
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Dismisses the dialog on normal completion; onError does the same, so the
                        // dialog is cleared on both paths.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        Logger.d("saveImgVisitingCardInfo--->" + e.getMessage());
                    }
                });
    }

    /**
     * 更多信息布局
     *
     * @param type        类型(1微信 2QQ 3钉钉 4网页)
     * @param key         名称
     * @param value       初始值
     * @param addMoreView 父布局
     */
    private void addMoreItemView(int type, String key, String value, LinearLayout addMoreView) {
        // Inflates one more-info row into the given container and registers it through
        // createMoreInfoBean, which also stores the new key bean in the map for this type.
        View moreInfoInflate = LayoutInflater.from(context).inflate(R.layout.update_user_info, null);//加载的布局
        addMoreView.addView(moreInfoInflate);//添加View
        AppCompatTextView tvNameKey = moreInfoInflate.findViewById(R.id.tv_name_key);
        tvNameKey.setText(key);
        // createMoreInfoBean sets the label again from the type, so the key string passed in here
        // is overwritten by the same text. An unknown type gets a holder that is put in no map, so
        // its text would never be saved.
        AddPhoneOrMailboxOrMoreViewBean addPhoneViewBean = createMoreInfoBean(tvNameKey, type);//更多信息信息类
        addPhoneViewBean.setTvMoreTypeName(tvNameKey);
        // Each case points the matching edit field at the new row, so the add-another checks in
        // initListener read this row, and restricts its characters. E.g. for qq, DigitsKeyListener
        // with digitChars lets only 0 to 9 be typed.
        switch (type) {
            case 1:
                //微信
                wechatEdit = moreInfoInflate.findViewById(R.id.et_name_value);
                wechatEdit.setText(value);
                //设置键盘
                wechatEdit.setKeyListener(DigitsKeyListener.getInstance(alphanumericSymbolChars));
                addPhoneViewBean.setEtMoreTypeValue(wechatEdit);
                configureInput(wechatEdit, "");
                break;
            case 2:
                //QQ
                qqEdit = moreInfoInflate.findViewById(R.id.et_name_value);
                qqEdit.setText(value);
                //设置键盘
                qqEdit.setKeyListener(DigitsKeyListener.getInstance(digitChars));
                addPhoneViewBean.setEtMoreTypeValue(qqEdit);
                configureInput(qqEdit, "");
                break;
            case 3:
                //钉钉
                dingdingEdit = moreInfoInflate.findViewById(R.id.et_name_value);
                //设置键盘
                dingdingEdit.setKeyListener(DigitsKeyListener.getInstance(alphanumericChars));
                dingdingEdit.setText(value);
                addPhoneViewBean.setEtMoreTypeValue(dingdingEdit);
                configureInput(dingdingEdit, "");
                break;
            case 4:
                //网页
                websiteEdit = moreInfoInflate.findViewById(R.id.et_name_value);
                websiteEdit.setText(value);
                websiteEdit.setSingleLine(false);
                addPhoneViewBean.setEtMoreTypeValue(websiteEdit);
                // "1" makes configureInput use the symbol-allowing filter meant for addresses;
                // every other caller passes "" and gets the invalid-character filter.
                configureInput(websiteEdit, "1");
                //输入类型
                websiteEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
            default:
        }

        // Asks the window to keep the soft keyboard showing; this stays in force for the rest of
        // the activity, not just this row.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);//保持键盘显示
    }

    /**
     * 配置输入框(限制输入)
     *
     * @param editText 输入框
     * @param logicId  为"1"时是网页输入框
     */
    private void configureInput(AppCompatEditText editText,String logicId) {
        // "1" selects the website filter from MindCardUtlis; any other value, including "",
        // selects the invalid-character filter.
        switch (logicId){
            case "1":
                //网页
                MindCardUtlis.setTextFilterWithSymbols(editText);
                break;
            default:
                MindCardUtlis.applyInvalidCharFilter(editText);
                break;
        }
        // Every field configured here also takes focus, so the most recently added row becomes the
        // one being typed into.
        focusAndShowKeyboard(editText);//赋值后输入框获取焦点并展开键盘
    }

    /**
     * 使EditText获取焦点并弹出键盘
     *
     * @param editText 输入框
     */
    private void focusAndShowKeyboard(AppCompatEditText editText) {
        // A view that is not focusable does not take focus from requestFocus, so both focusable
        // flags are set first.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden on purpose, as hideSoftInput does
        // before the crop screen opens.
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Always returns a new holder, even for an unknown type, so callers can set views on it
     * without a null check.
     */
    @NonNull
    private AddPhoneOrMailboxOrMoreViewBean createMoreInfoBean(AppCompatTextView tvNameKey, int typeId) {
        AddPhoneOrMailboxOrMoreViewBean addPhoneViewBean = new AddPhoneOrMailboxOrMoreViewBean();
        // Types 1 to 4 put a new key bean into wechatViewMap, qqViewMap, dingdingViewMap or
        // websiteViewMap and set the matching label; saveCard reads the label back as the entry's
        // name.
        switch (typeId) {
            case 1:
                SaveVisitingCardInfoBean.MoreInfoBean.WXBean wxBean = new SaveVisitingCardInfoBean.MoreInfoBean.WXBean();
                wechatViewMap.put(wxBean, addPhoneViewBean);
                tvNameKey.setText("微信");
                break;
            case 2:
                SaveVisitingCardInfoBean.MoreInfoBean.QQBean qqBean = new SaveVisitingCardInfoBean.MoreInfoBean.QQBean();
                qqViewMap.put(qqBean, addPhoneViewBean);
                tvNameKey.setText("QQ");
                break;
            case 3:
                SaveVisitingCardInfoBean.MoreInfoBean.DDBean ddBean = new SaveVisitingCardInfoBean.MoreInfoBean.DDBean();
                dingdingViewMap.put(ddBean, addPhoneViewBean);
                tvNameKey.setText("钉钉");
                break;
            case 4:
                SaveVisitingCardInfoBean.MoreInfoBean.WYBean wyBean = new SaveVisitingCardInfoBean.MoreInfoBean.WYBean();
                websiteViewMap.put(wyBean, addPhoneViewBean);
                tvNameKey.setText("网页");
                break;
            default:
                break;
        }
        return addPhoneViewBean;
    }

    /**
     * 邮箱类型选择点击事件
     *
     * @param emailView 被赋值的文本控件
     */
    private void bindEmailSelector(AppCompatTextView emailView) {
        // Same pattern as bindPhoneSelector for the three email options, but closes emailPopup
        // instead.
        RxViewUtils.setOnClick(workEmailView, v -> {
            emailView.setText(workEmailView.getText());
            emailPopup.dismiss();
        });
        RxViewUtils.setOnClick(personalEmailView, v -> {
            emailView.setText(personalEmailView.getText());
            emailPopup.dismiss();
        });
        RxViewUtils.setOnClick(otherEmailView, v -> {
            emailView.setText(otherEmailView.getText());
            emailPopup.dismiss();
        });
    }
}
