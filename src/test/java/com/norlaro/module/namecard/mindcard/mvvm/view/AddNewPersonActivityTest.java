/*
 * Covers the list of incoming card requests. Two other users send their cards to the signed-in
 * number, and the list is opened from the home screen. One request is accepted and another
 * deleted, and the test checks the home count and the server's getconnection reply. A second test
 * builds AddNewPersonChildAdapter directly and checks that a row first bound to an acceptable
 * entry and then to a saved one keeps nothing from the first binding.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.mindcard.adapter.AddNewPersonChildAdapter;
import com.norlaro.module.namecard.model.pojo.mindcard.GetConnectionEntity.ListBean.ValueBean;
import com.norlaro.namecard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;
import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;

@RunWith(RobolectricTestRunner.class)
public class AddNewPersonActivityTest extends AppTestSupport {

    /** Another user creates a card and hands it to my phone number (their send-card step). */
    private static void sendCardToMe(String phone, String name) {
        // The sender's token is element 1 of the array returned by server.signIn. The receiving
        // session is signed in by the test itself.
        String token = server.signIn(phone)[1];
        server.call("savemyvisitingcardinfo", "{\"token\":\"" + token + "\",\"name\":\"" + name + "\",\"mobile\":\"" + phone + "\"}");
        // getsms sends to 13918000001, the number the test signs in with, so both senders target
        // the same user.
        server.call("getsms", "{\"token\":\"" + token + "\",\"list\":[{\"mobile\":\"13918000001\",\"tianjiaid\":\"\",\"source\":\"对方名片夹\",\"uid\":\"\"}]}");
    }

    private static RecyclerView rows(AddNewPersonActivity page) {
        // rvNewPerson holds one section, and that section's child is the inner list of request
        // rows.
        return page.binding.rvNewPerson.getChildAt(0).findViewById(R.id.smrv_add_new_person_item);
    }

    private static View row(AddNewPersonActivity page, String name) {
        RecyclerView rows = rows(page);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView n = rows.getChildAt(i).findViewById(R.id.tv_new_person_name);
            // Rows are matched by the shown name, so they are found whatever order the server
            // returns.
            if (n.getText().toString().equals(name)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void acceptsOneRequestAndDeletesAnother() {
        signIn("13918000001");
        sendCardToMe("13918000002", "赵六");
        sendCardToMe("13918000003", "钱七");

        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        // Home shows zero cards before anything is accepted, because pending requests are not
        // counted.
        waitFor(() -> home.mBinding.textSecond.getText().toString().equals("全部名片(0张)"));
        home.mBinding.relativeContainer.performClick();
        AddNewPersonActivity page = startedActivity(AddNewPersonActivity.class);
        // The list must show one section with two rows, one per sender.
        waitFor(() -> page.binding.rvNewPerson.getChildCount() == 1 && rows(page).getChildCount() == 2);

        // Tapping the row body opens the sender's card rather than accepting the request.
        row(page, "赵六").findViewById(R.id.rl_new_person_child_item).performClick();
        MyUserBusinessCardActivity sender = startedActivity(MyUserBusinessCardActivity.class);
        waitFor(() -> sender.mBinding.tvName.getText().toString().equals("赵六"));

        TextView accept = row(page, "赵六").findViewById(R.id.tv_new_person_type);
        assertEquals("接受", accept.getText().toString());
        accept.performClick();
        // Accepting turns the button text to 已保存 and adds one card to the home count.
        waitFor(() -> accept.getText().toString().equals("已保存"));
        waitFor(() -> home.mBinding.textSecond.getText().toString().equals("全部名片(1张)"));
        // The rebind must take the saved state from the data. The button must also lose its click
        // listener so the request cannot be accepted twice.
        rows(page).getAdapter().notifyDataSetChanged(); // drawn again, as after scrolling
        settle();
        TextView saved = row(page, "赵六").findViewById(R.id.tv_new_person_type);
        assertEquals("已保存", saved.getText().toString());
        assertFalse(saved.hasOnClickListeners());

        // After deleting 钱七, one row is left, and the server's list holds entries with state 0 and
        // no trace of 钱七.
        row(page, "钱七").findViewById(R.id.btnDelete).performClick();
        waitFor(() -> rows(page).getChildCount() == 1);
        assertEquals("赵六", ((TextView) rows(page).getChildAt(0).findViewById(R.id.tv_new_person_name)).getText().toString());
        String left = server.call("getconnection", "{\"token\":\"" + UserInfoStatusConfig.getUserId() + "\"}");
        assertTrue(left, left.contains("\"state\":\"0\"") && !left.contains("钱七"));
    }

    /** A row that showed an acceptable request with a photo, rebound to a saved one without. */
    @Test
    public void reboundRowDropsTheAcceptButtonAndPhoto() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ValueBean> entries = new ArrayList<>();
        // State 2 is an acceptable request with a photo, and state 0 is a saved entry with an
        // empty photo. The holder is expected to end up bound to the second entry.
        for (String state : new String[]{"2", "0"}) {
            ValueBean entry = new ValueBean();
            entry.setPhoto(state.equals("2") ? "upload/a.png" : "");
            entry.setName("孙八");
            entry.setCompany("");
            entry.setSource("");
            entry.setState(state);
            entries.add(entry);
        }
        AddNewPersonChildAdapter adapter = new AddNewPersonChildAdapter(activity, R.layout.adapter_add_new_person_child, entries);
        ViewHolder holder = reboundHolder(activity, adapter);

        TextView type = holder.getView(R.id.tv_new_person_type);
        assertEquals("已保存", type.getText().toString());
        // No background and no click listener may survive from the state-2 binding.
        assertNull(type.getBackground());
        assertFalse(type.hasOnClickListeners());
        ImageView head = holder.getView(R.id.iv_new_person_head);
        // An empty photo falls back to the default head drawable instead of keeping the earlier
        // image.
        assertNotNull(head.getDrawable());
        assertEquals(R.drawable.mind_card_default_head, shadowOf(head.getDrawable()).getCreatedFromResId());
    }
}
