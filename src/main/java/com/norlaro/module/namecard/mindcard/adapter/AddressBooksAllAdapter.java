/*
 * Backs an alphabetic contact ListView with a selectable check image per row and a running
 * selected count, written to a text view owned by the caller. Sections are character codes: a
 * row's section is the code of the first character of its sort letters. A row shows its letter
 * header only when it is the first position in that section. Count, items and sections are read
 * from this class's own list field, so setList and setAllSelected change what is displayed.
 */
package com.norlaro.module.namecard.mindcard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.widget.abslistview.CommonAdapter;
import cn.jiujiudai.library.mvvmbase.widget.abslistview.ViewHolder;

import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.model.pojo.mindcard.SaveVisitingCardInfoBean;

import java.util.List;

public class AddressBooksAllAdapter extends CommonAdapter<SaveVisitingCardInfoBean> implements SectionIndexer {

    private List<SaveVisitingCardInfoBean> list;
    private Context context;
    private AppCompatTextView countView;
    /**
     * setList keeps the old value even when the new list carries different flags.
     */
    private int selectedCount = 0;

    public AddressBooksAllAdapter(Context context, int layoutId,
                                  List<SaveVisitingCardInfoBean> list,
                                  AppCompatTextView countView) {
        super(context, layoutId, list);
        this.list = list;
        this.context = context;
        this.countView = countView;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * 根据分类的首字母的Char（即int的ascii码）
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan that compares the upper-cased first sort character with the section code.
        // For example, section 66 matches the first item whose letters start with "B" or "b".
        // Returns -1 when nothing matches, including on an empty list.
        for (int i = 0; i < getCount() && !list.isEmpty(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char的ascii
     */
    @Override
    public int getSectionForPosition(int position) {
        // Uses the raw first character code, so every item's sort letters must be non-empty or
        // charAt(0) throws.
        return !list.isEmpty() ? (int) list.get(position).getSortLetters().charAt(0) : 0;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(ViewHolder viewHolder, SaveVisitingCardInfoBean contacts, int position) {

        TextView ziMu = viewHolder.getView(R.id.tv_zi_mu);
        TextView nameTv = viewHolder.getView(R.id.tv_address_book_name);
        AppCompatImageView select = viewHolder.getView(R.id.iv_select);
        // With sort letters A, A, B, position 1 gives section 65, whose first position is 0, so
        // its header is hidden. Position 2 gives 66 with first position 2, so "B" is shown.
        int sectionPosition = getPositionForSection(getSectionForPosition(position));
        if (position == sectionPosition) {
            ziMu.setVisibility(View.VISIBLE);
            ziMu.setText(contacts.getSortLetters());
        } else {
            ziMu.setVisibility(View.GONE);
        }
        nameTv.setText(contacts.getName());

        RxViewUtils.onClick(select, v -> {
            if (contacts.isSelect()) {
                contacts.setSelect(false);
                // The floor at zero keeps the count from going negative when a flag was already
                // set while the count stood at zero.
                if (selectedCount > 0)
                    selectedCount--;
                select.setImageResource(R.drawable.mpgl_kongxuan3x);
            } else {
                select.setImageResource(R.drawable.mpgl_gouxuan3x);
                contacts.setSelect(true);
                selectedCount++;
            }
            countView.setText(selectedCount + "");
        });


        // Binding only shows the item's flag. selectedCount moves on taps and in setAllSelected.
        if (contacts.isSelect()) {
            select.setImageResource(R.drawable.mpgl_gouxuan3x);
        } else {
            select.setImageResource(R.drawable.mpgl_kongxuan3x);
        }
    }

    @Override
    public SaveVisitingCardInfoBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    public void setList(List<SaveVisitingCardInfoBean> mList) {
        this.list = mList;
        notifyDataSetChanged();
    }

    /**
     * Sets the flag on every item of mList, makes mList the displayed list and writes the new
     * selected count to countView.
     */
    public void setAllSelected(List<SaveVisitingCardInfoBean> mList, boolean select) {
        this.list = mList;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(select);
        }
        // After the loop every item carries the same flag, so the count is just the list size or
        // zero.
        selectedCount = select ? list.size() : 0;
        countView.setText(selectedCount + "");
        notifyDataSetChanged();
    }

    /**
     * Takes the first character of the trimmed name and upper-cases it: " bob" gives "B", while a
     * digit or any non-Latin letter gives the star. A blank or empty name throws, since
     * substring(0, 1) needs at least one character.
     */
    private String toSortLetter(String simpleName) {
        String trim = simpleName.trim();
        String substring = trim.substring(0, 1);
        String upperCase = substring.toUpperCase();
        boolean matches = upperCase.matches("[A-Z]");
        if (matches) {

            return upperCase;
        } else {
            return "☆";
        }
    }


}
