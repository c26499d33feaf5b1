/*
 * Sends one phone validation request for the given number, off the main thread, and delivers the
 * parsed reply to its callbacks.
 */
package llc.blablatel.lib.screen.login;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import java.io.IOException;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.api.RequestValidatePhone;
import llc.blablatel.lib.data.api.ResponseValidatePhone;

public class VerifyPhoneLoader extends AsyncTaskLoader<ResponseValidatePhone> {

    private final String mPhone;
    /**
     * Set on the first start, so at most one request is sent for each loader instance.
     */
    private boolean mSent;

    public VerifyPhoneLoader(Context context, @NonNull String phone) {
        super(context);
        mPhone = phone;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // The request is sent on the first start only; a later start (the screen stopped and
        // started again) gets the result the loader manager keeps.
        if (!mSent) {
            mSent = true;
            forceLoad();
        }
    }

    @Override
    public ResponseValidatePhone loadInBackground() {
        try {
            // ApiFactory.parseResponse converts the executed call into a ResponseValidatePhone.
            return ApiFactory.parseResponse(
                    ApiFactory.getApiService()
                            .validatePhoneNumber(new RequestValidatePhone(mPhone))
                            .execute(),
                    ResponseValidatePhone.class);
        } catch (IOException e) {
            // A connection failure (IOException) is turned into a response holding the localized
            // connection error text, so callbacks always get a result object. Other exceptions are
            // not caught here.
            String message = App.getContext().getResources().getString(R.string.msg_api_connection_error);
            return ApiFactory.handleExceptionResponse(message, ResponseValidatePhone.class);
        }
    }
}
