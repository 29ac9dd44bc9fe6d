/*
 * Exercises the card home, MindCardActivity, against the test server: signing in from it, listing
 * and searching cards, the drawer's sort and bulk entries, a row's popup actions and delete, and
 * the fallback when the load fails. Tests save cards by raw requests through save or homeWith,
 * open a fresh home, and wait on what the user would see, mostly the count text from count and the
 * row texts from rowTexts. The helpers advance the main looper themselves, so views get laid out
 * and throttled clicks go through. ids collects the card ids that homeWith saved, in order.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.mindcard.adapter.MindCardItemChildAdapter;
import com.norlaro.module.namecard.model.pojo.mindcard.GetHomeInfoEntity.ListBeanX.ListBean;
import com.norlaro.module.namecard.model.pojo.mindcard.VolumeSettingBean;
import com.norlaro.namecard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.jiujiudai.library.mvvmbase.component.router.RouterManager;
import cn.jiujiudai.library.mvvmbase.utils.SpUtils;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;
import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;

@RunWith(RobolectricTestRunner.class)
public class MindCardActivityTest extends AppTestSupport {

    @Test
    public void signInFromHomeReloadsIt() {
        // The card is saved under a token from the server's own sign-in while the app itself stays
        // signed out; the property names the phone that the home's sign-in entry will use.
        save("savevisitingcardinfo", server.signIn("13900000011")[1], "李四", "13911110011", "");
        System.setProperty(RouterManager.PHONE_PROPERTY, "13900000011");
        MindCardActivity home = home();

        pull(home);
        // A pull while signed out is answered with the sign-in toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // layoutFifth signs in here, and the reload that follows finds the card saved earlier;
        // with no own card, textThird shows its not-uploaded text and layoutEighth stays hidden.
        home.mBinding.layoutFifth.performClick();
        waitFor(() -> count(home).equals("全部名片(1张)"));
        assertTrue(UserInfoStatusConfig.isLogin());
        assertTrue(rowTexts(home).contains("李四"));
        assertEquals("未上传", home.mBinding.textThird.getText().toString());
        assertEquals(View.GONE, home.mBinding.layoutEighth.getVisibility());
    }

    @Test
    public void homeListsMyCardsAfterSignIn() {
        signIn("13900000001");
        String token = UserInfoStatusConfig.getUserToken();
        save("savevisitingcardinfo", token, "张三", "13911112222",
                ",\"companyInfo\":[{\"companyName\":\"星河科技\",\"position\":\"经理\"}]");
        save("savemyvisitingcardinfo", token, "王五", "13900000001", "");
        // A second account saves its own card and sends a request naming this user's phone, and
        // the home shows that as the 1 in textFourth.
        String other = server.signIn("13900000012")[1];
        save("savemyvisitingcardinfo", other, "赵六", "13900000012", "");
        server.call("getsms", "{\"token\":\"" + other + "\",\"list\":[{\"mobile\":\"13900000001\","
                + "\"tianjiaid\":\"\",\"source\":\"对方名片夹\",\"uid\":\"\"}]}");

        MindCardActivity home = home();
        waitFor(() -> count(home).equals("全部名片(1张)"));
        assertEquals("1", home.mBinding.textFourth.getText().toString());
        assertEquals(View.VISIBLE, home.mBinding.textFourth.getVisibility());
        assertEquals("王五", home.mBinding.textThird.getText().toString());
        assertEquals("发名片", home.mBinding.textSixth.getText().toString());
        assertEquals(View.VISIBLE, home.mBinding.layoutEighth.getVisibility());
        // Texts come in view order within the row: section letter, one character, name, position,
        // company and the delete button; the own card saved above is counted neither here nor in
        // the total.
        assertEquals(Arrays.asList("Z", "张", "张三", "经理", "星河科技", "删除"), rowTexts(home));
    }

    @Test
    public void searchShowsMatchesAndClearingReloads() {
        MindCardActivity home = homeWith("13900000013", "李四", "张三");
        // divider opens the search field, and the search runs on Enter; the one matching card
        // comes back under its own section.
        home.mBinding.divider.performClick();
        home.mBinding.editText.setText("张");
        home.mBinding.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rowTexts(home).equals(Arrays.asList("Z", "张", "张三", "删除")));

        // logoImage clears the query and reloads every card: two rows of four texts each make
        // eight.
        home.mBinding.logoImage.performClick();
        waitFor(() -> rowTexts(home).size() == 8);
        assertEquals("", home.mBinding.editText.getText().toString());
    }

    @Test
    public void drawerSortsAndOpensTheBulkScreen() {
        signIn("13900000014");
        String token = UserInfoStatusConfig.getUserToken();
        MindCardActivity home = home();
        // frameLayout becoming visible marks the end of the first load, and layoutFifth then opens
        // the drawer.
        waitFor(() -> home.mBinding.frameLayout.getVisibility() == View.VISIBLE);
        home.mBinding.layoutFifth.performClick();
        for (int id : new int[]{R.id.ll_initial_sort, R.id.ll_date_sort, R.id.ll_setting_group,
                R.id.ll_send_mass_texting, R.id.ll_save_address_list, R.id.ll_delte}) {
            // The toast is reset so each entry's toast is checked on its own; with no cards, every
            // entry refuses and nothing is started.
            ShadowToast.reset();
            home.findViewById(id).performClick();
            assertEquals("需要添加用户", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(home).getNextStartedActivity());

        save("savevisitingcardinfo", token, "李四", "13911110014", "");
        // The two cards are saved a moment apart so their times differ, and the later one must
        // sort first by time.
        sleepAMoment();
        save("savevisitingcardinfo", token, "张三", "13911120014", "");
        pull(home);
        List<String> byInitial = Arrays.asList("L", "李", "李四", "删除", "Z", "张", "张三", "删除");
        waitFor(() -> rowTexts(home).equals(byInitial));
        // Each sort click is preceded by a second of looper time, because clicks closer together
        // are throttled.
        nextSecond();
        home.findViewById(R.id.ll_date_sort).performClick();
        // Sorting by time puts the later card first, and only the end of the list is compared; the
        // chosen sort is stored under mind_card_sort_type.
        waitFor(() -> rowTexts(home).toString().endsWith(", 张, 张三, 删除, 李, 李四, 删除]"));
        assertEquals("time", SpUtils.getString("mind_card_sort_type"));
        nextSecond();
        home.findViewById(R.id.ll_initial_sort).performClick();
        waitFor(() -> rowTexts(home).equals(byInitial));
        assertEquals("initial", SpUtils.getString("mind_card_sort_type"));

        // Each bulk entry starts BulkOperationActivity with the flag at its own index, plus the
        // sort last chosen, "initial".
        int[] entries = {R.id.ll_setting_group, R.id.ll_send_mass_texting, R.id.ll_save_address_list, R.id.ll_delte};
        String[] flags = {"1", "2", "3", "5"};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            Intent bulk = shadowOf(home).getNextStartedActivity();
            assertEquals(BulkOperationActivity.class.getName(), bulk.getComponent().getClassName());
            assertEquals(flags[i], bulk.getStringExtra("bulk_operaion_flag"));
            assertEquals("initial", bulk.getStringExtra("MY_SORT_TYPE"));
        }
    }

    @Test
    public void rowActionsDialTextGroupShareAndOpenTheCard() {
        MindCardActivity home = homeWith("13900000015", "张三");
        // JUnit makes a new test instance per test, so ids holds only this test's card; homeWith's
        // numbering gives it mobile 13911110000.
        String id = ids.get(0);
        View row = row(home, "张三");
        // Tapping the row body opens the card page for this card's id.
        row.findViewById(R.id.ll_my_user_item).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MyUserBusinessCardActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra("my_card_name_id"));

        Intent dial = popupAction(home, row, R.id.iv_call_phone);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911110000", dial.getDataString());
        Intent sms = popupAction(home, row, R.id.iv_send_massage);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13911110000", sms.getDataString());
        Intent group = popupAction(home, row, R.id.iv_group);
        assertEquals(TheBatchGroupActivity.class.getName(), group.getComponent().getClassName());
        // The group action starts TheBatchGroupActivity with a one-entry map from the card id to
        // itself.
        assertEquals(Collections.singletonMap(id, id),
                ((VolumeSettingBean) group.getSerializableExtra("volume_set_entity")).getMap());
        Intent share = popupAction(home, row, R.id.iv_share);
        // The share intent wraps the real send intent as EXTRA_INTENT; its text names the card and
        // ends with the share link for the card id.
        String text = share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("我分享了\"张三\"的名片给您")
                && text.endsWith("fenxiang.html?id=" + id + "&fx_type=1"));
    }

    @Test
    public void deletingACardRemovesItsRowAndEmptySection() {
        MindCardActivity home = homeWith("13900000016", "李四", "张三");
        // The first card is deleted on the server without the app knowing, so deleting its row
        // fails with a toast, and the list and count stay as they were.
        server.call("delvisitingcardinfo", "{\"token\":\"" + UserInfoStatusConfig.getUserId()
                + "\",\"id\":\"" + ids.get(0) + "\"}");
        row(home, "李四").findViewById(R.id.btnDelete).performClick();
        waitFor(() -> "名片不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("全部名片(2张)", count(home));
        assertTrue(rowTexts(home).contains("李四"));

        // Deleting the other card works: the count drops, and its section letter goes away along
        // with its only row.
        row(home, "张三").findViewById(R.id.btnDelete).performClick();
        waitFor(() -> count(home).equals("全部名片(1张)"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("L", "李", "李四", "删除"), rowTexts(home));
        assertFalse(server.call("gethomeinfo", "{\"token\":\"" + UserInfoStatusConfig.getUserToken()
                + "\",\"sortType\":\"initial\"}").contains("张三"));
    }

    @Test
    public void myCardAndShareOpenTheAddScreenWhenTheLoadFailed() throws Exception {
        signIn("13900000017");
        MindCardActivity home;
        // The socket is closed when the block ends, leaving a local port where nothing listens, so
        // the home's first load cannot connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("namecard.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        try {
            home = home();
            settle();
        } finally {
            // The address is restored before any tap, so only the opening load fails.
            System.setProperty("namecard.server", server.baseUrl());
        }
        // With no own card loaded, both entries open the add screen with "1" under
        // add_my_card_or_add_card.
        for (View entry : new View[]{home.mBinding.layoutSixth, home.mBinding.layoutTenth}) {
            tap(entry);
            Intent add = shadowOf(home).getNextStartedActivity();
            assertEquals(AddBusinessCardActivity.class.getName(), add.getComponent().getClassName());
            assertEquals("1", add.getStringExtra("add_my_card_or_add_card"));
        }
    }

    // ---- helpers ----------------------------------------------------------------------------

    private final List<String> ids = new ArrayList<>();

    /** Signs the phone in, saves cards under the names (mobiles 1391111000i) and opens the home. */
    private MindCardActivity homeWith(String phone, String... names) {
        signIn(phone);
        for (int i = 0; i < names.length; i++) {
            // Each card is saved after a short pause so that time order follows the order of the
            // names.
            sleepAMoment();
            ids.add(save("savevisitingcardinfo", UserInfoStatusConfig.getUserToken(), names[i],
                    "1391111000" + i, ""));
        }
        MindCardActivity home = home();
        // Waits for both the count and every name, so the list has bound all its rows before the
        // test goes on.
        waitFor(() -> count(home).equals("全部名片(" + names.length + "张)")
                && rowTexts(home).containsAll(Arrays.asList(names)));
        return home;
    }

    private static String save(String type, String token, String name, String mobile, String more) {
        String answer = server.call(type, "{\"token\":\"" + token + "\",\"id\":\"\",\"name\":\"" + name
                + "\",\"mobile\":\"" + mobile + "\"" + more + "}");
        // Each save request answers with JSON whose id is the new card's id.
        return JsonParser.parseString(answer).getAsJsonObject().get("id").getAsString();
    }

    private static MindCardActivity home() {
        return Robolectric.buildActivity(MindCardActivity.class).setup().get();
    }

    private static String count(MindCardActivity home) {
        return home.mBinding.textSecond.getText().toString();
    }

    /** Texts the user sees in the card list, top to bottom. */
    private static List<String> rowTexts(MindCardActivity home) {
        // Runs the looper for a frame first, so rows added by the latest load are measured before
        // they are read.
        layOut();
        List<String> out = new ArrayList<>();
        collect(home.mBinding.recyclerView, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not shown is skipped together with its children, and empty texts are left
        // out as well.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The row (list_item_swipe) that shows the name. */
    private static View row(MindCardActivity home, String name) {
        layOut();
        ArrayList<View> rows = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any text that contains the name, and the first match is
        // used.
        home.mBinding.recyclerView.findViewsWithText(rows, name, View.FIND_VIEWS_WITH_TEXT);
        View v = rows.get(0);
        // Walks up from the matching text to the row's ll_my_user_item, whose parent is the whole
        // swipe row holding btnDelete and iv_geng_duo as well.
        while (v.getId() != R.id.ll_my_user_item) {
            v = (View) v.getParent();
        }
        return (View) v.getParent();
    }

    /** Opens the row's "more" popup, taps one of its buttons and returns what that started. */
    private static Intent popupAction(MindCardActivity home, View row, int button) {
        row.findViewById(R.id.iv_geng_duo).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(button).performClick();
        // Each action must dismiss the popup before the started intent is read.
        assertFalse(popup.isShowing());
        return shadowOf(home).getNextStartedActivity();
    }

    /** Pulls the list down and lets it go, as a pull to refresh does. */
    private static void pull(MindCardActivity home) {
        View layout = home.mBinding.refreshLayout;
        long t = SystemClock.uptimeMillis();
        // All events share one time, and the finger moves down in 60-pixel steps from 10 to 1200,
        // twenty moves in all, before lifting.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1200; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1200, 0));
    }

    /** Lets a frame pass, so that the views are measured and laid out. */
    private static void layOut() {
        // Advances the paused main looper's clock by 20 ms and runs whatever falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Lets the one-click-a-second window of throttled clicks pass. */
    private static void nextSecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Cards saved a moment apart have distinct times (sort by time). */
    private static void sleepAMoment() {
        try {
            // Five milliseconds keep save times apart; if the sleep is cut short, the interrupt
            // flag is set again.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A home row that showed a card with a company, rebound to a card without one. */
    @Test
    public void reboundRowHidesTheCompanyOfACardWithoutOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ListBean> cards = new ArrayList<>();
        // The second card has a position but no company, yet once the reused row is bound to it,
        // both the company and the position views must be hidden.
        for (String company : new String[]{"星河科技", null}) {
            ListBean card = new ListBean();
            card.setName("张三");
            card.setFrontUrl("");
            card.setPosition("经理");
            if (company != null) {
                ListBean.CompanyInfoBean info = new ListBean.CompanyInfoBean();
                info.setCompanyName(company);
                card.setCompanyInfo(Collections.singletonList(info));
            }
            cards.add(card);
        }
        MindCardItemChildAdapter adapter = new MindCardItemChildAdapter(activity, R.layout.list_item_swipe, cards);
        ViewHolder holder = reboundHolder(activity, adapter);

        assertEquals(View.GONE, holder.getView(R.id.tv_dan_wei).getVisibility());
        assertEquals(View.GONE, holder.getView(R.id.tv_zhi_wei).getVisibility());
    }
}
