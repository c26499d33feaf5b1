// Stand-in for a listener interface of the SIP SDK (org.welrivel), which no registry serves.
package org.welrivel.sdk;

public interface OnCallDisconnectedListener2 extends OnCallDisconnectedListener {
    void onCallDisconnected(int callId, String remoteContact, int statusCode, String message, String sipPacket);
}
