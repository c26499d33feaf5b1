/*
 * Sends one request asking to validate a phone number by SIP call, off the main thread, and
 * delivers the parsed reply to its callbacks.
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
import llc.blablatel.lib.data.api.ResponseValidatePhoneBySipCall;

public class VerifyPhoneBySipCallLoader extends AsyncTaskLoader<ResponseValidatePhoneBySipCall> {

    private final String mPhone;
    /**
     * Set on the first start, so forceLoad runs at most once for each loader instance.
     */
    private boolean mSent;

    public VerifyPhoneBySipCallLoader(Context context, @NonNull String phone) {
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
    public ResponseValidatePhoneBySipCall loadInBackground() {
        try {
            // ApiFactory.parseResponse turns the executed call's result into a
            // ResponseValidatePhoneBySipCall.
            return ApiFactory.parseResponse(
                    ApiFactory.getApiService()
                            .validatePhoneNumberBySipCall(new RequestValidatePhone(mPhone))
                            .execute(),
                    ResponseValidatePhoneBySipCall.class);
        } catch (IOException e) {
            // Only IOException is caught, and it becomes a response carrying the localized
            // connection error text, which the callbacks receive like any other result. Any other
            // exception is not caught here.
            String message = App.getContext().getResources().getString(R.string.msg_api_connection_error);
            return ApiFactory.handleExceptionResponse(message, ResponseValidatePhoneBySipCall.class);
        }
    }
}
