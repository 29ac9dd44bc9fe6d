/*
 * Covers the editor for someone else's card on each way it is reached: a photo recognition from
 * the home, the add screen, a card page's menu, and an intent carrying a ready card entity. Tests
 * save cards with server.call, drive the editor's views and its title-bar save, then read the
 * stored card back through stored. editorStartedBy turns the intent an activity started into a
 * running editor. cardPage prepares a saved card whose page has already asked for the editor, so
 * the two are always used as a pair.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.model.pojo.mindcard.GetMyVisitingCardInfoEntity;
import com.norlaro.namecard.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;

@RunWith(RobolectricTestRunner.class)
public class EditorMyUserCardActivityTest extends AppTestSupport {

    /**
     * Runs before every test, so any tap that reaches the camera finds both permissions already
     * granted.
     */
    @Before
    public void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Posts the signed-in user's id as token, together with the card id, to the given request type
     * and returns the whole answer; for a deleted card that answer carries result "fail".
     */
    private static JsonObject stored(String type, String id) {
        return JsonParser.parseString(server.call(type, "{\"token\":\"" + UserInfoStatusConfig.getUserId()
                + "\",\"id\":\"" + id + "\"}")).getAsJsonObject();
    }

    private static EditorMyUserCardActivity editorStartedBy(android.app.Activity from) {
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume it;
        // getNextStartedActivity then takes it off the queue.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(EditorMyUserCardActivity.class.getName(), intent.getComponent().getClassName());
        // The assertion fails at once if the activity started anything other than the editor,
        // instead of building the wrong class from its intent.
        return Robolectric.buildActivity(EditorMyUserCardActivity.class, intent).setup().get();
    }

    @Test
    public void recognisePaperCardFromTheHome() throws Exception {
        signIn("13900002001");
        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        settle();
        // This home entry followed by cropPhoto stands for photographing a paper card; the editor
        // then opens on that photo, and only the name and mobile are typed.
        tap(home.mBinding.layoutNinth);
        cropPhoto(home);
        EditorMyUserCardActivity editor = editorStartedBy(home);
        editor.binding.editText1.requestFocus();
        editor.binding.editText1.setText("钱七");
        editor.binding.editText2.setText("13900002222");
        tap(editor.binding.titlebarBackCardMind.tvRight);
        waitFor(editor::isFinishing);

        // The home count changing to one card is the sign that the home reloaded after the editor
        // finished.
        waitFor(() -> home.mBinding.textSecond.getText().toString().equals("全部名片(1张)"));
        // gethomeinfo groups cards into sections, each with its own list; with a single saved
        // card, the first row of the first section is that card, and its id drives the read-back.
        JsonObject row = JsonParser.parseString(server.call("gethomeinfo", "{\"token\":\""
                + UserInfoStatusConfig.getUserId() + "\",\"sortType\":\"time\"}")).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        JsonObject card = stored("getmyvisitingcardinfo", row.get("id").getAsString());
        assertEquals("钱七", card.get("name").getAsString());
        assertTrue(card.get("frontUrl").getAsString().startsWith("upload/"));
        assertEquals("2", card.get("addState").getAsString());
    }

    @Test
    public void recognisePaperCardAsMyOwnFromTheAddScreen() throws Exception {
        signIn("13900002002");
        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        settle();
        tap(home.mBinding.layoutSixth);
        AddBusinessCardActivity add = Robolectric.buildActivity(AddBusinessCardActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        tap(add.binding.ivHeadIcon);
        cropPhoto(add);
        EditorMyUserCardActivity editor = editorStartedBy(add);
        // Starting the editor closes the add screen, and this is checked at once, before any save.
        assertTrue(add.isFinishing());
        editor.binding.editText1.setText("孙八");
        editor.binding.editText2.setText("13900002002");
        tap(editor.binding.titlebarBackCardMind.tvRight);
        waitFor(editor::isFinishing);

        // An empty id asks for the user's own card, which this flow created instead of a card in
        // the card list.
        JsonObject card = stored("getmyvisitingcardinfo", "");
        assertEquals("孙八", card.get("name").getAsString());
        assertTrue(card.get("frontUrl").getAsString().startsWith("upload/"));
        // Once the user has an own card, the home's textSixth entry shows the text for sending a
        // card.
        waitFor(() -> "发名片".contentEquals(home.mBinding.textSixth.getText()));
    }

    /** Someone's card saved by the test, and its page opened as a row tap opens it. */
    private static MyUserBusinessCardActivity cardPage(String phone) {
        signIn(phone);
        // Saved with savevisitingcardinfo, so it is a card in the user's list; it has one company
        // row and addState "3", which the later tests compare against.
        String id = JsonParser.parseString(server.call("savevisitingcardinfo", "{\"token\":\""
                + UserInfoStatusConfig.getUserId() + "\",\"id\":\"\",\"name\":\"周九\",\"mobile\":\"13933334444\","
                + "\"companyInfo\":[{\"companyName\":\"山海\",\"section\":\"销售\",\"position\":\"经理\",\"address\":\"上海\"}],"
                + "\"addState\":\"3\"}")).getAsJsonObject().get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyUserBusinessCardActivity.class)
                .putExtra("my_card_name_id", id);
        MyUserBusinessCardActivity page = Robolectric.buildActivity(MyUserBusinessCardActivity.class, intent).setup().get();
        waitFor(() -> "周九".contentEquals(page.mBinding.tvName.getText()));
        // The title bar's right icon opens a dialog, and its ll_editor entry makes the page start
        // the editor; that intent is left queued for editorStartedBy.
        tap(page.mBinding.titlebar.ivRight);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_editor));
        return page;
    }

    @Test
    public void editSomeonesCardFromItsPage() {
        MyUserBusinessCardActivity page = cardPage("13900002003");
        EditorMyUserCardActivity editor = editorStartedBy(page);
        waitFor(() -> "周九".contentEquals(editor.binding.editText1.getText()));
        // The editor must first finish loading the card by id; the company row's name field then
        // shows the stored company.
        assertEquals("山海", ((TextView) editor.binding.linearLayout3.findViewById(R.id.et_company_name_value)).getText().toString());
        editor.binding.editText2.requestFocus();
        editor.binding.editText2.setText("13955556666");
        tap(editor.binding.titlebarBackCardMind.tvRight);
        waitFor(editor::isFinishing);

        // The editor's own intent carries the card id the page passed to it, so the read-back
        // needs no id of its own.
        JsonObject card = stored("getmyvisitingcardinfo", editor.getIntent().getStringExtra("my_card_name_id"));
        assertEquals("13955556666", card.get("mobile").getAsString());
        // The position was never touched, so this proves that the save sends the loaded company
        // row along with the changed mobile; the edit also sets addState to "2".
        assertEquals("经理", card.getAsJsonArray("companyInfo").get(0).getAsJsonObject().get("position").getAsString());
        assertEquals("2", card.get("addState").getAsString());
        waitFor(() -> "13955556666".contentEquals(page.mBinding.tvPhone.getText()));
    }

    @Test
    public void deleteSomeonesCardFromTheEditor() {
        MyUserBusinessCardActivity page = cardPage("13900002004");
        EditorMyUserCardActivity editor = editorStartedBy(page);
        waitFor(() -> "周九".contentEquals(editor.binding.editText1.getText()));
        // textView is the editor's delete control: deleting closes both the editor and the card
        // page beneath it, and the server then answers a read of the card with result "fail".
        tap(editor.binding.textView);
        waitFor(() -> editor.isFinishing() && page.isFinishing());
        assertEquals("fail", stored("getmyvisitingcardinfo", editor.getIntent().getStringExtra("my_card_name_id"))
                .get("result").getAsString());
    }

    @Test
    public void blankNameIsRefusedAndAnUneditedCardKeepsItsAddState() {
        MyUserBusinessCardActivity page = cardPage("13900002005");
        EditorMyUserCardActivity editor = editorStartedBy(page);
        waitFor(() -> "周九".contentEquals(editor.binding.editText1.getText()));
        // Three spaces count as a blank name: the save is refused with a toast, and the editor
        // stays open for the next try.
        editor.binding.editText1.setText("   ");
        tap(editor.binding.titlebarBackCardMind.tvRight);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        editor.binding.editText1.setText("周九");
        tap(editor.binding.titlebarBackCardMind.tvRight);
        waitFor(editor::isFinishing);
        // The name is set back to its loaded value before saving, and this unedited save leaves
        // addState at "3", unlike the edits above, which set it to "2".
        assertEquals("3", stored("getmyvisitingcardinfo", editor.getIntent().getStringExtra("my_card_name_id"))
                .get("addState").getAsString());
    }

    @Test
    public void aSaveAfterAFailedOneSendsEachRowOnceAndAsTyped() {
        MyUserBusinessCardActivity page = cardPage("13900002006");
        EditorMyUserCardActivity editor = editorStartedBy(page);
        waitFor(() -> "周九".contentEquals(editor.binding.editText1.getText()));
        ((TextView) editor.binding.linearLayout3.findViewById(R.id.et_company_address_value)).setText("Room 5 Block A");
        // The real server address is kept here so the finally block can restore it even if the
        // wait fails, because the second save must reach the server again.
        String serverUrl = System.getProperty("namecard.server");
        // Points requests at an address where nothing answers, so the first save fails; the
        // loading dialog closing marks the end of that attempt.
        System.setProperty("namecard.server", "http://127.0.0.1:1/");
        try {
            tap(editor.binding.titlebarBackCardMind.tvRight);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("namecard.server", serverUrl);
        }
        // The second save must not repeat rows gathered by the failed one: exactly one company row
        // comes back, holding the address as typed, spaces included.
        tap(editor.binding.titlebarBackCardMind.tvRight);
        waitFor(editor::isFinishing);

        JsonArray companies = stored("getmyvisitingcardinfo", editor.getIntent().getStringExtra("my_card_name_id"))
                .getAsJsonArray("companyInfo");
        assertEquals(1, companies.size());
        assertEquals("Room 5 Block A", companies.get(0).getAsJsonObject().get("address").getAsString());
    }

    @Test
    public void aCardHandedOverShowsItsExtrasAndItsOneImage() {
        signIn("13900002007");
        String id = saveCard(true, "郑三", "13900002007", ",\"moreInfo\":{\"WX\":[{\"name\":\"微信\",\"value\":\"zheng_3\"}]}");
        // The entity is built from the stored card through Gson and given only a front image, with
        // the back set to null; it is passed whole as an extra with an empty card id.
        GetMyVisitingCardInfoEntity entity = new Gson().fromJson(stored("getmyvisitingcardinfo", id).toString(),
                GetMyVisitingCardInfoEntity.class);
        entity.setFrontUrl("upload/front.jpg");
        entity.setReverSesideUrl(null);
        EditorMyUserCardActivity editor = Robolectric.buildActivity(EditorMyUserCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditorMyUserCardActivity.class)
                        .putExtra("GET_MY_VISITING_CARD_INFO_ENTITY", entity).putExtra("my_card_name_id", "")).setup().get();

        // linearLayout12 holds the moreInfo row, whose value field shows the stored extra;
        // linearLayout17 must also be visible for a card with one image.
        assertEquals(View.VISIBLE, editor.binding.linearLayout12.getVisibility());
        assertEquals(View.VISIBLE, editor.binding.linearLayout17.getVisibility());
        assertEquals("zheng_3", ((TextView) editor.binding.linearLayout12.findViewById(R.id.et_name_value)).getText().toString());
    }
}
