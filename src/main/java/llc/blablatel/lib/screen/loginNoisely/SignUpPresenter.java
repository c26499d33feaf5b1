/*
 * Sign-up logic for the first-run screen: it checks the Google account before any network work,
 * and turns a finished response into an error dialog or saved credentials plus a switch to
 * MainActivity. All UI and loader work goes back through the given FirstRunInterface.
 */
package llc.blablatel.lib.screen.loginNoisely;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ResponseSignUp;
import llc.blablatel.lib.utils.PreferenceUtils;

public class SignUpPresenter {

    private final FirstRunInterface mView;

    public SignUpPresenter(@NonNull FirstRunInterface view) {
        mView = view;
    }

    public void executeSignUpGoogleRequest(GoogleSignInAccount account) {

        // A null account (sign-in failed or cancelled) and a missing ID token show the same
        // message and start no request.
        if (account == null) {
            mView.showError(App.getContext().getResources().getString(R.string.msg_google_get_account_error));
            return;
        }

        String idToken = account.getIdToken();

        if (idToken == null) {
            mView.showError(App.getContext().getResources().getString(R.string.msg_google_get_account_error));
            return;
        }

        mView.showLoading(null);

        mView.executeSignUpGoogleRequest(idToken);
    }

    public void init() {
    }

    public void signUpRequestFinished(ResponseSignUp responseSignUp) {

        mView.hideLoading();
        // Loaders are destroyed before the success check, so a retry after an error builds a new
        // loader and sends a new request.
        mView.destroyLoader();

        // если пришла ошибка - то выводим её
        if (!responseSignUp.getSuccess()) {

            mView.showError(responseSignUp.getMessage());
            return;
        }

        // сохраняем данные в преференсы
        PreferenceUtils.saveAuthToken(responseSignUp.getAuthToken());
        PreferenceUtils.savePhoneNumber(responseSignUp.getPhone());
        PreferenceUtils.saveBalance(responseSignUp.getBalance());

        // переходим на MainActivity
        mView.startMainActivity();
    }
}
