/*
 * Queries phone rows from the contacts provider. It keeps entries that have a non-empty display
 * name and a phone number, optionally filters them by name, and sorts them by upper-cased name.
 * Every start request triggers a load, and a provider failure yields a null cursor instead of an
 * exception.
 */
package llc.blablatel.lib.screen.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.CursorLoader;

public class ContactsLoader extends CursorLoader {

    /**
     * Columns read from each phone row; their order here is the column order of the returned
     * cursor.
     */
    final static private String[] PROJECTION = {
            ContactsContract.Data._ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
            ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
            ContactsContract.Contacts.PHOTO_URI,
            ContactsContract.Data.LOOKUP_KEY
    };

    private String mSearchString;

    public ContactsLoader(@NonNull Context context) {
        this(context, "");
    }

    public ContactsLoader(@NonNull Context context, String searchQuery) {
        // The selection args must match the placeholder count. The query "ann" adds one LIKE ? and
        // passes "%ann%", matching names that contain it. An empty or null query adds no
        // placeholder and passes an empty array.
        super(context, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, getWhere(searchQuery), !TextUtils.isEmpty(searchQuery) ? new String[]{"%" + searchQuery + "%"} : new String[]{}, "upper(display_name) COLLATE LOCALIZED ASC");
    }

    @Nullable
    private static String getWhere(String searchQuery) {
        String where = "((display_name NOTNULL) AND (has_phone_number=1) AND (display_name != '' ))";

        if (!TextUtils.isEmpty(searchQuery)) {

            where += " AND (" + ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?" + ")";
        }

        return where;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Calling forceLoad on every start reruns the query even when a previous result exists.
        forceLoad();
    }

    @Override
    public Cursor loadInBackground() {
        try {
            // A RuntimeException from the provider is logged and turned into a null cursor, which
            // becomes the delivered result.
            return super.loadInBackground();
        } catch (RuntimeException e) {
            Log.d("TAG", "loadInBackground RuntimeException: " + e.getMessage());
            return null;
        }
    }
}
