/*
 * Connects the loader manager to BalancePresenter for the minute-pack request. It creates a
 * MinPacksLoader and passes the finished response to minPacksRequestFinished; on a connection
 * error that response is the error object the loader builds.
 */
package llc.blablatel.lib.screen.balance;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import llc.blablatel.lib.App;
import llc.blablatel.lib.data.api.ResponseMinPacks;

public class MinPacksCallbacks implements LoaderManager.LoaderCallbacks<ResponseMinPacks> {

    private BalancePresenter mPresenter;

    public MinPacksCallbacks(BalancePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // The application context is used, so the loader holds no reference to an activity; id and
        // args are ignored.
        return new MinPacksLoader(App.getContext());
    }

    @Override
    public void onLoadFinished(Loader<ResponseMinPacks> loader, ResponseMinPacks response) {
        mPresenter.minPacksRequestFinished(response);
    }

    @Override
    public void onLoaderReset(Loader<ResponseMinPacks> loader) {
        // On reset the loader is only stopped; the presenter is not told.
        loader.stopLoading();
    }

}
