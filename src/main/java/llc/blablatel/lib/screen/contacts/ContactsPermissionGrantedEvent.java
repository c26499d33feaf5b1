/*
 * Empty marker posted on EventBus to tell ContactsFragment the contacts permission was granted.
 */
package llc.blablatel.lib.screen.contacts;

public class ContactsPermissionGrantedEvent {

    public ContactsPermissionGrantedEvent() {

    }

}
