/*
 * Loader callbacks for one play request. They build a CasinoPlayLoader on App.getContext(), hand
 * its result, which may be null, to the presenter, and stop the loader on reset. The loader id and
 * arguments are ignored, so the caller picks the id.
 */
package llc.blablatel.lib.screen.casino;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import llc.blablatel.lib.App;
import llc.blablatel.lib.data.api.ResponseCasinoPlay;

public class CasinoPlayCallbacks implements LoaderManager.LoaderCallbacks<ResponseCasinoPlay> {

    private CasinoPlayPresenter mPresenter;

    public CasinoPlayCallbacks(CasinoPlayPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Loader<ResponseCasinoPlay> onCreateLoader(int i, Bundle bundle) {
        return new CasinoPlayLoader(App.getContext());
    }

    @Override
    public void onLoadFinished(Loader<ResponseCasinoPlay> loader, ResponseCasinoPlay responseCasinoPlay) {
        mPresenter.playRequestFinished(responseCasinoPlay);
    }

    @Override
    public void onLoaderReset(Loader<ResponseCasinoPlay> loader) {
        loader.stopLoading();
    }
}
