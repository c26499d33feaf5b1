/*
 * Presenter for the dialer's contact list. init asks the view to load contacts only when the view
 * reports permission, and the finished result is passed straight back to the view.
 */
package llc.blablatel.lib.screen.dialer;

import androidx.annotation.NonNull;

import java.util.List;

import llc.blablatel.lib.data.model.Contact;
import llc.blablatel.lib.screen.contacts.ContactsPresenterInterface;

public class DialerContactsPresenter implements ContactsPresenterInterface {
    private final DialerContactsView mView;

    public DialerContactsPresenter(@NonNull DialerContactsView contactsView) {
        mView = contactsView;
    }

    public void init() {
        if (mView.checkPermission()) {
            mView.executeContactsRequest();
        }
    }

    @Override
    public void contactsRequestFinished(List<Contact> result) {
        mView.contactsRequestFinished(result);
    }
}
