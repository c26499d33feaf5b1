/*
 * Loader callbacks that create a VerifySipCallLoader for one SIP call id and code and hand the
 * verification response to a VerifyCodePresenter.
 */
package llc.blablatel.lib.screen.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import llc.blablatel.lib.App;
import llc.blablatel.lib.data.api.ResponseVerifyCode;

public class VerifySipCallCallbacks implements LoaderManager.LoaderCallbacks<ResponseVerifyCode> {

    private VerifyCodePresenter mPresenter;

    private final String mSipCallId;
    private final String mCode;

    public VerifySipCallCallbacks(VerifyCodePresenter presenter, String sipCallId, String code) {
        mPresenter = presenter;
        mSipCallId = sipCallId;
        mCode = code;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<ResponseVerifyCode> loader, ResponseVerifyCode response) {
        // The presenter receives either the server's verdict or the error response built when the
        // connection failed.
        mPresenter.verifyCodeRequestFinished(response);
    }

    @NonNull
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // The id and args are ignored, and the call id and code come from the constructor, so
        // checking another code needs a new callbacks object.
        return new VerifySipCallLoader(App.getContext(), mSipCallId, mCode);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ResponseVerifyCode> loader) {
        loader.stopLoading();
    }
}
