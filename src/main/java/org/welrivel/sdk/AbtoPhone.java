/*
 * Wraps a bound SIP service behind a single phone object: init registers call-log and shutdown
 * receivers, initialize or initializeForeground starts and binds the service, and the
 * ServiceConnection stores the ISipService stub and hands the service a Messenger. Commands such
 * as startCall, hangUp or holdRetriveCall go through that stub. Events come back as Messages whose
 * what code selects a case in mHandler, which reads the Bundle and calls whichever listener the
 * app has set. Video surfaces are tracked in two maps, one keyed by call id and one by native
 * window id, kept in step by the media-state and disconnect events and by setVideoWindows. Call
 * logs, messages and accounts are read and written through the application's content provider, and
 * native audio hooks are stored so they can be applied again after each successful initialization.
 */
package org.welrivel.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.welrivel.api.AbtoPhoneMediaQuality;
import org.welrivel.api.ISipService;
import org.welrivel.api.SipCallSession;
import org.welrivel.api.SipManager;
import org.welrivel.api.SipMessage;
import org.welrivel.api.SipProfile;
import org.welrivel.api.SipProfileState;
import org.welrivel.api.SipUri;
import org.welrivel.db.DBProvider;
import org.welrivel.jni.pjsua;
import org.welrivel.service.ABTOSipService;
import org.welrivel.utils.CallLog;
import org.welrivel.utils.Compatibility;
import org.welrivel.utils.Log;
import org.welrivel.utils.PreferencesWrapper;

public class AbtoPhone {
    private static final String THIS_FILE = "AbtoPhone";
    private static final boolean ENABLED = true;
    private static final boolean DEBUG = false;

    /**
     * Action to broadcast when call happen.
     */
    public static final String ACTION_ABTO_CALL_EVENT = "welrivel.intent.VOIP.call";

    /**
     * Bundle keys read from the service's event Messages in mHandler; the service must use the
     * same strings or the lookups fall back to Bundle defaults (0, false or null).
     */
    public static final String ACCOUNT_ID = "acc_id";
    public static final String STATUS_CODE = "status_code";
    public static final String STATUS_TEXT = "status_text";
    public static final String EXPIRES = "status_text";

    public static final String NETWORK_TYPE = "network_type";
    public static final String NETWORK_CONNECTED = "is_connected";

    public static final String ZRTP_SAS_KEY = "zrtp_sas";
    public static final String ZRTP_SAS_VERIFIED_KEY = "zrtp_sasi_verified";

    public static final String ZRTP_SECURE_STATE_KEY = "zrtp_secure_state";

    public static final String ZRTP_ERROR_CODE_KEY = "zrtp_error_code";
    public static final String ZRTP_ERROR_SUBCODE_KEY = "zrtp_error_subcode";

    public static final String SIP_PACKET = "sipPacket";

    /**
     * Groups are display name, scheme (sip, sips or tel), user part and host. For example
     * "<sip:100@host>" gives an empty name, "sip", "100" and "host"; getUnreadedMessages uses the
     * pattern to reject anything else.
     */
    public static final String DESTINATION_PATTERN =
            "^(?:\")?([^<\"]*)(?:\")?[ ]*(?:<)?(sip(?:s)?|tel):([^@]+)@([^>]+)(?:>)?$";

    public static final String CODE = "code";
    public static final String MESSAGE = "message";
    public static final String REMOTE_CONTACT = "remote_contact";
    public static final String IS_INCOMING = "isIncoming";
    public static final String IS_SECURE = "is_secure";
    public static final String MIME = "mime";
    public static final String DTMF_TONE = "tone_digit";
    public static final String HAS_VIDEO = "hasVideo";
    public static final String HOLD_STATUS = "is_held";
    public static final String LOCAL_WND_ID = "localWndId";
    public static final String REMOTE_WND_ID = "remoteWndId";
    public static final String FMT_WIDTH = "fmt_width";
    public static final String FMT_HEIGHT = "fmt_height";

    /**
     * Extra CALL_ID is integer value that references which call is about an event
     */
    public static final String CALL_ID = "call_id";
    /**
     * Carried both by DISCONNECTED events, to update the call log row, and by the
     * ACTION_CALL_LOG_ADDED broadcast handled in CallLogReceiver.
     */
    public static final String CALL_LOG_ID = "call_log_id";
    
    /**
     * Returned by startCall and startVideoCall when no service is bound, and tested by most
     * per-call methods before they touch the service.
     */
    public static final int INVALID_CALL_ID = -1;

    public static final String ABTO_SERVICE_MARKER = "STARTED_BY_SDK_SERVICE";
    public static final String ACTION_CALL_LOG_ADDED = "org.welrivel.calllog.ACTION_CALL_LOG_ADDED";
    public static final String ACTION_SHUT_DOWN = "org.welrivel.action.ACTION_SHUT_DOWN";
	public static final String ACTION_REFRESH_CAPTURE = "org.welrivel.action.ACTION_REFRESH_CAPTURE";

    /**
     * Values of Message.what dispatched by mHandler; they share one number space with INCOMING,
     * CONFIRMED and DISCONNECTED below, so each code has to stay distinct or two events would land
     * in the same switch case.
     */
    public static final int ON_INITIALIZE = 8;
    public static final int ON_SIP_RESTARTED = 9;
    public static final int ON_REGISTERED = 4;
    public static final int ON_UNREGISTERED = 5;
    public static final int ON_REGISTRATION_FAILED = 6;

    public static final int ON_PAGER = 7;
    public static final int ON_PAGER_STATUS = 17;
    public static final int ON_PLAY_FINISHED = 11;

    public static final int ON_MEDIA_STATE = 3;
    public static final int ON_NETWORK_EVENT = 10;
    public static final int ON_REMOTE_ALLERTING = 12;
    public static final int ON_CALL_ERROR = 13;
    public static final int ON_DTMF_RECEIVED = 14;
    public static final int SET_CALL_ID = 15;
    public static final int ON_BUDDY_STATE = 16;
    public static final int ON_CALL_TRANSFER_STATUS = 18;
    public static final int ON_ZRTP_SHOW_SAS = 19;
    public static final int ON_MWI_INFO = 20;
    public static final int ON_ZRTP_ERROR = 21;
    public static final int ON_ZRTP_SECURE_STATE = 22;
    public static final int ON_SIP_NOTIFY_EVENT = 23;
    public static final int ON_CALL_TRANSFER_REQUEST = 24;
    public static final int ON_SIP_MSG_UPDATE_EVENT = 25;
    public static final int ON_VIDEO_FMT_CHANGED = 26;
    public static final int ON_SIP_MSG_INFO_EVENT = 27;

    public static final int INCOMING = 0;
    public static final int CONFIRMED = 1;
    public static final int DISCONNECTED = 2;

    /**
     * Static, so it is shared by every instance and overwritten by each init call; getContext
     * returns whatever the last constructor stored.
     */
    private static Context mContext;
    private AbtoPhoneExecutor mExecutor;

// ------------------ VIDEO ----------------

    private SurfaceView capturer;
    private SurfaceView renderer;
    private ViewGroup capturerParent;
    private ViewGroup rendererParent;
    private WeakReference<View> capturerView;
    private WeakReference<View> rendererView;

    /**
     * Per-call video state: the views the app supplied and the native local and remote window ids,
     * with -1 meaning no id has been reported yet.
     */
    private class CallVideoViews {
        public WeakReference<View> capturerView = new WeakReference<>(null);
        public WeakReference<View> rendererView = new WeakReference<>(null);
        public int localWindowId = -1;
        public int remoteWindowId = -1;
    }
    /**
     * Keyed by call id; filled by ON_MEDIA_STATE and setVideoWindows and emptied for a call on
     * DISCONNECTED.
     */
    private SparseArray<CallVideoViews> videoViews = new SparseArray<>();

    /**
     * Per-window state: the view currently bound, the surface and texture callbacks that push its
     * Surface to the native side, and the call ids that share this window.
     */
    private class CallVideoWindowIds {
        public WeakReference<View> view = new WeakReference<>(null);
        public boolean isCapturer = false;
        public ArrayList<Integer> callIds = new ArrayList<>();
        public SurfaceHolder.Callback surfaceCallback;
        public TextureView.SurfaceTextureListener textureListener;
    }
    /**
     * Keyed by native window id. An entry is created in ON_MEDIA_STATE and removed by
     * resetWindowInternal once its callIds list becomes empty.
     */
    private SparseArray<CallVideoWindowIds> videoWindowIds = new SparseArray<>();

    /**
     * Serial task runner: every Runnable is posted to the one shared executor thread and runs
     * there in posting order.
     */
    public static class AbtoPhoneExecutor extends Handler {
        /**
         * The Runnable rides in msg.obj; handleMessage ignores what, so the 0 has no meaning.
         */
        public void execute(Runnable runnable) {
            Message.obtain(this, 0 /* don't care */, runnable).sendToTarget();
        }

        /**
         * createLooper starts the shared thread on first use, so building an executor has that
         * side effect.
         */
        AbtoPhoneExecutor() {
            super(createLooper());
        }
        /**
         * Messages whose obj is not a Runnable are only logged, never run.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof Runnable) {
                executeInternal((Runnable) msg.obj);
            } else {
                Log.w(THIS_FILE, "can't handle msg: " + msg);
            }
        }

        /**
         * Throwables from a task are caught and logged so one failing task cannot stop the thread
         * or the tasks queued after it.
         */
        private void executeInternal(Runnable task) {
            try {
                task.run();
            } catch (Throwable t) {
                Log.e(THIS_FILE, "run task: " + task, t);
            }
        }
    }
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; most public methods
     * return early while it is null.
     */
    private ISipService mService = null;
    private OnInitializeListener mInitializeListener = null;
    private OnIncomingCallListener mIncomingCallListener = null;
    private OnCallConnectedListener mCallConnectedListener = null;
    private OnCallDisconnectedListener mCallDisconnectedListener = null;

    private OnCallHeldListener mOnCallHeldListener = null;
    private OnRegistrationListener mRegistrationListener = null;
    private OnTextMessageListener mInMessageListener = null;
    private OnTextMessageStatusListener mTextMessageStatusListener = null;
    private OnNetworkEventListener mNetworkEventListener = null;
    private OnPlayFinishedListener mPlayFinishedListener = null;
    private OnRemoteAlertingListener mRemoteAlertingListener = null;
    private OnCallErrorListener mCallErrorListener = null;
    private OnToneReceivedListener mToneReceivedListener = null;
    private OnCallLogAddedListener mCallLogAddedListener = null;
    private OnPresenceListener mPresenceListener = null;
    private OnCallTransferListener mCallTransferListener = null;
    private OnZRTPEventListener mZrtpEventListener = null;
    private OnMwiEventListener mMwiEventListener = null;
    private OnNotifyEventListener mNotifyEventListener = null;
    private OnSipMessageEventListener mSipMsgEventListener = null;
    private OnVideoEventListener mVideoEventListener = null;
    private OnInfoEventListener mSipInfoMsgEventListener = null;

    /**
     * Created in the constructor and released in destroy; its config service holds the preferences
     * read for video rendering and audio levels.
     */
    private AbtoPhoneCfg mCfg = null;

    private boolean isRecording = false;
    /**
     * Set by hangUp and consumed by the next DISCONNECTED of a call still listed by the service,
     * which records is_local_hangup in the call log and clears the flag.
     */
    private boolean isLocalHangUp = false;
    private boolean mBound = false;
    private boolean isVideoMute = false;

    /**
     * Native callback addresses supplied by the app; 0 means none. They are kept here so mHandler
     * can apply them again after each successful initialization.
     */
    private long protect_callback = 0;
    private long unprotect_callback = 0;
    private long record_callback = 0;
    private long playback_callback = 0;

	/**
	 * Static, so the foreground notification channel is created at most once per process.
	 */
	private static NotificationChannel channelCall;
    public static final String CHANEL_SERVICE_ID = "abto_phone_service";

    /**
     * Thread shared by the phone executor.
     */
    private static HandlerThread executorThread;
    
    /**
     * Contains a list of calls that are currently in a hold state.
     */
    private SparseBooleanArray callHoldStatus = new SparseBooleanArray();

    /**
     * Per call, true while a hold state has been reported to the listener; used so that an unhold
     * is reported only after a hold was.
     */
    private SparseBooleanArray processedCallHoldStatus = new SparseBooleanArray();

    /**
     * Private: instances come only from init, which also registers the broadcast receivers.
     */
    private AbtoPhone(Context context) {
        mContext = context;
        mCfg = new AbtoPhoneCfg(context);
    }

