// Stand-in for the SIP SDK's (org.welrivel) SipManager, which no registry serves: the call-log
// URIs of DBProvider under the app's authority "<package>.welrivel", and the presence states.
package org.welrivel.api;

import android.content.Context;
import android.net.Uri;

public final class SipManager {
    public static Uri CALLLOG_URI;
    public static Uri CALLLOG_ID_URI_BASE;

    public enum PresenceStatus {
        OFFLINE,
        ONLINE
    }

    private SipManager() {
    }

    static Uri tableUri(Context context, String table) {
        return Uri.parse("content://" + context.getPackageName() + ".welrivel/" + table);
    }

    public static void initializeSipManagerAuthority(Context context) {
        CALLLOG_URI = tableUri(context, "calllogs");
        CALLLOG_ID_URI_BASE = CALLLOG_URI;
    }
}
