// Stand-in for the SIP SDK's (org.welrivel) call-log entry, which no registry serves: a row of
// DBProvider's call log, read from its ContentValues.
package org.welrivel.utils;

import android.content.ContentValues;

public class CallLog {
    private final ContentValues values;

    public CallLog(ContentValues cv) {
        values = new ContentValues(cv);
    }
}
