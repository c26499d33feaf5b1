package llc.blablatel.lib.screen.loginNoisely;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.io.IOException;

import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.api.Response;

/**
 * Runs the logout call off the main thread; network failure becomes a Response built from an error
 * message instead of an exception.
 */
public class LogOutLoader extends AsyncTaskLoader<Response> {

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
    public Response loadInBackground() {

        try {

            retrofit2.Response<Response> response = ApiFactory.getApiService()
                    .logOut()
                    .execute();

            // проверяем корректность ответа и парсим его
            return ApiFactory.parseResponse(response, Response.class);

        } catch (IOException e) {

            // IOException is turned into an error response with the connection-error text, so
            // callers always get a Response.
            return ApiFactory.handleExceptionResponse(
                    getContext().getResources().getString(R.string.msg_api_connection_error),
                    Response.class);
        }
    }

    public LogOutLoader(Context context) {
        super(context);
    }
}
