/*
 * Reads the phone's contacts off the main thread, turns them into cards that carry an uppercase
 * pinyin initial, and shows them in a list that a search box filters and a title-bar button
 * selects or clears in one tap. loadData feeds addCards, which appends to visitingCards, sorts it
 * and refreshes the adapter that setupViews built over that same list. filterCards only hands the
 * adapter a new filtered list and leaves visitingCards whole. The submit button rebuilds each
 * selected card as a fresh bean with blanked fields and sends the serialized list with the userId
 * that initView takes from the view model.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus;
import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;
import cn.jiujiudai.library.mvvmbase.utils.PinYinUtils;
import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaeger.library.StatusBarUtil;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.databinding.ActivityAllAddressListBinding;
import com.norlaro.module.namecard.mindcard.adapter.AddressBooksAllAdapter;
import com.norlaro.module.namecard.mindcard.mvvm.base.BaseBindingActivity;
import com.norlaro.module.namecard.mindcard.mvvm.viewmodel.BusinessCardManagementViewModel;
import com.norlaro.module.namecard.mindcard.utils.CharacterParser;
import com.norlaro.module.namecard.mindcard.utils.MindCardUtlis;
import com.norlaro.module.namecard.mindcard.utils.PinyinMindCardComparator;
import com.norlaro.module.namecard.model.pojo.mindcard.SaveVisitingCardInfoBean;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Lists the device's contacts, sorted by pinyin initial, with search and select-all, and uploads
 * the selected ones as one JSON array through viewModel.saveImgVisitingCardInfoList. visitingCards is the full list
 * and is also the list the submit step reads from.
 */
public class AddressBookActivity extends BaseBindingActivity<ActivityAllAddressListBinding> {

    /**
     * 要显示的所有的联系人信息
     */
    private List<SaveVisitingCardInfoBean> visitingCards = new ArrayList<>();

