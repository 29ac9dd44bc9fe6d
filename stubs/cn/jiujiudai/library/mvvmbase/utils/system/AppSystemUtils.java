/*
 * Stand-in for the maker's base library class
 * cn.jiujiudai.library.mvvmbase.utils.system.AppSystemUtils (not published). Written from its
 * callers: hides the soft keyboard.
 */
package cn.jiujiudai.library.mvvmbase.utils.system;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class AppSystemUtils {

    private AppSystemUtils() {
    }

    /**
     * Hides the soft keyboard shown for the window of view.
     */
    public static void hideSoftInput(View view) {
        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
