/*
 * Drives the in-call screen. It shows a call snapshot taken first from the launching intent and
 * then from the bound call service, runs a connected-time clock, and turns button presses into
 * event-bus messages for hang up, digits, mute and speaker. Incoming CallStateEvent and
 * EndCallEvent messages update the label or close the screen. Bus and service binding live between
 * onStart and onStop. The clock, proximity sensor and wake lock live between onResume and onPause.
 */
package llc.blablatel.lib.screen.currentCall;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import icepick.Icepick;
import icepick.State;

import java.io.Serializable;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.R2;
import llc.blablatel.lib.components.calls.CallService;
import llc.blablatel.lib.components.calls.CallServiceActions;
import llc.blablatel.lib.components.calls.events.CallStateEvent;
import llc.blablatel.lib.components.calls.events.DoHangupEvent;
import llc.blablatel.lib.components.calls.events.DtmfEvent;
import llc.blablatel.lib.components.calls.events.EndCallEvent;
import llc.blablatel.lib.components.calls.events.MicrophoneMutedEvent;
import llc.blablatel.lib.components.calls.events.OnSpeakerEvent;
import llc.blablatel.lib.data.api.ResponseVolume;
import llc.blablatel.lib.data.model.CurrentCall;
import llc.blablatel.lib.utils.Helper;
import llc.blablatel.lib.utils.PicassoCircleTransform;
import llc.blablatel.lib.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CurrentCallActivity extends AppCompatActivity implements CurrentCallView, SensorEventListener {

    /**
     * Intent key for the Serializable CurrentCall that start() attaches and onCreate reads.
     */
    public static final String EXTRA_CURRENT_CALL = "EXTRA_CURRENT_CALL";

    /**
     * The service's binder cast to its action interface; non-null only between onServiceConnected
     * and either onServiceDisconnected or onStop.
     */
    private CallServiceActions service = null;

    private long mTotalTime = 0;

    @BindView(R2.id.constraint_layout)
    ConstraintLayout mConstraintLayout;

    @BindView(R2.id.layout_volume)
    ConstraintLayout mLayoutVolume;

    @BindView(R2.id.text_call_state)
    TextView mTextState;

    @BindView(R2.id.text_phone)
    TextView mTextPhone;

    @BindView(R2.id.text_contact)
    TextView mTextContact;

    @BindView(R2.id.photo)
    ImageView mPhoto;

    @BindView(R2.id.btn_toggle_dtmf)
    ToggleButton mToggleDtmf;

    @BindView(R2.id.btn_toggle_speaker)
    ToggleButton mToggleSpeaker;

    @BindView(R2.id.btn_toggle_mute)
    ToggleButton mToggleMute;

    @BindView(R2.id.text_time)
    TextView mTextTime;

    @BindView(R2.id.btn_volume_down)
    ImageButton mButtonVolumeDown;

    @BindView(R2.id.btn_volume_up)
    ImageButton mButtonVolumeUp;

    @BindView(R2.id.btn_hangup)
    ImageButton mButtonHangup;

    /**
     * Kept across recreation by saveInstanceState and restoreInstanceState; the companion saver
     * class reads and writes this field directly.
     */
    @State
    public boolean mIsDialerShown = false;

    private FragmentManager mFragmentManager;

    private DialerCurrentCallFragment mDialerFragment;
    /**
     * Created on the thread that constructs the activity, so the clock runnable runs on the UI
     * thread and may touch views.
     */
    private Handler mHandler = new Handler();
    /**
     * Reposts itself every 1000 ms whatever the call state, so the chain stops only through
     * removeCallbacks in onPause or onDestroy; the text changes only while connected.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            if (mCurrentCall != null &&
                mCurrentCall.getCallState() == CallStateEvent.STATE_CONNECTED) {
                mTotalTime = System.currentTimeMillis() - mCurrentCall.getStartTime();

                // Example: 125,000 ms gives 125 s, so minutes 2 and seconds 5, shown as 2:05;
                // minutes never wrap into hours, so 3,725 s shows 62:05.
                long totalSeconds = mTotalTime / 1000;
                int minutes = (int) (totalSeconds / 60);
                int seconds = (int) (totalSeconds % 60);

                if (seconds < 10) {
                    mTextTime.setText(minutes + ":0" + seconds);
                } else {
                    mTextTime.setText(minutes + ":" + seconds);
                }
            }
            mHandler.postDelayed(this, 1000);
        }
    };
    private CurrentCallPresenter mPresenter;

    //waiting for service
    private ServiceConnection svcConn = new ServiceConnection() {
        // The binder is itself the action interface; the service's call replaces the intent
        // snapshot, and a null call leaves nothing to show, so the screen closes.
        public void onServiceConnected(ComponentName className, IBinder binder) {
            service = (CallServiceActions) binder;
            mCurrentCall = service.getCurrentCall();
            if (mCurrentCall == null) {
                endCall();
            } else {
                updateCallView();
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            service = null;
        }
    };
    private PowerManager.WakeLock inCallWakeLock;
    private Sensor mProximity;
    private SensorManager mSensorManager;
    private CurrentCall mCurrentCall;

    /**
     * Sets the show-advertising preference unless the purchase flag is set, then finishes; every
     * finish() in this class goes through here.
     */
    private void endCall() {
        if (!PreferenceUtils.getIsWasPurchases()) {
            PreferenceUtils.saveIsNeedShowAdvertising(true);
        }
        finish();
    }

    /**
     * restartLoader with id 11 drops any earlier loader with that id and starts a new one, so
     * repeated taps replace rather than queue requests.
     */
    private void executeSoundsRequest(String direction) {
        VolumeCallbacks callback = new VolumeCallbacks(this, direction);
        getSupportLoaderManager().restartLoader(11, Bundle.EMPTY, callback);
    }

    // Moves the dialer below the bottom edge of the layout
    private void hideDialer() {
        this.mIsDialerShown = false;
        // If the toggle was checked (the back-key path), this fires its listener and runs
        // dialer(false) once more; that nested call finds the toggle already unchecked and stops
        // there.
        this.mToggleDtmf.setChecked(false);
        TransitionManager.beginDelayedTransition(this.mConstraintLayout);
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(this.mConstraintLayout);
        constraints.clear(R.id.fragment_dialer, ConstraintSet.BOTTOM);
        constraints.connect(R.id.fragment_dialer, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraints.applyTo(this.mConstraintLayout);
    }

    private void loadInitialFragments() {

        // Runs from a posted runnable, so the activity may already be gone; committing into a
        // destroyed activity's fragment manager would throw.
        if (isDestroyed()) {
            return;
        }
        this.mDialerFragment = DialerCurrentCallFragment.newInstance();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.setCustomAnimations(
            R.anim.slide_in_up,
            R.anim.slide_out_up);
        transaction.replace(R.id.fragment_dialer, this.mDialerFragment);
        // Allows the commit after onSaveInstanceState, where a plain commit throws; the replace
        // may then be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Listener for the dialer toggle; setChecked calls in showDialer and hideDialer also land here
     * when they change the toggle's state.
     */
    @OnCheckedChanged
    public void dialer(boolean isOn) {
        if (isOn) {
            showDialer();
        } else {
            hideDialer();
        }
    }

    // Pins the dialer to the bottom edge of the layout
    private void showDialer() {
        this.mIsDialerShown = true;
        this.mToggleDtmf.setChecked(true);
        TransitionManager.beginDelayedTransition(this.mConstraintLayout);
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(this.mConstraintLayout);
        constraints.clear(R.id.fragment_dialer, ConstraintSet.TOP);
        constraints.connect(R.id.fragment_dialer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraints.applyTo(this.mConstraintLayout);
    }

    public static void start(@NonNull Context context, CurrentCall currentCall) {
        Intent intent = new Intent(context, CurrentCallActivity.class);
        // NEW_TASK lets a non-activity context such as a service start this screen; CLEAR_TOP
        // removes activities stacked above an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_CURRENT_CALL, currentCall);
        context.startActivity(intent);
    }

    /**
     * INVISIBLE rather than GONE keeps the label's space, so the layout doesn't shift between
     * states.
     */
    private void updateCallState(int callState, String stateText) {
        if (callState == CallStateEvent.STATE_TRYING ||
            callState == CallStateEvent.STATE_RINGING ||
            callState == CallStateEvent.STATE_PROCESS) {
            mTextState.setText(stateText);
            mTextState.setVisibility(View.VISIBLE);
        } else {
            mTextState.setVisibility(View.INVISIBLE);
        }
    }

    private void updateCallView() {
        if (mCurrentCall == null) {
            endCall();
        } else {
            // The volume panel is only ever made visible here and never hidden in this class, so
            // it stays shown once a call with sound data was displayed.
            if (mCurrentCall.getSound() != null) {
                mLayoutVolume.setVisibility(View.VISIBLE);
            }
            // setChecked fires the bound listeners when the value changes, so syncing to the
            // call's state also posts matching speaker and mute events.
            mToggleSpeaker.setChecked(mCurrentCall.isSpeakerphoneChecked());
            mToggleMute.setChecked(mCurrentCall.isMicrophoneMuted());
            updateCallState(mCurrentCall.getCallState(), mCurrentCall.getCallStateText());
            updateVolumeButtons();
            // With a contact, the name takes the main line and the number the second; without one,
            // the number takes the main line and the second line keeps its layout default.
            if (mCurrentCall.getContact() != null) {
                mTextContact.setText(mCurrentCall.getContact().getName());
                mTextPhone.setVisibility(View.VISIBLE);
                mTextPhone.setText(mCurrentCall.getPhone());
            } else {
                mTextContact.setText(mCurrentCall.getPhone());
            }
            if (mCurrentCall.getContact() != null && mCurrentCall.getContact().getPhotoFullUri() != null) {
                Picasso.get()
                    .load(mCurrentCall.getContact().getPhotoFullUri())
                    .transform(new PicassoCircleTransform())
                    .into(mPhoto);
            }
        }
    }

    /**
     * Colors bars text_volume_1 to text_volume_9 (looked up by name) up to the clamped volume,
     * then enables the buttons from the max/min flags. Example: volume 4 turns bars 1-4 on and 5-9
     * off; 12 clamps to 9 and lights all; -1 leaves the bars untouched. When both flags are true
     * the max branch wins.
     */
    private void updateVolumeButtons() {
        int currentVolume = mCurrentCall.getCurrentVolume();
        if (currentVolume > 9) {
            currentVolume = 9;
        }
        if (currentVolume != -1) {
            for (int i = 1; i <= 9; i++) {
                int id = getResources().getIdentifier("text_volume_" + i, "id", getPackageName());
                TextView volumeBar = findViewById(id);
                int color = 0;
                if (i <= currentVolume) {
                    color = getResources().getColor(R.color.volume_on);
                } else {
                    color = getResources().getColor(R.color.volume_off);
                }
                volumeBar.setBackgroundColor(color);
            }
        }
        if (mCurrentCall.isMaxVolume()) {
            mButtonVolumeUp.setEnabled(false);
            mButtonVolumeDown.setEnabled(true);
        } else if (mCurrentCall.isMinVolume()) {
            mButtonVolumeUp.setEnabled(true);
            mButtonVolumeDown.setEnabled(false);
        } else {
            mButtonVolumeUp.setEnabled(true);
            mButtonVolumeDown.setEnabled(true);
        }
    }

    @Override
    @OnClick
    public void hangup() {
        // Disabled first so repeat taps can't send more hangups; with the service running, closing
        // is left to a later EndCallEvent, otherwise the screen closes at once.
        mButtonHangup.setEnabled(false);
        if (Helper.isServiceRunning(this, CallService.class)) {
            EventBus.getDefault().post(new DoHangupEvent());
        } else {
            endCall();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open dialer; otherwise it sends the task to the background instead
        // of finishing, so the call screen stays alive.
        if (this.mIsDialerShown) {
            this.hideDialer();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the content is inflated so the screen turns on, stays on and shows over the
        // keyguard when this screen is launched.
        getWindow().addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        );
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_call);
        ButterKnife.bind(this);
        Icepick.restoreInstanceState(this, savedInstanceState);

        Intent intent = getIntent();
        // Gives an immediate view of the call before the service binding, started in onStart,
        // delivers the live one.
        Serializable serializable = intent.getSerializableExtra(EXTRA_CURRENT_CALL);
        if (serializable != null) {
            mCurrentCall = (CurrentCall) serializable;
            updateCallView();
        }

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        if (inCallWakeLock == null && powerManager != null) {
            // The proximity lock lets the screen switch off while something is near; without it a
            // bright lock that wakes the screen is used. With reference counting off, one release
            // undoes any number of acquires.
            if (powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
                inCallWakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, getLocalClassName());
            } else {
                inCallWakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getLocalClassName());
            }
            inCallWakeLock.setReferenceCounted(false);
        }

        this.mFragmentManager = getSupportFragmentManager();
        // A zero delay still defers the fragment transaction to a later main-loop message, after
        // onCreate has returned.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadInitialFragments();
            }
        }, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (inCallWakeLock != null && inCallWakeLock.isHeld()) {
            inCallWakeLock.release();
        }
    }

    @Override
    public String getAction() {
        return getIntent().getAction();
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.activityPaused();
        // The clock, sensor and wake lock run only while the screen is in the foreground; on
        // resume the sensor's next near reading takes the lock again.
        mHandler.removeCallbacks(mUpdateTimeTask);
        mSensorManager.unregisterListener(this);
        if (inCallWakeLock != null && inCallWakeLock.isHeld()) {
            inCallWakeLock.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.activityResumed();
        // A fresh presenter checks the launching intent on every resume, so a hangup intent
        // triggers hangup() each time the screen returns while that intent is current.
        mPresenter = new CurrentCallPresenter(this);
        mPresenter.init();
        // Removing first guarantees a single clock chain; the first tick then runs almost at once.
        mHandler.removeCallbacks(mUpdateTimeTask);
        mHandler.postDelayed(mUpdateTimeTask, 1);
        mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);

        if (mCurrentCall != null) {
            if (mCurrentCall.getStopTime() > 0) {
                endCall();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The first value is the distance reading; only an exact 0 counts as near, any other
        // reading as far.
        float distance = event.values[0];
        if (distance == 0) {
            // While near, cheek presses are ignored and the wake lock is taken, which with the
            // proximity lock turns the screen off; a far reading reverses both.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES);
            if (!inCallWakeLock.isHeld()) {
                inCallWakeLock.acquire();
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES);
            if (inCallWakeLock.isHeld()) {
                inCallWakeLock.release();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop: call-state and end-call events and the live call from the service
        // arrive only while the screen is started.
        EventBus.getDefault().register(this);
        bindService(new Intent(this, CallService.class), svcConn, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Clearing the field first leaves it null even if unbinding throws; unbindService throws
        // IllegalArgumentException for a connection that isn't bound, and the catch ignores it.
        try {
            service = null;
            this.unbindService(svcConn);
        } catch (Exception e) {

        }
    }

    @Override
    public void volumeRequestFinished(ResponseVolume response) {
        // Stores the new volume on the call snapshot and repaints the bars and button states from
        // it.
        mCurrentCall.setSoundVolume(response);
        updateVolumeButtons();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @OnClick
    public void onClickVolumeDown() {
        executeSoundsRequest("down");
    }

    @OnClick
    public void onClickVolumeUp() {
        executeSoundsRequest("up");
    }

    @Override
    public void onDtmfClick(String text, @Nullable String digit) {
        // Only the digit is sent; the text argument is ignored, and the digit may be null.
        EventBus.getDefault().post(new DtmfEvent(digit));
    }

    @Subscribe
    public void onMessageCallState(CallStateEvent event) {
        // Only the label changes here; mCurrentCall is not updated by this handler.
        updateCallState(event.getState(), event.getStateText());
    }

    @Subscribe
    public void onMessageEndCall(EndCallEvent event) {
        endCall();
    }

    @OnCheckedChanged
    void onMuteClick(boolean isChecked) {
        // Posted on every change of the toggle, including changes made by updateCallView.
        EventBus.getDefault().post(new MicrophoneMutedEvent(isChecked));
    }

    @OnCheckedChanged
    void onSpeakerClick(boolean isChecked) {
        EventBus.getDefault().post(new OnSpeakerEvent(isChecked));
    }
}
