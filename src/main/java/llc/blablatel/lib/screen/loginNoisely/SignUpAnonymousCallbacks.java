/*
 * Loader callbacks for anonymous sign-up: they create a SignUpAnonymousLoader and pass its
 * ResponseSignUp to SignUpPresenter.signUpRequestFinished, the same handler the Google path uses.
 */
package llc.blablatel.lib.screen.loginNoisely;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import llc.blablatel.lib.App;
import llc.blablatel.lib.data.api.ResponseSignUp;

public class SignUpAnonymousCallbacks
        implements LoaderManager.LoaderCallbacks<ResponseSignUp> {

    private SignUpPresenter mPresenter;

    public SignUpAnonymousCallbacks(SignUpPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<ResponseSignUp> loader, ResponseSignUp response) {

        mPresenter.signUpRequestFinished(response);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // The application context keeps the loader free of activity references; the id and bundle
        // are not used.
        return new SignUpAnonymousLoader(App.getContext());
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ResponseSignUp> loader) {
        loader.stopLoading();
    }
}
