/*
 * Binds one person entry of a connection group: the head image, the name, company and source
 * texts, a state label, a delete button, and a row tap that opens MyUserBusinessCardActivity for
 * that entry. The state label and the delete button forward the bound position to listeners the
 * host sets, and the outer adapter's callbacks give the host a chance to set them. The label also
 * passes its own view. Only the delete listener is null-checked, so the accept listener must be
 * set before any row with state "2" is tapped.
 */
package com.norlaro.module.namecard.mindcard.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.widget.RelativeLayout;

import cn.jiujiudai.library.mvvmbase.utils.IntentUtils;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.CommonAdapter;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;

import com.bumptech.glide.Glide;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.mindcard.mvvm.view.MyUserBusinessCardActivity;
import com.norlaro.module.namecard.model.pojo.mindcard.GetConnectionEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AddNewPersonChildAdapter extends CommonAdapter<GetConnectionEntity.ListBean.ValueBean> {

    private Context context;

    private AddNewPersonChildAdapter.OnClickAcceptListener acceptListener;
    private AddNewPersonChildAdapter.OnClickDeleteListener deleteListener;


    public void setAcceptListener(OnClickAcceptListener acceptListener) {
        this.acceptListener = acceptListener;
    }

    public void setDeleteListener(OnClickDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnClickAcceptListener {
        void onAccept(int position, AppCompatTextView textView);
    }

    public interface OnClickDeleteListener {
        void onDelete(int position);
    }

    public AddNewPersonChildAdapter(Context context, int layoutId, List<GetConnectionEntity.ListBean.ValueBean> list) {
        super(context, layoutId, list);
        this.context = context;
    }


    @Override
    protected void convert(final ViewHolder viewHolder, GetConnectionEntity.ListBean.ValueBean listBean, final int position) {

        RelativeLayout relativeLayout = viewHolder.getView(R.id.rl_new_person_child_item);
        CircleImageView head = viewHolder.getView(R.id.iv_new_person_head);
        AppCompatTextView name = viewHolder.getView(R.id.tv_new_person_name);
        AppCompatTextView company = viewHolder.getView(R.id.tv_new_person_company);
        AppCompatTextView source = viewHolder.getView(R.id.tv_new_person_source);
        AppCompatTextView type = viewHolder.getView(R.id.tv_new_person_type);
        AppCompatImageButton delete = viewHolder.getView(R.id.btnDelete);

        // photo and state must be non-null, because isEmpty and the string switch both throw
        // NullPointerException on null.
        String photo = listBean.getPhoto();
        String state = listBean.getState();
        // Read at bind time and captured by the row's click lambda, so each tap opens the card id
        // of the item this view last showed.
        String cardId = listBean.getTianjiaUid();

        // An empty photo name skips the image request and shows the default head.
        if (!photo.isEmpty()) {
            Glide.with(context).load("https://img.example/" + photo).into(head);
        } else {
            // Cancels any load started when this recycled view showed a row with a photo, so that
            // load cannot later overwrite the default head.
            Glide.clear(head);
            head.setImageResource(R.drawable.mind_card_default_head);
        }
        name.setText(listBean.getName());
        company.setText(listBean.getCompany());
        source.setText(listBean.getSource());
        Resources resources = context.getResources();
        // Only "0", "1" and "2" set the label. Any other code leaves its text and color as last
        // bound. Background and click listener are cleared first, so only "2" has them.
        type.setBackgroundDrawable(null);
        type.setOnClickListener(null);
        switch (state) {
            case "0":
                type.setText("已保存");
                type.setTextColor(resources.getColor(R.color.base_colorText6));

                break;
            case "1":
                type.setText("已拒绝");
                type.setTextColor(resources.getColor(R.color.base_colorText6));

                break;
            case "2":
                type.setTextColor(resources.getColor(R.color.base_colorWhite));
                type.setBackgroundDrawable(resources.getDrawable(R.drawable.backgound_bg_shape_lan_25));
                type.setText("接受");
                // The lambda captures position as of this bind, and the accept listener receives
                // the label view itself along with it.
                type.setOnClickListener(v -> acceptListener.onAccept(position, type));
                break;
        }

        delete.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onDelete(position);
            }
        });
        relativeLayout.setOnClickListener(v -> {

            // Passes the card id and the constant "1" under the second key on every tap, whatever
            // the entry's state.
            new IntentUtils.Builder(context)
                    .setClass(MyUserBusinessCardActivity.class)
                    .putExtra("my_card_name_id", cardId)
                    .putExtra("mind_card_add_new_person", "1")
                    .build()
                    .startActivity(true);
        });


    }
}
