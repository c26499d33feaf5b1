// Stand-in for the SIP SDK's (org.welrivel) text message, which no registry serves: a row of
// DBProvider's messages table.
package org.welrivel.api;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class SipMessage {
    public static Uri MESSAGE_URI;
    public static Uri MESSAGE_ID_URI_BASE;

    private final String fullFrom;
    private final String to;
    private final long date;

    public SipMessage(Cursor c) {
        fullFrom = c.getString(c.getColumnIndexOrThrow("full_sender"));
        to = c.getString(c.getColumnIndexOrThrow("receiver"));
        date = c.getLong(c.getColumnIndexOrThrow("date"));
    }

    public static void initializeSipManagerAuthority(Context context) {
        MESSAGE_URI = SipManager.tableUri(context, "messages");
        MESSAGE_ID_URI_BASE = MESSAGE_URI;
    }

    public String getFullFrom() {
        return fullFrom;
    }

    public String getTo() {
        return to;
    }

    public long getDate() {
        return date;
    }
}
