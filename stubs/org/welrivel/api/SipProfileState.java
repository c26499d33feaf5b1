// Stand-in for the SIP SDK's (org.welrivel) registration state of an account, which no registry
// serves.
package org.welrivel.api;

public class SipProfileState {
    public final long databaseId;
    public final int statusCode;
    public final String statusText;

    public SipProfileState(long databaseId, int statusCode, String statusText) {
        this.databaseId = databaseId;
        this.statusCode = statusCode;
        this.statusText = statusText;
    }
}
