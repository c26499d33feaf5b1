/*
 * Models an address-book contact with its phone numbers and builds it row by row from a phone-data
 * Cursor. fromCursor is called once per row with the Contact returned for the previous row passed
 * back in. Numbers therefore accumulate on one object, while name and photo fields are overwritten
 * by each row that adds a number. Lookups compare numbers after Helper.normalizePhoneNumber,
 * checking both the stored normalized form and the raw form.
 */
package llc.blablatel.lib.data.model;

import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import llc.blablatel.lib.utils.Helper;

public class Contact implements Serializable {
    private String name;
    private String photoUri;
    private String photoFullUri;
    private List<ContactPhone> phones = new ArrayList<>();
    /**
     * Defaults to an empty string, not null; fromCursor replaces it only when a non-null character
     * is passed.
     */
    private String character = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getPhotoFullUri() {
        return photoFullUri;
    }

    public void setPhotoFullUri(String photoFullUri) {
        this.photoFullUri = photoFullUri;
    }

    /**
     * Drops null or empty numbers, so a row without a number adds nothing to phones.
     */
    private void addPhone(ContactPhone contactPhone) {
        if (contactPhone.getPhone() == null || contactPhone.getPhone().equals("")) {
            return;
        }
        phones.add(contactPhone);
    }

    public static Contact fromCursor(Cursor cursor, @Nullable String character, @Nullable Contact newContact) {
        // Passing null starts a fresh contact, while passing the previous result extends it.
        if (newContact == null) {
            newContact = new Contact();
        }
        int columnIndexNormalizedNumber = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER);
        int columnIndexNumber = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        int columnIndexName = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

        // Missing columns leave number as an empty string and numberNormalized null.
        String numberNormalized = null;
        String number = "";
        if (columnIndexNormalizedNumber != -1) {
            numberNormalized = cursor.getString(columnIndexNormalizedNumber);
        }
        if (columnIndexNumber != -1) {
            number = cursor.getString(columnIndexNumber);
        }
        // Falls back to the raw number when the normalized column is absent, null or empty, so
        // both fields then hold the same value.
        if (numberNormalized == null || numberNormalized.equals("")) {
            numberNormalized = number;
        }
        ContactPhone contactPhone = new ContactPhone();
        contactPhone.setPhoneNormalized(numberNormalized);
        contactPhone.setPhone(number);

        // The contact already has this number: leave it unchanged
        for (ContactPhone p : newContact.getPhones()) {
            // Two rows whose numbers normalize to the same string count as one number, so the
            // second row changes nothing, not even the name or photo.
            boolean equalsNumber = Helper.normalizePhoneNumber(p.getPhone())
                    .equals(Helper.normalizePhoneNumber(number));

            if (equalsNumber) {
                return newContact;
            }
        }

        int columnIndexPhotoThumbUri = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI);
        int columnIndexPhotoUri = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI);
        // Each row that adds a new number overwrites the name and photo URIs with that row's
        // values when their columns exist.
        if (columnIndexName != -1) {
            newContact.setName(cursor.getString(columnIndexName));
        }
        if (columnIndexPhotoThumbUri != -1) {
            newContact.setPhotoUri(cursor.getString(columnIndexPhotoThumbUri));
        }
        if (columnIndexPhotoUri != -1) {
            newContact.setPhotoFullUri(cursor.getString(columnIndexPhotoUri));
        }
        if (character != null) {
            newContact.setCharacter(character);
        }
        newContact.addPhone(contactPhone);
        return newContact;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String ch) {
        this.character = ch;
    }

    public List<ContactPhone> getPhones() {
        return phones;
    }

    public void setPhones(List<ContactPhone> phones) {
        this.phones = phones;
    }

    @Nullable
    public ContactPhone getContactPhoneByPhone(String phone) {
        // For each stored phone the normalized field is tried before the raw one. The first phone
        // matching either is returned, and null comes back when none matches.
        phone = Helper.normalizePhoneNumber(phone);
        for (ContactPhone p : getPhones()) {
            String phoneNormalized = Helper.normalizePhoneNumber(p.getPhoneNormalized());
            if (phoneNormalized.equals(phone)) {
                return p;
            }
            phoneNormalized = Helper.normalizePhoneNumber(p.getPhone());
            if (phoneNormalized.equals(phone)) {
                return p;
            }
        }

        return null;
    }

    @Nullable
    public ContactPhone getContactPhoneByIndex(int index) {
        List<ContactPhone> phones = getPhones();
        // Out-of-range indexes, negatives included, give null instead of an exception.
        if (index < 0 || phones.size() <= index) {
            return null;
        }
        return phones.get(index);
    }

    public String getFirstPhone() {
        List<ContactPhone> phones = getPhones();
        ContactPhone phone = null;
        if (phones.size() > 0) {
            phone = phones.get(0);
        }
        String result = "";
        if (phone != null) {
            // Prefers the normalized form, falls back to the raw number only when it is null, and
            // gives an empty string when there are no phones.
            String normalized = phone.getPhoneNormalized();
            if (normalized == null) {
                normalized = phone.getPhone();
            }
            result = Helper.normalizePhoneNumber(normalized);
        }
        return result;
    }
}
