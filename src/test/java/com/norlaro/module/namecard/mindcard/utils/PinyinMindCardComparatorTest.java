/*
 * Checks PinyinMindCardComparator on cards that differ only in their sort letters: equal special
 * letters compare as 0, and the order puts "@" before "☆" and "☆" after "A".
 */
package com.norlaro.module.namecard.mindcard.utils;

import static org.junit.Assert.assertEquals;

import com.norlaro.module.namecard.model.pojo.mindcard.SaveVisitingCardInfoBean;

import org.junit.Test;

public class PinyinMindCardComparatorTest {

    private static SaveVisitingCardInfoBean letter(String sortLetters) {
        SaveVisitingCardInfoBean card = new SaveVisitingCardInfoBean();
        card.setSortLetters(sortLetters);
        return card;
    }

    @Test
    public void twoCardsWithTheSameSpecialLetterCompareEqual() {
        PinyinMindCardComparator comparator = new PinyinMindCardComparator();
        assertEquals(0, comparator.compare(letter("☆"), letter("☆")));
        assertEquals(0, comparator.compare(letter("@"), letter("@")));
        // Exact values -1 and 1 are asserted, so the comparator must return these rather than any
        // negative or positive number.
        assertEquals(-1, comparator.compare(letter("@"), letter("☆")));
        assertEquals(1, comparator.compare(letter("☆"), letter("A")));
    }
}
