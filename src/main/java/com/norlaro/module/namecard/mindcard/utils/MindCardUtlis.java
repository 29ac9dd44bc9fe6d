/*
 * Static helpers for card editing screens. The two contact readers walk every contact and run one
 * nested phone query per contact. deleteContact and updatePhone write to the system contacts
 * store. The apply*Filter methods replace an EditText's input filters with fixed character rules,
 * two of them chaining EmojiFilter. The remaining helpers build styled dialogs and format strings
 * and numbers.
 */
package com.norlaro.module.namecard.mindcard.utils;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.widget.EditText;

import cn.jiujiudai.library.mvvmbase.widget.dialog.LikeIosDialog;

import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.model.pojo.mindcard.SaveVisitingCardInfoBean;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MindCardUtlis {

    /**
     * 获取库Phon表字段 name ,number
     */
    public static HashMap<String, Map<String,String>> getContactsMap(Context context) {
        ///读取通讯录的全部联系人
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        // The caller must hold the contacts read permission, or the provider query fails.
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        HashMap<String, Map<String,String>> infos = new HashMap<>();
        //循环遍历
        while (cursor.moveToNext()) {
            // Holds at most one entry, because of the break below: the contact's first phone
            // number mapped to the contact id. A contact with no phone gets an empty map.
            HashMap<String,String> maps = new HashMap<>();

            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            //获取联系人姓名
            String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            //获取联系人电话号码
            Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
            while (phones.moveToNext()) {
                String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                maps.put(phoneNumber,id);
                break;

            }
            phones.close();
            if (displayName != null){
                // Keyed by display name, so a later contact with the same name overwrites an
                // earlier one. Contacts with a null name are skipped.
                infos.put(displayName,maps);

                Log.i("=========infoBean=====", displayName + "" );
            }


        }
        cursor.close();
        return infos;
    }

    /**
     * 获取库Phon表字段 name ,number
     */
    public static ArrayList<SaveVisitingCardInfoBean> getContacts(Context context) {
        //存放最终结果的
        ArrayList<SaveVisitingCardInfoBean> infos = new ArrayList<>();
        ///读取通讯录的全部联系人
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        //循环遍历
        while (cursor.moveToNext()) {
            SaveVisitingCardInfoBean infoBean = new SaveVisitingCardInfoBean();
            // Every phone row of the contact is kept, unlike getContactsMap, which keeps only the
            // first.
            List<SaveVisitingCardInfoBean.PhoneInfoBean> phoneInfos = new ArrayList<>();
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            //获取联系人姓名
            String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            //获取联系人电话号码
            Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
            while (phones.moveToNext()) {
                SaveVisitingCardInfoBean.PhoneInfoBean phoneInfo = new SaveVisitingCardInfoBean.PhoneInfoBean();
                String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                phoneInfo.setName("手机");
                // Strips hyphens and spaces, so "138-0013 8000" becomes "13800138000". Every
                // number gets the same fixed label.
                phoneInfo.setValue(phoneNumber.replaceAll("-", "").replaceAll(" ", ""));
                phoneInfos.add(phoneInfo);
            }
            phones.close();

            // A null display name is stored as is. Contacts with no phone are still added, with an
            // empty list.
            infoBean.setName(displayName);
            infoBean.setPhoneInfo(phoneInfos);

            infos.add(infoBean);
            Log.i("=========infoBean=====", infoBean.toString());


        }
        cursor.close();
        return infos;
    }


    /**
     * setFilters replaces every existing filter, including any maximum length set in the layout.
     * Each char is tested alone against ASCII letters and digits, the U+4E00–U+9FA5 range and the
     * listed symbols. For example, "a b,c" becomes "abc".
     */
    public static void setTextFilterWithSymbols(EditText editText)  {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String str = source.toString();
                StringBuilder sb =new StringBuilder();
                for(int i=0;i<str.length();i++){
                    char s = str.charAt(i);
                    Pattern pattern = Pattern.compile("[a-zA-Z0-9\u4E00-\u9FA5+`~!@#$%^&*()={}':;.\"<>/?_\\-]");
                    Matcher matcher = pattern.matcher(s+"");
                    if(matcher.matches()){
                        sb.append(s);
                    }
                }


                // Always returns a new builder, even when nothing was removed, so the inserted
                // text is always replaced by a plain copy.
                return sb;
            }
        }});
    }

    /**
     * Deletes the raw contacts of the contact id. Failures are only printed, so the caller gets no
     * signal.
     */
    public static void deleteContact(Context context, String id) {
        // The selection is on CONTACT_ID, so every raw contact of that contact is deleted in one
        // batch.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // 删除指定ID 的联系信息，
        ContentProviderOperation operation = ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                .withSelection(ContactsContract.RawContacts.CONTACT_ID + "=?", new String[]{id})
                .build();
        operations.add(operation);

        try {
            ContentResolver contentResolver = context.getContentResolver();
            contentResolver.applyBatch(ContactsContract.AUTHORITY, operations);


        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

    }

    /**
     * The dialog can't be dismissed by back or an outside touch. Its only button just closes it,
     * so the caller must add any other action before show.
     */
    public static LikeIosDialog createDialog(Context context, String msg, String confirm) {
        LikeIosDialog.Builder builder = new LikeIosDialog.Builder(context);
        Resources resources = context.getResources();
        builder.setMessage(msg);
        builder.setMessageColor(resources.getColor(R.color.base_colorText3));
        builder.setMessageSize(18);
        builder.setPositiveButtonColor(resources.getColor(R.color.base_colorPrimaryDark));
        builder.setPositiveButtonSize(16);
        builder.setNegativeButtonColor(resources.getColor(R.color.base_colorText6));
        builder.setNegativeButtonSize(16);
        builder.setCancelable(false);
        builder.setPositiveButton(confirm, (dialog, which) -> {
            dialog.dismiss();
        });

        LikeIosDialog dialog = builder.create();
        // The window exists only after create, so the dim must be set after it. 0.5 gives a
        // half-dark backdrop.
        dialog.getWindow().setDimAmount(0.5f);
        dialog.setCancelable(false);
        return dialog;
    }

    //更新联系人的手机号码
    public static void updatePhone(Context context, String contactId, String newPhoneNumber) {
        //创建内容解析者
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        //更新手机号码
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, newPhoneNumber);
        // The row type is forced to mobile, whatever it was before.
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        //更新语句
        String where = ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + "=?" +
                " and " + ContactsContract.CommonDataKinds.Phone.MIMETYPE + "=?";
        // contactId is matched against RAW_CONTACT_ID, so it must be a raw contact id. Every phone
        // row of that raw contact gets the same new number.
        String[] args = {contactId, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE};

        resolver.update(ContactsContract.Data.CONTENT_URI, values, where, args);
    }


    /**
     * Same styling as createDialog but with no buttons. The caller adds buttons and calls create.
     */
    public static LikeIosDialog.Builder createDialogBuilder(Context context, String msg) {
        LikeIosDialog.Builder builder = new LikeIosDialog.Builder(context);
        Resources resources = context.getResources();
        builder.setMessage(msg);
        builder.setMessageColor(resources.getColor(R.color.base_colorText3));
        builder.setMessageSize(18);
        builder.setPositiveButtonColor(resources.getColor(R.color.base_colorPrimaryDark));
        builder.setPositiveButtonSize(16);
        builder.setNegativeButtonColor(resources.getColor(R.color.base_colorText6));
        builder.setNegativeButtonSize(16);
        builder.setCancelable(false);

        return builder;
    }

    /**
     * Filters run in array order, so EmojiFilter sees only what passes the punctuation check. No
     * length limit is set.
     */
    public static void applyInvalidCharFilter(EditText editText) {
        EmojiFilter emojiFilter = new EmojiFilter();
        editText.setFilters(new InputFilter[]{
            new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    Pattern p = Pattern.compile("[`~!@#$%^&*()={}':;,\\[\\].<>/?！￥…（）—+|【】‘；：”“’。，、？_\\-]");
                    Matcher m = p.matcher(source.toString());
                    // find() rejects the whole insertion if any listed symbol appears, so pasting
                    // "ab!" drops all three chars. A single whitespace char is dropped too.
                    // Returning null keeps the source.
                    if(m.find() || source.equals(" ")  || source.equals("\n") || source.equals("\t") || source.equals("\r")){
                        return "";
                    }
                    return null;
                }
            },
            emojiFilter
        });
    }

    /**
     * Keeps only ASCII letters, digits, "@", ".", "_" and "-", char by char. For example, "a b@c"
     * becomes "ab@c".
     */
    public static void applyEmailCharFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{
            new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    String str = source.toString();
                    StringBuilder sb =new StringBuilder();
                    for(int i=0;i<str.length();i++){
                        char s = str.charAt(i);
                        Pattern pattern = Pattern.compile("[a-zA-Z0-9@._\\-]");
                        Matcher matcher = pattern.matcher(s+"");
                        if(matcher.matches()){
                            sb.append(s);
                        }
                    }

                    return sb;
                }
            },
        });
    }

    /**
     * Order matters: a single whitespace insertion is dropped first, then emoji, and finally
     * LengthFilter caps the total at lengthLimit UTF-16 units. A supplementary emoji would count
     * as 2.
     */
    public static void applyLengthFilter(EditText editText, int lengthLimit) {
        EmojiFilter emojiFilter = new EmojiFilter();
        editText.setFilters(new InputFilter[]{
            new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (source.equals(" ")  || source.equals("\n") || source.equals("\t") || source.equals("\r")) {
                        return "";
                    }
                    return null;
                }
            },
            emojiFilter,
            new InputFilter.LengthFilter(lengthLimit)
        });
    }

    /**
     * 仅保留汉字、字母和数字
     */
    public static String filterAlphanumeric(String value) {
        // A null value throws. For example, "张三 A-1!" becomes "张三A1". Full-width digits and
        // letters are dropped.
        StringBuilder sb = new StringBuilder();
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            if (c >= '\u4e00' && c <= '\u9fa5') {
                sb.append(c);
            } else if ((c >= '0' && c <= '9')) {
                sb.append(c);
            } else if ((c >= 'A' && c <= 'Z')) {
                sb.append(c);
            } else if ((c >= 'a' && c <= 'z')) {
                sb.append(c);
            }
        }

        return sb.toString();

    }

    // 保留两位小数点
    public static String formatDecimal(double value) {
        // Uses the default locale, so grouping and the decimal sign vary. DOWN truncates: in a
        // US-style locale 1234.567 gives "1,234.56" and 2.0 gives "2".
        NumberFormat nf = NumberFormat.getNumberInstance();
        // 保留两位小数点
        nf.setMaximumFractionDigits(2);
        nf.setRoundingMode(RoundingMode.DOWN);
        return nf.format(value);
    }

}
