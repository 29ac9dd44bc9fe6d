/*
 * Tests the bulk page opened from the home drawer, whose action depends on the tapped entry:
 * delete, group SMS, move into a group, or save to contacts. homeWithCards signs in and stores
 * three cards on the server. open taps a drawer entry and builds the bulk page from the intent
 * that tap recorded. rows flattens the page's sectioned RecyclerView into its card rows. Each test
 * ticks rows, submits, and checks the outcome on the server, on the home count, in a started
 * intent or in the contacts provider. The clock is moved two seconds between some repeated taps.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.norlaro.module.namecard.R;
import com.norlaro.namecard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;
import device.ContactsProvider;

@RunWith(RobolectricTestRunner.class)
public class BulkOperationActivityTest extends AppTestSupport {

    /** The drawer's 删除: select all and none, search, tick one, delete it; the page closes, the home reloads. */
    @Test
    public void searchSelectAndDeleteFromDrawer() {
        MindCardActivity home = homeWithCards("13900001231");
        // ll_delte opens the page in delete mode, whose title reads 删除.
        BulkOperationActivity page = open(home, R.id.ll_delte);
        waitFor(() -> rows(page).size() == 3);
        assertEquals("删除", page.binding.tvBulkOperation.getText().toString());

        // Submitting with nothing ticked only shows a toast.
        page.binding.llSubmitButton.performClick();
        assertEquals("请选择条目", ShadowToast.getTextOfLatestToast());
        // tvRight toggles select all: the first tap ticks all three rows and switches its own text
        // to 取消全选.
        page.binding.titleBar.tvRight.performClick();
        assertEquals("3", page.binding.tvSubmitButton.getText().toString());
        assertEquals("取消全选", page.binding.titleBar.tvRight.getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        page.binding.titleBar.tvRight.performClick();
        // After two seconds, the second toggle clears the selection back to 0.
        assertEquals("0", page.binding.tvSubmitButton.getText().toString());

        page.binding.etSousuo.setText("王");
        // The search runs on the Enter key rather than on a text change.
        page.binding.etSousuo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rows(page).size() == 1);
        // The only match is 王五, and tapping its row ticks it.
        rows(page).get(0).performClick();
        assertEquals("1", page.binding.tvSubmitButton.getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        page.binding.llSubmitButton.performClick();

        waitFor(page::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Three cards minus the deleted one leave 全部名片(2张) once the home screen reloads.
        waitFor(() -> home.mBinding.textSecond.getText().toString().equals("全部名片(2张)"));
        assertFalse(server.call("gethomeinfo", "{\"token\":\"" + UserInfoStatusConfig.getUserId()
                + "\",\"sortType\":\"initial\"}").contains("王五"));
    }

    /** Flag 2 texts the selected numbers; flag 1 moves the ticked cards into a group and closes; no rows, nothing to select. */
    @Test
    public void smsAndGroupTheSelected() {
        MindCardActivity home = homeWithCards("13900001232");
        // With all three ticked, the SMS entry starts an ACTION_SENDTO intent whose recipients are
        // the mobiles joined by semicolons, such as 13900002301;13900002302;13900002303. Comparing
        // as sets ignores their order.
        BulkOperationActivity sms = open(home, R.id.ll_send_mass_texting);
        waitFor(() -> rows(sms).size() == 3);
        sms.binding.titleBar.tvRight.performClick();
        sms.binding.llSubmitButton.performClick();
        Intent text = shadowOf(sms).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        assertEquals(Set.of("13900002301", "13900002302", "13900002303"),
                Set.of(text.getData().getSchemeSpecificPart().split(";")));
        // A search with no match empties the list, and submitting then shows the toast 没有数据可以选择.
        sms.binding.etSousuo.setText("无此人");
        sms.binding.etSousuo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rows(sms).isEmpty());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        sms.binding.llSubmitButton.performClick();
        assertEquals("没有数据可以选择", ShadowToast.getTextOfLatestToast());

        // token is a JSON prefix left open so that each call appends its own fields and the
        // closing brace.
        String token = "{\"token\":\"" + UserInfoStatusConfig.getUserId() + "\"";
        // One group, 同学, is created so that the group page has exactly one row.
        server.call("savegroupinginfo", token + ",\"id\":\"\",\"name\":\"同学\"}");
        BulkOperationActivity bulk = open(home, R.id.ll_setting_group);
        waitFor(() -> rows(bulk).size() == 3);
        // Rows 0 and 2 are ticked, and the final check expects 李四 and 赵六 in the group but not 王五.
        rows(bulk).get(0).performClick();
        rows(bulk).get(2).performClick();
        bulk.binding.llSubmitButton.performClick();
        Intent started = shadowOf(bulk).getNextStartedActivity();
        // The group page is built from the started intent. Picking its one group and confirming
        // must close both pages.
        TheBatchGroupActivity group = Robolectric.buildActivity(TheBatchGroupActivity.class, started).setup().get();
        waitFor(() -> group.binding.setGroupRecyclerView.getChildCount() == 1);
        group.binding.setGroupRecyclerView.getChildAt(0).performClick();
        group.binding.titlebarBinding.tvRight.performClick();
        waitFor(() -> group.isFinishing() && bulk.isFinishing());
        // The greedy regex keeps the last groupingId in the reply, which with a single group is
        // 同学's.
        String groupId = server.call("getbusinesscardgroupinglist", token + "}").replaceAll(".*\"groupingId\":\"(\\w+)\".*", "$1");
        String members = server.call("getvisitingcardgroup", token + ",\"groupingId\":\"" + groupId + "\"}");
        assertTrue(members.contains("李四") && members.contains("赵六") && !members.contains("王五"));
    }

    /** Flag 3 writes the ticked card to the phone's contacts, with the note 来自名片夹; 知道了 closes. */
    @Test
    public void saveTheSelectedToContacts() throws Exception {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MindCardActivity home = homeWithCards("13900001233");
        // ll_save_address_list writes the ticked cards into the phone's contacts.
        BulkOperationActivity page = open(home, R.id.ll_save_address_list);
        waitFor(() -> rows(page).size() == 3);
        rows(page).get(0).performClick();
        page.binding.llSubmitButton.performClick();
        // Success is detected as a shown dialog containing the text 保存成功, not as a toast.
        waitFor(() -> {
            ArrayList<View> found = new ArrayList<>();
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown != null && shown.isShowing()) shown.getWindow().getDecorView().findViewsWithText(found, "保存成功", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // The subquery finds the raw contact holding the name 李四. Ordering by _id returns its rows
        // in insertion order: name, number, then the note.
        try (Cursor c = page.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{"data1"},
                "raw_contact_id = (SELECT raw_contact_id FROM data WHERE data1 = '李四')", null, "_id")) {
            List<String> values = new ArrayList<>();
            while (c.moveToNext()) values.add(c.getString(0));
            assertEquals(List.of("李四", "13900002301", "来自名片夹"), values);
        }
        // Tapping 知道了 on that dialog must leave the page finishing.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了");
        assertTrue(page.isFinishing());
    }

    /** Select all, then none, then tick one card: the delete removes that card alone. */
    @Test
    public void selectAllTwiceThenOneDeletesOnlyThatCard() {
        MindCardActivity home = homeWithCards("13900001234");
        BulkOperationActivity page = open(home, R.id.ll_delte);
        waitFor(() -> rows(page).size() == 3);
        // Two toggles leave nothing ticked, so the delete afterwards must remove only the one row
        // tapped after them.
        page.binding.titleBar.tvRight.performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        page.binding.titleBar.tvRight.performClick();
        rows(page).get(0).performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        page.binding.llSubmitButton.performClick();

        waitFor(page::isFinishing);
        String left = server.call("gethomeinfo", "{\"token\":\"" + UserInfoStatusConfig.getUserId()
                + "\",\"sortType\":\"initial\"}");
        // 李四 sits in row 0 and must be the only card gone.
        assertTrue(left, !left.contains("李四") && left.contains("王五") && left.contains("赵六"));
    }

    /** The page opens on no cards (removed elsewhere); a search still shows a card saved since. */
    @Test
    public void searchAfterAnEmptyLoadShowsTheMatch() {
        signIn("13900001235");
        // saveCard returns the new card's id, which is then used to delete the card directly on
        // the server.
        String id = saveCard(false, "李四", "13900002301", "");
        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        waitFor(() -> home.mBinding.textSecond.getText().toString().equals("全部名片(1张)"));
        // The card is deleted on the server after home has counted it, so the bulk page loads with
        // no cards.
        server.call("delvisitingcardinfo", "{\"token\":\"" + UserInfoStatusConfig.getUserId() + "\",\"id\":\"" + id + "\"}");
        BulkOperationActivity page = open(home, R.id.ll_delte);
        // The wait is for flContent to become visible, which the test treats as the empty load
        // having finished.
        waitFor(() -> page.binding.flContent.getVisibility() == View.VISIBLE);
        // This card is saved after the empty load, so only a fresh search can bring it onto the
        // page.
        saveCard(false, "王五", "13900002302", "");

        page.binding.etSousuo.setText("王");
        page.binding.etSousuo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rows(page).size() == 1);
    }

    /** Signs in, saves three cards on the server and opens the home screen on them. */
    static MindCardActivity homeWithCards(String phone) {
        // Each card is saved with an empty id, which creates a new card. The home screen must
        // count all three before the method returns.
        signIn(phone);
        String[][] cards = {{"李四", "13900002301"}, {"王五", "13900002302"}, {"赵六", "13900002303"}};
        for (String[] c : cards) {
            server.call("savevisitingcardinfo", "{\"token\":\"" + UserInfoStatusConfig.getUserId()
                    + "\",\"id\":\"\",\"name\":\"" + c[0] + "\",\"mobile\":\"" + c[1] + "\"}");
        }
        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        waitFor(() -> home.mBinding.textSecond.getText().toString().equals("全部名片(3张)"));
        return home;
    }

    /** Taps a drawer entry of the home screen and opens the bulk page it starts. */
    static BulkOperationActivity open(MindCardActivity home, int entry) {
        home.findViewById(entry).performClick();
        // Takes the intent that the drawer tap recorded, so the bulk page gets the flag that
        // selects its mode.
        Intent started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(BulkOperationActivity.class, started).setup().get();
    }

    /** The card rows of the bulk page, in screen order. */
    static List<View> rows(BulkOperationActivity page) {
        List<View> rows = new ArrayList<>();
        // rvLiebiao holds one child per section, each with its own lrv_mind_card_item list. Only
        // children that have been laid out are collected.
        RecyclerView sections = page.binding.rvLiebiao;
        for (int i = 0; i < sections.getChildCount(); i++) {
            RecyclerView cards = sections.getChildAt(i).findViewById(R.id.lrv_mind_card_item);
            for (int j = 0; j < cards.getChildCount(); j++) rows.add(cards.getChildAt(j));
        }
        return rows;
    }
}
