// Stand-in for the SIP SDK's (org.welrivel) application interface, which no registry serves: the
// application hands the SDK its account and call-log store (org.welrivel.db.DBProvider).
package org.welrivel.sdk;

import android.content.ContentProvider;

public interface AbtoApplicationInterface {
    ContentProvider getContentProvider();
}
