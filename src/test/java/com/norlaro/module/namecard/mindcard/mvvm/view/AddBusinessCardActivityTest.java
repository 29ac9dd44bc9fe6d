/*
 * Drives the card-entry screen from the home screen through to a saved card. The test fills
 * fields, adds phone, mailbox, company and 更多 rows, and saves. It then reads the card back with
 * getmyvisitingcardinfo and checks what was stored and shown. openFromHome signs in a number,
 * grants camera and storage permissions, taps a home entry and builds the entry screen from the
 * intent that tap recorded. Each extra row is added by tapping its add button and then typing into
 * the newest child of the matching layout, so the tap must always come before the typing.
 * Validation refusals are read from the latest toast.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlaro.module.namecard.R;
import com.norlaro.namecard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;

@RunWith(RobolectricTestRunner.class)
public class AddBusinessCardActivityTest extends AppTestSupport {

    /**
     * mine picks the home entry: true taps layoutSixth, which leads to the title 添加我的名片; false
     * taps iconSeventh, which leads to 添加名片, as the tests assert. Permissions are granted before
     * the home screen is built.
     */
    private AddBusinessCardActivity openFromHome(String phone, boolean mine) {
        signIn(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        settle();
        tap(mine ? home.mBinding.layoutSixth : home.mBinding.iconSeventh);
        // The entry screen is built from the intent the tap recorded, so it receives the same
        // extras the home screen passed.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(AddBusinessCardActivity.class, intent).setup().get();
    }

    private static void type(View row, int id, String text) {
        ((EditText) row.findViewById(id)).setText(text);
    }

    /** The last row added to a layout. */
    private static View last(android.view.ViewGroup layout) {
        // Relies on new rows being appended at the end. With zero children, getChildAt(-1) returns
        // null and the caller's findViewById fails.
        return layout.getChildAt(layout.getChildCount() - 1);
    }

    /** An entry of the "更多" bottom dialog now shown. */
    private static View lastDialogView(int id) {
        // Only valid while the dialog opened by tapping llAddMore is still the latest one shown.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void addSomeonesCardByHand() throws Exception {
        AddBusinessCardActivity add = openFromHome("13900001001", false);
        assertEquals("添加名片", add.binding.titlebarBackCardMind.tvTitle.getText().toString());
        add.binding.etRealName.setText("李四");
        add.binding.etPhone.setText("13911110000");
        add.binding.etWorkPhone.setText("01066668888");
        add.binding.etWorkChuanZhen.setText("01066669999");
        tap(add.binding.llAddPhone);
        // Tapping llAddPhone appends an empty row, and the number goes into that newest row.
        type(last(add.binding.llAddPhoneLayout), R.id.et_phone_type, "13922223333");
        tap(add.binding.llAddMailbox);
        type(last(add.binding.llAddMailboxLayout), R.id.et_mailbox_type, "li@example.com");
        tap(add.binding.llAddCompany);
        View company = last(add.binding.llAddCompanyLayout);
        type(company, R.id.et_company_name_value, "星辰科技");
        type(company, R.id.et_company_section_value, "研发部");
        type(company, R.id.et_company_position_value, "工程师");
        type(company, R.id.et_company_address_value, "北京市海淀区");
        // options, rows and values are parallel arrays. For entry i, option i is picked from the
        // dialog and values[i] is typed into the newest row of rows[i]. For example, i = 0 picks
        // tv_add_weixin and types lisi2024 into llAddMoreWeixin.
        int[] options = {R.id.tv_add_weixin, R.id.tv_add_qq, R.id.tv_add_dingding, R.id.tv_add_wangye};
        android.view.ViewGroup[] rows = {add.binding.llAddMoreWeixin, add.binding.llAddMoreQq,
                add.binding.llAddMoreDingding, add.binding.llAddMoreWangye};
        String[] values = {"lisi2024", "123456", "lisi88", "www.lisi.example"};
        for (int i = 0; i < options.length; i++) {
            // The 更多 dialog is opened anew for every pick.
            tap(add.binding.llAddMore);
            tap(lastDialogView(options[i]));
            type(last(rows[i]), R.id.et_name_value, values[i]);
        }
        // The fifth and last option is the head photo, after which rlHead is expected to be
        // visible.
        tap(add.binding.llAddMore);
        tap(lastDialogView(R.id.tv_add_head));
        cropPhoto(add);
        settle();
        assertEquals(View.VISIBLE, add.binding.rlHead.getVisibility());
        // With every option used, another tap only shows the toast 没有更多选项可添加.
        tap(add.binding.llAddMore);
        assertEquals("没有更多选项可添加", ShadowToast.getTextOfLatestToast());

        // tvRight saves the card. The test waits for a started activity before reading its intent.
        tap(add.binding.titlebarBackCardMind.tvRight);
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent page = shadowOf(add).getNextStartedActivity();
        assertEquals(MyUserBusinessCardActivity.class.getName(), page.getComponent().getClassName());
        // The saved card's id travels in the extra my_card_name_id and is used, with the user id
        // as token, to fetch the card back.
        JsonObject card = JsonParser.parseString(server.call("getmyvisitingcardinfo", "{\"token\":\""
                + UserInfoStatusConfig.getUserId() + "\",\"id\":\"" + page.getStringExtra("my_card_name_id") + "\"}"))
                .getAsJsonObject();
        assertEquals("李四", card.get("name").getAsString());
        // telautogram holds the value typed into etWorkChuanZhen.
        assertEquals("01066669999", card.get("telautogram").getAsString());
        assertEquals("13922223333", card.getAsJsonArray("phoneInfo").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("li@example.com", card.getAsJsonArray("postboxInfo").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("北京市海淀区", card.getAsJsonArray("companyInfo").get(0).getAsJsonObject().get("address").getAsString());
        JsonObject more = card.getAsJsonObject("moreInfo");
        // moreInfo groups the 更多 rows by key: WX holds the first pick's value lisi2024, and WY
        // holds the fourth pick's value.
        assertEquals("lisi2024", more.getAsJsonArray("WX").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("www.lisi.example", more.getAsJsonArray("WY").get(0).getAsJsonObject().get("value").getAsString());
        // TX holds the head photo path, which the server stores under upload/.
        assertTrue(more.get("TX").getAsString().startsWith("upload/"));

        // The same intent opens the card page, which must show the name loaded for that id.
        MyUserBusinessCardActivity shown = Robolectric.buildActivity(MyUserBusinessCardActivity.class, page).setup().get();
        waitFor(() -> "李四".equals(((TextView) shown.findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void createMyOwnCard() {
        AddBusinessCardActivity add = openFromHome("13900001002", true);
        assertEquals("添加我的名片", add.binding.titlebarBackCardMind.tvTitle.getText().toString());
        add.binding.etRealName.setText("王五");
        add.binding.etPhone.setText("13900001002");
        // The own card is saved with btWanCheng rather than the title bar's tvRight, and it opens
        // MyBusinessCardActivity.
        tap(add.binding.btWanCheng);
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent page = shadowOf(add).getNextStartedActivity();
        assertEquals(MyBusinessCardActivity.class.getName(), page.getComponent().getClassName());
        // An empty id asks for the user's own card. Its id must equal the extra the page was
        // started with.
        JsonObject card = JsonParser.parseString(server.call("getmyvisitingcardinfo",
                "{\"token\":\"" + UserInfoStatusConfig.getUserId() + "\",\"id\":\"\"}")).getAsJsonObject();
        assertEquals(page.getStringExtra("my_card_name_id"), card.get("id").getAsString());
        assertEquals("王五", card.get("name").getAsString());

        MyBusinessCardActivity shown = Robolectric.buildActivity(MyBusinessCardActivity.class, page).setup().get();
        waitFor(() -> "王五".equals(shown.mBinding.tvName.getText().toString()));
    }

    @Test
    public void emptyFieldsAndRowsAreRefused() {
        AddBusinessCardActivity add = openFromHome("13900001003", false);
        // The checks follow the order in which validation runs, name first and then phone, because
        // each refusal is read from the latest toast.
        tap(add.binding.titlebarBackCardMind.tvRight);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        // A name containing a comma is rejected as typed and leaves the field empty.
        add.binding.etRealName.setText("赵,六");
        assertEquals("", add.binding.etRealName.getText().toString());
        add.binding.etRealName.setText("赵六");
        tap(add.binding.titlebarBackCardMind.tvRight);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // With the phone still empty, adding another phone row is refused.
        tap(add.binding.llAddPhone);
        assertEquals("请将之前的手机信息填写完整", ShadowToast.getTextOfLatestToast());
        // The first tap adds an empty mailbox row, and the second is refused while that row is
        // blank. Companies behave the same way, so both layouts end with one child.
        tap(add.binding.llAddMailbox);
        tap(add.binding.llAddMailbox);
        assertEquals("请将之前的邮箱信息填写完整", ShadowToast.getTextOfLatestToast());
        tap(add.binding.llAddCompany);
        tap(add.binding.llAddCompany);
        assertEquals("请将之前的公司信息填写完整", ShadowToast.getTextOfLatestToast());
        tap(add.binding.llAddMore);
        // QQ is first added through 更多. After that, llAddQq adds further QQ rows, and it is
        // refused while the first row is empty.
        tap(lastDialogView(R.id.tv_add_qq));
        tap(add.binding.llAddQq);
        assertEquals("请将之前的QQ信息填写完成", ShadowToast.getTextOfLatestToast());
        assertEquals(1, add.binding.llAddMailboxLayout.getChildCount());
        assertEquals(1, add.binding.llAddCompanyLayout.getChildCount());
    }

    @Test
    public void spacesInsideValuesAreSavedAsTyped() {
        AddBusinessCardActivity add = openFromHome("13900019401", false);
        add.binding.etRealName.setText("Li Ming");
        add.binding.etPhone.setText("13900019402");
        tap(add.binding.llAddCompany);
        type(last(add.binding.llAddCompanyLayout), R.id.et_company_address_value, "Room 5 Block A");
        // The inner spaces in the name and in the address must reach the server unchanged.
        tap(add.binding.titlebarBackCardMind.tvRight);
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        JsonObject card = JsonParser.parseString(server.call("getmyvisitingcardinfo", "{\"token\":\""
                + UserInfoStatusConfig.getUserId() + "\",\"id\":\""
                + shadowOf(add).getNextStartedActivity().getStringExtra("my_card_name_id") + "\"}")).getAsJsonObject();
        assertEquals("Li Ming", card.get("name").getAsString());
        assertEquals("Room 5 Block A", card.getAsJsonArray("companyInfo").get(0).getAsJsonObject().get("address").getAsString());
    }
}
