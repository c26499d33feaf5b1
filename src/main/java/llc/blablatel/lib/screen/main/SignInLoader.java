/*
 * Runs the sign-in API call on a background thread and turns the HTTP response, or a connection
 * failure, into a User for the callbacks to receive.
 */
package llc.blablatel.lib.screen.main;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.io.IOException;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.model.User;

public class SignInLoader extends AsyncTaskLoader<User> {

    public SignInLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Calling forceLoad on every start makes each start issue a fresh call rather than reuse
        // an earlier result.
        forceLoad();
    }

    @Override
    public User loadInBackground() {
        try {
            return ApiFactory.parseResponse(ApiFactory.getApiService().signIn().execute(), User.class);
        } catch (IOException e) {
            return ApiFactory.handleExceptionResponse(App.getContext().getResources().getString(R.string.msg_api_connection_error), User.class);
        }
    }
}
