// Stand-in for the SIP SDK's (org.welrivel) database provider, which no registry serves: the
// accounts, their registration status, the call log and text messages in SQLite
// ("welrivel_sip.db"). URIs are content://<authority>/<table>[/<id>]; the app creates it and calls
// attachInfo(context, null) (see AbtoApplicationInterface).
package org.welrivel.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

public class DBProvider extends ContentProvider {
    public static final String[] ACCOUNT_FULL_PROJECTION = {
            "id", "acc_id", "reg_uri", "display_name", "username", "realm", "data", "scheme", "wizard",
            "contactDetails", "contactDetailsUri", "registerHeaders", "proxies", "transport", "reg_timeout",
            "datatype", "contact_rewrite_method", "use_srtp", "vid_out_auto_transmit", "mwi_enabled",
            "allow_contact_rewrite", "allow_via_rewrite", "use_rfc5626", "active"};

    private static final List<String> TABLES = Arrays.asList("accounts", "accounts_status", "calllogs", "messages");

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "welrivel_sip.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE accounts (id INTEGER PRIMARY KEY AUTOINCREMENT, acc_id TEXT, reg_uri TEXT,"
                        + " display_name TEXT, username TEXT, realm TEXT, data TEXT, scheme TEXT, wizard TEXT,"
                        + " contactDetails TEXT, contactDetailsUri TEXT, registerHeaders TEXT, proxies TEXT,"
                        + " transport INTEGER, reg_timeout INTEGER, datatype INTEGER, contact_rewrite_method INTEGER,"
                        + " use_srtp INTEGER, vid_out_auto_transmit INTEGER, mwi_enabled INTEGER,"
                        + " allow_contact_rewrite INTEGER, allow_via_rewrite INTEGER, use_rfc5626 INTEGER, active INTEGER)");
                db.execSQL("CREATE TABLE accounts_status (id INTEGER PRIMARY KEY AUTOINCREMENT, account_id INTEGER,"
                        + " status_code INTEGER, status_text TEXT)");
                db.execSQL("CREATE TABLE calllogs (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_id TEXT, number TEXT,"
                        + " date INTEGER, duration INTEGER, status_code INTEGER, status_text TEXT,"
                        + " is_local_hangup INTEGER DEFAULT 0)");
                db.execSQL("CREATE TABLE messages (id INTEGER PRIMARY KEY AUTOINCREMENT, sender TEXT, full_sender TEXT,"
                        + " contact TEXT, receiver TEXT, body TEXT, date INTEGER, read INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty() || !TABLES.contains(segments.get(0))) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return segments.get(0);
    }

    private static String idColumn(String table) {
        return table.equals("calllogs") ? "_id" : "id";
    }

    /** Narrows the selection to the row id at the end of the URI, if there is one. */
    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) return selection;
        String byId = idColumn(table(uri)) + "=" + ContentUris.parseId(uri);
        return selection == null || selection.isEmpty() ? byId : DatabaseUtils.concatenateWhere(byId, selection);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(table(uri), projection, where(uri, selection), selectionArgs,
                null, null, sortOrder, uri.getQueryParameter("query_limit"));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(table(uri), where(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(table(uri), values, where(uri, selection), selectionArgs);
    }
}
