/*
 * Tests the grouping screen. It creates, renames and deletes custom groups through the screen's
 * dialogs and swipe buttons, and checks each change both on screen and in the server's grouping
 * list, which groups reads. It also covers a delete that cannot connect. Finally it tests
 * MyGroupCustomGroupingAdapter on its own, laid out in a bare RecyclerView, to see which position
 * a row's delete reports after a group is inserted above it.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.mindcard.adapter.MyGroupCustomGroupingAdapter;
import com.norlaro.module.namecard.model.pojo.mindcard.GetBusinessCardGroupingListEntity.MylistBean;
import com.norlaro.namecard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class GroupingActivityTest extends AppTestSupport {

    /** From the home row 分组, create (empty name refused), rename and delete a group. */
    @Test
    public void createRenameAndDeleteGroup() {
        signIn("13900001201");
        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        // The home's layoutSecond entry starts the grouping screen, and the screen is built from
        // that very intent.
        home.mBinding.layoutSecond.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        GroupingActivity page = Robolectric.buildActivity(GroupingActivity.class, started).setup().get();
        settle();

        page.mBinding.newGroupingLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with no name is refused with a toast, and the dialog stays open for the steps
        // that follow.
        clickText(dialog.getWindow().getDecorView(), "确定");
        assertEquals("请输入新建分组名称", ShadowToast.getTextOfLatestToast());
        EditText name = dialog.findViewById(R.id.et_new_group_name);
        // Eleven characters are typed and ten are kept, so the name field caps input at ten
        // characters.
        name.setText("一二三四五六七八九十百");
        assertEquals(10, name.length());
        name.setText("客户");
        clickText(dialog.getWindow().getDecorView(), "确定");
        RecyclerView mine = page.mBinding.myGroupingRecycler;
        waitFor(() -> mine.getChildCount() == 1);
        assertEquals("客户", ((TextView) mine.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Creating a custom group leaves the smart list at its two rows.
        assertEquals(2, page.mBinding.zhiNengGroupingRecycler.getChildCount()); // 城市, 职位

        mine.getChildAt(0).findViewById(R.id.bt_rename).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_new_group_name)).setText("老客户");
        clickText(dialog.getWindow().getDecorView(), "确定");
        // The server copy is checked before the row, so a rename that only changed the screen
        // would not pass.
        waitFor(() -> groups().contains("\"name\":\"老客户\""));
        waitFor(() -> ((TextView) mine.getChildAt(0).findViewById(R.id.tv_name)).getText().toString().equals("老客户"));

        mine.getChildAt(0).findViewById(R.id.btn_del).performClick();
        // An empty mylist means the server removed the group; with no custom groups left, the
        // custom-group heading then hides.
        waitFor(() -> groups().contains("\"mylist\":[]"));
        waitFor(() -> page.mBinding.myGroupTextView.getVisibility() != android.view.View.VISIBLE);
    }

    private static String groups() {
        return server.call("getbusinesscardgroupinglist", "{\"token\":\"" + UserInfoStatusConfig.getUserId() + "\"}");
    }

    /** A delete that cannot reach the server says so and takes its loading dialog away. */
    @Test
    public void failedDeleteClosesTheLoadingDialog() throws Exception {
        signIn("13900001202");
        server.call("savegroupinginfo", "{\"token\":\"" + UserInfoStatusConfig.getUserId() + "\",\"id\":\"\",\"name\":\"客户\"}");
        GroupingActivity page = Robolectric.buildActivity(GroupingActivity.class).setup().get();
        RecyclerView mine = page.mBinding.myGroupingRecycler;
        waitFor(() -> mine.getChildCount() == 1);
        // Starting on port 0 picks a free port, and stopping frees it again, which gives a base
        // URL that refuses connections.
        Server down = Server.start(0);
        down.stop();
        System.setProperty("namecard.server", down.baseUrl());
        try {
            mine.getChildAt(0).findViewById(R.id.btn_del).performClick();
            waitFor(() -> "删除失败或者其他!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally so that later requests reach the shared server even when the
            // wait fails.
            System.setProperty("namecard.server", server.baseUrl());
        }
        // The failure path must close the loading dialog as well as show its toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** After a group is inserted above it, a row's delete names that row's new position. */
    @Test
    public void rowBelowAnInsertedGroupDeletesItsOwnPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MylistBean> groups = new ArrayList<>();
        for (String name : new String[]{"客户", "同事", "朋友"}) {
            MylistBean group = new MylistBean();
            group.setName(name);
            group.setCount("0");
            groups.add(group);
        }
        // The adapter starts with the second and third names; the removed first group goes back in
        // at the top later, which moves the third name from position 1 to 2.
        MylistBean inserted = groups.remove(0);
        MyGroupCustomGroupingAdapter adapter = new MyGroupCustomGroupingAdapter(activity,
                R.layout.apapter_my_custom_grouping_swipe, groups, new AppCompatTextView(activity));
        List<Integer> deleted = new ArrayList<>();
        adapter.setListener(new MyGroupCustomGroupingAdapter.onSwipeListener() {
            @Override
            public void onRename(int pos, AppCompatTextView appCompatTextView) {
            }

            @Override
            public void onDelete(int pos) {
                deleted.add(pos);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        // Without an item animator, the insertion is applied at the next layout instead of being
        // animated over time.
        list.setItemAnimator(null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The first layout binds rows at their old positions, so the tap after the insertion tells
        // a position read at tap time apart from one captured at bind time.
        layOut(list);
        adapter.insertItem(0, inserted);
        layOut(list);

        // Only the third group's row is tapped, and the listener must have been told 2, its
        // position after the insertion.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals("朋友")) {
                tap(list.getChildAt(i).findViewById(R.id.btn_del));
            }
        }
        assertEquals(List.of(2), deleted);
    }

    /**
     * The list is not attached to a window, so it is measured and laid out by hand at 480 by 800
     * pixels for it to create row views.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
