/*
 * Sets up and starts the Appodeal ad SDK for interstitial and rewarded video ads. init applies
 * verbose logging, video muting, test mode from Config.DEBUG and the stored auth device value as
 * user id, then initializes with the key from getAppKey. The completion callback does nothing with
 * the error list it receives.
 */
package llc.blablatel.lib.components;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;
import com.appodeal.ads.utils.Log;

import java.util.List;

import llc.blablatel.lib.utils.Config;
import llc.blablatel.lib.utils.PreferenceUtils;

public class Advertising {
    public static void init(@NonNull Activity activity) {
        Appodeal.setLogLevel(Log.LogLevel.verbose);
        Appodeal.muteVideosIfCallsMuted(true);
        Appodeal.setTesting(Config.DEBUG);
        Appodeal.setUserId(PreferenceUtils.getAuthDevice());
        // Both ad types are requested in one initialize call by OR-ing their bit flags; any errors
        // passed to the callback are dropped.
        Appodeal.initialize(activity, getAppKey(), Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO, new ApdInitializationCallback() {
            @Override
            public void onInitializationFinished(@Nullable List<ApdInitializationError> list) {

            }
        });
    }

    private Advertising() {}

    /**
     * Returns the debug key when Config.DEBUG is true and the release key otherwise; init uses
     * this as the app key.
     */
    public static String getAppKey() {
        if (Config.DEBUG) {
            return "YOUR_APPODEAL_DEBUG_APP_KEY";
        }

        return "YOUR_APPODEAL_APP_KEY";
    }
}
