// Stand-in for a listener interface of the SIP SDK (org.welrivel), which no registry serves.
package org.welrivel.sdk;

public interface OnMwiEventListener {
    void onMwiInfo(long accountId, String mime, String message);
}
