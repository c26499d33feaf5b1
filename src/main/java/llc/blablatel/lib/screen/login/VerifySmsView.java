/*
 * Lists what the verification presenter may ask of its screen: reading the phone, the verify type
 * and the remaining seconds, updating labels and the timer, switching screens, and starting or
 * destroying the phone and code loaders.
 */
package llc.blablatel.lib.screen.login;

import llc.blablatel.lib.screen.general.LoadingView;

public interface VerifySmsView extends LoadingView {
    void setVerifyLeft(int count);
    void setCodeFromSms(String code);
    String getVerifyType();
    void runTimer();
    void showResendConfirmDialog();
    void startVerifySmsActivity();
    void startMainActivity();
    void executeVerifyCodeRequest();
    void executeVerifyPhoneRequest();
    void destroyVerifyCodeLoader();
    void destroyVerifyPhoneLoader();
    void setVerifyTimeoutExceeded();
    void setUnableVerifySms();
    int getSeconds();
    void showError(String message);
    String getPhone();
    void updateResendButtonState(Boolean isEnabled);
}
