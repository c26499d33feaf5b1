/*
 * The screen that VerifyPhonePresenter drives: it reads the privacy check, the local number and
 * the country code through these getters, and pushes button state and country data back.
 */
package llc.blablatel.lib.screen.login;

import llc.blablatel.lib.screen.general.LoadingView;

public interface VerifyPhoneView extends LoadingView {

    boolean getCheckboxPrivacy();

    String getPhone();

    String getCountryCode();

    void setSubmitEnabled();

    void setSubmitDisabled();

    void requestPhoneFromPlayServices();

    void updatePhoneInfo(String countryTitle, String countryCode, String number);

    void showCountries();

    void showError(String message);
}
