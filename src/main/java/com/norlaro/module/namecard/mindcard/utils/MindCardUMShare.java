/*
 * Opens the share sheet for a business card through the share builder with the default platforms.
 * share() builds the title from the card data last stored in the shared mode singleton. It builds
 * the description and link from the owner name and card id given to the constructor.
 * shareDefault() opens the same sheet with empty texts and an empty link.
 */
package com.norlaro.module.namecard.mindcard.utils;

import android.annotation.SuppressLint;
import android.app.Activity;

import cn.jiujiudai.thirdlib.utils.UmShareUtils;

import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.mindcard.mvvm.mode.BusinessCardManagementMode;
import com.norlaro.module.namecard.model.pojo.mindcard.GetHomeInfoEntity;

import java.util.List;

/**
 * 名片分享
 */

public class MindCardUMShare {

    private Activity activity;
    private String cardOwnerName;
    private String cardId;

    /**
     * With this constructor the owner name and card id stay null. share() then writes them into
     * the text and link as "null".
     */
    public MindCardUMShare(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("ResourceType")
    public void share(String status) {

        // Comes from the shared singleton, not from cardId. It is whatever list bean was stored
        // there last.
        GetHomeInfoEntity.MyListBean bean = BusinessCardManagementMode.getInstance().getMyListBean();
        String content;
        if (bean == null) {
            content = "来自" + activity.getResources().getString(R.string.app_name) + "的分享";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("姓名: ").append(bean.getName()).append("\n");
            sb.append("手机: ").append(bean.getMobile());
            // Only the first company's name is used, and only when it is non-null and non-empty.
            List<GetHomeInfoEntity.MyListBean.CompanyInfoBeanX> children = bean.getCompanyInfo();
            if (children != null && !children.isEmpty()) {
                String companyName = children.get(0).getCompanyName();
                if (companyName != null && !companyName.isEmpty()) {
                    sb.append("\n").append("公司: ").append(companyName);
                }
            }
            content = sb.toString();
        }

        // The status is appended as the fx_type query value without escaping.
        new UmShareUtils.Builder(activity)
                .setPlatforms(UmShareUtils.defaultPlatforms())
                .setTitle(content)
                .setThumb(R.drawable.thirdlib_share_logo)
                .setDescription("我分享了\"" + cardOwnerName + "\"的名片给您，点击查看名片详情")

                .setUrl("https://share.example/Html/BusinessCard/fenxiang.html?id=" + cardId + "&fx_type=" + status)
                .build()
                .share();
    }

    public MindCardUMShare(Activity activity, String cardOwnerName, String cardId) {
        this.activity = activity;
        this.cardOwnerName = cardOwnerName;
        this.cardId = cardId;
    }

    @SuppressLint("ResourceType")
    public void shareDefault() {

        new UmShareUtils.Builder(activity)
                .setPlatforms(UmShareUtils.defaultPlatforms())
                .setTitle("")
                .setThumb(R.drawable.thirdlib_share_logo)
                .setDescription("")

                .setUrl("")
                .build()
                .share();
    }

}
