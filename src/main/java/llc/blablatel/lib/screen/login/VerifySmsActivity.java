/*
 * Runs the phone verification screen, which waits for a code sent by SMS or delivered through a
 * SIP call, depending on the verify type extra. The activity is a passive view for a presenter: it
 * forwards clicks and text changes, and the presenter calls back to start loaders, run the
 * countdown, update labels or move to another screen. Codes can arrive through the SMS Retriever
 * broadcast or a local broadcast, and both reach one receiver that hands the message text to the
 * presenter. Verify type, countdown, resend count and retriever flag survive recreation through
 * Icepick, and a recreated screen resumes the countdown instead of requesting a new code.
 */
package llc.blablatel.lib.screen.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import icepick.Icepick;
import icepick.State;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.R2;
import llc.blablatel.lib.screen.general.ErrorDialog;
import llc.blablatel.lib.screen.general.LoadingDialog;
import llc.blablatel.lib.screen.general.LoadingView;
import llc.blablatel.lib.screen.main.MainActivity;
import llc.blablatel.lib.utils.PreferenceUtils;
import llc.blablatel.lib.utils.SmsReceiver;

public class VerifySmsActivity extends AppCompatActivity implements VerifySmsView {

    /**
     * Intent extra keys, written by start and read in onCreate.
     */
    private static final String EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER";
    private static final String EXTRA_VERIFY_TYPE = "EXTRA_VERIFY_TYPE";
    /**
     * Countdown start value, used both for the initial mSeconds and for the reset in
     * startVerifySmsActivity.
     */
    private static final int SMS_TIME_SECONDS = 60;
    private static final long TIMER_INTERVAL_MILLIS = 1000L;
    /**
     * One loader ID for the phone request and one for the code check; the SIP-call and SMS
     * variants of each request share a slot.
     */
    private static final int VERIFY_PHONE_LOADER_ID = 6;
    private static final int VERIFY_SMS_CODE_LOADER_ID = 7;

    @BindView(R2.id.text_phone) public TextView mTextPhone;
    @BindView(R2.id.text_time) public TextView mTextTime;
    @BindView(R2.id.text_verify_left) public TextView mTextVerifyLeft;
    @BindView(R2.id.text_not_getting_our_call) public TextView mTextNotGettingCall;
    @BindView(R2.id.text_sms_verify_timeout_exceeded) public TextView mTextSmsVerifyTimeoutExceeded;
    @BindView(R2.id.button_resend_sms) public Button mButtonResend;
    @BindView(R2.id.button_send_sms) public Button mButtonSendSms;
    @BindView(R2.id.edit_sms_code) public EditText mEditCode;

    /**
     * Created in onCreate after the views are bound; every event from the view layer goes through
     * it.
     */
    private VerifyCodePresenter mPresenter;
    private LoadingView mLoadingView;
    /**
     * Bound to the thread that creates the activity, the main thread; onDestroy clears its pending
     * ticks.
     */
    private final Handler mTimerHandler = new Handler();
    private String mPhone;

    /**
     * Saved and restored through the generated Icepick class; mVerifyType is first set from the
     * intent in each onCreate and then overwritten by any saved value.
     */
    @State String mVerifyType;
    @State int mSeconds = SMS_TIME_SECONDS;
    @State int mResendCount = 0;
    @State boolean mIsSmsRetriever = false;

    /**
     * Pre-increments, so the first tap passes 1, and the stored count matches what the presenter
     * last got, even after recreation.
     */
    @OnClick void onResend() {
        mPresenter.resendSms(++mResendCount, true);
    }

    @OnClick void onClickEditNumber() {
        // Any type other than SIP call, including an unknown one, goes back as the SMS type;
        // finish then leaves the phone entry screen in place of this one.
        String verifyType = this.mVerifyType.equals(VerifyPhoneActivity.VERIFY_TYPE_SIP_CALL) ? VerifyPhoneActivity.VERIFY_TYPE_SIP_CALL : VerifyPhoneActivity.VERIFY_TYPE_SMS;
        VerifyPhoneActivity.start(this, this.mPhone, verifyType);
        finish();
    }

    @OnClick void onClickSendSms() {
        // Only the SIP-call flow can switch to SMS; for the SMS type the tap is ignored.
        if (!isVerifyTypeSipCall()) {
            return;
        }

        VerifyPhoneActivity.start(this, this.mPhone, VerifyPhoneActivity.VERIFY_TYPE_SMS);
        finish();
    }

    @OnTextChanged void onCodeChange(CharSequence s) {
        mPresenter.onCodeChange(s);
    }

