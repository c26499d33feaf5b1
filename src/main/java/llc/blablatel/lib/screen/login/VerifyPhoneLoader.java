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

/**
 * Sends validatePhoneNumber off the main thread. An IOException is turned into an error response
 * instead of being thrown.
 */
public class VerifyPhoneLoader extends AsyncTaskLoader<ResponseValidatePhone> {

    private final String mPhone;

    public VerifyPhoneLoader(Context context, @NonNull String phone) {
        super(context);
        mPhone = phone;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // forceLoad runs on every start, so a restarted loader repeats the request; no result is
        // cached.
        forceLoad();
    }

    @Override
    public ResponseValidatePhone loadInBackground() {
        try {
            return ApiFactory.parseResponse(
                    ApiFactory.getApiService()
                            .validatePhoneNumber(new RequestValidatePhone(mPhone))
                            .execute(),
                    ResponseValidatePhone.class);
        } catch (IOException e) {
            // Only IOException is caught. The connection error message is returned inside a
            // ResponseValidatePhone so the presenter has one path.
            String message = App.getContext().getResources().getString(R.string.msg_api_connection_error);
            return ApiFactory.handleExceptionResponse(message, ResponseValidatePhone.class);
        }
    }
}
