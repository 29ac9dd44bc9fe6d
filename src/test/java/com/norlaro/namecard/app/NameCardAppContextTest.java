/*
 * Runs MindCardActivity against the test server to check app-wide behaviour. Each test first sets
 * server or sign-in state, then builds the activity, then polls with waitFor until the expected
 * dialog or state appears. The private helpers find dialogs and buttons only by their visible text
 * among Robolectric's shown dialogs, and they read Robolectric's captured log. This keeps the
 * tests independent of view ids.
 */
package com.norlaro.namecard.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.norlaro.module.namecard.mindcard.mvvm.view.MindCardActivity;
import com.norlaro.namecard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus;
import cn.jiujiudai.library.mvvmbase.component.router.RouterManager;
import cn.jiujiudai.library.mvvmbase.utils.system.VersionCompareUtils;
import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;

/** The update prompt, the forced logout and the trips to the background. */
@RunWith(RobolectricTestRunner.class)
public class NameCardAppContextTest extends AppTestSupport {

    @Test
    public void newerVersionOnUpdatePageShowsPromptThatOpensIt() throws Exception {
        // Port 80 is opened here, as in StartApp for the update page, before the activity starts
        // its check.
        server.listenAlso(80);
        // Version 99 is meant to be above the installed one, so a prompt must appear. The apk link
        // is what the prompt's 确定 button has to open.
        server.setUpdate("99", "发现新版本", "名片夹 9.9 可以下载了", "http://cards.example/namecard.apk");
        try {
            MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
            waitFor(() -> dialogWith("名片夹 9.9 可以下载了") != null);
            Dialog prompt = dialogWith("名片夹 9.9 可以下载了");
            tap(prompt, "确定");
            // The confirm tap must fire an ACTION_VIEW intent for exactly the apk link, and it
            // must close the prompt.
            Intent view = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("http://cards.example/namecard.apk", view.getDataString());
            assertFalse(prompt.isShowing());
        } finally {
            // Runs even when an assertion fails, so the newer version does not stay on the server
            // for whatever runs next.
            server.setUpdateVersion("0");
        }
    }

    @Test
    public void installedVersionOnUpdatePageShowsNoPrompt() throws Exception {
        server.listenAlso(80);
        // Uses the installed version code as the page's version. This is the equal case, in which
        // no prompt may show.
        server.setUpdate(VersionCompareUtils.getVersionCode(RuntimeEnvironment.getApplication()),
                "发现新版本", "同一版本", "http://cards.example/namecard.apk");
        AtomicReference<String> page = new AtomicReference<>();
        // Subscribes before the activity is built because the bus delivers only later posts. The
        // String on code 5 is the signal this test waits for before it checks for a prompt.
        RxBus.getInstance().toObservable(5, String.class).subscribe(page::set);
        Robolectric.buildActivity(MindCardActivity.class).setup();
        waitFor(() -> page.get() != null);
        // The null check comes after settle() so that it does not run in the same instant as the
        // post, before a prompt could have been shown.
        settle();
        assertNull(dialogWith("同一版本"));
    }

    @Test
    public void rejectedTokenShowsNoticeThenSignsThePhoneInAgain() {
        signIn("13900001401");
        String uid = UserInfoStatusConfig.getUserId();
        server.expireToken(UserInfoStatusConfig.getUserToken());
        // With namecard.phone cleared, RouterManager's sign-in route takes its 'phone' extra or,
        // failing that, its default number.
        System.clearProperty(RouterManager.PHONE_PROPERTY);

        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        waitFor(() -> dialogWith("登录已失效，请重新登录") != null);
        Dialog notice = dialogWith("登录已失效，请重新登录");
        assertTrue(hasText(notice, "提示"));
        tap(notice, "确定");
        // Right after the tap the user is signed out. The new sign-in is waited for rather than
        // asserted at once.
        assertFalse(UserInfoStatusConfig.isLogin());
        waitFor(UserInfoStatusConfig::isLogin);
        // The same user id shows the sign-in restored the same account, and the home screen must
        // not have been closed along the way.
        assertEquals(uid, UserInfoStatusConfig.getUserId());
        assertFalse(home.isFinishing());
    }

    @Test
    public void leavingAndComingBackReachesThirdLibConfig() {
        ActivityController<MindCardActivity> home = Robolectric.buildActivity(MindCardActivity.class).setup();
        // The log is cleared after setup so that lines from the first start cannot satisfy the
        // assertions below.
        ShadowLog.clear();
        // Pause then stop takes BaseApplication's started count to zero, which posts the
        // background code. The test expects that post to end in the ThirdLibConfig log line, and
        // it expects no foreground line yet.
        home.pause().stop();
        assertTrue(logged("ThirdLibConfig: app in background"));
        assertFalse(logged("ThirdLibConfig: app in foreground"));
        // Restart is the first start after the trip to the background, which posts the foreground
        // code.
        home.restart().resume();
        assertTrue(logged("ThirdLibConfig: app in foreground"));
    }

    /**
     * Returns the first dialog, in Robolectric's shown order, that is still showing and contains
     * the text. It returns null when there is none, which the tests use both to wait for a dialog
     * and to assert that it is absent.
     */
    private static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && hasText(dialog, text)) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches text views whose text contains the
     * string, ignoring case, anywhere under the dialog's decor view.
     */
    private static boolean hasText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * Clicks the first match. With no match, get(0) throws IndexOutOfBoundsException and the test
     * fails.
     */
    private static void tap(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Only an exact message counts; the tag is not looked at.
     */
    private static boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(log -> message.equals(log.msg));
    }
}
