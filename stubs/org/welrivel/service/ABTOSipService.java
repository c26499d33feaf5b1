// Stand-in for the SIP SDK's (org.welrivel) service, whose SIP stack (signalling, media, native
// pjsua) no registry serves and this host can't run. A plain Service whose ISipService binder lets
// AbtoPhone run: it registers the accounts DBProvider holds (401 for an account without user or
// password, as a server checking them would answer), and plays each outgoing call's events to the
// messengers AbtoPhone adds: remote alerting 100 (0.3 s) and 180 (0.6 s), confirmed (1 s), and
// disconnected with a code and a call-log row on hang-up. The trial check stays: no licence is
// ever accepted, so getTk() is true. Video, transfer, presence, messages, recording and ZRTP do
// nothing here.
package org.welrivel.service;

import android.app.Notification;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Surface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.welrivel.api.AbtoPhoneMediaQuality;
import org.welrivel.api.ISipService;
import org.welrivel.api.MediaState;
import org.welrivel.api.SipCallSession;
import org.welrivel.api.SipManager;
import org.welrivel.api.SipProfile;
import org.welrivel.api.SipProfileState;
import org.welrivel.api.SipUri;
import org.welrivel.db.DBProvider;
import org.welrivel.sdk.AbtoApplicationInterface;
import org.welrivel.sdk.AbtoPhone;
import org.welrivel.sdk.OnInitializeListener;
import org.welrivel.utils.Log;

public class ABTOSipService extends Service {
    private static final String THIS_FILE = "ABTOSipService";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Messenger> messengers = new ArrayList<>();
    private final Map<Long, SipProfileState> registrations = new HashMap<>();
    private final Map<Integer, Call> calls = new HashMap<>();
    private int nextCallId = 0;
    private boolean created;
    private float rxLevel = 1f;
    private float txLevel = 1f;

    private static class Call {
        SipCallSession session;
        long accountId;
        String accId;
        String remoteContact;
        long startTime;
        long connectTime;
        final List<Runnable> pending = new ArrayList<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        created = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = intent == null ? null : intent.getParcelableExtra("SERVICE_START_FOREGROUND");
        if (notification != null) {
            startForeground(1, notification);
        }
        boolean sticky = intent != null && intent.getBooleanExtra("SERVICE_START_STICKY", false);
        return sticky ? START_STICKY : START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        created = false;
        super.onDestroy();
    }

    // video is off in this stand-in: there are no windows or frames
    public static void startVideoPreview(int windowId, boolean start, Surface surface) {
    }

    public static void setVideoWindow(int windowId, Surface surface) {
    }

    public static Rect getRawVideoFrame(int callId, boolean isCapturer, long curTime, int delayMs) {
        return new Rect();
    }

    public static Rect getRawVideoFrameSize(int callId, boolean isCapturer) {
        return new Rect();
    }

    private ContentProvider provider() {
        SipProfile.initializeSipManagerAuthority(getApplicationContext());
        SipManager.initializeSipManagerAuthority(getApplicationContext());
        return ((AbtoApplicationInterface) getApplicationContext()).getContentProvider();
    }

    private void send(int what, Bundle data) {
        for (Messenger messenger : new ArrayList<>(messengers)) {
            Message m = Message.obtain(null, what);
            m.setData(data);
            try {
                messenger.send(m);
            } catch (RemoteException e) {
                messengers.remove(messenger);
            }
        }
    }

