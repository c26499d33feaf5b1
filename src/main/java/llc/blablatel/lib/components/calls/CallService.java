/*
 * Runs one outgoing call as a foreground service, driven by a shared SIP phone object and by
 * EventBus messages. onStartCommand reads the CurrentCall, shows the notification and the call
 * screen, and checks permissions. It then sets the listeners and calls register(), which first
 * initializes an inactive phone and is called again from onInitializeState on success. A
 * successful registration sends the init-call request, whose result either dials or hangs up with
 * a saved popup. The screen sends hangup, DTMF, mute and speaker events and receives
 * CallStateEvent updates; a delayed EndCallEvent stops the service.
 */
package llc.blablatel.lib.components.calls;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.io.Serializable;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.components.calls.events.CallStateEvent;
import llc.blablatel.lib.components.calls.events.DoHangupEvent;
import llc.blablatel.lib.components.calls.events.DtmfEvent;
import llc.blablatel.lib.components.calls.events.EndCallEvent;
import llc.blablatel.lib.components.calls.events.MicrophoneMutedEvent;
import llc.blablatel.lib.components.calls.events.OnSpeakerEvent;
import llc.blablatel.lib.data.api.RequestInitCall;
import llc.blablatel.lib.data.api.ResponseInitCall;
import llc.blablatel.lib.data.db.AppDatabase;
import llc.blablatel.lib.data.model.Call;
import llc.blablatel.lib.data.model.Contact;
import llc.blablatel.lib.data.model.CurrentCall;
import llc.blablatel.lib.data.repository.ContactsRepository;
import llc.blablatel.lib.screen.currentCall.CurrentCallActivity;
import llc.blablatel.lib.screen.currentCall.InitCallAsyncTask;
import llc.blablatel.lib.utils.Helper;
import llc.blablatel.lib.utils.PermissionsRequest;
import llc.blablatel.lib.utils.PreferenceUtils;
import llc.blablatel.lib.widget.popup.Popup;
import llc.blablatel.lib.widget.popup.PopupDto;

import org.welrivel.sdk.AbtoPhone;
import org.welrivel.sdk.AbtoPhoneCfg;
import org.welrivel.sdk.OnCallConnectedListener;
import org.welrivel.sdk.OnCallDisconnectedListener;
import org.welrivel.sdk.OnCallErrorListener;
import org.welrivel.sdk.OnCallHeldListener;
import org.welrivel.sdk.OnInitializeListener;
import org.welrivel.sdk.OnRegistrationListener;
import org.welrivel.sdk.OnRemoteAlertingListener;
import org.welrivel.sdk.OnToneReceivedListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the phone library's call listener interfaces so its callbacks arrive here. The
 * instance subscribes itself to EventBus in the constructor and unsubscribes in onDestroy.
 */
