package llc.blablatel.lib.screen.loginNoisely;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.io.IOException;

import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.api.ResponseSignUp;

/**
 * Performs anonymous sign-up in the background and always returns a ResponseSignUp, even on
 * connection failure.
 */
public class SignUpAnonymousLoader extends AsyncTaskLoader<ResponseSignUp> {

    private boolean mSent;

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
    public ResponseSignUp loadInBackground() {

        try {

            retrofit2.Response<ResponseSignUp> response = ApiFactory.getApiService()
                    .signUpAnonymous()
                    .execute();

            // проверяем корректность ответа и парсим его
            return ApiFactory.parseResponse(response, ResponseSignUp.class);

        } catch (IOException e) {

            // A connection failure becomes an error ResponseSignUp, which the presenter shows
            // through getMessage.
            return ApiFactory.handleExceptionResponse(
                    getContext().getResources().getString(R.string.msg_api_connection_error),
                    ResponseSignUp.class);
        }
    }

    public SignUpAnonymousLoader(Context context) {
        super(context);
    }
}
