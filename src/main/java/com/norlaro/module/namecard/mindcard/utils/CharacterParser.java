/*
 * A lazily created singleton that wraps one PinYinUtils and turns text into a lower-case pinyin
 * string, one character at a time.
 */
package com.norlaro.module.namecard.mindcard.utils;

import cn.jiujiudai.library.mvvmbase.utils.PinYinUtils;

import java.util.Locale;

/**
 * Spells a name in pinyin, so that the address book's search matches a typed "zhang" against
 * "张三". Characters that are not Chinese are kept as they are.
 */
public class CharacterParser {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile CharacterParser instance = null;
    private final PinYinUtils pinYinUtils = new PinYinUtils();

    private CharacterParser() {
    }

    public static CharacterParser getInstance() {
        if (instance == null) {
            synchronized (CharacterParser.class) {
                if (instance == null) {
                    instance = new CharacterParser();
                }
            }
        }
        return instance;
    }

    /**
     * The full pinyin of the text in lower case, without separators: "张三" gives "zhangsan".
     * Never null; "" for null or empty text.
     */
    public String getSpelling(String chinese) {
        if (chinese == null || chinese.isEmpty()) {
            return "";
        }
        // One character at a time, so the syllables join without separators.
        StringBuilder spelling = new StringBuilder();
        for (int i = 0; i < chinese.length(); i++) {
            char c = chinese.charAt(i);
            String pinyin = null;
            // Only chars from U+4E00 to U+9FA5 are looked up. Letters, digits, punctuation and
            // Chinese outside this range are appended unchanged, so "张a1" keeps "a1" as it is.
            if (c >= '\u4e00' && c <= '\u9fa5') {
                pinyin = pinYinUtils.toPinyin(String.valueOf(c));
            }
            // If PinYinUtils gives null or an empty string, the character itself is kept, so no
            // character is ever dropped.
            spelling.append(pinyin == null || pinyin.isEmpty() ? String.valueOf(c) : pinyin.trim());
        }
        return spelling.toString().toLowerCase(Locale.ROOT);
    }
}
