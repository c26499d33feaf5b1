/*
 * Drives an outgoing call end to end under Robolectric. setUp starts the local API server on a
 * free port, points the REST client at it and signs up anonymously. It stores the token, SIP
 * domain and balance, grants call permissions, makes the SIP service bindable and registers the
 * test on EventBus to record each CallStateEvent state. callWithFirstSound opens the sounds
 * screen, taps call on the first sound, creates CallService from the started intent, makes it look
 * running and bindable, starts it and builds the call screen it launched. The tests check the
 * state sequence, screen updates, DTMF and volume, hang-up into the call log, a server-refused
 * call, and how SIP callbacks map to states and end-code messages.
 */
package llc.blablatel.lib.components.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import llc.blablatel.lib.R;
import llc.blablatel.lib.components.calls.events.CallStateEvent;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.api.ResponseSignUp;
import llc.blablatel.lib.data.db.AppDatabase;
import llc.blablatel.lib.data.model.Call;
import llc.blablatel.lib.data.model.CurrentCall;
import llc.blablatel.lib.screen.currentCall.CurrentCallActivity;
import llc.blablatel.lib.screen.sounds.SoundsActivity;
import llc.blablatel.lib.utils.Config;
import llc.blablatel.lib.utils.PermissionsRequest;
import llc.blablatel.lib.utils.PreferenceUtils;

import com.squareup.picasso.PicassoProvider;

import org.greenrobot.eventbus.EventBus;
import com.squareup.picasso.PicassoProvider;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.welrivel.service.ABTOSipService;

import stubserver.ApiServer;

