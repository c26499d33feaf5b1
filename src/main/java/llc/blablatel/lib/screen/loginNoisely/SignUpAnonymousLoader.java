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

    @Override
    protected void onStartLoading() {

        super.onStartLoading();
        // Forces a new request every time loading starts.
        forceLoad();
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
