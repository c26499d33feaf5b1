/*
 * Fetches the list of minute packs from the API on a background thread, turning a connection
 * failure into an error response instead of throwing.
 */
package llc.blablatel.lib.screen.balance;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.io.IOException;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.api.ResponseMinPacks;

public class MinPacksLoader extends AsyncTaskLoader<ResponseMinPacks> {

    public MinPacksLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // forceLoad runs on every start, so each start of this loader sends a new request.
        forceLoad();
    }

    @Override
    public ResponseMinPacks loadInBackground() {
        ResponseMinPacks result = null;
        try {
            // execute runs the call synchronously. That is allowed because loadInBackground runs
            // off the main thread.
            result = ApiFactory.parseResponse(ApiFactory.getApiService().getMinPacks().execute(), ResponseMinPacks.class);
        } catch (IOException ex) {
            // An IOException becomes a response object carrying the connection-error message, so
            // the callback gets a result rather than an exception.
            result = ApiFactory.handleExceptionResponse(App.getContext().getResources().getString(R.string.msg_api_connection_error), ResponseMinPacks.class);
        }
        return result;
    }

}