/** A call from the sounds screen through CallService, the SIP stand-in and the call screen. */
@RunWith(RobolectricTestRunner.class)
public class CallServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onCallState in arrival order; the tests compare it as a whole sequence, so an
     * extra or missing state fails them.
     */
    private final List<Integer> states = new ArrayList<>();
    private ApiServer server;
    private ActivityController<CurrentCallActivity> callScreen;

    @Before
    public void setUp() throws Exception {
        // Sets up Picasso's provider before any screen asks Picasso for images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = ApiServer.start(0);
        // API_HOST is static and has to be set before recreate, so the rebuilt client targets this
        // test's port.
        Config.API_HOST = "http://127.0.0.1:" + server.getPort() + "/";
        ApiFactory.recreate();
        PreferenceUtils.saveAuthDevice("device-1");
        // The anonymous sign-up runs against the local server; its token and balance are then
        // saved as a signed-in user would have them.
        ResponseSignUp signUp = ApiFactory.parseResponse(
                ApiFactory.getApiService().signUpAnonymous().execute(), ResponseSignUp.class);
        PreferenceUtils.saveAuthToken(signUp.getAuthToken());
        PreferenceUtils.saveAuthVerified(true);
        // The SIP domain is loopback, the same host the local server listens on.
        PreferenceUtils.saveSipDomain("127.0.0.1");
        PreferenceUtils.saveBalance(signUp.getBalance());
        shadowOf(app).grantPermissions(PermissionsRequest.getCallPermissions());
        ABTOSipService sip = Robolectric.buildService(ABTOSipService.class).create().get();
        // Registers this binder for an intent carrying both the component and the class name as
        // action; a later bind with an equal intent receives it.
        bindable(new Intent(app, ABTOSipService.class).setAction(ABTOSipService.class.getName()), sip.onBind(null));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onCallState(CallStateEvent event) {
        states.add(event.getState());
    }

    private void bindable(Intent intent, android.os.IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
    }

    /**
     * Polls up to 200 times, each time advancing the main looper's clock by 100 ms and sleeping 20
     * ms of real time for background threads. That gives a condition about 20 s of simulated time,
     * and the final assert fails the test if it never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Picks the first sound on the sounds screen for this number; returns the call screen. */
    private CurrentCallActivity callWithFirstSound(String number) throws Exception {
        SoundsActivity sounds = Robolectric.buildActivity(SoundsActivity.class,
                new Intent(app, SoundsActivity.class).putExtra(SoundsActivity.EXTRA_PHONE_NUMBER, number)).setup().get();
        RecyclerView list = sounds.findViewById(R.id.recyclerView);
        // Each poll measures and lays out the list at 1000 by 1000, so items that arrived from the
        // server since the last poll become child views.
        await(() -> {
            list.measure(1000, 1000);
            list.layout(0, 0, 1000, 1000);
            return list.getChildCount() > 0;
        });
        // Tapping call is expected to start CallService; Robolectric only records that intent, so
        // the service is created from it by hand next.
        list.getChildAt(0).findViewById(R.id.btn_call).performClick();
        Intent start = shadowOf(app).getNextStartedService();
        CallService service = Robolectric.buildService(CallService.class, start).create().get();
        // The activity manager is made to report CallService as running, and the service is made
        // bindable, so screens reach the instance the test started.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, CallService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        bindable(new Intent(app, CallService.class), service.onBind(start));
        // Started only after its binder is registered; it is expected to launch the call screen,
        // which is built next from the recorded intent.
        service.onStartCommand(start, 0, 1);
        callScreen = Robolectric.buildActivity(CurrentCallActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        return callScreen.get();
    }

    private static List<Call> callLog() throws Exception {
        // The read runs on a separate thread, and get() blocks until the list comes back.
        return Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance().callDao().getAll()).get();
    }

    @Test
    public void callRingsConnectsTakesDtmfAndVolumeAndHangsUpIntoTheCallLog() throws Exception {
        CurrentCallActivity screen = callWithFirstSound("100");
        // Waits for the connected state, then checks that trying and ringing came before it with
        // nothing else between.
        await(() -> states.contains(CallStateEvent.STATE_CONNECTED));
        assertEquals(Arrays.asList(CallStateEvent.STATE_TRYING, CallStateEvent.STATE_RINGING,
                CallStateEvent.STATE_CONNECTED), states);
        // Once connected the state label hides, and the timer text must then reach a value from
        // 0:01 to 0:09.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.text_call_state).getVisibility());
        await(() -> ((TextView) screen.findViewById(R.id.text_time)).getText().toString().matches("0:0[1-9]"));

        screen.findViewById(R.id.t9_key_5).performClick();
        // The key press shows up only as a SIP service log line starting with "DTMF key".
        await(() -> ShadowLog.getLogsForTag("ABTOSipService").stream().anyMatch(l -> l.msg.startsWith("DTMF key")));
        screen.findViewById(R.id.btn_volume_up).performClick();
        int on = app.getColor(R.color.volume_on);
        // One step up from the starting level turns the sixth volume cell to the on colour.
        await(() -> ((ColorDrawable) screen.findViewById(R.id.text_volume_6).getBackground()).getColor() == on);
        // the screen stopped and started again sends no second step: one down is back at 5
        callScreen.pause().stop().start().resume();
        screen.findViewById(R.id.btn_volume_down).performClick();
        await(() -> ((ColorDrawable) screen.findViewById(R.id.text_volume_6).getBackground()).getColor() != on);

        // Hang-up should finish the screen, write a call-log entry with the number, the first
        // sound's title and at least one second of talk, and set the flags for a balance refresh
        // and an ad.
        screen.findViewById(R.id.btn_hangup).performClick();
        await(screen::isFinishing);
        // get(0) relies on the log holding only this call; TestApp clears the tables at the start
        // of each test.
        Call call = callLog().get(0);
        assertEquals("100", call.getPhone());
        assertEquals("Rain", call.getSound());
        assertTrue(call.getCallTime() >= 1);
        assertTrue(PreferenceUtils.getIsNeedUpdateBalance());
        assertTrue(PreferenceUtils.getIsNeedShowAdvertising());
    }

    @Test
    public void initCallRefusedByTheServerEndsWithItsMessage() throws Exception {
        // the server refuses numbers shorter than 3 digits; a used-up balance (402) is refused the
        // same way, but no request lowers the stand-in's balance
        CurrentCallActivity screen = callWithFirstSound("12");
        // The refusal comes before any SIP activity. No call state is posted, the screen finishes,
        // and the server's message is saved for the next screen. The call log still gets an entry
        // with zero time.
        await(screen::isFinishing);
        assertEquals("Invalid phone number", PreferenceUtils.getMessageFromOtherActivity().getMessage());
        assertEquals(Collections.emptyList(), states);
        assertEquals(0, callLog().get(0).getCallTime());
    }

    @Test
    public void sipEventsMapToCallStatesAndEndCodesToPopups() {
        // Built without binding or screens, so the SIP callbacks can be driven directly.
        CallService service = Robolectric.buildService(CallService.class).create().get();
        CurrentCall call = new CurrentCall();
        service.onStartCommand(new Intent().putExtra(CallService.EXTRA_CALL, call), 0, 1);
        // Five callbacks give four states: 100 gives trying, 183 process and 180 ringing. 200 adds
        // nothing of its own, and the call error adds STATE_ERROR.
        service.onRemoteAlerting(0, 100, 0);
        service.onRemoteAlerting(0, 183, 0);
        service.onRemoteAlerting(0, 180, 0);
        service.onRemoteAlerting(0, 200, 0);
        service.onCallError("<sip:100@127.0.0.1>", 500, "Server error");
        assertEquals(Arrays.asList(CallStateEvent.STATE_TRYING, CallStateEvent.STATE_PROCESS,
                CallStateEvent.STATE_RINGING, CallStateEvent.STATE_ERROR), states);

        // End code 603 maps to the not-supported message and 484 to the invalid-number one; each
        // overwrites the message saved for the next screen.
        service.onCallDisconnected(1, "", 603, "Decline");
        assertEquals(app.getString(R.string.msg_destination_not_supported),
                PreferenceUtils.getMessageFromOtherActivity().getMessage());
        service.onCallDisconnected(1, "", 484, "Address Incomplete");
        assertEquals(app.getString(R.string.msg_invalid_number),
                PreferenceUtils.getMessageFromOtherActivity().getMessage());
    }
}
