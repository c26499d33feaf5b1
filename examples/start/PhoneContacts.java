package start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.PhoneNumberUtils;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.ByteArrayInputStream;
import java.util.Locale;

/**
 * Stands in for the device's contacts provider (authority {@code com.android.contacts}), which
 * Robolectric has none of. It holds the phone's contacts in an in-memory SQLite table, one row per
 * phone number as the provider's {@code data/phones} view gives them, and answers what the app
 * asks: queries of {@link Phone#CONTENT_URI} (the app's projection, selection and sort order go to
 * SQLite as given); the photo URIs that the rows name open to the contact's photo. Used by StartApp
 * runs and tests.
 */
public class PhoneContacts extends ContentProvider {

    private static final int PHONES = 1;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
    }

    private SQLiteDatabase db;

    /** Registers the provider for com.android.contacts in the running Robolectric app. */
    public static PhoneContacts install() {
        return Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                        + " lookup TEXT, display_name TEXT, data1 TEXT, data4 TEXT, has_phone_number INTEGER,"
                        + " photo_thumb_uri TEXT, photo_uri TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    /**
     * Adds a contact with its numbers (as typed in the phone's address book) and, if not null,
     * a photo (image file bytes). Returns the contact id.
     */
    public long add(String name, byte[] photo, String... numbers) {
        Cursor last = db.rawQuery("SELECT ifnull(max(contact_id), 0) + 1 FROM phones", null);
        last.moveToFirst();
        long contactId = last.getLong(0);
        last.close();
        Uri thumb = Uri.parse("content://" + ContactsContract.AUTHORITY + "/contacts/" + contactId + "/photo");
        Uri full = Uri.parse("content://" + ContactsContract.AUTHORITY + "/display_photo/" + contactId);
        if (photo != null) {
            // the photo's bytes: Robolectric's resolver hands them to whoever opens these URIs
            for (Uri uri : new Uri[]{thumb, full}) {
                Shadows.shadowOf(getContext().getContentResolver())
                        .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(photo));
            }
        }
        for (String number : numbers) {
            ContentValues row = new ContentValues();
            row.put("contact_id", contactId);
            row.put("lookup", "lookup-" + contactId);
            row.put(Phone.DISPLAY_NAME, name);
            row.put(Phone.NUMBER, number);
            // the provider keeps the E.164 form when the number parses, else nothing
            row.put(Phone.NORMALIZED_NUMBER,
                    PhoneNumberUtils.formatNumberToE164(number, Locale.getDefault().getCountry()));
            row.put("has_phone_number", 1);
            row.put(Phone.PHOTO_THUMBNAIL_URI, photo != null ? thumb.toString() : null);
            row.put(Phone.PHOTO_URI, photo != null ? full.toString() : null);
            db.insert("phones", null, row);
        }
        getContext().getContentResolver().notifyChange(ContactsContract.AUTHORITY_URI, null);
        return contactId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        if (MATCHER.match(uri) != PHONES) {
            return null;
        }
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("phones");
        Cursor cursor = builder.query(db, projection, selection,
                selectionArgs != null && selectionArgs.length > 0 ? selectionArgs : null, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), ContactsContract.AUTHORITY_URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return Phone.CONTENT_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the app writes no contacts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app writes no contacts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app writes no contacts");
    }
}