    /**
     * Direction of the next select-all tap: true means the next tap selects every card. It starts
     * true to agree with the 全选 label set in initView, and each tap that finds cards flips it.
     */
    private boolean allSelected = true;
    /**
     * Set in setupViews and read only by filterCards, whose text watcher is also added in
     * setupViews, so it is set before any search runs.
     */
    private CharacterParser characterParser;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinMindCardComparator pinyinComparator;
    /**
     * Null until setupViews runs when the contact list arrives.
     */
    public AddressBooksAllAdapter adapter;
    /**
     * Obtained in initView through ViewModelProviders, which returns the same instance for this
     * activity across configuration changes; after initView only the upload uses it.
     */
    BusinessCardManagementViewModel viewModel;
    /**
     * Read once in initView and sent with every upload.
     */
    String userId;
    /**
     * 拼音工具員
     */
    public PinYinUtils pinYinUtils = new PinYinUtils();
    /**
     * The adapter gets visitingCards itself, so a later sort of that list shows after
     * notifyDataSetChanged; it also gets the submit button's text view. The search watcher is
     * attached here rather than in initListener, so filterCards cannot run before the adapter and
     * characterParser exist.
     */
    private void setupViews() {
        adapter = new AddressBooksAllAdapter(mContext, R.layout.apapter_address_books,visitingCards,mBinding.tvSubmitButton);
        mBinding.lvAddressBooksList.setAdapter(adapter);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinMindCardComparator();
        // 設置搜索事件
        mBinding.etSousuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 當輸入框裏面的值為空，更新爲原來的列表，否則爲過濾數據列表
                filterCards(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void  loadData() {

        // The single item from just(null) only triggers the map; its value is ignored. getContacts
        // runs on the io scheduler, and the result comes back on the main thread. If it throws,
        // onError hides the loading view and says so, and the list stays empty.
        Observable.just(null)
                .compose(bindToLifecycle())//防止内存泄漏
                .map(new Func1<Object, ArrayList<SaveVisitingCardInfoBean>>() {
                    @Override
                    public ArrayList<SaveVisitingCardInfoBean> call(Object o) {
                        return MindCardUtlis.getContacts(AddressBookActivity.this);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<SaveVisitingCardInfoBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading view appears in onStart, before the io work begins;
                        // onCompleted and onError both dismiss it.
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtils.show("读取通讯录失败");
                    }

                    @Override
                    public void onNext(ArrayList<SaveVisitingCardInfoBean> cards) {
                        // setupViews must come before addCards, because addCards calls
                        // notifyDataSetChanged on the adapter that setupViews creates. An
                        // exception from either is only printed, so the list can stay empty with
                        // no message to the user.
                        try {
                            setupViews();
                            addCards(cards);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_address_list;
    }

    @Override
    protected void initListener() {
        /**
         * 返回
         */
        RxViewUtils.onClick(mBinding.titlebarBackCardMind.ivBack, v -> {
            closePage();
        });

        /**
         * 全选/取消
         */
        RxViewUtils.onClick(mBinding.titlebarBackCardMind.tvRight, v -> {
            // The null-or-empty guard also keeps this tap from reaching adapter before setupViews
            // has created it, since visitingCards is filled only after that.
            if(visitingCards==null||visitingCards.isEmpty()){
                ToastUtils.show("没有要选择的条目");
            }
            else {
                // Select-all works on visitingCards, the full list, not on what the search filter
                // shows. Trace: allSelected starts true, so the first tap selects all, sets the
                // label to 取消全选 and flips the flag to false; the second tap clears all and puts
                // back 全选.
                adapter.setAllSelected(visitingCards,allSelected);
                if(allSelected) {
                    mBinding.titlebarBackCardMind.tvRight.setText("取消全选");
                }
                else {
                    mBinding.titlebarBackCardMind.tvRight.setText("全选");
                }
                allSelected=!allSelected;
            }
        });


            // Serializes the selected cards on the io scheduler, then sends the JSON through
            // saveImgVisitingCardInfoList. Only entries of visitingCards whose isSelect() is true are included. With
            // none selected the request carries the empty array "[]".
            RxViewUtils.onClick(mBinding.llSubmitButton, v -> {
                // The empty string only starts the chain; the map ignores its argument.
                Observable.just("")
                        .map(new Func1<String, String>() {
                            @Override
                            public String call(String s) {
                                // Collects fresh beans rather than the ones held by visitingCards,
                                // so the blanked fields set below never change the cards on
                                // screen. Only the lists are new; the phone, mailbox and company
                                // entries put into them are the same objects as in the source
                                // card.
                                List<SaveVisitingCardInfoBean> mSaveVisitingCardInfoBeanList = new ArrayList<>();
                                Gson gson = new GsonBuilder().create();
                                // Walks the whole of visitingCards, so a card selected and then
                                // hidden by the search filter is still sent.
                                for(int i=0;i<visitingCards.size();i++) {
                                    SaveVisitingCardInfoBean saveVisitingCardInfo = null;
                                    if (visitingCards.get(i).isSelect()) {
                                        saveVisitingCardInfo = new SaveVisitingCardInfoBean();

                                        // Each sent card gets a MoreInfo with TX set to "" and
                                        // empty WX, QQ, DD and WY lists; nothing from the source
                                        // card goes into it.
                                        SaveVisitingCardInfoBean.MoreInfoBean mMoreInfo = new SaveVisitingCardInfoBean.MoreInfoBean();
                                        mMoreInfo.setTX("");
                                        List<SaveVisitingCardInfoBean.PhoneInfoBean> mPhoneInfoBeans = new ArrayList<>();
                                        List<SaveVisitingCardInfoBean.PostboxInfoBean> mPostboxInfoBeans = new ArrayList<>();
                                        List<SaveVisitingCardInfoBean.CompanyInfoBean> mCompanyInfoBeans = new ArrayList<>();
                                        ArrayList<SaveVisitingCardInfoBean.MoreInfoBean.WXBean> mWXBeans = new ArrayList<>();
                                        ArrayList<SaveVisitingCardInfoBean.MoreInfoBean.QQBean> mQQBeans = new ArrayList<>();
                                        ArrayList<SaveVisitingCardInfoBean.MoreInfoBean.DDBean> mDDBeans = new ArrayList<>();
                                        ArrayList<SaveVisitingCardInfoBean.MoreInfoBean.WYBean> mWYBeans = new ArrayList<>();

                                        SaveVisitingCardInfoBean visitingCardInfo = visitingCards.get(i);
                                        String name = visitingCardInfo.getName();
                                        //手机号
                                        List<SaveVisitingCardInfoBean.PhoneInfoBean> phoneInfoBeans = visitingCardInfo.getPhoneInfo();
                                        //地址
                                        List<SaveVisitingCardInfoBean.PostboxInfoBean> postboxInfoBeans = visitingCardInfo.getPostboxInfo();
                                        //公司
                                        List<SaveVisitingCardInfoBean.CompanyInfoBean> companyInfoBeans = visitingCardInfo.getCompanyInfo();
                                        mMoreInfo.setWX(mWXBeans);
                                        mMoreInfo.setQQ(mQQBeans);
                                        mMoreInfo.setDD(mDDBeans);
                                        mMoreInfo.setWY(mWYBeans);
                                        // The first phone entry's value becomes mobile, and only
                                        // entries from index 1 on go into phoneInfo, with null
                                        // entries dropped. Example: phones [A, B, null, C] give
                                        // mobile A and phoneInfo [B, C]; with no phones, mobile
                                        // stays null and phoneInfo is empty.
                                        String mobile = null;
                                        if (phoneInfoBeans == null || phoneInfoBeans.isEmpty()) {
                                        } else {
                                            //添加手机数据
                                            mobile = phoneInfoBeans.get(0).getValue();
                                            for (int j = 1; j < phoneInfoBeans.size(); j++) {
                                                SaveVisitingCardInfoBean.PhoneInfoBean phone = phoneInfoBeans.get(j);
                                                if (phone != null) {
                                                    mPhoneInfoBeans.add(phone);
                                                    Logger.d("mPhoneInfoBeans--->" + gson.toJson(mPhoneInfoBeans));
                                                }
                                            }
                                        }
                                        // Mailbox and company entries are copied from index 0 with
                                        // nulls dropped; a null or empty source gives an empty
                                        // list, never null.
                                        if (postboxInfoBeans == null || postboxInfoBeans.isEmpty()) {
                                        } else {
                                            //添加邮箱数据
                                            for (int k = 0; k < postboxInfoBeans.size(); k++) {
                                                SaveVisitingCardInfoBean.PostboxInfoBean postboxInfo = postboxInfoBeans.get(k);
                                                if (postboxInfo != null) {
                                                    mPostboxInfoBeans.add(postboxInfo);
                                                    Logger.d("mPostboxInfoBeans--->" + gson.toJson(mPostboxInfoBeans));
                                                }
                                            }
                                        }
                                        if (companyInfoBeans == null || companyInfoBeans.isEmpty()) {
                                        } else {
                                            //添加公司数据
                                            for (int k = 0; k < companyInfoBeans.size(); k++) {
                                                SaveVisitingCardInfoBean.CompanyInfoBean companyInfo = companyInfoBeans.get(k);
                                                if (companyInfo != null) {
                                                    mCompanyInfoBeans.add(companyInfo);
                                                    Logger.d("mCompanyInfoBeans--->" + gson.toJson(mCompanyInfoBeans));
                                                }
                                            }
                                        }
                                        // Id, telephone, telautogram and both image URLs go out as
                                        // empty strings. A Gson built with default settings skips
                                        // null fields, so a card with no phone has no mobile key
                                        // at all.
                                        saveVisitingCardInfo.setId("");
                                        saveVisitingCardInfo.setName(name);
                                        saveVisitingCardInfo.setMobile(mobile);
                                        saveVisitingCardInfo.setTelephone("");
                                        saveVisitingCardInfo.setTelautogram("");
                                        saveVisitingCardInfo.setPhoneInfo(mPhoneInfoBeans);
                                        saveVisitingCardInfo.setPostboxInfo(mPostboxInfoBeans);
                                        saveVisitingCardInfo.setCompanyInfo(mCompanyInfoBeans);
                                        saveVisitingCardInfo.setMoreInfo(mMoreInfo);
                                        saveVisitingCardInfo.setFrontUrl("");
                                        saveVisitingCardInfo.setReverSesideUrl("");
                                        // This per-card JSON is only logged; the list serialized
                                        // after the loop is what gets sent.
                                        String saveVisitingCardInfoJson = gson.toJson(saveVisitingCardInfo);
                                        mSaveVisitingCardInfoBeanList.add(saveVisitingCardInfo);
                                        Logger.d("saveVisitingCardInfo-->" + saveVisitingCardInfoJson);
                                    }
                                }

                                String mSaveVisitingCardInfoBeanListString = gson.toJson(mSaveVisitingCardInfoBeanList);
                                Logger.d("mSaveVisitingCardInfoBeanList-->" + mSaveVisitingCardInfoBeanListString);
                                // Gson writes no spaces between tokens, so the JSON is already
                                // compact; spaces inside values stay, and "Li Ming" is sent as is.
                                return mSaveVisitingCardInfoBeanListString;
                            }
                        })
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failure while building the JSON is only logged; no toast is
                                // shown and no request is made.
                                Logger.d("导入失败---》"+e.getMessage());
                            }

                            @Override
                            public void onNext(String jsonString) {
                                // Only a "suc" result posts the bus event and closes the page. Any
                                // other result shows the server's message, and any error a failure
                                // toast, and the page stays open with its selection.
                                viewModel.saveImgVisitingCardInfoList(userId,jsonString)
                                        .compose(bindToLifecycle())
                                        .subscribe(new Subscriber<BaseEntity>() {
                                            @Override
                                            public void onCompleted() {
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                Logger.d("导入失败---接口-》" + e.getMessage());
                                                ToastUtils.show("导入失败");

                                            }

                                            @Override
                                            public void onNext(BaseEntity model) {
                                                // Only the exact string "suc" counts as success.
                                                String resultCode = model.getResult();
                                                switch (resultCode) {
                                                    case "suc":
                                                        // Posts 0 on the default bus under code 5102 before
                                                        // closing, so any subscriber to that code is told
                                                        // before the page goes.
                                                        RxBus.getDefault().post(0, 5102);
                                                        closePage();
                                                        break;
                                                    default:
                                                        ToastUtils.show(model.getMsg());
                                                        break;
                                                }
                                            }
                                        });
                            }
                        });
            });
    }

    @Override
    protected void initStatusBar() {
        // On API 23 and up the status bar is painted white and set to light mode, so its icons are
        // drawn dark; light status-bar icons need API 23, so older versions get a translucent bar
        // with 68 as its alpha instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, mResources.getColor(R.color.base_colorWhite), 1);
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setTranslucent(this, 68);
        }
    }


    /**
     * Copies each usable contact into a new bean that holds only the name, the phone list and the
     * sort letter. Null beans, empty names and names whose pinyin comes back empty are dropped,
     * the last logged under the tag citypicker_log. The input list is not changed, and the result
     * is not yet sorted.
     */
    private List<SaveVisitingCardInfoBean> buildSortableCards(List<SaveVisitingCardInfoBean> visitingCards) {
        List<SaveVisitingCardInfoBean> datas = new ArrayList<>();
        for (int i = 0; i < visitingCards.size(); i++) {
            SaveVisitingCardInfoBean bean = visitingCards.get(i);
            if (bean == null) continue;

            SaveVisitingCardInfoBean data = new SaveVisitingCardInfoBean();

            String name = bean.getName();
            List<SaveVisitingCardInfoBean.PhoneInfoBean> phoneInfo = bean.getPhoneInfo();
            if (TextUtils.isEmpty(name) || name.length() <= 0) continue;

            //生成拼音
            String pinyin = null;
            // The whole name is searched, not just its start, so any name with 重庆 anywhere in it
            // sorts under C. The listed 长 place names likewise force "chang" instead of the pinyin
            // of their first character.
            if (name.contains("重庆")) {
                pinyin = "chong";
            } else if (name.contains("长沙") || name.contains("长治") ||   name.contains("长岭") ||
                    name.contains("长白") || name.contains("长阳") || name.contains("长兴")|| name.contains("长春")) {
                pinyin = "chang";
            } else {
                // In every other case only the first character is turned into pinyin.
                pinyin = pinYinUtils.toPinyin(name.substring(0, 1));
            }

            if (!TextUtils.isEmpty(pinyin)) {
                data.setName(name);
                data.setPhoneInfo(phoneInfo);

                // The sort letter is the first pinyin character, upper-cased: pinyin "zhang" gives
                // Z, while pinyin starting with a non-letter, such as "1", gives ☆.
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    data.setSortLetters(sortString.toUpperCase());
                } else {
                    data.setSortLetters("☆");
                }
                datas.add(data);

            } else {
                Log.d("citypicker_log", "null" + "," + "cityName:-> " + name + "       " + "pinyin:-> " + pinyin);
            }
        }
        return datas;
    }

    /**
     * Appends rather than replaces, so passing the same contacts twice would list each one twice.
     * It then sorts the whole list with pinyinComparator, which setupViews must already have
     * created, and refreshes the adapter that shares the list.
     */
    public void addCards(List<SaveVisitingCardInfoBean> cards) {
        this.visitingCards.addAll( buildSortableCards(cards));
        Collections.sort(visitingCards, pinyinComparator);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        mBinding.titlebarBackCardMind.titleLayout.setBackgroundColor(getResources().getColor(R.color.base_colorWhite));
        mBinding.titlebarBackCardMind.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.qc_iv_back));
        mBinding.titlebarBackCardMind.tvTitle.setTextColor(getResources().getColor(R.color.base_colorText3));
        mBinding.titlebarBackCardMind.tvRight.setTextColor(getResources().getColor(R.color.base_colorText3));
        mBinding.titlebarBackCardMind.tvTitle.setText("所有联系人");
        // The label starts as 全选 to agree with allSelected starting true.
        mBinding.titlebarBackCardMind.tvRight.setText("全选");
        mBinding.titlebarBackCardMind.tvRight.setVisibility(View.VISIBLE);
        // Both viewModel and userId are needed later by the submit handler's saveImgVisitingCardInfoList call.
        viewModel = ViewModelProviders.of(this).get(BusinessCardManagementViewModel.class);
        userId=viewModel.getUserId();
    }

    /**
     * 根据输入框输入值的改变来过滤搜索
     *
     * @param filterStr 输入框中的字符串。
     */
    private void filterCards(String filterStr) {
        // A new list is built on every call and visitingCards is never changed, so clearing the
        // box brings the full list back.
        List<SaveVisitingCardInfoBean> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList.clear();
            filterDateList.addAll(visitingCards);
        } else {
            filterDateList.clear();
            for (SaveVisitingCardInfoBean sortModel : visitingCards) {
                String name = sortModel.getName();
                // A card matches when its name contains the text or its spelling from
                // characterParser starts with it; both checks compare exact characters, so case
                // matters. Names are never empty here, because buildSortableCards drops empty
                // ones.
                if (name.contains(filterStr) || characterParser.getSpelling(name).startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Only the adapter's list changes; select-all and submit still read visitingCards.
        adapter.setList(filterDateList);
    }

    @Override
    protected void releaseResources() {

    }
}
