// Stand-in for the SIP SDK's (org.welrivel) notification application, which no registry serves:
// an Application that AbtoPhone asks for the label and icon of its foreground notification.
package org.welrivel.sdk;

import android.app.Application;

public class AbtoNotificationApplication extends Application {
    private static AbtoNotificationApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    /** The created instance, or null when the process's Application is another class. */
    public static AbtoNotificationApplication getApp() {
        return app;
    }
}
