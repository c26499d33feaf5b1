/*
 * Drives AbtoPhone under Robolectric against an ABTOSipService built in the test process, logging
 * each listener callback as a short string in events so tests can assert their exact order. Tests
 * cover account storage, unread message lookup, registration failure, and a call from alerting to
 * hang-up or timed hang-up. Time passes only through idle(), which runs main-looper tasks due
 * within the given span, so each expected callback needs enough idle time before it is checked.
 */
package org.welrivel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.welrivel.api.SipMessage;
import org.welrivel.api.SipProfile;
import org.welrivel.service.ABTOSipService;

@RunWith(RobolectricTestRunner.class)
@Config(application = SipTestApplication.class)
public class AbtoPhoneTest {
    /**
     * Callbacks in arrival order; most tests compare the whole list, so any extra or reordered
     * callback fails them.
     */
    private final List<String> events = new ArrayList<>();
    private AbtoPhone phone;

    @Before
    public void setUp() {
        SipTestApplication app = (SipTestApplication) RuntimeEnvironment.getApplication();
        ABTOSipService service = Robolectric.buildService(ABTOSipService.class).create().get();
        // Any bindService call for that component receives this service instance's binder, so no
        // real service has to start.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ABTOSipService.class), service.onBind(null));
        phone = AbtoPhone.init(app);
        phone.setInitializeListener((state, message) -> events.add("init " + state));
        phone.setRegistrationStateListener(new OnRegistrationListener() {
            public void onRegistered(long accountId) { events.add("registered"); }
            public void onUnRegistered(long accountId) { events.add("unregistered"); }
            public void onRegistrationFailed(long accountId, int code, String text) { events.add("failed " + code); }
        });
        phone.setRemoteAlertingListener((callId, code, accountId) -> events.add("alerting " + code));
        phone.setCallConnectedListener((callId, remote) -> events.add("connected " + remote));
        phone.setCallDisconnectedListener((callId, remote, code, message) -> events.add("disconnected " + code));
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void initializeAndRegister(String password) throws Exception {
        phone.getConfig().setSignallingTransport(AbtoPhoneCfg.SignalingTransportType.TLS);
        phone.initialize();
        // idle(0) runs tasks already posted to the main looper without moving its clock.
        idle(0);
        phone.getConfig().addAccount("127.0.0.1", null, "dev1", password, null, "", 300, false);
        phone.register();
        // 300 ms of looper time is given for the register answer: registered with a password,
        // failed 401 with an empty one.
        idle(300);
    }

    @Test
    public void addAccountReplacesTheStoredAccount() {
        AbtoPhoneCfg cfg = phone.getConfig();
        cfg.setSignallingTransport(AbtoPhoneCfg.SignalingTransportType.TLS);
        cfg.addAccount("127.0.0.1", null, "old", "x", null, "", 300, false);
        // A second addAccount replaces the first: the count stays 1 and the new id becomes the
        // current account.
        long id = cfg.addAccount("127.0.0.1", null, "dev 1", "token", null, "", 300, false);

        assertEquals(1, cfg.getAccountsCount());
        assertEquals(id, phone.getCurrentAccountId());
        SipProfile account = cfg.getAccount(id);
        // The user dev 1 is percent-encoded to dev%201, and TLS transport gives the sips scheme in
        // both acc_id and reg_uri.
        assertEquals("<sips:dev%201@127.0.0.1>", account.acc_id);
        assertEquals("sips:127.0.0.1", account.reg_uri);
        assertEquals("dev 1", account.username);
        assertEquals("token", account.data);
        assertEquals(AbtoPhoneCfg.SignalingTransportType.TLS.getValue(), account.transport);
        assertEquals(300, account.reg_timeout);
        // A domain containing spaces is refused with -1 rather than an id.
        assertEquals(-1, cfg.addAccount("not a domain", null, "dev1", "token", null, "", 300, false));
    }

    @Test
    public void aSipsProxyIsStoredAsGiven() {
        AbtoPhoneCfg cfg = phone.getConfig();
        long id = cfg.addAccount("127.0.0.1", "sips:proxy.example.org", "dev1", "token", null, "", 300, false);
        assertEquals("sips:proxy.example.org", cfg.getAccount(id).proxies[0]);
    }

    @Test
    public void unreadMessagesAreFoundForAUriWithOrWithoutAngleBrackets() {
        SipTestApplication app = (SipTestApplication) RuntimeEnvironment.getApplication();
        SipMessage.initializeSipManagerAuthority(app);
        ContentValues row = new ContentValues();
        row.put("sender", "100");
        row.put("contact", "sip:100@127.0.0.1");
        // Only sender and contact are set; the lookups below match this bare stored URI whether
        // the query is bare or wrapped in angle brackets.
        app.getContentProvider().insert(SipMessage.MESSAGE_URI, row);

        assertEquals(1, phone.getUnreadedMessages("sip:100@127.0.0.1").size());
        assertEquals(1, phone.getUnreadedMessages("<sip:100@127.0.0.1>").size());
        assertEquals(1, phone.getAllMessages("sip:100@127.0.0.1").size());
    }

    @Test
    public void callRunsFromAlertingToDisconnectedAfterHangUp() throws Exception {
        initializeAndRegister("token");
        int callId = phone.startCall("100", phone.getCurrentAccountId());
        // One second of looper time covers both alerting answers, 100 and 180, and the connect.
        idle(1000);
        assertTrue(phone.isActiveCall(callId));
        phone.hangUp(callId);
        idle(0);

        // The remote arrives in angle brackets although startCall got just the number 100.
        assertEquals(Arrays.asList("init SUCCESS", "registered", "alerting 100", "alerting 180",
                "connected <sip:100@127.0.0.1>", "disconnected 200"), events);
        assertTrue(phone.getActiveCalls().length == 0);
    }

    @Test
    public void accountWithoutPasswordFailsToRegister() throws Exception {
        initializeAndRegister("");
        assertEquals(Arrays.asList("init SUCCESS", "failed 401"), events);
    }

    @Test
    public void trialHangsUpAConnectedCallAfterSixtySeconds() throws Exception {
        initializeAndRegister("token");
        phone.startCall("100", phone.getCurrentAccountId());
        idle(1000);
        // 1 s plus 59 s is 60 s from startCall and the call is still connected; one more second
        // crosses the limit and a disconnect with code 200 follows.
        idle(59_000);
        assertEquals("connected <sip:100@127.0.0.1>", events.get(events.size() - 1));
        idle(1000);
        assertEquals("disconnected 200", events.get(events.size() - 1));
    }
}
