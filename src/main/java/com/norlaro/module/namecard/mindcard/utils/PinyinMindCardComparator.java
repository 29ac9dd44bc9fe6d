package com.norlaro.module.namecard.mindcard.utils;

import com.norlaro.module.namecard.model.pojo.mindcard.SaveVisitingCardInfoBean;

import java.util.Comparator;

// 比较器
public  class PinyinMindCardComparator implements Comparator<SaveVisitingCardInfoBean> {

    @Override
    public int compare(SaveVisitingCardInfoBean o1, SaveVisitingCardInfoBean o2) {
        // "@" sorts before everything and "☆" after everything; equal letters compare as 0. Other
        // values use String.compareTo, which is case-sensitive UTF-16 order. A null sort letter
        // throws.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("☆")) {
            return -1;
        } else if (o1.getSortLetters().equals("☆") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
