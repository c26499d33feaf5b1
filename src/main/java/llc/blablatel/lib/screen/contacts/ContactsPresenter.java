/*
 * Drives the contacts screen from the permission state. Without the permission it shows the ask
 * button. With it, it hides the button and asks the view to load contacts, on init and again after
 * every grant.
 */
package llc.blablatel.lib.screen.contacts;

import androidx.annotation.NonNull;

import java.util.List;

import llc.blablatel.lib.data.model.Contact;

public class ContactsPresenter implements ContactsPresenterInterface {

    private final ContactsView mView;

    public ContactsPresenter(@NonNull ContactsView contactsView) {
        mView = contactsView;
    }

    @Override
    public void contactsRequestFinished(List<Contact> data) {
        // Loading is hidden before the data is handed on, so the indicator goes away even when the
        // view drops the result.
        mView.hideLoading();
        mView.contactsRequestFinished(data);
    }

    public void init() {
        this.updatePermissionState();
    }

    public void requestPermission() {
        // Asks only when the permission is missing, so repeated calls never reopen the system
        // prompt once it is granted.
        if (!mView.checkPermission()) {
            mView.requestPermission();
        }
    }

    public void permissionGranted() {
        this.updatePermissionState();
    }

    public void updatePermissionState() {
        if (!mView.checkPermission()) {
            mView.setPermissionButtonVisible(true);
        } else {
            mView.setPermissionButtonVisible(false);
            mView.executeContactsRequest();
        }
    }

}
