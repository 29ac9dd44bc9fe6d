/*
 * Checks EmojiFilter on an EditText: a lone emoji and a lone "#" typed are dropped, while plain
 * text and a paste mixing a letter with an emoji are kept whole.
 */
package com.norlaro.module.namecard.mindcard.utils;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiFilterTest {

    @Test
    public void dropsATypedEmojiButKeepsTextAndMixedPastes() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setFilters(new InputFilter[]{new EmojiFilter()});

        editText.append("张三");
        // Character.toChars builds a code point above the basic plane, so the appended string is a
        // two-char surrogate pair.
        editText.append(new String(Character.toChars(0x1f601)));
        editText.append("#");
        editText.append("a" + new String(Character.toChars(0x1f601)));

        assertEquals("张三a" + new String(Character.toChars(0x1f601)), editText.getText().toString());
    }
}
