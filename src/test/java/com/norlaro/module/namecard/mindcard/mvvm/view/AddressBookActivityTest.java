/*
 * Tests importing phone contacts as cards. addContact writes raw contacts, with their name and
 * phone rows, into a contacts provider registered with Robolectric. The import page is then opened
 * from the home screen's add menu, where the test checks grouping by initial, search, and select
 * all and none. It ticks two rows, submits, and reads the saved cards back from the server. shown
 * turns the visible ListView rows into header-plus-name strings. The last test drives
 * AddressBooksAllAdapter directly to check that the selection count survives redraws.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.mindcard.adapter.AddressBooksAllAdapter;
import com.norlaro.module.namecard.model.pojo.mindcard.SaveVisitingCardInfoBean;
import com.norlaro.namecard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;
import device.ContactsProvider;

@RunWith(RobolectricTestRunner.class)
public class AddressBookActivityTest extends AppTestSupport {

    /**
     * The raw contact is inserted first so its id can tie the name and phone rows together. Each
     * extra phone becomes one more Phone data row.
     */
    private static void addContact(String name, String... phones) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues account = new ContentValues();
        account.putNull(ContactsContract.RawContacts.ACCOUNT_NAME);
        long raw = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, account));
        insertData(resolver, raw, StructuredName.CONTENT_ITEM_TYPE, name);
        for (String phone : phones) insertData(resolver, raw, Phone.CONTENT_ITEM_TYPE, phone);
    }

    /**
     * data1 holds the name for StructuredName rows and the number for Phone rows.
     */
    private static void insertData(ContentResolver resolver, long raw, String mimetype, String data1) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, raw);
        values.put(ContactsContract.Data.MIMETYPE, mimetype);
        values.put("data1", data1);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
    }

    /** The shown rows as "header name" (header "" when hidden). */
    private static List<String> shown(AddressBookActivity page) {
        ListView list = page.mBinding.lvAddressBooksList;
        // populateItems makes the ListView create its child views, which the loops below read.
        shadowOf(list).populateItems();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView header = list.getChildAt(i).findViewById(R.id.tv_zi_mu);
            TextView name = list.getChildAt(i).findViewById(R.id.tv_address_book_name);
            // A hidden header becomes the empty string, so a row under an already shown letter
            // reads with a leading space, as in " 赵四".
            rows.add((header.getVisibility() == View.VISIBLE ? header.getText() : "") + " " + name.getText());
        }
        return rows;
    }

    @Test
    public void importsSelectedContactsUnderTheirInitials() {
        // The provider must be registered before addContact writes to it.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The first number becomes the card's mobile and the second goes to phoneInfo, as the
        // final assertion checks.
        addContact("张三", "139-1900 0002", "13919000003");
        addContact("长沙李四", "13919000004");
        addContact("Bob", "13919000005");
        addContact("9号", "13919000006");
        addContact("赵四", "13919000007");
        signIn("13919000001");

        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        home.mBinding.iconFirst.performClick();
        home.addMorePopup.findViewById(R.id.ll_more_save_address_books).performClick();
        AddressBookActivity page = startedActivity(AddressBookActivity.class);
        waitFor(() -> page.mBinding.lvAddressBooksList.getCount() == 5);
        // Rows are ordered by initial: 长沙 files under C, 赵四 shares Z with 张三 so its header is
        // hidden, and the name starting with a digit sorts last under ☆.
        assertEquals(List.of("B Bob", "C 长沙李四", "Z 张三", " 赵四", "☆ 9号"), shown(page));

        // Search matches the full name's pinyin as well as a single character within the name.
        page.mBinding.etSousuo.setText("zhangsan");
        assertEquals(List.of("Z 张三"), shown(page));
        page.mBinding.etSousuo.setText("李");
        assertEquals(List.of("C 长沙李四"), shown(page));
        // Clearing the search restores all five rows before selection starts.
        page.mBinding.etSousuo.setText("");

        page.mBinding.titlebarBackCardMind.tvRight.performClick();
        // shown is called only to repopulate the row views before the labels are read.
        shown(page);
        assertEquals("取消全选 5", page.mBinding.titlebarBackCardMind.tvRight.getText() + " " + page.mBinding.tvSubmitButton.getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        page.mBinding.titlebarBackCardMind.tvRight.performClick();
        shown(page);
        assertEquals("全选 0", page.mBinding.titlebarBackCardMind.tvRight.getText() + " " + page.mBinding.tvSubmitButton.getText());
        // In the shown order, child 1 is 长沙李四 and child 2 is 张三, so these two contacts become the
        // imported cards.
        page.mBinding.lvAddressBooksList.getChildAt(2).findViewById(R.id.iv_select).performClick();
        page.mBinding.lvAddressBooksList.getChildAt(1).findViewById(R.id.iv_select).performClick();
        assertEquals("2", page.mBinding.tvSubmitButton.getText().toString());

        page.mBinding.llSubmitButton.performClick();
        waitFor(page::isFinishing);
        waitFor(() -> home.mBinding.textSecond.getText().toString().equals("全部名片(2张)"));
        String token = UserInfoStatusConfig.getUserId();
        // The reply nests cards in sections, each with its own list. The first card of the first
        // section matching 张三 supplies the id.
        String id = JsonParser.parseString(server.call("getvisitingcardlistinfo", "{\"token\":\"" + token
                + "\",\"sortType\":\"initial\",\"term\":\"张三\"}")).getAsJsonObject().getAsJsonArray("list")
                .get(0).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        String card = server.call("getvisitingcardodd", "{\"token\":\"" + token + "\",\"id\":\"" + id + "\"}");
        // The formatted number 139-1900 0002 is stored as mobile 13919000002 without the dash and
        // space, and the second number lands in phoneInfo under 手机.
        assertTrue(card, card.contains("\"mobile\":\"13919000002\"") && card.contains("\"phoneInfo\":[{\"name\":\"手机\",\"value\":\"13919000003\"}]"));
    }

    @Test
    public void importsANameWithASpaceAsItReads() {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        addContact("Anna Li", "13919000012");
        signIn("13919000011");
        // The page is built directly, without the home screen and without granting permissions.
        AddressBookActivity page = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        waitFor(() -> page.mBinding.lvAddressBooksList.getCount() == 1);
        // Select all, then submit, which imports the single contact.
        page.mBinding.titlebarBackCardMind.tvRight.performClick();
        page.mBinding.llSubmitButton.performClick();
        waitFor(page::isFinishing);
        String cards = server.call("gethomeinfo", "{\"token\":\"" + UserInfoStatusConfig.getUserId() + "\",\"sortType\":\"initial\"}");
        // The name must be stored with its inner space intact.
        assertTrue(cards, cards.contains("\"name\":\"Anna Li\""));
    }

    /** One contact ticked, then the rows are drawn again (scrolling, a search cleared). */
    @Test
    public void redrawnRowsKeepTheSelectedCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<SaveVisitingCardInfoBean> contacts = new ArrayList<>();
        for (String name : new String[]{"Amy", "Bob", "Cat"}) {
            SaveVisitingCardInfoBean contact = new SaveVisitingCardInfoBean();
            contact.setName(name);
            contact.setSortLetters(name.substring(0, 1));
            contacts.add(contact);
        }
        // The adapter writes the selected count into this view.
        AppCompatTextView count = new AppCompatTextView(activity);
        AddressBooksAllAdapter adapter = new AddressBooksAllAdapter(activity, R.layout.apapter_address_books, contacts, count);
        ListView list = new ListView(activity);
        // Position 1 is ticked on a freshly made row view, so the count becomes 1.
        tap(adapter.getView(1, null, list).findViewById(R.id.iv_select));
        assertEquals("1", count.getText().toString());

        // Every row is drawn again with no convertView. The count must still read 1, so redrawing
        // may neither reset it nor add to it.
        for (int i = 0; i < contacts.size(); i++) {
            adapter.getView(i, null, list);
        }
        assertEquals("1", count.getText().toString());
    }
}
