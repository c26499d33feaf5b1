/*
 * Checks how ContactsAdapter's search narrows its list. onSearch keeps the contacts whose name
 * contains the query regardless of case, or whose phone digits contain it, and stores the query
 * upper-cased. An empty query brings back both contacts.
 */
package llc.blablatel.lib.screen.contacts;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import llc.blablatel.lib.data.model.Contact;
import llc.blablatel.lib.data.model.ContactPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactsAdapterTest {

    /**
     * Builds a contact with exactly one phone entry, so each contact has one name and one number
     * for the search to match against.
     */
    private static Contact contact(String name, String phone) {
        ContactPhone contactPhone = new ContactPhone();
        contactPhone.setPhone(phone);
        Contact contact = new Contact();
        contact.setName(name);
        contact.setPhones(Collections.singletonList(contactPhone));
        return contact;
    }

    @Test
    public void searchFiltersByNameIgnoringCaseOrByNumberDigits() {
        Contact ann = contact("Ann Lee", "+7 (999) 123-45-67");
        Contact bob = contact("Bob", "+44 20 555");
        ContactsAdapter adapter = new ContactsAdapter(Arrays.asList(ann, bob));
        assertEquals(2, adapter.getItemCount());

        adapter.onSearch("ann");
        assertEquals("ANN", adapter.getSearchStr());
        assertEquals(1, adapter.getItemCount());
        assertEquals(ann, adapter.getItem(0));

        // "2055" matches Bob only once the spaces in "+44 20 555" are ignored: its digits 4420555
        // contain 2055, while Ann's 79991234567 do not.
        adapter.onSearch("2055");
        assertEquals(bob, adapter.getItem(0));
        assertEquals(1, adapter.getItemCount());

        adapter.onSearch("");
        assertEquals(2, adapter.getItemCount());
    }
}
