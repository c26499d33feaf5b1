// Stand-in for Maoni (org.rm3l:maoni, a feedback library no registry serves): start() hands the
// feedback, headed with the app and device it comes from, to the listener set on the builder.
package org.rm3l.maoni;

import android.app.Activity;
import android.os.Build;

import org.rm3l.maoni.email.MaoniEmailListener;

public class Maoni {
    private final Builder mBuilder;

    private Maoni(Builder builder) {
        mBuilder = builder;
    }

    public void start(Activity caller) {
        String app = caller.getApplicationInfo().loadLabel(caller.getPackageManager()).toString();
        String body = "App: " + caller.getPackageName()
                + "\nAndroid: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")"
                + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL + "\n\n";
        mBuilder.mListener.onSendButtonClicked(app + " feedback", body);
    }

    public static class Builder {
        private MaoniEmailListener mListener;

        /** The authority would share screenshots, which the stand-in doesn't take. */
        public Builder(String fileProviderAuthority) {
        }

        public Builder withListener(MaoniEmailListener listener) {
            mListener = listener;
            return this;
        }

        public Maoni build() {
            return new Maoni(this);
        }
    }
}
