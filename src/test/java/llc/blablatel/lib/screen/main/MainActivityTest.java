/*
 * Drives MainActivity under Robolectric against a local ApiServer that already holds one
 * phone-verified account. serverWithAccount starts the server on a free port and points
 * Config.API_HOST and ApiFactory at it. It then runs the phone and SMS validation calls, so the
 * saved auth token belongs to a registered account; PopupAndPushTest reuses it. Each test opens
 * the activity through open or its own controller, then waits with await, which alternates
 * sleeping and draining the main looper because replies arrive on background threads. text, tap
 * and started read views, click past the click guard and collect started intents.
 */
package llc.blablatel.lib.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.api.RequestValidatePhone;
import llc.blablatel.lib.data.api.RequestValidateSms;
import llc.blablatel.lib.data.api.ResponseValidatePhone;
import llc.blablatel.lib.screen.balance.BalanceActivity;
import llc.blablatel.lib.screen.casino.CasinoActivity;
import llc.blablatel.lib.screen.login.VerifyPhoneActivity;
import llc.blablatel.lib.screen.text.TextActivity;
import llc.blablatel.lib.utils.Config;
import llc.blablatel.lib.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

/** The main screen against the API server's stand-in, with an account verified by phone. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Started fresh in signUp and stopped in stopServer, so each test gets its own server.
     */
    private ApiServer server;
    /**
     * Set by open or by tests that build the activity themselves; interstitialShowsOnceAfterACall
     * uses it to pause and resume the screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** A server on a free port with a phone account signed up through it, as the app saves one. */
    static ApiServer serverWithAccount() throws Exception {
        // Port 0 lets the server take any free port; getPort then reports the chosen one, which
        // goes into the API host URL.
        ApiServer server = ApiServer.start(0);
        Config.API_HOST = "http://127.0.0.1:" + server.getPort() + "/";
        // Recreated only after API_HOST has been set; every later request in these tests goes
        // through ApiFactory.getApiService.
        ApiFactory.recreate();
        // Robolectric does not start manifest content providers by itself, so Picasso's provider
        // is set up by hand to give Picasso a context.
        Robolectric.setupContentProvider(PicassoProvider.class);
        PreferenceUtils.saveAuthDevice("device-1");
        // Validation yields both the auth token, saved before the SMS call is made, and the SMS id
        // that call needs.
        ResponseValidatePhone validated = ApiFactory.getApiService()
                .validatePhoneNumber(new RequestValidatePhone("79001234567")).execute().body();
        PreferenceUtils.saveAuthToken(validated.getAuthToken());
        // The code is read back with ApiServer.lastCode and sent with the SMS id. The reply is not
        // checked here; the tests' later checks on the phone number and the verified flag show
        // whether sign-up took.
        ApiFactory.getApiService().validateSms(new RequestValidateSms(validated.getSmsId(), ApiServer.lastCode())).execute();
        return server;
    }

    @Before
    public void signUp() throws Exception {
        server = serverWithAccount();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 250 times with a 20 ms sleep each, about five seconds in all. The condition is
     * checked once more after the loop, so assertTrue fails the test only if it still does not
     * hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20); // loaders and tasks run on background threads
            // Idling runs the callbacks that background work posted to the main thread; with
            // Robolectric's paused looper, results reach the views only this way.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Waits until a phone number is saved in preferences. serverWithAccount never saves one, so
     * the number comes from the sign-in that MainActivity starts.
     */
    private void open() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        await(() -> !PreferenceUtils.getPhoneNumber().isEmpty());
    }

    /**
     * Returns null for any view that is not VISIBLE, so tests can assert that a header is hidden
     * with assertEquals(null, ...).
     */
    private String text(int id) {
        TextView view = activity.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /**
     * The clock moves two seconds before each click so that back-to-back taps, such as the two in
     * the hide-number test, are not dropped. The idle afterwards lets posted work finish before
     * the assertions run.
     */
    private void tap(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-click guard
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the activity started since the last look (the consent form may open meanwhile). */
    static List<String> started(Activity activity) {
        // Drains the shadow's queue, so each call sees only the intents started since the previous
        // call. Explicit intents are named by their class, and implicit ones such as mail or web
        // links by their data string.
        List<String> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString());
        }
        return started;
    }

    @Test
    public void signInFillsTheHeaderAndSavesTheUserWithThreeTabsOnContacts() throws Exception {
        // Set before open so the test can check that sign-in clears it.
        PreferenceUtils.saveIsNeedUpdateBalance(true);
        open();
        // The header shows the new account's balance as "1 min" in text_minutes, and the add-funds
        // line stays hidden.
        assertEquals("1 min", text(R.id.text_minutes));
        assertEquals(null, text(R.id.text_add_funds));
        assertEquals(activity.getString(R.string.msg_casino_current_secs, 0), text(R.id.casino_secs));
        assertEquals("79001234567", PreferenceUtils.getPhoneNumber());
        // The SIP domain saved here is the host part of Config.API_HOST, 127.0.0.1.
        assertEquals("127.0.0.1", PreferenceUtils.getSipDomain());
        assertTrue(PreferenceUtils.getAuthVerified());
        assertFalse(PreferenceUtils.getIsNeedUpdateBalance());

        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.tab_calls), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.tab_contacts), tabs.getTabAt(1).getText().toString());
        // Index 1 is the contacts tab, so the pager opens on contacts rather than on calls at
        // index 0.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void zeroMinutesShowTheAddFundsHeader() throws Exception {
        open();
        // A balance of 0 is saved after sign-in, then updateBalance redraws from it. The header
        // switches to text_minutes_0 with the add-funds line and hides text_minutes.
        PreferenceUtils.saveBalance(0);
        activity.updateBalance();
        assertEquals("0 min", text(R.id.text_minutes_0));
        assertNotNull(text(R.id.text_add_funds));
        assertEquals(null, text(R.id.text_minutes));
    }

    @Test
    public void refusedSignInGoesBackToVerification() throws Exception {
        // With a token the server does not know and the verified flag set, sign-in is refused
        // instead of failing on the network.
        PreferenceUtils.saveAuthToken("unknown");
        PreferenceUtils.saveAuthVerified(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Finishing is the wait condition; the checks below show the flag was cleared and
        // VerifyPhoneActivity was started.
        await(() -> activity.isFinishing());
        assertFalse(PreferenceUtils.getAuthVerified());
        assertTrue(started(activity).contains(VerifyPhoneActivity.class.getName()));
    }

    @Test
    public void networkFailureKeepsTheUserAndSaysSo() throws Exception {
        PreferenceUtils.saveAuthVerified(true);
        // Stopping the server before the activity is built makes sign-in fail at the connection,
        // unlike the refused token above.
        server.stop();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The snackbar's text view exists only while a snackbar is shown, so its appearance is the
        // wait condition.
        await(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals(activity.getString(R.string.msg_api_connection_error),
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertTrue(PreferenceUtils.getAuthVerified());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void connectivityChangeSignsInAgain() throws Exception {
        open();
        // The casino balance is changed on the server after the first sign-in and read back
        // directly, so the header can show the new value only after a fresh sign-in.
        ApiFactory.getApiService().casinoPlay().execute();
        int casino = ApiFactory.getApiService().getBalance().execute().body().getBalanceCasino();
        // The connectivity broadcast makes the activity sign in again; the wait ends once
        // casino_secs shows the new seconds.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> activity.getString(R.string.msg_casino_current_secs, casino).equals(text(R.id.casino_secs)));
    }

    @Test
    public void hideMyNumberSwitchAndRowToggleThePreference() throws Exception {
        open();
        // The row and the switch flip the same preference: the first tap turns it on and the
        // second turns it off.
        tap(R.id.layout_hide_num);
        assertTrue(PreferenceUtils.getHideMyNum());
        tap(R.id.switch_hide_num);
        assertFalse(PreferenceUtils.getHideMyNum());
    }

    @Test
    public void menuItemsOpenTheirScreensAndPages() throws Exception {
        open();
        // clickMenuItem calls the activity's menu handler directly. Each started list is read
        // right away, so it holds that item's intent plus any consent form that opened.
        shadowOf(activity).clickMenuItem(R.id.action_send_feedback);
        assertTrue(started(activity).contains("mailto:support@vendor.example"));
        shadowOf(activity).clickMenuItem(R.id.action_balance);
        assertTrue(started(activity).contains(BalanceActivity.class.getName()));
        shadowOf(activity).clickMenuItem(R.id.action_faq);
        assertTrue(started(activity).contains("https://www.vendor.example/#faq"));
        shadowOf(activity).clickMenuItem(R.id.action_terms_conditions);
        // Read straight from the queue, because started() keeps only the class name and this
        // intent's extra must be checked too.
        Intent text = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), text.getComponent().getClassName());
        // The extra carries a string resource id; 0 is the default getIntExtra returns when the
        // extra is missing.
        assertEquals(R.string.text_terms_and_conditions, text.getIntExtra("EXTRA_TEXT", 0));
    }

    @Test
    public void minutesOpenBalanceAndCasinoOpensOnboardingUntilViewed() throws Exception {
        open();
        tap(R.id.layout_mins);
        assertTrue(started(activity).contains(BalanceActivity.class.getName()));
        // The first casino tap shows the onboarding fragment instead of opening CasinoActivity.
        // Once the viewed flag is saved, the next tap opens the casino.
        tap(R.id.layout_casino);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("casino_onboarding_fragment"));
        PreferenceUtils.saveIsCasinoOnboardingViewed(true);
        tap(R.id.layout_casino);
        assertTrue(started(activity).contains(CasinoActivity.class.getName()));
    }

    @Test
    public void interstitialShowsOnceAfterACall() throws Exception {
        open();
        // The flag is set after opening, so only the pause and resume below can clear it. The
        // assertion checks that resume consumed it.
        PreferenceUtils.saveIsNeedShowAdvertising(true);
        controller.pause().resume();
        assertFalse(PreferenceUtils.getIsNeedShowAdvertising());
    }
}
