package llc.blablatel.lib.screen.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import llc.blablatel.lib.App;
import llc.blablatel.lib.data.api.ResponseVerifyCode;

/**
 * Connects the code-check loader to the presenter: it builds a VerifySmsLoader for the SMS id and
 * code fixed at construction and passes whatever response comes back to verifyCodeRequestFinished.
 */
public class VerifySmsCallbacks implements LoaderManager.LoaderCallbacks<ResponseVerifyCode> {
    private VerifyCodePresenter mPresenter;
    private final String mSmsId;
    private final String mCode;

    public VerifySmsCallbacks(VerifyCodePresenter presenter, String smsId, String code) {
        mPresenter = presenter;
        mSmsId = smsId;
        mCode = code;
    }

    @Override
    public void onLoadFinished(Loader<ResponseVerifyCode> loader, ResponseVerifyCode data) {
        this.mPresenter.verifyCodeRequestFinished(data);
    }

    @NonNull
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // The id and args are ignored; the application context keeps the loader from holding the
        // activity.
        return new VerifySmsLoader(App.getContext(), this.mSmsId, this.mCode);
    }

    @Override
    public void onLoaderReset(Loader<ResponseVerifyCode> loader) {
        // On reset the loader is stopped, and no result reaches the presenter.
        loader.stopLoading();
    }
}
