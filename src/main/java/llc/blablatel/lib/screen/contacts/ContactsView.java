/*
 * Screen operations the presenter calls: permission checks and requests, button visibility,
 * starting a load and showing its list, plus the loading display from LoadingView.
 */
package llc.blablatel.lib.screen.contacts;

import java.util.List;

import llc.blablatel.lib.data.model.Contact;
import llc.blablatel.lib.screen.general.LoadingView;

public interface ContactsView extends LoadingView {

    void contactsRequestFinished(List<Contact> data);

    void executeContactsRequest();

    boolean checkPermission();

    void permissionGranted();

    void setPermissionButtonVisible(Boolean isVisible);

    void requestPermission();
}
