// Stand-in for a listener interface of the SIP SDK (org.welrivel), which no registry serves.
package org.welrivel.sdk;

import org.welrivel.api.SipManager;

public interface OnPresenceListener {
    void onPresenceChanged(String remoteContact, SipManager.PresenceStatus status, String note);
}