public class CallService extends Service
        implements ICallService, OnCallConnectedListener, OnRemoteAlertingListener, OnCallDisconnectedListener,
        OnCallHeldListener, OnToneReceivedListener, OnCallErrorListener, OnInitializeListener {
    /**
     * Intent extra key under which the starter must put a Serializable CurrentCall; without it
     * onStartCommand returns before doing anything else.
     */
    public static final String
            EXTRA_CALL = "EXTRA_CALL";

    /**
     * Single binder instance handed to every client by onBind.
     */
    private final IBinder mBinder = new LocalBinder();
    /**
     * Set by the first hangupCall so repeated calls return at once; reset on each onStartCommand.
     * startCall and onCallConnected also read it to drop a call that arrives after the user hung
     * up.
     */
    private boolean mIsCallHungUp = false;
    /**
     * True once startCall has run; while it is false, hangupCall stops the service even when
     * forceStop is false.
     */
    private boolean mIsCallStarted = false;
    /**
     * Counts EndCallEvent re-posts in onMessageEndCall; foreground is removed only on the pass
     * where this is 0, and at most two re-posts are made.
     */
    private int mServiceStopRetries = 0;
    /**
     * The call being handled, set from the intent in onStartCommand; most methods dereference it
     * without a null check, so they require onStartCommand to have set it first.
     */
    private CurrentCall mCurrentCall;

    /**
     * Prefix for action strings, built from the class's Package object and its simple name.
     */
    private static final String PACKAGE = CallService.class.getPackage() + "." + CallService.class.getSimpleName();
    /**
     * Giving the hang-up intent its own action keeps its PendingIntent distinct from the content
     * one, which shares request code 0 and the target activity; with FLAG_CANCEL_CURRENT the two
     * would otherwise replace each other.
     */
    public static final String ACTION_HANGUP = PACKAGE + ".hangup";
    /**
     * Notification id passed to startForeground; stopForeground(true) in onMessageEndCall removes
     * that notification.
     */
    private static final int FOREGROUND_ID = 101;

    /**
     * Shared phone instance taken from App in onStartCommand and cleared in onDestroy; volatile so
     * writes are seen across threads.
     */
    private volatile AbtoPhone mAbtoPhone;
    // save current callId
    private int activeCallId = -1;

    public CallService() {
        EventBus.getDefault().register(this);
    }

    private Notification buildForegroundNotification() {
        // From Android 12 (S) a PendingIntent must declare mutability, so FLAG_MUTABLE is added
        // there.
        int pendingFlags = PendingIntent.FLAG_CANCEL_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlags = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT;
        }

        Intent intent = new Intent(this, CurrentCallActivity.class);
        // Both intents carry the current call for the activity, so mCurrentCall must be set before
        // this method runs.
        intent.putExtra(CurrentCallActivity.EXTRA_CURRENT_CALL, mCurrentCall);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, pendingFlags);

        Intent intentHangUp = new Intent(this, CurrentCallActivity.class);
        intentHangUp.putExtra(CurrentCallActivity.EXTRA_CURRENT_CALL, mCurrentCall);
        intentHangUp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentHangUp.setAction(ACTION_HANGUP);
        PendingIntent pendingIntentHangUp = PendingIntent.getActivity(this, 0, intentHangUp, pendingFlags);

        // Notification channels exist only from Android 8 (O); below that the empty channel id is
        // passed.
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = getString(R.string.calling_notification_channel_id);
        }
        // The content text falls back to the raw phone when no contact was matched; ongoing plus
        // max priority keep the call notification in place.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setOngoing(true)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.msg_current_call) + ": " +
                        (mCurrentCall.getContact() != null ? mCurrentCall.getContact().getName() : mCurrentCall.getPhone()))
                .setSmallIcon(android.R.drawable.ic_menu_call)
                .setTicker(getString(R.string.msg_back_to_call))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .addAction(R.drawable.ic_call_end_black_24dp, getString(R.string.action_hangup_call), pendingIntentHangUp);
        return builder.build();
    }

    private boolean checkPermissionAbto() {
        // Returns the result of checking the call permission set; onStartCommand aborts the call
        // when this is false.
        PermissionsRequest permissionsRequest = new PermissionsRequest(getApplicationContext(), PermissionsRequest.getCallPermissions(), 1);
        return permissionsRequest.checkPermission(PermissionsRequest.getCallPermissions());
    }

    /**
     * A missing phone counts as not initialized; otherwise the library's active state is returned.
     */
    private Boolean getIsInitialized() {
        if (mAbtoPhone == null)
            return false;
        else
            return mAbtoPhone.isActive();
    }

    /**
     * Ends the call once: records the stop time, saves history, hangs up activeCallId and
     * unregisters the account. The service is stopped here when forceStop is set or no call was
     * started. Otherwise a later onCallDisconnected for activeCallId calls stopService.
     */
    private void hangupCall(boolean forceStop) {
        if (mIsCallHungUp) {
            return;
        }

        Log.d("noisemetag", "hangupCall id: " + activeCallId);

        // Set before the library calls so any hangupCall triggered while they run returns at the
        // guard.
        mIsCallHungUp = true;

        // The stop time must be set before storeCallHistory, which derives the duration from it.
        setStopTime();
        storeCallHistory();

        if (mAbtoPhone != null) {
            try {
                mAbtoPhone.hangUp(activeCallId);
                Log.d("noisemetag", "Hanguping ABTO...");

                mAbtoPhone.unregister();
                Log.d("noisemetag", "Unregistering...");

            } catch (RemoteException e) {
                Log.e("noisemetag", e.getMessage());
            }
        }
        // A started call with forceStop false leaves stopping to the disconnect callback.
        if (forceStop || !mIsCallStarted) {
            stopService();
        }
    }

    /**
     * Configures codecs, transport and timeouts on the shared phone and starts initialization.
     * Completion arrives through onInitializeState, which calls register again.
     */
    private void initAbtoPhone() {

        // Does nothing when the phone is already active or the app is in the background.
        if (getIsInitialized())
            return;

        if (App.isBackgrounded()) {
            Log.d("noisemetag", "App isBackgrounded");
            return;
        }

        Log.d("noisemetag", "initAbtoPhone()");

        AbtoPhoneCfg cfg = mAbtoPhone.getConfig();
        cfg.setLicenseUserId("YOUR_ABTO_LICENSE_USER_ID");
        cfg.setLicenseKey("YOUR_ABTO_LICENSE_KEY");

        // Priorities are set in descending order, from G729 at 300 down to 0 for speex 32000 and
        // OPUS.
        cfg.setCodecPriority(org.welrivel.utils.codec.Codec.G729, (short) 300);
        cfg.setCodecPriority(org.welrivel.utils.codec.Codec.PCMU, (short) 250);
        cfg.setCodecPriority(org.welrivel.utils.codec.Codec.PCMA, (short) 240);

        cfg.setCodecPriority(org.welrivel.utils.codec.Codec.G722, (short) 230);
        cfg.setCodecPriority(org.welrivel.utils.codec.Codec.GSM, (short) 200);

        cfg.setCodecPriority(org.welrivel.utils.codec.Codec.speex_8000, (short) 100);
        cfg.setCodecPriority(org.welrivel.utils.codec.Codec.speex_16000, (short) 50);
        cfg.setCodecPriority(org.welrivel.utils.codec.Codec.speex_32000, (short) 0);

        cfg.setCodecPriority(org.welrivel.utils.codec.Codec.OPUS, (short) 0);

        // Video and the library's telephony management are turned off.
        cfg.setVideoCallEnabled(false);
        cfg.setTelephonyManagmentEnabled(false);
        cfg.setSipPort(0);
        cfg.setSTUNEnabled(false);
        cfg.setRegisterTimeout(5000);
        cfg.setHangupTimeout(3000);

        // Signalling runs over TLS, while SRTP for media is turned off below.
        cfg.setSignallingTransport(AbtoPhoneCfg.SignalingTransportType.TLS);

        cfg.setUseSRTP(false);

        // Sets how much logging library should perform
        org.welrivel.utils.Log.setLogLevel(5);
        org.welrivel.utils.Log.setUseFile(false);

        try {
            // A RemoteException here is printed, and initialization still proceeds.
            mAbtoPhone.setBluetoothOn(true);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // Call lib initialize after setup
        mAbtoPhone.initialize();
    }

    /**
     * Registers the SIP account only when a phone exists, the app is in the foreground and auth is
     * verified. If the phone is not yet active, it starts initialization and returns;
     * onInitializeState then calls this again, so the account is added on the second pass. The
     * outcome arrives through the registration listener set in registerListeners.
     */
    private void register() {
        if (mAbtoPhone == null)
            return;

        if (App.isBackgrounded()) {
            Log.d("noisemetag", "App isBackgrounded");
            return;
        }


        if (!PreferenceUtils.getAuthVerified()) {
            Log.d("noisemetag", "getAuthVerified = false: return");
            return;
        }

        if (!getIsInitialized()) {
            initAbtoPhone();
            return;
        }

        // The account is built from the stored SIP domain, the device id and the auth token.
        mAbtoPhone.getConfig().addAccount(
                PreferenceUtils.getSipDomain(),
                null,
                PreferenceUtils.getAuthDevice(),
                PreferenceUtils.getAuthToken(),
                null, "", 300, false);

        try {
            Log.d("noisemetag", "Starting registration");
            mAbtoPhone.register();
        } catch (RemoteException e) {
            Log.e("noisemetag", e.getMessage());
        }

    }

    /**
     * Points all phone callbacks at this service; this must run before register, or
     * onInitializeState and the registration result would not reach it.
     */
    private void registerListeners() {
        if (mAbtoPhone == null)
            return;

        mAbtoPhone.setCallConnectedListener(this);
        mAbtoPhone.setCallDisconnectedListener(this);
        mAbtoPhone.setOnCallHeldListener(this);
        mAbtoPhone.setRemoteAlertingListener(this);
        mAbtoPhone.setToneReceivedListener(this);
        mAbtoPhone.setInitializeListener(this);
        mAbtoPhone.setCallErrorListener(this);

        // A successful registration triggers the init-call request. A failure saves an
        // API-connection error popup through PreferenceUtils and forces a hangup.
        mAbtoPhone.setRegistrationStateListener(new OnRegistrationListener() {
            @Override
            public void onRegistered(long accountID) {
                Log.d("noisemetag", "Registration success!!!");

                // API connection
                executeInitCallRequest();
            }

            @Override
            public void onRegistrationFailed(long accountID, int errorCode, String errorText) {
                Log.d("noisemetag", "Registration failed: " + errorText + ", statusCode: " + errorCode);

                PreferenceUtils.saveMessageFromOtherActivity(new PopupDto().setMessage(getString(R.string.msg_api_connection_error)));
                hangupCall(true);
            }

            @Override
            public void onUnRegistered(long accountID) {
                Log.d("noisemetag", "UnRegistered");
            }
        });
    }

    /**
     * Fills in the contact by looking up the normalized number; the contact stays null when
     * nothing matches.
     */
    private void searchAndSetContact() {
        ContactsRepository contactRepository = new ContactsRepository();
        Contact contact = contactRepository.getByPhone(getApplicationContext(), mCurrentCall.getPhoneNormalized());
        if (contact != null) {
            mCurrentCall.setContact(contact);
        }
    }

    private void setStopTime() {
        if (mCurrentCall != null) {
            mCurrentCall.setStopTime(System.currentTimeMillis());
        }
    }

    /**
     * Dials once the init-call request has succeeded. mIsCallStarted is set first, so a later
     * non-forced hangupCall leaves stopping to the disconnect path. If a hangup happened while the
     * request was running, nothing is dialed and the service stops. An id of -1, whether returned
     * or set after a RemoteException, forces a hangup.
     */
    private void startCall() {
        mIsCallStarted = true;

        if (mIsCallHungUp || mAbtoPhone == null) {
            hangupCall(true);
            return;
        }
        Log.d("noisemetag", "startCall to: " + mCurrentCall.getPhoneReplaced());

        // start call
        try {
            activeCallId = mAbtoPhone.startCall(mCurrentCall.getPhoneReplaced(), mAbtoPhone.getCurrentAccountId());
        } catch (RemoteException e) {
            activeCallId = -1;
            Log.e("noisemetag", "startCall RemoteException: " + e.getMessage());
        }

        if (activeCallId == -1) {
            hangupCall(true);
        }
    }

    /**
     * Detaches the listeners, then posts EndCallEvent after 500 ms; onMessageEndCall does the
     * actual stopForeground and stopSelf.
     */
    private void stopService() {
        Log.d("noisemetag", "Stopping service...");
        unregisterListeners();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EndCallEvent());
            }
        }, 500);
    }

    /**
     * Saves the call to the local database on a background thread. Unconnected attempts keep a
     * start time of 0 and are stored with 0 seconds.
     */
    private void storeCallHistory() {
        if (mCurrentCall == null) {
            return;
        }

        int callTimeSeconds = 0;

        if (mCurrentCall.getStartTime() > 0) {
            // For example, start 10000 and stop 73500 give 63500 ms, truncated to 63 seconds.
            long time = mCurrentCall.getStopTime() - mCurrentCall.getStartTime();
            callTimeSeconds = (int) (time / 1000);
            // flag for balance update
            PreferenceUtils.saveIsNeedUpdateBalance(true);
        }

        final Call call = new Call();
        call.setDateStop(mCurrentCall.getStopTime());
        call.setPhone(mCurrentCall.getPhoneNormalized());
        // The stored start date is the init time, when the service received the call, not the
        // connect time.
        call.setDateStart(mCurrentCall.getInitTime());
        if (mCurrentCall.getSound() != null) {
            call.setSound(mCurrentCall.getSound().getTitle());
        }
        call.setCallTime(callTimeSeconds);
        call.setIsIncoming(mCurrentCall.isIncoming() ? 1 : 0);
        call.setIsFree(mCurrentCall.isFree() ? 1 : 0);

        // store to local database
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread through AsyncTask's executor; the generated row id is
                // written back onto the Call object.
                long id = AppDatabase.getInstance().callDao().insert(call);
                call.setId(id);
            }
        });
    }

    /**
     * Clears each listener set in registerListeners, so the shared phone stops calling into this
     * service after it ends.
     */
    private void unregisterListeners() {
        if (mAbtoPhone == null)
            return;

        mAbtoPhone.setCallConnectedListener(null);
        mAbtoPhone.setCallDisconnectedListener(null);
        mAbtoPhone.setOnCallHeldListener(null);
        mAbtoPhone.setRemoteAlertingListener(null);
        mAbtoPhone.setToneReceivedListener(null);
        mAbtoPhone.setInitializeListener(null);
        mAbtoPhone.setCallErrorListener(null);
        mAbtoPhone.setRegistrationStateListener(null);
    }

    /**
     * Asks the server to authorize the call, sending the replaced number, the hide-number
     * preference and the optional sound id. The result comes back through initCallRequestFinished.
     */
    public void executeInitCallRequest() {
        Log.d("noisemetag", "InitCallAsyncTask to: " + mCurrentCall.getPhoneReplaced());
        InitCallAsyncTask asyncTask = new InitCallAsyncTask(
                this,
                new RequestInitCall(
                        mCurrentCall.getPhoneReplaced(),
                        PreferenceUtils.getHideMyNum(),
                        mCurrentCall.getSound() != null ? mCurrentCall.getSound().getId() : null
                )
        );
        asyncTask.execute("");
    }

    // invoked when InitCallAsyncTask is finished
    @Override
    public void initCallRequestFinished(ResponseInitCall response) {
        // On success, the free flag is stored (1 means free) and the call is dialed. Otherwise the
        // server message becomes a popup, with a URL action when the response supplies a snackbar
        // action, and a forced hangup stops the service.
        if (response.getSuccess()) {
            mCurrentCall.setFree(response.getIsFree() == 1);
            startCall();
        } else {
            if (response.getSnackbarAction() != null) {
                PopupDto popupDto = new PopupDto()
                        .setMessage(response.getMessage())
                        .setActionText(response.getSnackbarAction())
                        .setActionType(Popup.ACTION_TYPE_URL)
                        .setActionUrl(response.getSnackbarUrl());
                PreferenceUtils.saveMessageFromOtherActivity(popupDto);
            } else {
                PreferenceUtils.saveMessageFromOtherActivity(
                        new PopupDto().setMessage(response.getMessage())
                );
            }
            hangupCall(true);
        }
    }

    // invoked when remote ringing is established
    @Override
    public void onRemoteAlerting(int callId, int statusCode, long localTimestamp) {
        // Adopts the callback's id only if startCall has not yet produced one.
        if (activeCallId == -1) {
            activeCallId = callId;
        }

        // Maps status 100 to trying, 183 to in-progress and 180 to ringing. For 180 and 183,
        // incoming calls show ringing text and outgoing calls show dialing text. Any other code
        // leaves this at 0, so nothing is stored or posted.
        int resultStatusCode = 0;
        String state = "";
        switch (statusCode) {
            case 100:
                resultStatusCode = CallStateEvent.STATE_TRYING;
                state = getString(R.string.msg_call_state_trying);
                break;
            case 183:
                resultStatusCode = CallStateEvent.STATE_PROCESS;
                state = mCurrentCall.isIncoming() ? getString(R.string.msg_call_state_ringing) : getString(R.string.msg_call_state_dialing);
                break;
            case 180:
                resultStatusCode = CallStateEvent.STATE_RINGING;
                state = mCurrentCall.isIncoming() ? getString(R.string.msg_call_state_ringing) : getString(R.string.msg_call_state_dialing);
                break;
        }
        if (resultStatusCode > 0) {
            mCurrentCall.setCallState(resultStatusCode);
            mCurrentCall.setCallStateText(state);
            EventBus.getDefault().post(new CallStateEvent(resultStatusCode, state));
        }
    }

    // invoked when call is connected
    @Override
    public void onCallConnected(int callId, String callInfo) {
        Log.d("noisemetag", "onCallConnected");
        // Setting the start time here makes storeCallHistory count a duration and flag a balance
        // update.
        mCurrentCall.setCallState(CallStateEvent.STATE_CONNECTED);
        mCurrentCall.setCallStateText(getString(R.string.msg_call_state_connected));
        mCurrentCall.setStartTime(System.currentTimeMillis());
        EventBus.getDefault().post(new CallStateEvent(CallStateEvent.STATE_CONNECTED, getString(R.string.msg_call_state_connected)));
        // If the user hung up before the connect arrived, the call is ended and the service
        // stopped directly. hangupCall is not reused because its guard would return early.
        if (this.mIsCallHungUp) {

            if (mAbtoPhone != null) {
                try {
                    mAbtoPhone.hangUp(activeCallId);
                    Log.d("noisemetag", "Hanguping ABTO after phantom call...");
                } catch (RemoteException e) {
                    Log.e("noisemetag", e.getMessage());
                }
            }

            stopService();
        }

    }

    // invoked when call is disconnected
    @Override
    public void onCallDisconnected(int callId, String status, int statusCode, String statusFullText) {
        Log.d("noisemetag", "onCallDisconnected");
        // 603 and 484 save specific popups; other codes save none.
        switch (statusCode) {
            case 603:
                PreferenceUtils.saveMessageFromOtherActivity(
                        new PopupDto().setMessage(getString(R.string.msg_destination_not_supported))
                );
                break;

            case 484:
                PreferenceUtils.saveMessageFromOtherActivity(
                        new PopupDto().setMessage(getString(R.string.msg_invalid_number))
                );
                break;
        }
        // The stop time is recorded even when callId is not the active one.
        setStopTime();

        // Reopens the call screen when no activity is visible.
        if (!App.isActivityVisible()) {
            startCurrentCallActivity();
        }

        // Only the active call ends the service. hangupCall(false) stores history unless a hangup
        // already did; stopService is called here because a started call makes hangupCall skip it.
        if (callId == this.activeCallId) {
            this.hangupCall(false);
            this.stopService();
        }
    }

    // invoked when call is on hold
    @Override
    public void onCallHeld(int callId, OnCallHeldListener.HoldState state) {
    }

    @Override
    public void onToneReceived(int callId, char tone) {
    }

    @Override
    public void onCallError(String callId, int errorNum, String message) {
        // Errors only update state and post an event; they neither hang up nor stop the service.
        String msg = "Error (" + errorNum + "): " + message;
        mCurrentCall.setCallState(CallStateEvent.STATE_ERROR);
        mCurrentCall.setCallStateText(msg);
        EventBus.getDefault().post(new CallStateEvent(CallStateEvent.STATE_ERROR, msg));
    }

    @Override
    public void onDestroy() {
        // Hangs up activeCallId again, so a call still open when the service is destroyed is
        // ended. The phone reference is then cleared and EventBus unregistered.
        if (mAbtoPhone != null) {
            try {
                mAbtoPhone.hangUp(activeCallId);
                Log.d("noisemetag", "Destroying...");
            } catch (RemoteException e) {
                Log.e("noisemetag", e.getMessage());
            }

        }
        mAbtoPhone = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private CurrentCall getCurrentCall() {
        return this.mCurrentCall;
    }

    /**
     * Resets the per-call flags for this start, then validates the intent. A null intent, a
     * missing extra or an empty number returns START_NOT_STICKY without placing a call, and the
     * system will not restart the service.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mIsCallHungUp = false;
        mIsCallStarted = false;
        mServiceStopRetries = 0;

        if (intent == null) {
            return START_NOT_STICKY;
        }

        Serializable serializable = intent.getSerializableExtra(EXTRA_CALL);
        if (serializable != null) {
            mCurrentCall = (CurrentCall) serializable;
        } else {
            return START_NOT_STICKY;
        }

        mCurrentCall.setInitTime(System.currentTimeMillis());

        // Prefers an existing normalized number, falls back to the raw phone, then normalizes the
        // result again.
        String phoneNumber = mCurrentCall.getPhoneNormalized() == null ? mCurrentCall.getPhone() : mCurrentCall.getPhoneNormalized();

        if (TextUtils.isEmpty(phoneNumber)) {
            return START_NOT_STICKY;
        }

        mCurrentCall.setPhoneNormalized(Helper.normalizePhoneNumber(phoneNumber));

        if (mCurrentCall.getContact() == null) {
            searchAndSetContact();
        }

        // The phone object is owned by App and shared; this service only holds a reference.
        this.mAbtoPhone = App.getApplication().getAbtoPhone();

        // Runs after mCurrentCall is set, because the notification text and intents read it.
        startForeground(FOREGROUND_ID, buildForegroundNotification());

        startCurrentCallActivity();


        // Without permissions, a popup offering a permission request is saved and the service
        // stops before any listener or registration is set up.
        if (!checkPermissionAbto()) {

            // Permission ERROR
            PopupDto popupDto = new PopupDto()
                    .setMessage(getString(R.string.permissions_needed))
                    .setActionText(getString(R.string.msg_grant_permissions))
                    .setActionType(Popup.ACTION_TYPE_PERMISSION_REQUEST);

            PreferenceUtils.saveMessageFromOtherActivity(popupDto);

            hangupCall(true);
            return START_NOT_STICKY;
        }

        // Listeners must be set before register so that initialization and registration callbacks
        // reach this service.
        this.registerListeners();
        this.register();

        return START_NOT_STICKY;
    }

    private void startCurrentCallActivity() {
        CurrentCallActivity.start(this.getApplicationContext(), mCurrentCall);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * A hangup from the UI is not forced: if the call was started, the disconnect callback stops
     * the service.
     */
    @Subscribe
    public void onMessageDoHangup(DoHangupEvent data) {
        this.hangupCall(false);
    }

    @Subscribe
    public void onMessageDtmfPressed(DtmfEvent data) {
        // Only the first character is sent as the tone on activeCallId; any exception from the
        // send is caught and logged.
        String keyPressed = data.getKeyPressed();

        if (TextUtils.isEmpty(keyPressed)) {
            return;
        }

        try {
            mAbtoPhone.sendTone(activeCallId, keyPressed.charAt(0));
        } catch (Exception e) {
            Log.e("noisemetag", "DTMF error: " + e.getMessage());
        }

    }

    /**
     * Stops the service on EndCallEvent. If mCurrentCall is still null, the event is re-posted
     * every 500 ms: passes with counts 0 and 1 re-post, and the pass with count 2 calls stopSelf.
     */
    @Subscribe
    public void onMessageEndCall(EndCallEvent data) {
        if (mServiceStopRetries == 0) {
            stopForeground(true);
        }

        // handling for fast hungup after starting call and START_COMMAND finish to end
        if (mCurrentCall == null && mServiceStopRetries < 2) {
            Log.d("noisemetag", "Waiting while starting foreground service and stop it...");
            mServiceStopRetries++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EndCallEvent());
                }
            }, 500);
        } else {
            stopSelf();
        }
    }

    @Subscribe
    public void onMessageMicrophoneMuted(MicrophoneMutedEvent data) {
        try {
            // The state is copied onto mCurrentCall first, so the binder's getCurrentCall reflects
            // it even if the phone call throws.
            mCurrentCall.setMicrophoneMuted(data.getMicrophoneMuted());
            mAbtoPhone.setMicrophoneMute(data.getMicrophoneMuted());
        } catch (RemoteException e) {
            Log.e("noisemetag", e.getMessage());
        }
    }

    @Subscribe
    public void onSpeakerChange(OnSpeakerEvent data) {
        try {
            mCurrentCall.setSpeakerphoneChecked(data.isActive());
            mAbtoPhone.setSpeakerphoneOn(data.isActive());
        } catch (RemoteException e) {
            Log.e("noisemetag", e.getMessage());
        }
    }

    /**
     * AbtoPhone Init listener. Called on initialize complete. Only after this point AbtoPhone becomes functional.
     *
     * @param state   - ABTOPhone initialize state.
     * @param message - initialize error message.
     */
    @Override
    public void onInitializeState(InitializeState state, String message) {
        // FAIL forces a hangup. SUCCESS turns the speaker off, sets the microphone level and
        // re-enters register, which now finds the phone active and adds the account.
        switch (state) {
            case FAIL:
                Log.d("noisemetag", "onInitializeState fail: " + message);
                hangupCall(true);

                break;
            case SUCCESS:
                Log.d("noisemetag", "Initialization complete");
                if (mAbtoPhone == null) {
                    hangupCall(true);
                } else {

                    try {
                        mAbtoPhone.setSpeakerphoneOn(false);
                        mAbtoPhone.setMicrophoneLevel(5);
                    } catch (RemoteException e) {
                        Log.e("noisemetag", e.getMessage());
                    }

                    register();
                }
                break;
        }
    }

    /**
     * Binder returned by onBind for local clients; getCurrentCall returns the service's own
     * CurrentCall object.
     */
    public class LocalBinder extends Binder implements CallServiceActions {
        @Override
        public synchronized CurrentCall getCurrentCall() {
            return CallService.this.getCurrentCall();
        }
    }
}
