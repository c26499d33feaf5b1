// Stand-in for a listener interface of the SIP SDK (org.welrivel), which no registry serves.
package org.welrivel.sdk;

public interface OnZRTPEventListener {
    void onZrtpSas(int callId, String sas, boolean isVerified);

    void onZrtpError(int callId, int errorCode, int errorSubCode);

    void onZrtpSecureState(int callId, boolean isSecured);
}
