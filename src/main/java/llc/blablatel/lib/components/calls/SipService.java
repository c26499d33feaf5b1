/*
 * Drives the application's shared SIP phone object through initialization and account
 * registration, as a service that is both started and bound. onStartCommand fetches the phone and
 * attaches listeners. The binder's init and register then configure and start it. A successful
 * initialization leads straight into register(). A failed initialization is retried after five
 * minutes, and a failed registration after one minute unless the status is 405. Registration state
 * lives only in mIsRegistered, which the listener callbacks update. initAbtoPhone and
 * getIsInitialized dereference mAbtoPhone without a null check, so onStartCommand must have run
 * first.
 */
package llc.blablatel.lib.components.calls;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import llc.blablatel.lib.App;
import llc.blablatel.lib.utils.PreferenceUtils;

import org.welrivel.sdk.AbtoPhone;
import org.welrivel.sdk.AbtoPhoneCfg;
import org.welrivel.sdk.OnInitializeListener;
import org.welrivel.sdk.OnRegistrationListener;
import org.welrivel.utils.Log;
import org.welrivel.utils.codec.Codec;

public class SipService extends Service implements OnInitializeListener {
    /**
     * Assigned in onStartCommand from the application object; volatile so threads calling in
     * through the binder see the latest assignment.
     */
    private volatile AbtoPhone mAbtoPhone;
    /**
     * Set true only by onRegistered; cleared by unregister, registration failure, initialization
     * success and destroyPhone.
     */
    private boolean mIsRegistered = false;
    private final IBinder mBinder = new LocalBinder();

    /**
     * Returned from onBind. Its synchronized methods serialize client calls on the binder
     * instance, but the listener and Handler callbacks call the outer methods without this lock.
     */
    public class LocalBinder extends Binder implements SipServiceActions {
        @Override
        public synchronized void register() {
            SipService.this.register();
        }

        @Override
        public synchronized void init() {
            SipService.this.initAbtoPhone();
        }
    }

    /**
     * Detaches both listeners first so no more callbacks reach this service. It then unregisters
     * and destroys only if the SDK still reports itself active. A RemoteException from either step
     * is logged and does not stop the next step.
     */
    private void destroyPhone() {
        if (mAbtoPhone != null) {
            mAbtoPhone.setInitializeListener(null);
            mAbtoPhone.setRegistrationStateListener(null);
        }

        if (mAbtoPhone.isActive()) {
            try {
                mAbtoPhone.unregister();
            } catch (RemoteException e) {
                Log.e("AbtoPhone", e.getMessage());
            }

            try {
                mAbtoPhone.destroy();
            } catch (RemoteException e) {
                Log.e("AbtoPhone", e.getMessage());
            }
        }

        mAbtoPhone = null;
        mIsRegistered = false;
    }

    private void initAbtoPhone() {
        // Once the SDK is active, repeated init calls return here instead of reconfiguring it.
        if (getIsInitialized()) {
            return;
        }

        // Nothing is scheduled on this path; a later init or register call, or a pending failure
        // retry, must start it again.
        if (App.isBackgrounded()) {
            return;
        }

        Log.e("AbtoPhone", "initAbtoPhone()");

        // Every setting below is written into the phone's own config object, and all of it must
        // come before initialize() at the end.
        AbtoPhoneCfg abtoPhoneCfg = mAbtoPhone.getConfig();

        abtoPhoneCfg.setCodecPriority(Codec.G729, (short) 300);
        abtoPhoneCfg.setCodecPriority(Codec.PCMU, (short) 250);
        abtoPhoneCfg.setCodecPriority(Codec.PCMA, (short) 240);
        abtoPhoneCfg.setCodecPriority(Codec.G722, (short) 230);
        abtoPhoneCfg.setCodecPriority(Codec.GSM, (short) 200);
        abtoPhoneCfg.setCodecPriority(Codec.speex_8000, (short) 100);
        abtoPhoneCfg.setCodecPriority(Codec.speex_16000, (short) 50);
        abtoPhoneCfg.setCodecPriority(Codec.speex_32000, (short) 0);
        abtoPhoneCfg.setCodecPriority(Codec.OPUS, (short) 0);

        abtoPhoneCfg.setVideoCallEnabled(false);
        abtoPhoneCfg.setTelephonyManagmentEnabled(false);

        abtoPhoneCfg.setSipPort(0);
        abtoPhoneCfg.setSTUNEnabled(false);

        abtoPhoneCfg.setRegisterTimeout(5000);
        abtoPhoneCfg.setHangupTimeout(3000);

        abtoPhoneCfg.setSignallingTransport(AbtoPhoneCfg.SignalingTransportType.UDP);
        abtoPhoneCfg.setUseSRTP(false);

        Log.setLogLevel(5);
        Log.setUseFile(false);

        // The outcome arrives asynchronously in onInitializeState. registerListeners attaches that
        // listener only while the SDK was not yet active.
        mAbtoPhone.initialize();
    }

