/*
 * Connects a LogOutLoader to a LogOutPresenterInterface: the loader manager creates the loader
 * here and delivers its parsed Response to logOutRequestFinished.
 */
package llc.blablatel.lib.screen.loginNoisely;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import llc.blablatel.lib.App;
import llc.blablatel.lib.data.api.Response;

public class LogOutCallbacks
        implements LoaderManager.LoaderCallbacks<Response> {

    private LogOutPresenterInterface mPresenter;

    public LogOutCallbacks(LogOutPresenterInterface presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Response> loader, Response response) {

        mPresenter.logOutRequestFinished(response);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // The application context keeps the loader free of any activity reference; id and args are
        // not used.
        return new LogOutLoader(App.getContext());
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Response> loader) {
        loader.stopLoading();
    }
}
