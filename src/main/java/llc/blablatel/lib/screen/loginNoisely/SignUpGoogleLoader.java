package llc.blablatel.lib.screen.loginNoisely;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import java.io.IOException;

import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.api.RequestSignUpGoogle;
import llc.blablatel.lib.data.api.ResponseSignUp;

/**
 * Sends the Google ID token to the sign-up API in the background.
 */
public class SignUpGoogleLoader extends AsyncTaskLoader<ResponseSignUp> {

    String mIdToken;
    private boolean mSent;

    public SignUpGoogleLoader(Context context, @NonNull String idToken) {
        super(context);
        mIdToken = idToken;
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
    public ResponseSignUp loadInBackground() {

        try {

            retrofit2.Response<ResponseSignUp> response = ApiFactory.getApiService()
                    .signUpGoogle(new RequestSignUpGoogle(mIdToken))
                    .execute();

            // проверяем корректность ответа и парсим его
            return ApiFactory.parseResponse(response, ResponseSignUp.class);

        } catch (IOException e) {

            // A connection failure becomes an error ResponseSignUp, not an exception.
            return ApiFactory.handleExceptionResponse(
                    getContext().getResources().getString(R.string.msg_api_connection_error),
                    ResponseSignUp.class);
        }
    }
}
