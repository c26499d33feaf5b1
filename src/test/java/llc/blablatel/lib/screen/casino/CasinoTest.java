/*
 * Tests the casino in two ways, first the onboarding sheet opened from the main screen and later
 * opening the casino directly, then plays with the rewarded video until the server's daily limit.
 * idle moves the main looper's fake clock forward to run delayed UI steps. await waits in real
 * time for replies from the server's threads. The play test signs up against the local API server
 * and checks every play's result screen against the balance seen before it.
 */
package llc.blablatel.lib.screen.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import llc.blablatel.lib.R;
import llc.blablatel.lib.components.Advertising;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.api.ResponseCasinoPlay;
import llc.blablatel.lib.screen.casinoOnboarding.CasinoOnboardingFragment;
import llc.blablatel.lib.screen.main.MainActivity;
import llc.blablatel.lib.screen.SignedInApp;
import llc.blablatel.lib.utils.Config;
import llc.blablatel.lib.utils.Helper;
import llc.blablatel.lib.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CasinoTest {

    /**
     * Advances the looper clock by whole seconds and runs every task due by then, such as timers
     * and the delayed steps of the screens.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Polls for up to 10 s of real time and never moves the clock. It fails with an assertion if
     * the condition never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void onboardingPagesEndInTheCasinoThenTheRowOpensItDirectly() {
        // Points the API at a port with no server here, so this test runs without one.
        Config.API_HOST = "http://127.0.0.1:1/";
        ApiFactory.recreate();
        // the double-tap guard keeps the last tap's time in a static field, across tests
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Onboarding not yet viewed, so the first tap on the row opens the sheet instead of the
        // casino.
        main.findViewById(R.id.layout_casino).performClick();
        idle(1);
        CasinoOnboardingFragment sheet = (CasinoOnboardingFragment) main.getSupportFragmentManager()
                .findFragmentByTag("casino_onboarding_fragment");
        TextView next = sheet.getView().findViewById(R.id.button_next);
        // Four page moves in all. The viewed flag is saved only on the move that reaches the last
        // page, where the button reads Play.
        sheet.getView().findViewById(R.id.button_arrow_right).performClick();
        idle(1);
        next.performClick();
        idle(1);
        assertFalse(PreferenceUtils.getIsCasinoOnboardingViewed());
        next.performClick();
        idle(1);
        assertTrue(PreferenceUtils.getIsCasinoOnboardingViewed());
        assertEquals(main.getString(R.string.action_play), next.getText().toString());
        // Play on the last page starts the casino and removes the sheet.
        next.performClick();
        idle(1);
        assertEquals(CasinoActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("casino_onboarding_fragment"));

        idle(1);
        // The viewed flag is saved now, so a second tap on the row opens the casino with no sheet.
        main.findViewById(R.id.layout_casino).performClick();
        idle(1);
        assertEquals(CasinoActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("casino_onboarding_fragment"));
    }

    /**
     * Each play is followed by the rewarded video: seconds added while the casino balance stays
     * under a minute, the minute-added screen when it reaches one, the limit screen once the server
     * says the day's limit is used up; the balance is refreshed before the next play.
     */
    @Test
    public void playsWithTheRewardedVideoUntilTheDailyLimit() throws Exception {
        PreferenceUtils.saveAuthToken("");
        ApiServer server = SignedInApp.anonymous();

        ActivityController<CasinoActivity> controller = Robolectric.buildActivity(CasinoActivity.class).setup();
        CasinoActivity casino = controller.get();
        // Sets up advertising with the casino screen before any play, since every play here ends
        // in the rewarded video.
        Advertising.init(casino);
        idle(1);
        int total = 0;
        int minutesSeen = 0;
        // Capped at 40 plays: the loop returns once the limit screen shows and fails if it never
        // does.
        for (int plays = 0; plays < 40; plays++) {
            casino.findViewById(R.id.image_gif).performClick();
            await(() -> PreferenceUtils.getLastCasinoPlay() != null);
            ResponseCasinoPlay play = PreferenceUtils.getLastCasinoPlay();
            if (plays == 0) {
                // the first play dates 20 s back: after a pause and resume 20 s are left, not 0
                PreferenceUtils.saveLastCasinoPlayTime((int) (System.currentTimeMillis() / 1000) - 20);
            }
            idle(4);
            // Read before the video, so the expected labels can be worked out from the balance
            // before this play's seconds.
            int before = PreferenceUtils.getBalanceCasino();
            casino.findViewById(R.id.button_advertising).performClick();
            idle(4);
            Fragment shown = casino.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (play.isLimitExceeded()) {
                assertTrue(shown instanceof CasinoLimitExceededFragment);
                // The limit comes after 180 s won in total, with at least two minute-added screens
                // along the way.
                assertEquals(180, total);
                assertTrue(minutesSeen >= 2);
                shown.getView().findViewById(R.id.button_go_back).performClick();
                idle(1);
                assertTrue(casino.isFinishing());
                controller.pause().stop().destroy();
                server.stop();
                return;
            }
            total += play.getSecs();
            // Example: before 50 and 15 s won gives 65 ≥ 60, so the screen shows 60 seconds and
            // the one-minute text. Before 20 and 15 s won gives 35, so it shows 15 seconds added
            // and 25 left.
            boolean minute = before + play.getSecs() >= 60;
            minutesSeen += minute ? 1 : 0;
            TextView added = shown.getView().findViewById(R.id.text_seconds_added);
            assertEquals(casino.getString(R.string.msg_seconds_added, minute ? 60 : play.getSecs()),
                    added.getText().toString());
            TextView left = shown.getView().findViewById(R.id.text_seconds_left);
            assertEquals(Helper.fromHtml(minute ? casino.getString(R.string.msg_casino_one_minute_added)
                    : casino.getString(R.string.msg_casino_seconds_left, 60 - before - play.getSecs())).toString(),
                    left.getText().toString());

            View again = shown.getView().findViewById(R.id.button_play_again);
            // Play again starts disabled. On the first play it stays disabled after pause and
            // resume, since the backdated start still leaves time to wait.
            assertFalse(again.isEnabled());
            if (plays == 0) {
                controller.pause().resume();
                idle(5);
                assertFalse(again.isEnabled());
            }
            // 41 more seconds of clock enable the button in every round.
            idle(41);
            assertTrue(again.isEnabled());
            again.performClick();
            // The casino balance keeps the seconds under a minute and each full minute goes to the
            // main balance. Example: a total of 75 leaves casino 15 and balance 2, from the
            // starting 1 plus one minute.
            int expected = total % 60;
            await(() -> PreferenceUtils.getBalanceCasino() == expected);
            assertEquals(1 + total / 60, (int) PreferenceUtils.getBalance());
        }
        throw new AssertionError("no limit after 40 plays");
    }
}
