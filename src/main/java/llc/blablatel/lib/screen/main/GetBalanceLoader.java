/*
 * Fetches the current user's balance record off the main thread with a blocking API call, and
 * turns either the response or a connection failure into a User for the loader callbacks.
 */
package llc.blablatel.lib.screen.main;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import java.io.IOException;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.model.User;

public class GetBalanceLoader extends AsyncTaskLoader<User> {
    public GetBalanceLoader(@NonNull Context context) {
        super(context);
    }


    @Override
    protected void onStartLoading() {
        super.onStartLoading();

        // Calling forceLoad on every start means no result is cached, so each start or restart
        // issues a new network request.
        forceLoad();
    }


    @Nullable
    @Override
    public User loadInBackground() {
        try {
            return ApiFactory.parseResponse(
                    ApiFactory.getApiService().getBalance().execute(), User.class);
        } catch (IOException e) {
            // An IOException becomes a User built from the connection-error message, so the
            // callback receives an object in that case too.
            return ApiFactory.handleExceptionResponse(App.getContext().getResources().getString(R.string.msg_api_connection_error), User.class);
        }
    }
}