    /**
     * Guards run in order: no phone, app backgrounded, auth not verified, not yet initialized,
     * already registered. For example, a call with a verified user and an inactive SDK only starts
     * initialization; the SUCCESS callback then calls register() again and reaches addAccount.
     */
    private void register() {
        if (mAbtoPhone == null) {
            return;
        }

        if (App.isBackgrounded()) {
            return;
        }

        if (!PreferenceUtils.getAuthVerified()) {
            Log.d("AbtoPhone", "getAuthVerified = false: return");
            return;
        }

        if (!getIsInitialized()) {
            initAbtoPhone();
            return;
        }

        if (getIsRegistered()) {
            Log.d("AbtoPhone", "We already registered: return");
            return;
        }

        // Each pass that gets here adds the account again, for instance on every 60-second retry
        // after a failed registration.
        mAbtoPhone.getConfig().addAccount(PreferenceUtils.getSipDomain(),
                null,
                PreferenceUtils.getAuthDevice(),
                PreferenceUtils.getAuthToken(),
                null,
                "",
                300,
                false);
        try {
            mAbtoPhone.register();
        } catch (RemoteException e) {
            // Only logs here; no retry is scheduled on this path, unlike failures the SDK reports
            // to the listener.
            mIsRegistered = false;
            Log.e("AbtoPhone", e.getMessage());
        }
    }

    /**
     * Attaches only what is still needed: the init listener while the SDK is inactive, and the
     * registration listener while not registered. It runs on every start command.
     */
    private void registerListeners() {
        if (mAbtoPhone != null) {
            if (!getIsInitialized()) {
                mAbtoPhone.setInitializeListener(this);
            }

            if (!getIsRegistered()) {
                mAbtoPhone.setRegistrationStateListener(new OnRegistrationListener() {
                    @Override
                    public void onUnRegistered(long accountId) {
                        mIsRegistered = false;
                        Log.d("AbtoPhone", "UnRegistered");
                    }

                    @Override
                    public void onRegistered(long accountId) {
                        mIsRegistered = true;
                        Log.d("AbtoPhone", "Registration success!!!");
                    }

                    @Override
                    public void onRegistrationFailed(long accountID, int statusCode, String statusText) {
                        mIsRegistered = false;

                        Log.d("AbtoPhone", "Registration failed: " + statusText + ", statusCode: " + statusCode);

                        // Any failure except status 405 schedules another register() in 60000 ms,
                        // and a 405 ends the retries. The no-argument Handler binds to the looper
                        // of the thread delivering this callback.
                        if (statusCode != 405) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    register();
                                }
                            }, 60000L);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onCreate() {
        Log.e("AbtoPhone", "onCreate()");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.e("AbtoPhone", "onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onInitializeState(InitializeState state, String message) {
        // Only FAIL and SUCCESS are handled; any other state does nothing.
        switch (state) {
            case FAIL:
                Log.d("AbtoPhone", "onInitializeState fail: " + message);

                // Retries after 300000 ms, which is five minutes; initAbtoPhone's active and
                // background checks apply again at that time.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        initAbtoPhone();
                    }
                }, 300000L);
                break;
            case SUCCESS:
                // Clears any stale flag so register() does not stop at its already-registered
                // check.
                mIsRegistered = false;
                register();
                break;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command refreshes the reference and reattaches listeners. START_NOT_STICKY
        // stops the system from recreating the service after killing it unless a new start
        // arrives.
        mAbtoPhone = App.getApplication().getAbtoPhone();
        registerListeners();

        return START_NOT_STICKY;
    }

    /**
     * Reports the SDK's active state, used here as the initialized test.
     */
    private Boolean getIsInitialized() {
        return mAbtoPhone.isActive();
    }

    private Boolean getIsRegistered() {
        return mIsRegistered;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

}
