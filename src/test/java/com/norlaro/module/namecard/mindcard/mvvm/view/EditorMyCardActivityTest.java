/*
 * Drives the own-card editor end to end against the test server. Each test signs in, saves a card
 * through server.call and opens either the card's page or the editor with the card id under
 * "my_card_name_id". It then edits, saves through the title bar's right button and reads the
 * stored card back with getmyvisitingcardinfo. The first test also attaches front and back photos
 * and checks that the card page picks up the edit; the second saves with no edits to check that
 * loaded values go back unchanged.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlaro.module.namecard.R;
import com.norlaro.namecard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;

@RunWith(RobolectricTestRunner.class)
public class EditorMyCardActivityTest extends AppTestSupport {

    @Test
    public void editMyCardWithItsImages() throws Exception {
        signIn("13900003001");
        // Both permissions are granted before the editor opens, so tapping an image slot can go on
        // to the photo step that cropPhoto completes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String token = UserInfoStatusConfig.getUserId();
        // The saved card starts with addState "3" and one phone row; the id in the server's answer
        // is what both the card page and the later read-back use.
        String id = JsonParser.parseString(server.call("savemyvisitingcardinfo", "{\"token\":\"" + token
                + "\",\"id\":\"\",\"name\":\"吴十\",\"mobile\":\"13900003001\",\"addState\":\"3\","
                + "\"phoneInfo\":[{\"name\":\"手机\",\"value\":\"13977778888\"}]}")).getAsJsonObject().get("id").getAsString();
        MyBusinessCardActivity page = Robolectric.buildActivity(MyBusinessCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyBusinessCardActivity.class).putExtra("my_card_name_id", id))
                .setup().get();
        waitFor(() -> "吴十".contentEquals(page.mBinding.tvName.getText()));
        tap(page.mBinding.titlebarBackCardMind.tvRight);
        // The editor is built from the intent the card page started, so it receives the extras the
        // page put in it rather than ones made here.
        EditorMyCardActivity editor = Robolectric.buildActivity(EditorMyCardActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        waitFor(() -> "吴十".contentEquals(editor.mDataBinding.editText1.getText()));
        assertEquals("编辑名片", editor.mDataBinding.titlebarBackCardMind.tvTitle.getText().toString());

        editor.mDataBinding.editText1.requestFocus();
        editor.mDataBinding.editText1.setText("吴十一");
        // Tapping this layout adds a row to linearLayout6; the value field of that row then holds
        // the address that the read-back finds as the first postboxInfo entry.
        tap(editor.mDataBinding.linearLayout5);
        ((EditText) editor.mDataBinding.linearLayout6.getChildAt(0).findViewById(R.id.et_name_value)).setText("wu@example.com");
        // The front image comes first and the back follows via linearLayout1, each tap followed by
        // cropPhoto; settle is called before the save so that the save sees both images.
        tap(editor.mDataBinding.mindCardEditBanner.ivMindCardFront);
        cropPhoto(editor);
        tap(editor.mDataBinding.linearLayout1);
        cropPhoto(editor);
        settle();
        tap(editor.mDataBinding.titlebarBackCardMind.tvRight);
        waitFor(editor::isFinishing);

        JsonObject card = JsonParser.parseString(server.call("getmyvisitingcardinfo",
                "{\"token\":\"" + token + "\",\"id\":\"" + id + "\"}")).getAsJsonObject();
        assertEquals("吴十一", card.get("name").getAsString());
        assertEquals("13977778888", card.getAsJsonArray("phoneInfo").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("wu@example.com", card.getAsJsonArray("postboxInfo").get(0).getAsJsonObject().get("value").getAsString());
        // Both image fields must hold server paths starting with "upload/", and the edit moves
        // addState from "3" to "2".
        assertTrue(card.get("frontUrl").getAsString().startsWith("upload/"));
        assertTrue(card.get("reverSesideUrl").getAsString().startsWith("upload/"));
        assertEquals("2", card.get("addState").getAsString());
        // The card page that opened the editor must refresh itself: it shows the new name and
        // switches its upload label to the text for looking at the paper photo.
        waitFor(() -> "吴十一".contentEquals(page.mBinding.tvName.getText())
                && "查看纸质照片".contentEquals(page.mBinding.tvUploadOrLookOver.getText()));
    }

    @Test
    public void savingKeepsTheSpacesAndLongNumbersOfTheLoadedCard() {
        signIn("13900003002");
        // saveCard's last argument is spliced into the request JSON, so it starts with a comma; it
        // adds a dashed number with an extension and a company whose name and address contain
        // spaces.
        String id = saveCard(true, "郑二", "13900003002", ",\"addState\":\"3\","
                + "\"phoneInfo\":[{\"name\":\"工作电话\",\"value\":\"010-87654321-123\"}],"
                + "\"companyInfo\":[{\"companyName\":\"North Star\",\"section\":\"\",\"position\":\"\",\"address\":\"Room 5 Block A\"}]");
        EditorMyCardActivity editor = Robolectric.buildActivity(EditorMyCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditorMyCardActivity.class).putExtra("my_card_name_id", id))
                .setup().get();
        waitFor(() -> "郑二".contentEquals(editor.mDataBinding.editText1.getText()));
        // Saving straight after the load, with no edits, checks that the values shown in the
        // editor are sent back exactly as they were loaded.
        tap(editor.mDataBinding.titlebarBackCardMind.tvRight);
        waitFor(editor::isFinishing);

        JsonObject card = JsonParser.parseString(server.call("getmyvisitingcardinfo", "{\"token\":\""
                + UserInfoStatusConfig.getUserId() + "\",\"id\":\"" + id + "\"}")).getAsJsonObject();
        assertEquals("010-87654321-123", card.getAsJsonArray("phoneInfo").get(0).getAsJsonObject().get("value").getAsString());
        JsonObject company = card.getAsJsonArray("companyInfo").get(0).getAsJsonObject();
        assertEquals("North Star", company.get("companyName").getAsString());
        assertEquals("Room 5 Block A", company.get("address").getAsString());
    }
}
