/*
 * Binds each member of a card group into a swipeable row showing a photo or first-letter avatar,
 * the name, and the first company with its job title. Tapping the row opens the card's detail
 * screen, and the delete button reports the row's position to a swipe listener. The more icon
 * opens a dimmed popup that dials, regroups, shares or texts the contact. Each convert call
 * creates its own popup and handlers, which capture that row's entity and position. refreshData
 * swaps the row data in place.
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
import com.norlaro.module.namecard.model.pojo.mindcard.GroupItemEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.VolumeSettingBean;
import com.norlaro.module.namecard.widget.mindcard.GlideRoundTransform;
import com.zyyoona7.popup.EasyPopup;
import com.zyyoona7.popup.XGravity;
import com.zyyoona7.popup.YGravity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupDetailsAdapter extends CommonAdapter<GroupItemEntity.ListBean> {

    /**
     * Overwritten on each bind with that row's first company name, so it holds the last bound
     * row's value.
     */
    private String companyName;
    private Context context;
    /**
     * 23 dp converted to pixels once and used to shift the popup left. At density 3 this is 69 px.
     */
    private int offsetPx;
    /**
     * Kept so refreshData can clear and refill this same list object in place instead of replacing
     * the reference.
     */
    private List<GroupItemEntity.ListBean> items;
    private onSwipeListener swipeListener;
    /**
     * Shared by all rows. The group action clears it and stores only the tapped card id, as both
     * key and value, so it carries one entry when it is sent.
     */
    private Map<String, String> selectedMap = new HashMap<>();


    public interface onSwipeListener {
        void onSwipe(int position);
    }

    /**
     * The context is reused for image loading, intents, popup inflation and the share action. The
     * share action casts it to Activity, so an Activity must be passed.
     */
    public GroupDetailsAdapter(Context context, int layoutId, List<GroupItemEntity.ListBean> items) {
        super(context, layoutId, items);
        this.items = items;
        this.context = context;
        offsetPx = DensityUtils.dp2px(context, 23);

    }

    /**
     * Runs for every bind, recycled rows included. That is why each optional view has its
     * visibility set in both branches and every handler is registered again for this row.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ViewHolder holder, GroupItemEntity.ListBean items, int position) {

        LinearLayout user_item = holder.getView(R.id.ll_my_user_item);
        AppCompatTextView tv_name = holder.getView(R.id.tv_name);

        FrameLayout fl_name = holder.getView(R.id.fl_name);
        AppCompatTextView tv_icon = holder.getView(R.id.tv_icon);
        AppCompatImageView iv_icon = holder.getView(R.id.iv_icon);
        AppCompatImageView iv_geng_duo = holder.getView(R.id.iv_geng_duo);

        AppCompatImageButton btnDelete = holder.getView(R.id.btnDelete);

        String name = items.getName();
        String photo = items.getFrontUrl();

        // getFrontUrl must not return null. An empty path shows the letter avatar, so the name
        // "Lin" gives "L". The letter is only set when the name is non-empty.
        if (photo.isEmpty()) {
            if (name != null && !name.isEmpty()) {
                char firstChar = name.charAt(0);
                tv_icon.setText("" + firstChar);
            }
            fl_name.setVisibility(View.VISIBLE);
            iv_icon.setVisibility(View.GONE);
        } else {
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
        List<GroupItemEntity.ListBean.CompanyInfoBean> companyInfo = items.getCompanyInfo();
        // Only the first company entry is shown. With none, the company and title views are
        // hidden.
        if (companyInfo != null && !companyInfo.isEmpty()) {
            companyName = companyInfo.get(0).getCompanyName();

            if (companyName.isEmpty()) {
                tv_danWei.setVisibility(View.GONE);
                tv_zhiWei.setVisibility(View.GONE);
            } else {
                // The job title is only checked once a company name exists, so a title without a
                // company is never shown. getPosition must not return null here.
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
                // Delete taps do nothing until setOnSwipeListener supplies a listener. The
                // position sent is the one captured when this row was last bound.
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
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            new IntentUtils.Builder(context).setAction(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + mobile)).build().startActivity(true);
        });
        RxViewUtils.clicks(iv_group, obj -> {
            show.dismiss();

            selectedMap.clear();
            selectedMap.put(idX, idX);
            VolumeSettingBean volumeSettingEntity = new VolumeSettingBean();
            volumeSettingEntity.setMap(selectedMap);
            // The grouping screen receives the single-entry selection plus the card's current
            // group id.
            new IntentUtils.Builder(context)
                    .setClass(TheBatchGroupActivity.class)
                    .putExtra("volume_set_entity", volumeSettingEntity)
                    .putExtra("groupid", items.getGroupingId())
                    .build().startActivity(true);

        });
        RxViewUtils.clicks(iv_share, obj -> {
            show.dismiss();
            new MindCardUMShare((Activity) context, name, items.getIdX()).share("1");

        });
        RxViewUtils.clicks(iv_send_massage, obj -> {
            show.dismiss();
            // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to this row's
            // mobile number.
            new IntentUtils.Builder(context).setAction(Intent.ACTION_SENDTO).setData(Uri.parse("smsto:" + mobile)).build().startActivity(true);
        });
        iv_geng_duo.setOnClickListener(v -> {
            // Shows the popup centered on the more icon, then moves it left by offsetPx.
            show.showAtAnchorView(iv_geng_duo, YGravity.CENTER, XGravity.CENTER, -offsetPx, 0);
        });


    }


    /**
     * A null list keeps the current rows, and an empty list removes them all. Either way the whole
     * list is redrawn with notifyDataSetChanged.
     */
    public void refreshData(List<GroupItemEntity.ListBean> newItems) {
        if (newItems != null) {
            items.clear();
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void setOnSwipeListener(onSwipeListener onSwipeListener) {
        this.swipeListener = onSwipeListener;
    }

}
