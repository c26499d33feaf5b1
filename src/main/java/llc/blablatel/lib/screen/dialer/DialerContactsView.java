/*
 * Screen contract for DialerContactsPresenter: a permission check, starting the contact load, and
 * receiving its result.
 */
package llc.blablatel.lib.screen.dialer;

import java.util.List;

import llc.blablatel.lib.data.model.Contact;

public interface DialerContactsView {
    boolean checkPermission();

    void executeContactsRequest();

    void contactsRequestFinished(List<Contact> result);
}
