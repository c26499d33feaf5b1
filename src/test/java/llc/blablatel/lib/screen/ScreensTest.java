/*
 * Smoke-tests the app's screens under Robolectric. One test reads every activity in the manifest,
 * opens each of the app's own with a MinPack extra, and expects content in each. The other opens
 * several screens and drives the actions that swap fragments. After each step it walks the
 * fragment tree, asserting that each app fragment has a view or, when shown as a dialog, a dialog.
 * It gathers their simple names for comparison with the expected set. serveCallService lets
 * screens bind CallService.
 */
package llc.blablatel.lib.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import llc.blablatel.lib.components.calls.CallService;
import llc.blablatel.lib.data.api.ResponseCasinoPlay;
import llc.blablatel.lib.data.model.MinPack;
import llc.blablatel.lib.screen.casino.CasinoActivity;
import llc.blablatel.lib.screen.dialer.DialerActivity;
import llc.blablatel.lib.screen.loginNoisely.FirstRunNoiselyActivity;
import llc.blablatel.lib.screen.main.MainActivity;
import llc.blablatel.lib.screen.personalizeAds.PersonalizeAdsActivity;
import llc.blablatel.lib.screen.sounds.SoundsActivity;
import llc.blablatel.lib.screen.currentCall.CurrentCallActivity;
import llc.blablatel.lib.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Binding CallService gets the binder of a created one, as on a device (TestApp does SipService). */
    private static void serveCallService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CallService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                Robolectric.buildService(CallService.class).create().get().onBind(intent));
    }

    /**
     * setup() takes the activity through create to resume; idling the main looper then runs posted
     * work such as fragment transactions.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void everyActivityOfTheManifestShowsItsLayout() throws Exception {
        serveCallService();
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Guards against an empty list, since the loop alone would pass with no activities at all.
        assertTrue(activities.length > 15);
        for (ActivityInfo info : activities) {
            // Library activities in the manifest are skipped; only the app's own package is
            // opened.
            if (!info.name.startsWith("llc.blablatel.lib.")) {
                continue;
            }
            Intent intent = new Intent().setClassName(app, info.name)
                    .putExtra("EXTRA_MIN_PACK", new MinPack());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The activity name is the failure message, so a failing assert names the screen.
            assertTrue(info.name, content.getChildCount() > 0);
        }
    }

    @Test
    public void everyFragmentTheCodeCreatesInflatesItsLayout() {
        serveCallService();
        Set<String> seen = new TreeSet<>();

        MainActivity main = open(MainActivity.class);
        // Going by the expected names, the casino click and showLoading(null) should add the
        // casino onboarding fragments and the loading dialog.
        main.onClickCasino();
        main.showLoading(null);
        collect(main, seen);
        collect(open(DialerActivity.class), seen);
        collect(open(CurrentCallActivity.class), seen);
        collect(open(SoundsActivity.class), seen);

        FirstRunNoiselyActivity firstRun = open(FirstRunNoiselyActivity.class);
        collect(firstRun, seen);
        // Collecting before and after the skip picks up both the welcome fragment and the skip
        // fragment.
        firstRun.onClickSkip();
        collect(firstRun, seen);

        CasinoActivity casino = open(CasinoActivity.class);
        collect(casino, seen);
        ResponseCasinoPlay play = new ResponseCasinoPlay();
        // With a saved play under the limit, finishing the ad is expected to show the
        // seconds-added fragment; with the limit flag set, the limit-exceeded one.
        PreferenceUtils.saveLastCasinoPlay(play);
        casino.advertisingFinished();
        collect(casino, seen);
        play.setLimitExceeded(true);
        PreferenceUtils.saveLastCasinoPlay(play);
        casino.advertisingFinished();
        collect(casino, seen);

        PersonalizeAdsActivity ads = open(PersonalizeAdsActivity.class);
        collect(ads, seen);
        // The set only grows, so fragments shown by Yes and then No are all counted.
        ads.onYesClick();
        collect(ads, seen);
        ads.onNoClick();
        collect(ads, seen);

        // Comparing TreeSets makes the check order-free and prints both sides sorted on failure.
        assertEquals(new TreeSet<>(Arrays.asList(
                "CallsFragment", "ContactsFragment", "SoundsFragment", "CasinoOnboardingFragment",
                "CasinoOnboardingFragmentOne", "CasinoOnboardingFragmentTwo", "CasinoOnboardingFragmentThree",
                "CasinoOnboardingFragmentFour", "LoadingDialog",
                "DialerFragment", "DialerContactsFragment", "DialerCurrentCallFragment",
                "WelcomeNoiselyFragment", "SkipNoiselyFragment", "CasinoPlayFragment",
                "CasinoSecondsAddedFragment", "CasinoLimitExceededFragment",
                "MainFragment", "YesFragment", "NoFragment")), seen);
    }

    /** Each of the app's fragments now added, with its child fragments, must have its view (or dialog). */
    private static void collect(FragmentActivity activity, Set<String> seen) {
        // Idles first so pending fragment transactions are done before the tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        collect(activity.getSupportFragmentManager(), seen);
    }

    private static void collect(FragmentManager manager, Set<String> seen) {
        for (Fragment fragment : manager.getFragments()) {
            // Fragments from other packages are skipped.
            if (!fragment.getClass().getName().startsWith("llc.blablatel.lib.")) {
                continue;
            }
            String name = fragment.getClass().getSimpleName();
            // A dialog fragment shown as a dialog may have no view of its own, so its dialog is
            // checked instead.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getShowsDialog()) {
                assertNotNull(name, ((DialogFragment) fragment).getDialog());
            } else {
                assertNotNull(name, fragment.getView());
            }
            seen.add(name);
            // Recurses into child fragments, so nested ones are checked and named too.
            collect(fragment.getChildFragmentManager(), seen);
        }
    }
}
