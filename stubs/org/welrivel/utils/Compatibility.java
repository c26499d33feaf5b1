// Stand-in for the SIP SDK's (org.welrivel) platform checks, which no registry serves.
package org.welrivel.utils;

import android.os.Build;

public final class Compatibility {
    private Compatibility() {
    }

    public static boolean isCompatible(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    /** The sound clock rate the stack opens audio at when none is set: wideband, 16 kHz. */
    public static String getDefaultFrequency() {
        return "16000";
    }
}
