/*
 * Loader callbacks that create a VerifyPhoneBySipCallLoader for one fixed phone number and hand
 * its response to a VerifyCodePresenter.
 */
package llc.blablatel.lib.screen.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import llc.blablatel.lib.App;
import llc.blablatel.lib.data.api.ResponseValidatePhoneBySipCall;

public class VerifyPhoneBySipCallCallbacks implements LoaderManager.LoaderCallbacks<ResponseValidatePhoneBySipCall> {

    private VerifyCodePresenter mPresenter;
    private String phone;

    public VerifyPhoneBySipCallCallbacks(VerifyCodePresenter presenter, String phone) {
        this.phone = phone;
        mPresenter = presenter;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<ResponseValidatePhoneBySipCall> loader, ResponseValidatePhoneBySipCall response) {
        // The response reaches the presenter whether the server answered or the loader built an
        // error response after a connection failure.
        mPresenter.verifyPhoneBySipCallRequestFinished(response);
    }

    @NonNull
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // The loader id and args are ignored, and the phone comes from the constructor, so a
        // different number needs a new callbacks object.
        return new VerifyPhoneBySipCallLoader(App.getContext(), phone);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ResponseValidatePhoneBySipCall> loader) {
        loader.stopLoading();
    }
}
