/*
 * Lets the user edit one business card. It fetches the card through
 * BusinessCardManagementViewModel and turns each phone, email, company and extra-info entry into
 * an inflated input row. On save it reads those rows back into a SaveVisitingCardInfoBean and
 * sends it as JSON. Each row is registered in a LinkedHashMap from a fresh save bean to an
 * AddPhoneOrMailboxOrMoreViewBean holding its views, and saveCard walks these maps. Card pictures
 * pass through pickImage, the crop screen and onActivityResult, where pendingRequestCode routes
 * each result. The shared flags fromScanner, dataLoaded and userEdited tie the focus, row and save
 * code together and decide the submitted add state.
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
 * 编辑名片页面
 */
public class EditorMyCardActivity extends BaseBindingActivity<ActivityEditorCardBinding> {
    //头像上传请求码
    private static final int REQUEST_HEAD = 0x0081;
    //名片正面
    private static final int REQUEST_FRONT = 0x0083;
    //名片反面
    private static final int REQUEST_BACK = 0x0084;
    //单张名片图片
    private static final int REQUEST_BANNER = 0x0085;

    //保存时提交的信息
    private List<SaveVisitingCardInfoBean.PhoneInfoBean> phoneInfos = new ArrayList<>();
    /**
     * These lists are the payload sent on save. saveCard clears them first and then refills them
     * from the row maps, so pressing save a second time does not append the same bean objects
     * again.
     */
    private List<SaveVisitingCardInfoBean.PostboxInfoBean> postboxInfos = new ArrayList<>();
    private List<SaveVisitingCardInfoBean.CompanyInfoBean> companyInfos = new ArrayList<>();
    private List<SaveVisitingCardInfoBean.MoreInfoBean.QQBean> qqInfos = new ArrayList<>();
    private List<SaveVisitingCardInfoBean.MoreInfoBean.WXBean> wxInfos = new ArrayList<>();
    private List<SaveVisitingCardInfoBean.MoreInfoBean.WYBean> wyInfos = new ArrayList<>();
    private List<SaveVisitingCardInfoBean.MoreInfoBean.DDBean> ddInfos = new ArrayList<>();

    /**
     * Insertion-ordered, so saveCard submits rows in the order they were added. Each key is a new,
     * empty save bean that saveCard fills in place from the paired views. No entry is removed from
     * any of these maps in this class, so a row stays registered for the life of the activity.
     */
    private Map<SaveVisitingCardInfoBean.PhoneInfoBean, AddPhoneOrMailboxOrMoreViewBean> phoneViewMap = new LinkedHashMap<>();
    private Map<SaveVisitingCardInfoBean.PostboxInfoBean, AddPhoneOrMailboxOrMoreViewBean> postboxViewMap = new LinkedHashMap<>();
    private Map<SaveVisitingCardInfoBean.CompanyInfoBean, AddPhoneOrMailboxOrMoreViewBean> companyViewMap = new LinkedHashMap<>();
    private Map<SaveVisitingCardInfoBean.MoreInfoBean.QQBean, AddPhoneOrMailboxOrMoreViewBean> qqViewMap = new LinkedHashMap<>();
    private Map<SaveVisitingCardInfoBean.MoreInfoBean.WXBean, AddPhoneOrMailboxOrMoreViewBean> wxViewMap = new LinkedHashMap<>();
    private Map<SaveVisitingCardInfoBean.MoreInfoBean.WYBean, AddPhoneOrMailboxOrMoreViewBean> wyViewMap = new LinkedHashMap<>();
    private Map<SaveVisitingCardInfoBean.MoreInfoBean.DDBean, AddPhoneOrMailboxOrMoreViewBean> ddViewMap = new LinkedHashMap<>();

    //添加了多少个手机号
    private int phoneAddCount = 0;
    //添加了多少个邮箱
    private int postboxAddCount = 0;

    //添加了多少个公司
    private int companyAddCount = 0;
    private int moreAddCount = 0;
    private boolean keepFlag = true;
    //存放banner图片地址的List集合
    private List<String> bannerUrls = new ArrayList<>();
    //传真
    private String telautogram;
    //固定电话
    private String telephone;
    //手机输入框
    private AppCompatEditText phoneEditText;
    //邮箱输入框
    private AppCompatEditText emailEditText;

    //公司相关的输入框
    private AppCompatEditText companyNameEditText;
    private AppCompatEditText companySectionEditText;
    private AppCompatEditText companyPositionEditText;
    private AppCompatEditText companyAddressEditText;
    //更多信息的输入框
    private AppCompatEditText weixinEditText;
    private AppCompatEditText qqEditText;
    private AppCompatEditText dingdingEditText;
    private AppCompatEditText webEditText;
    //类型选择的TextView
    private AppCompatTextView workFaxTextView;
    private AppCompatTextView workPhoneTextView;
    private AppCompatTextView otherTextView;
    private AppCompatTextView otherFaxTextView;
    private AppCompatTextView homeFaxTextView;
    private AppCompatTextView pagerTextView;
    private AppCompatTextView homePhoneTextView;
    private AppCompatTextView phoneTextView;
    private AppCompatTextView workEmailTextView;
    private AppCompatTextView personalEmailTextView;
    private AppCompatTextView otherEmailTextView;
    //添加更多信息弹出框
    private ButtomDialogView addMoreDialog;
    private View addMoreView;
    private AppCompatTextView headTypeTextView;
    private AppCompatTextView weixinAddTextView;
    private AppCompatTextView qqAddTextView;
    private AppCompatTextView dingdingAddTextView;
    private AppCompatTextView webAddTextView;
    /**
     * Set in pickImage only after the permission check passes, and read in onActivityResult. The
     * crop screen always answers with its own request code, so this field is the only thing that
     * tells the avatar, front, back and single-image cases apart.
     */
    private int pendingRequestCode;
    //添加更多信息中的取消按钮
    private AppCompatTextView addMoreCancelTextView;
    /**
     * Obtained in initView from ViewModelProviders. It supplies the user id, and it runs the load,
     * save, delete and upload requests that this activity subscribes to.
     */
    private BusinessCardManagementViewModel viewModel;
    //用户token
    private String userToken;

    //从上个列表页面传递过来的名片id（为了查询名片详情）
    private String cardNameId;
    //名片详情
    private GetVisitingCardOddEntity cardInfo;
    //名片id
    private String cardId;
    //头像地址
    private String avatarUrl = "";
    //添加状态
    private String addState;

    //修改头像下方的线
    private View headLine;
    //微信的线
    private View weixinLine;
    //qq的线
    private View qqLine;
    //钉钉的线
    private View dingdingLine;
    //上次选中的bannerPosition
    private int bannerPosition;
    //名片正面的地址
    private String frontUrl;
    //名片反面的地址
    private String reverseUrl;
    //用于设置软键盘模式
    private Activity activity;
    //Home键监听
    private HomePressListener homePressListener;
    //输入限制字符
    private String digitsChars = "0123456789";
    /**
     * Passed to DigitsKeyListener.getInstance in addMoreRow so that only these characters can be
     * typed. digitsChars restricts type-2 rows, this set restricts type-3 rows, and the
     * dash-and-underscore set below restricts type-1 rows. Type-4 rows use a text filter instead.
     */
    private String alphanumericChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private String alphanumericDashChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
    //是否加载完数据了
    private boolean dataLoaded=false;

