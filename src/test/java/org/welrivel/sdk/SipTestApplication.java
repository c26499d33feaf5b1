package org.welrivel.sdk;

import android.app.Application;
import android.content.ContentProvider;

import org.welrivel.db.DBProvider;

/** The test application: hands AbtoPhone the SDK's account store, as the app's Application does. */
public class SipTestApplication extends Application implements AbtoApplicationInterface {
    private DBProvider provider;

    @Override
    public synchronized ContentProvider getContentProvider() {
        if (provider == null) {
            provider = new DBProvider();
            provider.attachInfo(this, null);
        }
        return provider;
    }
}
