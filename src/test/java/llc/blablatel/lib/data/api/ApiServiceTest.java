/*
 * Checks the app's Retrofit client against the local API server on a free loopback port. Each test
 * gets a fresh server and client, a device id and an empty token. call runs a request
 * synchronously and parses it through ApiFactory.parseResponse, which the status-code asserts show
 * also yields error replies. gatewayCode captures what the server prints during a request to
 * recover the verification code sent by SMS or call. The tests cover phone sign-up by SMS and by
 * call, refused sign-in, casino play, paid orders, sounds, call start and volume.
 */
package llc.blablatel.lib.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import llc.blablatel.lib.data.model.MinPack;
import llc.blablatel.lib.data.model.Sound;
import llc.blablatel.lib.data.model.User;
import llc.blablatel.lib.utils.Config;
import llc.blablatel.lib.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

import stubserver.ApiServer;

/** The app's REST client against the API server's stand-in, running on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    private ApiServer server;
    private ApiService api;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        // API_HOST is static and must be set before recreate, so the client built from it targets
        // this test's port.
        Config.API_HOST = "http://127.0.0.1:" + server.getPort() + "/";
        ApiFactory.recreate();
        api = ApiFactory.getApiService();
        PreferenceUtils.saveAuthDevice("device-1");
        // The empty token means requests start unauthenticated until a test saves one.
        PreferenceUtils.saveAuthToken("");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static <T> T call(Call<T> call, Class<T> type) throws Exception {
        // execute() is synchronous, so no looper idling is needed; success and error replies alike
        // come back as the given type.
        return ApiFactory.parseResponse(call.execute(), type);
    }

    /** Runs the request and returns the code the server's gateway printed on its console. */
    private static String gatewayCode(Callable<?> request) throws Exception {
        // System.out is global; restoring it in finally puts output back on the console even if
        // the request throws.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            request.call();
        } finally {
            System.setOut(console);
        }
        // Matches "code 123456" or "code: 123456" and takes the digits of the first match; the
        // assert prints the whole capture when nothing matches.
        Matcher code = Pattern.compile("code:? (\\d+)").matcher(printed.toString());
        assertTrue(printed.toString(), code.find());
        return code.group(1);
    }

    private void signUpAnonymous() throws Exception {
        ResponseSignUp signUp = call(api.signUpAnonymous(), ResponseSignUp.class);
        assertTrue(signUp.getSuccess());
        // A new anonymous account is expected to start with a balance of 1.
        assertEquals(Integer.valueOf(1), signUp.getBalance());
        PreferenceUtils.saveAuthToken(signUp.getAuthToken());
    }

    @Test
    public void phoneSignsUpWithTheSmsCodeAfterAWrongCodeLowersVerifyLeft() throws Exception {
        ResponseValidatePhone[] validated = new ResponseValidatePhone[1];
        String code = gatewayCode(() -> validated[0] = call(
                api.validatePhoneNumber(new RequestValidatePhone("+79001234567")), ResponseValidatePhone.class));
        // SMS codes have six digits; the call code in the next test has four.
        assertEquals(6, code.length());
        assertEquals(3, validated[0].getVerifyLeft());
        PreferenceUtils.saveAuthToken(validated[0].getAuthToken());
        // Before verification the token is refused with 403, unlike the 401 given for unknown
        // tokens.
        assertEquals(403, call(api.signIn(), User.class).getStatusCode());

        // Picks a guess that can't equal the real code: 000000, or 111111 when the real code is
        // 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ResponseVerifyCode refused = call(api.validateSms(new RequestValidateSms(validated[0].getSmsId(), wrong)),
                ResponseVerifyCode.class);
        assertFalse(refused.getSuccess());
        assertEquals(400, refused.getStatusCode());
        // One wrong try lowers verifyLeft from 3 to 2.
        assertEquals(2, refused.getVerifyLeft());
        assertTrue(call(api.validateSms(new RequestValidateSms(validated[0].getSmsId(), code)),
                ResponseVerifyCode.class).getSuccess());

        User user = call(api.signIn(), User.class);
        assertEquals("79001234567", user.getPhone());
        assertEquals("127.0.0.1", user.getSipAddress());
        assertEquals(Integer.valueOf(1), user.getBalance());
        assertFalse(user.isFcmTokenExist());
        // The reply is parsed only as the base Response; the effect is checked through the next
        // sign-in.
        call(api.updateFcmToken(new RequestUpdateFcmToken("fcm-1")), Response.class);
        assertTrue(call(api.signIn(), User.class).isFcmTokenExist());
    }

    @Test
    public void phoneSignsUpWithTheCallCode() throws Exception {
        ResponseValidatePhoneBySipCall[] validated = new ResponseValidatePhoneBySipCall[1];
        String code = gatewayCode(() -> validated[0] = call(
                api.validatePhoneNumberBySipCall(new RequestValidatePhone("4915112345678")),
                ResponseValidatePhoneBySipCall.class));
        assertEquals(4, code.length());
        PreferenceUtils.saveAuthToken(validated[0].getAuthToken());
        assertTrue(call(api.validateSipCall(new RequestValidateSipCall(validated[0].getSipCallId(), code)),
                ResponseVerifyCode.class).getSuccess());
        assertTrue(call(api.signIn(), User.class).getSuccess());
    }

    @Test
    public void signInIsRefusedForAnUnknownOrLoggedOutToken() throws Exception {
        PreferenceUtils.saveAuthToken("unknown");
        User refused = call(api.signIn(), User.class);
        assertFalse(refused.getSuccess());
        assertEquals(401, refused.getStatusCode());

        signUpAnonymous();
        assertTrue(call(api.logOut(), Response.class).getSuccess());
        assertEquals(401, call(api.signIn(), User.class).getStatusCode());
    }

    @Test
    public void casinoPlayRaisesTheCasinoBalance() throws Exception {
        signUpAnonymous();
        User before = call(api.getBalance(), User.class);
        ResponseCasinoPlay play = call(api.casinoPlay(), ResponseCasinoPlay.class);
        assertFalse(play.isLimitExceeded());
        assertTrue(play.getSecs() > 0);
        User after = call(api.getBalance(), User.class);
        // Compares totals in seconds, with the balance times 60 plus the casino seconds. The check
        // holds whether the won seconds stay in the casino balance or carry over into the main
        // balance.
        assertEquals(before.getBalance() * 60 + before.getBalanceCasino() + play.getSecs(),
                after.getBalance() * 60 + after.getBalanceCasino());
    }

    @Test
    public void ordersCompleteOnlyOncePaid() throws Exception {
        signUpAnonymous();
        ResponseMinPacks packs = call(api.getMinPacks(), ResponseMinPacks.class);
        // Index 1 is expected to be the 30-minute pack.
        MinPack pack = packs.getData().get(1);
        assertEquals(30, pack.getMins());
        assertEquals("mins_30", pack.getSku());

        // The same request is sent three times: unpaid, after markPaid, and once more so that the
        // repeat must leave the balance unchanged.
        RequestOrder request = new RequestOrder("purchase-1", 0L, pack.getSku(), "GoogleBilling", null);
        assertFalse(call(api.createOrder(request), ResponseOrder.class).isComplete());
        server.markPaid("purchase-1");
        ResponseOrder order = call(api.createOrder(request), ResponseOrder.class);
        assertTrue(order.isComplete());
        assertEquals("purchase-1", order.getPaymentToken());
        // Expected balance is the sign-up's 1 plus the pack's 30 minutes plus its gift minutes.
        assertEquals(1 + pack.getMins() + pack.getMinsGift(), order.getBalance());
        assertEquals(order.getBalance(), call(api.createOrder(request), ResponseOrder.class).getBalance());
    }

    @Test
    public void callsSoundsAndVolume() throws Exception {
        signUpAnonymous();
        ResponseSounds sounds = call(api.getSoundsList(), ResponseSounds.class);
        Sound sound = sounds.getData().get(0);
        assertNotNull(sound.getTitle());
        try (java.io.InputStream image = new URL(sound.getUrlImage()).openStream()) {
            assertEquals(0x89, image.read());
        }
        // A known sound id gives a call with isFree 1; an unknown id, 99, is refused with 404.
        assertEquals(1, call(api.initCall(new RequestInitCall("4915112345678", false, sound.getId())),
                ResponseInitCall.class).getIsFree());
        assertEquals(404, call(api.initCall(new RequestInitCall("4915112345678", false, 99L)),
                ResponseInitCall.class).getStatusCode());

        ResponseVolume volume = null;
        // Six steps up are expected to reach the maximum of 9 and stay there.
        for (int i = 0; i < 6; i++) {
            volume = call(api.volume("up"), ResponseVolume.class);
        }
        assertEquals(9, volume.getMaxVolume());
        assertEquals(9, volume.getVolume());
    }
}
