/*
 * Connects a LoaderManager to sign-in: the loader it creates is a SignInLoader, and the User that
 * loader delivers goes to MainPresenter.signInRequestFinished.
 */
package llc.blablatel.lib.screen.main;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import llc.blablatel.lib.App;
import llc.blablatel.lib.data.model.User;

public class SignInCallbacks implements LoaderManager.LoaderCallbacks<User> {
    private MainPresenter mPresenter;

    public SignInCallbacks(MainPresenter mainPresenter) {
        super();
        mPresenter = mainPresenter;
    }

    @Override
    public Loader<User> onCreateLoader(int id, Bundle args) {
        return new SignInLoader(App.getContext());
    }

    @Override
    public void onLoadFinished(Loader<User> loader, User user) {
        mPresenter.signInRequestFinished(user);
    }

    @Override
    public void onLoaderReset(Loader<User> loader) {
        // On reset the loader is only stopped; the presenter is not called.
        loader.stopLoading();
    }
}
