// Stand-in for a listener interface of the SIP SDK (org.welrivel), which no registry serves.
package org.welrivel.sdk;

public interface OnRegistrationListener {
    void onRegistered(long accountId);

    void onUnRegistered(long accountId);

    void onRegistrationFailed(long accountId, int statusCode, String statusText);
}
