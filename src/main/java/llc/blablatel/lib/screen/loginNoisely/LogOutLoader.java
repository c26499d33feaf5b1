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

    @Override
    protected void onStartLoading() {

        super.onStartLoading();
        // Starts the request whenever the loader starts, with no cached result kept.
        forceLoad();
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
