/*
 * Reads phone contacts from the device contacts provider and groups rows by lookup key into
 * Contact objects. getContacts does the query and returns an empty list when the READ_CONTACTS
 * permission is missing or the query fails. getByPhone and getContactsMapped build on it and
 * compare numbers after Helper.normalizePhoneNumber, so the same number in different notation
 * still matches.
 */
package llc.blablatel.lib.data.repository;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import llc.blablatel.lib.App;
import llc.blablatel.lib.data.model.Contact;
import llc.blablatel.lib.data.model.ContactPhone;
import llc.blablatel.lib.utils.Helper;
import llc.blablatel.lib.utils.PermissionsRequest;

public class ContactsRepository {

    public @Nullable Contact getByPhone(Context context, String phone) {
        String normalizedPhone = Helper.normalizePhoneNumber(phone);
        // An empty filter means every contact is scanned; the first contact with a phone whose raw
        // or normalized form matches wins, and null means no match.
        for (Contact c : getContacts(context, "")) {
            for (ContactPhone p: c.getPhones()) {
                if (Helper.normalizePhoneNumber(p.getPhone()).equals(normalizedPhone)) {
                    return c;
                }
                if (Helper.normalizePhoneNumber(p.getPhoneNormalized()).equals(normalizedPhone)) {
                    return c;
                }
            }
        }
        return null;
    }

    private List<Contact> getContacts(Context context, @Nullable String filter) {
        List<Contact> contactList = new ArrayList<>();
        Map<String, Contact> contactMap = new HashMap<>();

        final String[] permissions = {Manifest.permission.READ_CONTACTS};
        final PermissionsRequest permissionRequest = new PermissionsRequest(App.getContext(), permissions, 1);
        // Without the permission no query is made, so callers see no contacts rather than an
        // error.
        if (!permissionRequest.checkPermission(permissions)) {
            return contactList;
        }

        try {
            Uri contactUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

            // A non-empty filter switches to the provider's filter URI with the text URL-encoded;
            // null or empty lists all phone rows.
            if (!TextUtils.isEmpty(filter)) {
                contactUri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI, Uri.encode(filter));
            }
            Cursor result = context.getContentResolver().query(
                    contactUri, null,null,null,
                    "upper(" + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + ") COLLATE LOCALIZED ASC"
            );
            if (result == null) {
                return contactList;
            }
            // Each cursor row is one phone entry. Rows sharing a lookup key get the Contact
            // already stored under that key, and the returned Contact replaces it, so the map
            // keeps one entry per key.
            int columnNumber = result.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY);
            if (columnNumber != -1 && result.getCount() > 0) {
                while (result.moveToNext()) {
                    String key = result.getString(columnNumber);
                    Contact contact = Contact.fromCursor(result, "", contactMap.get(key));
                    contactMap.put(key, contact);
                }
            }

            result.close();
            // HashMap iteration does not keep the name-sorted order the query asked for.
            for (Map.Entry<String, Contact> entry: contactMap.entrySet()){
                contactList.add(entry.getValue());
            }
        } catch (Exception e) {
            // Any exception is logged and the list built so far is returned; it is usually empty,
            // since it is only filled after the cursor is read.
            Log.e("noisemetag", "getContacts exception: " + e.getMessage());
        }

        return contactList;
    }

    public Map<String, Contact> getContactsMapped(Context context, @Nullable String filter) {
        Map<String, Contact> result = new HashMap<>();
        for (Contact contact: getContacts(context, filter)) {
            for (ContactPhone phone: contact.getPhones()) {
                // Each contact is keyed under both its raw and provider-normalized numbers,
                // normalized again; a number shared by two contacts keeps the later one.
                result.put(Helper.normalizePhoneNumber(phone.getPhone()), contact);
                String normalizedPhone = phone.getPhoneNormalized();
                if (normalizedPhone != null) {
                    result.put(Helper.normalizePhoneNumber(normalizedPhone), contact);
                }
            }
        }
        return result;
    }
}
