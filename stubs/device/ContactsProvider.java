/*
 * Stand-in for the phone's contacts (the system's contacts provider, authority com.android.contacts),
 * which the JVM host lacks. A plain store in an SQLite database in memory, with the tables and
 * columns of ContactsContract the app writes and reads: raw_contacts, data (rows by mimetype,
 * data1..data15), the contacts view (_id, display_name) and the phones view (data/phones, with
 * contact_id). Every raw contact is a contact of its own (contact_id = raw contact _id); deleting a
 * raw contact deletes its data rows. Tests register it:
 * Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY).
 */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactsProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        StringBuilder data = new StringBuilder();
        for (int i = 1; i <= 15; i++) {
            data.append(", data").append(i).append(i == 2 ? " INTEGER" : " TEXT");
        }
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                + " account_type TEXT, account_name TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT"
                + data + ")");
        db.execSQL("CREATE VIEW contacts AS SELECT r.contact_id AS _id, n.data1 AS display_name FROM raw_contacts r"
                + " LEFT JOIN data n ON n.raw_contact_id = r._id AND n.mimetype = '"
                + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "'");
        db.execSQL("CREATE VIEW phones AS SELECT d.*, r.contact_id AS contact_id FROM data d JOIN raw_contacts r"
                + " ON r._id = d.raw_contact_id WHERE d.mimetype = '"
                + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'");
        return true;
    }

    /** The table or view a content URI names: raw_contacts, data, contacts or data/phones. */
    private static String table(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (path.startsWith("/data/phones")) return "phones";
        if (path.startsWith("/raw_contacts")) return "raw_contacts";
        if (path.startsWith("/data")) return "data";
        if (path.startsWith("/contacts")) return "contacts";
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        long id = db.insertOrThrow(table, "_id", values);
        if (table.equals("raw_contacts")) {
            db.execSQL("UPDATE raw_contacts SET contact_id = _id WHERE _id = ?", new Object[]{id});
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        if (table.equals("raw_contacts")) {
            String where = selection == null ? "" : " WHERE " + selection;
            db.execSQL("DELETE FROM data WHERE raw_contact_id IN (SELECT _id FROM raw_contacts" + where + ")",
                    selectionArgs == null ? new Object[0] : selectionArgs);
        }
        return db.delete(table, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