    /**
     * Checks the name and mobile fields first, on the calling thread. Then it builds the request
     * JSON inside an Observable that runs on the io scheduler, and sends it through
     * viewModel.saveVisitingCardInfo. On success it posts on RxBus and closes the screen.
     */
    private void saveCard() {
        String cardName = mDataBinding.editText1.getText().toString().trim();
        String mobile = mDataBinding.editText2.getText().toString().trim();
        // Both checks use the trimmed text, so a name of only spaces counts as empty. A failed
        // check returns before any request or loading dialog starts.
        if (cardName.isEmpty()) {
            dismissLoading();
            ToastUtils.showToast("请输入真实姓名");
            return;
        }
        if (mobile.isEmpty()) {
            dismissLoading();
            ToastUtils.showToast("请输入手机号码");
            return;
        }
        // The map step does all the collecting. Because of subscribeOn(Schedulers.io()) it runs
        // off the main thread, and observeOn delivers the JSON string back to the main thread for
        // the network call in onNext.
        Observable.just("").map(s -> {
            //清空上次保存时收集的数据
            phoneInfos.clear();
            postboxInfos.clear();
            companyInfos.clear();
            wxInfos.clear();
            qqInfos.clear();
            ddInfos.clear();
            wyInfos.clear();

            Gson gson = new GsonBuilder().create();
            SaveVisitingCardInfoBean beanToSave = new SaveVisitingCardInfoBean();
            SaveVisitingCardInfoBean.MoreInfoBean moreInfo = new SaveVisitingCardInfoBean.MoreInfoBean();

            // A row whose value is empty still gets its label written into its key bean, but it is
            // left out of the payload. For example, rows ("手机号", "") and ("工作", "123") give one
            // submitted entry, named "工作" with value "123". Values are not trimmed here, so a
            // value of only spaces is kept.
            for (Map.Entry<SaveVisitingCardInfoBean.PhoneInfoBean, AddPhoneOrMailboxOrMoreViewBean> entry : phoneViewMap.entrySet()) {
                SaveVisitingCardInfoBean.PhoneInfoBean phoneInfo = entry.getKey();
                AddPhoneOrMailboxOrMoreViewBean infoBean = entry.getValue();
                String type = infoBean.getTvPhoneType().getText().toString();
                phoneInfo.setName(type);
                String value = infoBean.getEtPhoneType().getText().toString();
                Logger.d("phoneName-->" + type + "<---phoneValue--->" + value);
                if (!value.isEmpty()) {
                    phoneInfo.setValue(value);
                    phoneInfos.add(phoneInfo);
                }
            }

            Logger.d("phoneInfo--->" + gson.toJson(phoneInfos));

            for (Map.Entry<SaveVisitingCardInfoBean.PostboxInfoBean, AddPhoneOrMailboxOrMoreViewBean> entry : postboxViewMap.entrySet()) {
                SaveVisitingCardInfoBean.PostboxInfoBean postboxInfo = entry.getKey();
                AddPhoneOrMailboxOrMoreViewBean infoBean = entry.getValue();
                String postboxName = infoBean.getTvMailboxType().getText().toString();
                postboxInfo.setName(postboxName);
                String postboxValue = infoBean.getEtMailboxType().getText().toString();
                Logger.d("PostboxName-->" + postboxName + "<---PostboxValue--->" + postboxValue);
                if (!postboxValue.isEmpty()) {
                    postboxInfo.setValue(postboxValue);
                    postboxInfos.add(postboxInfo);
                }
            }

            Logger.d("postboxInfo--->" + gson.toJson(postboxInfos));

            for (Map.Entry<SaveVisitingCardInfoBean.CompanyInfoBean, AddPhoneOrMailboxOrMoreViewBean> entry : companyViewMap.entrySet()) {
                SaveVisitingCardInfoBean.CompanyInfoBean companyInfoBean = entry.getKey();
                AddPhoneOrMailboxOrMoreViewBean infoBean = entry.getValue();
                String address = infoBean.getEtCompanyAddress().getText().toString();
                String companyName = infoBean.getEtCompanyName().getText().toString();
                String section = infoBean.getEtCompanySection().getText().toString();
                String position = infoBean.getEtCompanyPosition().getText().toString();

                companyInfoBean.setAddress(address.isEmpty() ? "" : address);
                companyInfoBean.setCompanyName(companyName.isEmpty() ? "" : companyName);
                companyInfoBean.setSection(section.isEmpty() ? "" : section);
                companyInfoBean.setPosition(position.isEmpty() ? "" : position);

                // A company row is submitted if any one of its four fields has text. For example,
                // a row with only the position filled is sent, with the other three fields as
                // empty strings. A row with all four empty is dropped.
                if (!address.isEmpty() || !companyName.isEmpty() || !section.isEmpty() || !position.isEmpty()) {
                    companyInfos.add(companyInfoBean);
                }
            }

            Logger.d("companyInfo--->" + gson.toJson(companyInfos));

            // Each extra-info loop below follows the same pattern as the phone loop. The label is
            // taken from the row's key TextView, and only non-empty values are added. The list is
            // then set on moreInfo even when it is empty, so all four lists are always present in
            // the request.
            if (!wxViewMap.isEmpty()) {
                for (Map.Entry<SaveVisitingCardInfoBean.MoreInfoBean.WXBean, AddPhoneOrMailboxOrMoreViewBean> entry : wxViewMap.entrySet()) {
                    SaveVisitingCardInfoBean.MoreInfoBean.WXBean wxInfo = entry.getKey();
                    AddPhoneOrMailboxOrMoreViewBean infoBean = entry.getValue();
                    String wxName = infoBean.getTvMoreTypeName().getText().toString();
                    wxInfo.setName(wxName);
                    String wxValue = infoBean.getEtMoreTypeValue().getText().toString();
                    Logger.d("微信key-->" + wxName + "<---WXValue--->" + wxValue);
                    if (!wxValue.isEmpty()) {
                        wxInfo.setValue(wxValue);
                        wxInfos.add(wxInfo);
                    }
                }
            }
            moreInfo.setWX(wxInfos);
            Logger.d("wxInfo--->" + gson.toJson(wxInfos));

            if (!qqViewMap.isEmpty()) {
                for (Map.Entry<SaveVisitingCardInfoBean.MoreInfoBean.QQBean, AddPhoneOrMailboxOrMoreViewBean> entry : qqViewMap.entrySet()) {
                    SaveVisitingCardInfoBean.MoreInfoBean.QQBean qqInfo = entry.getKey();
                    AddPhoneOrMailboxOrMoreViewBean infoBean = entry.getValue();
                    String qqName = infoBean.getTvMoreTypeName().getText().toString();
                    qqInfo.setName(qqName);
                    String qqValue = infoBean.getEtMoreTypeValue().getText().toString();
                    Logger.d("qqName-->" + qqName + "<---qqValue--->" + qqValue);
                    if (!qqValue.isEmpty()) {
                        qqInfo.setValue(qqValue);
                        qqInfos.add(qqInfo);
                    }
                }
            }
            moreInfo.setQQ(qqInfos);
            Logger.d("qqInfo--->" + gson.toJson(qqInfos));

            if (!ddViewMap.isEmpty()) {
                for (Map.Entry<SaveVisitingCardInfoBean.MoreInfoBean.DDBean, AddPhoneOrMailboxOrMoreViewBean> entry : ddViewMap.entrySet()) {
                    SaveVisitingCardInfoBean.MoreInfoBean.DDBean ddInfo = entry.getKey();
                    AddPhoneOrMailboxOrMoreViewBean infoBean = entry.getValue();
                    String ddName = infoBean.getTvMoreTypeName().getText().toString();
                    ddInfo.setName(ddName);
                    String ddValue = infoBean.getEtMoreTypeValue().getText().toString();
                    Logger.d("DDName-->" + ddName + "<---DDValue--->" + ddValue);
                    if (!ddValue.isEmpty()) {
                        ddInfo.setValue(ddValue);
                        ddInfos.add(ddInfo);
                    }
                }
            }
            moreInfo.setDD(ddInfos);
            Logger.d("ddInfo--->" + gson.toJson(ddInfos));

            if (!wyViewMap.isEmpty()) {
                for (Map.Entry<SaveVisitingCardInfoBean.MoreInfoBean.WYBean, AddPhoneOrMailboxOrMoreViewBean> entry : wyViewMap.entrySet()) {
                    SaveVisitingCardInfoBean.MoreInfoBean.WYBean wyInfo = entry.getKey();
                    AddPhoneOrMailboxOrMoreViewBean infoBean = entry.getValue();
                    String wyName = infoBean.getTvMoreTypeName().getText().toString();
                    wyInfo.setName(wyName);
                    String wyValue = infoBean.getEtMoreTypeValue().getText().toString();
                    Logger.d("WYName-->" + wyName + "<---WYValue--->" + wyValue);
                    if (!wyValue.isEmpty()) {
                        wyInfo.setValue(wyValue);
                        wyInfos.add(wyInfo);
                    }
                }
            }
            moreInfo.setWY(wyInfos);
            Logger.d("wyInfo--->" + gson.toJson(wyInfos));

            // avatarUrl holds either the value loaded with the card or, after a new crop, the
            // local path returned by FileUtils.saveBitmap. It is whichever of these was set last.
            moreInfo.setTX(avatarUrl);
            Logger.d("moreInfo--->" + gson.toJson(moreInfo));

            //中间信息
            telephone = mDataBinding.editText4.getText().toString();
            telautogram = mDataBinding.editText3.getText().toString();

            beanToSave.setToken(userToken);
            // cardId stays null until loadCardDetail succeeds. An empty id is sent in that case.
            beanToSave.setId(cardId == null ? "" : cardId);
            beanToSave.setName(cardName);
            beanToSave.setMobile(mobile);
            beanToSave.setTelephone(telephone);
            beanToSave.setTelautogram(telautogram);
            beanToSave.setPhoneInfo(phoneInfos);
            beanToSave.setPostboxInfo(postboxInfos);
            beanToSave.setCompanyInfo(companyInfos);
            beanToSave.setMoreInfo(moreInfo);
            // Each side holds the value from the loaded card, the server path from uploadPhoto, or
            // a local path written by the single-image branch of onActivityResult, whichever came
            // last.
            beanToSave.setFrontUrl(frontUrl);
            beanToSave.setReverSesideUrl(reverseUrl);
            //判断页面是由什么页面进入，如果为从扫码页面进入，则判断用户是否修改过
            if (fromScanner) {
                if (userEdited) {
                    beanToSave.setAddState("2");
                } else {
                    beanToSave.setAddState("3");
                }
            } else {
                //如果不是从扫码页面进入，判断用户是否修改过，再判断addState
                if (userEdited) {
                    if ("3".equals(addState)) {
                        beanToSave.setAddState("2");
                    } else {
                        beanToSave.setAddState(addState);
                    }
                } else {
                    beanToSave.setAddState(addState);
                }
            }
            // Gson's default create() already writes compact output, so the values, spaces
            // included, are sent as they are. For example, an address "Room 5 Block A" stays so.
            return gson.toJson(beanToSave);
        }).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onNext(String s) {
                // The JSON string goes into a second request, made from onNext on the main thread.
                // Its loading dialog is the one shown in onStart above, and it is closed when this
                // inner request completes or fails.
                viewModel.saveVisitingCardInfo(s, "1").compose(bindToLifecycle()).subscribe(new Subscriber<SaveVisitingCardInfoEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        Logger.d("saveMyVisitingCardInfo--->" + e);
                    }

                    @Override
                    public void onNext(SaveVisitingCardInfoEntity infoEntity) {
                        String msg = infoEntity.getMsg();
                        String result = infoEntity.getResult();
                        // Only the result "suc" is acted on: it posts value 0 with code 5103 on
                        // RxBus and closes the activity. The server message is shown as a toast
                        // for every result, success or not.
                        switch (result) {
                            case "suc":
                                RxBus.getDefault().post(0, 5103);
                                closeActivity();
                                break;
                        }
                        ToastUtils.showToast(msg);
                    }
                });
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors while building the JSON end up here. The loading dialog is closed and
                // nothing is sent.
                Logger.d(e.getMessage(), new Object[0]);
                dismissLoading();
            }

        });
    }

    /**
     * Shows the type-3 row container and its add button, and hides the type-3 entry and its
     * divider in the add-more dialog. Once a row of this type exists, it can no longer be picked
     * from the dialog.
     */
    private void showDingdingViews() {
        mDataBinding.linearLayout8.setVisibility(View.VISIBLE);
        mDataBinding.linearLayout4.setVisibility(View.VISIBLE);
        dingdingAddTextView.setVisibility(View.GONE);
        dingdingLine.setVisibility(View.GONE);
    }

    /**
     * Same as showDingdingViews, for type-2 rows and their container, add button, dialog entry and
     * divider.
     */
    private void showQqViews() {
        mDataBinding.linearLayout10.setVisibility(View.VISIBLE);
        mDataBinding.linearLayout15.setVisibility(View.VISIBLE);
        qqAddTextView.setVisibility(View.GONE);
        qqLine.setVisibility(View.GONE);
    }

    /**
     * Same as showDingdingViews, for type-1 rows. It also reveals the add button whose click
     * handler reads weixinEditText.
     */
    private void showWeixinViews() {
        mDataBinding.linearLayout12.setVisibility(View.VISIBLE);
        mDataBinding.linearLayout17.setVisibility(View.VISIBLE);
        weixinAddTextView.setVisibility(View.GONE);
        weixinLine.setVisibility(View.GONE);
    }

    /**
     * Same pattern for type-4 rows. This kind has no divider in the dialog, so only the entry is
     * hidden.
     */
    private void showWebViews() {
        mDataBinding.linearLayout11.setVisibility(View.VISIBLE);
        mDataBinding.linearLayout16.setVisibility(View.VISIBLE);
        webAddTextView.setVisibility(View.GONE);
    }

    /**
     * Listens on RxBus code 5101 and stores the type-choice TextViews carried in a
     * ClickAddPhoneViewBean. A message code of 0 fills the phone type views, and any other code
     * fills the email type views. The subscription is handed to addSubscription.
     */
    private void subscribeRxBus() {
        addSubscription(RxBus.getDefault().toObservable(5101, RxBusBaseMessage.class).subscribe(rxBusBaseMessage -> {
            int code = rxBusBaseMessage.getCode();
            ClickAddPhoneViewBean phoneViewBean = (ClickAddPhoneViewBean) rxBusBaseMessage.getObject();
            if (code == 0) {
                workFaxTextView = phoneViewBean.getTvGongZuoChuanZhen();
                workPhoneTextView = phoneViewBean.getTvGongZuoPhone();
                otherTextView = phoneViewBean.getTvQiTa();
                otherFaxTextView = phoneViewBean.getTvQiTaChuanZhen();
                pagerTextView = phoneViewBean.getTvXunHuJi();
                homeFaxTextView = phoneViewBean.getTvZhuZhaiChuanZhen();
                homePhoneTextView = phoneViewBean.getTvZhuZhaiPhone();
                phoneTextView = phoneViewBean.getTvPhone();
            } else {
                workEmailTextView = phoneViewBean.getTvWorkEmail();
                personalEmailTextView = phoneViewBean.getTvGeRenEmail();
                otherEmailTextView = phoneViewBean.getTvOtherEmail();
            }
        }));
    }

    /**
     * 添加公司信息
     */
    private void addCompanyRow() {
        // Adds an empty company row to linearLayout3 and registers it in companyViewMap. Only the
        // name field goes through setupEditText, so it alone gets the focus request and keyboard
        // once data has loaded. The other three fields get the same invalid-character filter
        // directly.
        View view = LayoutInflater.from(mContext).inflate(R.layout.update_user_company_info, null);
        mDataBinding.linearLayout3.addView(view);
        RelativeLayout infoRelativeLayout = view.findViewById(R.id.rl_updat_user_company_info);

        //控件名称
        AppCompatTextView companyKeyTextView = view.findViewById(R.id.tv_company_name_key);
        TextView sectionKeyTextView = (AppCompatTextView) view.findViewById(R.id.tv_company_section_key);
        TextView positionKeyTextView = (AppCompatTextView) view.findViewById(R.id.tv_company_position_key);
        TextView addressKeyTextView = (AppCompatTextView) view.findViewById(R.id.tv_company_address_key);

        //控件输入框
        companyNameEditText = view.findViewById(R.id.et_company_name_value);
        // These fields, together with companyNameEditText, are overwritten on each call, so they
        // always point to the newest added company row. The "fill the previous one first" check in
        // initListener reads only these.
        companySectionEditText = view.findViewById(R.id.et_company_section_value);
        companyPositionEditText = view.findViewById(R.id.et_company_position_value);
        companyAddressEditText = view.findViewById(R.id.et_company_address_value);

        // On a card that came from the scanner, focusing any of these fields after loading sets
        // userEdited, which changes the add state that saveCard sends.
        if(fromScanner){
            setFocusListener(companyNameEditText);
            setFocusListener(companySectionEditText);
            setFocusListener(companyPositionEditText);
            setFocusListener(companyAddressEditText);
        }

        MindCardUtlis.applyInvalidCharFilter(companySectionEditText);
        MindCardUtlis.applyInvalidCharFilter(companyPositionEditText);
        MindCardUtlis.applyInvalidCharFilter(companyAddressEditText);

        setupEditText(companyNameEditText, "");

        companyKeyTextView.setText("公司");
        sectionKeyTextView.setText("部门");
        positionKeyTextView.setText("职位");
        addressKeyTextView.setText("地址");

        SaveVisitingCardInfoBean.CompanyInfoBean companyInfoBean = new SaveVisitingCardInfoBean.CompanyInfoBean();
        AddPhoneOrMailboxOrMoreViewBean infoBean = new AddPhoneOrMailboxOrMoreViewBean();
        infoBean.setTvCompanyType(companyKeyTextView);
        infoBean.setEtCompanyName(companyNameEditText);
        infoBean.setEtCompanySection(companySectionEditText);
        infoBean.setEtCompanyPosition(companyPositionEditText);
        infoBean.setEtCompanyAddress(companyAddressEditText);
        companyViewMap.put(companyInfoBean, infoBean);
    }

    /**
     * 添加邮箱信息
     */
    private void addPostboxRow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.update_user_info, null);
        mDataBinding.linearLayout6.addView(view);
        AppCompatTextView nameKeyTextView = view.findViewById(R.id.tv_name_key);
        //输入框
        emailEditText = view.findViewById(R.id.et_name_value);

        if(fromScanner){
            setFocusListener(emailEditText);
        }

        MindCardUtlis.applyEmailCharFilter(emailEditText);

        // The focus request and keyboard happen only if dataLoaded is true, which is always the
        // case for rows added by a button tap after a successful load.
        requestEditFocus(emailEditText);
        emailEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        emailEditText.setSingleLine(false);
        emailEditText.setHorizontallyScrolling(false);
        nameKeyTextView.setText("邮箱");
        //存放对象,便于之后遍历
        SaveVisitingCardInfoBean.PostboxInfoBean postboxInfoBean = new SaveVisitingCardInfoBean.PostboxInfoBean();
        AddPhoneOrMailboxOrMoreViewBean infoBean = new AddPhoneOrMailboxOrMoreViewBean();
        infoBean.setTvMailboxType(nameKeyTextView);
        infoBean.setEtMailboxType(emailEditText);
        postboxViewMap.put(postboxInfoBean, infoBean);
    }

    /**
     * Shows the add-more dialog unless all five entries (avatar and the four extra kinds) are
     * already hidden. In that case it shows a toast instead. The click handlers below are set on
     * every call, whether or not the dialog was shown.
     */
    private void showMoreOptionsDialog() {
        if (headTypeTextView.getVisibility() == View.GONE && weixinAddTextView.getVisibility() == View.GONE &&
                qqAddTextView.getVisibility() == View.GONE && dingdingAddTextView.getVisibility() == View.GONE &&
                webAddTextView.getVisibility() == View.GONE) {
            ToastUtils.showToast("没有更多选项可添加");
        } else {
            addMoreDialog.show();
        }

        //头像
        RxViewUtils.setOnClick(headTypeTextView, v -> {

            addMoreDialog.dismiss();
            //添加头像
            pickImage(REQUEST_HEAD);
        });

        //微信
        RxViewUtils.setOnClick(weixinAddTextView, v -> {
            // Each extra kind first reveals its container and hides its dialog entry, and then
            // adds the first empty row with addMoreRow. That row sets the edit-text field the
            // kind's add button checks.
            addMoreDialog.dismiss();
            showWeixinViews();
            addMoreRow(1, "微信", "", mDataBinding.linearLayout12);
        });

        //qq
        RxViewUtils.setOnClick(qqAddTextView, v -> {
            addMoreDialog.dismiss();
            showQqViews();
            addMoreRow(2, "QQ", "", mDataBinding.linearLayout10);
        });

        //钉钉
        RxViewUtils.setOnClick(dingdingAddTextView, v -> {
            addMoreDialog.dismiss();
            showDingdingViews();
            addMoreRow(3, "钉钉", "", mDataBinding.linearLayout8);
        });

        //网页
        RxViewUtils.setOnClick(webAddTextView, v -> {
            addMoreDialog.dismiss();
            showWebViews();
            addMoreRow(4, "网页", "", mDataBinding.linearLayout11);
        });

        //取消
        RxViewUtils.setOnClick(addMoreCancelTextView, v -> addMoreDialog.dismiss());
    }

    /**
     * 监听Home键，按下时隐藏软键盘
     */
    private void startHomeListener() {
        // Hides the keyboard when Home is pressed, because setSoftInputHidden switches the window
        // to the always-hidden mode. releaseResources stops this watcher.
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

    /**
     * 加载名片正反面图片
     */
    private void loadCardImages() {
        //正反面地址均不为空
        if ((frontUrl != null && !frontUrl.isEmpty()) && (reverseUrl != null && !reverseUrl.isEmpty())) {
            //如果正反面数据都存在，开始展示bannerView
            mDataBinding.mindCardEditBanner.ivMindCardFront.setVisibility(View.GONE);
            // bannerUrls is expected to be empty here, so the front ends up at index 0 and the
            // back at index 1. uploadPhoto and the banner click handler rely on this order.
            bannerUrls.add(0, frontUrl);
            bannerUrls.add(1, reverseUrl);
            showBanner();
        } else {
            //只有其中一面有图片
            if ((frontUrl != null && !frontUrl.isEmpty()) || (reverseUrl != null && !reverseUrl.isEmpty())) {
                // Only one side is set in this branch, so whichever non-empty side is found
                // supplies the path. For example, front "" and reverse "b.jpg" loads "b.jpg" into
                // the single view, and a tap routes the new picture through REQUEST_BANNER.
                String imageUrl = "";
                if (frontUrl != null && !frontUrl.isEmpty()) {
                    imageUrl = frontUrl;
                }
                if (reverseUrl != null && !reverseUrl.isEmpty()) {
                    imageUrl = reverseUrl;
                }
                Glide.with(mContext).load("https://images.example/" + imageUrl).into(mDataBinding.mindCardEditBanner.ivMindCardFront);
                mDataBinding.mindCardEditBanner.ivMindCardFront.setScaleType(ImageView.ScaleType.FIT_XY);
                mDataBinding.mindCardEditBanner.ivMindCardFront.setOnClickListener(v -> pickImage(REQUEST_BANNER));
            }
        }

        //如果正反面均为空
        if (frontUrl != null && frontUrl.isEmpty()){
            if (reverseUrl != null && reverseUrl.isEmpty()){
                mDataBinding.mindCardEditBanner.ivMindCardFront.setOnClickListener(v -> pickImage(REQUEST_BANNER));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode-->" + requestCode);
        Logger.d("resultCode-->" + resultCode);
        Logger.d("data-->" + data);

        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    //裁剪图片的返回
                    case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                        Uri uri = CropImage.getActivityResult(data).getUri();
                        Bitmap bitmap;
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            String localImageUrl = FileUtils.saveBitmap(bitmap);
                            // The avatar is only stored as a local path and shown at once. The
                            // avatar row is revealed, and the dialog's avatar entry and divider
                            // are hidden so they cannot be picked again.
                            if (pendingRequestCode == REQUEST_HEAD) {
                                //头像保存地址
                                avatarUrl = localImageUrl;
                                mDataBinding.avatarImage.setImageBitmap(bitmap);
                                mDataBinding.relativeLayout.setVisibility(View.VISIBLE);
                                headTypeTextView.setVisibility(View.GONE);
                                headLine.setVisibility(View.GONE);
                            }

                            // Front and back pictures are uploaded right away. The local path is
                            // what gets sent, and uploadPhoto swaps in the server path when the
                            // upload succeeds.
                            if (pendingRequestCode == REQUEST_FRONT || pendingRequestCode == REQUEST_BACK) {
                                uploadPhoto(pendingRequestCode, localImageUrl, bitmap);
                            }

                            // The single-image slot writes the path returned by
                            // FileUtils.saveBitmap into whichever side already has a value;
                            // nothing is uploaded here. With front "" and reverse "b.jpg", reverse
                            // becomes the new path. With both "", front gets it (the next check
                            // then rewrites front with the same path). Any exception in this
                            // block, including from decoding, is printed and shown as a message,
                            // and the picture is dropped.
                            if (pendingRequestCode == REQUEST_BANNER) {
                                if ((frontUrl == null || frontUrl.isEmpty()) && (reverseUrl == null || reverseUrl.isEmpty())) {
                                    frontUrl = localImageUrl;
                                }
                                if (frontUrl != null && !frontUrl.isEmpty()) {
                                    frontUrl = localImageUrl;
                                }
                                if (reverseUrl != null && !reverseUrl.isEmpty()) {
                                    reverseUrl = localImageUrl;
                                }
                                mDataBinding.mindCardEditBanner.ivMindCardFront.setImageBitmap(bitmap);
                                mDataBinding.mindCardEditBanner.ivMindCardFront.setScaleType(ImageView.ScaleType.FIT_XY);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast("图片读取失败");
                        }
                        break;
                }
            }
        }
    }

    /**
     * The banner keeps auto-turning (started with a three-second interval in showBanner) until it
     * is stopped here when the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //停止Banner轮播
        if (mDataBinding.mindCardEditBanner.cbMindCard.isTurning()) {
            mDataBinding.mindCardEditBanner.cbMindCard.stopTurning();
        }
    }

    /**
     * Uses the activity field set in initView, so it must not run before initView. It undoes the
     * always-visible mode that requestEditFocus sets.
     */
    private void setSoftInputHidden(){
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * This relies on initListener having run, because homePressListener is created there.
     */
    @Override
    protected void releaseResources() {
        //停止Home键监听
        homePressListener.stopWatch();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editor_card;
    }

    @Override
    protected void initView() {
        activity=this;
        //设置头部控件
        mDataBinding.titlebarBackCardMind.titleLayout.setBackgroundColor(getResources().getColor(R.color.base_colorWhite));
        mDataBinding.titlebarBackCardMind.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.qc_iv_back));
        mDataBinding.titlebarBackCardMind.tvTitle.setTextColor(getResources().getColor(R.color.base_colorText3));
        mDataBinding.titlebarBackCardMind.tvTitle.setText("编辑名片");
        mDataBinding.titlebarBackCardMind.tvRight.setText("保存");
        mDataBinding.titlebarBackCardMind.tvRight.setTextColor(getResources().getColor(R.color.base_a3795ff));
        mDataBinding.titlebarBackCardMind.tvRight.setVisibility(View.VISIBLE);

        viewModel = ViewModelProviders.of(this).get(BusinessCardManagementViewModel.class);
        //获取用户token
        userToken = viewModel.getUserId();
        Intent intent = getIntent();
        //从上个列表页面传递过来的名片id（为了查询名片详情）
        cardNameId = intent.getStringExtra("my_card_name_id");

        String transmitValue = intent.getStringExtra("mind_card_add_scanner");
        if (transmitValue != null) {
            if ("1".equals(transmitValue)) {
                //代表从扫码页面进入
                fromScanner = true;
            }
        }

        //添加更多信息布局
        addMoreView = getLayoutInflater().inflate(R.layout.dialog_add_business_card_add_more, null);
        addMoreDialog = new ButtomDialogView(mContext, addMoreView, true, true);

        headTypeTextView = addMoreView.findViewById(R.id.tv_add_head);
        weixinAddTextView = addMoreView.findViewById(R.id.tv_add_weixin);
        qqAddTextView = addMoreView.findViewById(R.id.tv_add_qq);
        dingdingAddTextView = addMoreView.findViewById(R.id.tv_add_dingding);
        webAddTextView = addMoreView.findViewById(R.id.tv_add_wangye);
        addMoreCancelTextView = addMoreView.findViewById(R.id.tv_add_more_cancel);

        headLine = addMoreView.findViewById(R.id.v_add_head_line);
        weixinLine = addMoreView.findViewById(R.id.v_add_weixin_line);
        qqLine = addMoreView.findViewById(R.id.v_add_qq_line);
        dingdingLine = addMoreView.findViewById(R.id.v_add_dingding_line);


        //删除名片按钮隐藏
        mDataBinding.textView.setVisibility(View.GONE);

        // The name field gets the invalid-character filter here. The mobile, fax and landline
        // fields get no filter in this class.
        MindCardUtlis.applyInvalidCharFilter(mDataBinding.editText1);
    }

    /**
     * 添加更多信息行
     * @param type 更多信息中的什么类型
     * @param keyText 信息的左侧TextView显示的文字
     * @param valueText 信息的输入框显示的文字
     * @param parentLayout 父布局
     */
    private void addMoreRow(int type, String keyText, String valueText, LinearLayout parentLayout) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.update_user_info, null);
        parentLayout.addView(view);
        AppCompatTextView nameKeyTextView = view.findViewById(R.id.tv_name_key);
        nameKeyTextView.setText(keyText);
        AddPhoneOrMailboxOrMoreViewBean moreViewBean = createMoreBean(nameKeyTextView, type);
        moreViewBean.setTvMoreTypeName(nameKeyTextView);

        switch (type) {
            //微信
            case 1:
                weixinEditText = view.findViewById(R.id.et_name_value);
                // In every case the loaded value is set before setupEditText adds its filter, so
                // the loaded text goes in as it stands. The key listener set afterwards limits
                // which characters can be typed.
                weixinEditText.setText(valueText);
                setupEditText(weixinEditText, "");
                weixinEditText.setKeyListener(DigitsKeyListener.getInstance(alphanumericDashChars));
                moreViewBean.setEtMoreTypeValue(weixinEditText);
                break;
            //QQ
            case 2:
                qqEditText = view.findViewById(R.id.et_name_value);
                qqEditText.setText(valueText);
                setupEditText(qqEditText, "");
                qqEditText.setKeyListener(DigitsKeyListener.getInstance(digitsChars));
                moreViewBean.setEtMoreTypeValue(qqEditText);
                break;
            //钉钉
            case 3:
                dingdingEditText = view.findViewById(R.id.et_name_value);
                dingdingEditText.setKeyListener(DigitsKeyListener.getInstance(alphanumericChars));
                dingdingEditText.setText(valueText);
                setupEditText(dingdingEditText, "");
                moreViewBean.setEtMoreTypeValue(dingdingEditText);
                break;
            //网页
            case 4:
                webEditText = view.findViewById(R.id.et_name_value);
                webEditText.setText(valueText);
                // Type 4 alone passes "1", which selects the symbol-allowing filter. The field is
                // also switched to the URI input type and allowed to wrap.
                setupEditText(webEditText, "1");
                webEditText.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
                webEditText.setSingleLine(false);
                moreViewBean.setEtMoreTypeValue(webEditText);
                break;
        }
    }

    /**
     * Any type other than "1", including "", selects the invalid-character filter. The focus
     * request that follows only takes effect once dataLoaded is true.
     */
    private void setupEditText(AppCompatEditText editText, String type) {
        if (type.equals("1")) {
            MindCardUtlis.setTextFilterWithSymbols(editText);
        } else {
            MindCardUtlis.applyInvalidCharFilter(editText);
        }
        requestEditFocus(editText);
    }

    /**
     * 绑定数据
     * @param nameKeyTextView KeyType的TextView（左侧显示的文字）
     * @param which 更多信息选择项
     * @return 返回一个AddPhoneOrMailboxOrMoreViewBean
     */
    @NonNull
    private AddPhoneOrMailboxOrMoreViewBean createMoreBean(AppCompatTextView nameKeyTextView, int which) {
        AddPhoneOrMailboxOrMoreViewBean moreViewBean = new AddPhoneOrMailboxOrMoreViewBean();
        switch (which) {
            //微信
            case 1:
                SaveVisitingCardInfoBean.MoreInfoBean.WXBean wxBean = new SaveVisitingCardInfoBean.MoreInfoBean.WXBean();
                wxViewMap.put(wxBean, moreViewBean);
                nameKeyTextView.setText("微信");
                break;
            //QQ
            case 2:
                SaveVisitingCardInfoBean.MoreInfoBean.QQBean qqBean = new SaveVisitingCardInfoBean.MoreInfoBean.QQBean();
                qqViewMap.put(qqBean, moreViewBean);
                nameKeyTextView.setText("QQ");
                break;
            //钉钉
            case 3:
                SaveVisitingCardInfoBean.MoreInfoBean.DDBean ddBean = new SaveVisitingCardInfoBean.MoreInfoBean.DDBean();
                ddViewMap.put(ddBean, moreViewBean);
                nameKeyTextView.setText("钉钉");
                break;
            //网页
            case 4:
                SaveVisitingCardInfoBean.MoreInfoBean.WYBean wyBean = new SaveVisitingCardInfoBean.MoreInfoBean.WYBean();
                wyViewMap.put(wyBean, moreViewBean);
                nameKeyTextView.setText("网页");
                break;
        }
        return moreViewBean;
    }

    /**
     * 列表添加公司布局
     * @param companyName 公司名称
     * @param section 部门
     * @param position 职位
     * @param address 地址
     */
    private void addCompanyRowWithValues(String companyName, String section, String position, String address) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.update_user_company_info, null);
        mDataBinding.linearLayout3.addView(view);
        RelativeLayout infoRelativeLayout = view.findViewById(R.id.rl_updat_user_company_info);
        AppCompatTextView companyTextView = view.findViewById(R.id.tv_company_name_key);
        TextView sectionTextView = (AppCompatTextView) view.findViewById(R.id.tv_company_section_key);
        TextView positionTextView = (AppCompatTextView) view.findViewById(R.id.tv_company_position_key);
        //公司名(输入框)
        AppCompatEditText companyNameEditText = view.findViewById(R.id.et_company_name_value);

        TextView addressTextView = (AppCompatTextView) view.findViewById(R.id.tv_company_address_key);
        AppCompatEditText addressEditText = view.findViewById(R.id.et_company_address_value);
        //部门(输入框)
        AppCompatEditText sectionEditText = view.findViewById(R.id.et_company_section_value);
        //职位(输入框)
        AppCompatEditText positionEditText = view.findViewById(R.id.et_company_position_value);


        if(fromScanner){
            setFocusListener(companyNameEditText);
            setFocusListener(sectionEditText);
            setFocusListener(positionEditText);
            setFocusListener(addressEditText);
        }

        MindCardUtlis.applyInvalidCharFilter(companyNameEditText);
        MindCardUtlis.applyInvalidCharFilter(sectionEditText);
        MindCardUtlis.applyInvalidCharFilter(positionEditText);
        MindCardUtlis.applyInvalidCharFilter(addressEditText);

        companyTextView.setText("公司");
        sectionTextView.setText("部门");
        positionTextView.setText("职位");
        addressTextView.setText("地址");

        companyNameEditText.setText(companyName);
        sectionEditText.setText(section);
        positionEditText.setText(position);
        addressEditText.setText(address);

        SaveVisitingCardInfoBean.CompanyInfoBean companyInfoBean = new SaveVisitingCardInfoBean.CompanyInfoBean();
        AddPhoneOrMailboxOrMoreViewBean infoBean = new AddPhoneOrMailboxOrMoreViewBean();
        infoBean.setTvCompanyType(companyTextView);
        infoBean.setEtCompanyName(companyNameEditText);
        infoBean.setEtCompanySection(sectionEditText);
        infoBean.setEtCompanyPosition(positionEditText);
        infoBean.setEtCompanyAddress(addressEditText);
        companyViewMap.put(companyInfoBean, infoBean);
    }

    /**
     * 列表添加信箱布局
     * @param key 邮箱的key
     * @param value 邮箱的value
     */
    private void addPostboxRowWithValue(String key, String value) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.update_user_info, null);
        mDataBinding.linearLayout6.addView(view);
        AppCompatTextView nameKeyTextView = view.findViewById(R.id.tv_name_key);
        // This is a local variable, so loaded email rows leave emailEditText untouched. The
        // add-email check only sees rows added by the user.
        AppCompatEditText postboxEditText = view.findViewById(R.id.et_name_value);

        if(fromScanner){
            setFocusListener(postboxEditText);
        }

        // A loaded email row keeps the label from the server, unlike extra-info rows, whose labels
        // createMoreBean replaces.
        MindCardUtlis.applyEmailCharFilter(postboxEditText);
        postboxEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        postboxEditText.setSingleLine(false);
        postboxEditText.setHorizontallyScrolling(false);
        nameKeyTextView.setText(key);
        postboxEditText.setText(value);
        SaveVisitingCardInfoBean.PostboxInfoBean postboxInfoBean = new SaveVisitingCardInfoBean.PostboxInfoBean();
        AddPhoneOrMailboxOrMoreViewBean infoBean = new AddPhoneOrMailboxOrMoreViewBean();
        infoBean.setTvMailboxType(nameKeyTextView);
        infoBean.setEtMailboxType(postboxEditText);
        postboxViewMap.put(postboxInfoBean, infoBean);
    }

    /**
     * 绑定数据
     * @param transmitType 添加的类型 (0:使用传入的类型和内容,其它:默认“手机号”)
     * @param phoneTypeKey 左侧显示的文字
     * @param value 默认内容
     */
    private void addPhoneRow(int transmitType, String phoneTypeKey, String value) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.update_user_info, null);
        mDataBinding.linearLayout14.addView(view);

        AppCompatTextView phoneTextView = view.findViewById(R.id.tv_name_key);
        phoneEditText = view.findViewById(R.id.et_name_value);
        setupEditText(phoneEditText, "");

        if(fromScanner){
            setFocusListener(phoneEditText);
        }

        // The number input type brings up a numeric keyboard. It is set after setupEditText, so it
        // replaces whatever input type the field had before.
        phoneEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneEditText.setSingleLine(false);
        //手机号限制长度为11
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(Math.max(11, value.length()));
        // setFilters replaces every filter already on the field, so only the length limit stays
        // after setupEditText. setText also runs filters, so the limit is the loaded value's own
        // length when that is longer: a loaded 13-character value shows and saves whole.
        phoneEditText.setFilters(new InputFilter[]{lengthFilter});

        if (transmitType == 0) {
            phoneTextView.setText(phoneTypeKey);
            phoneEditText.setText(value);
        } else {
            phoneTextView.setText("手机号");
        }

        //存放对象,便于之后遍历
        SaveVisitingCardInfoBean.PhoneInfoBean phoneInfoBean = new SaveVisitingCardInfoBean.PhoneInfoBean();
        AddPhoneOrMailboxOrMoreViewBean infoBean = new AddPhoneOrMailboxOrMoreViewBean();
        infoBean.setTvPhoneType(phoneTextView);
        infoBean.setEtPhoneType(phoneEditText);
        phoneViewMap.put(phoneInfoBean, infoBean);
    }

    /**
     * Wires every button and the focus listeners, and starts the Home-key watcher that
     * releaseResources later stops. Every add button sets userEdited. So do the add-more entry and
     * the fields once data has loaded, while the avatar tap sets it only for cards from the
     * scanner.
     */
    @Override
    protected void initListener() {
        //返回
        RxViewUtils.setOnClick(mDataBinding.titlebarBackCardMind.ivBack, v -> closeActivity());

        //添加手机
        RxViewUtils.setOnClick(mDataBinding.linearLayout13, v -> {
            userEdited=true;
            // After the first tap, a new phone row is refused while the last phone row's field is
            // empty. For example, tap once (adds row A) and leave A empty: the next tap only shows
            // the toast, though phoneAddCount still rises.
            if (phoneAddCount > 0) {
                if (phoneEditText != null && phoneEditText.getText().toString().isEmpty()) {
                    ToastUtils.showToast("请将之前的手机信息填写完整");
                } else {
                    addPhoneRow(1, "", "");
                }
            } else {
                addPhoneRow(1, "", "");
            }
            phoneAddCount++;
        });

        //添加邮箱
        RxViewUtils.setOnClick(mDataBinding.linearLayout5, v -> {
            userEdited=true;
            // Same rule as for phones, but emailEditText only ever points at user-added rows, so
            // loaded email rows never block the first or later taps.
            if (postboxAddCount > 0) {
                if (emailEditText != null && emailEditText.getText().toString().isEmpty()) {
                    ToastUtils.showToast("请将之前的邮箱信息填写完整");
                } else {
                    addPostboxRow();
                }
            } else {
                addPostboxRow();
            }
            postboxAddCount++;
        });

        //添加公司
        RxViewUtils.setOnClick(mDataBinding.linearLayout2, v -> {
            userEdited=true;
            if (companyAddCount > 0) {
                if (companyNameEditText != null && companyNameEditText.getText().toString().isEmpty() || companySectionEditText.getText().toString().isEmpty() ||
                        companyPositionEditText.getText().toString().isEmpty() || companyAddressEditText.getText().toString().isEmpty()) {
                    ToastUtils.showToast("请将之前的公司信息填写完整");
                } else {
                    addCompanyRow();
                }
            } else {
                addCompanyRow();
            }
            companyAddCount++;
        });

        //添加更多
        RxViewUtils.setOnClick(mDataBinding.linearLayout7, v -> {
            userEdited=true;
            showMoreOptionsDialog();
        });

        //保存按钮
        RxViewUtils.setOnClick(mDataBinding.titlebarBackCardMind.tvRight, v ->{
            //保存时隐藏软键盘
            setSoftInputHidden();
            saveCard();
        }
        );

        //更换头像
        RxViewUtils.setOnClick(mDataBinding.relativeLayout, v -> {
            // Changing the avatar counts as an edit only for cards from the scanner. For other
            // cards the avatar path is sent anyway, but the add state does not change.
            if (fromScanner) {
                userEdited = true;
            }
            pickImage(REQUEST_HEAD);
        });


        //删除名片
        RxViewUtils.setOnClick(mDataBinding.textView, v -> deleteCard());

        //添加微信
        RxViewUtils.setOnClick(mDataBinding.linearLayout17, v -> {
            // This button becomes visible only through showWeixinViews. Each call to that method
            // comes with an addMoreRow(1, …) call that sets weixinEditText. The check trims, so a
            // row holding only spaces blocks adding another. The three handlers below follow the
            // same rule for their own kinds.
            if (weixinEditText.getText().toString().trim().isEmpty()) {
                ToastUtils.showToast("请将之前的微信信息填写完成");
            } else {
                addMoreRow(1, "微信", "", mDataBinding.linearLayout12);
            }
        });

        //添加QQ
        RxViewUtils.setOnClick(mDataBinding.linearLayout15, v -> {
            if (qqEditText.getText().toString().trim().isEmpty()) {
                ToastUtils.showToast("请将之前的QQ信息填写完成");
            } else {
                addMoreRow(2, "QQ", "", mDataBinding.linearLayout10);
            }
        });

        //添加钉钉
        RxViewUtils.setOnClick(mDataBinding.linearLayout4, v -> {
            if (dingdingEditText.getText().toString().trim().isEmpty()) {
                ToastUtils.showToast("请将之前的钉钉信息填写完成");
            } else {
                addMoreRow(3, "钉钉", "", mDataBinding.linearLayout8);
            }
        });

        //添加网页
        RxViewUtils.setOnClick(mDataBinding.linearLayout16, v -> {
            if (webEditText.getText().toString().trim().isEmpty()) {
                ToastUtils.showToast("请将之前的网页信息填写完成");
            } else {
                addMoreRow(4, "网页", "", mDataBinding.linearLayout11);
            }
        });

        //背面
        RxViewUtils.setOnClick(mDataBinding.linearLayout1, v -> {
            // The back is banner position 1, the entry uploadPhoto replaces.
            bannerPosition = 1;
            pickImage(REQUEST_BACK);
        });


        //输入框焦点监听
        setFocusListener(mDataBinding.editText1);
        setFocusListener(mDataBinding.editText2);
        setFocusListener(mDataBinding.editText3);
        setFocusListener(mDataBinding.editText4);

        //监听Home键
        startHomeListener();
    }

    /**
     * Set only in initView from the intent. It decides whether row fields get focus listeners and
     * how saveCard picks the add state.
     */
    private boolean fromScanner = false;

    /**
     * Asks for the camera and storage permissions, then opens the crop screen. The crop is capped
     * at 800 by 800 with zoom up to 10, and its result comes back to onActivityResult. The request
     * code is stored before the crop starts, so the result is routed to the picture the user
     * tapped.
     */
    private void pickImage(int which) {
        //隐藏键盘
        setSoftInputHidden();

        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one result per permission. throttleFirst lets at most one emission
        // through in each 500 ms window, so the crop screen is not started once per permission.
        rxPermissions.requestEach(Manifest.permission.CAMERA, Manifest.permission
                .WRITE_EXTERNAL_STORAGE).throttleFirst(500, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(permission -> {
            if (permission.granted) {
                pendingRequestCode = which;
                CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).setRequestedSize(800, 800).setMaxZoom(10).setCropMenuCropButtonIcon(R.drawable.mind_card_caijian).start(this);
            } else if (permission.shouldShowRequestPermissionRationale) {
                ToastUtils.showToast("权限被拒绝了,可能无法启动相机或相册!");
            } else {
                ToastUtils.showToast("权限永久被拒绝了,无法启动相机或相册!");
            }
        }, throwable -> {
            Logger.d("RxPermissions--->" + throwable);
        });
    }

    private void showBanner() {
        // The banner pages are the current bannerUrls. On a tap, bannerPosition is recorded before
        // picking, and uploadPhoto uses it to replace the right entry: position 0 re-picks the
        // front and position 1 re-picks the back.
        mDataBinding.mindCardEditBanner.cbMindCard.setPages(MindCardBannerImageHolderView::new, bannerUrls).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable
                .ic_page_indicator_focused}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(position -> {
            bannerPosition = position;
            switch (position) {
                case 0:
                    pickImage(REQUEST_FRONT);
                    break;
                case 1:
                    pickImage(REQUEST_BACK);
                    break;
            }
        });
        mDataBinding.mindCardEditBanner.cbMindCard.startTurning(3000L);
    }

    /**
     * On Android 6.0 and above the status bar is white with dark icons. On older versions it is
     * made translucent. The numeric arguments are passed to StatusBarUtil as they stand.
     */
    @Override
    protected void initStatusBar() {
        //Android 6.0+ 设置状态栏颜色和字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //自定义颜色
            StatusBarUtil.setColor(this, mResources.getColor(R.color.base_colorWhite),1);
            //设置字体颜色
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setTranslucent(this, 68);
        }
    }

    /**
     * Fetches the card and builds all rows inside onNext. dataLoaded is set only in onCompleted,
     * after that, so the rows created while loading neither request focus nor mark the card as
     * edited. On error the scroll view stays hidden and dataLoaded stays false.
     */
    @Override
    protected void loadCardDetail() {
        //加载名片内容
        viewModel.getMyVisitingCardInfo(userToken, cardNameId).compose(bindToLifecycle()).subscribe(new Subscriber<GetVisitingCardOddEntity>() {
            @Override
            public void onCompleted() {
                dismissLoading();
                mDataBinding.scrollView.setVisibility(View.VISIBLE);
                dataLoaded=true;
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                Logger.d("getMyVisitingCardInfo-->" + e);
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading("加载中");
                mDataBinding.scrollView.setVisibility(View.GONE);
            }

            @Override
            public void onNext(GetVisitingCardOddEntity cardEntity) {
                String result = cardEntity.getResult();
                switch (result) {
                    case "suc":
                        // cardId and addState are kept for saveCard and deleteCard. Dashes are
                        // removed from the mobile, so "123-4567-8901" becomes "12345678901".
                        cardInfo = cardEntity;
                        cardId = cardInfo.getId();
                        addState = cardInfo.getAddState();
                        //获取手机信息
                        List<GetVisitingCardOddEntity.PhoneInfoBean> phoneInfo = cardInfo.getPhoneInfo();
                        //获取公司信息
                        List<GetVisitingCardOddEntity.CompanyInfoBean> companyInfo = cardInfo.getCompanyInfo();
                        //获取邮箱信息
                        List<GetVisitingCardOddEntity.PostboxInfoBean> postboxInfo = cardInfo.getPostboxInfo();
                        //获取更多信息
                        GetVisitingCardOddEntity.MoreInfoBean moreInfo = cardInfo.getMoreInfo();
                        //微信
                        List<GetVisitingCardOddEntity.MoreInfoBean.WXBean> wxInfo = moreInfo.getWX();
                        //QQ
                        List<GetVisitingCardOddEntity.MoreInfoBean.QQBean> qqInfo = moreInfo.getQQ();
                        //钉钉
                        List<GetVisitingCardOddEntity.MoreInfoBean.DDBean> ddInfo = moreInfo.getDD();
                        //网页
                        List<GetVisitingCardOddEntity.MoreInfoBean.WYBean> wyInfo = moreInfo.getWY();
                        frontUrl = cardInfo.getFrontUrl();
                        String name = cardInfo.getName();
                        //去掉手机号中间的"-"
                        String phone = cardInfo.getMobile().replaceAll("-","").trim();
                        reverseUrl = cardInfo.getReverSesideUrl();
                        telautogram = cardInfo.getTelautogram();
                        telephone = cardInfo.getTelephone();
                        avatarUrl = moreInfo.getTX();

                        // Runs after both frontUrl and reverseUrl have been assigned above,
                        // because it decides between banner and single image from those two
                        // fields.
                        loadCardImages();

                        // A loaded avatar is shown the same way a freshly cropped one is: the
                        // avatar row is revealed, and the dialog's avatar entry and divider are
                        // hidden.
                        if (avatarUrl != null && !avatarUrl.isEmpty()) {
                            Glide.with(mContext).load("https://images.example/" + avatarUrl).into(mDataBinding.avatarImage);
                            mDataBinding.relativeLayout.setVisibility(View.VISIBLE);
                            headTypeTextView.setVisibility(View.GONE);
                            headLine.setVisibility(View.GONE);
                        }
                        mDataBinding.editText1.setText(name);
                        mDataBinding.editText2.setText(phone);
                        mDataBinding.editText3.setText(telautogram);
                        mDataBinding.editText4.setText(telephone);

                        if (phoneInfo != null && !phoneInfo.isEmpty()) {
                            //手机个数
                            int phoneSize = phoneInfo.size();
                            for (int i = 0; i < phoneSize; i++) {
                                //手机类型
                                String phoneType = phoneInfo.get(i).getName();
                                //手机号
                                String phoneValue = phoneInfo.get(i).getValue();
                                // Phone and email entries with an empty value get no row, while
                                // company and extra-info entries are added whether or not they are
                                // empty.
                                if (!phoneValue.isEmpty()) {
                                    addPhoneRow(0, phoneType, phoneValue);
                                }
                            }
                        }

                        if (postboxInfo != null && !postboxInfo.isEmpty()) {
                            //获取信箱个数
                            int emailSize = postboxInfo.size();
                            for (int i = 0; i < emailSize; i++) {
                                //获取key
                                String emailKey = postboxInfo.get(i).getName();
                                //获取value
                                String emailValue = postboxInfo.get(i).getValue();
                                if (!emailValue.isEmpty()) {
                                    addPostboxRowWithValue(emailKey, emailValue);
                                }
                            }
                        }

                        if (companyInfo != null && !companyInfo.isEmpty()) {
                            //获取公司个数
                            int companySize = companyInfo.size();
                            for (int i = 0; i < companySize; i++) {
                                //获取公司名称
                                String companyName = companyInfo.get(i).getCompanyName();
                                String section = companyInfo.get(i).getSection();
                                String position = companyInfo.get(i).getPosition();
                                String address = companyInfo.get(i).getAddress();
                                addCompanyRowWithValues(companyName, section, position, address);
                            }
                        }

                        if (wxInfo != null && !wxInfo.isEmpty()) {
                            //微信信息个数
                            int wxInfoSize = wxInfo.size();
                            for (int i = 0; i < wxInfoSize; i++) {
                                String wxInfoKey = wxInfo.get(i).getName();
                                String wxInfoValue = wxInfo.get(i).getValue();
                                addMoreRow(1, wxInfoKey, wxInfoValue, mDataBinding.linearLayout12);
                            }
                            // The container is revealed only after the loop, which added at least
                            // one row here, so weixinEditText is already set when the add button
                            // appears. The same holds for the three kinds below.
                            showWeixinViews();
                        }

                        if (qqInfo != null && !qqInfo.isEmpty()) {
                            //qq信息个数
                            int qqInfoSize = qqInfo.size();
                            for (int i = 0; i < qqInfoSize; i++) {
                                String qqInfoKey = qqInfo.get(i).getName();
                                String qqInfoValue = qqInfo.get(i).getValue();
                                addMoreRow(2, qqInfoKey, qqInfoValue, mDataBinding.linearLayout10);
                            }
                            showQqViews();
                        }

                        if (ddInfo != null && !ddInfo.isEmpty()) {
                            //钉钉信息个数
                            int ddInfoSize = ddInfo.size();
                            for (int i = 0; i < ddInfoSize; i++) {
                                String ddInfoKey = ddInfo.get(i).getName();
                                String ddInfoValue = ddInfo.get(i).getValue();
                                addMoreRow(3, ddInfoKey, ddInfoValue, mDataBinding.linearLayout8);
                            }
                            showDingdingViews();
                        }

                        if (wyInfo != null && !wyInfo.isEmpty()) {
                            //网页信息个数
                            int wyInfoSize = wyInfo.size();
                            for (int i = 0; i < wyInfoSize; i++) {
                                String wyInfoKey = wyInfo.get(i).getName();
                                String wyInfoValue = wyInfo.get(i).getValue();
                                addMoreRow(4, wyInfoKey, wyInfoValue, mDataBinding.linearLayout11);
                            }
                            showWebViews();
                        }
                        break;
                    // Any result other than "suc" shows the server message and leaves every field
                    // and row empty.
                    default:
                        ToastUtils.showToast(cardEntity.getMsg());
                        dismissLoading();
                        break;

                }
            }
        });
    }

    /**
     * Deletes by the cardId from the loaded detail. When the request completes it closes the
     * dialog and the screen. The server message is shown in onNext; errors are only logged.
     */
    private void deleteCard() {
        viewModel.deleteVisitingCardInfo(userToken, cardId).compose(bindToLifecycle()).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {
                addMoreDialog.dismiss();
                closeActivity();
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

            @Override
            public void onNext(BaseEntity baseEntity) {
                ToastUtils.showToast(baseEntity.getMsg());
            }
        });
    }

    /**
     * Starts false. It turns true through the add buttons, the add-more button, the avatar tap for
     * scanned cards, and focus gained after loading. saveCard reads it to choose the add state.
     */
    private boolean userEdited=false;

    /**
     * Front and back images go through uploadImg. The returned server path replaces the
     * local one in frontUrl or reverseUrl, which saveCard then submits.
     */
    private void uploadPhoto(int requestCode, String localImageUrl, Bitmap bitmap) {
        viewModel.uploadImg(userToken, localImageUrl).compose(bindToLifecycle()).subscribe(new Subscriber<MyUploadHeadImage>() {
            @Override
            public void onCompleted() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ToastUtils.showToast("上传失败");
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading("上传中");
            }

            @Override
            public void onNext(MyUploadHeadImage uploadHeadImage) {
                // On "suc" the returned path replaces the side that was picked, and the banner
                // list is updated if it already has entries. Any other result only shows the
                // server message and leaves both sides unchanged.
                String result = uploadHeadImage.getResult();
                switch (result) {
                    case "suc":
                        //服务器上传成功后的返回图片地址
                        String haveUploadedImageUrl = uploadHeadImage.getPhoto();
                        //把删除bannerPosition位置的上次数据, 添加图片成功后, 更新本地数据
                        if (!bannerUrls.isEmpty()) {
                            // The old entry at the index of the last banner click is replaced. For
                            // example, [F, B] with position 1 clicked and new upload B2: remove(1)
                            // gives [F], add(1, B2) gives [F, B2]. With position 0 and F2:
                            // remove(0) gives [B], add(0, F2) gives [F2, B]. This only works if
                            // bannerPosition matches the side being uploaded, which the banner
                            // and back-button click handlers ensure.
                            bannerUrls.remove(bannerPosition);
                        }

                        if (requestCode == REQUEST_FRONT) {
                            frontUrl = haveUploadedImageUrl;
                            if (!bannerUrls.isEmpty()) {
                                bannerUrls.add(0, frontUrl);
                            }
                        }
                        if (requestCode == REQUEST_BACK) {
                            reverseUrl = haveUploadedImageUrl;
                            if (!bannerUrls.isEmpty()) {
                                bannerUrls.add(1, reverseUrl);
                            }
                        }
                        // With both sides now set, the banner is rebuilt from bannerUrls.
                        // Otherwise the cropped bitmap is shown in the single image view.
                        if (frontUrl != null && !frontUrl.isEmpty() && reverseUrl != null && !reverseUrl.isEmpty()) {
                            //如果正反面数据都存在，开始展示bannerView
                            showBanner();
                        } else {
                            mDataBinding.mindCardEditBanner.ivMindCardFront.setImageBitmap(bitmap);
                            mDataBinding.mindCardEditBanner.ivMindCardFront.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        break;
                    default:
                        ToastUtils.showToast(uploadHeadImage.getMsg());
                        break;
                }
            }
        });
    }

    /**
     * 获取焦点
     * @param singleEdit 输入框实例
     */
    private void requestEditFocus(AppCompatEditText singleEdit) {
        //数据加载完成前不请求焦点，避免一开始就弹出键盘
        if(dataLoaded) {
            if(fromScanner){
                setFocusListener(singleEdit);
            }
            //请求焦点
            singleEdit.setFocusable(true);
            singleEdit.setFocusableInTouchMode(true);
            singleEdit.requestFocus();
            //弹出键盘
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(singleEdit, InputMethodManager.SHOW_FORCED);
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * setOnFocusChangeListener keeps one listener per view, so calling this again for the same
     * field replaces the earlier listener rather than adding a second. Gaining focus counts as an
     * edit only after dataLoaded is true.
     */
    private void setFocusListener(AppCompatEditText editText) {
        editText.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus && dataLoaded) {
                        userEdited = true;
                    }
                }
        );
    }


}