    /**
     * verifyType may be null; onCreate then falls back to the SIP-call type.
     */
    public static void start(@NonNull Activity activity, @NonNull String phoneNumber, @Nullable String verifyType) {
        Intent intent  = new Intent(activity, VerifySmsActivity.class);
        intent.putExtra(EXTRA_PHONE_NUMBER, phoneNumber);
        intent.putExtra(EXTRA_VERIFY_TYPE, verifyType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mVerifyType = getIntent().getStringExtra(EXTRA_VERIFY_TYPE);

        if (mVerifyType == null) {
            mVerifyType = VerifyPhoneActivity.VERIFY_TYPE_SIP_CALL;
        }

        // The layout is chosen before ButterKnife.bind, so both layouts must contain every
        // required view id, or binding throws.
        if (mVerifyType.equals(VerifyPhoneActivity.VERIFY_TYPE_SIP_CALL)) {
            setContentView(R.layout.activity_verify_sip_call);
        } else {
            setContentView(R.layout.activity_verify_sms);
        }

        ButterKnife.bind(this);
        // Runs after the layout has been picked from the intent, so a restored mVerifyType affects
        // only the later logic, not which layout is shown.
        Icepick.restoreInstanceState(this, savedInstanceState);

        // The phone number is not part of the saved state; it is read again from the intent on
        // every creation.
        mPhone = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);

        if (mPhone != null) {
            mTextPhone.setText("+" + mPhone);
        }

        mLoadingView = LoadingDialog.view(getSupportFragmentManager());
        mPresenter = new VerifyCodePresenter(this);

        // A saved bundle means a code was already requested, so only the countdown resumes from
        // the restored mSeconds; otherwise listening starts and a code is requested once.
        if (savedInstanceState != null) {
            mPresenter.runTimer();
        } else {
            // The retriever task completes asynchronously; the receiver is registered only on
            // success, and a failure is just logged, leaving manual entry and the local broadcast.
            Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // SMS Retriever started, listen for the incoming sms
                    mIsSmsRetriever = true;
                    registerSmsListener();
                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.d("noisemetag", "SmsRetriever OnFailureListener: " + e.getMessage());
                }
            });

            // Request the code by sms or sip call
            mPresenter.sendSms();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super, so Icepick adds its keys to a bundle that already holds the framework
        // state.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onDestroy() {
        // Drops pending timer ticks so the runnable does not touch views after the activity is
        // gone.
        mTimerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Both registrations use the same receiver object, and onReceive tells the sources apart
        // by action; registerSmsListener does nothing until the retriever has started.
        registerSmsListener();
        // SMS from the sender "Noise Me" reach this screen through SmsReceiver's local broadcast.
        LocalBroadcastManager.getInstance(this).registerReceiver(mSmsBroadcastReceiver,
                new IntentFilter(SmsReceiver.INTENT_ACTION_SMS));
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Mirrors onResume so neither registration outlives the visible screen.
        unRegisterSmsListener();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mSmsBroadcastReceiver);
        super.onPause();
    }
    @Override
    public void runTimer() {
        // Each tick shows mSeconds, then decrements it and reschedules while the presenter says
        // time remains. From 60, "60" shows at once and "59" a second later. Ticks run on the
        // main thread and stop when the screen is destroyed.
        final Handler handler = mTimerHandler;
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mTextTime.setText(Integer.toString(mSeconds));

                if (mPresenter.isTimeNotEnded(mSeconds)) {
                    --mSeconds;
                    handler.postDelayed(this, TIMER_INTERVAL_MILLIS);
                }
            }
        };
        handler.post(runnable);
    }

    @Override
    public void setUnableVerifySms() {
        // Hides the countdown and blocks input; only executeVerifyPhoneRequest turns them back on.
        mTextTime.setVisibility(View.INVISIBLE);
        mEditCode.setEnabled(false);
    }

    @Override
    public void setCodeFromSms(String code) {
        mEditCode.setText(code);
    }

    @Override
    public void setVerifyTimeoutExceeded() {
        mTextSmsVerifyTimeoutExceeded.setVisibility(View.VISIBLE);

        // The SIP-call layout also offers switching to SMS, handled by onClickSendSms.
        if (isVerifyTypeSipCall()) {
            mTextNotGettingCall.setVisibility(View.VISIBLE);
            mButtonSendSms.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateResendButtonState(Boolean isEnabled) {
        mButtonResend.setEnabled(isEnabled);
    }

    @Override
    public void showResendConfirmDialog() {
        // Confirming passes the current count without incrementing it and false as the second
        // argument, unlike onResend; Edit acts like the edit-number button and finishes the
        // screen.
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_verify_phone_resend, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        TextView textPhone = dialogView.findViewById(R.id.text_phone);
        textPhone.setText(mPresenter.getFormattedPhoneNumber());
        builder.setView(dialogView)
            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    mPresenter.resendSms(mResendCount, false);
                }
            })
            .setNegativeButton(R.string.action_edit, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    onClickEditNumber();
                }
            });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void startVerifySmsActivity() {
        // Destroying the phone loader lets the next executeVerifyPhoneRequest create a fresh one
        // instead of reusing the finished request; the countdown restarts from 60.
        destroyVerifyPhoneLoader();
        mSeconds = SMS_TIME_SECONDS;
        runTimer();
    }

    @Override
    public void startMainActivity() {
        MainActivity.start(this);
        finish();
    }

    @Override
    public void setVerifyLeft(int left) {
        // Example: left = 2 shows the formatted message plainly, while left = 0 shows the same
        // text bold and red over its whole length.
        String text = getString(R.string.msg_sms_left_attempts, left);

        if (left == 0) {
            int color = App.getContext().getResources().getColor(R.color.red);
            SpannableString spanText = new SpannableString(text);
            spanText.setSpan(
                new StyleSpan(android.graphics.Typeface.BOLD),
                0,
                text.length(),
                0
            );
            spanText.setSpan(
                new ForegroundColorSpan(color),
                0,
                text.length(),
                0
            );

            mTextVerifyLeft.setText(spanText);
        } else {
            mTextVerifyLeft.setText(text);
        }
    }

    @Override
    public void showLoading(@Nullable String message) {
        mLoadingView.showLoading(message);
    }

    @Override
    public void hideLoading() {
        mLoadingView.hideLoading();
    }

    @Override
    public void showError(String message) {
        new ErrorDialog(this).show(message);
    }

    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing, so this screen keeps
        // its state.
        moveTaskToBack(true);
    }

    private boolean isVerifyTypeSipCall() {
        // onCreate replaces a null type with the SIP-call type before any handler can run.
        return this.mVerifyType.equals(VerifyPhoneActivity.VERIFY_TYPE_SIP_CALL);
    }

    private final BroadcastReceiver mSmsBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Retriever broadcasts carry a Status; a missing status or any code other than success
            // is ignored.
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(action)) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                if (status == null) {
                    return;
                }

                // Status code 0 means the sms was retrieved successfully
                if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                    String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    mPresenter.smsCodeReceived(message);
                }
            } else if (SmsReceiver.INTENT_ACTION_SMS.equals(action)) {
                // The local broadcast from SmsReceiver carries the message text under its own key
                // and has no status to check.
                mPresenter.smsCodeReceived(intent.getStringExtra(SmsReceiver.SMS_MESSAGE));
            }
        }
    };

    private void registerSmsListener() {
        // Registering under the same flag that onPause checks keeps register and unregister
        // paired.
        if (!mIsSmsRetriever) {
            return;
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(mSmsBroadcastReceiver, intentFilter);
    }

    private void unRegisterSmsListener() {
        if (mIsSmsRetriever) {
            unregisterReceiver(mSmsBroadcastReceiver);
        }
    }

    @Override
    public void executeVerifyCodeRequest() {
        LoaderManager loaderManager = getSupportLoaderManager();
        // No arguments are passed; the callbacks carry the ID and the entered code.
        Bundle args = Bundle.EMPTY;

        // A SIP-call check uses the stored SIP call ID and an SMS check the SMS ID; both take the
        // code from the field at this moment. initLoader reuses an existing loader with the same
        // ID, so a new code is sent only after destroyVerifyCodeLoader removes the old one.
        if (isVerifyTypeSipCall()) {
            VerifySipCallCallbacks callbacks = new VerifySipCallCallbacks(
                mPresenter,
                PreferenceUtils.getAuthSipCallID(),
                mEditCode.getText().toString()
            );
            loaderManager.initLoader(VERIFY_SMS_CODE_LOADER_ID, args, callbacks);
        } else {
            VerifySmsCallbacks callbacks = new VerifySmsCallbacks(
                mPresenter,
                PreferenceUtils.getAuthSmsID(),
                mEditCode.getText().toString()
            );
            loaderManager.initLoader(VERIFY_SMS_CODE_LOADER_ID, args, callbacks);
        }
    }

    @Override
    public void executeVerifyPhoneRequest() {
        // Puts the screen back into its waiting state before asking for a new code: empty field,
        // timeout text hidden, timer shown, input enabled.
        mEditCode.setText("");
        mTextSmsVerifyTimeoutExceeded.setVisibility(View.INVISIBLE);
        mTextTime.setVisibility(View.VISIBLE);
        mEditCode.setEnabled(true);
        LoaderManager loaderManager = getSupportLoaderManager();
        Bundle args = Bundle.EMPTY;

        if (isVerifyTypeSipCall()) {
            // Hides the switch-to-SMS options that setVerifyTimeoutExceeded may have shown.
            mTextNotGettingCall.setVisibility(View.GONE);
            mButtonSendSms.setVisibility(View.GONE);

            VerifyPhoneBySipCallCallbacks callbacks = new VerifyPhoneBySipCallCallbacks(
                mPresenter,
                mPhone
            );
            loaderManager.initLoader(VERIFY_PHONE_LOADER_ID, args, callbacks);
        } else {
            VerifyPhoneCallbacks callbacks = new VerifyPhoneCallbacks(
                mPresenter,
                mPhone
            );
            loaderManager.initLoader(VERIFY_PHONE_LOADER_ID, args, callbacks);
        }
    }

    @Override
    public void destroyVerifyCodeLoader() {
        getSupportLoaderManager().destroyLoader(VERIFY_SMS_CODE_LOADER_ID);
    }

    @Override
    public void destroyVerifyPhoneLoader() {
        getSupportLoaderManager().destroyLoader(VERIFY_PHONE_LOADER_ID);
    }

    @Override
    @Nullable
    public String getPhone() {
        // Null when the intent carried no number.
        return mPhone;
    }

    @Override
    public int getSeconds() {
        return mSeconds;
    }

    @Override
    public String getVerifyType() {
        return mVerifyType;
    }
}
