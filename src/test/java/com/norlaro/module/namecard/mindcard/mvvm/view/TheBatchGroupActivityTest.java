/*
 * Tests moving cards between groups on the batch-group page against the test server. The first
 * test starts from a home row's popup, makes a group in the dialog, moves the card into it and
 * checks that the open grouping list reloads with a count of one. The second test checks that
 * making a new group after tapping another one puts the choice back on the card's own group, so
 * confirming moves nothing. Both tests first save cards and groups through server calls, then
 * drive the views.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.model.pojo.mindcard.VolumeSettingBean;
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
import java.util.HashMap;
import java.util.Map;

import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;

@RunWith(RobolectricTestRunner.class)
public class TheBatchGroupActivityTest extends AppTestSupport {

    /** A home row's 分组 moves its card into a group made on the way; the group list reloads. */
    @Test
    public void moveCardFromHomeRowIntoNewGroup() {
        signIn("13900001241");
        String token = "{\"token\":\"" + UserInfoStatusConfig.getUserId() + "\"";
        server.call("savevisitingcardinfo", token + ",\"id\":\"\",\"name\":\"李四\",\"mobile\":\"13900002401\"}");
        // The grouping list is built before the move so it is alive to reload when the move
        // finishes; the test later reads its rows.
        GroupingActivity grouping = Robolectric.buildActivity(GroupingActivity.class).setup().get();
        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        waitFor(() -> home.mBinding.recyclerView.findViewById(R.id.iv_geng_duo) != null);
        home.mBinding.recyclerView.findViewById(R.id.iv_geng_duo).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.iv_group).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // The batch-group page is built from the exact intent the home row started, so it receives
        // the card and group extras the app itself put there.
        TheBatchGroupActivity page = Robolectric.buildActivity(TheBatchGroupActivity.class, started).setup().get();
        settle();

        // Confirming before choosing any group keeps the card's current group and only shows the
        // toast.
        page.binding.titlebarBinding.tvRight.performClick();
        assertEquals("该名片已在当前分组", ShadowToast.getTextOfLatestToast());
        page.binding.newGroupLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_new_group_name)).setText("同事");
        clickText(dialog.getWindow().getDecorView(), "确定");
        waitFor(() -> page.binding.setGroupRecyclerView.getChildCount() == 1);
        page.binding.setGroupRecyclerView.getChildAt(0).performClick();
        // Moves the clock two seconds past the earlier confirm tap, so the second confirm is not
        // taken as a repeated click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        page.binding.titlebarBinding.tvRight.performClick();

        waitFor(page::isFinishing);
        waitFor(() -> grouping.mBinding.myGroupingRecycler.getChildCount() == 1
                && ((TextView) grouping.mBinding.myGroupingRecycler.getChildAt(0).findViewById(R.id.tv_number)).getText().toString().equals("1"));
        // The regex keeps only the groupingId value; with the single group this user owns it is
        // the only id in the answer.
        String groupId = server.call("getbusinesscardgroupinglist", token + "}").replaceAll(".*\"groupingId\":\"(\\w+)\".*", "$1");
        assertTrue(server.call("getvisitingcardgroup", token + ",\"groupingId\":\"" + groupId + "\"}").contains("李四"));
    }

    /** Tapping a group, then making a new one, resets the choice to the card's group: confirming moves nothing. */
    @Test
    public void newGroupResetsTheTappedGroup() {
        signIn("13900001242");
        String token = "{\"token\":\"" + UserInfoStatusConfig.getUserId() + "\"";
        String card = saveCard(false, "王五", "13900002402", "");
        server.call("savegroupinginfo", token + ",\"id\":\"\",\"name\":\"客户\"}");
        server.call("savegroupinginfo", token + ",\"id\":\"\",\"name\":\"朋友\"}");
        JsonArray groups = JsonParser.parseString(server.call("getbusinesscardgroupinglist", token + "}")).getAsJsonObject().getAsJsonArray("mylist");
        // Group 0 as the server lists them is the one the card is put in, and group 1 is the one
        // the test taps later.
        String mine = groups.get(0).getAsJsonObject().get("groupingId").getAsString();
        String tapped = groups.get(1).getAsJsonObject().get("groupingId").getAsString();
        server.call("savebusinesscardgroupinginfolist", token + ",\"groupingId\":\"" + mine + "\",\"list\":[\"" + card + "\"]}");
        VolumeSettingBean cards = new VolumeSettingBean();
        // The page reads the chosen cards from the map keys; here the card id maps to itself, and
        // the map is mutable in case the page edits it.
        cards.setMap(new HashMap<>(Map.of(card, card)));
        TheBatchGroupActivity page = Robolectric.buildActivity(TheBatchGroupActivity.class,
                new Intent().putExtra("volume_set_entity", cards).putExtra("groupid", mine)).setup().get();
        waitFor(() -> page.binding.setGroupRecyclerView.getChildCount() == 2);

        page.binding.setGroupRecyclerView.getChildAt(1).performClick();
        page.binding.newGroupLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_new_group_name)).setText("同事");
        clickText(dialog.getWindow().getDecorView(), "确定");
        waitFor(() -> page.binding.setGroupRecyclerView.getChildCount() == 3);
        // tap moves the clock first, since this confirm may follow the dialog click by less than a
        // second.
        tap(page.binding.titlebarBinding.tvRight);
        settle();
        assertEquals("该名片已在当前分组", ShadowToast.getTextOfLatestToast());
        assertFalse(server.call("getvisitingcardgroup", token + ",\"groupingId\":\"" + tapped + "\"}").contains("王五"));
    }
}
