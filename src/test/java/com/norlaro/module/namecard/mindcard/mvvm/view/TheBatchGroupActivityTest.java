package com.norlaro.module.namecard.mindcard.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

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

import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;

@RunWith(RobolectricTestRunner.class)
public class TheBatchGroupActivityTest extends AppTestSupport {

    /** J24: a home row's 分组 moves its card into a group made on the way; the group list reloads. */
    @Test
    public void moveCardFromHomeRowIntoNewGroup() {
        signIn("13900001241");
        String token = "{\"token\":\"" + UserInfoStatusConfig.getUserId() + "\"";
        server.call("savevisitingcardinfo", token + ",\"id\":\"\",\"name\":\"李四\",\"mobile\":\"13900002401\"}");
        GroupingActivity grouping = Robolectric.buildActivity(GroupingActivity.class).setup().get();
        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        waitFor(() -> home.mBinding.recyclerView.findViewById(R.id.iv_geng_duo) != null);
        home.mBinding.recyclerView.findViewById(R.id.iv_geng_duo).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.iv_group).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        TheBatchGroupActivity page = Robolectric.buildActivity(TheBatchGroupActivity.class, started).setup().get();
        settle();

        page.binding.titlebarBinding.tvRight.performClick();
        assertEquals("该名片已在当前分组", ShadowToast.getTextOfLatestToast());
        page.binding.newGroupLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_new_group_name)).setText("同事");
        clickText(dialog.getWindow().getDecorView(), "确定");
        waitFor(() -> page.binding.setGroupRecyclerView.getChildCount() == 1);
        page.binding.setGroupRecyclerView.getChildAt(0).performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        page.binding.titlebarBinding.tvRight.performClick();

        waitFor(page::isFinishing);
        waitFor(() -> grouping.mBinding.myGroupingRecycler.getChildCount() == 1
                && ((TextView) grouping.mBinding.myGroupingRecycler.getChildAt(0).findViewById(R.id.tv_number)).getText().toString().equals("1"));
        String groupId = server.call("getbusinesscardgroupinglist", token + "}").replaceAll(".*\"groupingId\":\"(\\w+)\".*", "$1");
        assertTrue(server.call("getvisitingcardgroup", token + ",\"groupingId\":\"" + groupId + "\"}").contains("李四"));
    }
}
