// Stand-in for the SIP SDK's (org.welrivel) native pjsua media hooks, whose library no registry
// serves: there is no media stack here, so the handles are only kept.
package org.welrivel.jni;

public class pjsua {
    private static long protectCallback;
    private static long unprotectCallback;
    private static long recordProcessing;
    private static long playbackProcessing;

    public static synchronized void set_media_protection_callback(long protect, long unprotect) {
        protectCallback = protect;
        unprotectCallback = unprotect;
    }

    public static synchronized void set_media_record_processing(long callback) {
        recordProcessing = callback;
    }

    public static synchronized void set_media_playback_processing(long callback) {
        playbackProcessing = callback;
    }
}
