/*
 * Checks the page for a card other than the user's own, which is opened by intent with a card id
 * and an optional new-person flag. The scenarios cover a pending card request (flag "1") with its
 * actions hidden; the share, edit and delete entries of the more dialog; sending one's own card,
 * both with and without having one; writing the card into the phone contacts through a test
 * contacts provider; and replacing the card's avatar. The helper open waits for the content frame
 * before returning. The helper more spaces taps past the button's repeat guard. The helper
 * contacts reads back every data row so it can be compared with an expected list.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import com.norlaro.module.namecard.R;
import com.norlaro.namecard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;
import device.ContactsProvider;

@RunWith(RobolectricTestRunner.class)
public class MyUserBusinessCardActivityTest extends AppTestSupport {

    @Test
    public void someonesCardFromListOrPendingRequestAndMoreDialog() {
        signIn("13900001301");
        String[] sender = server.signIn("13900001302");
        server.call("savemyvisitingcardinfo", "{\"token\":\"" + sender[1] + "\",\"id\":\"\",\"name\":\"赵六\",\"mobile\":\"13900001302\"}");
        // getsms sends the second account's request to the signed-in number. The pending page is
        // then opened with the first element of that account's sign-in result and the flag 1.
        server.call("getsms", "{\"token\":\"" + sender[1] + "\",\"list\":[{\"mobile\":\"13900001301\",\"tianjiaid\":\"\",\"source\":\"对方名片夹\",\"uid\":\"\"}]}");
        MyUserBusinessCardActivity pending = open(sender[0], "1");
        assertEquals("赵六", pending.mBinding.tvName.getText().toString());
        // In pending mode the more button and the send button are hidden, leaving only the card
        // details.
        assertEquals(View.GONE, pending.mBinding.titlebar.ivRight.getVisibility());
        assertEquals(View.GONE, pending.mBinding.llSendCard.getVisibility());

        String id = saveCard(false, "王五", "13900001303", "");
        MyUserBusinessCardActivity page = open(id, null);
        assertEquals("王五", page.mBinding.titlebar.tvTitle.getText().toString());
        more(page, R.id.ll_share);
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // fx_type is 1 when sharing someone else's card, whereas the own-card page uses 0.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("fenxiang.html?id=" + id + "&fx_type=1"));
        more(page, R.id.ll_editor);
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(EditorMyUserCardActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the same card id, under the same extra key the page was opened with.
        assertEquals(id, edit.getStringExtra("my_card_name_id"));
        more(page, R.id.ll_delete);
        // Deletion completes asynchronously, so the test waits for the page to finish instead of
        // asserting right away.
        waitFor(page::isFinishing);
        // The deleted id no longer resolves on the server, whose reply then contains fail.
        assertTrue(server.call("getvisitingcardodd", "{\"token\":\"" + sender[0] + "\",\"id\":\"" + id + "\"}").contains("fail"));
    }

    @Test
    public void sendMyCardTurnsButtonToSentAndOwnerGetsRequest() {
        signIn("13900001601");
        saveCard(true, "周八", "13900001601", "");
        String[] owner = server.signIn("13900001602");
        String id = saveCard(false, "吴九", "13900001602", "");
        // In this test and the next, the home page is built and fully loaded before the card page
        // opens, so send is tapped with the home page's data already fetched.
        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        waitFor(() -> home.mBinding.layoutEighth.getVisibility() == View.VISIBLE);
        MyUserBusinessCardActivity page = open(id, null);
        page.mBinding.tvDiShangMyCard.performClick();
        // The label changes only after the send completes, so the test polls for the sent text.
        waitFor(() -> page.mBinding.tvDiShangMyCard.getText().toString().equals("已发送"));
        // The owner's connection list now names the sender, which shows that the request reached
        // the server.
        assertTrue(server.call("getconnection", "{\"token\":\"" + owner[1] + "\"}").contains("\"name\":\"周八\""));
    }

    @Test
    public void sendWithoutMyOwnCardOpensCreatingItInstead() {
        signIn("13900001901");
        String id = saveCard(false, "陈二", "13900001902", "");
        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        waitFor(() -> home.mBinding.textSecond.getText().toString().equals("全部名片(1张)"));
        MyUserBusinessCardActivity page = open(id, null);
        page.mBinding.tvDiShangMyCard.performClick();
        // Without an own card, send opens card creation with add_my_card_or_add_card set to "1"
        // instead of sending, and the button keeps its label.
        Intent add = shadowOf(page).getNextStartedActivity();
        assertEquals(AddBusinessCardActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("1", add.getStringExtra("add_my_card_or_add_card"));
        assertEquals("递出名片", page.mBinding.tvDiShangMyCard.getText().toString());
    }

    @Test
    public void saveToContactsReplacesTheContactWithSameNameAndMobile() {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // An empty raw contact is inserted first so that the name and phone rows can point at its
        // id. This models a contact already on the phone with the card's name and mobile.
        long old = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()));
        insertData(resolver, old, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "孙七", null);
        // A data2 value of 2 is the standard mobile phone type.
        insertData(resolver, old, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "13900001502", 2);
        signIn("13900001501");
        // The telephone and telautogram fields are expected to become extra phone rows.
        String id = saveCard(false, "孙七", "13900001502", ",\"telephone\":\"010-5\",\"telautogram\":\"010-6\"");
        MyUserBusinessCardActivity page = open(id, null);
        page.mBinding.tvSaveToAddressList.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存成功"));
        // Only one name row and one mobile row remain, so saving left a single contact rather than
        // a duplicate. The new rows follow: a note, the telephone as type 3 (work) and the
        // telautogram as type 4 (work fax).
        assertEquals(Arrays.asList("name 孙七 null", "phone_v2 13900001502 2", "note 来自指尖查 null",
                "phone_v2 010-5 3", "phone_v2 010-6 4"), contacts(resolver));
    }

    private static MyUserBusinessCardActivity open(String id, String newPersonFlag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyUserBusinessCardActivity.class)
                .putExtra("my_card_name_id", id).putExtra("mind_card_add_new_person", newPersonFlag);
        MyUserBusinessCardActivity page = Robolectric.buildActivity(MyUserBusinessCardActivity.class, intent).setup().get();
        // Every caller relies on this wait, so any page returned here has finished its first load.
        waitFor(() -> page.mBinding.flContentMyCard.getVisibility() == View.VISIBLE);
        return page;
    }

    /** Taps the more button (a second after the last tap) and then the dialog's entry. */
    private static void more(MyUserBusinessCardActivity page, int entry) {
        // Idling 1.1 seconds of main-looper time before each tap keeps consecutive calls from
        // falling inside the one-second window in which repeat taps are ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        page.mBinding.titlebar.ivRight.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(entry).performClick();
        settle();
    }

    private static void insertData(ContentResolver resolver, long raw, String mimetype, String data1, Integer data2) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, raw);
        values.put(ContactsContract.Data.MIMETYPE, mimetype);
        values.put("data1", data1);
        // A null data2 is stored as null, which contacts then prints as the word null.
        values.put("data2", data2);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
    }

    /** Every data row on the phone: the mimetype's last part, data1 and data2. */
    static List<String> contacts(ContentResolver resolver) {
        List<String> rows = new ArrayList<>();
        // Rows are sorted by _id, so the list follows insertion order.
        try (Cursor c = resolver.query(ContactsContract.Data.CONTENT_URI, new String[]{"mimetype", "data1", "data2"},
                null, null, "_id")) {
            while (c.moveToNext()) {
                // Only the part of the mimetype after its last slash is kept, so
                // vnd.android.cursor.item/phone_v2 gives phone_v2. String concatenation turns a
                // null column into "null".
                rows.add(c.getString(0).substring(c.getString(0).lastIndexOf('/') + 1) + " " + c.getString(1) + " " + c.getString(2));
            }
        }
        return rows;
    }

    @Test
    public void avatarOfACardFromTheListCanBeChangedAndSendWaitsForALoadedCard() throws Exception {
        signIn("13900019411");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String id = saveCard(false, "钱一", "13900019412", "");
        MyUserBusinessCardActivity page = open(id, null);
        tap(page.mBinding.ivHead);
        cropPhoto(page);
        // The upload finishes asynchronously, so the server's copy of the card is polled until its
        // photo field holds an uploaded path.
        waitFor(() -> server.call("getvisitingcardodd", "{\"token\":\"" + UserInfoStatusConfig.getUserId()
                + "\",\"id\":\"" + id + "\"}").contains("\"photo\":\"upload/"));

        // Appending 0 gives an id different from the saved card's id, and tapping send on that
        // page must leave the label unchanged.
        MyUserBusinessCardActivity gone = open(id + "0", null);
        gone.mBinding.tvDiShangMyCard.performClick();
        assertEquals("递出名片", gone.mBinding.tvDiShangMyCard.getText().toString());
    }

    @Test
    public void savingToContactsTwiceKeepsOneContact() {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("13900019421");
        MyUserBusinessCardActivity page = open(saveCard(false, "郑十", "13900019422", ""), null);
        for (int i = 0; i < 2; i++) {
            tap(page.mBinding.tvSaveToAddressList);
            // Checking isShowing as well as the text stops the second pass from matching the
            // dialog dismissed in the first pass.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存成功"));
            // Dismissing the dialog makes the next iteration wait for a new success dialog.
            ShadowDialog.getLatestDialog().dismiss();
        }
        // Two saves still leave one name row, one mobile row and one note row, so the second save
        // did not add another contact.
        assertEquals(Arrays.asList("name 郑十 null", "phone_v2 13900019422 2", "note 来自指尖查 null"),
                contacts(RuntimeEnvironment.getApplication().getContentResolver()));
    }
}