    private AudioManager audio() {
        return (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    private void register(final SipProfile account) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle b = new Bundle();
                b.putLong(AbtoPhone.ACCOUNT_ID, account.id);
                if (TextUtils.isEmpty(account.username) || TextUtils.isEmpty(account.data)) {
                    registrations.put(account.id, new SipProfileState(account.id, 401, "Unauthorized"));
                    b.putInt(AbtoPhone.STATUS_CODE, 401);
                    b.putString(AbtoPhone.STATUS_TEXT, "Unauthorized");
                    send(AbtoPhone.ON_REGISTRATION_FAILED, b);
                } else {
                    registrations.put(account.id, new SipProfileState(account.id, 200, "OK"));
                    send(AbtoPhone.ON_REGISTERED, b);
                }
            }
        }, 300);
    }

    private void unregister(final long accountId) {
        if (registrations.remove(accountId) == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bundle b = new Bundle();
                b.putLong(AbtoPhone.ACCOUNT_ID, accountId);
                send(AbtoPhone.ON_UNREGISTERED, b);
            }
        });
    }

    private SipProfile account(long accountId) {
        Cursor c = provider().query(ContentUris.withAppendedId(SipProfile.ACCOUNT_ID_URI_BASE, accountId),
                DBProvider.ACCOUNT_FULL_PROJECTION, null, null, null);
        if (c == null) return null;
        try {
            return c.moveToFirst() ? new SipProfile(c) : null;
        } finally {
            c.close();
        }
    }

    private void later(final Call call, long delayMs, final Runnable step) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                call.pending.remove(this);
                step.run();
            }
        };
        call.pending.add(r);
        handler.postDelayed(r, delayMs);
    }

    private void alerting(Call call, int statusCode) {
        if (statusCode == 180) call.session.setCallState(SipCallSession.STATE_EARLY);
        Bundle b = new Bundle();
        b.putInt(AbtoPhone.CALL_ID, call.session.getCallId());
        b.putInt(AbtoPhone.STATUS_CODE, statusCode);
        b.putLong(AbtoPhone.ACCOUNT_ID, call.accountId);
        send(AbtoPhone.ON_REMOTE_ALLERTING, b);
    }

    private void confirmed(Call call) {
        call.session.setCallState(SipCallSession.STATE_CONFIRMED);
        call.connectTime = System.currentTimeMillis();
        Bundle b = new Bundle();
        b.putInt(AbtoPhone.CALL_ID, call.session.getCallId());
        b.putString(AbtoPhone.REMOTE_CONTACT, call.remoteContact);
        send(AbtoPhone.CONFIRMED, b);
    }

    /** Ends the call: writes its call-log row, reports DISCONNECTED, then drops it from getCalls(). */
    private void disconnected(final Call call, int code, String message) {
        for (Runnable r : call.pending) handler.removeCallbacks(r);
        call.pending.clear();
        call.session.setCallState(SipCallSession.STATE_DISCONNECTED);
        long now = System.currentTimeMillis();
        ContentValues cv = new ContentValues();
        cv.put("account_id", call.accId);
        cv.put("number", call.remoteContact);
        cv.put("date", call.startTime);
        cv.put("duration", call.connectTime == 0 ? 0 : (now - call.connectTime) / 1000);
        cv.put("status_code", code);
        cv.put("status_text", message);
        Uri row = provider().insert(SipManager.CALLLOG_URI, cv);
        long callLogId = row == null ? -1 : ContentUris.parseId(row);

        Bundle b = new Bundle();
        b.putInt(AbtoPhone.CALL_ID, call.session.getCallId());
        b.putInt(AbtoPhone.CODE, code);
        b.putString(AbtoPhone.MESSAGE, message);
        b.putString(AbtoPhone.REMOTE_CONTACT, call.remoteContact);
        b.putInt(AbtoPhone.CALL_LOG_ID, (int) callLogId);
        send(AbtoPhone.DISCONNECTED, b);
        sendBroadcast(new Intent(AbtoPhone.ACTION_CALL_LOG_ADDED).putExtra(AbtoPhone.CALL_LOG_ID, callLogId)
                .setPackage(getPackageName()));
        // queued after the DISCONNECTED message, so AbtoPhone still finds the ended call
        handler.post(new Runnable() {
            @Override
            public void run() {
                calls.remove(call.session.getCallId());
            }
        });
    }

    private final ISipService.Stub binder = new ISipService.Stub() {
        @Override
        public boolean isCreated() {
            return created;
        }

        @Override
        public boolean getTk() {
            return true;
        }

        @Override
        public void addMessenger(Intent intent) {
            Messenger messenger = intent.getParcelableExtra("EXTRA_MESSENGER");
            if (messenger != null && !messengers.contains(messenger)) messengers.add(messenger);
        }

        @Override
        public void refreshVideoDevices() {
        }

        @Override
        public void sipStart() {
            created = true;
            Bundle b = new Bundle();
            b.putInt("init_state", OnInitializeListener.InitializeState.SUCCESS.getValue());
            b.putString("message", "Initialization success");
            send(AbtoPhone.ON_INITIALIZE, b);
        }

        @Override
        public void sipStop() {
            for (Call call : new ArrayList<>(calls.values())) {
                if (!call.session.isAfterEnded()) disconnected(call, 503, "Service Unavailable");
            }
            for (Long accountId : new ArrayList<>(registrations.keySet())) unregister(accountId);
            created = false;
        }

        @Override
        public void forceStopService() {
            sipStop();
            stopSelf();
        }

        @Override
        public void stopForeground() {
            ABTOSipService.this.stopForeground(true);
        }

        @Override
        public void createTransports() {
        }

        @Override
        public void addAllAccounts() {
            Cursor c = provider().query(SipProfile.ACCOUNT_URI, DBProvider.ACCOUNT_FULL_PROJECTION, "active=1", null, null);
            if (c == null) return;
            try {
                while (c.moveToNext()) register(new SipProfile(c));
            } finally {
                c.close();
            }
        }

        @Override
        public void removeAllAccounts() {
            for (Long accountId : new ArrayList<>(registrations.keySet())) unregister(accountId);
        }

        @Override
        public void removeAccount(long accountId) {
            unregister(accountId);
        }

        @Override
        public void setAccountRegistration(long accountId, int renew) {
            if (renew == 0) {
                unregister(accountId);
            } else {
                SipProfile account = account(accountId);
                if (account != null) register(account);
            }
        }

        @Override
        public SipProfileState getSipProfileState(long accountId) {
            return registrations.get(accountId);
        }

        @Override
        public int makeCall(String callee, long accountId) {
            SipProfile account = account(accountId);
            if (account == null || TextUtils.isEmpty(callee)) return AbtoPhone.INVALID_CALL_ID;
            SipUri.ParsedSipContactInfos to = SipUri.parseSipContact(callee);
            if (to.domain.isEmpty()) to.domain = account.getSipDomain();
            if (to.scheme.isEmpty()) to.scheme = "sip";
            final Call call = new Call();
            call.session = new SipCallSession(nextCallId++, false, SipCallSession.STATE_CALLING);
            call.accountId = accountId;
            call.accId = account.acc_id;
            call.remoteContact = to.toString(false);
            call.startTime = System.currentTimeMillis();
            calls.put(call.session.getCallId(), call);
            later(call, 300, () -> alerting(call, 100));
            if (to.userName.isEmpty()) {
                // nobody to call at that address: the server rejects it
                later(call, 600, () -> disconnected(call, 484, "Address Incomplete"));
            } else {
                later(call, 600, () -> alerting(call, 180));
                later(call, 1000, () -> confirmed(call));
            }
            return call.session.getCallId();
        }

        @Override
        public int makeCallWithOptions(String callee, long accountId, Bundle options) {
            return makeCall(callee, accountId);
        }

        @Override
        public void hangup(int callId, int statusCode) {
            Call call = calls.get(callId);
            if (call == null || call.session.isAfterEnded()) return;
            boolean connected = call.session.getCallState() == SipCallSession.STATE_CONFIRMED;
            if (statusCode == 0) statusCode = connected ? 200 : 487;
            disconnected(call, statusCode, statusCode == 200 ? "Normal call clearing"
                    : statusCode == 487 ? "Request Terminated" : "Call ended");
        }

        // This stub's answer is empty, and the service here never produces an incoming call. The
        // SDK answers the ringing call with the given status code.
        @Override
        public void answer(int callId, int statusCode, boolean withVideo) {
        }

        @Override
        public void hold(int callId) {
        }

        @Override
        public void reinvite(int callId, boolean unhold) {
        }

        @Override
        public void xfer(int callId, String callee) {
        }

        @Override
        public void xferReplace(int callId, int otherCallId, int options) {
        }

        @Override
        public void callUpdate(int callId, boolean withVideo, boolean option) {
        }

        @Override
        public void updateCallOptions(int callId, Bundle options) {
        }

        @Override
        public SipCallSession[] getCalls() {
            SipCallSession[] sessions = new SipCallSession[calls.size()];
            int i = 0;
            for (Call call : calls.values()) sessions[i++] = call.session;
            return sessions;
        }

        @Override
        public boolean setCurrentCall(int callId) {
            return calls.containsKey(callId);
        }

        @Override
        public void joinAllCallsToConf() {
        }

        @Override
        public void sendDtmf(int callId, int keyCode) {
            Call call = calls.get(callId);
            // No tone is sent in this stub. A key pressed on a confirmed call only writes a debug
            // log line, where the SDK sends the DTMF digit on the call.
            if (call != null && call.session.getCallState() == SipCallSession.STATE_CONFIRMED) {
                Log.d(THIS_FILE, "DTMF key " + keyCode + " on call " + callId);
            }
        }

        @Override
        public void setMicrophoneMute(boolean on) {
            audio().setMicrophoneMute(on);
        }

        @Override
        public void setSpeakerphoneOn(boolean on) {
            audio().setSpeakerphoneOn(on);
        }

        @Override
        public void setBluetoothOn(boolean on) {
            if (on) audio().startBluetoothSco();
            else audio().stopBluetoothSco();
            audio().setBluetoothScoOn(on);
        }

        @Override
        public MediaState getCurrentMediaState() {
            MediaState state = new MediaState();
            state.isBluetoothScoOn = audio().isBluetoothScoOn();
            return state;
        }

        // The port argument is ignored for both levels in this stub. One receive level and one
        // transmit level are shared by every port, so a getter returns the last level set on any
        // port, while a pjsua conference bridge keeps its levels per port.
        @Override
        public void confAdjustRxLevel(int port, float level) {
            rxLevel = level;
        }

        @Override
        public void confAdjustTxLevel(int port, float level) {
            txLevel = level;
        }

        @Override
        public float confGetRxLevel(int port) {
            return rxLevel;
        }

        @Override
        public float confGetTxLevel(int port) {
            return txLevel;
        }

        @Override
        public AbtoPhoneMediaQuality readCallMediaQuality(int callId, boolean isVideo) {
            return null;
        }

        @Override
        public void playWaveFile(String filePath, int callId, int way) {
        }

        @Override
        public void stopWaveFile(int callId) {
        }

        @Override
        public void startRecording(int callId, String filePath) {
        }

        @Override
        public void stopRecording(int callId) {
        }

        @Override
        public void setSendingRtpAudio(int callId, boolean enabled) {
        }

        @Override
        public void setVideoMuteOn(int callId, boolean mute) {
        }

        @Override
        public void rotateCapturer(int callId, int rotation) {
        }

        @Override
        public void rotateVideo(int callId, boolean remote, int rotation) {
        }

        @Override
        public boolean switchCameraToFront(int windowId, boolean front) {
            return false;
        }

        @Override
        public void setSendingRtpVideo(int callId, boolean enabled) {
        }

        @Override
        public void addBuddy(String buddy) {
        }

        @Override
        public void removeBuddy(String buddy) {
        }

        @Override
        public void setPresence(int status, String note, long accountId) {
        }

        @Override
        public void sendMessage(String body, String to, long accountId) {
        }

        @Override
        public void sendNotify(String body, String to, long accountId, String event) {
        }

        @Override
        public void zrtpSASVerified(int callId) {
        }

        @Override
        public void zrtpSASRevoke(int callId) {
        }
    };
}
