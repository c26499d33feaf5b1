/*
 * Sends one request that checks a code against a SIP call id, off the main thread, and delivers
 * the parsed reply to its callbacks.
 */
package llc.blablatel.lib.screen.login;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import java.io.IOException;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.api.RequestValidateSipCall;
import llc.blablatel.lib.data.api.ResponseVerifyCode;

public class VerifySipCallLoader extends AsyncTaskLoader<ResponseVerifyCode> {

    private final String mSipCallId;
    private final String mCode;
    /**
     * Set on the first start, so this call id and code are sent at most once for each loader
     * instance.
     */
    private boolean mSent;

    public VerifySipCallLoader(Context context, @NonNull String sipCallId, @NonNull String code) {
        super(context);
        mSipCallId = sipCallId;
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
            // ApiFactory.parseResponse turns the executed call into a ResponseVerifyCode.
            return ApiFactory.parseResponse(
                    ApiFactory.getApiService()
                            .validateSipCall(new RequestValidateSipCall(mSipCallId, mCode))
                            .execute(),
                    ResponseVerifyCode.class);
        } catch (IOException e) {
            // Only IOException is caught, and it becomes a response holding the localized
            // connection error text, which the callbacks handle like a normal result. Other
            // exceptions are not caught here.
            String message = App.getContext().getResources().getString(R.string.msg_api_connection_error);
            return ApiFactory.handleExceptionResponse(message, ResponseVerifyCode.class);
        }
    }
}