    /**
     * Binds with BIND_AUTO_CREATE, so binding alone creates the service if needed; the extras tell
     * it whether to start SIP and whether to be sticky.
     */
    private void bindToService(boolean startSip, boolean sticky) {
        Intent serviceIntent = new Intent(mContext, ABTOSipService.class);
        serviceIntent.putExtra("startSip", startSip);
        serviceIntent.putExtra("SERVICE_START_STICKY", sticky);

        serviceIntent.setAction("org.welrivel.service.ABTOSipService");
        mBound = mContext.bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Lazily starts one static HandlerThread; every executor from any instance shares it, and
     * later calls reuse it.
     */
    private static Looper createLooper() {
        if (executorThread == null) {
            Log.d(THIS_FILE, "Creating new handler thread");
            executorThread = new HandlerThread("SipService.Executor");
            executorThread.start();
        }
        return executorThread.getLooper();
    }

    /**
     * Builds the callbacks that move a window's Surface to the native side and registers the entry
     * under windowId. A capturer window starts or stops the camera preview; a renderer window sets
     * or clears the remote video window.
     */
    private CallVideoWindowIds createWindowInternal(final int windowId, final boolean isCapturer) {
        CallVideoWindowIds windowIds = new CallVideoWindowIds();
        // surfaceCreated and surfaceDestroyed map to attaching and clearing the native binding.
        // setWindowInternal and resetWindowInternal also call them directly with a null holder,
        // which only the destroyed path tolerates.
        windowIds.surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if( isCapturer ){
                    ABTOSipService.startVideoPreview(windowId, true, holder.getSurface());
                }else {
                    ABTOSipService.setVideoWindow(windowId, holder.getSurface());
                }
            }
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (isCapturer) {
                    ABTOSipService.startVideoPreview(windowId, false, null);
                } else {
                    ABTOSipService.setVideoWindow(windowId, null);
                }
            }
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.e(this.getClass().toString(), "holder surfaceChanged: "+width+"x"+height);
            }
        };
        // Same mapping as the SurfaceHolder callback but for TextureView; a new Surface is wrapped
        // around the SurfaceTexture each time one becomes available.
        windowIds.textureListener = new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if( isCapturer ){
                    ABTOSipService.startVideoPreview(windowId, true, new Surface(surface));
                }else {
                    ABTOSipService.setVideoWindow(windowId, new Surface(surface));
                }
            }
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (isCapturer) {
                    ABTOSipService.startVideoPreview(windowId, false, null);
                } else {
                    ABTOSipService.setVideoWindow(windowId, null);
                }
                // Returning false tells TextureView not to release the SurfaceTexture itself.
                return false;
            }
            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}
            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
        };
        // Registered before returning so later lookups by window id find the entry.
        videoWindowIds.put(windowId, windowIds);
        return windowIds;
    }

    /**
     * Entry point for the app: builds the instance, then registers receivers for call-log
     * additions and device shutdown against the context just stored.
     */
    public static AbtoPhone init(Context context) {
        Log.init(context);

        AbtoPhone abto = new AbtoPhone(context);

        // Delivers ACTION_CALL_LOG_ADDED broadcasts to the call-log listener.
        CallLogReceiver callLogReceiver = new AbtoPhone.CallLogReceiver(abto);
        IntentFilter intentFilter = new IntentFilter(ACTION_CALL_LOG_ADDED);
        mContext.registerReceiver(callLogReceiver, intentFilter);

        // Both the standard shutdown action and the quickboot power-off action lead to
        // ShutdownReceiver, which marks the app as quit and destroys the phone.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SHUTDOWN);
        filter.addAction(ShutdownReceiver.ACTION_QUICKBOOT_POWEROFF);
        ShutdownReceiver shutdownReceiver = new ShutdownReceiver(abto);
        mContext.registerReceiver(shutdownReceiver, filter);

        return abto;
    }

    /**
     * True only when a service is bound and reports itself created; a RemoteException is printed
     * and gives false.
     */
    private boolean isCreated() {
        boolean isCreated = false;
        try {
            Log.d(THIS_FILE, "Service " + (mService != null ? "not" : "is") + " null");
            isCreated = mService != null && mService.isCreated();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isCreated;
    }

    /**
     * Checks mobile first, then Wi-Fi; true if either reports CONNECTED. Any exception, such as a
     * missing system service, gives false.
     */
    private boolean isNetworkOnline() {
        try {
            ConnectivityManager cManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (ni == null || ni.getState() != NetworkInfo.State.CONNECTED) {
                ni = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                return !(ni == null || ni.getState() != NetworkInfo.State.CONNECTED);
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //Service message
    private Handler mHandler = new Handler() {
        // Runs on the looper of the thread that built this AbtoPhone, since the Handler was
        // created without an explicit looper; listener callbacks therefore run on that thread.
        @Override
        public void handleMessage(Message msg) {
            // Defaults used when a case does not fill a value; each case reads only the Bundle
            // keys it needs.
            String remoteContact = "";
            String message = "";
            long thatAccId = -1;
            int callId = INVALID_CALL_ID;

            switch( msg.what ){
                case ON_INITIALIZE:
                    OnInitializeListener.InitializeState initState = OnInitializeListener.InitializeState.valueOf(msg.getData().getInt("init_state"));
                    message = msg.getData().getString(MESSAGE);
                    String stateName = initState != null ? String.valueOf(initState.getValue()) : "null";
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: Initialize state [%s]: [%s] notify %b", stateName, message, mInitializeListener != null));
                    if(mInitializeListener != null && initState != null){
                        mInitializeListener.onInitializeState(initState, message);
                    }
                    // Init job done, reset known state
                    if( initState == OnInitializeListener.InitializeState.SUCCESS && isCreated() ) {
                        // The protection pair is applied if either pointer is set, and the record
                        // and playback hooks each only when non-zero, so hooks set before the
                        // stack existed take effect here.
                        if (protect_callback != 0 || unprotect_callback != 0) {
                            pjsua.set_media_protection_callback(protect_callback, unprotect_callback);
                        }
                        if (record_callback != 0) {
                            pjsua.set_media_record_processing(record_callback);
                        }
                        if (playback_callback != 0) {
                            pjsua.set_media_playback_processing(playback_callback);
                        }
                    }
                    break;
                // OnIncomingCallListener2 receivers also get the raw SIP packet; a plain listener
                // gets only the call id, contact and account.
                case INCOMING:
                    remoteContact = msg.getData().getString(REMOTE_CONTACT);
                    thatAccId = msg.getData().getLong(ACCOUNT_ID);
                    callId = msg.getData().getInt(CALL_ID);
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: Incoming call %d from [%s] notify %b",
                            callId, remoteContact, mIncomingCallListener != null));
                    if(mIncomingCallListener != null){
                        if (mIncomingCallListener instanceof OnIncomingCallListener2) {
                            ((OnIncomingCallListener2)mIncomingCallListener).OnIncomingCall(callId, remoteContact, thatAccId, msg.getData().getString(SIP_PACKET));
                        } else {
                            mIncomingCallListener.OnIncomingCall(callId, remoteContact, thatAccId);
                        }
                    }
                    break;
                case CONFIRMED:
                    callId = msg.getData().getInt(CALL_ID);
                    remoteContact = msg.getData().getString(REMOTE_CONTACT);
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: Connect call %d from [%s] notify %b", callId, remoteContact, mCallConnectedListener != null));
                    try {
                        // getTk is asked on every confirmed call; when it is true a timed hang-up
                        // is armed.
                        if (mService.getTk()) {
                            int call = msg.getData().getInt(CALL_ID);
                            if (call != INVALID_CALL_ID){
                                // Hang up the call automatically after 60 seconds
                                HangUpTask hang = new HangUpTask(AbtoPhone.this, call, demoRunnable);
                                // demoRunnable holds at most one HangUpTask per call id;
                                // re-confirming a call cancels the old task so only the newest
                                // 60-second timer runs.
                                Runnable oldHangUp = demoRunnable.get(call);
                                demoRunnable.put(call, hang);
                                if (oldHangUp != null)
                                    demoTask.removeCallbacks(oldHangUp);
                                demoTask.postDelayed(hang, 60*1000L);
                            }

                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    if(mCallConnectedListener != null){
                        if (mCallConnectedListener instanceof OnCallConnectedListener2) {
                            ((OnCallConnectedListener2)mCallConnectedListener).onCallConnected(callId, remoteContact, msg.getData().getString(SIP_PACKET));
                        } else {
                            mCallConnectedListener.onCallConnected(callId, remoteContact);
                        }
                    }
                    break;
                // Video windows are released before the listener is called, so the app sees a call
                // whose surfaces are already detached.
                case DISCONNECTED:
                    int callLogId = msg.getData().getInt(CALL_LOG_ID);
                    callId = msg.getData().getInt(CALL_ID);
                    int code = msg.getData().getInt(CODE);
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: Disconnect call %d with status %d notify %b",
                            callId, code, mCallDisconnectedListener != null));

                    // Need to clean view windows
                    CallVideoViews videoViewsEntry = videoViews.get(callId);
                    if( videoViewsEntry != null) {
                        boolean useMemoryRenderer = mCfg.getConfigService()
                                .getPreferenceBooleanValue("useMemoryVideoRenderer");

                        // With the memory renderer no Surfaces were bound, so only the camera
                        // preview is stopped; otherwise both windows are reset and this call id is
                        // removed from them, which may drop the window entries.
                        if (useMemoryRenderer) {
                            ABTOSipService.startVideoPreview(videoViewsEntry.localWindowId, false, null);
                        } else {
                            resetWindowInternal(videoViewsEntry.localWindowId, callId, true);
                            resetWindowInternal(videoViewsEntry.remoteWindowId, callId, true);
                        }

                        videoViews.remove(callId);
                    }
                    if( mCallDisconnectedListener != null ) {
                        message = msg.getData().getString(MESSAGE);
                        remoteContact = msg.getData().getString(REMOTE_CONTACT);
                        if (mCallDisconnectedListener instanceof OnCallDisconnectedListener2) {
                            ((OnCallDisconnectedListener2)mCallDisconnectedListener).onCallDisconnected(callId, remoteContact, code, message, msg.getData().getString(SIP_PACKET));
                        } else {
                            mCallDisconnectedListener.onCallDisconnected(callId, remoteContact, code, message);
                        }
                    }

                    // The cleanup below runs only if the service still lists the call id, checked
                    // without the isAfterEnded filter used by isActiveCall.
                    boolean isActiveCall = false;
                    try {
                        SipCallSession[] calls = mService.getCalls();
                        for (SipCallSession activeCall : calls) {
                            if (activeCall.getCallId() == callId) {
                                isActiveCall = true;
                                break;
                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    if(isActiveCall) {
                        // Writes is_local_hangup for the call log row named by CALL_LOG_ID. The
                        // update goes through the application's content provider, so the
                        // application context has to implement AbtoApplicationInterface.
                        if (isLocalHangUp) {
                            ContentValues cv = new ContentValues();
                            cv.put("is_local_hangup", isLocalHangUp ? 1 : 0);

                            SipProfile.initializeSipManagerAuthority(mContext.getApplicationContext());
                            ((AbtoApplicationInterface) mContext.getApplicationContext()).getContentProvider()
                                    .update(SipManager.CALLLOG_URI, cv, "_id=?",
                                            new String[]{"" + callLogId});
                            isLocalHangUp = false;
                        }

                        // Forgets hold tracking so a later call reusing the id starts unheld.
                        callHoldStatus.delete(callId);
                        processedCallHoldStatus.delete(callId);

                        // Cancels any pending automatic hang-up for this call so it cannot fire
                        // against a reused id.
                        try {
                            if (mService.getTk()) {
                                Runnable mHangUp = demoRunnable.get(callId);
                                if (mHangUp != null) {
                                    demoRunnable.remove(callId);
                                    demoTask.removeCallbacks(mHangUp);
                                }
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Sent on media changes; carries the hold state plus the native local and remote
                // window ids, which may differ from those stored earlier for the call.
                case ON_MEDIA_STATE:
                    int holdState = msg.getData().getInt(HOLD_STATUS);
                    int localWndId = msg.getData().getInt(LOCAL_WND_ID);
                    int remoteWndId = msg.getData().getInt(REMOTE_WND_ID);
                    callId = msg.getData().getInt(CALL_ID);
                    // Read before the map is updated so the unhold branch below knows whether a
                    // hold was already reported.
                    boolean alreadyProcessed = processedCallHoldStatus.get(callId, false);
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: Hold state for call %d with status %s [%b] notify %b",
                            callId, OnCallHeldListener.HoldState.getByValue(holdState).toString(), alreadyProcessed, mOnCallHeldListener != null));

                    boolean useMemoryRenderer = mCfg.getConfigService()
                            .getPreferenceBooleanValue("useMemoryVideoRenderer");

                    // First media event for a call: ids are stored as given. Later events: with
                    // surfaces, a changed id first detaches the old window for this call, then the
                    // new id is stored; with the memory renderer the ids are just overwritten.
                    CallVideoViews entry = videoViews.get(callId);
                    if( entry == null) {
                        entry = new CallVideoViews();
                        entry.localWindowId = localWndId;
                        entry.remoteWindowId = remoteWndId;
                        videoViews.put(callId, entry);
                    }else{
                        if( useMemoryRenderer ){
                            entry.localWindowId = localWndId;
                            entry.remoteWindowId = remoteWndId;
                        }else {
                            if (localWndId != entry.localWindowId) {
                                // Clean up previous associated surfaces
                                resetWindowInternal(entry.localWindowId, callId, true);
                                entry.localWindowId = localWndId;
                            }
                            if (remoteWndId != entry.remoteWindowId) {
                                // Clean up previous associated surfaces
                                resetWindowInternal(entry.remoteWindowId, callId, true);
                                entry.remoteWindowId = remoteWndId;
                            }
                        }
                    }

                    // Here we affect the new ids to surfaces
                    if(localWndId >= 0) {
                        // A new window entry takes the view from the call's capturerView, which
                        // setVideoWindows may have stored while the window id was still -1; an
                        // existing entry only gains this call id if not already listed.
                        CallVideoWindowIds windowIdsLocal = videoWindowIds.get(localWndId);
                        if( windowIdsLocal == null) {
                            windowIdsLocal = createWindowInternal(localWndId, true);
                            windowIdsLocal.view = entry.capturerView;
                            windowIdsLocal.callIds.add(callId);
                        }else{
                            if( !windowIdsLocal.callIds.contains(callId)) {
                                windowIdsLocal.callIds.add(callId);
                            }
                        }

                        // Memory rendering starts the preview with no Surface; otherwise the
                        // stored view is rebound, and a view that has been garbage collected
                        // matches neither type and is skipped.
                        if( useMemoryRenderer ){
                            ABTOSipService.startVideoPreview(entry.localWindowId, true, null);
                        }else{
                            if( windowIdsLocal.view.get() instanceof SurfaceView ) {
                                setWindowInternal(localWndId, (SurfaceView)windowIdsLocal.view.get(), true);
                            }else if( windowIdsLocal.view.get() instanceof TextureView ){
                                setWindowInternal(localWndId, (TextureView)windowIdsLocal.view.get(), true);
                            }
                        }
                    }

                    // Renderer side of the same steps: the window entry takes rendererView and is
                    // bound only when Surfaces are in use.
                    if(remoteWndId >= 0) {
                        CallVideoWindowIds windowIdsRemote = videoWindowIds.get(remoteWndId);
                        if (windowIdsRemote == null) {
                            windowIdsRemote = createWindowInternal(remoteWndId, false);
                            windowIdsRemote.view = entry.rendererView;
                            windowIdsRemote.callIds.add(callId);
                        } else {
                            if( !windowIdsRemote.callIds.contains(callId)) {
                                windowIdsRemote.callIds.add(callId);
                            }
                        }

                        if( !useMemoryRenderer ) {
                            if( windowIdsRemote.view.get() instanceof SurfaceView ){
                                setWindowInternal(remoteWndId, (SurfaceView)windowIdsRemote.view.get(), false);
                            }
                            if( windowIdsRemote.view.get() instanceof TextureView){
                                setWindowInternal(remoteWndId, (TextureView)windowIdsRemote.view.get(), false);
                            }
                        }
                    }

                    // Any hold state marks the call as reported and notifies; a non-hold state
                    // notifies only after a hold was reported. For example, states hold, active,
                    // active give two callbacks, not three.
                    if( holdState == OnCallHeldListener.HoldState.LOCAL_HOLD.getValue() ||  holdState == OnCallHeldListener.HoldState.REMOTE_HOLD.getValue() ) {
                        processedCallHoldStatus.put(callId, true);
                        if( mOnCallHeldListener != null ) {
                            mOnCallHeldListener.onCallHeld(callId, OnCallHeldListener.HoldState.getByValue(holdState));
                        }
                    }else if(alreadyProcessed) {
                        // Cleared before the callback so a repeated non-hold event is not reported
                        // again.
                        processedCallHoldStatus.put(callId, false);
                        if( mOnCallHeldListener != null ) {
                            mOnCallHeldListener.onCallHeld(callId, OnCallHeldListener.HoldState.getByValue(holdState));
                        }
                    }
                    break;
                case ON_REGISTERED:
                    thatAccId = msg.getData().getLong(ACCOUNT_ID);
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: Registered acc %d notify %b", thatAccId, mRegistrationListener != null));
                    if( mRegistrationListener != null ) {
                        mRegistrationListener.onRegistered(thatAccId);
                    }
                    break;
                case ON_UNREGISTERED:
                    thatAccId = msg.getData().getLong(ACCOUNT_ID);
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: Unregistered acc %d notify %b", thatAccId, mRegistrationListener != null));
                    if( mRegistrationListener != null ) {
                        mRegistrationListener.onUnRegistered(thatAccId);
                    }
                    break;
                case ON_REGISTRATION_FAILED:
                    thatAccId = msg.getData().getLong(ACCOUNT_ID);
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: Register failed acc %d notify %b", thatAccId, mRegistrationListener != null));
                    if( mRegistrationListener != null ) {
                        int errorCode = msg.getData().getInt(STATUS_CODE);
                        String errorText = msg.getData().getString(STATUS_TEXT);
                        mRegistrationListener.onRegistrationFailed(thatAccId, errorCode, errorText);
                    }
                    break;
                // The account id is read here with getString, unlike the other cases, which use
                // getLong.
                case ON_PAGER:
                    message = msg.getData().getString(MESSAGE);
                    remoteContact = msg.getData().getString(REMOTE_CONTACT);
                    String account_id = msg.getData().getString(ACCOUNT_ID);
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: Text message received from [%s]: [%s] notify %b", remoteContact, message, mInMessageListener != null));
                    if( mInMessageListener != null ){

                        mInMessageListener.onTextMessageReceived(message, remoteContact, account_id);
                    }
                    break;
                case ON_PAGER_STATUS:
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: Message status notify %b", mTextMessageStatusListener != null));
                    if(mTextMessageStatusListener != null){
                        // The message id travels under the MESSAGE key as a long; -1 means no id,
                        // and no callback is made.
                        long messageId = msg.getData().getLong(MESSAGE);
                        // getMessage reads the row from the content provider and may return null
                        // if it is not found, and that null is passed on to the listener.
                        if(messageId != -1){
                            SipMessage mess = getMessage(messageId);
                            mTextMessageStatusListener.onTextMessageStatus(mess);
                        }
                    }
                    break;
                case ON_CALL_TRANSFER_STATUS:
                    callId = msg.getData().getInt(CALL_ID);
                    int statusCode = msg.getData().getInt(STATUS_CODE);
                    message = msg.getData().getString(STATUS_TEXT);
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: Transfer call %d status %d text [%s] notify %b", callId, statusCode, message, mCallTransferListener != null));
                    if(mCallTransferListener != null){
                        mCallTransferListener.onCallTransferState(callId, statusCode, message);
                    }
                    break;
                case ON_ZRTP_SHOW_SAS:
                    callId = msg.getData().getInt(CALL_ID);
                    String sas = msg.getData().getString(ZRTP_SAS_KEY);
                    // The verified flag arrives as an int; any non-zero value counts as verified.
                    boolean isVerified = msg.getData().getInt(ZRTP_SAS_VERIFIED_KEY) != 0;
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: ZRTP call %d SAS [%s] verified %b notify %b", callId, sas, isVerified, mZrtpEventListener != null));
                    if(mZrtpEventListener != null){
                        mZrtpEventListener.onZrtpSas(callId, sas, isVerified);
                    }
                    break;
                case ON_MWI_INFO:
                    thatAccId = msg.getData().getLong(ACCOUNT_ID);
                    message = msg.getData().getString(MESSAGE);
                    String mime = msg.getData().getString(MIME);
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: MWI acc %d text [%s] mime [%s] notify %b", thatAccId, message, mime, mMwiEventListener != null));
                    if(mMwiEventListener != null){
                        mMwiEventListener.onMwiInfo(thatAccId, mime, message);
                    }
                    break;
                case ON_ZRTP_ERROR:
                    callId = msg.getData().getInt(CALL_ID);
                    int zrtpErrorCode = msg.getData().getInt(ZRTP_ERROR_CODE_KEY);
                    int zrtpErrorSubCode = msg.getData().getInt(ZRTP_ERROR_SUBCODE_KEY);
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: ZRTP call %d error %d subcode %d notify %b", callId, zrtpErrorCode, zrtpErrorSubCode, mZrtpEventListener != null));

                    if(mZrtpEventListener != null){
                        mZrtpEventListener.onZrtpError(callId, zrtpErrorCode, zrtpErrorSubCode);
                    }
                    break;
                case ON_ZRTP_SECURE_STATE:
                    callId = msg.getData().getInt(CALL_ID);
                    boolean isSecured = msg.getData().getBoolean(ZRTP_SECURE_STATE_KEY);
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: ZRTP call %d secured %b notify %b", callId, isSecured, mZrtpEventListener != null));
                    if(mZrtpEventListener != null){
                        mZrtpEventListener.onZrtpSecureState(callId, isSecured);
                    }
                    break;
                case ON_SIP_NOTIFY_EVENT:
                    thatAccId = msg.getData().getLong(ACCOUNT_ID);
                    message = msg.getData().getString(MESSAGE);
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: SIP NOTIFY acc %d body [%s] notify %b", thatAccId, message, mNotifyEventListener != null));
                    if(mNotifyEventListener != null){
                        mNotifyEventListener.onReceivedSipNotifyMsg(message);
                    }
                    break;
                case ON_CALL_TRANSFER_REQUEST:
                    callId = msg.getData().getInt(CALL_ID);
                    remoteContact = msg.getData().getString(REMOTE_CONTACT);
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: Transfer call %d request from [%s] notify %b", callId, remoteContact, mCallTransferListener  != null));
                    if(mCallTransferListener != null){
                        mCallTransferListener.onCallTransferRequest(callId, remoteContact);
                    }
                    break;
                case ON_SIP_MSG_UPDATE_EVENT:
                    thatAccId = msg.getData().getLong(ACCOUNT_ID);
                    callId = msg.getData().getInt(CALL_ID);
                    message = msg.getData().getString(MESSAGE);
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: SIP UPDATE call %d body [%s] notify %b", callId, message, mSipMsgEventListener != null));
                    if(mSipMsgEventListener != null){
                        mSipMsgEventListener.onReceivedSipUpdateMsg(callId, message);
                    }
                    break;
                case ON_VIDEO_FMT_CHANGED:
                    callId = msg.getData().getInt(CALL_ID);
                    int width = msg.getData().getInt(FMT_WIDTH);
                    int height = msg.getData().getInt(FMT_HEIGHT);
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: Video resolution call %d changed to %dx%d notify %b", callId, width, height, mVideoEventListener != null));
                    if(mVideoEventListener != null){
                        mVideoEventListener.onRenderResolutionChanged(callId, width, height);
                    }
                    break;
                case ON_SIP_MSG_INFO_EVENT:
                    thatAccId = msg.getData().getLong(ACCOUNT_ID);
                    callId = msg.getData().getInt(CALL_ID);
                    message = msg.getData().getString(MESSAGE);
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: SIP INFO call %d packet [%s] notify %b", callId, message, mSipInfoMsgEventListener != null));
                    if(mSipInfoMsgEventListener != null){
                        mSipInfoMsgEventListener.onReceivedSipInfoMsg(message);
                    }
                    break;
                case ON_REMOTE_ALLERTING:
                    thatAccId = msg.getData().getLong(ACCOUNT_ID);
                    statusCode = msg.getData().getInt(STATUS_CODE);
                    callId = msg.getData().getInt(CALL_ID);
                    // An account id of -1 is replaced by the first account in the database, which
                    // is itself -1 when none exists.
                    if(thatAccId == -1L){
                        thatAccId = getCurrentAccountId();
                    }
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: Remote alerting call %d status %d notify %b", callId, statusCode, mRemoteAlertingListener != null));
                    if(mRemoteAlertingListener != null){
                        mRemoteAlertingListener.onRemoteAlerting(callId, statusCode, thatAccId);
                    }
                    break;
                case ON_NETWORK_EVENT:
                    String networkType = msg.getData().getString(NETWORK_TYPE);
                    boolean isConnected = msg.getData().getBoolean(NETWORK_CONNECTED);
	                Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: Network [%s] %s notify %b", networkType, isConnected?"conntected":"disconnected", mNetworkEventListener != null));
                    if(mNetworkEventListener != null) {
                        mNetworkEventListener.onNetworkStateChanged(isConnected, networkType);
                    }
                    break;
                case ON_PLAY_FINISHED:
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: Play file finished notify %b", mPlayFinishedListener != null));
                    if(mPlayFinishedListener != null){
                        mPlayFinishedListener.onPlayFinished();
                    }
                    break;
                case ON_CALL_ERROR:
                    if(mCallErrorListener != null){
                        remoteContact = msg.getData().getString(REMOTE_CONTACT);
                        message = msg.getData().getString(MESSAGE);
                        code = msg.getData().getInt(CODE);
                        mCallErrorListener.onCallError(remoteContact, code, message);
                    }
                    break;
                case ON_DTMF_RECEIVED:
                    int tone = msg.getData().getInt(DTMF_TONE);
                    callId = msg.getData().getInt(CALL_ID);
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: Received DTMF call %d tone %d notify %b", callId, tone, mToneReceivedListener != null));
                    if(mToneReceivedListener != null){
                        // The int tone is passed on as a char by a plain cast.
                        mToneReceivedListener.onToneReceived(callId, (char)tone);
                    }
                    break;
                // Only logged; no state is kept.
                case SET_CALL_ID:
                    callId = msg.getData().getInt(CALL_ID, -1);
                    Log.d(THIS_FILE, "Event: Set call "+callId);
                    break;
                case ON_BUDDY_STATE:
                    remoteContact = msg.getData().getString(REMOTE_CONTACT);
                    statusCode = msg.getData().getInt(STATUS_CODE);
                    String statusText = msg.getData().getString(STATUS_TEXT);
                    Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Event: Presence uri [%s] state %d note [%s] notify %b", remoteContact, statusCode, statusText, mPresenceListener != null));
                    if(mPresenceListener != null){
                        // statusCode is used as an index into PresenceStatus.values(), matching
                        // setPresence, which sends status.ordinal().
                        mPresenceListener.onPresenceChanged(remoteContact, SipManager.PresenceStatus.values()[statusCode], statusText);
                    }
                    break;
                // Unknown codes are only logged.
                default:
                    Log.w(THIS_FILE, "Unknown event type");
                    break;
            }
        }
    };

    /**
     * Gives mService its value and registers mMessenger with the service so events reach mHandler.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {
            // justCreated is false when mService was already set, which keeps a reconnect from
            // repeating the refresh and the success notification.
            boolean justCreated = true;
            if(mService != null){
                justCreated = false;
            }
            mService = ISipService.Stub.asInterface(binder);
            // Must follow the assignment, since setServiceMessenger does nothing while mService is
            // null.
            setServiceMessenger();

            // A service that was already created before this bind gets no fresh initialize event
            // from itself, so success is announced locally through notifyStackInitialized.
            if( justCreated ) {
                try {
                    if (mService.isCreated()) {
                        if (mCfg != null && !mCfg.getConfigService().getPreferenceBooleanValue("disableVideoDeviceRefresh")) {
                            mService.refreshVideoDevices();
                        }
                        notifyStackInitialized();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            Log.d(THIS_FILE, "service connected");
        }

        // Clearing mService makes the null-checking methods quiet no-ops until the next connect.
        public void onServiceDisconnected(ComponentName className) {
            mService = null;

            Log.d(THIS_FILE, "service disconnected");
        }

        // Only logged; mService keeps its last value here.
        @Override
        public void onBindingDied(ComponentName name) {
            Log.e(THIS_FILE, "service binding dead");
        }
    };

    /**
     * Wraps mHandler; its binder goes to the service in setServiceMessenger, and
     * notifyStackInitialized also sends to it locally.
     */
    private final Messenger mMessenger = new Messenger(mHandler);

    /**
     * Returns silently without a service; a RemoteException is only logged.
     */
    public void addBuddy(String buddy){
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: addBuddy [%s]", buddy));
        if(mService == null){
            return;
        }

        try {
            mService.addBuddy(buddy);
        } catch (RemoteException e) {
            Log.e(THIS_FILE, e.getMessage());
        }
    }

    /**
     * Answer call
     *
     * @param callId      Call id.
     * @param videoCallback if call is video, should we enable video if
     *                    <b>true</b> or not if <b>false</b>
     * @throws RemoteException
     */
    public void answerCall(final int callId, final int code, final boolean videoCallback) throws RemoteException {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: answerCall call %d with status %d and video %b", callId, code, videoCallback));
        if(mService == null){
            return;
        }

        // Answers only a call in one of the states canAnswerCall accepts. Video is requested only
        // if the caller asks for it and the config enables video, so for example true with video
        // disabled answers audio only.
        if(callId != INVALID_CALL_ID){
            if(canAnswerCall(callId)) {
                boolean doVideoCallback = (videoCallback && getConfig().isVideoCallEnabled());
                mService.answer(callId, code, doVideoCallback);
            }
        }
    }

    /**
     * Transfer call to other call
     * @param callId  Call id.
     * @param dstCallId Call id to transfer to.
     * @throws RemoteException
     */
    public void attendedTransferCall(final int callId, final int dstCallId)throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: attendedTransferCall call %d to %d", callId, dstCallId));
        if(mService == null){
            return;
        }

        // Both calls have to be active, not ended and listed by the service; otherwise nothing is
        // sent.
        if (callId != INVALID_CALL_ID && isActiveCall(callId)) {
            if (dstCallId != INVALID_CALL_ID && isActiveCall(dstCallId)) {
                mService.xferReplace(callId, dstCallId, 0);
            }
        }
    }

    /**
     * Update call states
     * @param withVideo enable or disable video on this call
     * @throws RemoteException
     */
    public void callUpdate(final int callId, final boolean withVideo, final boolean option)throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: callUpdate call %d with video %b", callId, withVideo));
        if(mService == null){
            return;
        }

        // The option flag is passed to the service unchanged.
        if (callId != INVALID_CALL_ID && isActiveCall(callId)) {
            mService.callUpdate(callId, withVideo, option);
        }
    }

    /**
     * Transfer call
     *
     * @param number The phone number to transfer the call to
     * @param callId  Call id.
     */
    public void callXfer(final int callId, String number) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: callXfer call %d to [%s]", callId, number));
        if(mService == null){
            return;
        }

        // Missing parts of the target are filled from the current account: scheme from its
        // registration URI, domain from its SIP domain, and transport only when the account's
        // transport is not UDP. For example "200" on an account using a TCP transport gets the
        // account's scheme and domain plus the TCP transport name.
        if (callId != INVALID_CALL_ID && isActiveCall(callId)) {
            try {
                SipUri.ParsedSipContactInfos parsedInfo = SipUri.parseSipContact(number);
                // The current account is the first row in the account table, as chosen by
                // getCurrentAccountId.
                SipProfile account = getConfig().getAccount(getCurrentAccountId());

                // If scheme is empty add by default the accounts one
                if (parsedInfo.scheme.equals("")){
                    SipUri.ParsedSipContactInfos parsedAccountInfos = SipUri.parseSipUri(account.reg_uri);
                    parsedInfo.scheme = parsedAccountInfos.scheme;
                }
                // If domain is empty add by default the accounts one
                if (parsedInfo.domain.equals("")){
                    parsedInfo.domain = account.getSipDomain();
                }
                // If no transport, add the one of the account if different than udp
                if( parsedInfo.transport.equals("")){
                    if(account.transport != AbtoPhoneCfg.SignalingTransportType.UDP.getValue()){
                        parsedInfo.transport = AbtoPhoneCfg.SignalingTransportType.getTypeByValue(account.transport).toString();
                    }
                }
                Log.e(THIS_FILE, parsedInfo.toString(false));
                // parsedInfo.toString(false) gives the completed target, which is also logged just
                // above.
                mService.xfer(callId, parsedInfo.toString(false));
            } catch (RemoteException e) {
                Log.e(THIS_FILE, e.getMessage());
            }
        }
    }

    /**
     * Can we answer this call
     *
     * @param callId  Call id.
     */
    public boolean canAnswerCall(final int callId) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: canAnswerCall call %d", callId));
        try {
            // The first session with a matching id decides: state 2 or 3 gives true and any other
            // state false. An unknown id or a RemoteException gives false.
            final SipCallSession[] callsInfo = mService.getCalls();
            for (SipCallSession callInfo : callsInfo) {
                if (callInfo.getCallId() == callId) {
                    int state = callInfo.getCallState();
                    // Only calls in state 2 or 3 can be answered
                    if (state == 2) {
                        return true;
                    } else if (state == 3) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } catch (RemoteException e) {
            Log.e(THIS_FILE, e.getMessage());
        }
        return false;
    }

    /**
     * Destroy instance of AbtoPhone
     *
     * @throws RemoteException
     */
    public void destroy() throws RemoteException {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: destroy"));
        // The service is told to stop before the binding is dropped; mBound keeps unbindService
        // from running twice.
        if(mService != null){
            mService.forceStopService();
        }
        if (mBound) {
            mContext.unbindService(mConnection);
            mBound = false;
        }
        // Runs even without a service, so destroy always releases the config.
        mCfg.onDestroy();
    }

    /**
     * Return all active call information to {@link SipCallSession} wrappers within an array.
     *
     * @return an array of active sip call info.
     * @throws RemoteException
     */
    public SipCallSession[] getActiveCalls() throws RemoteException {
        // Filters out sessions marked as after-ended; the result can be an empty array.
        SipCallSession[] activeCalls = mService.getCalls();
        List<SipCallSession> callList = new ArrayList<SipCallSession>();

        for (SipCallSession currentCall : activeCalls) {
            if (!currentCall.isAfterEnded()) {
                callList.add(currentCall);
            }
        }

        return callList.toArray(new SipCallSession[0]);
    }

    /**
     * Returns every message whose sender, full sender or contact matches from. The value is used
     * as a LIKE pattern, so % and _ in it act as wildcards.
     */
    public List<SipMessage> getAllMessages(String from) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: getAllMessages with limit [%s]", from));
        List<SipMessage> listMessages = new LinkedList<SipMessage>();

        String where  = "sender LIKE ? OR full_sender LIKE ? OR contact LIKE ?";

        // Only the contact argument has its angle brackets removed, for example "<sip:100@host>"
        // becomes "sip:100@host".
        String[] selArgs = new String[] {
                from,
                from,
                from.replaceAll("^<(.*)>$", "$1")};
        SipMessage.initializeSipManagerAuthority(mContext.getApplicationContext());
        Cursor c = ((AbtoApplicationInterface) mContext.getApplicationContext()).getContentProvider().query(
                SipMessage.MESSAGE_URI,
                null,
                where, selArgs,
                null);

        // A null cursor or a row that fails to parse gives a shorter or empty list; the error is
        // logged and the cursor is always closed.
        if (c != null) {
            try {
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    do {
                        listMessages.add(new SipMessage(c));
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                Log.e("Login Screen", "Error on getting messages", e);
            } finally {
                c.close();
            }
        }

        return listMessages;
    }
    /**
     * Return call logs for the account
     *
     * @param limit How much entries to return
     */
    public List<CallLog> getCallLog(int limit) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: getCallLog with limit %d", limit));
        List<CallLog> listCallLogs = new LinkedList<CallLog>();

        ContentValues cv = new ContentValues();

        // Without any account there is nothing to filter by, so an empty list is returned before
        // any query runs.
        if( getCurrentAccountId() == -1L ) return listCallLogs;

        SipProfile acc = SipProfile.getProfileFromDbId(mContext, getCurrentAccountId(), DBProvider.ACCOUNT_FULL_PROJECTION);

        SipMessage.initializeSipManagerAuthority(mContext.getApplicationContext());
        Uri clogUri = SipManager.CALLLOG_URI;
        // The limit travels as the query_limit URI parameter rather than in the selection, so the
        // provider applies it.
        clogUri = clogUri.buildUpon()
                .appendQueryParameter("query_limit", String.valueOf(limit))
                .build();
        // Matches rows on acc_id of the first account; the same ContentValues is reused for each
        // row and passed to a new CallLog.
        Cursor c = ((AbtoApplicationInterface) mContext.getApplicationContext()).getContentProvider().query(
                clogUri,
                null,
                "account_id LIKE ?",
                new String[] {acc.acc_id},
                null);

        if (c != null) {
            try {
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    do {
                        DatabaseUtils.cursorRowToContentValues(c, cv);
                        listCallLogs.add(new CallLog(cv));
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                Log.e("getCallLog", "Error on getting recent calls", e);
            } finally {
                c.close();
            }
        }

        return listCallLogs;
    }

    /**
     * Get call by id
     *
     * @param id of call
     */
    public CallLog getCallLogById(long id) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: getCallLogById with id %d", id));
        CallLog callLog = null;
        SipManager.initializeSipManagerAuthority(mContext.getApplicationContext());
        // Looks up one row by appending id to the call log base URI; returns null when the row is
        // missing or fails to parse.
        Cursor c = ((AbtoApplicationInterface) mContext.getApplicationContext()).getContentProvider().query(
                ContentUris.withAppendedId(SipManager.CALLLOG_ID_URI_BASE, id),
                null,
                null,
                null,
                null);

        ContentValues cv = new ContentValues();

        if (c != null) {
            try {
                if (c.getCount() > 0) {
                    c.moveToFirst();
			        DatabaseUtils.cursorRowToContentValues(c, cv);
                    callLog = new CallLog(cv);
                }
            } catch (Exception e) {
                Log.e(THIS_FILE, "Something went wrong while retrieving the call log", e);
            } finally {
                c.close();
            }
        }
        return callLog;
    }

    /**
     * Returns the first found account in database.
     *
     * @return The first found account in databse
     */
    public long getCurrentAccountId() {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: getCurrentAccountId"));
        SipProfile.initializeSipManagerAuthority(mContext.getApplicationContext());
        // Only the first row of the account table is used; every other account is ignored. -1
        // means no account or a read error.
        Cursor c = ((AbtoApplicationInterface) mContext.getApplicationContext()).getContentProvider().query(SipProfile.ACCOUNT_URI,
                DBProvider.ACCOUNT_FULL_PROJECTION, null, null, null);

        if (c != null) {
            try {
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    SipProfile account = new SipProfile(c);
                    return account.id;
                }
            } catch (Exception e) {
                Log.e("Login Screen", "Error on looping over sip profiles", e);
            } finally {
                c.close();
            }
        }
        return -1L;
    }


    /**
     * Returns all found accounts in database.
     *
     * @return The all found accounts in db
     */
    public List<Long> getCurrentMultiAccountId() {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: getCurrentMultiAccountId"));
        List<Long> accountIds = new ArrayList<Long>();
        SipProfile.initializeSipManagerAuthority(mContext.getApplicationContext());
        // Collects the id of every account row in cursor order; empty when there are no accounts.
        Cursor c = ((AbtoApplicationInterface) mContext.getApplicationContext()).getContentProvider().query(SipProfile.ACCOUNT_URI,
                DBProvider.ACCOUNT_FULL_PROJECTION, null, null, null);

        if (c != null) {
            try {
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    do {
                        SipProfile account = new SipProfile(c);
                        accountIds.add(account.id);
                    }while (c.moveToNext());
                }
            } catch (Exception e) {
                Log.e("Login Screen", "Error on looping over sip profiles", e);
            } finally {
                c.close();
            }
        }
        return accountIds;
    }

    /**
     * Created lazily on first use and then reused; it runs on the shared executor thread.
     */
    public AbtoPhoneExecutor getExecutor() {
        if (mExecutor == null)
            mExecutor = new AbtoPhoneExecutor();

        return mExecutor;
    }

    /**
     * Returns null for a missing id or a parse error; the cursor is always closed.
     */
    public SipMessage getMessage(long id) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: getMessage by id %d", id));
        SipMessage.initializeSipManagerAuthority(mContext.getApplicationContext());
        Cursor c = ((AbtoApplicationInterface) mContext.getApplicationContext()).getContentProvider()
                .query(ContentUris.withAppendedId(SipMessage.MESSAGE_ID_URI_BASE, id), null, null, null, null);

        if (c != null) {
            try {
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    return new SipMessage(c);
                }
            } catch (Exception e) {
                Log.e("Login Screen", "Error on looping over sip profiles", e);
            } finally {
                c.close();
            }
        }
        return null;
    }

    /**
     * Reads the receive level of conference slot 0; there is no null check, so the service must be
     * bound.
     */
    public float getMicrophoneLevel() throws RemoteException {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: getMicrophoneLevel"));
        return mService.confGetRxLevel(0);
    }

    /**
     * Returns an empty Rect without a service or for an invalid call id; otherwise the frame comes
     * from ABTOSipService.
     */
    public synchronized Rect getRawVideoFrame( int callId, boolean isCapturer, long curTime, int delayMs ) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: getRawVideoFrame call %d is capturer", callId, isCapturer));
        if (mService == null) {
            return new Rect();
        }
        if (callId == INVALID_CALL_ID) {
            return new Rect();
        }
        return ABTOSipService.getRawVideoFrame(callId, isCapturer, curTime, delayMs);
    }

    /**
     * Same guards as getRawVideoFrame, returning an empty Rect when either fails.
     */
    public synchronized Rect getRawVideoFrameSize( int callId, boolean isCapturer ) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: getRawVideoFrameSize call %d is capturer", callId, isCapturer));
        if (mService == null) {
            return new Rect();
        }
        if (callId == INVALID_CALL_ID) {
            return new Rect();
        }
        return ABTOSipService.getRawVideoFrameSize(callId, isCapturer);
    }

    /**
     * Get the SIP profile state associated to a given SIP account.
     *
     * @param accountId The account id.
     * @return The sip profile state object.
     * @throws RemoteException
     */
    public SipProfileState getSipProfileState(long accountId) throws RemoteException {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: getSipProfileState acc %d", accountId));
        if(mService == null){
            return null;
        }

        return mService.getSipProfileState(accountId);
    }

    public float getSpeakerLevel() throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: getSpeakerLevel"));
        return mService.confGetTxLevel(0);
    }

    /**
     * Return all unread messages of a contact
     *
     * @param to - sip uri of the contact
     * @return all unread messages from contact
     */
    public List<SipMessage> getUnreadedMessages(String to) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: getUnreadedMessages to [%s]", to));
        List<SipMessage> listMessages = new LinkedList<SipMessage>();
        // A destination that does not match DESTINATION_PATTERN gives an empty list without a
        // query; only rows with read=0 are returned.
        if (Pattern.matches(DESTINATION_PATTERN, to)){
            String where = "contact LIKE ? AND read=0";
            // Angle brackets around the uri are stripped as in getAllMessages, so the contact
            // column is matched without them.
            String[] selArgs = new String[] {to.replaceAll("^<(.*)>$", "$1")};
            SipMessage.initializeSipManagerAuthority(mContext.getApplicationContext());
            Cursor c = ((AbtoApplicationInterface) mContext.getApplicationContext()).getContentProvider().query(SipMessage.MESSAGE_URI,
                    null, where, selArgs, null);

            if (c != null) {
                try {
                    if (c.getCount() > 0) {
                        Log.d("AbtoPhone.getUnreadMessages", "found " + c.getCount() + " unread messages");
                        c.moveToFirst();
                        do {
                            listMessages.add(new SipMessage(c));
                        } while (c.moveToNext());
                    }
                } catch (Exception e) {
                    Log.e(THIS_FILE, "Error on getting messages", e);
                } finally {
                    c.close();
                }
            }
        }
        return listMessages;
    }

    /**
     * Hangup a call.
     *
     * @param callId The in progress call you want to hang up.
     * @param statusCode Give a status code with number.
     * @throws RemoteException
     */
    public void hangUp(int callId, int statusCode) throws RemoteException {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: hangUp call %d with status %d", callId, statusCode));
        if(mService == null){
            return;
        }

        // An invalid id is ignored, so neither the teardown below nor isLocalHangUp runs.
        if(callId == INVALID_CALL_ID){
            return;
        }

        // Ensure stop recording + playing since we are hanging up
        stopRecording(callId);
        stopPlayback(callId);
        // Ensure reset audio mode to normal
        setSpeakerphoneOn(false);
        setMicrophoneMute(false);

        // Recording and playback are stopped first because both check isActiveCall, which stops
        // holding once the call has ended.
        mService.hangup(callId, statusCode);
        // Set only after the service accepted the hang-up; if hangup throws, the flag stays false.
        isLocalHangUp = true;
    }

    /**
     * Hold or retrieve the call.
     *
     * @param callId Which call you want to hold / retrieve
     * @throws RemoteException
     */
    public void holdRetriveCall(final int callId)throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: holdRetriveCall call %d", callId));
        if(mService == null){
            return;
        }

        // Toggles a flag kept in this object: the first call for an id holds it, the next sends a
        // re-INVITE to resume, and so on. The flag is cleared when the call disconnects.
        if (callId != INVALID_CALL_ID && isActiveCall(callId)) {
                    boolean newStatus = !callHoldStatus.get(callId, false);
                    callHoldStatus.put(callId, newStatus);

                    if (newStatus) {
                        mService.hold(callId);
                    } else {
                        mService.reinvite(callId, true);
                    }
        }
    }
	
	 /**
	  * Non-sticky form of initialize(boolean).
	  */
	 public void initialize() {
        initialize(false);
    }

    /**
     * Like initialize, but starts the service in the foreground with the given notification or, if
     * it is null, one built from app info and manifest metadata.
     */
    public void initializeForeground(Notification notification){

        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: initialize foreground %s", notification));
        // When the service is already bound and created, the video device list is refreshed unless
        // disabled in config, success is announced again, and nothing is started.
        if(mService != null) {
            if (mConnection == null) {
                bindToService(false, true);
            } else {
                try {
                    if (mService.isCreated()) {
                        if (mCfg != null && !mCfg.getConfigService()
                                .getPreferenceBooleanValue("disableVideoDeviceRefresh")) {
                            Log.d(THIS_FILE, "already initialized, refresh video list");
                            mService.refreshVideoDevices();
                        } else {
                            Log.d(THIS_FILE, "already initialized, skip video list refresh as per config setup");
                        }
                        notifyStackInitialized();
                        return;
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        if (notification == null){
            int iconid = 0;
            String appName = null;
            String title = null;
            String activityName = null;

            // Label and icon come first from the application info; any failure is ignored and
            // leaves the defaults.
            try {
                ApplicationInfo ai = AbtoNotificationApplication.getApp().getApplicationContext().getApplicationInfo();
                if (ai != null) {
                    if (ai.labelRes != 0) {
                        appName = mContext.getString(ai.labelRes);
                    } else if (ai.nonLocalizedLabel != null && ai.nonLocalizedLabel.length() > 0) {
                        appName = String.valueOf(ai.nonLocalizedLabel);
                    } else {
                        appName = ai.name;
                    }
                    iconid = ai.icon;
                }
            } catch (Exception ignore) {
            }
            // Manifest metadata keys override the values found above, each falling back to the
            // earlier value when absent.
            try {
                ApplicationInfo ai = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                Bundle aBundle = ai.metaData;
                if (aBundle != null) {
                    iconid = aBundle.getInt("AbtoVoipForegroundIcon", iconid);
                    appName = aBundle.getString("AbtoVoipForegroundName", appName);
                    title = aBundle.getString("AbtoVoipForegroundTitle", title);
                    activityName = aBundle.getString("AbtoVoipForegroundActivity", activityName);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
            // Falls back to a fixed name when no label was found.
            if (appName == null || appName.length() == 0) {
                appName = "ABTO VoIP SDK"; 
            }
            Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Create Foreground Notification [%s]", appName));
            // The channel is created once and reused for later notifications; its id is
            // CHANEL_SERVICE_ID.
            if (Compatibility.isCompatible(26) && channelCall == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                channelCall = new NotificationChannel(CHANEL_SERVICE_ID, appName, importance);
                channelCall.setDescription(appName);
                NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) notificationManager.createNotificationChannel(channelCall);

            }
            Notification.Builder builder;
            if (Compatibility.isCompatible(26)){
                builder = new Notification.Builder(mContext, CHANEL_SERVICE_ID);
            } else {
                builder = new Notification.Builder(mContext);
            }

            // The notification is ongoing and not auto-cancelled, so the user cannot dismiss it
            // while the service runs.
            builder.setAutoCancel(false);
            builder.setOngoing(true);
            builder.setOnlyAlertOnce(true);

            // An icon id of 0 remains when neither app info nor metadata supplied one.
            builder.setSmallIcon(iconid);
            if (title != null) builder.setContentTitle(title);

            // A tap opens the named activity, clearing the activities above it in a new task;
            // without a name the notification has no content intent.
            if (activityName != null) {
                Intent activeIntent = new Intent();
                activeIntent.setClassName(mContext, activityName);
                activeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_IMMUTABLE is added only when Compatibility.isCompatible(23) holds,
                // alongside FLAG_CANCEL_CURRENT.
                int iflag = (Compatibility.isCompatible(23)) ? PendingIntent.FLAG_IMMUTABLE : 0;
                PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, activeIntent, PendingIntent.FLAG_CANCEL_CURRENT | iflag);
                builder.setContentIntent(pendingIntent);
            }
            if(Compatibility.isCompatible(16)) {
                notification = builder.build();
            }else{
                notification = builder.getNotification(); // deprecated method
            }
        }
            // Start sip service
        Log.d(THIS_FILE, "Start ABTO Service");
        // Always sticky here, unlike initialize(boolean); the notification goes to the service as
        // an extra.
        Intent serviceIntent = new Intent(mContext, ABTOSipService.class);
        serviceIntent.putExtra("startSip", true);
        serviceIntent.putExtra("SERVICE_START_STICKY", true);

        serviceIntent.setAction("org.welrivel.service.ABTOSipService");
        serviceIntent.putExtra("SERVICE_START_FOREGROUND", notification);
        // startForegroundService is used only when Compatibility.isCompatible(26) holds, otherwise
        // startService.
        if(Compatibility.isCompatible(26)) {
            mContext.startForegroundService(serviceIntent);
        } else {
            mContext.startService(serviceIntent);
        }
        // Bind to service
        mBound = mContext.bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);

        // A failed bind is only logged; mService stays null, so many later calls return silently.
        if( !mBound ) {
            Log.e(THIS_FILE, "Bind foreground failed");
        }

        Log.d("AbtoSDK", "build: " + version());
        Log.d("AbtoSDK", "API level: " + Build.VERSION.SDK_INT);
        Log.d("AbtoSDK", "Device: " + Build.MANUFACTURER + " ! " + Build.MODEL + " ! " + Build.PRODUCT);

        // Clears the quit flag that ShutdownReceiver sets, marking the app as running again.
        PreferencesWrapper p = new PreferencesWrapper(mContext);
        p.setPreferenceBooleanValue("has_been_quit", false);
    }

    /**
     * Test if call is active.
     *
     * @param callId Id of call to check.
     * @return true, if call is active.
     */
    public boolean isActiveCall(int callId){
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: isActiveCall call %d", callId));
        if(mService == null){
            return false;
        }

        try {
            // A call counts as active only when listed by the service and not marked after-ended;
            // a RemoteException gives false.
            for (SipCallSession call : mService.getCalls()) {
                if (!call.isAfterEnded()) {
                    if (call.getCallId() == callId)
                        return true;
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Is the audio routed to Bluetooth.
     *
     * @return true, is the audio routed to Bluetooth
     * @throws RemoteException
     */
    public boolean isBluetoothConnected() throws RemoteException {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: isBluetoothConnected"));
        if(mService != null) {
            // Reads the Bluetooth SCO flag from the service's media state; false without a
            // service.
            return mService.getCurrentMediaState().isBluetoothScoOn;
        } else {
            return false;
        }
    }

    /**
     * Test if call is incoming.
     *
     * @param callId Id of call to check.
     * @return true, if call is incoming.
     */
    public boolean isIncomingCall(final int callId) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: isIncomingCall call %d", callId));
        try {
            // Unlike isActiveCall, sessions that have ended are still considered.
            final SipCallSession[] callsInfo = mService.getCalls();
            for (SipCallSession callInfo : callsInfo) {
                if (callInfo.getCallId() == callId) {
                    return callInfo.isIncoming();
                }
            }
        } catch (RemoteException e) {
            Log.e(THIS_FILE, e.getMessage());
        }
        return false;
    }

    /**
     * Tests whether this method is a video call
     * @param callId  Call id.
     * @return True, if this method is a video call.
     */
    public boolean isVideoCall(int callId) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: isVideoCall call %d", callId));
        try {
            // Always false when the config disables video calls, even if the session has video.
            if( mCfg.isVideoCallEnabled() ) {
                SipCallSession[] calls = mService.getCalls();
                if (calls != null && calls.length != 0) {
                    for (SipCallSession call : calls) {
                        if (call.getCallId() == callId) {
                            return call.mediaHasVideo();
                        }
                    }
                }
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
		
        return false;
    }
 
    /**
	 * Connect all calls to multiconference.
	 *
	 * @throws RemoteException
	 */
	public void joinAllCallsToConf() throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: joinAllCallsToConf"));
        if(mService == null){
            return;
        }

        mService.joinAllCallsToConf();
	}

    /**
     * On / Off local video
     *
     * @param callId               Call id.
     * @param isVideoMute <em>true</em> muted the local, otherwise <em>false</em>
     * @throws RemoteException
     */
    public void muteLocalVideo(int callId, boolean isVideoMute)throws RemoteException  {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: muteLocalVideo call %d to %b", callId, isVideoMute));
        if(mService == null){
            return;
        }

        // Skipped unless the call is active and has video; isVideoMute only records the last value
        // sent.
        if( callId != INVALID_CALL_ID && isActiveCall(callId) && isVideoCall(callId) ){
            this.isVideoMute = isVideoMute;
            mService.setVideoMuteOn(callId, isVideoMute);
        }
    }

    public void playFile(int callId, String filePathName, PlayFileWay playFileWay)throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: playFile to calll %d name %s", callId, filePathName));
        if(mService == null){
            return;
        }
        // LOCAL playback needs no call, so it skips the check; REMOTE and BOTH require an active
        // call.
        if ((playFileWay != PlayFileWay.LOCAL) && (callId == INVALID_CALL_ID || !isActiveCall(callId))) {
            return;
        }


        // The enum's int value is what the service receives.
        mService.playWaveFile(filePathName, callId, playFileWay.getValue());
    }


    /**
     * Read call media quality
     * @param isVideo Optional argument to precise if it is a video call
     * @throws RemoteException
     */
    public AbtoPhoneMediaQuality readCallMediaQuality(int callId, boolean isVideo) throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: readCallMediaQuality call %d video %b", callId, isVideo));

        // No null check; the service must be bound.
        return mService.readCallMediaQuality(callId,isVideo);
    }

    /**
     * Re-enumerate video capture devices.
     * @throws RemoteException
     */
    public void refreshVideoDevices() throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: refreshVideoDevices"));
        // Runs only when the service is bound and reports itself created.
        if(mService != null  && isCreated()){
            mService.refreshVideoDevices();
        }
    }

    /**
     * Returns without a service or with video disabled; it does nothing beyond those checks.
     */
    public synchronized void refreshVideoView(int refreshVideoViewForCallId) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: refreshVideoView call %d", refreshVideoViewForCallId));
        if (mService == null) return;
        if (!getConfig().isVideoCallEnabled()) return;
    }

    /**
     * Register all accounts active in phone.
     *
     * @throws RemoteException
     */
    public void register() throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: register"));
        if(mService == null){
            return;
        }
        // Adds every account held by the service.
        mService.addAllAccounts();
    }

    /**
     * Update remote the call, so update media with current CallOpParam.
     *
     * @param callId               Call id.
     */
    public void reinvite(int callId) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: reinvite call %d", callId));
        if(mService == null){
            return;
        }

        try {
            // Only active calls get the re-INVITE; a RemoteException is printed and not thrown.
            if (callId != INVALID_CALL_ID && isActiveCall(callId)) {
                    mService.reinvite(callId, true);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void rejectCall(int callId)throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: rejectCall call %d", callId));
        if(mService == null){
            return;
        }

        // Only an active call is rejected; an unknown or ended id is ignored.
        if (callId != INVALID_CALL_ID && isActiveCall(callId)) {
                    // 486 Busy Here
                    mService.hangup(callId, 486);
        }
    }

    /**
     * Remove all call logs
     */
    public void removeAllCallLogs() {
        // Deletes every call log row with no selection, for all accounts.
        SipManager.initializeSipManagerAuthority(mContext.getApplicationContext());
        ((AbtoApplicationInterface) mContext.getApplicationContext()).getContentProvider().delete(SipManager.CALLLOG_URI, null, null);
    }

    public void removeBuddy(String buddy){
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: removeBuddy [%s]", buddy));
        if(mService == null){
            return;
        }
        try {
            mService.removeBuddy(buddy);
        } catch (RemoteException e) {
            Log.e(THIS_FILE, e.getMessage());
        }
    }

    /**
     * Remove call log for record
     * @param id of call log
     */
    public void removeCallLog(long id) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: getCallLogById with id %d", id));
        // Deletes the single row found by appending id to the call log base URI.
        SipManager.initializeSipManagerAuthority(mContext.getApplicationContext());
        ((AbtoApplicationInterface) mContext.getApplicationContext()).getContentProvider().delete(
                ContentUris.withAppendedId(SipManager.CALLLOG_ID_URI_BASE, id),
                null, null
        );
    }

    /**
     * Remove message by id
     * @param id of sip message
     */
    public void removeMessage(long id) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: removeMessage by id %d", id));
        // Negative ids are ignored; the row URI is built from MESSAGE_URI with id appended.
        if (id > -1) {
            SipMessage.initializeSipManagerAuthority(mContext.getApplicationContext());
            ((AbtoApplicationInterface) mContext.getApplicationContext()).getContentProvider().delete(
                    ContentUris.withAppendedId(SipMessage.MESSAGE_URI, id),
                    null, null
            );
        }
    }

    public void restartSip() {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: restartSip"));
        if(mService == null){
            return;
        }
        try {
            // Stop then start, in that order, on the same service; a RemoteException between them
            // can leave SIP stopped.
            mService.sipStop();
            mService.sipStart();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rotate video capturer.
     *
     * @param callId               Call id.
     * @param rotation degree of rotation
     * @throws RemoteException
     */
    public void rotateCapturer(int callId, Rotation rotation)throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: rotateCapturer call %d to %s", callId, rotation.toString()));
        if(mService == null){
            return;
        }
        // Only sent for an active call; rotation.getValue() gives the degrees passed on.
        if (callId != INVALID_CALL_ID && isActiveCall(callId)) {
            mService.rotateCapturer(callId, rotation.getValue());
        }
    }

    /**
     * Rotate local video.
     *
     * @param callId               Call id.
     * @param rotation degree of rotation
     * @throws RemoteException
     */
    public void rotateLocalVideo(int callId, Rotation rotation)throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: rotateLocalVideo call %d to %s", callId, rotation.toString()));
        if(mService == null){
            return;
        }
        if (callId != INVALID_CALL_ID && isActiveCall(callId)) {
            // false selects the local video for rotateVideo, while rotateRemoteVideo passes true.
            mService.rotateVideo(callId, false, rotation.getValue());
        }
    }

    /**
     * Rotate remote video.
     *
     * @param callId               Call id.
     * @param rotation degree of rotation
     * @throws RemoteException
     */
    public void rotateRemoteVideo(int callId, Rotation rotation)throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: rotateRemoteVideo call %d to %s", callId, rotation.toString()));
        if(mService == null){
            return;
        }
        if (callId != INVALID_CALL_ID && isActiveCall(callId)) {
            mService.rotateVideo(callId, true, rotation.getValue());
        }
    }

    public void sendRequestNotify(long accountId, String to, String body) throws RemoteException {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: sendRequestNotify to [%s] with body [%s]", to, body));
        if(mService == null){
            return;
        }
        // Sends a NOTIFY whose event is always "dialog".
        mService.sendNotify(body, to, accountId, "dialog");
    }

    public void sendTextMessage(long accountId, String body, String to) throws RemoteException {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: sendTextMessage to [%s] with body [%s]", to, body));
        if(mService == null){
            return;
        }
        // The arguments are reordered to body, to, account for the service.
        mService.sendMessage(body, to, accountId);
    }

    public void sendTone(int callId, int tone)throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: sendTone to call %d with code %d", callId, tone));
        if(mService == null){
            return;
        }

        // Only active calls get the tone; the char overload of sendTone funnels into this method.
        if(callId != INVALID_CALL_ID && isActiveCall(callId)){
            mService.sendDtmf(callId, tone);
        }
    }

    public void sendUnregister(long acc) throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: sendUnregister"));
        if(mService == null){
            return;
        }

        // A registration value of 0 unregisters the account.
        mService.setAccountRegistration(acc, 0);
    }

    public void setBluetoothOn(boolean on) throws RemoteException {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: setBluetoothOn %b", on));
        if(mService != null) {
            mService.setBluetoothOn(on);
        }
    }

    public void setCallSasValidity(int callId, boolean isVerified)throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: setCallSasValidity call %d to %b", callId, isVerified));
        if(mService == null){
            return;
        }

        if(callId != INVALID_CALL_ID && isActiveCall(callId)){
            // true marks the SAS as verified and false revokes it; only active calls are affected.
            if (isVerified) {
                mService.zrtpSASVerified(callId);
            } else {
                mService.zrtpSASRevoke(callId);
            }
        }
    }

    public boolean setCurrentCall(int callId)throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: setCurrentCall call %d", callId));
        if(mService == null){
            return false;
        }
        // Returns false without a service, otherwise the service's own answer.
        return mService.setCurrentCall(callId);
    }

    public void setMediaProtectionCallback(long protect_callback, long unprotect_callback) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: setMediaProtectionCallback to 0x%X and 0x%X", protect_callback, unprotect_callback));
        // Stored first so mHandler can apply the pair again on the next successful initialization;
        // applied now only if the stack already exists.
        this.protect_callback = protect_callback;
        this.unprotect_callback = unprotect_callback;
        if( isCreated() ) {
            pjsua.set_media_protection_callback(protect_callback, unprotect_callback);
        }
    }

    public void setMessageRead(SipMessage message, boolean isRead){
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: setMessageRead with body [%s] to read %b", message, isRead));
        if (message != null) {
            ContentValues cv = new ContentValues();
            cv.put("read", isRead ? 1 : 0);
            // The row is matched on full sender, receiver and date together; the date is turned
            // into a string for the selection argument.
            String where = String.format("%1$s=? AND %2$s=? AND %3$s=?", "full_sender", "receiver", "date");
            String[] selArgs = new String[] {message.getFullFrom(), message.getTo(), "" + message.getDate()};
            SipMessage.initializeSipManagerAuthority(mContext.getApplicationContext());
            ((AbtoApplicationInterface) mContext.getApplicationContext()).getContentProvider().update(SipMessage.MESSAGE_URI, cv, where, selArgs);
        }
    }

    /**
     * Set the level of audio from microphone to the call. You can dynamically change this level during the call if you need.
     *
     * @param level New level.
     * @throws RemoteException
     */
    public void setMicrophoneLevel(float level)throws RemoteException {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: setMicrophoneLevel %f", level));
        if(mService == null){
            return;
        }
        // Change level on conference bridge
        mService.confAdjustRxLevel(0, level);
        // Save it for later use
        if( isBluetoothConnected()){
            // The level is saved under a Bluetooth key or a normal key depending on where audio is
            // routed now, so each route keeps its own level.
            mCfg.getConfigService().setPreferenceFloatValue("snd_bt_mic_level", level);
        }else{
            mCfg.getConfigService().setPreferenceFloatValue("snd_mic_level", level);
        }
    }

    /**
     * Quiet no-op without a service.
     */
    public void setMicrophoneMute(boolean on)throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: setMicrophoneMute %b", on));
        if(mService == null){
            return;
        }
        mService.setMicrophoneMute(on);
    }

    /**
     * Stored for reapplication on the next successful initialization and applied at once if the
     * stack is created.
     */
    public void setPlaybackProcessing(long playback_callback) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: setPlaybackProcessing to 0x%X", playback_callback));
        this.playback_callback = playback_callback;
        if( isCreated() ) {
            pjsua.set_media_playback_processing(playback_callback);
        }
    }

    public void setPresence(long accountId, SipManager.PresenceStatus status, String note){
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: setPresence for %d to [%s]", accountId, note));
        if(mService == null){
            return;
        }

        try {
            // The enum ordinal is sent, matching how ON_BUDDY_STATE maps codes back through
            // PresenceStatus.values().
            mService.setPresence(status.ordinal(), note, accountId);
        } catch (RemoteException e) {
            Log.e(THIS_FILE, e.getMessage());
        }
    }

    /**
     * Same store-then-apply pattern as setPlaybackProcessing, for the record hook.
     */
    public void setRecordProcessing(long record_callback) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: setRecordProcessing to 0x%X", record_callback));
        this.record_callback = record_callback;
        if( isCreated() ) {
            pjsua.set_media_record_processing(record_callback);
        }
    }

    public void setSendingRtpAudio(int callId, boolean enabled)throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: setSendingRtpAudio call %d to %b", callId, enabled));
        if(mService == null){
            return;
        }

        if (callId != INVALID_CALL_ID && isActiveCall(callId)) {
            mService.setSendingRtpAudio(callId, enabled);
        }
    }

    public void setSendingRtpVideo(int callId, boolean enabled)throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: setSendingRtpVideo call %d to %b", callId, enabled));
        if(mService == null){
            return;
        }

        // Requires an active video call; audio-only calls are skipped.
        if (callId != INVALID_CALL_ID && isActiveCall(callId) && isVideoCall(callId)) {
            mService.setSendingRtpVideo(callId, enabled);
        }
    }

    public void setSendingVideo(int callId, boolean enabled) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: setSendingVideo call %d to %b", callId, enabled));
        if(mService == null){
            return;
        }

        // Changes the call's video option through updateCallOptions, only for an active video call
        // when the config allows video.
        if (!getConfig().isVideoCallEnabled()) return;

        if (callId != INVALID_CALL_ID && isActiveCall(callId) && isVideoCall(callId)) {
            Bundle callOption = new Bundle();
            callOption.putBoolean("opt_call_video", enabled);
            if(callId == INVALID_CALL_ID){
                return;
            }
            try {
                mService.updateCallOptions(callId, callOption);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adjusts transmit level of conference slot 0, then saves it under the Bluetooth or normal
     * speaker key depending on the current route.
     */
    public void setSpeakerLevel(float level)throws RemoteException {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: setSpeakerLevel %f", level));
        if(mService == null){
            return;
        }
        // Change level on conference bridge
        mService.confAdjustTxLevel(0, level);
        // Save it for later use
        if( isBluetoothConnected()){
            mCfg.getConfigService().setPreferenceFloatValue("snd_bt_speaker_level", level);
        }else{
            mCfg.getConfigService().setPreferenceFloatValue("snd_speaker_level", level);
        }
    }

    /**
     * Quiet no-op without a service.
     */
    public void setSpeakerphoneOn(boolean on)throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: setSpeakerphoneOn %b", on));
        if(mService == null){
            return;
        }
        mService.setSpeakerphoneOn(on);
    }

    /**
     * Posts a SUCCESS initialize event to this object's own Messenger, so mHandler notifies the
     * listener and applies the stored native hooks as if the service had reported it.
     */
    private void notifyStackInitialized() {

        Bundle b = new Bundle();

        b.putInt("init_state", OnInitializeListener.InitializeState.SUCCESS.getValue());
        b.putString(MESSAGE, "Initialization success");

        Message m = Message.obtain();
        m.what = ON_INITIALIZE;
        m.getData().putAll(b);
        try {
            // Message.obtain(m) sends a copy, including its data Bundle; a failure is only logged.
            mMessenger.send(Message.obtain(m));
        } catch (RemoteException e) {
            Log.w(this.getClass().getName(), "Exception sending message", e);
        } catch (RuntimeException e) {
            Log.w(this.getClass().getName(), "Exception Message.obtain", e);
        }
    }
    /**
     * Set capture and video render window
     *
     * @param callId       Call id.
     * @param capturer The capturer window
     * @param renderer The renderer window
     */
    public void setVideoWindows(int callId, SurfaceView capturer, SurfaceView renderer) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: setVideoWindows[Surface] call %d with capturer [%s] and renderer [%s]", callId, capturer, renderer));
        if (mService == null) return;
        // Nothing is stored unless video is enabled and the call is active.
        if (!getConfig().isVideoCallEnabled() || !isActiveCall(callId)) return;

        // With no entry for the call both views must be bound. Otherwise each side changes when
        // its window entry is missing or holds a different view, or, with no window id yet, when
        // the stored view differs.
        CallVideoViews entry = videoViews.get(callId);
        boolean capturerMustChange = false;
        boolean rendererMustChange = false;
        if( entry == null) {
            entry = new CallVideoViews();
            videoViews.put(callId, entry);
            capturerMustChange = true;
            rendererMustChange = true;
        }else{
            if( entry.localWindowId >= 0) {
                CallVideoWindowIds windowIdsLocal = videoWindowIds.get(entry.localWindowId);
                capturerMustChange = (windowIdsLocal == null) || (windowIdsLocal.view.get() != capturer);
            }else{
                capturerMustChange = (entry.capturerView.get() != capturer);
            }

            if( entry.remoteWindowId >= 0) {
                CallVideoWindowIds windowIdsRemote = videoWindowIds.get(entry.remoteWindowId);
                rendererMustChange = (windowIdsRemote == null) || (windowIdsRemote.view.get() != renderer);
            }else{
                rendererMustChange = (entry.rendererView.get() != renderer);
            }
        }

        if( capturerMustChange){
            // Reset detaches the old view but leaves the call id on the window (false), then the
            // new view is bound. If the window id is still -1 both calls return early, and the
            // stored view is bound later when ON_MEDIA_STATE reports the id.
            resetWindowInternal(entry.localWindowId, callId, false);
            entry.capturerView = new WeakReference<>(capturer);
            setWindowInternal( entry.localWindowId,  capturer, true);
        }
        if( rendererMustChange ){
            resetWindowInternal(entry.remoteWindowId, callId, false);
            entry.rendererView = new WeakReference<>(renderer);
            setWindowInternal( entry.remoteWindowId,  renderer, false);
        }

    }

    /**
     * Set capture and video render window
     *
     * @param callId       Call id.
     * @param capturer The capturer window
     * @param renderer The renderer window
     */
    public void setVideoWindows(int callId, TextureView capturer, TextureView renderer) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: setVideoWindows[Texture] call %d with capturer [%s] and renderer [%s]", callId, capturer, renderer));
        if (mService == null) return;
        if (!getConfig().isVideoCallEnabled() || !isActiveCall(callId)) return;

        // TextureView twin of the SurfaceView overload, using the same change checks and the same
        // reset-then-bind order.
        CallVideoViews entry = videoViews.get(callId);
        boolean capturerMustChange = false;
        boolean rendererMustChange = false;
        if( entry == null) {
            entry = new CallVideoViews();
            videoViews.put(callId, entry);
            capturerMustChange = true;
            rendererMustChange = true;
        }else{
            if( entry.localWindowId >= 0) {
                CallVideoWindowIds windowIdsLocal = videoWindowIds.get(entry.localWindowId);
                capturerMustChange = (windowIdsLocal == null) || (windowIdsLocal.view.get() != capturer);
            }else{
                capturerMustChange = (entry.capturerView.get() != capturer);
            }

            if( entry.remoteWindowId >= 0) {
                CallVideoWindowIds windowIdsRemote = videoWindowIds.get(entry.remoteWindowId);
                rendererMustChange = (windowIdsRemote == null) || (windowIdsRemote.view.get() != renderer);
            }else{
                rendererMustChange = (entry.rendererView.get() != renderer);
            }
        }

        if( capturerMustChange){
            resetWindowInternal(entry.localWindowId, callId, false);
            entry.capturerView = new WeakReference<>(capturer);
            setWindowInternal( entry.localWindowId,  capturer, true);
        }
        if( rendererMustChange ){
            resetWindowInternal(entry.remoteWindowId, callId, false);
            entry.rendererView = new WeakReference<>(renderer);
            setWindowInternal( entry.remoteWindowId,  renderer, false);
        }

    }


    /**
     * Determine the SIP domain for a URI found in a call, contact or address list.
     *
     * @return SIP domain.
     */
    public String sipUriDomain(String sipUri) {
        // Returns an empty string instead of null when the parsed contact has no domain.
        String domain = SipUri.parseSipContact(sipUri).domain;
        return domain == null?"":domain;
    }

    /**
     * Make a call.
     *
     * @param accountId The account_id you want to make a call.
     * @param callee The contact you want to call.
     * @return the id of call.
     * @throws RemoteException
     */
    public int startCall(String callee, long accountId) throws RemoteException {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: startCall [%s]", callee));
        if(mService == null){
            return INVALID_CALL_ID;
        }

        // Returns the service's new call id, or INVALID_CALL_ID without a service.
        return mService.makeCall(callee, accountId);
    }

    public void startRecording(final int callId, final String filePathName)throws RemoteException {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: startRecording of calll %d to path %s", callId, filePathName));
        if(mService == null){
            return;
        }

        // Unlike stopRecording, there is no active-call check, only the invalid-id guard.
        if(callId == INVALID_CALL_ID){
            return;
        }

        mService.startRecording(callId, filePathName);
    }

    /**
     * Call peer user with video call making. This method allow user to define
     * optionally if user wants to have video started by default on this call.
     *
     * @param accountId account id.
     * @param callee    sip uri to call.
     * @return The new session id for this call.
     * @throws RemoteException
     */
    public int startVideoCall(String callee, long accountId) throws RemoteException {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: startVideoCall [%s]", callee));
        if (mService == null || !getConfig().isVideoCallEnabled()) {
            return INVALID_CALL_ID;
        }

        // The opt_call_video option asks the service to start the call with video; INVALID_CALL_ID
        // is returned when video is disabled.
        Bundle callOption = new Bundle();
        callOption.putBoolean("opt_call_video", true); // Force video

        return mService.makeCallWithOptions(callee, accountId, callOption);
    }

    /**
     * Stop a service to foreground of phone.
     *
     * @throws RemoteException
     */
    public void stopForeground() throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: stopForeground"));
        // No null check; the service must be bound.
        mService.stopForeground();
    }

    public void stopPlayback(int callId)throws RemoteException {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: stopPlayback to calll %d", callId));
        if(mService == null){
            return;
        }
        // Only an active call is stopped; hangUp relies on calling this before the call ends.
        if(callId == INVALID_CALL_ID || !isActiveCall(callId)){
            return;
        }

        mService.stopWaveFile(callId);
    }

    public void stopRecording(int callId)throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: stopRecording of calll %d", callId));
        if(mService == null){
            return;
        }

        // Same guards as stopPlayback.
        if(callId == INVALID_CALL_ID || !isActiveCall(callId)){
            return;
        }

        mService.stopRecording(callId);
    }

    /**
     * Switch camera.
     *
     * @param callId                Call id.
     * @param onFrontCamera use front camera, otherwise <em>false</em> use back camera
     * @throws RemoteException
     */
    public void switchCameraToFront(int callId, boolean onFrontCamera)throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: switchCameraToFront call %d to front %b", callId, onFrontCamera));
        // Uses the local window id stored for the call, so nothing happens before the first media
        // event or setVideoWindows has set one.
        CallVideoViews entry = videoViews.get(callId);
        if(entry != null && entry.localWindowId >= 0 ) {
            if (mService.switchCameraToFront(entry.localWindowId, onFrontCamera)) {
                Log.d(THIS_FILE, "camera switched");
            } else {
                Log.d(THIS_FILE, "switch error");
            }
        }
    }

    public void unregister() throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: unregister"));
        if(mService == null){
            return;
        }
        // Removes every account from the service.
        mService.removeAllAccounts();
    }

    /**
     * Bound and created service: refresh the video device list unless disabled in config, announce
     * success, and stop. Otherwise start and bind the service with the given sticky flag.
     */
    public void initialize(boolean sticky) {
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: initialize sticky %b", sticky));
        if(mService != null) {
            if (mConnection == null) {
                bindToService(false, true);
            } else {
                try {
                    if (mService.isCreated()) {
                        if (mCfg != null && !mCfg.getConfigService().getPreferenceBooleanValue("disableVideoDeviceRefresh")) {
                            Log.d(THIS_FILE, "already initialized, refresh video list");
                            mService.refreshVideoDevices();
                        } else {
                            Log.d(THIS_FILE, "already initialized, skip video list refresh as per config setup");
                        }
                        notifyStackInitialized();
                        return;
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        // Start sip service
        Log.d(THIS_FILE, "Start ABTO Service");
        Intent serviceIntent = new Intent(mContext, ABTOSipService.class);
        serviceIntent.putExtra("startSip", true);
        serviceIntent.putExtra("SERVICE_START_STICKY", sticky);

        serviceIntent.setAction("org.welrivel.service.ABTOSipService");
        // Plain startService here; the foreground path is initializeForeground.
        mContext.startService(serviceIntent);
        // Bind to service
        mBound = mContext.bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);
        // A failed bind is only logged; later calls that check mService return silently.
        if( !mBound ) {
            Log.e(THIS_FILE, "Bind failed");
        }

        Log.d("AbtoSDK", "build: " + version());
        Log.d("AbtoSDK", "API level: " + Build.VERSION.SDK_INT);
        Log.d("AbtoSDK", "Device: " + Build.MANUFACTURER + " ! " + Build.MODEL + " ! " + Build.PRODUCT);

        // Clears the quit flag set at shutdown.
        PreferencesWrapper p = new PreferencesWrapper(mContext);
        p.setPreferenceBooleanValue("has_been_quit", false);
    }

    /**
     * Unregister accounts.
     *
     * @param accountId The account_id unregister a profile
     * @throws RemoteException
     */
    public void unregister(long accountId) throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: unregister for %d", accountId));
        if(mService == null){
            return;
        }
        // Removes a single account, unlike unregister(), which removes all.
        mService.removeAccount(accountId);
    }

    /**
     * Send separated DTMF
     *
     * @param callId  Call id
     * @param dialKey the dialing digit
     */
    public void sendTone(int callId, char dialKey)throws RemoteException{
        Log.d(THIS_FILE, String.format(Locale.ENGLISH, "Method: sendTone to call %d with char %c", callId, dialKey));
        // Map the dial key to its native tone code; other keys are ignored
        switch (dialKey) {
            // Each recognised key is mapped to a tone code and sent through sendTone(int, int),
            // which applies the active-call check.
            case 'F':
            case 'f':
                sendTone(callId, 34);
                return;
            case '*':
                sendTone(callId, 17);
                return;
            case '#':
                sendTone(callId, 18);
                return;
            case 'A':
            case 'a':
                sendTone(callId, 29);
                return;
            case 'B':
            case 'b':
                sendTone(callId, 30);
                return;
            case 'C':
            case 'c':
                sendTone(callId, 31);
                return;
            case 'D':
            case 'd':
                sendTone(callId, 32);
                return;
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                // Digits map to 7 plus the digit, for example '0' gives 7 and '5' gives 12.
                sendTone(callId, 7 + dialKey - '0');
                return;
            // Any other character sends nothing.
            default:
                return;
        }
    }

    /**
     * Binds a SurfaceView to a known window id; a negative id or a window not yet created makes
     * this a no-op.
     */
    private void setWindowInternal(int windowId, SurfaceView view, boolean isCapturer) {
        if( windowId < 0) return;
        CallVideoWindowIds entry = videoWindowIds.get(windowId);
        if( entry == null) return;
        // Replaces whatever view the window held; the old view is not detached here, which is why
        // callers reset first.
        entry.view = new WeakReference<View>(view);

        Surface surface = null;
        if( view != null ) {
            surface = view.getHolder().getSurface();
            view.getHolder().addCallback(entry.surfaceCallback);
        }
        // If the surface already exists it is pushed now, since surfaceCreated will not fire
        // again; a null view or invalid surface clears the native binding instead.
        if( surface != null && surface.isValid() ) {
            entry.surfaceCallback.surfaceCreated(view.getHolder());
        }else{
            entry.surfaceCallback.surfaceDestroyed(null);
        }
    }

    /**
     * TextureView form of setWindowInternal with the same guards.
     */
    private void setWindowInternal(int windowId, TextureView view, boolean isCapturer) {
        if( windowId < 0) return;
        CallVideoWindowIds entry = videoWindowIds.get(windowId);
        if( entry == null) return;
        entry.view = new WeakReference<View>(view);

        if( view != null ) {
            view.setSurfaceTextureListener(entry.textureListener);
        }
        // An already available texture is pushed at once with placeholder sizes 0x0, which the
        // listener ignores; otherwise the binding is cleared.
        if( view != null && view.isAvailable() && view.getSurfaceTexture() != null ) {
            entry.textureListener.onSurfaceTextureAvailable( view.getSurfaceTexture(), 0, 0);
        }else{
            entry.textureListener.onSurfaceTextureDestroyed(null);
        }
    }

    /**
     * Detaches a window's current view and clears the native binding. With removeCallId the call
     * is also dropped from the window, and the window entry is removed once no call uses it.
     */
    private void resetWindowInternal(int windowId, int callId, boolean removeCallId) {
        if( windowId < 0) return;
        CallVideoWindowIds entry = videoWindowIds.get(windowId);
        if( entry == null) return;
        // A collected view needs no listener removal; the native side is still left alone in that
        // case.
        View view = entry.view.get();
        if( view != null ) {
            if(view instanceof SurfaceView) {
                entry.surfaceCallback.surfaceDestroyed(null);
                ((SurfaceView) view).getHolder().removeCallback(entry.surfaceCallback);
            }else if( view instanceof  TextureView){
                entry.textureListener.onSurfaceTextureDestroyed( null);
                ((TextureView) view).setSurfaceTextureListener(null);
            }
        }
        entry.view = new WeakReference<>(null);

        if( removeCallId ) {
            // Boxing to Integer picks ArrayList.remove(Object); a plain int would be taken as a
            // list index.
            entry.callIds.remove(new Integer(callId));
            if (entry.callIds.size() == 0) {
                videoWindowIds.remove(windowId);
            }
        }
    }

    /**
     * Passes mMessenger to the service inside an Intent extra; without a service this does
     * nothing, and a RemoteException is printed.
     */
    private void setServiceMessenger() {
        if(mService != null) {
            Intent start = new Intent("org.welrivel.action.SET_MESSENGER");
            start.putExtra("EXTRA_MESSENGER", mMessenger);
            try {
                mService.addMessenger(start);

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the context stored by the last constructor call, shared across instances.
     */
    public static Context getContext() {
        return mContext;
    }

    public AbtoPhoneCfg getConfig(){
        return mCfg;
    }

    /**
     * Hangs up with status code 0; HangUpTask uses this form.
     */
    public void hangUp(int callId)throws RemoteException{
        hangUp(callId, 0);
    }

    /**
     * Same test as isCreated: bound service that reports itself created.
     */
    public boolean isActive(){
        return isCreated();
    }

    /**
     * Listener setters replace the previous listener; passing null stops that event from being
     * delivered, while mHandler still logs it.
     */
    public void setCallConnectedListener(OnCallConnectedListener callConnectedListener) {
        this.mCallConnectedListener = callConnectedListener;
    }
    public void setCallDisconnectedListener(OnCallDisconnectedListener callDisconnectedListener) {
        this.mCallDisconnectedListener = callDisconnectedListener;
    }
    public void setCallErrorListener(OnCallErrorListener callErrorListener) {
        this.mCallErrorListener = callErrorListener;
    }
    public void setCallLogAddedListener(OnCallLogAddedListener callLogAddedListener) {
        this.mCallLogAddedListener = callLogAddedListener;
    }
    public void setCallTransferListener(OnCallTransferListener callTransferListener) {
        this.mCallTransferListener = callTransferListener;
    }
    public void setInMessageListener(OnTextMessageListener inMessageListener) {
        this.mInMessageListener = inMessageListener;
    }
    public void setIncomingCallListener(OnIncomingCallListener incomingCallListener) {
        this.mIncomingCallListener = incomingCallListener;
    }
    public void setInfoEventListener(OnInfoEventListener infoEventListener) {
        this.mSipInfoMsgEventListener = infoEventListener;
    }
    public void setInitializeListener(OnInitializeListener initializeListener) {
        this.mInitializeListener = initializeListener;
    }
    public void setMwiEventListener(OnMwiEventListener mwiEventListener) {
        this.mMwiEventListener = mwiEventListener;
    }
    public void setNetworkEventListener(OnNetworkEventListener networkEventListener) {
        this.mNetworkEventListener = networkEventListener;
    }
    public void setNotifyEventListener(OnNotifyEventListener notifyEventListener) {
        this.mNotifyEventListener = notifyEventListener;
    }
    public void setOnCallHeldListener(OnCallHeldListener onCallHeldListener) {
        this.mOnCallHeldListener = onCallHeldListener;
    }
    public void setPlayFinishedListener(OnPlayFinishedListener playFinishedListener) {
        this.mPlayFinishedListener = playFinishedListener;
    }
    public void setPresenceListener(OnPresenceListener presenceListener) {
        this.mPresenceListener = presenceListener;
    }
    public void setRegistrationStateListener(OnRegistrationListener registrationListener) {
        this.mRegistrationListener = registrationListener;
    }
    public void setRemoteAlertingListener(OnRemoteAlertingListener remoteAlertingListener) {
        this.mRemoteAlertingListener = remoteAlertingListener;
    }
    public void setSipMessageEventListener(OnSipMessageEventListener sipMessageEventListener) {
        this.mSipMsgEventListener = sipMessageEventListener;
    }
    public void setTextMessageStatusListener(OnTextMessageStatusListener textMessageStatusListener) {
        this.mTextMessageStatusListener = textMessageStatusListener;
    }
    public void setToneReceivedListener(OnToneReceivedListener toneReceivedListener) {
        this.mToneReceivedListener = toneReceivedListener;
    }
    public void setVideoEventListener(OnVideoEventListener videoEventListener) {
        this.mVideoEventListener = videoEventListener;
    }
    public void setZrtpEventListener(OnZRTPEventListener zrtpEventListener) {
        this.mZrtpEventListener = zrtpEventListener;
    }

    /**
     * Thin wrappers over SipUri parsing helpers.
     */
    public String sipUriDisplayName(String sipUri) {
        return SipUri.getDisplayedSimpleContact(sipUri);
    }

    public String sipUriUsername(String sipUri) {
        return SipUri.getSipNumberSimpleContact(sipUri);
    }
    
    /**
     * Package-private; no null check, so the service must be bound.
     */
    void startTransport() throws RemoteException {
        mService.createTransports();
    }

    /**
     * Fixed build identifier logged during initialize.
     */
    public String version() {
        return "20220728";
    }

    /**
     * Marks the app as quit and destroys the phone when the device powers off.
     */
    private static class ShutdownReceiver extends BroadcastReceiver {
        /**
         * Vendor quickboot power-off action, matched case-insensitively along with
         * ACTION_SHUTDOWN.
         */
        public static final String ACTION_QUICKBOOT_POWEROFF =
                "android.intent.action.QUICKBOOT_POWEROFF";

        private AbtoPhone phone;

        public ShutdownReceiver(AbtoPhone phone) {
            this.phone = phone;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equalsIgnoreCase(Intent.ACTION_SHUTDOWN) ||
                    action.equalsIgnoreCase(ACTION_QUICKBOOT_POWEROFF)) {
                try {
                    Log.d("Shutdown", "Device Shutdown");
                    PreferencesWrapper p = new PreferencesWrapper(context);
                    // Stored before destroy so the flag is saved even if destroy throws.
                    p.setPreferenceBooleanValue("has_been_quit", true);
                    SipProfile acc = phone.getConfig().getAccount(phone.getCurrentAccountId());
                    if (acc != null) {
                        phone.isNetworkOnline();
                    }
                    // A RemoteException from destroy is printed and swallowed.
                    phone.destroy();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Forwards call-log-added broadcasts to the phone's listener field, read at receive time so a
     * listener set later is still used.
     */
    private static class CallLogReceiver extends BroadcastReceiver {
        private AbtoPhone phone;

        public CallLogReceiver(AbtoPhone phone) {
            this.phone = phone;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(ACTION_CALL_LOG_ADDED)) {
                if (phone.mCallLogAddedListener != null) {
                    // -1 is passed when the broadcast has no id.
                    long id = intent.getLongExtra(CALL_LOG_ID, -1);
                    phone.mCallLogAddedListener.onCallLogAdded(id);
                }
            }
        }
    }

    /**
     * Timed hang-up armed on confirmed calls when the service's getTk reports true; it ends the
     * call and removes its own entry from the shared map.
     */
    private static class HangUpTask implements Runnable{

        private int callId;
        private AbtoPhone phone;
        private SparseArray<Runnable> demoRunnable;

        public HangUpTask(AbtoPhone phone, int callId, SparseArray<Runnable> demoRunnable){
            this.callId = callId;
            this.phone = phone;
            this.demoRunnable = demoRunnable;
        }
        @Override
        public void run() {
            // Removing its entry first means a later disconnect finds no task to cancel; the
            // references are dropped afterwards so the finished task holds nothing.
            demoRunnable.remove(callId);
            demoRunnable = null;
            try {
                // hangUp(callId) uses status 0 and also sets isLocalHangUp.
                phone.hangUp(callId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            phone = null;
        }
    }

    /**
     * Degrees sent to the service for capturer and video rotation.
     */
    public enum Rotation {
        ROTATION_0(0),
        ROTATION_90(90),
        ROTATION_180(180),
        /**
         * getValue returns -90 for ROTATION_270, so the service receives -90, not 270.
         */
        ROTATION_270(-90);

        private int val;

        Rotation(int val) {
            this.val = val;
        }

        public int getValue() {
            return val;
        }

    }

    /**
     * Where playFile plays a file; only LOCAL can play without an active call.
     */
    public enum PlayFileWay {
        LOCAL(2),
        REMOTE(1),
        BOTH(3);
        private int value;
        
        PlayFileWay(int value) {
            this.value = value;
        }

    	public int getValue() {
        	return value;
        }
    }
    /**
     * Handler built without a looper argument, so its timers run on the looper of the thread that
     * constructed this AbtoPhone.
     */
    private Handler demoTask =  new Handler();
    /**
     * Pending automatic hang-up tasks keyed by call id; at most one per call, read and written
     * from mHandler and HangUpTask.
     */
    private  SparseArray<Runnable> demoRunnable = new SparseArray<>();
}
