package start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.PhoneNumberUtils;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Stands in for the device's contacts provider (authority {@code com.android.contacts}), which
 * Robolectric has none of. It holds the phone's contacts in an in-memory SQLite table, one row per
 * phone number as the provider's {@code data/phones} view gives them, and answers what the app
 * asks: queries of {@link Phone#CONTENT_URI} (the app's projection, selection and sort order go to
 * SQLite as given) and the contact photo URIs that the rows name. Used by StartApp runs and tests.
 */
public class PhoneContacts extends ContentProvider {

    private static final int PHONES = 1;
    private static final int PHOTO = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#/photo", PHOTO);
        MATCHER.addURI(ContactsContract.AUTHORITY, "display_photo/#", PHOTO);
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
                        + " photo_thumb_uri TEXT, photo_uri TEXT, photo BLOB)");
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
            if (photo != null) {
                row.put(Phone.PHOTO_THUMBNAIL_URI, "content://" + ContactsContract.AUTHORITY + "/contacts/" + contactId + "/photo");
                row.put(Phone.PHOTO_URI, "content://" + ContactsContract.AUTHORITY + "/display_photo/" + contactId);
                row.put("photo", photo);
            }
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
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != PHOTO) {
            throw new FileNotFoundException(uri.toString());
        }
        Cursor cursor = db.query("phones", new String[]{"photo"}, "contact_id = ? AND photo NOTNULL",
                new String[]{uri.getPathSegments().get(1)}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            File file = File.createTempFile("contact-photo", ".png", getContext().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(cursor.getBlob(0));
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        } finally {
            cursor.close();
        }
    }

    @Override
    public String getType(Uri uri) {
        return MATCHER.match(uri) == PHOTO ? "image/png" : Phone.CONTENT_TYPE;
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
