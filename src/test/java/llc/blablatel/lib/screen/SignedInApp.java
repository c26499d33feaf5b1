package llc.blablatel.lib.screen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.time.Duration;

import java.util.function.BooleanSupplier;

import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.api.ApiService;
import llc.blablatel.lib.data.api.RequestValidatePhone;
import llc.blablatel.lib.data.api.RequestValidateSipCall;
import llc.blablatel.lib.data.api.ResponseSignUp;
import llc.blablatel.lib.data.api.ResponseValidatePhoneBySipCall;
import llc.blablatel.lib.data.api.ResponseVerifyCode;
import llc.blablatel.lib.utils.Config;
import llc.blablatel.lib.utils.PreferenceUtils;

import org.robolectric.Robolectric;

import start.PhoneContacts;
import stubserver.ApiServer;

/**
 * Test fixture: the API server on a free port with this phone signed up (as the sign-up screens
 * leave the app), the phone's contacts provider and the manifest's Picasso provider.
 */
public final class SignedInApp {
    public static final String PHONE = "4915100000000";
    public final ApiServer server;
    public final PhoneContacts contacts;

    public SignedInApp() throws Exception {
        server = ApiServer.start(0);
        Config.API_HOST = "http://127.0.0.1:" + server.getPort() + "/";
        ApiFactory.recreate();
        ApiService api = ApiFactory.getApiService();
        PreferenceUtils.saveAuthDevice("device-1");
        ResponseValidatePhoneBySipCall validated = ApiFactory.parseResponse(api.validatePhoneNumberBySipCall(
                new RequestValidatePhone(PHONE)).execute(), ResponseValidatePhoneBySipCall.class);
        PreferenceUtils.saveAuthToken(validated.getAuthToken());
        ApiFactory.parseResponse(api.validateSipCall(new RequestValidateSipCall(validated.getSipCallId(),
                ApiServer.lastCode())).execute(), ResponseVerifyCode.class);
        PreferenceUtils.saveAuthVerified(true);
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Picasso's process-wide instance keeps the threads of an earlier test's app, which end with it
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        contacts = PhoneContacts.install();
    }

    /** The API server on a free port with an account signed up anonymously (as Skip leaves the app). */
    public static ApiServer anonymous() throws Exception {
        ApiServer server = ApiServer.start(0);
        Config.API_HOST = "http://127.0.0.1:" + server.getPort() + "/";
        ApiFactory.recreate();
        PreferenceUtils.saveAuthDevice("device-1");
        ResponseSignUp signUp = ApiFactory.parseResponse(
                ApiFactory.getApiService().signUpAnonymous().execute(), ResponseSignUp.class);
        PreferenceUtils.saveAuthToken(signUp.getAuthToken());
        return server;
    }

    /** Runs the main looper until the work of other threads (loaders, server, Picasso) is done. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // the clock moves too: background loopers' delayed messages (Picasso's batches) wait on it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity started last from this one (earlier ones are dropped). */
    public static Intent lastStarted(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent last = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }
}
