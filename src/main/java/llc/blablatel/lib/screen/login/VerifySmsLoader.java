/*
 * Checks an SMS code against the API off the main thread: loadInBackground sends the SMS id and
 * code in one synchronous validate request and parses the reply into a ResponseVerifyCode. An
 * IOException becomes a response carrying the connection error message instead of an exception.
 */
package llc.blablatel.lib.screen.login;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import java.io.IOException;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.api.RequestValidateSms;
import llc.blablatel.lib.data.api.ResponseVerifyCode;

public class VerifySmsLoader extends AsyncTaskLoader<ResponseVerifyCode> {
    private final String mSmsId;
    private final String mCode;
    /**
     * Set on the first start, so a restarted loader does not send the code again.
     */
    private boolean mSent;

    public VerifySmsLoader(Context context, @NonNull String smsId, @NonNull String code) {
        super(context);
        mSmsId = smsId;
        mCode = code;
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
    public ResponseVerifyCode loadInBackground() {
        try {
            return ApiFactory.parseResponse(
                ApiFactory.getApiService().validateSms(new RequestValidateSms(mSmsId, mCode)).execute(),
                ResponseVerifyCode.class
            );
        } catch (IOException e) {
            return ApiFactory.handleExceptionResponse(
                App.getContext().getResources().getString(R.string.msg_api_connection_error),
                ResponseVerifyCode.class
            );
        }
    }
}
