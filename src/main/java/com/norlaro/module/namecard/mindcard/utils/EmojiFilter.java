/*
 * Rejects an insertion into a text field when the whole inserted text is exactly one emoji-like
 * code point. A static set is filled once, at class load, with one-character strings built from
 * single code points and ranges. filter compares the inserted text against that set. It returns an
 * empty string to drop a match and the source unchanged otherwise.
 */
package com.norlaro.module.namecard.mindcard.utils;

import android.text.InputFilter;
import android.text.Spanned;

import com.orhanobut.logger.Logger;

import java.util.HashSet;
import java.util.Set;

public class EmojiFilter implements InputFilter {
    /**
     * Each entry is the string for one code point. Code points above 0xFFFF become two UTF-16
     * chars, so for them only a two-char input can match.
     */
    private static Set<String> emojiSet = new HashSet<>();
    private static Set<Scope> scopes = new HashSet<>();

    static {
        // Some ranges overlap, such as 0x1f600–0x1f636 and 0x1f601–0x1f64f. The set keeps one copy
        // of each value, so this is harmless.
        addRange(emojiSet, 0x1f601, 0x1f64f); //emoticons
        addRange(emojiSet, 0x2702, 0x27b0); //dingbats
        addRange(emojiSet, 0x1f680, 0x1f6c0); //transport and map symbols
        addCode(emojiSet, 0x24c2); // Ⓜ

        addRange(emojiSet, 0x1f170, 0x1f251); //enclosed characters
        addRange(emojiSet, 0x1f600, 0x1f636); //emoticons
        addRange(emojiSet, 0x1f681, 0x1f6c5);
        addRange(emojiSet, 0x1f30d, 0x1f567); //other additional symbols
        addCode(emojiSet, 0x1f004);
        addCode(emojiSet, 0x1f0cf);

        addRange(emojiSet, 0x1f300, 0x1f30d);
        addRange(emojiSet, 0x1f5fb, 0x1f5ff);
        addCode(emojiSet, 0x00a9); // ©
        addCode(emojiSet, 0x00ae); // ®
        addCode(emojiSet, 0x0023); // #
        addCode(emojiSet, 0x203c); // ‼
        addCode(emojiSet, 0x2049); // ⁉
        addCode(emojiSet, 0x20e3); // ⃣
        addCode(emojiSet, 0x2122); // ™
        addCode(emojiSet, 0x2139); // ℹ
        addRange(emojiSet, 0x2194, 0x2199); // ↔ ↕ ↖ ↗ ↘ ↙
        addRange(emojiSet, 0x21a9, 0x21aa); // ↩↪
        addRange(emojiSet, 0x231a, 0x231b); // ⌚⌛
        addRange(emojiSet, 0x23e9, 0x23ec); // ⏩⏪⏫⏬
        addCode(emojiSet, 0x23f0); // ⏰
        addCode(emojiSet, 0x23f3); // ⏳

        addRange(emojiSet, 0x25aa, 0x25ab); //additional symbols
        addRange(emojiSet, 0x25fb, 0x25fe);
        addRange(emojiSet, 0x2600, 0x26fe);

        addRange(emojiSet, 0x2934, 0x2935); //arrows ⤴⤵
        addRange(emojiSet, 0x2b05, 0x2b07); //arrows ⬅ ⬆ ⬇
        addRange(emojiSet, 0x2b1b, 0x2b1c); //additional symbols ⬛ ⬜
        addCode(emojiSet, 0x2b50); // ⭐
        addCode(emojiSet, 0x2b55); // ⭕
        addCode(emojiSet, 0x3030); // 〰
        addCode(emojiSet, 0x303d); // 〽
        addCode(emojiSet, 0x3297); // ㊗
        addCode(emojiSet, 0x3299); // ㊙
    }

    /**
     * Both ends are inclusive. For example, 0x2194..0x2199 adds 6 entries. If from is greater than
     * to, nothing is added.
     */
    private static void addRange(Set<String> set, int from, int to) {
        if (null == set)
            return;
        if (from > to)
            return;

        for (int i = from; i <= to; i++) {
            emojiSet.add(new String(new int[]{i}, 0, 1));
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Logs each UTF-16 unit in hex. A supplementary emoji therefore logs its two surrogate
        // halves.
        for (int i = 0; i < source.length(); i++) {
            Logger.d(Integer.toHexString(source.charAt(i)));
        }

        // getBytes uses the platform default charset, so the byte count in this log depends on the
        // device.
        Logger.d(source.toString() + " length： " + source.toString().length() + " ；bytes length： " + source.toString().getBytes().length);

        // Looks at the whole source rather than the start..end slice. For example, a single emoji
        // typed alone is dropped, but pasting "a" followed by an emoji keeps both.
        return emojiSet.contains(source.toString()) ? "" : source;
    }

    private class Scope {
        int start;
        int end;

        @Override
        public boolean equals(Object o) {
            if (o instanceof Scope) {
                Scope s = (Scope) o;
                return s.start == start && s.end == end;
            }
            return super.equals(o);
        }
    }

    /**
     * Adds exactly one code point, built the same way as in addRange.
     */
    private static void addCode(Set<String> set, int code) {
        if (null == set)
            return;
        emojiSet.add(new String(new int[]{code}, 0, 1));
    }
}
