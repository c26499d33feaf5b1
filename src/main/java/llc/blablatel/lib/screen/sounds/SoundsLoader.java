/*
 * Fetches the sound list from the API on a background thread. It returns either the parsed server
 * response or, on a network IOException, a ResponseSounds built from a localized connection-error
 * message.
 */
package llc.blablatel.lib.screen.sounds;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.io.IOException;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.api.ResponseSounds;

import retrofit2.Call;
import retrofit2.Response;

public class SoundsLoader extends AsyncTaskLoader<ResponseSounds>
{
    @Override
    protected void onStartLoading()
    {
        // forceLoad runs after super so that each start fetches again; no earlier result is
        // cached.
        super.onStartLoading();

        // Call the functionality to get the data.
        forceLoad();
    }

    @Override
    public ResponseSounds loadInBackground() {

        Call<ResponseSounds> call = ApiFactory.getApiService().getSoundsList();

        try
        {
            // A blocking call, which is acceptable because loadInBackground runs off the main
            // thread.
            Response<ResponseSounds> response = call.execute();

            return ApiFactory.parseResponse(response, ResponseSounds.class);

        } catch (IOException e) {

            String message = App.getContext().getResources().getString(R.string.msg_api_connection_error);
            return ApiFactory.handleExceptionResponse(message, ResponseSounds.class);
        }
    }

    public SoundsLoader(Context context) {
        super(context);
    }
}
