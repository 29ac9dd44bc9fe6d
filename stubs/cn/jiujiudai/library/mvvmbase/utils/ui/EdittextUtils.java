/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.utils.ui.EdittextUtils
 * (not published). Written from its callers: input filters for EditText.
 */
package cn.jiujiudai.library.mvvmbase.utils.ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filters for text fields.
 */
public class EdittextUtils {

    private EdittextUtils() {
    }

    /**
     * A filter that drops emoji and other pictographs from typed or pasted text: surrogate pairs
     * (characters outside the basic plane), "other symbol" characters and the variation selector
     * and joiner that build emoji sequences. The remaining characters are kept in order.
     */
    public static InputFilter getInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    boolean drop = Character.isSurrogate(c)
                            || Character.getType(c) == Character.OTHER_SYMBOL
                            || c == '\uFE0F' || c == '\u200D';
                    if (drop) {
                        if (kept == null) {
                            kept = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (kept != null) {
                        kept.append(c);
                    }
                }
                // null keeps the source unchanged
                return kept;
            }
        };
    }

    /**
     * A filter that limits the text to max characters.
     */
    public static InputFilter getLengthFilter(int max) {
        return new InputFilter.LengthFilter(max);
    }
}
