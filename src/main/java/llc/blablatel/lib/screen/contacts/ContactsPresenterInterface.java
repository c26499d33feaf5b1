/*
 * Receiving end for a finished contacts load, implemented by ContactsPresenter.
 */
package llc.blablatel.lib.screen.contacts;

import java.util.List;

import llc.blablatel.lib.data.model.Contact;

public interface ContactsPresenterInterface {

    void contactsRequestFinished(List<Contact> data);

}
