// Stand-in for the Appodeal SDK's entry point (no registry serves the SDK; its ad service can't
// be had): initialize reports back with no errors and marks the asked ad types loaded; show()
// plays no ad but reports a rewarded video shown, finished and closed through the callbacks set.
// The settings (log level, muting, testing, user id, consent) have no ad network to go to.
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.utils.Log;
import com.appodeal.consent.Consent;

import java.util.Collections;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int REWARDED_VIDEO = 128;

    /** What a finished rewarded video grants, as an ad placement's settings would give it. */
    public static final double REWARD_AMOUNT = 1;
    public static final String REWARD_CURRENCY = "reward";

    private static int sLoadedTypes;
    private static RewardedVideoCallbacks sRewardedVideoCallbacks;

    private Appodeal() {}

    public static void setLogLevel(Log.LogLevel logLevel) {}

    public static void muteVideosIfCallsMuted(boolean mute) {}

    public static void setTesting(boolean testing) {}

    public static void setUserId(String userId) {}

    public static void updateConsent(Consent consent) {}

    public static void initialize(Activity activity, String appKey, int adTypes,
                                  final ApdInitializationCallback callback) {
        sLoadedTypes |= adTypes;
        final boolean rewarded = (adTypes & REWARDED_VIDEO) != 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onInitializationFinished(Collections.emptyList());
                if (rewarded && sRewardedVideoCallbacks != null) {
                    sRewardedVideoCallbacks.onRewardedVideoLoaded(false);
                }
            }
        });
    }

    public static boolean isLoaded(int adType) {
        return (sLoadedTypes & adType) == adType;
    }

    public static boolean show(Activity activity, int adType) {
        if (!isLoaded(adType)) {
            return false;
        }
        final RewardedVideoCallbacks callbacks = sRewardedVideoCallbacks;
        if (adType == REWARDED_VIDEO && callbacks != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onRewardedVideoShown();
                    callbacks.onRewardedVideoFinished(REWARD_AMOUNT, REWARD_CURRENCY);
                    callbacks.onRewardedVideoClosed(true);
                }
            });
        }
        return true;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        sRewardedVideoCallbacks = callbacks;
    }
}
