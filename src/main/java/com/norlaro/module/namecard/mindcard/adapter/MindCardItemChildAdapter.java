/*
 * Binds the card entries inside one home section into swipeable rows showing a photo or
 * single-letter avatar, the name, and the first company with its job title. Tapping the row opens
 * the card's detail screen, and the delete button reports its position to a swipe listener. The
 * more icon opens a dimmed popup to dial, regroup, share or text the contact. Each convert call
 * builds its own popup and handlers, tied to that row's entity and position.
 */
package com.norlaro.module.namecard.mindcard.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jiujiudai.library.mvvmbase.utils.IntentUtils;
import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.DensityUtils;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.CommonAdapter;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;

import com.bumptech.glide.Glide;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.mindcard.mvvm.view.MyUserBusinessCardActivity;
import com.norlaro.module.namecard.mindcard.mvvm.view.TheBatchGroupActivity;
import com.norlaro.module.namecard.mindcard.utils.MindCardUMShare;
import com.norlaro.module.namecard.model.pojo.mindcard.GetHomeInfoEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.VolumeSettingBean;
import com.norlaro.module.namecard.widget.mindcard.GlideRoundTransform;
import com.zyyoona7.popup.EasyPopup;
import com.zyyoona7.popup.XGravity;
import com.zyyoona7.popup.YGravity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MindCardItemChildAdapter extends CommonAdapter<GetHomeInfoEntity.ListBeanX.ListBean> {

    /**
     * Reassigned on every bind to that row's first company name; no row keeps its own copy.
     */
    private String companyName;
    private Context context;
    /**
     * The pixel size of 23 dp, computed once. The popup is shifted left by it, so at density 2 the
     * shift is 46 px.
     */
    private int offsetPx;
    private onSwipeListener swipeListener;
    /**
     * One map serves all rows. Each group action empties it and puts only the tapped id, so the
     * grouping screen receives exactly one selected card.
     */
    private Map<String, String> selectedMap = new HashMap<>();


    /**
     * Implemented by whatever handles row deletion; it receives the adapter position of the row.
     */
    public interface onSwipeListener {
        void onSwipe(int position);
    }

    /**
     * The context must be an Activity because the share action casts it. It is also used for
     * Glide, intents and popups.
     */
    public MindCardItemChildAdapter(Context context, int layoutId, List<GetHomeInfoEntity.ListBeanX.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        offsetPx = DensityUtils.dp2px(context, 23);

    }

    /**
     * Recycled rows pass through here again. So both branches of each check set visibility
     * explicitly, and every listener is replaced with one tied to the current entity.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ViewHolder holder, GetHomeInfoEntity.ListBeanX.ListBean items, int position) {

        LinearLayout user_item = holder.getView(R.id.ll_my_user_item);
        AppCompatTextView tv_name = holder.getView(R.id.tv_name);

        FrameLayout fl_name = holder.getView(R.id.fl_name);
        AppCompatTextView tv_icon = holder.getView(R.id.tv_icon);
        AppCompatImageView iv_icon = holder.getView(R.id.iv_icon);
        AppCompatImageView iv_geng_duo = holder.getView(R.id.iv_geng_duo);

        AppCompatImageButton btnDelete = holder.getView(R.id.btnDelete);

        String name = items.getName();
        String photo = items.getFrontUrl();

        // A null front URL would throw here. An empty one falls back to the name's first
        // character, so "Chen" shows "C".
        if (photo.isEmpty()) {
            if (name != null && !name.isEmpty()) {
                char firstChar = name.charAt(0);
                tv_icon.setText("" + firstChar);
            }
            fl_name.setVisibility(View.VISIBLE);
            iv_icon.setVisibility(View.GONE);
        } else {
            // The path is relative and gets the fixed image host prepended before a
            // center-cropped, rounded load.
            Glide.with(context)
                    .load("https://images.example/"+photo)
                    .centerCrop()
                    .transform(new GlideRoundTransform(context, 5))
                    .into(iv_icon);
            iv_icon.setScaleType(ImageView.ScaleType.FIT_XY);
            iv_icon.setVisibility(View.VISIBLE);
            fl_name.setVisibility(View.GONE);
        }
        tv_name.setText(name);
        AppCompatTextView tv_zhiWei = holder.getView(R.id.tv_zhi_wei);
        AppCompatTextView tv_danWei = holder.getView(R.id.tv_dan_wei);

        String jobTitle = items.getPosition();

        List<GetHomeInfoEntity.ListBeanX.ListBean.CompanyInfoBean> companyInfo = items.getCompanyInfo();
        // Only the first company entry is used. With none, both text lines are hidden.
        if (companyInfo != null && !companyInfo.isEmpty()) {
            companyName = companyInfo.get(0).getCompanyName();

            // getCompanyName must not return null. An empty name hides both lines even when a job
            // title exists.
            if (companyName.isEmpty()) {
                tv_danWei.setVisibility(View.GONE);
                tv_zhiWei.setVisibility(View.GONE);
            } else {
                // The title line appears only alongside a company name. A non-empty title with a
                // company shows both lines.
                if (jobTitle.isEmpty()) {
                    tv_zhiWei.setVisibility(View.GONE);
                } else {
                    tv_zhiWei.setVisibility(View.VISIBLE);
                    tv_zhiWei.setText(jobTitle);
                }
                tv_danWei.setText(companyName);
                tv_danWei.setVisibility(View.VISIBLE);
            }
        } else {
            tv_danWei.setVisibility(View.GONE);
            tv_zhiWei.setVisibility(View.GONE);
        }


        RxViewUtils.clicks(user_item, obj -> {
            String idX = items.getIdX();
            new IntentUtils.Builder(context).setClass(MyUserBusinessCardActivity.class)
                    .putExtra("my_card_name_id", idX)
                    .build().startActivity(true);
        });

        // 处理删除按钮点击事件
        btnDelete.setOnClickListener(view -> {
            if (swipeListener != null) {
                // The position passed is the one this row had at bind time. Without a listener the
                // tap is dropped.
                swipeListener.onSwipe(position);
            }
        });

        // 更多操作弹窗：拨号、分组、分享、短信
        EasyPopup show = EasyPopup.create()
                .setContentView(context, R.layout.popup_home_view)
                .setAnimationStyle(R.style.HomePopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.2f)
                .setDimColor(Color.BLACK)
                .setDimView(user_item).apply();
        // Looked up in the popup's inflated content, not in the row holder.
        LinearLayout ll_popup_item = show.findViewById(R.id.ll_popup_item);
        AppCompatImageView iv_call_phone = show.findViewById(R.id.iv_call_phone);
        AppCompatImageView iv_group = show.findViewById(R.id.iv_group);
        AppCompatImageView iv_share = show.findViewById(R.id.iv_share);
        AppCompatImageView iv_send_massage = show.findViewById(R.id.iv_send_massage);
        String mobile = items.getMobile();
        String idX = items.getIdX();


        RxViewUtils.clicks(ll_popup_item, obj -> {
            show.dismiss();
        });
        RxViewUtils.clicks(iv_call_phone, obj -> {
            show.dismiss();
            // Opens the dialer with the number prefilled rather than calling directly.
            new IntentUtils.Builder(context).setAction(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + mobile)).build().startActivity(true);
        });
        RxViewUtils.clicks(iv_group, obj -> {
            show.dismiss();

            selectedMap.clear();
            selectedMap.put(idX, idX);
            VolumeSettingBean volumeSettingEntity = new VolumeSettingBean();
            volumeSettingEntity.setMap(selectedMap);
            // Sends the one-entry selection and the card's current grouping id to the batch
            // grouping screen.
            new IntentUtils.Builder(context)
                    .setClass(TheBatchGroupActivity.class)
                    .putExtra("volume_set_entity", volumeSettingEntity)
                    .putExtra("groupid", items.getGroupingId())
                    .build().startActivity(true);

        });
        RxViewUtils.clicks(iv_share, obj -> {
            show.dismiss();
            // The share helper takes the host Activity, the display name and the card id.
            new MindCardUMShare((Activity) context, name, items.getIdX()).share("1");

        });
        RxViewUtils.clicks(iv_send_massage, obj -> {
            show.dismiss();
            // Opens a messaging app with the mobile number as the recipient.
            new IntentUtils.Builder(context).setAction(Intent.ACTION_SENDTO).setData(Uri.parse("smsto:" + mobile)).build().startActivity(true);
        });
        iv_geng_duo.setOnClickListener(v -> {
            // Centers the popup on the more icon and moves it offsetPx pixels left.
            show.showAtAnchorView(iv_geng_duo, YGravity.CENTER, XGravity.CENTER, -offsetPx, 0);
        });


    }



    public void setOnSwipeListener(onSwipeListener onSwipeListener) {
        this.swipeListener = onSwipeListener;
    }

}
