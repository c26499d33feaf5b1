/*
 * Callbacks the first-run activity offers its fragments and SignUpPresenter: loader control, both
 * sign-up requests, navigation and error display, on top of LoadingView.
 */
package llc.blablatel.lib.screen.loginNoisely;

import llc.blablatel.lib.screen.general.LoadingView;

// Контракт взаимодействия FirstRunNoiselyActivity и его фрагментов

public interface FirstRunInterface extends LoadingView {

    void destroyLoader();

    void executeSignUpAnonymousRequest();

    void executeSignUpGoogleRequest(String idToken);

    void onBackPressed();

    void onClickGoogleSignIn();

    void onClickSkip();

    void showError(String message);

    void startMainActivity();
}
