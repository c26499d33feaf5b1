/*
 * Adapter for contacts on the dialer screen. It overrides the base ContactsAdapter filtering, so
 * typed text can match a name, the name's T9 digits, or a phone number. Rows use the dialer item
 * layout and the ContactDialerHolder, with each contact's phone count as its view type.
 */
package llc.blablatel.lib.screen.dialer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import llc.blablatel.lib.R;
import llc.blablatel.lib.data.model.Contact;
import llc.blablatel.lib.data.model.ContactPhone;
import llc.blablatel.lib.screen.contacts.ContactsAdapter;
import llc.blablatel.lib.utils.Helper;
import llc.blablatel.lib.utils.T9Search;

public class DialerContactsAdapter extends ContactsAdapter {
    public DialerContactsAdapter(@NonNull List<Contact> items) {
        super(items);
    }


    @Override
    protected @NonNull List<Contact> applyEmptyFilter() {
        return new ArrayList<>();
    }


    @Override
    protected @NonNull List<Contact> applyFilter(@NonNull String text, @NonNull List<Contact> originalList) {
        // Checks are tried in order per contact, and the else chain plus the break mean each
        // contact is added at most once: first the upper-cased name containing the text, then a T9
        // match on the name, then any normalized phone containing it.
        List<Contact> filteredList = new ArrayList<>();
        for(Contact contact: originalList) {
            // Only the name is upper-cased, so letters in the text match only if they are already
            // upper case.
            if (contact.getName().toUpperCase().contains(text)) {
                filteredList.add(contact);
            } else {
                T9Search digitSearch = T9Search.getInstance();
                if (digitSearch.doSearch(text, contact.getName()) != null) {
                    filteredList.add(contact);
                } else {
                    for (ContactPhone contactPhone : contact.getPhones()) {
                        // Phones are normalized before matching, so the text is compared with the
                        // number in its normalized form.
                        if (Helper.normalizePhoneNumber(contactPhone.getPhone()).contains(text)) {
                            filteredList.add(contact);
                            break;
                        }
                    }
                }
            }
        }

        return filteredList;
    }


    @Override
    public int getItemViewType(int position) {
        // The phone count is the view type, so contacts with 1 and 2 phones get separate view
        // types and holders built for them.
        return getItem(position).getPhones().size();
    }


    @NonNull
    @Override
    public ContactDialerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_contact_dialer, parent, false);
        // The view type, meaning the phone count, reaches the holder's constructor.
        return new ContactDialerHolder(itemView, viewType);
    }
}
