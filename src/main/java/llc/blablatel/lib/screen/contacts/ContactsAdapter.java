package llc.blablatel.lib.screen.contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import llc.blablatel.lib.R;
import llc.blablatel.lib.data.model.Contact;
import llc.blablatel.lib.data.model.ContactPhone;
import llc.blablatel.lib.utils.Helper;
import llc.blablatel.lib.widget.BaseAdapter;

/**
 * Adapter whose view type equals a contact's phone count, as ContactHolder expects.
 */
public class ContactsAdapter extends BaseAdapter<ContactHolder, Contact> {


    public ContactsAdapter(@Nullable List<Contact> items) {
        super(items);
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        return new ContactHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Each distinct phone count is its own view type, so rows are only recycled between
        // contacts with the same count.
        return getItem(position).getPhones().size();
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(getItem(position), getSearchStr());
    }

    /**
     * Apply search filter by name or phone.
     *
     * @param searchStr   - chars which everyone shall contain: either person (1) name or phone (2).
     * @param contactList - contact list.
     * @return - filtered contact list.
     */
    @Override
    protected List<Contact> applyFilter(String searchStr, @NonNull List<Contact> contactList) {
        // Name matching upper-cases the name and phones are normalized, so searchStr must already
        // be upper case and normalized to match.
        List<Contact> filteredList = new ArrayList<>();
        for (Contact contact : contactList) {

            // Search by name.
            if (contact.getName().toUpperCase().contains(searchStr)) {
                filteredList.add(contact);
                // A name match skips the phone check, so each contact is added at most once.
                continue;   // to the next contact in list.
            }
            // Search by phone.
            for (ContactPhone contactPhone : contact.getPhones()) {
                String phone = Helper.normalizePhoneNumber(contactPhone.getPhone());
                if (phone.contains(searchStr)) {
                    filteredList.add(contact);
                    break;  // to the next contact in list.
                }
            }
        }
        return filteredList;
    }
}
