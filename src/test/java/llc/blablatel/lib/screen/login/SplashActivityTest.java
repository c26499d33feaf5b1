/*
 * Checks SplashActivity's routing by stored state. With nothing stored, it saves a device id and
 * opens FirstRunActivity. With a device id but no verification, it opens VerifyPhoneActivity, and
 * once verified it opens MainActivity. All steps share the same preferences, so their order
 * matters.
 */
package llc.blablatel.lib.screen.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.TextUtils;

import llc.blablatel.lib.screen.firstRun.FirstRunActivity;
import llc.blablatel.lib.screen.main.MainActivity;
import llc.blablatel.lib.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Each call builds a fresh splash, asserts that it finishes right away and returns the class
     * name of the activity it started.
     */
    private static String route() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunStoresADeviceIdThenUnverifiedThenVerifiedRoutes() {
        assertEquals(FirstRunActivity.class.getName(), route());
        assertFalse(TextUtils.isEmpty(PreferenceUtils.getAuthDevice()));

        // The device id saved by the first route is what sends this second route to phone
        // verification.
        assertEquals(VerifyPhoneActivity.class.getName(), route());

        PreferenceUtils.saveAuthVerified(true);
        assertEquals(MainActivity.class.getName(), route());
    }
}
