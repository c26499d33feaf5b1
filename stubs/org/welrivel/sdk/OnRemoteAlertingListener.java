// Stand-in for a listener interface of the SIP SDK (org.welrivel), which no registry serves.
package org.welrivel.sdk;

public interface OnRemoteAlertingListener {
    void onRemoteAlerting(int callId, int statusCode, long accountId);
}
