/*
 * Checks the page that summarises the user's card traffic: the count of cards recently viewed, the
 * count of recent visitors, the user's number, and the entry to the user's own card. Data is
 * prepared directly on the test server with two accounts whose views of each other's cards are
 * recorded through getcardinfo, and the page is then started by intent. The second test covers an
 * account with no card, where the entry shows a tip dialog whose confirm button closes the page.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonParser;
import com.norlaro.namecard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;

@RunWith(RobolectricTestRunner.class)
public class MyManKeepActivityTest extends AppTestSupport {

    /** Starts the page by intent, as the host does (nothing in the app starts it). */
    private static MyManKeepActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyManKeepActivity.class);
        // Asserting that the intent resolves makes the test fail if the activity is not declared
        // in the manifest, instead of Robolectric opening it anyway.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(MyManKeepActivity.class, intent).setup().get();
    }

    private static String card(String token, String name, String phone) {
        // Saves a card straight through the server for any token and returns the id read from the
        // JSON response, so the card exists before any page loads.
        return JsonParser.parseString(server.call("savemyvisitingcardinfo", "{\"token\":\"" + token
                + "\",\"name\":\"" + name + "\",\"mobile\":\"" + phone + "\"}")).getAsJsonObject().get("id").getAsString();
    }

    @Test
    public void showsRecentViewsAndVisitorsAndOpensMyCard() {
        signIn("13926000001");
        String me = UserInfoStatusConfig.getUserToken();
        String myCard = card(me, "周八", "13926000001");
        String other = server.signIn("13926000002")[1];
        String otherCard = card(other, "吴九", "13926000002");
        // The other account views my card once, which makes it the single recent visitor.
        server.call("getcardinfo", "{\"token\":\"" + other + "\",\"id\":\"" + myCard + "\",\"source\":\"扫描二维码\"}");
        // My two views of the same card are both counted, so recent views read 2 and not 1;
        // repeated views are not merged.
        server.call("getcardinfo", "{\"token\":\"" + me + "\",\"id\":\"" + otherCard + "\",\"source\":\"扫描二维码\"}");
        server.call("getcardinfo", "{\"token\":\"" + me + "\",\"id\":\"" + otherCard + "\",\"source\":\"扫描二维码\"}");

        MyManKeepActivity page = open();
        waitFor(() -> page.mBinding.textFour.getText().toString().equals("最近访客 (1)"));
        // The count and the signed-in number are joined into one string so that both are checked
        // by a single assertion.
        assertEquals("最近查看 (2) 13926000001", page.mBinding.textThree.getText() + " " + page.mBinding.textTwo.getText());
        page.mBinding.layoutOne.performClick();
        MyBusinessCardActivity card = startedActivity(MyBusinessCardActivity.class);
        waitFor(() -> card.mBinding.tvName.getText().toString().equals("周八"));
    }

    @Test
    public void withoutMyCardTheTipClosesThePage() {
        signIn("13926000003");
        MyManKeepActivity page = open();
        waitFor(() -> page.mBinding.textThree.getText().toString().equals("最近查看 (0)"));
        page.mBinding.layoutOne.performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText appends matches in call order, so index 0 is the tip and index 1 is
        // the confirm button. A size of 2 means each text matched exactly one view.
        tip.getWindow().getDecorView().findViewsWithText(views, "您尚未设置自己的名片，请到名片管理去设置", View.FIND_VIEWS_WITH_TEXT);
        tip.getWindow().getDecorView().findViewsWithText(views, "确定", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, views.size());
        views.get(1).performClick();
        assertTrue(page.isFinishing());
    }
}
