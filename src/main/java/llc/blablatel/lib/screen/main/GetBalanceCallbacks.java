/*
 * Connects the support loader manager to the balance request: it creates the loader that fetches
 * the user record and passes the finished User to the presenter given at construction.
 */
package llc.blablatel.lib.screen.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import llc.blablatel.lib.App;
import llc.blablatel.lib.data.model.User;

public class GetBalanceCallbacks implements LoaderManager.LoaderCallbacks<User> {
    private GetBalancePresenter mPresenter;

    public GetBalanceCallbacks(GetBalancePresenter presenter) {
        mPresenter = presenter;
    }


    @NonNull
    @Override
    public Loader<User> onCreateLoader(int id, @Nullable Bundle args) {
        // Ignores the id and args and builds the loader on the App-wide context rather than on the
        // calling activity.
        return new GetBalanceLoader(App.getContext());
    }


    @Override
    public void onLoadFinished(@NonNull Loader<User> loader, User result) {
        mPresenter.getBalanceRequestFinished(result);
    }


    @Override
    public void onLoaderReset(@NonNull Loader<User> loader) {
        // On reset, stops any load still running for this loader.
        loader.stopLoading();
    }
}
