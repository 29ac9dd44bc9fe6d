/*
 * Checks that a single dismissDialog call on BaseModel hides every message dialog it has shown,
 * even when two showMessageDialog calls overlap.
 */
package com.norlaro.module.namecard.mindcard.mvvm.base;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseModelTest {

    /** Two loads overlap: each shows the loading dialog, then the dialog is dismissed. */
    @Test
    public void dismissLeavesNoLoadingDialogShowing() {
        // An activity is set up before the model is built, ahead of any dialog being requested.
        Robolectric.buildActivity(Activity.class).setup();
        BaseModel model = new BaseModel();
        Dialog first = model.showMessageDialog("加载中");
        Dialog second = model.showMessageDialog("加载中");
        model.dismissDialog();
        // Both dialogs are checked, so a dismiss that reaches only the latest dialog fails the
        // test.
        assertFalse(first.isShowing());
        assertFalse(second.isShowing());
    }
}
