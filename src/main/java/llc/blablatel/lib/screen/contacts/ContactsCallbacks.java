/*
 * Implements the loader callbacks for reading contacts. It creates a ContactsLoader with the
 * search string. When loading finishes, it walks the cursor and merges rows that share a lookup
 * key into one Contact. A header letter goes only to the first row whose name starts with a letter
 * not yet seen. The contacts are then handed to the presenter in the order they first appeared.
 */
package llc.blablatel.lib.screen.contacts;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import llc.blablatel.lib.App;
import llc.blablatel.lib.data.model.Contact;

public class ContactsCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    private ContactsPresenterInterface mPresenter;
    private String mSearch;

    public ContactsCallbacks(ContactsPresenterInterface presenter) {
        // Uses an empty search string when none is given.
        this(presenter, "");
    }

    public ContactsCallbacks(ContactsPresenterInterface presenter, String search) {
        mPresenter = presenter;
        mSearch = search;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        return new ContactsLoader(App.getContext(), mSearch);
    }


    // Loader interface

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        List<String> headerLetters = new ArrayList<>();
        List<Contact> contacts = new ArrayList<>();
        // Rows that share a lookup key update the same Contact instead of creating a new one.
        Map<String, Contact> lookupMap = new HashMap<>();

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                try {
                    String lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.LOOKUP_KEY));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    Contact contact = lookupMap.get(lookupKey);
                    boolean isNew = null == contact;
                    // Only the first row for each uppercase initial keeps its letter. For the
                    // names "anna" then "Alex", the first row gets "A" and the second gets null.
                    // An empty or null name throws here, and the catch skips that row.
                    String letter = name.substring(0, 1).toUpperCase();
                    if (!headerLetters.contains(letter)) {
                        headerLetters.add(letter);
                    } else {
                        letter = null;
                    }
                    // Receives the existing contact, or null for a new key, together with the
                    // header letter or null.
                    contact = Contact.fromCursor(cursor, letter, contact);
                    lookupMap.put(lookupKey, contact);
                    cursor.moveToNext();
                    // Adding a contact only when it is first seen keeps the list free of
                    // duplicates.
                    if (isNew) {
                        contacts.add(contact);
                    }
                } catch (Exception e) {
                    Log.e("noisemetag", "Couldn't read row: " + e.getMessage());
                    // Skip the unreadable row so the loop keeps advancing.
                    cursor.moveToNext();
                }
            }
        }

        // Also runs when the cursor is null, passing an empty list.
        mPresenter.contactsRequestFinished(contacts);

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Stops the loader when its data is being reset.
        loader.stopLoading();
    }
}
