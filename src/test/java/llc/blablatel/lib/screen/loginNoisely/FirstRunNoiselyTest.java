/*
 * Checks sign-up with Google or anonymously in FirstRunNoiselyActivity against a local ApiServer,
 * with the auth.google property selecting this flow. Google sign-in is answered by passing a
 * result intent holding an account back to the activity. Success stores a token and a balance and
 * starts MainActivity, while a cancel or a server refusal leaves a dialog on the welcome page.
 * Skipping through the pages signs up anonymously, and LogOutCallbacks run through the loader
 * manager end the session on the server.
 */
package llc.blablatel.lib.screen.loginNoisely;

import static llc.blablatel.lib.screen.login.PhoneSignUpTest.await;
import static llc.blablatel.lib.screen.login.PhoneSignUpTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashSet;

import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.api.Response;
import llc.blablatel.lib.data.model.User;
import llc.blablatel.lib.screen.login.PhoneSignUpTest;
import llc.blablatel.lib.screen.login.SplashActivity;
import llc.blablatel.lib.screen.main.MainActivity;
import llc.blablatel.lib.utils.Config;
import llc.blablatel.lib.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/** Sign-up with Google or anonymously (Config.isAuthByGoogle()), and log-out. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunNoiselyTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Set before any activity starts so routing takes this flow, and cleared in stopServer so
        // it does not leak into other tests.
        System.setProperty("auth.google", "true");
        server = ApiServer.start(0);
        Config.API_HOST = "http://127.0.0.1:" + server.getPort() + "/";
        ApiFactory.recreate();
        PhoneSignUpTest.enableClicks();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("auth.google");
    }

    /** The first run as SplashActivity routes it. */
    private static FirstRunNoiselyActivity firstRun() {
        // On a first run the splash starts the welcome screen, whose intent then builds it.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Robolectric.buildActivity(FirstRunNoiselyActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Clicks "Sign in with Google" and answers as Google's sign-in service would. */
    private static void signIn(FirstRunNoiselyActivity activity, int resultCode, String idToken) {
        click(activity, R.id.button_sign_in_google);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The test pins the sign-in request code at 13; receiveResult delivers the answer under
        // that same request.
        assertEquals(13, request.requestCode);
        // A null token stands for no result data, as after a cancel; otherwise the account built
        // here carries the given id token in the result extras.
        Intent result = idToken == null ? null : new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.zaa("user-1", idToken, "user@example.com", null, null, null, null,
                        Long.MAX_VALUE, "user-1", new HashSet<>()));
        shadowOf(activity).receiveResult(request.intent, resultCode, result);
        // Clearing leaves only the starts made after the result, so startedMain and the null check
        // see only those.
        shadowOf(activity).clearNextStartedActivities();
    }

    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static boolean startedMain(Activity activity) {
        // Peeking leaves the intent queued, so await can poll repeatedly.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    @Test
    public void googleAccountSignsUpWithItsIdToken() throws Exception {
        FirstRunNoiselyActivity activity = firstRun();
        signIn(activity, Activity.RESULT_OK, "google-id-token-1");
        await(() -> startedMain(activity));
        assertFalse(PreferenceUtils.getAuthToken().isEmpty());
        // Sign-up leaves a stored balance of 1.
        assertEquals(Integer.valueOf(1), PreferenceUtils.getBalance());
    }

    @Test
    public void cancelledOrRefusedSignInStaysOnTheWelcomePageWithTheMessage() throws Exception {
        FirstRunNoiselyActivity activity = firstRun();
        signIn(activity, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // A cancel shows the account-error string; the check runs right after idling, with no
        // await.
        assertEquals(activity.getString(R.string.msg_google_get_account_error), dialogMessage());

        // An empty id token is sent on, and the server's refusal message is shown in the dialog.
        signIn(activity, Activity.RESULT_OK, "");   // the server refuses an empty id token
        await(() -> dialogMessage().equals("id_token is required"));
        assertNotNull(activity.findViewById(R.id.button_sign_in_google));
        // A refusal starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void skipSignsUpAnonymouslyAndLogOutEndsTheSession() throws Exception {
        FirstRunNoiselyActivity activity = firstRun();
        // The first skip moves off the Google page, and go back returns to it.
        click(activity, R.id.button_skip);
        click(activity, R.id.button_go_back);
        assertNotNull(activity.findViewById(R.id.button_sign_in_google));

        click(activity, R.id.button_skip);
        // Two pages in, the Google button is gone; the next skip signs up anonymously.
        assertNull(activity.findViewById(R.id.button_sign_in_google));
        click(activity, R.id.button_skip);
        await(() -> startedMain(activity));
        assertEquals(Integer.valueOf(1), PreferenceUtils.getBalance());

        // log-out as the balance screen runs it
        Response[] loggedOut = new Response[1];
        // Restarts loader 15 with the callbacks the balance screen uses; the response is stored in
        // a one-element array because the lambda cannot assign a local variable.
        activity.getSupportLoaderManager().restartLoader(15, Bundle.EMPTY,
                new LogOutCallbacks(response -> loggedOut[0] = response));
        await(() -> loggedOut[0] != null);
        assertTrue(loggedOut[0].getSuccess());
        User balance = ApiFactory.parseResponse(
                ApiFactory.getApiService().getBalance().execute(), User.class);
        // After log-out the session no longer works, so the balance request reports failure.
        assertFalse(balance.getSuccess());
    }
}
