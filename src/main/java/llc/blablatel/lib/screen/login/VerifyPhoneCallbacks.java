/*
 * Loader callbacks that create a VerifyPhoneLoader for one fixed phone number and pass its
 * response to a VerifyCodePresenter.
 */
package llc.blablatel.lib.screen.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import llc.blablatel.lib.App;
import llc.blablatel.lib.data.api.ResponseValidatePhone;

public class VerifyPhoneCallbacks implements LoaderManager.LoaderCallbacks<ResponseValidatePhone> {

    private VerifyCodePresenter mPresenter;
    private String phone;

    public VerifyPhoneCallbacks(VerifyCodePresenter presenter, String phone) {
        this.phone = phone;
        mPresenter = presenter;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<ResponseValidatePhone> loader, ResponseValidatePhone response) {
        // The presenter receives the server's answer or the error response built when the
        // connection failed.
        mPresenter.verifyPhoneRequestFinished(response);
    }

    @NonNull
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // The id and args are ignored, and the phone is taken from the constructor.
        return new VerifyPhoneLoader(App.getContext(), phone);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ResponseValidatePhone> loader) {
        loader.stopLoading();
    }
}
