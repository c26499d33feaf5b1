/*
 * Runs the phone sign-up screens under Robolectric against an ApiServer started for each test,
 * with Config.API_HOST and ApiFactory pointed at it. The tests go from FirstRunActivity to
 * VerifyPhoneActivity to VerifySmsActivity. They read the code the server sent last through
 * ApiServer.lastCode, then type it or deliver it in a broadcast SMS. Requests are answered off the
 * main thread, so the helpers alternate between running the main looper and waiting. Results are
 * kept in PreferenceUtils, and some tests compare values from before and after a step to detect a
 * new request.
 */
package llc.blablatel.lib.screen.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.screen.countries.CountriesActivity;
import llc.blablatel.lib.screen.firstRun.FirstRunActivity;
import llc.blablatel.lib.screen.main.MainActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import start.StartApp;
import stubserver.ApiServer;

/** Sign-up by phone against the API server's stand-in: number, then a code by SMS or by call. */
@RunWith(RobolectricTestRunner.class)
public class PhoneSignUpTest {
    /**
     * Russia's code 7 followed by 9991234567, with no plus sign, in the form the code screen
     * receives the number.
     */
    private static final String PHONE = "79991234567";
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getPort.
        server = ApiServer.start(0);
        Config.API_HOST = "http://127.0.0.1:" + server.getPort() + "/";
        // Rebuilds the API client after the host has changed, so requests go to this test's
        // server.
        ApiFactory.recreate();
        // Sign-up requests go out with a device id already saved, as after a first run.
        PreferenceUtils.saveAuthDevice("device-1");
        enableClicks();
    }

    /**
     * ButterKnife's click debouncing turns clicks back on by a main-looper post, which a looper
     * reset between tests may have dropped.
     */
    public static void enableClicks() throws ReflectiveOperationException {
        // enabled is a static field, hence the null target in setBoolean.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Clicks as a person would: the click's posted work runs before the next one. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running the looper after each click lets the click's posted work finish, including the
        // debouncer's re-enable, so the next click is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (loaders answer on background threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about ten seconds, before the final assert fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        // Idling delivers the work that the text change posted, such as validation and code
        // submission.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogMessage() {
        // Reads the latest dialog, so it is only meaningful after an AlertDialog with a message
        // has been shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The code screen as VerifyPhoneActivity starts it. */
    private static VerifySmsActivity openCodeScreen(String type) {
        return codeScreen(type).setup().get();
    }

    private static ActivityController<VerifySmsActivity> codeScreen(String type) {
        // VerifySmsActivity.start needs an activity to launch from; the plain host records the
        // intent, whose extras then build the code screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VerifySmsActivity.start(host, PHONE, type);
        // Returns the controller before any lifecycle step, so the caller decides how far the
        // screen goes.
        return Robolectric.buildActivity(VerifySmsActivity.class, shadowOf(host).getNextStartedActivity());
    }

    /**
     * The person, gone from the screen, returns once the server got its request, before the answer.
     * Returns the code the server's gateway sent last before that.
     */
    private static String leaveAndReturnWhen(ActivityController<?> screen, Callable<Boolean> sent) throws Exception {
        // Polls with the main looper idle, so the server's answer stays queued while the screen
        // goes through stop, restart and resume.
        while (!sent.call()) {
            Thread.sleep(10);   // the main looper is not run: the answer waits
        }
        // The code is captured before the replay so the caller can check that no second request
        // replaced it.
        String code = ApiServer.lastCode();
        screen.stop().restart().resume();
        return code;
    }

    private static Class<?> started(Activity activity) throws ClassNotFoundException {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so assertEquals can compare the result with a
        // class.
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void phoneScreenTakesCountryNumberAndPrivacyThenConfirms() throws Exception {
        FirstRunActivity first = Robolectric.buildActivity(FirstRunActivity.class).setup().get();
        click(first, R.id.button_signup);
        VerifyPhoneActivity phone = Robolectric.buildActivity(VerifyPhoneActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();

        click(phone, R.id.spinner_countries);
        ShadowActivity.IntentForResult pick;
        // Intents without a component are skipped until the one that opens CountriesActivity turns
        // up.
        do {  // the phone-number hint picker of play services was asked first
            pick = shadowOf(phone).getNextStartedActivityForResult();
        } while (pick.intent.getComponent() == null);
        CountriesActivity countries = Robolectric.buildActivity(CountriesActivity.class, pick.intent)
                .setup().get();
        ListView list = countries.findViewById(R.id.list);
        int russia = 0;
        // Finds the position of "Russia (+7)" by scanning, rather than relying on a fixed index.
        while (!list.getItemAtPosition(russia).equals("Russia (+7)")) {
            russia++;
        }
        list.performItemClick(null, russia, russia);
        // Hands the countries screen's result back to the phone screen, as Android would when
        // returning from it.
        shadowOf(phone).receiveResult(pick.intent, shadowOf(countries).getResultCode(),
                shadowOf(countries).getResultIntent());
        assertEquals("Russia", text(phone, R.id.spinner_countries));
        assertEquals("+7", text(phone, R.id.edit_code));
        // Clears the starts queued during the pick, so later reads see only the privacy and code
        // screens.
        shadowOf(phone).clearNextStartedActivities();

        View send = phone.findViewById(R.id.button_send_sms);
        type(phone, R.id.edit_phone, "999 123-45-67");
        assertFalse(send.isEnabled());   // privacy not accepted
        click(phone, R.id.checkbox_privacy);
        assertTrue(send.isEnabled());
        // With the code, "99912" gives 799912, six digits, below the eight the validator needs.
        type(phone, R.id.edit_phone, "99912");
        assertFalse(send.isEnabled());   // PhoneNumberValidator refuses it
        type(phone, R.id.edit_phone, "");
        assertFalse(send.isEnabled());
        // With the code this is 79991234567, eleven digits, so the button is enabled again.
        type(phone, R.id.edit_phone, "9991234567");
        assertTrue(send.isEnabled());

        click(phone, R.id.text_privacy_link);
        Intent privacy = shadowOf(phone).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        Activity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        assertTrue(text(policy, R.id.text).startsWith("We keep your phone number"));

        click(phone, R.id.button_send_sms);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog shows the code and the national number separated by a space.
        assertEquals("+7 9991234567", ((TextView) confirm.findViewById(R.id.text_phone)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent code = shadowOf(phone).getNextStartedActivity();
        assertEquals(VerifySmsActivity.class.getName(), code.getComponent().getClassName());
        assertEquals(PHONE, code.getStringExtra("EXTRA_PHONE_NUMBER"));
        // The code screen opens in call mode after the button labelled send SMS.
        assertEquals("call", code.getStringExtra("EXTRA_VERIFY_TYPE"));
        assertTrue(phone.isFinishing());
    }

    @Test
    public void smsCodeArrivingBySmsFillsTheFieldAndSignsUp() throws Exception {
        VerifySmsActivity sms = openCodeScreen("sms");
        // The SMS id is saved once the server has answered the SMS request, so after this wait a
        // code has been sent.
        await(() -> !PreferenceUtils.getAuthSmsID().isEmpty());
        assertFalse(PreferenceUtils.getAuthToken().isEmpty());
        assertEquals("+" + PHONE, text(sms, R.id.text_phone));
        assertEquals("60", text(sms, R.id.text_time));
        String code = ApiServer.lastCode();
        assertEquals(6, code.length());

        // Picks a six-digit code that differs from the real one in its first digit.
        type(sms, R.id.edit_sms_code, code.charAt(0) == '1' ? "222222" : "111111");
        // One wrong try leaves two attempts, in line with the countdown from 2 to 0 in the call
        // test.
        await(() -> text(sms, R.id.text_verify_left).equals("Attempts left: 2"));
        assertEquals("Wrong code", dialogMessage());

        // Delivers the code as an SMS broadcast with a PDU built by StartApp.deliverPdu in 3GPP
        // format, for the screen to pick up.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("android.provider.Telephony.SMS_RECEIVED")
                        .putExtra("pdus", new Object[]{StartApp.deliverPdu("Noise Me", "Noise Me code: " + code)})
                        .putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(code, text(sms, R.id.edit_sms_code));
        // The filled-in code is submitted without a further click, and success finishes the screen
        // and starts MainActivity.
        await(sms::isFinishing);
        assertEquals(MainActivity.class, started(sms));
    }

    @Test
    public void smsWithTheCodeOnALineOfItsOwnAmongOtherNumbersFillsTheCodeIn() throws Exception {
        // The current SMS id is recorded so that the wait below detects a new id, not just any
        // value.
        String earlier = PreferenceUtils.getAuthSmsID();
        VerifySmsActivity sms = openCodeScreen("sms");
        await(() -> !PreferenceUtils.getAuthSmsID().equals(earlier));
        // The code sits on its own line between the sender line and a reference with eight digits,
        // which must not be taken for the code.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{StartApp.deliverPdu("Noise Me", "Noise Me\n" + ApiServer.lastCode() + "\nRef 12345678")})
                .putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ApiServer.lastCode(), text(sms, R.id.edit_sms_code));
    }

    /** Leaving the code screen and returning while a request runs sends it no second time. */
    @Test
    public void requestsRunningWhenThePersonLeavesAndReturnsAreSentOnce() throws Exception {
        ActivityController<VerifySmsActivity> screen = null;
        for (String type : new String[] {"sms", "call"}) {
            // Each mode saves its request id under its own preference, so the wait watches the one
            // this mode sets.
            Supplier<String> id = type.equals("sms") ? PreferenceUtils::getAuthSmsID : PreferenceUtils::getAuthSipCallID;
            String before = ApiServer.lastCode(), earlier = id.get();
            screen = codeScreen(type).create().start();
            String sent = leaveAndReturnWhen(screen, () -> !ApiServer.lastCode().equals(before));
            await(() -> !id.get().equals(earlier));
            // Had the return triggered a second request, lastCode would differ from the code
            // captured before the replay.
            assertEquals(sent, ApiServer.lastCode());
        }
        VerifySmsActivity call = screen.get();   // a second check of the code would find it used up
        ((TextView) call.findViewById(R.id.edit_sms_code)).setText(ApiServer.lastCode());
        // Typing the code starts verification. The replay waits until a getBalance call from the
        // test thread succeeds, which shows the server has accepted the code, before the screen
        // receives the answer.
        leaveAndReturnWhen(screen.pause(), () -> ApiFactory.getApiService().getBalance().execute().isSuccessful());
        await(call::isFinishing);
        assertEquals(MainActivity.class, started(call));
    }

    @Test
    public void callCodeTimesOutResendsAndAtNoAttemptsLeftDisablesInput() throws Exception {
        VerifySmsActivity call = openCodeScreen("call");
        await(() -> !PreferenceUtils.getAuthSipCallID().isEmpty());
        View input = call.findViewById(R.id.edit_sms_code);

        // Advances the looper clock past the 60-second countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("0", text(call, R.id.text_time));
        assertEquals(View.VISIBLE, call.findViewById(R.id.text_sms_verify_timeout_exceeded).getVisibility());
        assertEquals(View.VISIBLE, call.findViewById(R.id.button_send_sms).getVisibility());
        assertFalse(input.isEnabled());

        String first = ApiServer.lastCode();
        click(call, R.id.button_resend_sms);
        await(() -> !ApiServer.lastCode().equals(first) && input.isEnabled());
        assertEquals("60", text(call, R.id.text_time));
        // Call mode uses four-digit codes; picks one whose first digit differs from the real
        // code's.
        String wrong = ApiServer.lastCode().startsWith("1") ? "2222" : "1111";
        // Three wrong tries count the attempts down to 0, after which input is disabled and resend
        // stays enabled.
        for (int left = 2; left >= 0; left--) {
            type(call, R.id.edit_sms_code, wrong);
            String expected = "Attempts left: " + left;
            await(() -> text(call, R.id.text_verify_left).equals(expected));
        }
        assertFalse(input.isEnabled());
        assertTrue(call.findViewById(R.id.button_resend_sms).isEnabled());

        String second = ApiServer.lastCode();
        click(call, R.id.button_resend_sms);   // the second resend asks first
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait needs a new code and input enabled again, so the attempt count has been reset
        // by the resend.
        await(() -> !ApiServer.lastCode().equals(second) && input.isEnabled());
        type(call, R.id.edit_sms_code, ApiServer.lastCode());
        await(call::isFinishing);
        assertEquals(MainActivity.class, started(call));

        // the number is verified in this session now: the server answers 405
        VerifySmsActivity again = openCodeScreen("call");
        // The screen finishes into MainActivity on that answer without any code being typed.
        await(again::isFinishing);
        assertEquals(MainActivity.class, started(again));
    }

    @Test
    public void afterTheCallTimeoutSendSmsInsteadOrEditNumberReopensThePhoneScreen() throws Exception {
        VerifySmsActivity call = openCodeScreen("call");
        await(() -> !PreferenceUtils.getAuthSipCallID().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // After the timeout, the send-SMS button reopens the phone screen in SMS mode.
        click(call, R.id.button_send_sms);
        Intent smsMode = shadowOf(call).getNextStartedActivity();
        assertEquals("sms", smsMode.getStringExtra("EXTRA_VERIFY_TYPE"));
        click(call, R.id.button_edit_number);
        // Editing the number reopens the phone screen and keeps call mode.
        assertEquals("call", shadowOf(call).getNextStartedActivity().getStringExtra("EXTRA_VERIFY_TYPE"));

        // Building the phone screen from the SMS-mode intent shows that country and number are
        // filled in from its extras.
        VerifyPhoneActivity phone = Robolectric.buildActivity(VerifyPhoneActivity.class, smsMode)
                .setup().get();
        assertEquals("Russia", text(phone, R.id.spinner_countries));
        assertEquals("+7", text(phone, R.id.edit_code));
        assertEquals("9991234567", text(phone, R.id.edit_phone));
    }
}
