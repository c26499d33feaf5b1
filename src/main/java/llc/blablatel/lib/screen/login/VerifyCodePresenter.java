/*
 * Drives the code-entry step of phone verification for a view that owns the code field, the
 * countdown and the resend button. The view reports timer ticks, typed text and received SMS
 * messages. The presenter submits a code once it is long enough, and it turns the results of code
 * and phone requests into errors, navigation or a locked state. One flag decides whether entry is
 * still allowed. A timeout, no attempts left or a failed phone request clears it, and each of
 * these then calls updateUI. A successful phone request sets it again.
 */
package llc.blablatel.lib.screen.login;

import androidx.annotation.NonNull;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ResponseValidatePhone;
import llc.blablatel.lib.data.api.ResponseValidatePhoneBySipCall;
import llc.blablatel.lib.data.api.ResponseVerifyCode;
import llc.blablatel.lib.data.repository.CountryRepository;
import llc.blablatel.lib.utils.PreferenceUtils;

public class VerifyCodePresenter {
    /**
     * While the timer runs, a resend counter at or above this value asks for confirmation before
     * resending.
     */
    private static final Integer RESEND_COUNT = 2;
    private static final Integer SMS_DIGITS = 6;
    private static final Integer SIP_CALL_DIGITS = 4;
    /**
     * A remaining time at or below this many seconds counts as expired.
     */
    private static final Integer SMS_VALID_SEC = 0;

    private final VerifySmsView mView;

    private CountryRepository mRepository;
    /**
     * Once false, isTimeNotEnded returns false on every tick until a successful phone request sets
     * it back.
     */
    private boolean isAvailableVerifySms = true;

    public VerifyCodePresenter(@NonNull VerifySmsView verifySmsView) {
        mView = verifySmsView;
        mRepository = new CountryRepository();
    }

    /**
     * Does nothing while entry is allowed. When locked, the resend button stays enabled only if
     * the view has a phone, and the view is marked unable to verify.
     */
    private void updateUI(){
        if(!isAvailableVerifySms){
            if(mView.getPhone() == null){
                mView.updateResendButtonState(false);
            } else {
                mView.updateResendButtonState(true);
            }
            mView.setUnableVerifySms();
        }
    }
    /**
     * Called with the remaining seconds. For example, 5 keeps resend disabled and returns true. A
     * value of 0 locks entry, reports the timeout and returns false.
     */
    public Boolean isTimeNotEnded(Integer seconds) {
        if(!isAvailableVerifySms){
            return false;
        } else if (seconds > SMS_VALID_SEC) {
            mView.updateResendButtonState(false);
            return true;
        } else {
            isAvailableVerifySms = false;
            updateUI();
            mView.setVerifyTimeoutExceeded();
            return false;
        }
    }

    public void onCodeChange(CharSequence charSequence) {
        String code = charSequence.toString();
        // Codes are submitted only while time is left. SMS needs at least 6 characters and a call
        // at least 4, so "1234" triggers a request only in call mode.
        if(mView.getSeconds()>0){
            if(mView.getVerifyType().equals(VerifyPhoneActivity.VERIFY_TYPE_SMS) && code.length() >= SMS_DIGITS ||
                    mView.getVerifyType().equals(VerifyPhoneActivity.VERIFY_TYPE_SIP_CALL) && code.length() >= SIP_CALL_DIGITS) {
                mView.showLoading(App.getContext().getResources().getString(R.string.msg_activating));
                mView.executeVerifyCodeRequest();
            }
        }

    }

    public void resendSms(Integer resendCounter, Boolean verifyTimerState) {
        // With the timer running, a counter of 2 or more shows the confirmation dialog. Lower
        // counts, or an expired timer, resend at once.
        if (verifyTimerState && resendCounter >= RESEND_COUNT) {
            mView.showResendConfirmDialog();
        } else {
            sendSms();
        }
    }

    public void sendSms() {
        mView.showLoading(null);
        mView.executeVerifyPhoneRequest();
    }

    public void smsCodeReceived(String sms) {
        try {
            // Keeps the first run of exactly six digits on any line, e.g. "Code: 123456 ok" gives
            // "123456"; if nothing matches, the whole text is returned and the length check drops it.
            String code = sms.replaceAll("(?s).*?(?<![0-9])([0-9]{6})(?![0-9]).*", "$1");
            if (code.length() == SMS_DIGITS) {
                mView.setCodeFromSms(code);
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * A failed check shows the attempts left and the server message. Reaching 0 attempts locks
     * entry the same way a timeout does.
     */
    public void verifyCodeRequestFinished(@NonNull ResponseVerifyCode response) {
        mView.hideLoading();
        mView.destroyVerifyCodeLoader();

        if (!response.getSuccess()) {
            mView.setVerifyLeft(response.getVerifyLeft());
            mView.showError(response.getMessage());
            if(response.getVerifyLeft() == 0){
                isAvailableVerifySms = false;
                updateUI();
            }
        } else {
            mView.startMainActivity();
        }
    }

    public void verifyPhoneBySipCallRequestFinished(@NonNull ResponseValidatePhoneBySipCall response) {

        mView.hideLoading();
        mView.destroyVerifyPhoneLoader();
        if (!response.getSuccess()) {
            final int statusCode = response.getStatusCode();
            // Status 405 goes straight to the main screen instead of showing an error and locking
            // entry.
            if (statusCode == 405) {
                mView.startMainActivity();
            } else {
                mView.showError(response.getMessage());
                isAvailableVerifySms = false;
                updateUI();
            }
        } else {
            // On success, entry is re-enabled and the token and call id are stored before the next
            // screen opens.
            isAvailableVerifySms = true;
            PreferenceUtils.saveAuthToken(response.getAuthToken());
            PreferenceUtils.saveAuthSipCallID(response.getSipCallId());
            mView.startVerifySmsActivity();
            mView.setVerifyLeft(response.getVerifyLeft());
        }
    }

    /**
     * Same flow as the call variant above, except that the SMS id is stored instead of a call id.
     */
    public void verifyPhoneRequestFinished(@NonNull ResponseValidatePhone response) {
        mView.hideLoading();
        mView.destroyVerifyPhoneLoader();
        if (!response.getSuccess()) {
            final int statusCode = response.getStatusCode();
            if (statusCode == 405) {
                mView.startMainActivity();
            } else {
                mView.showError(response.getMessage());
                isAvailableVerifySms = false;
                updateUI();
            }
        } else {
            isAvailableVerifySms = true;
            PreferenceUtils.saveAuthToken(response.getAuthToken());
            PreferenceUtils.saveAuthSmsID(response.getSmsId());
            mView.startVerifySmsActivity();
            mView.setVerifyLeft(response.getVerifyLeft());
        }
    }

    /**
     * Formats whatever the view currently returns as its phone, using the country repository.
     */
    public String getFormattedPhoneNumber(){
        return mRepository.formatPhoneNumber(mView.getPhone());
    }

    public void runTimer(){
        mView.runTimer();
    }


}
