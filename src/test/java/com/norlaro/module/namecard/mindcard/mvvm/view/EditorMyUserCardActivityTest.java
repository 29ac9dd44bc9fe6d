package com.norlaro.module.namecard.mindcard.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlaro.namecard.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;

@RunWith(RobolectricTestRunner.class)
public class EditorMyUserCardActivityTest extends AppTestSupport {

    @Before
    public void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static JsonObject stored(String type, String id) {
        return JsonParser.parseString(server.call(type, "{\"token\":\"" + UserInfoStatusConfig.getUserId()
                + "\",\"id\":\"" + id + "\"}")).getAsJsonObject();
    }

    private static EditorMyUserCardActivity editorStartedBy(android.app.Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(EditorMyUserCardActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EditorMyUserCardActivity.class, intent).setup().get();
    }

    @Test
    public void recognisePaperCardFromTheHome() throws Exception {
        signIn("13900002001");
        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        settle();
        tap(home.mBinding.layoutNinth);
        cropPhoto(home);
        EditorMyUserCardActivity editor = editorStartedBy(home);
        editor.binding.editText1.requestFocus();
        editor.binding.editText1.setText("钱七");
        editor.binding.editText2.setText("13900002222");
        tap(editor.binding.titlebarBackCardMind.tvRight);
        waitFor(editor::isFinishing);

        waitFor(() -> home.mBinding.textSecond.getText().toString().equals("全部名片(1张)"));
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
        assertTrue(add.isFinishing());
        editor.binding.editText1.setText("孙八");
        editor.binding.editText2.setText("13900002002");
        tap(editor.binding.titlebarBackCardMind.tvRight);
        waitFor(editor::isFinishing);

        JsonObject card = stored("getmyvisitingcardinfo", "");
        assertEquals("孙八", card.get("name").getAsString());
        assertTrue(card.get("frontUrl").getAsString().startsWith("upload/"));
        waitFor(() -> "发名片".contentEquals(home.mBinding.textSixth.getText()));
    }
}
