// Stand-in for a listener interface of the SIP SDK (org.welrivel), which no registry serves.
package org.welrivel.sdk;

public interface OnCallTransferListener {
    void onCallTransferState(int callId, int statusCode, String statusText);

    void onCallTransferRequest(int callId, String remoteContact);
}
