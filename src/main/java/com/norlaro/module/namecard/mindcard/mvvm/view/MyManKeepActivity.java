/*
 * Shows the signed-in user's profile header. After loadData it also shows two counters and the id
 * of the user's own card, both from loadKeepList. The header name, mobile and avatar come from
 * UserInfoStatusConfig in initView. cardId, filled by loadData, decides what tapping layoutOne
 * does: open MyBusinessCardActivity with that id, or explain that no card is set and close the
 * screen.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.view.View;

import cn.jiujiudai.library.mvvmbase.utils.IntentUtils;
import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.widget.dialog.LikeIosDialog;
import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.databinding.ActivityMyManKeepBinding;
import com.norlaro.module.namecard.mindcard.mvvm.base.BaseBindingActivity;
import com.norlaro.module.namecard.mindcard.mvvm.viewmodel.BusinessCardManagementViewModel;
import com.norlaro.module.namecard.mindcard.utils.MindCardUtlis;
import com.norlaro.module.namecard.model.pojo.mindcard.MyManKeepEntity;
import com.orhanobut.logger.Logger;

import rx.Subscriber;

public class MyManKeepActivity extends BaseBindingActivity<ActivityMyManKeepBinding> {

    private BusinessCardManagementViewModel viewModel;
    private String userId;
    private String cardId;

    @Override
    protected void loadData() {
        // onStart shows a loading text, and onCompleted or onError hides it.
        viewModel.loadKeepList(userId)
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<MyManKeepEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        Logger.d("Getmycardinfo-->" + e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("加载中");
                    }

                    @Override
                    public void onNext(MyManKeepEntity myManKeepEntity) {
                        // Only "suc" updates the screen. Any other result keeps the labels and
                        // leaves cardId as it was, and a null result would throw in this String
                        // switch.
                        switch (myManKeepEntity.getResult()) {
                            case "suc":
                                // 1.cardId
                                cardId = myManKeepEntity.getId();
                                // 2.最近查看
                                String zjck = myManKeepEntity.getZjck();
                                // The count goes into the label exactly as given: a zjck of "3"
                                // shows as "最近查看 (3)", and a null value shows as the text null.
                                mBinding.textThree.setText("最近查看 (" + zjck + ")");
                                //3.最近访客
                                String zjfk = myManKeepEntity.getZjfk();
                                mBinding.textFour.setText("最近访客 (" + zjfk + ")");
                                break;
                            default:
                                break;
                        }

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_man_keep;
    }

    @Override
    protected void initListener() {
        RxViewUtils.clicks(mBinding.titlebarBackCardMind.ivBack, v -> finishPage());

        // 我的名片
        RxViewUtils.clicks(mBinding.layoutOne, v -> {

            Dialog dialog;
            // cardId stays null until a load succeeds, so a tap made before the response arrives
            // also takes this branch. The dialog cannot be cancelled, and its only button closes
            // this screen as well.
            if (cardId == null || cardId.isEmpty()) {
                LikeIosDialog.Builder builder = MindCardUtlis.createDialogBuilder(mContext, "您尚未设置自己的名片，请到名片管理去设置");
                builder.setPositiveButton("确定", (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    finishPage();
                });
                builder.setTitle("提示");
                builder.setTitleColor(getResources().getColor(R.color.base_colorText3));

                dialog = builder.create();
                dialog.getWindow().setDimAmount(0.5f);
                dialog.setCancelable(false);
                dialog.show();
            } else {
                // The card id reaches MyBusinessCardActivity in the my_card_name_id extra.
                new IntentUtils.Builder(mContext).setClass(MyBusinessCardActivity.class)
                        .putExtra("my_card_name_id", cardId)
                        .build().start(true);
            }
        });
    }

    @Override
    protected void initStatusBar() {
        // Unlike the other screens there is no API check here; the bar always gets the blue color
        // with alpha 0.
        StatusBarUtil.setColor(this, mResources.getColor(R.color.base_color0072ff), 0);
    }

    @Override
    protected void initView() {
        mBinding.titlebarBackCardMind.tvTitle.setText("我的人脉");

        viewModel = ViewModelProviders.of(this).get(BusinessCardManagementViewModel.class);
        userId = viewModel.getUserId();

        //设置姓名和手机号
        String name = UserInfoStatusConfig.getUserName();
        String mobile = UserInfoStatusConfig.getMobile();
        String userImg = UserInfoStatusConfig.getUserImg();
        // Each header field is set only when it is non-null and non-empty. textOne is also made
        // visible in that case; otherwise textTwo and the image keep their layout defaults.
        if (name != null && !name.isEmpty()) {
            mBinding.textOne.setText(name);
            mBinding.textOne.setVisibility(View.VISIBLE);
        }

        if (mobile != null && !mobile.isEmpty()) {
            mBinding.textTwo.setText(mobile);
        }

        if (userImg != null && !userImg.isEmpty()) {
            Glide.with(this).load(userImg).into(mBinding.circleImage);
        }

    }

    @Override
    protected void releaseResources() {

    }
}
