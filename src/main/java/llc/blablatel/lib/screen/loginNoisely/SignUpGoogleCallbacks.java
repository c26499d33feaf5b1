/*
 * Loader callbacks for Google sign-up: they carry the ID token into a new SignUpGoogleLoader and
 * pass its ResponseSignUp to SignUpPresenter.signUpRequestFinished.
 */
package llc.blablatel.lib.screen.loginNoisely;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import llc.blablatel.lib.App;
import llc.blablatel.lib.data.api.ResponseSignUp;

public class SignUpGoogleCallbacks
        implements LoaderManager.LoaderCallbacks<ResponseSignUp> {

    private SignUpPresenter mPresenter;
    /**
     * Read only in onCreateLoader, so the token reaches a loader only when the loader manager
     * creates a new one.
     */
    String mIdToken;

    public SignUpGoogleCallbacks(SignUpPresenter presenter, @NonNull String idToken) {
        mPresenter = presenter;
        mIdToken = idToken;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<ResponseSignUp> loader, ResponseSignUp response) {

        // Same handler as the anonymous path, so both outcomes are treated alike.
        mPresenter.signUpRequestFinished(response);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return new SignUpGoogleLoader(App.getContext(), mIdToken);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ResponseSignUp> loader) {
        loader.stopLoading();
    }
}
